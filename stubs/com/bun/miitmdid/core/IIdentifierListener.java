/* Stand-in for the device-identifier service com.bun.miitmdid (MSA): plain, called members only. */
package com.bun.miitmdid.core;

import com.bun.miitmdid.supplier.IdSupplier;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
