/*
 * The handler is bound to the main looper whichever thread builds it, so results posted from
 * SmsCodeSender's thread reach AtyPhoneTest.handleResult on the UI thread.
 */
package com.quarilia.mit_atrade.open;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 在主线程把短信验证码的返回结果交给 AtyPhoneTest.handleResult。
 */
public class PhoneTestHandler extends Handler {

	private final AtyPhoneTest activity;

	public PhoneTestHandler(AtyPhoneTest activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		AtyPhoneTest.handleResult(activity, message);
	}
}
