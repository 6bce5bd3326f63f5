/*
 * JUnit rule and static helpers for the app's tests. before() starts a StandInServer on the host
 * and port of the server_address setting and keeps it in current, which the static helpers read.
 * after() stops that server and clears static app state. The helpers hold seed users in the
 * account SDK, press buttons on login pages, and drive Robolectric's main looper while real server
 * threads answer.
 */
package com.baidu.hui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import com.alibaba.fastjson.JSONObject;
import com.baidu.hui.data.DataManager;
import com.baidu.hui.util.AppDatabaseHelper;
import com.baidu.sapi2.SapiAccount;
import com.baidu.sapi2.SapiAccountManager;
import com.baidu.sapi2.SapiWebView;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;
import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import server.StandInServer;

/** Starts the stand-in API server on the address the app's setting names, fresh for each test. */
public class StandInServerRule extends ExternalResource {

    public StandInServer server;
    /**
     * Static so the static helpers can reach the running server; it points to the server started
     * last and is only meaningful between before() and after().
     */
    private static StandInServer current;

    @Override
    protected void before() throws Throwable {
        // Turns off HTTP keep-alive so that no pooled connection to a server stopped after an
        // earlier test is reused against the new one on the same port.
        System.setProperty("http.keepAlive", "false");
        String address = RuntimeEnvironment.getApplication().getString(R.string.server_address);
        // Splits at the last colon: "host:8080" gives host "host" and port 8080. A setting without
        // a colon makes substring throw.
        int colon = address.lastIndexOf(':');
        server = StandInServer.start(address.substring(0, colon), Integer.parseInt(address.substring(colon + 1)));
        current = server;
    }

    /** Holds the seed user with this uid in the sign-in stand-in, as its passport would; the app's login then signs it in. */
    public static SapiAccount holdSeedUser(long uid) {
        // Looks through the server's "users" array; the first entry whose uid matches has its uid,
        // names and bduss copied as strings.
        for (Object o : current.getApi().getData().getJSONArray("users")) {
            JSONObject user = (JSONObject) o;
            if (user.getLongValue("uid") == uid) {
                SapiAccount account = new SapiAccount();
                account.uid = user.getString("uid");
                account.username = user.getString("username");
                account.displayname = user.getString("displayname");
                account.bduss = user.getString("bduss");
                SapiAccountManager.getInstance().setLoginAccount(account);
                return account;
            }
        }
        // Reached when no seed user has this uid, so a wrong uid fails the test at once.
        throw new IllegalArgumentException("no seed user " + uid);
    }

    @Override
    protected void after() {
        server.stop();
        // The app's process-wide stores would outlive the test: the next test's App starts afresh.
        ReflectionHelpers.setStaticField(AppDatabaseHelper.class, "daoSession", null);
        ReflectionHelpers.setStaticField(DataManager.class, "instance", null);
    }

    /** Lets a login screen's stand-in page load, then presses the page's button with this label and runs what it posts. */
    public static void press(Activity page, String label) {
        press(page.findViewById(R.id.sapi_webview), label);
    }

    /** Signs the seed user with this uid in through the account SDK's login page, where the app reads its session. */
    public static void signInSeedUser(long uid) {
        holdSeedUser(uid);
        SapiWebView page = new SapiWebView(RuntimeEnvironment.getApplication(), null);
        // There is no activity here, so the web view itself goes to the private press. Loading the
        // login page and pressing 登录 makes the SDK sign in the held account.
        page.loadLogin();
        press(page, "登录");
    }

    private static void press(View page, String label) {
        // Idling first lets the page finish loading so the button exists; otherwise button()
        // returns null and the click throws. Idling afterwards runs whatever the click posted.
        shadowOf(Looper.getMainLooper()).idle();
        button(page, label).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The stand-in login page's button with this label, or null while the page shows none. */
    public static View button(View page, String label) {
        ArrayList<View> buttons = new ArrayList<>();
        page.findViewsWithText(buttons, label, View.FIND_VIEWS_WITH_TEXT);
        return buttons.isEmpty() ? null : buttons.get(0);
    }

    /**
     * Lets time pass on the main looper, 20 ms a round, while the server answers, until the condition
     * holds (10 s at most): the lists show their pages through delayed updates.
     */
    public static boolean await(BooleanSupplier condition) {
        // At most 500 rounds of 20 ms, which is 10 s. Each round sleeps 20 ms of real time so
        // server threads can answer, then moves the looper clock 20 ms so delayed posts fire. The
        // condition is checked once more after the loop ends.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            LockSupport.parkNanos(20_000_000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        return condition.getAsBoolean();
    }

    /** Runs the paused main looper while the Volley threads answer, until the condition holds (10 s at most). */
    public static boolean idleUntil(BooleanSupplier condition) {
        // Unlike await, this never advances the looper clock and runs only tasks already due; the
        // 10 s limit is wall-clock time. An interrupt ends the wait with false.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }
}
