/*
 * Thin wrappers over android.util.Log: the tag is the class's simple name, and messages go out at
 * debug level.
 */
package com.quarilia.mit_atrade.commons.base.log;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtils {

	public static String makeTag(Class<?> cls) {
		return cls.getSimpleName();
	}

	public static void log(String tag, String msg) {
		Log.d(tag, msg);
	}
}
