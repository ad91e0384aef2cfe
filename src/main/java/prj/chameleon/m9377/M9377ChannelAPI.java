/*
 * Adapts the CSMaster SDK to the SingleSDK channel interface. Each override forwards a request to
 * CSMasterSDK.getInstance() and turns its callback into an IDispatcherCb.onFinished code,
 * sometimes with JSON. Results from the explicit login call and from the floating-view account
 * switch both go through the callback saved by login, and isSwitchAccount stops the login that
 * follows a switch from reaching the SDK. uploadUserData stores the role data that buy later
 * reads, and login stores the age that getPlayerInfo reports. Activity lifecycle events go to the
 * base class first and then to the SDK.
 */
package prj.chameleon.m9377;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import com.cs.master.callback.CSMasterCallBack;
import com.cs.master.callback.CSMasterQuitCallBack;
import com.cs.master.contacts.CSMasterGameAction;
import com.cs.master.entity.CSMasterErrorInfo;
import com.cs.master.entity.pay.CSMasterCpPayInfo;
import com.cs.master.entity.user.CSMasterCpUserInfo;
import com.cs.master.entity.user.CSMasterGotUserInfo;
import com.cs.master.entity.user.CSMasterPlatformSubUserInfo;
import com.ijunhai.sdk.common.util.ApkInfo;
import com.ijunhai.sdk.common.util.Log;
import com.lib.csmaster.sdk.CSMasterSDK;

import org.json.JSONException;
import org.json.JSONObject;

import prj.chameleon.api.IScreenCaptureCallback;
import prj.chameleon.channelapi.IAccountActionListener;
import prj.chameleon.channelapi.IDispatcherCb;
import prj.chameleon.channelapi.SingleSDK;
import prj.chameleon.entity.PayParam;
import prj.chameleon.entity.UserInfo;
import prj.chameleon.entity.UserUploadParam;
import prj.chameleon.util.JsonMaker;

public class M9377ChannelAPI extends SingleSDK {
    /**
     * Last role data passed to uploadUserData. buy reads its role level, VIP level and server name
     * from here, so uploadUserData has to run before the first purchase.
     */
    private UserUploadParam roleParams;
    /**
     * Set when the floating-view switch reports a new account. The next login call clears it and
     * returns without opening the SDK login.
     */
    private boolean isSwitchAccount = false;
    /**
     * Callback from the most recent login call. The floating-view switch listener reports its
     * result through it, so it holds null until login has run once.
     */
    private IDispatcherCb loginCb;
    /**
     * Age from the last successful SDK login. It stays 0 until then, and getPlayerInfo reports 0
     * as an adult.
     */
    private int age;

    @Override
    public void initCfg() {
        super.initCfg();
        JSONObject configJson = getConfigJson();
        // RATE is read as an int with default 10 and kept as text. buy parses it back with
        // Integer.parseInt, so a missing key gives a ratio of 10.
        config.rate = String.valueOf(configJson.optInt("RATE", 10));
    }

    @Override
    public void setScreenCapturer(IScreenCaptureCallback callback) {

    }

    @Override
    public void init(final Activity activity, boolean isDebug, final IDispatcherCb cb) {
        Log.d("9377 init");
        // Registered once here, this listener fires whenever the user switches account from the
        // SDK's floating view, independent of any login call.
        CSMasterSDK.getInstance().setFloatViewSwitchAccountListener(activity, new CSMasterCallBack<CSMasterGotUserInfo>() {
            @Override
            public void onSuccess(CSMasterGotUserInfo csMasterGotUserInfo) {
                // The game is told the old account logged out before the new one is reported. The
                // flag is raised so that a following login call does not start a second SDK login.
                accountActionListener.onAccountLogout();
                isSwitchAccount = true;
                Log.d("9377 float account login success");
                UserInfo userInfo = new UserInfo();
                userInfo.uid = csMasterGotUserInfo.getUserName();
                userInfo.name = csMasterGotUserInfo.getUserName();
                // The session id is the token and timestamp joined by '#', then Base64-encoded
                // URL-safe with no line breaks. For example, token "abc" and timestamp 123 encode
                // the text "abc#123". login builds the same format.
                userInfo.sessionID = Base64.encodeToString((csMasterGotUserInfo.getToken() + "#" + csMasterGotUserInfo.getTimestamp()).getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
                JSONObject jsonObject = JsonMaker.makeLoginResponse(userInfo.uid, userInfo.name, userInfo.sessionID,
                        mChannelId, false, "");
                loginCb.onFinished(0, jsonObject);
                Log.d("userInfo = " + userInfo);
            }

            @Override
            public void onFailed(CSMasterErrorInfo csMasterErrorInfo) {
                Log.d("9377 float account onFail, code = " + csMasterErrorInfo.getErrorCode() + ", msg = " + csMasterErrorInfo.getErrorMsg());
                // Only this one error code is turned into a logout; other failures are just
                // logged.
                if (-1000103 == csMasterErrorInfo.getErrorCode() && accountActionListener != null) {
                    accountActionListener.onAccountLogout();
                }
            }
        });
        // Success is reported right away, without waiting for any SDK response.
        cb.onFinished(0, null);
    }

    @Override
    public void login(Activity activity, final IDispatcherCb cb, IAccountActionListener accountActionListener) {
        Log.d("9377 login");
        loginCb = cb;
        // After a floating-view switch, the new account was already reported through loginCb. So
        // this call only swaps in the new callback and consumes the flag.
        if(isSwitchAccount){
            isSwitchAccount = false;
            return;
        }
        super.login(activity, cb, accountActionListener);
        CSMasterSDK.getInstance().login(activity, new CSMasterCallBack<CSMasterGotUserInfo>() {
            @Override
            public void onSuccess(CSMasterGotUserInfo csMasterGotUserInfo) {
                Log.d("9377 login success");
                final UserInfo userInfo = new UserInfo();
                userInfo.uid = csMasterGotUserInfo.getUserName();
                userInfo.name = csMasterGotUserInfo.getUserName();
                // age is set only here, and only getPlayerInfo reads it.
                age = csMasterGotUserInfo.getAge();
                userInfo.sessionID = Base64.encodeToString((csMasterGotUserInfo.getToken() + "#" + csMasterGotUserInfo.getTimestamp()).getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
                JSONObject jsonObject = JsonMaker.makeLoginResponse(userInfo.uid, userInfo.name, userInfo.sessionID,
                        mChannelId, false, "");
                cb.onFinished(0, jsonObject);
                Log.d("userInfo = " + userInfo);
            }
            @Override
            public void onFailed(CSMasterErrorInfo csMasterErrorInfo) {
                Log.d("9377 login fail, code = " + csMasterErrorInfo.getErrorCode() + ", msg = " + csMasterErrorInfo.getErrorMsg());
                // Error -100102 produces no callback at all; every other failure is reported with
                // code 4.
                if (-100102 != csMasterErrorInfo.getErrorCode()) {
                    cb.onFinished(4, null);
                }
            }
        });
    }

    @Override
    public void getPlayerInfo(Activity activity, IDispatcherCb dispatcherCb) {
        Log.d("9377 getPlayerInfo");
        try {
            JSONObject jsonObject = new JSONObject();
            // An age of 0 comes either from no stored login or from the SDK reporting 0, and it is
            // reported as an 18-year-old adult. Age 16 gives age "16" with is_adult "false", and
            // age 25 gives "25" with "true". Every branch marks real-name authentication as
            // "true".
            if (age == 0) {
                jsonObject.put("age", "18");
                jsonObject.put("is_adult", "true");
                jsonObject.put("real_name_authentication", "true");
            } else if (age < 18) {
                jsonObject.put("age", String.valueOf(age));
                jsonObject.put("is_adult", "false");
                jsonObject.put("real_name_authentication", "true");
            } else if (age >= 18) {
                jsonObject.put("age", String.valueOf(age));
                jsonObject.put("is_adult", "true");
                jsonObject.put("real_name_authentication", "true");
            }
            // Mobile, real name and id card are always sent empty.
            jsonObject.put("mobile", "");
            jsonObject.put("real_name", "");
            jsonObject.put("id_card", "");
            dispatcherCb.onFinished(41, jsonObject);
        } catch (JSONException e) {
            // On a JSON failure the callback is never invoked.
            e.printStackTrace();
        }
    }

    @Override
    public void logout(Activity activity, final IDispatcherCb cb) {
        Log.d("9377 logout");
        CSMasterSDK.getInstance().logout(activity, new CSMasterCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                Log.d("9377 logout success");
                cb.onFinished(22, null);
            }

            @Override
            public void onFailed(CSMasterErrorInfo csMasterErrorInfo) {
                Log.d("9377 logout fail, code = " + csMasterErrorInfo.getErrorCode() + ", msg = " + csMasterErrorInfo.getErrorMsg());
                cb.onFinished(23, null);
            }
        });
    }

    @Override
    public void buy(Activity activity, PayParam jhPayParam, final IDispatcherCb cb) {
        super.buy(activity, jhPayParam, cb);
        Log.d("9377 buy");
        CSMasterCpPayInfo payInfo = new CSMasterCpPayInfo();
        CSMasterCpUserInfo.Builder userBuild = new CSMasterCpUserInfo.Builder();
        // Role name and id come from the payment parameters, but level and VIP level come from
        // roleParams, the last data given to uploadUserData.
        userBuild.setRoleName(jhPayParam.getRoleName())
                .setRoleId(jhPayParam.getRoleId())
                .setUserName(userInfo.uid)
                .setGameLevel(String.valueOf(roleParams.getRoleLevel()))
                .setVipLevel(String.valueOf(roleParams.getVipLevel()))
                .setBalance("0");

        payInfo.setCpUserInfo(userBuild.build());
        payInfo.setDeveloperUrl(jhPayParam.getNotifyUrl());
        payInfo.setAmount(jhPayParam.getRealPayMoney()/100 + "");
        payInfo.setRatio(Integer.parseInt(config.rate));
        // The product name carries the count in front, so count 60 and name "Gems" give "60Gems".
        // setProductNameNoCount and setCount below pass the two parts separately.
        payInfo.setProductName(jhPayParam.getProductCount()+ jhPayParam.getProductName());
        payInfo.setProductId(jhPayParam.getProductID());
        payInfo.setAppName(ApkInfo.getApkName(activity));
        payInfo.setZoneId(jhPayParam.getServerId());
        payInfo.setZoneName(roleParams.getServerName());
        payInfo.setTerminalId("");
        payInfo.setExtraData(jhPayParam.getOrderId());
        payInfo.setProductNameNoCount(jhPayParam.getProductName());
        payInfo.setCount(jhPayParam.getProductCount());
        // Any SDK success is reported as 0 and any failure as 11, with no details passed on.
        CSMasterSDK.getInstance().doPayBySDK(activity, payInfo, new CSMasterCallBack<Bundle>() {
            @Override
            public void onSuccess(Bundle bundle) {
                cb.onFinished(0, null);
            }

            @Override
            public void onFailed(CSMasterErrorInfo masterErrorInfo) {
                cb.onFinished(11, null);
            }
        });
    }


    @Override
    public void uploadUserData(Activity activity, UserUploadParam jhUserParam) {
        super.uploadUserData(activity, jhUserParam);
        Log.d("9377 upload user data");
        int action = jhUserParam.getActionType();
        // Stored before the action check, so even an unknown action type updates the data buy
        // uses.
        roleParams = jhUserParam;
        CSMasterPlatformSubUserInfo.Builder info = new CSMasterPlatformSubUserInfo.Builder();
        // Power, profession and guild ids are fixed at 0 and the text fields at "无". Only the
        // guild name is taken from the parameters.
        info.setPower(0).setProfessionId(0).setProfession("无")
                .setGuildName(jhUserParam.getPartyName()).setGuildId(0).setGuildTitleId(0)
                .setGuildTitleName("无")
                .setGender("无")
                .setUserName(userInfo.uid)
                .setRoleName(jhUserParam.getRoleName())
                .setRoleId(jhUserParam.getRoleId())
                .setGameLevel(jhUserParam.getRoleLevel()+"")
                .setZoneId(jhUserParam.getServerId())
                .setZoneName(jhUserParam.getServerName())
                .setRoleCTime(jhUserParam.getRoleCreateTime())
                .setVipLevel(jhUserParam.getVipLevel()+"");
        // String.valueOf turns a null object into the text "null". That text and an empty string
        // are both sent as balance "0".
        String balance = String.valueOf(jhUserParam.getBalance());
        if (!TextUtils.isEmpty(balance)  && !balance.equals("null")) {
            info.setBalance(balance);
        }else {
            info.setBalance("0");
        }
        // Action 1 submits LOGIN and then ENTER_SERVER, each with a separately built info object.
        // Action 2 submits CREATE_ROLE and action 3 LEVEL_UP; any other value submits nothing.
        if (action == 1) {
            CSMasterSDK.getInstance().submitUserInfo(activity, CSMasterGameAction.LOGIN, info.build());
            CSMasterSDK.getInstance().submitUserInfo(activity, CSMasterGameAction.ENTER_SERVER, info.build());
        } else if (action == 2) {
            CSMasterSDK.getInstance().submitUserInfo(activity, CSMasterGameAction.CREATE_ROLE, info.build());
        } else if (action == 3) {
            CSMasterSDK.getInstance().submitUserInfo(activity, CSMasterGameAction.LEVEL_UP, info.build());
        }
    }

    @Override
    public void openUserCenter(Activity activity, final IDispatcherCb callback) {
        // The Activity parameter is not passed to the SDK here. Success reports 0 and failure 4.
        CSMasterSDK.getInstance().onUserCenter(new CSMasterCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                Log.d("9377 open user center success");
                callback.onFinished(0, null);
            }

            @Override
            public void onFailed(CSMasterErrorInfo csMasterErrorInfo) {
                Log.d("9377 open user center fail == " + csMasterErrorInfo.getErrorMsg());
                callback.onFinished(4, null);
            }
        });
    }


    @Override
    public void exit(final Activity activity, final IDispatcherCb cb) {
        Log.d("9377 exit , b = " + CSMasterSDK.getInstance().hadPlatformQuitUI());
        // When the SDK has no quit UI of its own, code 26 is returned with no JSON, and the SDK is
        // not destroyed here.
        if (CSMasterSDK.getInstance().hadPlatformQuitUI()) {
            // Both choices report code 25 and differ only in the JSON: quitting sends content 32
            // and cancelling sends content 33.
            CSMasterSDK.getInstance().quit(activity, new CSMasterQuitCallBack() {
                @Override
                public void quit() {
                    try {
                        JSONObject cbJSon = new JSONObject();
                        cbJSon.put("msg", "退出游戏");
                        cbJSon.put("content", 32);
                        cbJSon.put("extra", "");
						// The SDK is destroyed before the callback, so it is shut down before the
						// game acts on the quit. onDestroy calls destroySDK as well.
						CSMasterSDK.getInstance().destroySDK(activity);
                        cb.onFinished(25, cbJSon);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void cancel() {
                    try {
                        JSONObject cbJSon = new JSONObject();
                        cbJSon.put("msg", "继续游戏");
                        cbJSon.put("content", 33);
                        cbJSon.put("extra", "");
                        cb.onFinished(25, cbJSon);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            cb.onFinished(26, null);
        }
    }

    @Override
    public void onCreate(Activity activity) {
        Log.d("CSMasterSDK onCreate");
        super.onCreate(activity);
        // initGameActivity runs before the SDK's onCreate, and both run after the base class.
        CSMasterSDK.getInstance().initGameActivity(activity);
        CSMasterSDK.getInstance().onCreate(activity);
    }

    @Override
    public void onStart(Activity activity) {
        super.onStart(activity);
        Log.d("CSMasterSDK onStart");
        CSMasterSDK.getInstance().onStart(activity);
    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
        Log.d("CSMasterSDK onResume");
        CSMasterSDK.getInstance().onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
        Log.d("CSMasterSDK onPause");
        CSMasterSDK.getInstance().onPause(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        super.onRestart(activity);
        Log.d("CSMasterSDK onRestart");
        CSMasterSDK.getInstance().onRestart(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        Log.d("CSMasterSDK onDestroy");
        CSMasterSDK.getInstance().onDestroy(activity);
        // destroySDK follows the SDK's own onDestroy. It may already have run from the exit quit
        // callback.
        CSMasterSDK.getInstance().destroySDK(activity);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        super.onNewIntent(activity, intent);
        Log.d("CSMasterSDK onNewIntent");
        CSMasterSDK.getInstance().onNewIntent(activity, intent);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(activity, requestCode, resultCode, data);
        Log.d("CSMasterSDK onActivityResult");
        CSMasterSDK.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onStop(Activity activity) {
        super.onStop(activity);
        Log.d("CSMasterSDK onStop");
        CSMasterSDK.getInstance().onStop(activity);
    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        super.onWindowFocusChanged(activity, hasFocus);
        Log.d("CSMasterSDK onWindowFocusChanged");
        // Only the focus flag reaches the SDK; the activity is not forwarded.
        CSMasterSDK.getInstance().onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
        Log.d("CSMasterSDK onRequestPermissionsResult");
        CSMasterSDK.getInstance().onRequestPermissionsResult(activity, requestCode, permissions, grantResults);

    }
    @Override
    public String hasUserCenter() {
        // Returns "9377" when the SDK has a user center and an empty string otherwise.
        return CSMasterSDK.getInstance().hadUserCenter()?"9377":"";
    }

}
