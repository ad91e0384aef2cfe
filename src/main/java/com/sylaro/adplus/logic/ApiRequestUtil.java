/*
 * Builds the encrypted and signed body for reporting API requests. getApiParameter merges fixed
 * SDK fields, device identifiers, package info, network type and a timestamp with the caller's
 * parameters into one map. It turns that map into JSON, AES-encrypts it with AppConfig's generated
 * key, and signs the same plain map through getSign. The result holds just two parameters, data
 * and sign. getSign relies on createLinkString producing a key-sorted string, so the signature
 * does not depend on HashMap iteration order. AppConfig must already hold a context and app ID.
 */
package com.sylaro.adplus.logic;

import android.os.Build;
import android.text.TextUtils;

import com.Stack;
import com.sylaro.lib.jkhttp.Parameter;
import com.sylaro.lib.utility.CryptUtils;
import com.sylaro.lib.utility.DeviceInfo;
import com.sylaro.lib.utility.LogHelper;
import com.sylaro.lib.utility.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * API请求通用类
 */
public class ApiRequestUtil {
	private final static String TAG = "ADP ";

	/**
	 * 生成参数字符串
	 * 
	 * @param params
	 *            被转换的数据，列排序，加&符串连
	 * @return 返回参数字符串
	 */
	public static String createLinkString(HashMap<String, Object> params) {
		// Keys are sorted in natural String order so the same map always gives the same string;
		// {b=2, a=1} becomes "a=1&b=2".
		List<String> keys = new ArrayList<String>(params.keySet());
		Collections.sort(keys);
		String value = "";
		String prestr = "";
		for (int i = 0; i < keys.size(); i++) {
			String key = keys.get(i);
			// A null value is logged and written as "key=", so the key still appears; an empty map
			// returns "".
			if (params.get(key) == null) {
				LogHelper.e(TAG, "缺少参数: " + key);
				value = "";
			} else
				value = params.get(key).toString();
			// Only the last pair has no trailing "&".
			if (i == keys.size() - 1) {
				prestr = prestr + key + "=" + value;
			} else {
				prestr = prestr + key + "=" + value + "&";
			}
		}

		return prestr;
	}

	/**
	 * 请求参数组装
	 * 
	 * @param mapParams
	 * @return
	 */
	public static Parameter getApiParameter(HashMap<String, Object> mapParams) {
		String data = "";
		HashMap<String, Object> map = new HashMap<String, Object>();

		DeviceInfo deviceInfo = DeviceInfo.getInstance(AppConfig.getInstance()
				.getContext());

		map.put("productCode", AppConfig.getInstance().getAppID());
		map.put("platform", "1");
		map.put("sdkVersion", "1.0.0");
		// If any device lookup throws, the rest of this block is skipped, but the request keeps
		// the fields added so far.
		try {
			map.put("deviceId", deviceInfo.getDeviceID());

			map.put("device_os", deviceInfo.getOsName());
			map.put("device_os_v", deviceInfo.getOsVersion());
			map.put("deviceName", deviceInfo.getDeviceName());
			map.put("os_language", deviceInfo.getOsLanguage());
			map.put("country_code",
					TextUtils.isEmpty(deviceInfo.getCountryCode()) ? "0"
							: deviceInfo.getCountryCode());

			map.put("ismobiledevice", deviceInfo.isMobile() ? "1" : "0");
				// On API 29 and above, imei and idfa both carry the OAID; below that they carry
				// the device IMEI. An empty value becomes "0".
				if (Build.VERSION.SDK_INT >= 29) {
					map.put("imei", Constant.OAID.equals("") ? "0"
							: Constant.OAID);
					map.put("idfa", Constant.OAID.equals("") ? "0"
							: Constant.OAID);
				} else {
					map.put("imei", TextUtils.isEmpty(deviceInfo.getImei()) ? "0"
							: deviceInfo.getImei());
					map.put("idfa", TextUtils.isEmpty(deviceInfo.getImei()) ? "0"
							: deviceInfo.getImei());
				}

			map.put("oaid", Constant.OAID.equals("") ? "0" : Constant.OAID);
			map.put("aaid", Constant.AAID.equals("") ? "0" : Constant.AAID);
			map.put("vaid", Constant.VAID.equals("") ? "0" : Constant.VAID);
			map.put("imsi", TextUtils.isEmpty(deviceInfo.getImsi()) ? "0"
					: deviceInfo.getImsi());
			map.put("wifimac",
					TextUtils.isEmpty(deviceInfo.getWifiMac()) ? "0" : deviceInfo
							.getWifiMac());

			map.put("screen_height", String.valueOf(deviceInfo.getScreenHeight()));
			map.put("screen_width", String.valueOf(deviceInfo.getScreenWidth()));
			map.put("dpi", String.valueOf(deviceInfo.getDpi()));
			map.put("android_id", Stack.secureGetString(
					AppConfig.getInstance().getContext().getContentResolver(),
					"android_id"));
			LogHelper.w(TAG, " imei: " + map.get("imei") + "  oaid:" + map.get("oaid"));
		} catch (Exception e) {
			LogHelper.w(TAG, "error,but can be ignor.", e);
		}

		// Version and package name have their own try block, so a failure here does not drop the
		// device fields.
		try {
			map.put("gameVersion", AppConfig.getInstance().getContext()
					.getPackageManager()
					.getPackageInfo(AppConfig.getInstance().getContext().getPackageName(), 0).versionName);
			map.put("package_name", AppConfig.getInstance().getContext().getPackageName());
		} catch (Exception e) {
			LogHelper.w(TAG, "error,but can be ignor.", e);
		}

		map.put("net_type", AppConfig.getInstance().getNetType());

		// The timestamp is in milliseconds, and it is part of both the encrypted JSON and the
		// signed string.
		map.put("time", System.currentTimeMillis());
		// Caller parameters are put last, so they override any base field with the same key.
		if (mapParams != null) {
			for (String key : mapParams.keySet()) {
				map.put(key, mapParams.get(key));
			}
		}

		// A value that JSONObject rejects is logged, and that key is left out of the JSON.
		JSONObject jsonObj = new JSONObject();
		for (String key : map.keySet()) {
			try {
				jsonObj.put(key, map.get(key));
			} catch (Exception ex) {
				LogHelper.w(TAG, "param to json error", ex);
			}
		}
		try {
			// 加密
			data = CryptUtils.encryptAES(jsonObj.toString(), AppConfig.getInstance()
					.generateCryptKey());

			if (data == null || TextUtils.isEmpty(data)) {
				LogHelper.e(TAG, "encrypt api jsonData error:result is null or empty.");
			}
		} catch (Exception e) {
			LogHelper.w(TAG, "encrypt api data error", e);
		}

		// 签名
		String sign = getSign(map);

		return new Parameter.Builder()
				.addParameter("data", data)
				.addParameter("sign", sign)
				.build();
	}

	/**
	 * 生成签名
	 * 
	 * @param mapSign
	 * @return
	 */
	public static String getSign(HashMap<String, Object> mapSign) {
		// The sign is the Utils.md5 digest of the sorted pairs plus "&" and the key, lowercased
		// with the English locale. For example, {a=1, b=2} with key K hashes "a=1&b=2&K".
		String strData = createLinkString(mapSign) + "&"
				+ AppConfig.getInstance().generateCryptKey();
		String signRet = Utils.md5(strData).toLowerCase(Locale.ENGLISH);

		if (signRet == null || TextUtils.isEmpty(signRet)) {
			LogHelper.e(TAG, "getSing error:result is null or empty.");
		}
		return signRet;
	}

}
