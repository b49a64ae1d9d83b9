/*
 * Shows the account-opening notice in a ShowRiskWebView. Unlike the neighbouring screens it
 * extends Activity directly and removes the window title. Back and cancel both return to the
 * previous screen, and next opens AtyPhoneTest. No scroll listener is set here, so the next button
 * is usable right away.
 */
package com.quarilia.mit_atrade.open;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarilia.mit_atrade.commons.base.log.LogUtils;
import com.quarilia.mit_atrade.xs.E316.R;

/**
 * 开户须知页
 */
public class AtyUserKnow extends Activity implements OnClickListener {

    private static final String logTag = LogUtils.makeTag(AtyUserKnow.class);
    // 回退按钮
    private ImageButton backButton;
    // 标题
    private TextView titleView;

	private ShowRiskWebView userKnowWebView;
	private LinearLayout contentLayout;
	private Button cancelButton;
	private Button nextButton;

	@Override
    public void onClick(View view) {
        if (view.getId() == R.id.trade_ibtn_back) {
            this.onBackPressed();
		} else if (view.getId() == R.id.btn_cancel) {
			this.onBackPressed();
        } else if (view.getId() == R.id.btn_next) {
			Intent intent = new Intent();
			intent.setClass(AtyUserKnow.this, AtyPhoneTest.class);
			startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must run before setContentView adds content, otherwise Android
		// throws, so it comes first in onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        // 构造主界面
        setContentView(R.layout.user_know);
        // 调整返回按钮
        backButton = (ImageButton) findViewById(R.id.trade_ibtn_back);
        backButton.setOnClickListener(AtyUserKnow.this);

        // 调整标题文字
        titleView = (TextView) findViewById(R.id.trade_tv_title);
        titleView.setText("开户须知");

		userKnowWebView = (ShowRiskWebView) findViewById(R.id.show_user_know);
		// Loads the same bundled agreement.html asset that the agreement and risk-notice screens
		// use.
		userKnowWebView.loadUrl("file:///android_asset/agreement.html");
		contentLayout = (LinearLayout) findViewById(R.id.ll_user_know);
		cancelButton = (Button) findViewById(R.id.btn_cancel);
		nextButton = (Button) findViewById(R.id.btn_next);
		nextButton.setOnClickListener(AtyUserKnow.this);
		cancelButton.setOnClickListener(AtyUserKnow.this);

    }


}
