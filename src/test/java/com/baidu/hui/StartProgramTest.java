/*
 * Drives the app the way Android would. launch resolves the launcher intent through the manifest
 * and builds RouterActivity, and follow then builds every activity that has been started until
 * none is pending. The test checks what a first run starts, lets the splash time out and leaves
 * the welcome pager from its last page. It then waits for the home list to fill from the server
 * and compares the visible texts with the first item of the server's data. The qualifiers fix a
 * 360×640 dp screen at xhdpi (2 pixels per dp).
 */
package com.baidu.hui;

import static com.baidu.hui.StandInServerRule.idleUntil;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import com.baidu.hui.activity.AdvertisementActivity;
import com.baidu.hui.activity.MainActivity;
import com.baidu.hui.activity.RouterActivity;
import com.baidu.hui.activity.WelcomeActivity;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The program's start (README: mvn -B test -Dtest=StartProgramTest): the stand-in server, then the
 * launcher intent into RouterActivity and every activity it leads to, as Android would build them.
 * A first run passes the splash and the welcome guide; it prints what the home screen shows
 * ("SCREEN: " lines) and saves target/first-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartProgramTest {
    @Rule public StandInServerRule server = new StandInServerRule();

    /** Starts the activity that the manifest names for the intent, then those that follow from it. */
    public static List<Activity> launch(Intent intent) throws Exception {
        // resolveActivity returns null for an intent the manifest does not match, and that null
        // throws here before the assertion runs.
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo;
        assertEquals(RouterActivity.class.getName(), info.name);
        Robolectric.buildActivity(RouterActivity.class, intent.setClassName(info.packageName, info.name)).setup();
        return follow();
    }

    /** Builds each activity started since the last call (and those they start), in start order. */
    public static List<Activity> follow() throws Exception {
        List<Activity> started = new ArrayList<>();
        // Each pass empties Robolectric's list of started intents and builds those activities with
        // setup() (create, start, resume). Building them may start more activities, so another
        // pass follows; the method returns when a pass finds nothing.
        for (List<Intent> intents = new ArrayList<>(); ; intents.clear()) {
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                // Inserting at index 0 reverses the order in which getNextStartedActivity hands
                // the intents back.
                intents.add(0, next); // the latest comes first
            }
            if (intents.isEmpty()) {
                return started;
            }
            for (Intent next : intents) {
                // The class comes from the intent's component, so an intent without an explicit
                // component throws here.
                started.add(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get());
            }
        }
    }

    /** The list of the home tab, once it shows deals from the server. */
    public static ListView homeList(Activity main) {
        ListView list = main.findViewById(R.id.listview);
        // Waits until an adapter is set and there are more child rows than header views, which
        // means at least one item row has arrived from the server.
        assertTrue(idleUntil(() -> list.getAdapter() != null && list.getChildCount() > list.getHeaderViewsCount()));
        return list;
    }

    static void texts(View v, List<String> out) {
        // Only text views with visible on-screen area and non-empty text count. The walk is
        // depth-first, so texts come out in view-tree order.
        if (v instanceof TextView && v.getGlobalVisibleRect(new Rect()) && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            texts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    @Test
    public void firstLaunchShowsGuideThenSplashThenHomeList() throws Exception {
        List<Activity> started = launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        // Checked in follow's order: MainActivity first, then WelcomeActivity, then
        // AdvertisementActivity.
        assertEquals(3, started.size());
        Activity main = started.get(0);
        WelcomeActivity welcome = (WelcomeActivity) started.get(1);
        assertTrue(main instanceof MainActivity);
        assertTrue(started.get(2) instanceof AdvertisementActivity);

        // Three seconds of looper time lets the advertisement screen finish on its own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(started.get(2).isFinishing());
        ViewPager pager = welcome.findViewById(R.id.pager);
        // Page index 3 is where the start_shopping view is reached, and clicking it finishes the
        // welcome guide.
        pager.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        welcome.findViewById(R.id.start_shopping).performClick();
        assertTrue(welcome.isFinishing());

        homeList(main);
        View root = main.getWindow().getDecorView();
        List<String> shown = new ArrayList<>();
        texts(root, shown);
        for (String s : shown) {
            System.out.println("SCREEN: " + s);
        }
        // The bitmap takes the decor view's laid-out size and is written losslessly as PNG under
        // target/.
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream("target/first-screen.png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The title of the first entry in the server's "items" array must be among the texts on
        // screen.
        assertTrue(shown.contains(server.server.getApi().getData().getJSONArray("items").getJSONObject(0).getString("title")));
    }
}
