/*
 * Checks navigation between the account-opening screens without any server. assertOpens clicks a
 * button and reads the next intent Robolectric recorded for that activity. The tests cover
 * launcher resolution, each forward step, the title and back button of every screen, and on the
 * two agreement pages the scroll-gated Next area and in-page links.
 */
package com.quarilia.mit_atrade.open;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.quarilia.mit_atrade.xs.E316.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The screens that move between steps: the start, navigation, back and the agreement pages. */
@RunWith(RobolectricTestRunner.class)
public class FlowTest {

	static void assertOpens(Activity from, int button, Class<?> next) {
		from.findViewById(button).performClick();
		// getNextStartedActivity returns null if the click started nothing, so missing navigation
		// fails with a NullPointerException rather than an assertion message.
		assertEquals(next.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void launcherIsSignWhoseSignUpOpensTheNotice() {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
		// The manifest must declare AtySign with the MAIN/LAUNCHER intent filter for
		// resolveActivity to pick it.
		assertEquals(AtySign.class.getName(), context.getPackageManager().resolveActivity(launch, 0).activityInfo.name);
		AtySign sign = Robolectric.buildActivity(AtySign.class, launch).setup().get();
		assertOpens(sign, R.id.trade_btn_sign_up, AtyUserKnow.class);
	}

	@Test
	public void noticeShowsTheAgreementCancelsAndGoesOn() {
		AtyUserKnow know = Robolectric.setupActivity(AtyUserKnow.class);
		// The notice page loads the agreement from the app's assets folder.
		assertEquals("file:///android_asset/agreement.html", shadowOf((WebView) know.findViewById(R.id.show_user_know)).getLastLoadedUrl());
		assertOpens(know, R.id.btn_next, AtyPhoneTest.class);
		know.findViewById(R.id.btn_cancel).performClick();
		// Cancel finishes the screen instead of starting another.
		assertTrue(know.isFinishing());
	}

	@Test
	public void eachStepOpensTheNext() {
		assertOpens(Robolectric.setupActivity(AtyChooseCompany.class), R.id.next, AtyShowRiskBook.class);
		assertOpens(Robolectric.setupActivity(AtyShowRiskBook.class), R.id.btn_next, AtyUplodePhoto.class);
		assertOpens(Robolectric.setupActivity(AtyUplodePhoto.class), R.id.btn_uplode, AtyBasicInfo.class);
		assertOpens(Robolectric.setupActivity(AtyBasicInfo.class), R.id.btn_commit, AtyRushixy.class);
		assertOpens(Robolectric.setupActivity(AtyRushixy.class), R.id.btn_next, AtySubmit.class);
	}

	@Test
	public void everyScreenShowsItsTitleAndBackLeavesIt() {
		Object[][] screens = { { AtySign.class, "会员开户" }, { AtyUserKnow.class, "开户须知" }, { AtyPhoneTest.class, "验证手机" },
				{ AtyChooseCompany.class, "选择会员" }, { AtyShowRiskBook.class, "风险提示书" }, { AtyUplodePhoto.class, "上传证件" },
				{ AtyBasicInfo.class, "基本资料" }, { AtyRushixy.class, "入市协议" }, { AtySubmit.class, "提交申请" } };
		for (Object[] screen : screens) {
			// Each screen gets a fresh activity, so finishing one does not affect the next.
			Activity activity = Robolectric.setupActivity(((Class<?>) screen[0]).asSubclass(Activity.class));
			assertEquals(screen[1], ((TextView) activity.findViewById(R.id.trade_tv_title)).getText().toString());
			activity.findViewById(R.id.trade_ibtn_back).performClick();
			// The title is the failure message, so a failing row names its screen.
			assertTrue(screen[1].toString(), activity.isFinishing());
		}
	}

	@Test
	public void agreementPagesShowNextOnlyOnceScrolledAndKeepLinksInside() {
		int[][] pages = { { R.id.show_risk_book, R.id.ll_show_risk }, { R.id.show_rushi_xieyi, R.id.ll_rushi_xy } };
		Activity[] activities = { Robolectric.setupActivity(AtyShowRiskBook.class), Robolectric.setupActivity(AtyRushixy.class) };
		for (int i = 0; i < pages.length; i++) {
			ShowRiskWebView web = activities[i].findViewById(pages[i][0]);
			View next = activities[i].findViewById(pages[i][1]);
			assertEquals(View.GONE, next.getVisibility());
			// Robolectric's WebView has no content height, so any scroll reaches the end.
			web.onScrollChanged(0, 100, 0, 0);
			assertEquals(View.VISIBLE, next.getVisibility());

			// The client returns true, meaning it handles the link itself, and the view then loads
			// the URL in place rather than handing it to another app.
			assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "file:///android_asset/agreement.html#end"));
			assertEquals("file:///android_asset/agreement.html#end", shadowOf(web).getLastLoadedUrl());
		}
	}
}
