/* Stand-in for the base SDK com.cs.master (an outside sign-in and billing service): plain, called members only. */
package com.cs.master.entity;

import java.util.HashMap;
import java.util.Map;

public class CSMasterSDKConfigInfo {
    private final Map<String, Object> sdkConfigMap = new HashMap<String, Object>();

    public Map<String, Object> getSdkConfigMap() {
        return sdkConfigMap;
    }
}
