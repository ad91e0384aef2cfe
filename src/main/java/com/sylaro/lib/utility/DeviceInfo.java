/*
 * Gathers device facts for the reports. There is one cached instance per context, swapped out when
 * a different context asks for it. Identifier getters catch RuntimeException, a permission
 * SecurityException among them, and log before returning "". Build and Locale values are read
 * directly each time.
 */
package com.sylaro.lib.utility;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.Stack;

import java.util.Locale;

/**
 * Device facts read from Android. An id the device refuses (no permission, no radio) is "", so
 * one refusal leaves the other fields in place.
 */
public class DeviceInfo {
	private static final String TAG = "DeviceInfo";
	private static DeviceInfo instance;
	private final Context context;

	private DeviceInfo(Context context) {
		this.context = context;
	}

	public static synchronized DeviceInfo getInstance(Context context) {
		// Contexts are compared by identity. Synchronization keeps two threads from building
		// separate instances at once.
		if (instance == null || instance.context != context) {
			instance = new DeviceInfo(context);
		}
		return instance;
	}

	public String getDeviceID() {
		try {
			// Stack turns a null ANDROID_ID into "", and the catch also turns a failed lookup into
			// "".
			return Stack.secureGetString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		} catch (RuntimeException e) {
			LogHelper.w(TAG, "no android id", e);
			return "";
		}
	}

	public String getOsName() {
		return "android";
	}

	public String getOsVersion() {
		return Build.VERSION.RELEASE;
	}

	public String getDeviceName() {
		// Manufacturer and model joined by one space.
		return Build.MANUFACTURER + " " + Build.MODEL;
	}

	public String getOsLanguage() {
		// Both come from the default locale at the time of the call. The country is "" when the
		// locale has none.
		return Locale.getDefault().getLanguage();
	}

	public String getCountryCode() {
		return Locale.getDefault().getCountry();
	}

	public boolean isMobile() {
		TelephonyManager telephony = telephony();
		// False when there is no telephony service or the phone type is NONE.
		return telephony != null && telephony.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE;
	}

	public String getImei() {
		try {
			// A missing telephony service makes this call throw, which the catch turns into "".
			// The same happens to a refused permission.
			String imei = telephony().getDeviceId();
			return imei == null ? "" : imei;
		} catch (RuntimeException e) {
			LogHelper.w(TAG, "no imei: " + e);
			return "";
		}
	}

	public String getImsi() {
		try {
			String imsi = telephony().getSubscriberId();
			return imsi == null ? "" : imsi;
		} catch (RuntimeException e) {
			LogHelper.w(TAG, "no imsi: " + e);
			return "";
		}
	}

	public String getWifiMac() {
		try {
			// The WifiManager is taken from the application context.
			WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			String mac = wifi.getConnectionInfo().getMacAddress();
			return mac == null ? "" : mac;
		} catch (RuntimeException e) {
			LogHelper.w(TAG, "no wifi mac: " + e);
			return "";
		}
	}

	public int getScreenHeight() {
		// Pixel sizes come from the current display metrics, so width and height can swap when the
		// screen rotates.
		return metrics().heightPixels;
	}

	public int getScreenWidth() {
		return metrics().widthPixels;
	}

	public int getDpi() {
		return metrics().densityDpi;
	}

	private DisplayMetrics metrics() {
		return context.getResources().getDisplayMetrics();
	}

	private TelephonyManager telephony() {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}
}
