/*
 * Thin pass-through to android.util.Log at error and warning level, so all logging goes through
 * one place.
 */
package com.sylaro.lib.utility;

import android.util.Log;

public class LogHelper {
	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}

	public static void w(String tag, String msg) {
		Log.w(tag, msg);
	}

	public static void w(String tag, String msg, Throwable tr) {
		Log.w(tag, msg, tr);
	}
}
