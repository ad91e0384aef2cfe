/*
 * Logs a user in through two chained POST requests. login2AppGame posts the username, password and
 * device details to a login endpoint; when the JSON reply has status "0", getUserInfo posts that
 * whole raw reply, URL-encoded, to a verify endpoint and hands its reply to
 * JsonParseUtil.parseLoginResponse together with the caller's callback. The callback lives in a
 * field so both stages' handlers reach it, and a new login on the same instance replaces it. Each
 * stage shows a non-cancelable progress dialog that both its response and cancel handlers dismiss,
 * and failures go to onFailed with an error code.
 */
package com.lib.csmaster.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.cs.master.callback.CSMasterCallBack;
import com.cs.master.callback.CSMasterHttpCallBack;
import com.cs.master.entity.CSMasterErrorInfo;
import com.cs.master.entity.user.CSMasterGotUserInfo;
import com.cs.master.http.CSMasterAsyTask;
import com.cs.master.http.CSMasterHttp;
import com.cs.master.utils.ConfigUtil;
import com.cs.master.utils.DevicesUtil;
import com.cs.master.utils.JsonParseUtil;
import com.cs.master.utils.NetworkUtil;
import com.lib.csmaster.sdk.CSMasterSDK;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginUtil {
	/**
	 * Used for the toasts, the progress dialogs, device details and the app id lookup; each
	 * ProgressDialog is created from it.
	 */
	private Context context;

	public LoginUtil(Context context) {
		this.context = context;
	}

	public void login2AppGame(String username, String password,
			final CSMasterCallBack<CSMasterGotUserInfo> callBack) {
		// Stored before the network check so the handlers in getUserInfo can report to the same
		// callback later.
		this.masterLoginCallBack = callBack;
		// When offline, only a toast is shown and the callback gets neither success nor failure.
		if (!NetworkUtil.isNetworkConnected(context)) {
			Toast.makeText(context, "没有网络,请检查网络设置", Toast.LENGTH_LONG).show();
			return;
		}
		// Declared final so the anonymous handlers below can dismiss it.
		final ProgressDialog dialog = showProgress("正在登陆..");
		String demoServerUrl = "https://login.example/login.php?";
		Map<String, Object> requestParam = new HashMap<String, Object>();
		requestParam.put("do", "login");
		requestParam.put("username", username);
		requestParam.put("password", password);
		requestParam.put("return_json", "1");
		requestParam.put("platform", "3");
		requestParam.put("device_imei", DevicesUtil.getIMEI(context));
		requestParam.put("device_model", DevicesUtil.getPhoneModel());
		requestParam.put("device_os", DevicesUtil.getSysVersion());
		requestParam.put("device_network", DevicesUtil.buildNetworkState(context));
		requestParam.put("client", "android");
		requestParam.put("referer", "sdk_test");
		requestParam.put("gid", ConfigUtil.getAppgameAppId(context));
		requestParam.put("referer_ex", "");
		requestParam.put("ad_param", "");

		// A missing or non-string "status" makes getString throw JSONException, which is reported
		// as failure -100103 just like a non-"0" status; for example {"status":"0"} goes on to
		// getUserInfo, while {"status":"1"} fails at once.
		CSMasterAsyTask.newInstance().doPost(demoServerUrl, requestParam, new CSMasterHttpCallBack() {
			@Override
			public void onResponse(String response) {
				dialog.dismiss();
				try {
					JSONObject responseObject = new JSONObject(response);
					String status = responseObject.getString("status");
					if (status.equals("0")) {
						// 成功后进行下一步操作
						Log.e("tag", "模拟登录成功：");
						// The entire response string is forwarded, not a parsed field, so the
						// verify request sees exactly what the login server returned.
						getUserInfo(response);
					} else {
						masterLoginCallBack.onFailed(new CSMasterErrorInfo(-100103, "登录失败"));
					}
				} catch (JSONException e) {
					Log.e("tag", "json解析失败：" + e.toString());
					masterLoginCallBack.onFailed(new CSMasterErrorInfo(-100103, "登录失败"));
				}
			}

			@Override
			public void onCancel() {
				// Cancellation of this first stage reports -100101, unlike the -100103 used for
				// every failure elsewhere.
				dialog.dismiss();
				Log.e("tag", "模拟登录失败：");
				masterLoginCallBack.onFailed(new CSMasterErrorInfo(-100101, "登陆取消"));
			}
		});
	}

	/**
	 * Second stage, run only after a successful login, and it answers the caller through
	 * masterLoginCallBack.
	 */
	private void getUserInfo(String datas) {
		final ProgressDialog dialog = showProgress("获取用户信息..");
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("cp", CSMasterSDK.getInstance().getChannelName());
		try {
			// UTF-8 support is required on every Java platform, so the catch should not run; if it
			// did, "data" would be left out of the request.
			param.put("data", URLEncoder.encode(datas, "UTF-8"));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		param.put("game_id", ConfigUtil.getAppgameAppId(context));
		param.put("referer_param", "");
		param.put("uuid", "");
		param.put("ad_param", "");
		param.put("device_imei", DevicesUtil.getIMEI(context));
		param.put("device_os", DevicesUtil.getSysVersion());
		param.put("device_network", DevicesUtil.buildNetworkState(context));
		param.put("device_model", DevicesUtil.getPhoneModel());

		// http请求
		CSMasterAsyTask asyTask = new CSMasterAsyTask();
		// Both a parse error and a cancel here report -100103, so the caller cannot tell them
		// apart by code.
		asyTask.doPost(CSMasterHttp.getUrlLoginVerify(), param, new CSMasterHttpCallBack() {
			@Override
			public void onResponse(String response) {
				dialog.dismiss();
				try {
					JsonParseUtil.parseLoginResponse(response, masterLoginCallBack);
				} catch (JSONException e) {
					Log.e("tag", e.toString());
					masterLoginCallBack.onFailed(new CSMasterErrorInfo(-100103, "登录失败"));
				}
			}

			@Override
			public void onCancel() {
				dialog.dismiss();
				masterLoginCallBack.onFailed(new CSMasterErrorInfo(-100103, "登录失败"));
			}
		});

	}

	/**
	 * Shared by the two stages; it is null until login2AppGame first runs.
	 */
	private CSMasterCallBack<CSMasterGotUserInfo> masterLoginCallBack;

	private ProgressDialog showProgress(String str) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setMessage(str);
		// Non-cancelable, so the back key cannot close it and only the request handlers dismiss
		// it.
		dialog.setCancelable(false);
		dialog.show();

		return dialog;
	}
}
