/*
 * A non-cancelable AlertDialog that lists the payment parameters last saved under the name
 * "doPayBySDK", followed by rules for the payment fields. It has one confirm button that calls
 * PayDialogCallBack.onSure. The text is built once in the constructor, so data saved while the
 * dialog is open does not appear. Instances are made only through createPayDialog.
 */
package com.lib.csmaster.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cs.master.utils.ConfigUtil;

public class PayDialog extends AlertDialog {
	private LinearLayout.LayoutParams llParams;
	private Context context;
	private int white;
	/**
	 * Wraps the text so the long list can scroll inside the dialog.
	 */
	private ScrollView scrollView;

	/**
	 * Reads SharedPreferences on the calling thread while the dialog is being built.
	 */
	private PayDialog(Context context, final PayDialogCallBack callBack) {
		super(context);
		this.context = context;

		white = context.getResources().getColor(android.R.color.white);

		TextView desc = new TextView(context);

		scrollView = new ScrollView(context);
		scrollView.addView(desc);
		setView(scrollView);

		desc.setBackgroundColor(Color.WHITE);
		desc.setTextColor(Color.BLACK);
		desc.setPadding(30, 20, 0, 10);
		desc.setTextSize(11);

		StringBuilder sb = new StringBuilder();
		// With this non-empty name getPayData returns an object, never null; keys that were never
		// saved print as "null" for strings and -1 for ints, because string concatenation renders
		// a null reference as "null".
		MasterCpPayData payData = SavePayDataUtil.getPayData(context,
				"doPayBySDK");
		sb.append("APPGAME_APPID: " + ConfigUtil.getAppgameAppId(context));
		sb.append("\n");
		sb.append("接口: " + payData.getMethod());
		sb.append("\n");
		// Labelled as the call count; the item quantity is shown below under "count".
		sb.append("调用次数: " + payData.getCount() + "次");
		sb.append("\n");
		sb.append("zoneName: " + payData.getZoneName());
		sb.append("\n");
		sb.append("amount: " + payData.getAmount());
		sb.append("\n");
		sb.append("productNameNoCount: " + payData.getProductNameNoCount());
		sb.append("\n");
		sb.append("count: " + payData.getProductCount());
		sb.append("\n");
		sb.append("appName: " + payData.getAppName());
		sb.append("\n");
		sb.append("gameLevel: " + payData.getGameLevel());
		sb.append("\n");
		sb.append("balance:" + payData.getBalance());
		sb.append("\n");
		sb.append("developerUrl: " + payData.getDeveloperUrl());
		sb.append("\n");
		sb.append("productId: " + payData.getProductId());
		sb.append("\n");
		sb.append("productName: " + payData.getProductName());
		sb.append("\n");
		sb.append("roleName: " + payData.getRoleName());
		sb.append("\n");
		sb.append("userName: " + payData.getUserName());
		sb.append("\n");
		sb.append("vipLevel: " + payData.getVipLevel());
		sb.append("\n");
		sb.append("terminalId: " + payData.getTerminalId());
		sb.append("\n");
		sb.append("zoneId: " + payData.getZoneId());
		sb.append("\n");
		sb.append("ratio: " + payData.getRatio());
		sb.append("\n");
		sb.append("gameLevel: " + payData.getGameLevel());
		sb.append("\n");
		sb.append("extra: " + payData.getExtraData());
		sb.append("\n");
		sb.append("-----------------------------------------------------------");
		sb.append("\n");
		// Tells integrators that amount must be at least one yuan, that the product name fields
		// must not contain the listed characters, and that a name such as 60钻石 splits into
		// productNameNoCount 钻石 and count 60.
		sb.append("支付传参注意：amount最低一元,productName该字段中不能包含特殊字符,包括# \" & / ? $ ^ *:) \\ < > | , = 回车 换行\n如：60钻石");
		sb.append("\n");
		sb.append("productNameNoCount该字段中不能包含特殊字符,包括# \" & / ? $ ^ *:) \\ < > | , = 回车 换行\n如：productName=60钻石\n即：productNameNoCount=钻石\ncount=60");
		desc.setText(sb.toString());

		// The back key cannot close it, so the confirm button is the only way out.
		setCancelable(false);

		setButton("确定", new OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// callBack is used only here, so a null callback fails only when the button is
				// pressed.
				callBack.onSure();
			}
		});
	}

	/**
	 * Returns this so it can be chained after createPayDialog; it needs a new name because
	 * Dialog's setOnDismissListener returns void.
	 */
	public PayDialog setOnDismissListener2(OnDismissListener listener) {
		super.setOnDismissListener(listener);
		return this;
	}

	public static PayDialog createPayDialog(Context context,
			PayDialogCallBack callBack) {
		return new PayDialog(context, callBack);
	}
}
