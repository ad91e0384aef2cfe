/* Stand-in for the platform SDK com.quicksdk (an outside sign-in, billing and exit-dialog service): plain, called members only. */
package com.quicksdk;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/** The platform's init, lifecycle and exit; the lifecycle calls that reach it are kept in order. */
public class Sdk {
    private static final Sdk INSTANCE = new Sdk();

    public final List<String> lifecycle = new ArrayList<String>();

    public static Sdk getInstance() {
        return INSTANCE;
    }

    /** Succeeds when both productCode and productKey are given. */
    public void init(Activity activity, String productCode, String productKey) {
        if (TextUtils.isEmpty(productCode) || TextUtils.isEmpty(productKey)) {
            QuickSDK.getInstance().initNotifier.onFailed("productCode and productKey are required", "");
        } else {
            QuickSDK.getInstance().initNotifier.onSuccess();
        }
    }

    /** The player confirms the platform's exit dialog. */
    public void exit(Activity activity) {
        QuickSDK.getInstance().exitNotifier.onSuccess();
    }

    public void onCreate(Activity activity) {
        lifecycle.add("onCreate");
    }

    public void onStart(Activity activity) {
        lifecycle.add("onStart");
    }

    public void onResume(Activity activity) {
        lifecycle.add("onResume");
    }

    public void onPause(Activity activity) {
        lifecycle.add("onPause");
    }

    public void onStop(Activity activity) {
        lifecycle.add("onStop");
    }

    public void onRestart(Activity activity) {
        lifecycle.add("onRestart");
    }

    public void onDestroy(Activity activity) {
        lifecycle.add("onDestroy");
    }

    public void onNewIntent(Intent intent) {
        lifecycle.add("onNewIntent");
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        lifecycle.add("onActivityResult");
    }
}
