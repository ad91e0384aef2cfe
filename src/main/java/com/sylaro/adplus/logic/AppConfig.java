/*
 * Process-wide singleton holding the context and app id that the ad SDK was started with, plus a
 * cached network type. setContext refreshes the type at once, and NetworkReceiver refreshes it on
 * later broadcasts. generateCryptKey reads appID, so setAppID must run before any key is built.
 */
package com.sylaro.adplus.logic;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sylaro.lib.utility.Utils;

/**
 * 应用配置: the context and product the SDK was started with, and the current network type.
 */
public class AppConfig {
	private static final AppConfig instance = new AppConfig();
	private Context context;
	private String appID;
	/**
	 * Empty until the first updateNetType call.
	 */
	private String netType = "";

	public static AppConfig getInstance() {
		return instance;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
		updateNetType(context);
	}

	public String getAppID() {
		return appID;
	}

	public void setAppID(String appID) {
		this.appID = appID;
	}

	public String getNetType() {
		return netType;
	}

	/** "wifi", "mobile", another network's type name, or "none" without a connected network. */
	public void updateNetType(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		// info is null when there is no connectivity service or no active network. Both of those
		// cases, and a network that is not connected, give "none".
		if (info == null || !info.isConnected()) {
			netType = "none";
		} else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			netType = "wifi";
		} else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
			netType = "mobile";
		} else {
			// Any other network uses its type name in lower case, for example ETHERNET becomes
			// ethernet.
			netType = info.getTypeName().toLowerCase();
		}
	}

	/** The 16-character AES key of the data and the sign: the first half of the app id's MD5. */
	public String generateCryptKey() {
		// MD5 gives 32 hex digits, and the first 16 of them become a 16-byte key. A null appID
		// throws here.
		return Utils.md5(appID).substring(0, 16);
	}
}
