/* Stand-in for the base SDK com.cs.master (an outside sign-in and billing service): plain, called members only. */
package com.cs.master.entity;

/** The SDK's screen and environment flags; a new config is portrait and not in debug mode. */
public class CSMasterConfig {
    private boolean landscape;
    private boolean debug;

    public boolean isLandscape() {
        return landscape;
    }

    public boolean isDebug() {
        return debug;
    }
}
