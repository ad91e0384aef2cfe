/* Stand-in for the base SDK com.cs.master (an outside sign-in and billing service): plain, called members only. */
package com.cs.master.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.cs.master.callback.CSMasterCallBack;
import com.cs.master.callback.CSMasterQuitCallBack;
import com.cs.master.contacts.CSMasterGameAction;
import com.cs.master.entity.CSMasterErrorInfo;
import com.cs.master.entity.CSMasterSDKConfigInfo;
import com.cs.master.entity.pay.CSMasterCpPayInfo;
import com.cs.master.entity.pay.CSMasterGotPayInfo;
import com.cs.master.entity.user.CSMasterGotUserInfo;
import com.cs.master.entity.user.CSMasterPlatformSubUserInfo;
import com.cs.master.utils.ConfigUtil;
import com.cs.master.utils.LogUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** The base a channel SDK extends: keeps the game's activity, config and callbacks, and the logged-in user. */
public abstract class CSMasterBaseSDK {
    /** The service's real-name ages by uid, as the example or a test records them; unknown is 0. */
    private static final Map<String, Integer> AGES = new HashMap<String, Integer>();
    private static final Set<String> KNOWN_UIDS = new HashSet<String>();
    private static int orderSeq;

    protected Activity mActivity;
    protected CSMasterSDKConfigInfo configInfo;
    protected CSMasterCallBack<CSMasterGotUserInfo> loginCallBack;
    protected CSMasterCallBack<Bundle> payCallBack;
    private CSMasterGotUserInfo user;

    public static void setAge(String uid, int age) {
        AGES.put(uid, age);
    }

    public abstract String[] getConfigKeys();

    public void initGameActivity(Activity activity) {
        mActivity = activity;
    }

    public void onCreate(Context context) {
        configInfo = ConfigUtil.loadConfig(context, getConfigKeys());
    }

    public void setFloatViewSwitchAccountListener(Context context, CSMasterCallBack<CSMasterGotUserInfo> listener) {
        LogUtil.i("switch account listener set");
    }

    public void login(Context context, CSMasterCallBack<CSMasterGotUserInfo> callBack) {
        loginCallBack = callBack;
    }

    public void doPayBySDK(Context context, CSMasterCpPayInfo payInfo, CSMasterCallBack<Bundle> callBack) {
        payCallBack = callBack;
    }

    public void submitUserInfo(Context context, CSMasterGameAction action, CSMasterPlatformSubUserInfo subUserInfo) {
        LogUtil.i("submitUserInfo " + action + " role " + subUserInfo.getRoleId());
    }

    /** Answers with the user the params name; register is true the first time the uid is seen. */
    public void onGotUserInfo(Context context, String channel, Map<String, String> params, CSMasterCallBack<CSMasterGotUserInfo> callBack) {
        String uid = params.get("uid");
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(params.get("token"))) {
            callBack.onFailed(new CSMasterErrorInfo(-100103, "登录失败"));
            return;
        }
        Integer age = AGES.get(uid);
        user = new CSMasterGotUserInfo(params.get("username"), params.get("token"),
                String.valueOf(System.currentTimeMillis() / 1000), age == null ? 0 : age, KNOWN_UIDS.add(uid));
        callBack.onSuccess(user);
    }

    /** Answers with a new order id for each order. */
    public void onGotOrderInfo(Context context, String channel, CSMasterCpPayInfo payInfo, Map<String, Object> params, CSMasterCallBack<CSMasterGotPayInfo> callBack) {
        callBack.onSuccess(new CSMasterGotPayInfo(channel + System.currentTimeMillis() + "_" + (++orderSeq)));
    }

    public void quit(Context context, CSMasterQuitCallBack callBack) {
        callBack.quit();
    }

    public void destroySDK(Context context) {
        mActivity = null;
        loginCallBack = null;
        payCallBack = null;
        user = null;
    }

    public boolean hadUserCenter() {
        return true;
    }

    /** The user center opens once a user has logged in. */
    public void onUserCenter(CSMasterCallBack<String> callBack) {
        if (user == null) {
            callBack.onFailed(new CSMasterErrorInfo(-100104, "未登录"));
        } else {
            callBack.onSuccess(user.getUserName());
        }
    }

    public void onResume(Context context) {
    }

    public void onStart(Context context) {
    }

    public void onStop(Context context) {
    }

    public void onRestart(Context context) {
    }

    public void onPause(Context context) {
    }

    public void onNewIntent(Context context, Intent intent) {
    }

    public void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
    }

    public void onWindowFocusChanged(boolean hasFocus) {
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }
}
