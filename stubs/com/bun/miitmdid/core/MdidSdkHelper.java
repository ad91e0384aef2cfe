/* Stand-in for the device-identifier service com.bun.miitmdid (MSA): plain, called members only. */
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.supplier.IdSupplier;

public class MdidSdkHelper {
    public static final int INIT_OK = 0;
    /** The supplier handed out last. */
    public static IdSupplier supplier;

    /** Answers the listener with a supplier of this run's ids and returns the result code. */
    public static int InitSdk(Context context, boolean logging, IIdentifierListener listener) {
        supplier = new IdSupplier();
        listener.OnSupport(true, supplier);
        return INIT_OK;
    }
}
