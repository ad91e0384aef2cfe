/*
 * Sends ad reports. Each public method builds a field map holding user_id and user_name, role_id
 * when one is given, and that report's own fields, then hands the map to send under a report name.
 * send also fixes the URL from the server property at call time. The single worker thread posts
 * reports in the order they were sent, and nothing is retried.
 */
package com.sylaro.adplus.logic;

import com.sylaro.lib.jkhttp.Parameter;
import com.sylaro.lib.utility.LogHelper;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 上报连接: builds each report with ApiRequestUtil and posts it to the ad server off the calling
 * thread, one at a time. A report that fails is logged and dropped.
 */
public class Connect {
	private static final String TAG = "ADP Connect";
	private static final Connect instance = new Connect();
	/**
	 * A single worker thread, so reports reach the server in the order the calls were made.
	 */
	private final ExecutorService executor = Executors.newSingleThreadExecutor();

	public static Connect getInstance() {
		return instance;
	}

	/** Reports the start. */
	public void init() {
		// The start report carries no user fields of its own.
		send("init", new HashMap<String, Object>());
	}

	public void account(String userID, String userName) {
		// A null role id keeps role_id out of the account report altogether.
		send("account", user(userID, userName, null));
	}

	public void role(String userID, String userName, String roleID, String roleName, String roleServer,
			String roleLevel, String roleVip, String roleBanlance) {
		HashMap<String, Object> map = user(userID, userName, roleID);
		map.put("role_name", roleName);
		map.put("role_server", roleServer);
		map.put("role_level", roleLevel);
		map.put("role_vip", roleVip);
		// The roleBanlance argument is sent under the key role_balance.
		map.put("role_balance", roleBanlance);
		send("role", map);
	}

	public void pay(String userID, String userName, String roleID, String orderID, String goodsID,
			String goodsName, float amount, String currency) {
		HashMap<String, Object> map = user(userID, userName, roleID);
		map.put("order_id", orderID);
		map.put("goods_id", goodsID);
		map.put("goods_name", goodsName);
		// The float amount is sent as its Java text, so 6f becomes "6.0".
		map.put("amount", String.valueOf(amount));
		map.put("currency", currency);
		send("pay", map);
	}

	public void activation(String userID, String userName, String roleID) {
		// Sent under the report name active, not activation.
		send("active", user(userID, userName, roleID));
	}

	public void setEvent(String userID, String userName, String roleID, String eventCode, String eventParams) {
		HashMap<String, Object> map = user(userID, userName, roleID);
		map.put("event_code", eventCode);
		map.put("event_params", eventParams);
		send("event", map);
	}

	private static HashMap<String, Object> user(String userID, String userName, String roleID) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("user_id", userID);
		map.put("user_name", userName);
		// role_id is left out when it is null, not sent as an empty value.
		if (roleID != null) {
			map.put("role_id", roleID);
		}
		return map;
	}

	private void send(final String api, final HashMap<String, Object> fields) {
		// Parameters and URL are both fixed here, on the calling thread, before the task is
		// queued. Changing the server property later only affects reports sent after the change.
		final Parameter param = ApiRequestUtil.getApiParameter(fields);
		final String url = System.getProperty(Constant.SERVER_SETTING, Constant.DEFAULT_SERVER) + Constant.API_PATH + api;
		executor.execute(new Runnable() {
			@Override
			public void run() {
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
					// Ten-second limits on connecting and on reading, so one unreachable server
					// holds up the queue for at most about twenty seconds per report.
					connection.setConnectTimeout(10000);
					connection.setReadTimeout(10000);
					connection.setDoOutput(true);
					connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
					// Closing the output stream finishes the body before the response code is
					// read.
					try (OutputStream out = connection.getOutputStream()) {
						out.write(param.toFormBody().getBytes(StandardCharsets.UTF_8));
					}
					int code = connection.getResponseCode();
					connection.disconnect();
					// Any status other than 200, including other 2xx codes, is logged as an error.
					if (code != HttpURLConnection.HTTP_OK) {
						LogHelper.e(TAG, api + " report answered HTTP " + code);
					}
				} catch (Exception e) {
					// Covers refused connections, timeouts and I/O errors alike, and the report is
					// not sent again.
					LogHelper.w(TAG, api + " report failed", e);
				}
			}
		});
	}
}
