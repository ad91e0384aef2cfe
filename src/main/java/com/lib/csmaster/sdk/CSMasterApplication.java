package com.lib.csmaster.sdk;

import com.cs.master.utils.ConfigUtil;
import com.quicksdk.QuickSdkApplication;

public class CSMasterApplication extends QuickSdkApplication{
    /** The number of submitUserInfo calls recorded so far; TestDialog shows one block per call. */
    public static int count;

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs after super.onCreate so the ad switch is set before CSMasterSDK.onCreate calls
        // QuickAdUtil.init.
        QuickAdUtil.initMSA(this , ConfigUtil.loadConfig(this , getConfigKeys()));
    }

    private String[] getConfigKeys() {
        return new String[] { "quitckad_open" };
    }
}
