/*
 * Runs LoginUtil.login2AppGame against HTTP servers. demoLogin clears both result fields, starts a
 * login and waits until the callback fills one of them. The tests check that two fresh accounts
 * get distinct users and tokens, and that having no network gives only a toast. A final test uses
 * its own server whose login replies are swapped between attempts; every failure there is reported
 * as -100103.
 */
package com.lib.csmaster.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.cs.master.callback.CSMasterCallBack;
import com.cs.master.entity.CSMasterErrorInfo;
import com.cs.master.entity.user.CSMasterGotUserInfo;
import com.cs.master.http.CSMasterAsyTask;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import prj.chameleon.m9377.ChannelTestBase;

public class LoginUtilTest extends ChannelTestBase {
    private CSMasterGotUserInfo user;
    private CSMasterErrorInfo error;

    private void demoLogin(String username, String password) throws InterruptedException {
        // Clearing both fields keeps a result from an earlier login from ending the wait early.
        user = null;
        error = null;
        new LoginUtil(activity).login2AppGame(username, password, new CSMasterCallBack<CSMasterGotUserInfo>() {
            @Override
            public void onSuccess(CSMasterGotUserInfo result) {
                user = result;
            }

            @Override
            public void onFailed(CSMasterErrorInfo errorInfo) {
                error = errorInfo;
            }
        });
        waitFor(() -> user != null || error != null);
    }

    @Test
    public void twoAccountsEachGetTheirOwnUser() throws Exception {
        // The nanoTime suffix makes the names new on each run, and the test expects the first
        // account to come back as registered.
        String alice = "alice" + System.nanoTime();
        demoLogin(alice, "pw1");
        CSMasterGotUserInfo first = user;
        demoLogin("bob" + System.nanoTime(), "pw2");
        assertEquals(alice, first.getUserName());
        assertTrue(user.getUserName().startsWith("bob"));
        assertNotEquals(first.getToken(), user.getToken());
        assertTrue(first.getRegister());
    }

    @Test
    public void noNetworkShowsToastAndSendsNothing() throws Exception {
        // Without an active network the login stops before sending anything. The null callback
        // never gets used, and no dialog appears.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        new LoginUtil(activity).login2AppGame("carol", "pw", null);
        assertEquals("没有网络,请检查网络设置", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void badLoginReplyOrUnreachableVerifyFails() throws Exception {
        // The array element lets the handler read a reply that the test swaps between logins.
        String[] loginReply = {"not json"};
        // Port 0 lets the system pick a free port on the loopback address.
        HttpServer broken = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        broken.createContext("/login.php", exchange -> {
            byte[] body = loginReply[0].getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        // The verify endpoint closes without sending a response, so any login that gets as far as
        // verifying still fails.
        broken.createContext("/api/login/verify", exchange -> exchange.close());
        broken.start();
        System.setProperty(CSMasterAsyTask.SERVER_SETTING, "http://127.0.0.1:" + broken.getAddress().getPort());
        try {
            demoLogin("dave", "pw");
            // A non-JSON reply, a status 1 reply and a valid status 0 reply followed by a failed
            // verify all end with error code -100103.
            assertEquals(-100103, error.getErrorCode());
            loginReply[0] = "{\"status\":\"1\",\"msg\":\"用户名或密码错误\"}";
            demoLogin("dave", "wrong");
            assertEquals(-100103, error.getErrorCode());
            loginReply[0] = "{\"status\":\"0\",\"uid\":\"1\",\"username\":\"dave\",\"token\":\"t\"}";
            demoLogin("dave", "pw");
            assertEquals(-100103, error.getErrorCode());
        } finally {
            broken.stop(0);
        }
    }
}
