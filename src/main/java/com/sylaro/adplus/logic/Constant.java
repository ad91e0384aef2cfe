/*
 * Shared constants of the ad reporter, plus static device-id slots that other code fills in.
 */
package com.sylaro.adplus.logic;

/**
 * 常量
 */
public class Constant {
	/** Device ids from the MSA service; empty until it answers. */
	public static String OAID = "";
	public static String AAID = "";
	public static String VAID = "";

	/** The system property that names the ad server, such as http://127.0.0.1:8080. */
	public static final String SERVER_SETTING = "adplus.server";
	/**
	 * Connect.send uses this whenever the adplus.server property is unset.
	 */
	public static final String DEFAULT_SERVER = "https://adplus.example";
	/** Each report goes to this path plus its own name, e.g. /adplus/api/pay. */
	public static final String API_PATH = "/adplus/api/";
}
