/*
 * Shared Robolectric fixture for the channel tests. Before each test it points both HTTP clients
 * at one StandInServer through system properties, resets the platform singletons and starts the
 * channel on a fresh Activity. After each test it destroys the channel. Subclasses call login()
 * for a logged-in account, read callbacks from results, and use report() and waitFor() to poll the
 * server for asynchronous reports while pumping the main looper.
 */
package prj.chameleon.m9377;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.cs.master.http.CSMasterAsyTask;
import com.lib.csmaster.sdk.CSMasterApplication;
import com.quicksdk.Payment;
import com.quicksdk.User;
import com.sylaro.adplus.logic.Constant;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import prj.chameleon.channelapi.IDispatcherCb;
import prj.chameleon.entity.UserInfo;
import standin.StandInServer;

/** Starts the channel as the framework does (config, initCfg, onCreate, init) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public abstract class ChannelTestBase {
    /**
     * Static, so one server and its growing report list serve every test in the run; tests tell
     * reports apart by unique uids.
     */
    protected static StandInServer server;
    protected Activity activity;
    protected M9377ChannelAPI channel;
    /**
     * JUnit builds a new instance for each test, so this starts empty; init answers into a
     * separate Results, so its code never appears here.
     */
    protected final Results results = new Results();
    /**
     * Counts calls to the logout listener handed to channel.login; tests read it after a logout or
     * a platform account switch.
     */
    protected int accountLogouts;

    /** Every callback's code and data, in order. */
    public static class Results implements IDispatcherCb {
        public final List<Integer> codes = new ArrayList<Integer>();
        public final List<JSONObject> data = new ArrayList<JSONObject>();

        @Override
        public void onFinished(int code, JSONObject json) {
            codes.add(code);
            data.add(json);
        }
    }

    @Before
    public void startChannel() throws Exception {
        if (server == null) {
            server = new StandInServer("79341236087513");
        }
        // Both properties are set before any channel call, so both request paths target the same
        // server.
        System.setProperty(CSMasterAsyTask.SERVER_SETTING, server.url());
        System.setProperty(Constant.SERVER_SETTING, server.url());
        // Clears singleton state left by earlier tests: no logged-in account, orders left unpaid,
        // and CSMasterApplication.count back to zero.
        User.getInstance().setAccount(null, null, null);
        Payment.getInstance().setPays(false);
        CSMasterApplication.count = 0;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        channel = new M9377ChannelAPI();
        channel.setConfigJson(new JSONObject().put("RATE", 10));
        // initCfg reads the config set just above, so setConfigJson must come first; onCreate then
        // precedes init.
        channel.initCfg();
        channel.onCreate(activity);
        channel.init(activity, false, new Results());
    }

    @After
    public void stopChannel() {
        channel.onDestroy(activity);
    }

    /** Logs in as a new account and hands the user back to the channel, as the framework does. */
    protected String login() {
        String uid = "u" + System.nanoTime();
        User.getInstance().setAccount(uid, uid + "-name", uid + "-token");
        channel.login(activity, results, () -> accountLogouts++);
        // The login answer is the last callback recorded; its uid is stored in a new
        // channel.userInfo, as the framework does after login.
        JSONObject answer = results.data.get(results.data.size() - 1);
        channel.userInfo = new UserInfo();
        channel.userInfo.uid = answer.optString("uid");
        return uid;
    }

    /** The first ad report of that name for that user, waiting for it up to ten seconds. */
    protected static StandInServer.Report report(String api, String uid) throws InterruptedException {
        // A one-element array lets the lambda hand its match out.
        StandInServer.Report[] found = {null};
        waitFor(() -> {
            synchronized (server.reports) {
                for (StandInServer.Report report : server.reports) {
                    // A report must match both the api and user_id; optString gives "" when
                    // user_id is absent, so an empty uid finds reports that have no user.
                    if (report.api.equals(api) && uid.equals(report.data.optString("user_id"))) {
                        found[0] = report;
                    }
                }
            }
            return found[0] != null;
        });
        // If nothing arrives within the wait, this returns null, and a caller that reads .data
        // fails with a NullPointerException rather than an assertion.
        return found[0];
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 500 rounds with a 20 ms sleep make the ten-second cap, and each round idles the main
        // looper so posted callbacks run; on timeout the method just returns, leaving the check to
        // the caller.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
