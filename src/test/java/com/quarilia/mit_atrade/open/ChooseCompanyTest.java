/*
 * Drives the member-selection screen against the local trade server from StandIn, which start()
 * points TradeApiClient at before each activity is built. The helpers click a field and idle the
 * main looper until the list popup shows, then tap a row or cancel. One test repoints trade.url at
 * a closed port; the next start() sets it back.
 */
package com.quarilia.mit_atrade.open;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quarilia.mit_atrade.xs.E316.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

/** 选择会员 against the trade server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChooseCompanyTest {

	private AtyChooseCompany choose;

	@Before
	public void start() throws Exception {
		StandIn.start();
		choose = Robolectric.setupActivity(AtyChooseCompany.class);
	}

	private PopupWindow openPopup(int view) throws InterruptedException {
		choose.findViewById(view).performClick();
		StandIn.waitFor(() -> popup() != null && popup().isShowing());
		// By the time the list popup appears, the loading dialog must already be dismissed.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		return popup();
	}

	private static PopupWindow popup() {
		// Robolectric tracks the most recent popup shown in the app, so after a second click this
		// returns the new popup, not the first.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	private String pick(int view, int position) throws InterruptedException {
		PopupWindow popup = openPopup(view);
		// performItemClick with a null view calls the list's OnItemClickListener directly, and the
		// chosen row's name then shows in the clicked field.
		popup.getContentView().<ListView>findViewById(R.id.lview_problem_list).performItemClick(null, position, position);
		assertFalse(popup.isShowing());
		return ((TextView) choose.findViewById(view)).getText().toString();
	}

	@Test
	public void pickedAreaNamesItsInstitutions() throws Exception {
		// Positions count from 0 in the order of the server's data file: the third area, then the
		// second institution of that area.
		assertEquals("广东", pick(R.id.tv_choose_address, 2));
		assertEquals("深圳会员", pick(R.id.tv_choose_institution, 1));
	}

	@Test
	public void cancelClosesThePopup() throws Exception {
		PopupWindow popup = openPopup(R.id.tv_choose_address);
		popup.getContentView().findViewById(R.id.btn_cancel).performClick();
		assertFalse(popup.isShowing());
	}

	@Test
	public void failedFetchesSaySo() throws Exception {
		// Binding port 0 and then closing the socket leaves a port nobody listens on, so each
		// fetch fails with a refused connection.
		try (ServerSocket closed = new ServerSocket(0)) {
			System.setProperty("trade.url", "http://localhost:" + closed.getLocalPort() + "/");
		}
		choose.findViewById(R.id.tv_choose_address).performClick();
		StandIn.waitFor(() -> "获取地址出错，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
		choose.findViewById(R.id.tv_choose_institution).performClick();
		StandIn.waitFor(() -> "获取经济人列表出错，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void exactlyOneUserTypeIsSelected() {
		choose.findViewById(R.id.company_user).performClick();
		assertTrue(choose.findViewById(R.id.company_user).isSelected());
		assertFalse(choose.findViewById(R.id.personl_user).isSelected());
		choose.findViewById(R.id.personl_user).performClick();
		assertTrue(choose.findViewById(R.id.personl_user).isSelected());
		assertFalse(choose.findViewById(R.id.company_user).isSelected());
	}
}
