/*
 * Holds one saved payment request as plain fields, with no checks on any value.
 * SavePayDataUtil.getPayData fills it from SharedPreferences, and PayDialog reads it back for
 * display. Int fields are 0 until set, while getPayData stores -1 for ints that were never saved.
 */
package com.lib.csmaster.utils;

public class MasterCpPayData {
	/**
	 * Product name without its quantity; with productName "60钻石" this holds "钻石" and productCount
	 * holds 60.
	 */
	private String productNameNoCount;
	private int productCount;
	/**
	 * How many times the saved method was called, as passed to savePayDate; it is separate from
	 * productCount.
	 */
	private int count;
	/**
	 * getPayData never sets this, so loaded instances keep it null.
	 */
	private String cpUserInfo;
	private String method;
	private String roleName;
	private String roleId;
	private String extraData;
	private String terminalId;
	private String zoneName;
	private String zoneId;
	/**
	 * savePayDate writes no "tradeId" key, so values loaded by getPayData hold null here unless
	 * another writer sets that key.
	 */
	private String tradeId;
	private String productId;
	private String appName;
	/**
	 * Kept as text, not a number; PayDialog's note gives its minimum as one yuan.
	 */
	private String amount;
	private String productName;
	private int ratio;
	private String developerUrl;
	private String userName;
	private String gameLevel;
	private String vipLevel;
	private String balance;

	public void setProductNameNoCount(String productNameNoCount) {
		this.productNameNoCount = productNameNoCount;
	}

	public void setProductCount(int productCount) {
		this.productCount = productCount;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setCpUserInfo(String cpUserInfo) {
		this.cpUserInfo = cpUserInfo;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public void setExtraData(String extraData) {
		this.extraData = extraData;
	}

	public void setTerminalId(String terminalId) {
		this.terminalId = terminalId;
	}

	public void setZoneName(String zoneName) {
		this.zoneName = zoneName;
	}

	public void setZoneId(String zoneId) {
		this.zoneId = zoneId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setRatio(int ratio) {
		this.ratio = ratio;
	}

	public void setDeveloperUrl(String developerUrl) {
		this.developerUrl = developerUrl;
	}

	public void setTradeId(String tradeId) {
		this.tradeId = tradeId;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public void setVipLevel(String vipLevel) {
		this.vipLevel = vipLevel;
	}

	public void setGameLevel(String gameLevel) {
		this.gameLevel = gameLevel;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getAmount() {
		return amount;
	}

	public String getAppName() {
		return appName;
	}

	public String getBalance() {
		return balance;
	}

	/**
	 * Call count, not item quantity; -1 after loading when nothing was saved.
	 */
	public int getCount() {
		return count;
	}

	public String getCpUserInfo() {
		return cpUserInfo;
	}

	public String getDeveloperUrl() {
		return developerUrl;
	}

	public String getExtraData() {
		return extraData;
	}

	public String getGameLevel() {
		return gameLevel;
	}

	public String getMethod() {
		return method;
	}

	/**
	 * Item quantity split out of the product name; -1 after loading when nothing was saved.
	 */
	public int getProductCount() {
		return productCount;
	}

	public String getProductId() {
		return productId;
	}

	public String getProductName() {
		return productName;
	}

	public String getProductNameNoCount() {
		return productNameNoCount;
	}

	/**
	 * -1 after loading when nothing was saved.
	 */
	public int getRatio() {
		return ratio;
	}

	public String getRoleId() {
		return roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public String getTerminalId() {
		return terminalId;
	}

	public String getTradeId() {
		return tradeId;
	}

	public String getUserName() {
		return userName;
	}

	public String getVipLevel() {
		return vipLevel;
	}

	public String getZoneId() {
		return zoneId;
	}

	public String getZoneName() {
		return zoneName;
	}
}
