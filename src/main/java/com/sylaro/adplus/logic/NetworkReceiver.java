/*
 * Broadcast receiver that recomputes AppConfig's cached network type from the receiving context on
 * every broadcast it gets. It never reads the intent.
 */
package com.sylaro.adplus.logic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 网络变化监听: keeps the network type that the reports send as net_type current.
 */
public class NetworkReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		AppConfig.getInstance().updateNetType(context);
	}
}
