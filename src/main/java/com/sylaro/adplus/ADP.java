package com.sylaro.adplus;

import android.content.Context;
import android.content.IntentFilter;
import android.util.Log;

import com.bun.miitmdid.core.JLibrary;
import com.sylaro.adplus.logic.AppConfig;
import com.sylaro.adplus.logic.Connect;
import com.sylaro.adplus.logic.Constant;
import com.sylaro.adplus.logic.MiitHelper;
import com.sylaro.adplus.logic.NetworkReceiver;
import com.sylaro.lib.utility.LogHelper;

/**
 * API封装类
 */
public class ADP {

	private static final String TAG = "adp";
	/**
	 * Created on the first getInstance call. The second null check inside the lock stops two
	 * threads that both saw null from each creating an instance.
	 */
	private static ADP instance = null;
	private MiitHelper miit;
	/**
	 * Static, so at most one receiver is registered per process. exit() clears it, which lets a
	 * later init register again.
	 */
	private static NetworkReceiver mNetwrokReceiver = null;

	private ADP() {

	}

	public static ADP getInstance() {
		if (instance == null) {
			synchronized (ADP.class) {
				if (instance == null) {
					instance = new ADP();
				}
			}
		}
		return instance;
	}

	/**
	 * Requests device identifiers. When the callback fires, the IDs are stored in Constant, where
	 * request building reads them.
	 */
	public void initMSA(final Context ctx) {
		JLibrary.InitEntry(ctx);
		miit = new MiitHelper(new MiitHelper.AppIdsUpdater() {

					@Override
					public void OnIdsAvalid(String oaid, String vaid,
							String aaid) {
						Log.d("adp", "oaid: " + oaid + "   vaid: " + vaid
								+ "   aaid:" + aaid);
						Constant.OAID = oaid;
						Constant.AAID = aaid;
						Constant.VAID = vaid;
					}
				});

		miit.getDeviceIds(ctx);

	}
	/**
	 * 初始化sdk
	 * @param context
	 *            当前Activity的上下文
	 * @param appID
	 *            产品ID
	 */
	public void init(Context context, String appID) {
		// 初始化配置
		AppConfig.getInstance().setContext(context);
		AppConfig.getInstance().setAppID(appID);
		// Registers with the same context just stored in AppConfig, which is the context
		// unregisterNetworkReceiver later uses.
		registerNetworkReceiver(context);

		// 初始化连接
		Connect.getInstance().init();
	}

	/**
	 * 账户信息上报
	 * @param userID
	 *            用户ID
	 * @param userName
	 *            用户昵称
	 */
	public void account(String userID, String userName) {
		Connect.getInstance().account(userID, userName);
	}

	/**
	 * 角色信息上报
	 * @param userID
	 *            用户ID
	 * @param userName
	 *            用户昵称
	 * @param roleID
	 *            角色ID
	 * @param roleName
	 *            角色名
	 * @param roleServer
	 *            角色服务器
	 * @param roleLevel
	 *            角色级别
	 * @param roleVip
	 *            角色vip
	 * @param roleBanlance
	 */
	public void role(String userID, String userName, String roleID,
			String roleName, String roleServer, String roleLevel,
			String roleVip, String roleBanlance) {
		Connect.getInstance().role(userID, userName, roleID, roleName,
				roleServer, roleLevel, roleVip, roleBanlance);
	}

	/**
	 * 支付上报
	 * @param userID
	 *            用户ID
	 * @param userName
	 *            用户昵称
	 * @param roleID
	 *            角色ID
	 * @param orderID
	 *            订单ID
	 * @param goodsID
	 *            商品ID
	 * @param goodsName
	 *            商品名
	 * @param amount
	 *            支付金额
	 * @param currency
	 *            货币 CNY USD
	 */
	public void pay(String userID, String userName, String roleID,
			String orderID, String goodsID, String goodsName, float amount,
			String currency) {
		Connect.getInstance().pay(userID, userName, roleID, orderID, goodsID,
				goodsName, amount, currency);
	}

	/**
	 * 点击激活 上报
	 * 
	 * @param userID
	 *            用户ID
	 * @param userName
	 *            用户昵称
	 * @param roleID
	 *            角色ID
	 */
	public void active(String userID, String userName, String roleID) {
		Connect.getInstance().activation(userID, userName, roleID);
	}

	/**
	 * 事件统计
	 * 
	 * @param userID
	 *            用户ID
	 * @param userName
	 *            用户昵称
	 * @param roleID
	 *            角色ID
	 * @param eventCode
	 *            事件标识
	 * @param eventParams
	 *            事件参数
	 */
	public void setEvent(String userID, String userName, String roleID,
			String eventCode, final String eventParams) {
		Connect.getInstance().setEvent(userID, userName, roleID, eventCode,
				eventParams);
	}

	/**
	 * miit is null when initMSA was never called, so in that case only the receiver is
	 * unregistered.
	 */
	public void exit() {
		unregisterNetworkReceiver();
		if (miit != null) {
			miit.shutDownMSA();
		}
	}

	private void registerNetworkReceiver(Context context) {
		try {
			// Does nothing for a null context or an already registered receiver, so repeated init
			// calls register only once. Failures are logged and ignored.
			if (context == null || mNetwrokReceiver != null)
				return;
			mNetwrokReceiver = new NetworkReceiver();

			IntentFilter filter = new IntentFilter();
			filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
			context.registerReceiver(mNetwrokReceiver, filter);
		} catch (Exception e) {
			LogHelper.w(TAG, "registerNetworkReceiver,but can be ignored.", e);
		}
	}

	private void unregisterNetworkReceiver() {
		try {
			if (AppConfig.getInstance().getContext() == null
					|| mNetwrokReceiver == null) {
				return;
			}
			try {
				AppConfig.getInstance().getContext()
						.unregisterReceiver(mNetwrokReceiver);
				// The field is cleared whether or not unregisterReceiver throws, so the next
				// registerNetworkReceiver creates a fresh receiver.
				mNetwrokReceiver = null;
			} catch (Exception ex) {
					mNetwrokReceiver = null;
			}
		} catch (Exception e) {
			LogHelper.w(TAG, "unregisterNetworkReceiver,but can be ignored.", e);
		}
	}
}
