/* Stand-in for the platform SDK com.quicksdk (an outside sign-in, billing and exit-dialog service): plain, called members only. */
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

/** The platform's billing: it answers unpaid unless a test's own call to {@link #setPays} says otherwise. */
public class Payment {
    private static final Payment INSTANCE = new Payment();

    private boolean pays;
    private int orderSeq;
    public OrderInfo lastOrder;

    public static Payment getInstance() {
        return INSTANCE;
    }

    public void setPays(boolean pays) {
        this.pays = pays;
    }

    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
        lastOrder = orderInfo;
        if (pays) {
            QuickSDK.getInstance().payNotifier.onSuccess("QK" + (++orderSeq), orderInfo.getCpOrderID(), orderInfo.getExtrasParams());
        } else {
            QuickSDK.getInstance().payNotifier.onFailed(orderInfo.getCpOrderID(), "unpaid", "");
        }
    }
}
