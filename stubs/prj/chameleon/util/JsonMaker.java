/* Stand-in for the channel framework prj.chameleon (the host program that loads a channel): plain, called members only. */
package prj.chameleon.util;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonMaker {
    public static JSONObject makeLoginResponse(String uid, String name, String sessionID, String channel, boolean guest, String others) {
        try {
            return new JSONObject().put("uid", uid).put("name", name).put("sessionID", sessionID)
                    .put("channel", channel).put("guest", guest).put("others", others);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
