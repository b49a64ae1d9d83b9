/*
 * Shows the market-entry agreement from the bundled agreement.html in a ShowRiskWebView and keeps
 * the layout holding the next button hidden until the user scrolls near the end of the page. Once
 * that layout is shown it is never hidden again, and its next button opens AtySubmit.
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
import com.quarilia.mit_atrade.open.ShowRiskWebView.ScrollListener;
import com.quarilia.mit_atrade.xs.E316.R;

public class AtyRushixy extends AtyBase implements OnClickListener {

	private ImageButton backButton;
	private TextView titleView;
	private Button nextButton;
	ShowRiskWebView agreementWebView;
	LinearLayout contentLayout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.rushi_xy);
		// 调整返回按钮
		backButton = (ImageButton) findViewById(R.id.trade_ibtn_back);
		backButton.setOnClickListener(AtyRushixy.this);

		// 调整标题文字
		titleView = (TextView) findViewById(R.id.trade_tv_title);
		titleView.setText("入市协议");
		agreementWebView = (ShowRiskWebView) findViewById(R.id.show_rushi_xieyi);
		agreementWebView.loadUrl("file:///android_asset/agreement.html");
		// Each clicked link is loaded back into this same view; returning true tells WebView the
		// app handled the URL. The other overrides only call the base class.
		agreementWebView.setWebViewClient(new AgreementWebClient());
		agreementWebView.scrollListener = new ScrollListener() {
			@Override
			public void onScrolled() {
				// 判断滚动条已经接近webview的最下端
				if((agreementWebView.getHeight() + agreementWebView.getScrollY())
						>=
						(agreementWebView.getContentHeight() * agreementWebView.getScale() - 50)) {
					// This check skips resetting visibility on every later scroll event once the
					// layout is showing.
					if (!contentLayout.isShown()) {
						contentLayout.setVisibility(View.VISIBLE);
					}
				}
			}
		};
		contentLayout = (LinearLayout) findViewById(R.id.ll_rushi_xy);
		nextButton = (Button) findViewById(R.id.btn_next);
		nextButton.setOnClickListener(this);
		// Starting hidden makes the scroll check above the only way to reach the next button.
		contentLayout.setVisibility(View.GONE);


	}

	private final class AgreementWebClient extends WebViewClient {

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
	}


	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.trade_ibtn_back) {
			this.onBackPressed();
		} else if (view.getId() == R.id.btn_next) {
			Intent intent = new Intent();
			intent.setClass(AtyRushixy.this, AtySubmit.class);
			startActivity(intent);

		}
	}


}
