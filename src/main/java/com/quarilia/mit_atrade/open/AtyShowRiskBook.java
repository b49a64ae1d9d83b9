/*
 * Shows the risk-notice step. A ShowRiskWebView loads the bundled agreement.html, and its scroll
 * listener reveals the hidden bottom layout with the next button once the user nears the end of
 * the page. That next button opens AtyUplodePhoto, and back returns to the previous screen.
 */
package com.quarilia.mit_atrade.open;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarilia.mit_atrade.commons.base.activity.AtyBase;
import com.quarilia.mit_atrade.commons.base.log.LogUtils;
import com.quarilia.mit_atrade.open.ShowRiskWebView.ScrollListener;
import com.quarilia.mit_atrade.xs.E316.R;

public class AtyShowRiskBook extends AtyBase implements OnClickListener {
	private static final String logTag = LogUtils.makeTag(AtyShowRiskBook.class);
	private ImageButton backButton;
	private TextView titleView;
	ShowRiskWebView riskBookWebView;
	private Button nextButton;
	LinearLayout contentLayout;


	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.trade_ibtn_back) {
			onBackPressed();
		} else if (view.getId() == R.id.btn_next) {
			Intent intent = new Intent();
			intent.setClass(AtyShowRiskBook.this, AtyUplodePhoto.class);
			startActivity(intent);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_risk_book);
		// 调整返回按钮
		backButton = (ImageButton) findViewById(R.id.trade_ibtn_back);
		backButton.setOnClickListener(AtyShowRiskBook.this);

		// 调整标题文字
		titleView = (TextView) findViewById(R.id.trade_tv_title);
		titleView.setText("风险提示书");
		riskBookWebView = (ShowRiskWebView) findViewById(R.id.show_risk_book);
		riskBookWebView.loadUrl("file:///android_asset/agreement.html");
		// Clicked links load in this same view because returning true marks the URL as handled;
		// the remaining overrides only call through to the base class.
		riskBookWebView.setWebViewClient(new WebViewClient() {
			@Override
			public final boolean shouldOverrideUrlLoading(final WebView view,
														  final String url) {
				view.loadUrl(url);
				return true;
			}

			@Override
			public final void onPageStarted(final WebView view, final String url,
											final Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public final void onPageFinished(final WebView view, final String url) {
				super.onPageFinished(view, url);
			}

			@Override
			public final void onReceivedError(final WebView view,
											  final int errorCode, final String description,
											  final String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
			}
		});
		riskBookWebView.scrollListener = new ScrollListener() {
			@Override
			public void onScrolled() {
				// Reveals the layout when the view's bottom edge is within 50 pixels of the scaled
				// content height. With a 1000-pixel view, content height 1200 and scale 1, scrollY
				// must reach 150, because 1000 + 150 >= 1150.
				if((riskBookWebView.getHeight() + riskBookWebView.getScrollY()) >= (riskBookWebView.getContentHeight() * riskBookWebView.getScale() - 50)) {
					if (!contentLayout.isShown()) {
						contentLayout.setVisibility(View.VISIBLE);
					}
				}
			}
		};
		contentLayout = (LinearLayout) findViewById(R.id.ll_show_risk);
		nextButton = (Button) findViewById(R.id.btn_next);
		nextButton.setOnClickListener(this);
		// Starting hidden makes reaching the end of the page the only way the next button is
		// shown.
		contentLayout.setVisibility(View.GONE);
	}
}
