package com.baidu.hui;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.baidu.hui.data.DataManager;
import com.baidu.hui.util.AppDatabaseHelper;
import java.util.function.BooleanSupplier;
import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import server.StandInServer;

/** Starts the stand-in API server on the address the app's setting names, fresh for each test. */
public class StandInServerRule extends ExternalResource {

    public StandInServer server;

    @Override
    protected void before() throws Throwable {
        System.setProperty("http.keepAlive", "false");
        String address = RuntimeEnvironment.getApplication().getString(R.string.server_address);
        int colon = address.lastIndexOf(':');
        server = StandInServer.start(address.substring(0, colon), Integer.parseInt(address.substring(colon + 1)));
    }

    @Override
    protected void after() {
        server.stop();
        // The app's process-wide stores would outlive the test: the next test's App starts afresh.
        ReflectionHelpers.setStaticField(AppDatabaseHelper.class, "daoSession", null);
        ReflectionHelpers.setStaticField(DataManager.class, "instance", null);
    }

    /** Runs the paused main looper while the Volley threads answer, until the condition holds (10 s at most). */
    public static boolean idleUntil(BooleanSupplier condition) {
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
