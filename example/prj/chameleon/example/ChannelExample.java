/*
 * Drives one whole session through M9377ChannelAPI inside Robolectric and prints every callback it
 * gets. It builds an activity, reads productCode from the SDK config and starts a server for that
 * code. It points both the login HTTP layer and the ad reporter at that server through system
 * properties. The channel then runs init, login, three role uploads, buy, player info and user
 * center, and a separate demo login follows. The main looper runs until that login answers and the
 * reports arrive, and only then does the session log out, exit, destroy and print the reports.
 */
package prj.chameleon.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.cs.master.callback.CSMasterCallBack;
import com.cs.master.entity.CSMasterErrorInfo;
import com.cs.master.entity.user.CSMasterGotUserInfo;
import com.cs.master.http.CSMasterAsyTask;
import com.cs.master.utils.ConfigUtil;
import com.lib.csmaster.utils.LoginUtil;
import com.quicksdk.User;
import com.sylaro.adplus.logic.Constant;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import prj.chameleon.channelapi.IDispatcherCb;
import prj.chameleon.entity.PayParam;
import prj.chameleon.entity.UserInfo;
import prj.chameleon.entity.UserUploadParam;
import prj.chameleon.m9377.M9377ChannelAPI;
import standin.StandInServer;

/**
 * The start: plays the game and the channel framework around M9377ChannelAPI, under Robolectric.
 * Run with: mvn -q test -Dtest=ChannelExample [-Daccount=... -Drole=... -Damount=cents]
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelExample {
    /**
     * Each value can be overridden with a -D option on the command line.
     */
    private final String account = System.getProperty("account", "player1");
    private final String role = System.getProperty("role", "Knight");
    /**
     * Integer.getInteger falls back to 600 when the amount property is missing or is not a number.
     */
    private final int amount = Integer.getInteger("amount", 600);

    @Test
    public void run() throws Exception {
        // setup() takes the activity through create, start and resume, so it can host the
        // channel's views before any channel call.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String productCode = (String) ConfigUtil.loadConfig(activity, new String[]{"productCode"}).getSdkConfigMap().get("productCode");
        StandInServer server = new StandInServer(productCode);
        // Both server properties are set before the first channel call, so every request from then
        // on goes to this server and not to a default one.
        System.setProperty(CSMasterAsyTask.SERVER_SETTING, server.url());
        System.setProperty(Constant.SERVER_SETTING, server.url());
        // Seeds the platform user before login. For example, account player1 gives uid
        // uid-player1, name player1 and token token-player1.
        User.getInstance().setAccount("uid-" + account, account, "token-" + account);

        final M9377ChannelAPI channel = new M9377ChannelAPI();
        channel.setConfigJson(new JSONObject().put("RATE", 10));
        channel.initCfg();
        channel.onCreate(activity);
        channel.init(activity, false, print("init"));
        // The third argument only prints when the account listener reports a logout.
        channel.login(activity, new IDispatcherCb() {
            @Override
            public void onFinished(int code, JSONObject data) {
                print("login").onFinished(code, data);
                // Only a successful login (code 0) fills the channel's userInfo from the returned
                // uid, name and sessionID. On any other code the userInfo is left as it was.
                if (code == 0) {
                    channel.userInfo = new UserInfo();
                    channel.userInfo.uid = data.optString("uid");
                    channel.userInfo.name = data.optString("name");
                    channel.userInfo.sessionID = data.optString("sessionID");
                }
            }
        }, () -> System.out.println("account listener -> onAccountLogout"));

        // Uploads action types 1, 2 and 3 in order, with the role level equal to the action. After
        // each upload it prints what the platform User last recorded for it.
        for (int action = 1; action <= 3; action++) {
            UserUploadParam param = new UserUploadParam();
            param.actionType = action;
            param.roleId = "r-" + role;
            param.roleName = role;
            param.roleLevel = action;
            param.serverId = "s1";
            param.serverName = "Server 1";
            param.partyName = "Guild";
            param.roleCreateTime = System.currentTimeMillis();
            channel.uploadUserData(activity, param);
            System.out.println("uploadUserData " + action + " -> platform role " + User.getInstance().lastRoleInfo.getGameRoleName()
                    + " level " + User.getInstance().lastRoleInfo.getGameUserLevel() + " isCreate " + User.getInstance().lastIsCreate);
        }

        // realPayMoney takes amount as given, 600 by default. orderId is fixed, so every run sends
        // game-order-1.
        PayParam pay = new PayParam();
        pay.roleId = "r-" + role;
        pay.roleName = role;
        pay.realPayMoney = amount;
        pay.productCount = 60;
        pay.productName = "钻石";
        pay.productID = "gem60";
        pay.serverId = "s1";
        pay.orderId = "game-order-1";
        channel.buy(activity, pay, print("buy"));
        channel.getPlayerInfo(activity, print("getPlayerInfo"));
        // The quotes make an empty answer visible in the output.
        System.out.println("hasUserCenter -> \"" + channel.hasUserCenter() + "\"");
        channel.openUserCenter(activity, print("openUserCenter"));

        // A one-element array lets the anonymous callback set a flag that the waitFor lambda then
        // reads.
        final boolean[] demoAnswered = {false};
        new LoginUtil(activity).login2AppGame("demo-" + account, "secret", new CSMasterCallBack<CSMasterGotUserInfo>() {
            @Override
            public void onSuccess(CSMasterGotUserInfo user) {
                demoAnswered[0] = true;
                System.out.println("demo login -> " + user.getUserName() + " token " + user.getToken() + " register " + user.getRegister());
            }

            @Override
            public void onFailed(CSMasterErrorInfo error) {
                demoAnswered[0] = true;
                System.out.println("demo login -> failed " + error.getErrorCode() + " " + error.getErrorMsg());
            }
        });
        // init, account, active and role reports; the unpaid order sends no pay report.
        waitFor(() -> demoAnswered[0] && server.reports.size() >= 4);

        // Teardown runs only after the wait, so logout and exit come after every report the wait
        // counted.
        channel.logout(activity, print("logout"));
        channel.exit(activity, print("exit"));
        channel.onDestroy(activity);
        System.out.println("ad reports the server received:");
        for (StandInServer.Report report : server.reports) {
            System.out.println("  " + report);
        }
        server.stop();
    }

    /**
     * Builds a callback that prints the call name and the code, and appends the data only when it
     * is not null.
     */
    private static IDispatcherCb print(final String call) {
        return (code, data) -> System.out.println(call + " -> code " + code + (data == null ? "" : " " + data));
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 500 passes of about 20 ms each, so roughly ten seconds. Each pass idles the main
        // looper so that callbacks posted from background threads get to run. On timeout the loop
        // just ends and does not fail.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One more idle after the loop runs anything posted after the condition became true.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
