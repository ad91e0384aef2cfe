/* Stand-in for the base SDK com.cs.master (an outside sign-in and billing service): plain, called members only. */
package com.cs.master.utils;

import android.content.Context;

import com.cs.master.entity.CSMasterSDKConfigInfo;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/** Reads the channel config, the properties file {@value #CONFIG_FILE} in the app's assets. */
public class ConfigUtil {
    public static final String CONFIG_FILE = "csmaster_config.properties";

    /** The given keys and their values; a key the file lacks is left out. */
    public static CSMasterSDKConfigInfo loadConfig(Context context, String[] keys) {
        Properties config = read(context);
        CSMasterSDKConfigInfo info = new CSMasterSDKConfigInfo();
        for (String key : keys) {
            if (config.getProperty(key) != null) {
                info.getSdkConfigMap().put(key, config.getProperty(key));
            }
        }
        return info;
    }

    public static String getAppgameAppId(Context context) {
        return read(context).getProperty("APPGAME_APPID", "");
    }

    private static Properties read(Context context) {
        Properties config = new Properties();
        try (InputStreamReader reader = new InputStreamReader(context.getAssets().open(CONFIG_FILE), StandardCharsets.UTF_8)) {
            config.load(reader);
        } catch (IOException e) {
            LogUtil.e("config not read: " + e);
        }
        return config;
    }
}
