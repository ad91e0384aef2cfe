/* Stand-in for the host framework util com.ijunhai.sdk.common.util: plain, called members only. */
package com.ijunhai.sdk.common.util;

public class Log {
    public static void d(String msg) {
        android.util.Log.d("channel", msg);
    }
}
