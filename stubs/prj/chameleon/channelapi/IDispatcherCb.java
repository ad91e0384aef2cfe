/* Stand-in for the channel framework prj.chameleon (the host program that loads a channel): plain, called members only. */
package prj.chameleon.channelapi;

import org.json.JSONObject;

public interface IDispatcherCb {
    void onFinished(int retCode, JSONObject data);
}
