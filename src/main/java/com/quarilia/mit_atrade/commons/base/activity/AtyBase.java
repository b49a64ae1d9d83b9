package com.quarilia.mit_atrade.commons.base.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

/**
 * 界面基类：去掉系统标题栏，各页面使用自己的标题栏布局。
 */
public class AtyBase extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must run before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
	}
}
