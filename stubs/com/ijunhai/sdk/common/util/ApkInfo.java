/* Stand-in for the host framework util com.ijunhai.sdk.common.util: plain, called members only. */
package com.ijunhai.sdk.common.util;

import android.app.Activity;

public class ApkInfo {
    /** The app's label. */
    public static String getApkName(Activity activity) {
        return activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString();
    }
}
