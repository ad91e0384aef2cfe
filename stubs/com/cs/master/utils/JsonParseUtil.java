/* Stand-in for the base SDK com.cs.master (an outside sign-in and billing service): plain, called members only. */
package com.cs.master.utils;

import com.cs.master.callback.CSMasterCallBack;
import com.cs.master.entity.CSMasterErrorInfo;
import com.cs.master.entity.user.CSMasterGotUserInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonParseUtil {
    /** A verify reply is {"code":0,"msg":..,"data":{user}}; any other code is a failure with its message. */
    public static void parseLoginResponse(String response, CSMasterCallBack<CSMasterGotUserInfo> callBack) throws JSONException {
        JSONObject reply = new JSONObject(response);
        int code = reply.getInt("code");
        if (code != 0) {
            callBack.onFailed(new CSMasterErrorInfo(code, reply.optString("msg")));
            return;
        }
        JSONObject user = reply.getJSONObject("data");
        callBack.onSuccess(new CSMasterGotUserInfo(user.getString("user_name"), user.getString("token"),
                user.getString("timestamp"), user.optInt("age"), user.optBoolean("register")));
    }
}
