/*
 * Saves and restores one payment request per method name, each in a private SharedPreferences file
 * named after that method. savePayDate copies a CSMasterCpPayInfo, its cp user info and a
 * caller-supplied count into the file. getPayData reads the same keys back into a MasterCpPayData,
 * using null for missing strings and -1 for missing ints. Saving again under the same name
 * overwrites the earlier values.
 */
package com.lib.csmaster.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.Toast;

import com.cs.master.entity.pay.CSMasterCpPayInfo;
import com.cs.master.utils.LogUtil;

public class SavePayDataUtil {
	/**
	 * csMaster_cpPayInfo and its getCpUserInfo() are dereferenced without checks, so both must be
	 * non-null.
	 */
	public static void savePayDate(Context context, final String methodName, final int count,
			CSMasterCpPayInfo csMaster_cpPayInfo) {
		if (TextUtils.isEmpty(methodName)) {
			Toast.makeText(context, "方法名不能为空", Toast.LENGTH_LONG).show();
			return;
		}
		// The file name is the method name alone, so each method keeps only its latest payment.
		final SharedPreferences sp = context.getSharedPreferences(methodName, context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();

		editor.putString("method", methodName);
		editor.putString("roleName", csMaster_cpPayInfo.getCpUserInfo().getRoleName());
		editor.putString("roleId", csMaster_cpPayInfo.getCpUserInfo().getRoleId());
		// The caller's count goes under "count", while the pay info's own getCount() goes under
		// "productCount" further down.
		editor.putInt("count", count);
		editor.putString("userName", csMaster_cpPayInfo.getCpUserInfo().getUserName());
		editor.putString("gameLevel", csMaster_cpPayInfo.getCpUserInfo().getGameLevel());
		editor.putString("vipLevel", csMaster_cpPayInfo.getCpUserInfo().getVipLevel());
		editor.putString("balance", csMaster_cpPayInfo.getCpUserInfo().getBalance());
		editor.putString("developerUrl", csMaster_cpPayInfo.getDeveloperUrl());
		editor.putString("amount", csMaster_cpPayInfo.getAmount());
		editor.putInt("ratio", csMaster_cpPayInfo.getRatio());
		editor.putString("productName", csMaster_cpPayInfo.getProductName());
		editor.putString("productId", csMaster_cpPayInfo.getProductId());
		editor.putString("appName", csMaster_cpPayInfo.getAppName());
		editor.putString("zoneId", csMaster_cpPayInfo.getZoneId());
		editor.putString("zoneName", csMaster_cpPayInfo.getZoneName());
		editor.putString("terminalId", csMaster_cpPayInfo.getTerminalId());
		editor.putString("productNameNoCount", csMaster_cpPayInfo.getProductNameNoCount());
		editor.putInt("productCount", csMaster_cpPayInfo.getCount());
		editor.putString("extraData", csMaster_cpPayInfo.getExtraData());
		// commit writes synchronously and returns whether the write succeeded.
		editor.commit();

		LogUtil.e("提交数据成功：" + editor.commit());
	}

	/**
	 * Returns null only for an empty name; a name that was never saved still yields an object
	 * filled with defaults.
	 */
	public static MasterCpPayData getPayData(Context context, String methodName) {
		if (TextUtils.isEmpty(methodName)) {
			Toast.makeText(context, "方法名不能为空", Toast.LENGTH_LONG).show();
			return null;
		}
		MasterCpPayData csSaveData = new MasterCpPayData();
		// Must be the same name used in savePayDate, such as "doPayBySDK", to open the same file.
		final SharedPreferences sp = context.getSharedPreferences(methodName, context.MODE_PRIVATE);

		csSaveData.setMethod(sp.getString("method", null));

		csSaveData.setVipLevel(sp.getString("vipLevel", null));
		csSaveData.setAmount(sp.getString("amount", null));
		csSaveData.setAppName(sp.getString("appName", null));
		csSaveData.setBalance(sp.getString("balance", null));
		csSaveData.setZoneName(sp.getString("zoneName", null));
		csSaveData.setZoneId(sp.getString("zoneId", null));
		csSaveData.setTradeId(sp.getString("tradeId", null));
		csSaveData.setUserName(sp.getString("userName", null));
		csSaveData.setTerminalId(sp.getString("terminalId", null));

		csSaveData.setRoleName(sp.getString("roleName", null));

		csSaveData.setRoleId(sp.getString("roleId", null));
		// -1 marks a ratio that was never stored.
		csSaveData.setRatio(sp.getInt("ratio", -1));
		csSaveData.setProductName(sp.getString("productName", null));
		csSaveData.setProductId(sp.getString("productId", null));
		csSaveData.setExtraData(sp.getString("extraData", null));
		csSaveData.setDeveloperUrl(sp.getString("developerUrl", null));
		csSaveData.setAppName(sp.getString("appName",null));

		csSaveData.setCount(sp.getInt("count", -1));

		csSaveData.setGameLevel(sp.getString("gameLevel", null));

		csSaveData.setProductNameNoCount(sp.getString("productNameNoCount", null));
		csSaveData.setProductCount(sp.getInt("productCount", -1));

		LogUtil.e("支付提取数据：" + csSaveData.toString());
		return csSaveData;
	}
}
