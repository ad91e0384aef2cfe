/* Stand-in for the base SDK com.cs.master (an outside sign-in and billing service): plain, called members only. */
package com.cs.master.http;

public class CSMasterHttp {
    public static String getUrlLoginVerify() {
        return "https://sdk.example/api/login/verify";
    }
}
