/* Stand-in for the base SDK com.cs.master (an outside sign-in and billing service): plain, called members only. */
package com.cs.master.callback;

public interface CSMasterHttpCallBack {
    void onResponse(String response);

    void onCancel();
}
