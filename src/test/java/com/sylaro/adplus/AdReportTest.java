/*
 * Tests the ad-reporting path from end to end. It checks that device ids are gathered at startup
 * and that each QuickAdUtil and ADP call reaches StandInServer with signMatches set and the
 * expected fields. It also checks how network type and a refused phone permission change the
 * report, and how createLinkString joins parameters. Every test runs on a channel started by
 * ChannelTestBase and reads reports back through report(), which polls the server's list while
 * idling the main looper.
 */
package com.sylaro.adplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.lib.csmaster.sdk.QuickAdUtil;
import com.sylaro.adplus.logic.ApiRequestUtil;
import com.sylaro.adplus.logic.Constant;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.HashMap;

import prj.chameleon.m9377.ChannelTestBase;
import standin.StandInServer;

public class AdReportTest extends ChannelTestBase {

    @Test
    public void appStartFillsDeviceIds() {
        // MdidSdkHelper.supplier is set by InitSdk, so these equalities hold only if startup
        // called it and copied the supplier's ids into Constant.
        assertFalse(Constant.OAID.isEmpty());
        assertEquals(MdidSdkHelper.supplier.getOAID(), Constant.OAID);
        assertEquals(MdidSdkHelper.supplier.getVAID(), Constant.VAID);
        assertEquals(MdidSdkHelper.supplier.getAAID(), Constant.AAID);
    }

    @Test
    public void eachReportReachesServerEncryptedAndSigned() throws Exception {
        // The server is static and keeps reports across tests, so a nanoTime suffix keeps this uid
        // unique; report() matches on user_id, so reports from earlier tests cannot satisfy the
        // lookup.
        String uid = "ad" + System.nanoTime();
        QuickAdUtil.account(uid, "name");
        QuickAdUtil.role(uid, "name", "r1", "Mage", "s1", "7", "2", "90");
        QuickAdUtil.pay(uid, "name", "r1", "o1", "g1", "Gem", 6.5f, "CNY");
        QuickAdUtil.active(uid, "name", "r1");
        ADP.getInstance().setEvent(uid, "name", "r1", "tutorial", "{\"step\":3}");
        // Each row is {api, field, expected value}. For example, the role row checks that the
        // sixth argument of QuickAdUtil.role, "7", arrives as role_level, and the pay row checks
        // that 6.5f arrives as "6.5".
        String[][] fields = {{"account", "user_name", "name"}, {"role", "role_level", "7"}, {"pay", "amount", "6.5"},
                {"active", "role_id", "r1"}, {"event", "event_params", "{\"step\":3}"}};
        for (String[] field : fields) {
            StandInServer.Report report = report(field[0], uid);
            assertTrue(field[0], report.signMatches);
            assertEquals(field[2], report.data.getString(field[1]));
            // Every report must carry the product code the server was built with in
            // ChannelTestBase, and the oaid read at startup.
            assertEquals("79341236087513", report.data.getString("productCode"));
            assertEquals(Constant.OAID, report.data.getString("oaid"));
        }
        // The init report has no user, so it is looked up with an empty uid; optString gives ""
        // for a missing user_id, so a report without one matches.
        assertTrue(report("init", "").signMatches);
    }

    @Test
    public void connectivityChangeShowsInNextReport() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The ConnectivityManager shadow makes the active network a connected Wi-Fi network before
        // the change is broadcast.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        String uid = "net" + System.nanoTime();
        // The broadcast is delivered on the main looper, so idling it lets registered receivers
        // see the new network before active() builds its report.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        QuickAdUtil.active(uid, "name", "0");
        assertEquals("wifi", report("active", uid).data.getString("net_type"));
    }

    @Test
    public void refusedPhoneIdsLeaveOtherDeviceFields() throws Exception {
        // With READ_PHONE_STATE refused through the TelephonyManager shadow, the report is still
        // sent: imsi falls back to "0", and the screen and android_id fields stay present.
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
        String uid = "perm" + System.nanoTime();
        QuickAdUtil.active(uid, "name", "0");
        JSONObject data = report("active", uid).data;
        assertEquals("0", data.getString("imsi"));
        assertTrue(data.has("screen_width"));
        assertTrue(data.has("android_id"));
    }

    @Test
    public void linkStringSortsKeysAndEmptiesNulls() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("b", 2);
        params.put("a", "1");
        params.put("c", null);
        // The keys come out sorted whatever the HashMap order, joined as key=value with '&', and a
        // null value is written as empty: {b:2, a:"1", c:null} gives "a=1&b=2&c=".
        assertEquals("a=1&b=2&c=", ApiRequestUtil.createLinkString(params));
    }
}
