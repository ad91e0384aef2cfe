/* Stand-in for the channel framework prj.chameleon (the host program that loads a channel): plain, called members only. */
package prj.chameleon.channelapi;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONObject;

import prj.chameleon.api.IScreenCaptureCallback;
import prj.chameleon.entity.PayParam;
import prj.chameleon.entity.UserInfo;
import prj.chameleon.entity.UserUploadParam;

/**
 * The base of a channel: keeps what the host hands the channel (its config JSON, the logged-in
 * user) and the account listener of the last login. Each call does nothing here beyond that.
 */
public abstract class SingleSDK {
    public static class Config {
        public String rate;
    }

    public final Config config = new Config();
    /** The channel's id: the last part of the channel class's package, as the host names channels. */
    public final String mChannelId = getClass().getPackage().getName().substring(getClass().getPackage().getName().lastIndexOf('.') + 1);
    public UserInfo userInfo;
    protected IAccountActionListener accountActionListener;
    private JSONObject configJson = new JSONObject();

    public void setConfigJson(JSONObject configJson) {
        this.configJson = configJson;
    }

    public JSONObject getConfigJson() {
        return configJson;
    }

    public void initCfg() {
    }

    public void setScreenCapturer(IScreenCaptureCallback callback) {
    }

    public abstract void init(Activity activity, boolean isDebug, IDispatcherCb cb);

    public void login(Activity activity, IDispatcherCb cb, IAccountActionListener accountActionListener) {
        this.accountActionListener = accountActionListener;
    }

    public abstract void getPlayerInfo(Activity activity, IDispatcherCb cb);

    public abstract void logout(Activity activity, IDispatcherCb cb);

    public void buy(Activity activity, PayParam payParam, IDispatcherCb cb) {
    }

    public void uploadUserData(Activity activity, UserUploadParam param) {
    }

    public abstract void openUserCenter(Activity activity, IDispatcherCb cb);

    public abstract void exit(Activity activity, IDispatcherCb cb);

    public abstract String hasUserCenter();

    public void onCreate(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onNewIntent(Activity activity, Intent intent) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }
}
