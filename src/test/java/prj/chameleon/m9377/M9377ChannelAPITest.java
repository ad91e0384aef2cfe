/*
 * Exercises M9377ChannelAPI through the ChannelTestBase fixture: config reading, init and login
 * answers, account switching and logout, role upload by action type, ordering and payment, player
 * age info, user center and exit, and lifecycle forwarding. Tests drive the platform side through
 * hooks such as User.setAccount, switchAccount and Payment.setPays. They then check the callback
 * codes in results, the last role or order the platform recorded, and the ad reports on the
 * server.
 */
package prj.chameleon.m9377;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.util.Base64;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.cs.master.api.CSMasterBaseSDK;
import com.cs.master.entity.pay.CSMasterCpPayInfo;
import com.cs.master.entity.user.CSMasterCpUserInfo;
import com.lib.csmaster.sdk.CSMasterSDK;
import com.quicksdk.Payment;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

import org.json.JSONObject;
import org.junit.Test;

import java.util.Arrays;

import prj.chameleon.entity.PayParam;
import prj.chameleon.entity.UserUploadParam;
import standin.StandInServer;

public class M9377ChannelAPITest extends ChannelTestBase {

    @Test
    public void initCfgReadsRateWithDefaultTen() throws Exception {
        // The fixture configured RATE 10. Setting 7 and calling initCfg again shows the rate is
        // re-read and held as a string, and an empty config falls back to "10".
        assertEquals("10", channel.config.rate);
        channel.setConfigJson(new JSONObject().put("RATE", 7));
        channel.initCfg();
        assertEquals("7", channel.config.rate);
        channel.setConfigJson(new JSONObject());
        channel.initCfg();
        assertEquals("10", channel.config.rate);
    }

    @Test
    public void initAnswersZero() {
        Results init = new Results();
        channel.init(activity, false, init);
        // init answers exactly once, with code 0.
        assertEquals(Arrays.asList(0), init.codes);
    }

    @Test
    public void loginAnswersUserAndSessionAndReportsNewUser() throws Exception {
        String uid = login();
        assertEquals(Arrays.asList(0), results.codes);
        JSONObject answer = results.data.get(0);
        // Both uid and name in the answer are the account name (uid + "-name"), not the platform
        // uid.
        assertEquals(uid + "-name", answer.getString("uid"));
        assertEquals(uid + "-name", answer.getString("name"));
        // sessionID is URL-safe Base64 of the token, '#' and digits, so a token "u5-token" decodes
        // to something like "u5-token#42".
        String session = new String(Base64.decode(answer.getString("sessionID"), Base64.URL_SAFE));
        assertTrue(session, session.matches(uid + "-token#\\d+"));
        // In CSMasterBaseSDK, onGotUserInfo marks a uid as registering the first time it sees it,
        // so a first login sends an account report and also an active report with role_id "0".
        assertTrue(report("account", uid).signMatches);
        assertEquals("0", report("active", uid).data.getString("role_id"));
    }

    @Test
    public void cancelledLoginAnswersFour() {
        // The fixture cleared the account, so login has no user and answers 4.
        channel.login(activity, results, () -> accountLogouts++);
        assertEquals(Arrays.asList(4), results.codes);
    }

    @Test
    public void loginAfterFailedInitAnswersFour() {
        // Re-initialising Sdk with empty values makes init fail, so login answers 4 even though an
        // account is set.
        Sdk.getInstance().init(activity, "", "");
        User.getInstance().setAccount("u1", "n1", "t1");
        channel.login(activity, results, () -> accountLogouts++);
        assertEquals(Arrays.asList(4), results.codes);
    }

    @Test
    public void platformSwitchLogsOutThenAnswersNewAccountAndSkipsNextLogin() throws Exception {
        login();
        // A platform-side switch calls the logout listener once, then answers a second login with
        // code 0 and the new name. The next channel.login is absorbed without a callback, so the
        // size stays 2, and only the one after answers again.
        User.getInstance().switchAccount("u2", "second", "t2");
        assertEquals(1, accountLogouts);
        assertEquals(Arrays.asList(0, 0), results.codes);
        assertEquals("second", results.data.get(1).getString("name"));
        channel.login(activity, results, () -> accountLogouts++);
        assertEquals(2, results.codes.size());
        channel.login(activity, results, () -> accountLogouts++);
        assertEquals(3, results.codes.size());
    }

    @Test
    public void logoutReachesAccountListener() {
        login();
        // logout reaches the listener that was handed to login.
        channel.logout(activity, results);
        assertEquals(1, accountLogouts);
    }

    @Test
    public void roleDataReachesPlatformByAction() throws Exception {
        String uid = login();
        UserUploadParam param = new UserUploadParam();
        param.roleId = "r9";
        param.roleName = "Mage";
        param.roleLevel = 12;
        param.vipLevel = 3;
        param.serverId = "s2";
        param.serverName = "Two";
        param.roleCreateTime = 1234567L;
        // actionType 1 uploads the role without the create flag. The create time 1234567 is
        // divided by 1000, dropping the remainder, to give "1234", and an unset balance is sent as
        // "0".
        param.actionType = 1;
        channel.uploadUserData(activity, param);
        GameRoleInfo role = User.getInstance().lastRoleInfo;
        assertFalse(User.getInstance().lastIsCreate);
        assertEquals(Arrays.asList("s2", "Two", "Mage", "r9", "12", "3", "0", "1234"), Arrays.asList(role.getServerID(),
                role.getServerName(), role.getGameRoleName(), role.getGameRoleID(), role.getGameUserLevel(),
                role.getVipLevel(), role.getGameBalance(), role.getRoleCreateTime()));
        assertEquals("Mage", report("role", uid).data.getString("role_name"));
        // actionType 2 marks role creation and passes the balance through.
        param.actionType = 2;
        param.balance = "50";
        channel.uploadUserData(activity, param);
        assertTrue(User.getInstance().lastIsCreate);
        assertEquals("50", User.getInstance().lastRoleInfo.getGameBalance());
        // actionType 3 forwards the new level.
        param.actionType = 3;
        param.roleLevel = 13;
        channel.uploadUserData(activity, param);
        assertFalse(User.getInstance().lastIsCreate);
        assertEquals("13", User.getInstance().lastRoleInfo.getGameUserLevel());
        // actionType 4 is not forwarded, so the last role still shows level 13.
        param.actionType = 4;
        param.roleLevel = 14;
        channel.uploadUserData(activity, param);
        assertEquals("13", User.getInstance().lastRoleInfo.getGameUserLevel());
    }

    /**
     * Logs in, uploads role r1 with action 1 so the order has a role, then buys 60 of gem60 with
     * realPayMoney 650, answering into results.
     */
    private String buyAfterRole() {
        String uid = login();
        UserUploadParam role = new UserUploadParam();
        role.actionType = 1;
        role.roleId = "r1";
        role.serverName = "One";
        channel.uploadUserData(activity, role);
        PayParam pay = new PayParam();
        pay.roleId = "r1";
        pay.realPayMoney = 650;
        pay.productCount = 60;
        pay.productName = "钻石";
        pay.productID = "gem60";
        pay.orderId = "game-1";
        channel.buy(activity, pay, results);
        return uid;
    }

    @Test
    public void unpaidOrderAnswersElevenWithOrderAtPlatform() {
        buyAfterRole();
        // Code 0 comes from login, then 11 because the fixture left Payment unpaid.
        assertEquals(Arrays.asList(0, 11), results.codes);
        OrderInfo order = Payment.getInstance().lastOrder;
        // realPayMoney 650 reaches the platform as 6.0, so the fractional part is dropped on the
        // buy path.
        assertEquals(6.0, order.getAmount(), 0);
        assertEquals(60, order.getCount());
        assertEquals("钻石", order.getGoodsName());
        assertEquals("gem60", order.getGoodsID());
        assertEquals("1001", order.getExtrasParams());
        // The cp order id comes from onGotOrderInfo, which starts it with the channel string it is
        // given.
        assertTrue(order.getCpOrderID().startsWith("quick"));
        CSMasterCpPayInfo priced = new CSMasterCpPayInfo();
        priced.setAmount("6.50");
        priced.setCpUserInfo(new CSMasterCpUserInfo.Builder().build());
        // An amount of "6.50" sent straight through CSMasterSDK reaches Payment with its decimal
        // kept, as 6.5.
        CSMasterSDK.getInstance().doPayBySDK(activity, priced, null);
        assertEquals(6.5, Payment.getInstance().lastOrder.getAmount(), 0);
    }

    @Test
    public void paidOrderAnswersZeroAndReportsPay() throws Exception {
        // With setPays(true) the platform pays, so buy answers 0 and a pay report is sent for role
        // r1 at the order's 6.0 amount.
        Payment.getInstance().setPays(true);
        String uid = buyAfterRole();
        assertEquals(Arrays.asList(0, 0), results.codes);
        StandInServer.Report report = report("pay", uid);
        assertTrue(report.toString(), report.signMatches);
        JSONObject pay = report.data;
        assertTrue(pay.getString("order_id").startsWith("QK"));
        assertEquals("r1", pay.getString("role_id"));
        assertEquals(6.0, pay.getDouble("amount"), 0);
        assertEquals("gem60", pay.getString("goods_id"));
    }

    @Test
    public void playerInfoAnswersAgeRules() throws Exception {
        int[] ages = {0, 17, 18};
        // Age 0 is answered as 18 and adult, 17 as not adult, and 18 as adult; real-name
        // authentication is always "true", and getPlayerInfo answers code 41.
        String[][] expected = {{"18", "true"}, {"17", "false"}, {"18", "true"}};
        for (int i = 0; i < ages.length; i++) {
            // Each round uses a fresh uid, so setAge and the login's new-user flag do not carry
            // over between rounds.
            String uid = "age" + System.nanoTime();
            CSMasterBaseSDK.setAge(uid, ages[i]);
            User.getInstance().setAccount(uid, uid, "t");
            channel.login(activity, results, () -> accountLogouts++);
            Results info = new Results();
            channel.getPlayerInfo(activity, info);
            assertEquals(Arrays.asList(41), info.codes);
            assertEquals(expected[i][0], info.data.get(0).getString("age"));
            assertEquals(expected[i][1], info.data.get(0).getString("is_adult"));
            assertEquals("true", info.data.get(0).getString("real_name_authentication"));
        }
    }

    @Test
    public void userCenterOpensOnlyAfterLoginAndExitDestroysSdk() throws Exception {
        // The expected codes 4, 0, 0, 4 come from a user center call before login (no user), then
        // login, then a user center call after login, then a call after exit.
        assertEquals("9377", channel.hasUserCenter());
        channel.openUserCenter(activity, results);
        login();
        channel.openUserCenter(activity, results);
        Results exit = new Results();
        // exit answers 25 with content 32 and destroys the SDK's user, so the user center refuses
        // again afterwards.
        channel.exit(activity, exit);
        assertEquals(Arrays.asList(25), exit.codes);
        assertEquals(32, exit.data.get(0).getInt("content"));
        channel.openUserCenter(activity, results);
        assertEquals(Arrays.asList(4, 0, 0, 4), results.codes);
    }

    @Test
    public void lifecycleReachesPlatformAndDestroyEndsAdSdk() {
        // Clears the lifecycle calls recorded during fixture startup, so only this test's calls
        // remain.
        Sdk.getInstance().lifecycle.clear();
        channel.onStart(activity);
        channel.onResume(activity);
        channel.onPause(activity);
        channel.onStop(activity);
        channel.onRestart(activity);
        channel.onNewIntent(activity, new Intent());
        channel.onActivityResult(activity, 1, 0, null);
        channel.onWindowFocusChanged(activity, true);
        channel.onRequestPermissionsResult(activity, 1, new String[0], new int[0]);
        channel.onDestroy(activity);
        // onWindowFocusChanged and onRequestPermissionsResult are absent from the expected list,
        // so they do not reach Sdk's lifecycle record.
        assertEquals(Arrays.asList("onStart", "onResume", "onPause", "onStop", "onRestart", "onNewIntent",
                "onActivityResult", "onDestroy"), Sdk.getInstance().lifecycle);
        // onDestroy shuts down the id supplier and unregisters NetworkReceiver from the
        // application.
        assertFalse(MdidSdkHelper.supplier.isSupported());
        assertNull(org.robolectric.Shadows.shadowOf(activity.getApplication()).getRegisteredReceivers().stream()
                .filter(r -> r.getBroadcastReceiver() instanceof com.sylaro.adplus.logic.NetworkReceiver).findFirst().orElse(null));
    }
}
