/*
 * Shows the document-upload step. onCreate binds the layout and title. The upload button opens
 * AtyBasicInfo, and the back button returns to the previous screen.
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

public class AtyUplodePhoto extends AtyBase implements OnClickListener {
	private static final String logTag = LogUtils.makeTag(AtyUplodePhoto.class);
	private ImageButton backButton;
	private TextView titleView;
	private Button uploadButton;

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.trade_ibtn_back) {
			onBackPressed();
		} else if (view.getId() == R.id.btn_uplode) {
			Intent intent = new Intent();
			intent.setClass(AtyUplodePhoto.this, AtyBasicInfo.class);
			startActivity(intent);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_uplode_photo);
		// 调整返回按钮
		backButton = (ImageButton) findViewById(R.id.trade_ibtn_back);
		backButton.setOnClickListener(AtyUplodePhoto.this);

		// 调整标题文字
		titleView = (TextView) findViewById(R.id.trade_tv_title);
		titleView.setText("上传证件");

		uploadButton = (Button) findViewById(R.id.btn_uplode);
		uploadButton.setOnClickListener(this);

	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
