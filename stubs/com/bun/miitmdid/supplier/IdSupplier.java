/* Stand-in for the device-identifier service com.bun.miitmdid (MSA): plain, called members only. */
package com.bun.miitmdid.supplier;

import java.util.UUID;

/** This run's ids, made once; a supplier that is shut down gives none. */
public class IdSupplier {
    private static final String OAID = UUID.randomUUID().toString();
    private static final String VAID = UUID.randomUUID().toString();
    private static final String AAID = UUID.randomUUID().toString();
    private boolean supported = true;

    public boolean isSupported() {
        return supported;
    }

    public String getOAID() {
        return supported ? OAID : "";
    }

    public String getVAID() {
        return supported ? VAID : "";
    }

    public String getAAID() {
        return supported ? AAID : "";
    }

    public void shutDown() {
        supported = false;
    }
}
