/*
 * The final screen of the account-opening flow: it shows its layout, sets the title to 提交申请 and
 * sends back-button clicks to onBackPressed, which by default finishes the activity.
 */
package com.quarilia.mit_atrade.open;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.TextView;

import com.quarilia.mit_atrade.commons.base.activity.AtyBase;
import com.quarilia.mit_atrade.xs.E316.R;

/**
 * 提交申请页，开户流程的最后一步
 */
public class AtySubmit extends AtyBase implements OnClickListener {
	private ImageButton backButton;
	private TextView titleView;

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.trade_ibtn_back) {
			onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// This call must come before setContentView, because AtyBase requests the no-title window
		// feature inside it.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_submit);
		// 调整返回按钮
		backButton = (ImageButton) findViewById(R.id.trade_ibtn_back);
		backButton.setOnClickListener(AtySubmit.this);

		// 调整标题文字
		titleView = (TextView) findViewById(R.id.trade_tv_title);
		titleView.setText("提交申请");
	}
}
