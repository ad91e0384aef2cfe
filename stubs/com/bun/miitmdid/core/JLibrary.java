/* Stand-in for the device-identifier service com.bun.miitmdid (MSA): plain, called members only. */
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {
    public static void InitEntry(Context context) {
        android.util.Log.d("miitmdid", "entry for " + context.getPackageName());
    }
}
