package com.quarilia.mit_atrade.open;

import com.quarilia.mit_atrade.api.TradeApiClient;
import com.quarilia.mit_atrade.commons.base.log.LogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求交易服务器发送短信验证码（what 为 0），或带上输入的验证码进行校验（what 为 1），
 * 把返回结果交给页面的 handler。
 */
public class SmsCodeSender extends Thread {

	private static final String logTag = LogUtils.makeTag(SmsCodeSender.class);
	private final AtyPhoneTest activity;
	private final String number;
	private final String code;

	public SmsCodeSender(AtyPhoneTest activity, String number) {
		this(activity, number, null);
	}

	public SmsCodeSender(AtyPhoneTest activity, String number, String code) {
		this.activity = activity;
		this.number = number;
		this.code = code;
	}

	@Override
	public void run() {
		// A failed send posts null; a failed check posts an empty reply, which counts as a wrong code.
		Map reply = code == null ? null : new HashMap();
		try {
			TradeApiClient apiClient = new TradeApiClient();
			reply = code == null ? apiClient.sendSmsCode(number) : apiClient.checkSmsCode(number, code);
		} catch (Exception e) {
			LogUtils.log(logTag, "短信验证码请求出错：" + e.getMessage());
		}
		activity.handler.obtainMessage(code == null ? 0 : 1, reply).sendToTarget();
	}
}
