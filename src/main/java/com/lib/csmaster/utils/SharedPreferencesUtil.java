/*
 * Saves and restores a game role's details for a game action, using private SharedPreferences.
 * saveDate writes to a file named methodName + count, so each call number gets its own file.
 * getSaveData opens the file named exactly by its argument, so callers pass the combined name; for
 * example, method "m" with count 2 is read back with "m2". Strings missing on load become null,
 * numbers -1 and flags true.
 */
package com.lib.csmaster.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.Toast;

import com.cs.master.contacts.CSMasterGameAction;
import com.cs.master.entity.CSMasterConfig;
import com.cs.master.entity.user.CSMasterPlatformSubUserInfo;
import com.cs.master.utils.LogUtil;

public class SharedPreferencesUtil {
	public static void saveDate(Context context, final String methodName,
			final int count, CSMasterGameAction action,
			CSMasterPlatformSubUserInfo subUserInfo) {
		if (TextUtils.isEmpty(methodName)) {
			Toast.makeText(context, "方法名不能为空", Toast.LENGTH_LONG).show();
			return;
		}
		// Appends the count to the name, e.g. "m" and 3 give file "m3", so earlier calls are not
		// overwritten.
		final SharedPreferences sp = context.getSharedPreferences(methodName
				+ count, context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("method", methodName);
		// Only the action's toString text is kept, and it is read back as a plain String.
		editor.putString("action", action.toString());
		editor.putInt("count", count);
		editor.putInt("professionId", subUserInfo.getProfessionId());
		editor.putString("profession", subUserInfo.getProfession());
		editor.putString("guildName", subUserInfo.getGuildName());
		editor.putInt("guildId", subUserInfo.getGuildId());
		editor.putInt("guildTitleId", subUserInfo.getGuildTitleId());
		editor.putString("guildTitleName", subUserInfo.getGuildTitleName());
		editor.putString("gender", subUserInfo.getGender());
		editor.putString("userName", subUserInfo.getUserName());
		editor.putString("roleName", subUserInfo.getRoleName());
		editor.putString("roleId", subUserInfo.getRoleId());
		editor.putString("gameLevel", subUserInfo.getGameLevel());
		editor.putString("zoneId", subUserInfo.getZoneId());
		editor.putString("zoneName", subUserInfo.getZoneName());
		editor.putLong("roleCTime", subUserInfo.getRoleCTime());
		editor.putString("vipLevel", subUserInfo.getVipLevel());

		// 360好友列表
		editor.putString("friend", subUserInfo.buildQihoo360FriendList());
		// Both flags come from newly constructed CSMasterConfig objects, not from any config the
		// caller holds.
		editor.putBoolean("screen", new CSMasterConfig().isLandscape());
		editor.putBoolean("debug", new CSMasterConfig().isDebug());
		editor.commit();

		LogUtil.e("提交数据成功：" + editor.commit());
	}

	/**
	 * Returns null only for an empty name; otherwise it returns an object even if the file was
	 * never written.
	 */
	public static CSMasterSaveData getSaveData(Context context, String methodName) {
		if (TextUtils.isEmpty(methodName)) {
			Toast.makeText(context, "方法名不能为空", Toast.LENGTH_LONG).show();
			return null;
		}
		CSMasterSaveData csSaveData = new CSMasterSaveData();
		final SharedPreferences sp = context.getSharedPreferences(methodName,
				context.MODE_PRIVATE);

		csSaveData.setAction(sp.getString("action", null));
		csSaveData.setCount(sp.getInt("count", -1));
		csSaveData.setProfessionId(sp.getInt("professionId", -1));
		csSaveData.setProfession(sp.getString("profession",null));
		csSaveData.setGuildName(sp.getString("guildName", null));
		csSaveData.setGuildId(sp.getInt("guildId", -1));
		csSaveData.setGuildTitleId(sp.getInt("guildTitleId", -1));
		csSaveData.setGuildTitleName(sp.getString("guildTitleName", null));
		csSaveData.setGender(sp.getString("gender", null));
		csSaveData.setUserName(sp.getString("userName", null));
		csSaveData.setRoleName(sp.getString("roleName", null));
		// Read with getLong to match the putLong in saveDate; -1 when absent.
		csSaveData.setRoleCTime(sp.getLong("roleCTime", -1));
		csSaveData.setRoleId(sp.getString("roleId", null));
		csSaveData.setGameLevel(sp.getString("gameLevel", null));
		csSaveData.setZoneId(sp.getString("zoneId", null));
		csSaveData.setZoneName(sp.getString("zoneName", null));
		csSaveData.setVipLevel(sp.getString("vipLevel", null));

		csSaveData.setFriend(sp.getString("friend", null));

		csSaveData.setMethod(sp.getString("method", null));
		// Unlike the other fields, missing flags default to true rather than to null or -1.
		csSaveData.setScreen(sp.getBoolean("screen", true));
		csSaveData.setDebug(sp.getBoolean("debug", true));
		LogUtil.e("提取数据：" + csSaveData.toString());
		return csSaveData;
	}
}
