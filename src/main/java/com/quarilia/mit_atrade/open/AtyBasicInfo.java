/*
 * Shows the basic-info step of account opening: onCreate binds the layout, sets the title and
 * sends the back and commit buttons to onClick, which either returns to the previous screen or
 * opens the AtyRushixy agreement screen.
 */
package com.quarilia.mit_atrade.open;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.quarilia.mit_atrade.commons.base.activity.AtyBase;
import com.quarilia.mit_atrade.commons.base.log.LogUtils;
import com.quarilia.mit_atrade.xs.E316.R;

public class AtyBasicInfo extends AtyBase implements OnClickListener {
	private static final String logTag = LogUtils.makeTag(AtyBasicInfo.class);
	private ImageButton backButton;
	private TextView titleView;
	private Button commitButton;


	@Override
	public void onClick(View view) {
		// Both buttons share this listener, so the view id picks the action, and clicks from any
		// other view do nothing.
		if (view.getId() == R.id.trade_ibtn_back) {
			onBackPressed();
		} else if (view.getId() == R.id.btn_commit) {
			Intent intent = new Intent();
			// No extras are passed; the next screen starts from a bare explicit intent, and this
			// screen stays beneath it on the back stack.
			intent.setClass(AtyBasicInfo.this, AtyRushixy.class);
			startActivity(intent);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.basic_info);
		// 调整返回按钮
		backButton = (ImageButton) findViewById(R.id.trade_ibtn_back);
		backButton.setOnClickListener(AtyBasicInfo.this);

		// 调整标题文字
		titleView = (TextView) findViewById(R.id.trade_tv_title);
		titleView.setText("基本资料");
        commitButton = (Button) findViewById(R.id.btn_commit);
        commitButton.setOnClickListener(this);
	}

}
