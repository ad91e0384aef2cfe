/* Stand-in for the base SDK com.cs.master (an outside sign-in and billing service): plain, called members only. */
package com.cs.master.http;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.cs.master.callback.CSMasterHttpCallBack;
import com.cs.master.utils.LogUtil;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Posts a form off the main thread and answers on it. When the system property {@value #SERVER_SETTING}
 * names a server (such as http://127.0.0.1:8080), each request goes there, its path and query kept.
 */
public class CSMasterAsyTask {
    public static final String SERVER_SETTING = "csmaster.server";

    public static CSMasterAsyTask newInstance() {
        return new CSMasterAsyTask();
    }

    public void doPost(final String url, final Map<String, Object> params, final CSMasterHttpCallBack callBack) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String response = post(url, params);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onResponse(response);
                        }
                    });
                } catch (Exception e) {
                    LogUtil.e("post " + url + " failed: " + e);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onCancel();
                        }
                    });
                }
            }
        }).start();
    }

    private static String post(String url, Map<String, Object> params) throws Exception {
        URL target = new URL(url);
        String server = System.getProperty(SERVER_SETTING);
        if (!TextUtils.isEmpty(server)) {
            target = new URL(server + target.getFile());
        }
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, Object> param : params.entrySet()) {
            form.append(form.length() == 0 ? "" : "&").append(param.getKey()).append('=').append(param.getValue());
        }
        HttpURLConnection connection = (HttpURLConnection) target.openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new IllegalStateException("HTTP " + connection.getResponseCode());
        }
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }
}
