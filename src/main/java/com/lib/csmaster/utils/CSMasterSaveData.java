/*
 * Plain mutable holder for one recorded call. Every field starts at Java's default (null, 0 or
 * false) until its setter runs. Setters neither check nor convert what they get, and getters
 * return exactly what was set. A field the filling code leaves out therefore reads back as null, 0
 * or false.
 */
package com.lib.csmaster.utils;

/**
 * Holder for one stored submitUserInfo call. SharedPreferencesUtil.getSaveData fills it, and
 * TestDialog shows it.
 */
public class CSMasterSaveData {
	/**
	 * Text names of the recorded call and of the action it reported.
	 */
	private String method;
	private String action;
	/**
	 * Which call this record is. It stays 0 unless setCount runs.
	 */
	private int count;
	/**
	 * Profession and guild fields come in id and name pairs, each of which can be set on its own.
	 */
	private int professionId;
	private String profession;
	private String guildName;
	private int guildId;
	private int guildTitleId;
	private String guildTitleName;
	private String gender;
	private String userName;
	private String roleName;
	/**
	 * Role creation time as a long. It is 0 when it was never set.
	 */
	private long roleCTime;
	private String roleId;
	/**
	 * Game level is kept as text even where it comes from a number, for example "5".
	 */
	private String gameLevel;
	private String zoneId;
	private String zoneName;
	/**
	 * VIP level is text, like game level.
	 */
	private String vipLevel;
	private String friend;
	/**
	 * Both flags read false until they are set.
	 */
	private boolean screen;
	private boolean debug;

	public void setMethod(String method) {
		this.method = method;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setProfessionId(int professionId) {
		this.professionId = professionId;
	}

	public void setProfession(String profession) {
		this.profession = profession;
	}

	public void setGuildName(String guildName) {
		this.guildName = guildName;
	}

	public void setGuildId(int guildId) {
		this.guildId = guildId;
	}

	public void setGuildTitleId(int guildTitleId) {
		this.guildTitleId = guildTitleId;
	}

	public void setGuildTitleName(String guildTitleName) {
		this.guildTitleName = guildTitleName;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public void setRoleCTime(long roleCTime) {
		this.roleCTime = roleCTime;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public void setGameLevel(String gameLevel) {
		this.gameLevel = gameLevel;
	}

	public void setZoneId(String zoneId) {
		this.zoneId = zoneId;
	}

	public void setZoneName(String zoneName) {
		this.zoneName = zoneName;
	}

	public void setVipLevel(String vipLevel) {
		this.vipLevel = vipLevel;
	}

	public void setFriend(String friend) {
		this.friend = friend;
	}

	public void setScreen(boolean screen) {
		this.screen = screen;
	}

	public void setDebug(boolean debug) {
		this.debug = debug;
	}

	public String getMethod() {
		return method;
	}

	public String getAction() {
		return action;
	}

	public int getProfessionId() {
		return professionId;
	}

	public String getProfession() {
		return profession;
	}

	public String getGuildName() {
		return guildName;
	}

	public int getGuildId() {
		return guildId;
	}

	public int getGuildTitleId() {
		return guildTitleId;
	}

	public String getGuildTitleName() {
		return guildTitleName;
	}

	public String getGender() {
		return gender;
	}

	public String getUserName() {
		return userName;
	}

	public String getRoleName() {
		return roleName;
	}

	public long getRoleCTime() {
		return roleCTime;
	}

	public String getRoleId() {
		return roleId;
	}

	public String getGameLevel() {
		return gameLevel;
	}

	public String getZoneId() {
		return zoneId;
	}

	public String getZoneName() {
		return zoneName;
	}

	public String getVipLevel() {
		return vipLevel;
	}

	public String getFriend() {
		return friend;
	}

	public boolean isScreen() {
		return screen;
	}

	public boolean isDebug() {
		return debug;
	}
}
