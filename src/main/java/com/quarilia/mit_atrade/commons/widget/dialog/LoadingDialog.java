/*
 * A progress dialog whose title and message come from static fields read at each show(). A setter
 * call therefore affects every dialog shown afterwards, whichever context created it. create is
 * the only way to get one.
 */
package com.quarilia.mit_atrade.commons.widget.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 加载对话框：显示时带上最近一次设置的标题与提示文字。
 */
public class LoadingDialog extends ProgressDialog {

	private static String titleText;
	private static String messageText;

	private LoadingDialog(Context context) {
		super(context);
	}

	public static LoadingDialog create(Context context) {
		return new LoadingDialog(context);
	}

	public static void setTitleText(String text) {
		titleText = text;
	}

	public static void setMessageText(String text) {
		messageText = text;
	}

	@Override
	public void show() {
		setTitle(titleText);
		setMessage(messageText);
		super.show();
	}
}
