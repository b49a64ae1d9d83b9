/*
 * Each of the two button taps starts a SmsCodeSender: the send button passes the number alone, and
 * the next button passes the number and the typed code. Results arrive as Message objects that the
 * static handleResult handles, with what selecting the step; the activity is passed in as an
 * argument. onCreate keeps a PhoneTestHandler built around this activity in the handler field.
 */
package com.quarilia.mit_atrade.open;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.quarilia.mit_atrade.commons.base.activity.AtyBase;
import com.quarilia.mit_atrade.commons.base.log.LogUtils;
import com.quarilia.mit_atrade.commons.util.toast.ToastUtils;
import com.quarilia.mit_atrade.xs.E316.R;

import java.util.Map;

/**
 * Phone verification step. It sends an SMS code to the entered number, and next checks the entered
 * code, moving on to member selection when the server accepts it.
 */
public class AtyPhoneTest extends AtyBase implements OnClickListener  {

	private static final String logTag = LogUtils.makeTag(AtyPhoneTest.class);
	EditText phoneNumberInput;
	Handler handler;
	private ImageButton backButton;
	private TextView titleView;
	private EditText codeInput;
	private Button sendCodeButton;
	private Button nextButton;

	// 处理短信验证码发送（what 为 0）与校验（what 为 1）的返回结果
	static void handleResult(AtyPhoneTest activity, Message message) {
		if (message.what == 0) {
			// A null obj on the send result shows nothing; result "0" shows the server's msg, and
			// any other result value counts as success.
			if (message.obj != null) {
				Map obj = (Map) message.obj;
				if ("0".equals(obj.get("result"))) {
					ToastUtils.show(activity, obj.get("msg").toString());
				} else {
					ToastUtils.show(activity, "短信验证码发送成功，请注意查收");
				}
			}
		} else if (message.what == 1) {
			if ("1".equals(((Map) message.obj).get("result"))) {
				new AreaProvider().setPhoneNumber(activity.phoneNumberInput.getText().toString().trim());
				Intent intent = new Intent();
				intent.setClass(activity, AtyChooseCompany.class);
				activity.startActivity(intent);
				// finish removes this screen, so pressing back from member selection skips the
				// phone check.
				activity.finish();
			} else {
				ToastUtils.show(activity, "验证码错误");
			}
		}
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.trade_ibtn_back) {
			onBackPressed();
		} else if (view.getId() == R.id.gain_phone_code) {
			// An entry of only spaces trims to empty and is rejected here with the empty-number
			// toast.
			if ("".equals(phoneNumberInput.getText().toString().trim()) || phoneNumberInput.getText().toString().trim() == null) {
				ToastUtils.show(this, "手机号码不能为空");
				return;
			} else {
				// Only a minimum length is checked after trimming: a 10-character entry is
				// rejected, while 11 or more characters of any kind pass.
				if (phoneNumberInput.getText().toString().trim().length() >= 11) {
					String num = phoneNumberInput.getText().toString().trim();
					new SmsCodeSender(this, num).start();
				} else {
					ToastUtils.show(this, "手机号码不能小于11位数");
					return;
				}
				
			}

		} else if (view.getId() == R.id.next) {
			// The number and code are sent as typed, the number trimmed and the code untrimmed.
			new SmsCodeSender(this, phoneNumberInput.getText().toString().trim(), codeInput.getText().toString()).start();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_phone_test);
		// 调整返回按钮
		backButton = (ImageButton) findViewById(R.id.trade_ibtn_back);
		backButton.setOnClickListener(AtyPhoneTest.this);
		// 调整标题文字
		titleView = (TextView) findViewById(R.id.trade_tv_title);
		titleView.setText("验证手机");
		sendCodeButton = (Button) findViewById(R.id.gain_phone_code);
		sendCodeButton.setOnClickListener(this);
		phoneNumberInput = (EditText) findViewById(R.id.edit_phone_num);
		codeInput = (EditText) findViewById(R.id.edit_code);
		nextButton = (Button) findViewById(R.id.next);
		nextButton.setOnClickListener(this);
		handler = new PhoneTestHandler(AtyPhoneTest.this);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
