/*
 * Sends ad reports through ADP, but only when the static flag quick_ad_open is set. initMSA sets
 * that flag from the config entry "quitckad_open" and must run first, at application start. Until
 * it does, every other method here does nothing.
 */
package com.lib.csmaster.sdk;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.cs.master.entity.CSMasterSDKConfigInfo;
import com.cs.master.utils.LogUtil;
import com.sylaro.adplus.ADP;

public class QuickAdUtil {
    /**
     * Stays false when the config entry is missing, empty or anything other than "1", which keeps
     * every report off.
     */
    private static boolean quick_ad_open = false;
    //msa
    public static void initMSA(Application application , CSMasterSDKConfigInfo configInfo){
        //配置联运调用的参数
        String is_quick_ad_open = (String) configInfo.getSdkConfigMap().get("quitckad_open");
        // A missing key gives null from the map, and TextUtils.isEmpty treats null as empty.
        if (!TextUtils.isEmpty(is_quick_ad_open)){
            if ("1".equals(is_quick_ad_open)){
                quick_ad_open = true;
                LogUtil.i("==========quick ad open==========");
                ADP.getInstance().initMSA(application);
            }
        }
    }
    public static void init(Context context , String product_code) {
        if (quick_ad_open){
            ADP.getInstance().init(context , product_code);
        }
    }

    public static void active(String userID, String userName, String roleID) {
        if (quick_ad_open){
            ADP.getInstance().active(userID, userName, roleID);
        }

    }

    public static void account(String uid, String username) {
        if (quick_ad_open){
            ADP.getInstance().account(uid, username);
        }

    }

    public static void role(String uid, String username, String roleId, String roleName, String server, String level, String vip, String balance) {
        if (quick_ad_open){
            ADP.getInstance().role(uid, username, roleId, roleName, server, level, vip, balance);
        }

    }

    public static void pay(String uid, String username, String roleId, String orderNo, String goodsId, String goodsName, float amount, String currency) {
        if (quick_ad_open){
            ADP.getInstance().pay(uid, username, roleId, orderNo, goodsId, goodsName, amount, currency);
        }

    }

    public static void exit() {
        if (quick_ad_open){
            ADP.getInstance().exit();
        }
        
    }


}
