package com.belvemex.yacintv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.belvemex.yacintv.constants.SharedPrefManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import host.StubServer;

/** Runs the app's screens against the stand-in server, which serves stubs/ unless a test says otherwise. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {
    final SharedPrefManager prefs = new SharedPrefManager(RuntimeEnvironment.getApplication());

    @Before
    public void serveStubs() throws Exception {
        StubServer.start();
        StubServer.root = Paths.get(System.getProperty("stubs.data", "stubs"));
        config("admob", "false");
    }

    /** Lets the responses still on their way arrive before the next test changes the config. */
    @After
    public void drain() throws InterruptedException {
        idle(500);
    }

    static void idle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        settle(() -> System.currentTimeMillis() > end);
    }

    /** What the splash reads from stubs/config.json, with the given network and activate_ads. */
    static void config(String network, String activateAds) throws Exception {
        SplashActivity.network = network;
        SplashActivity.activate_ads = activateAds;
        SplashActivity.int_interval = 3;
        SplashActivity.int_counter = 0;
        SplashActivity.groups_box_active = SplashActivity.groups_matches_active = SplashActivity.groups_news_active = "on";
        SplashActivity.iptv_active = SplashActivity.live_active = "on";
        for (String unit : "admob_ban admob_native admob_int fan_ban fan_native fan_int iron_key iron_ban iron_int max_ban max_native max_int".split(" ")) {
            SplashActivity.class.getField(unit).set(null, unit);
        }
    }

    /** Serves only these files: a path, then its content, for each. */
    static void serve(String... files) throws Exception {
        Path root = Files.createTempDirectory("data");
        for (int i = 0; i < files.length; i += 2) {
            Files.writeString(root.resolve(files[i]), files[i + 1]);
        }
        StubServer.root = root;
    }

    /** Runs the main looper, while network and timer threads work, until done (10 s at most). */
    static void settle(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    /** Clicks the view and lets its zoom animation end. */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Touches the middle of a row, as a finger on the screen would. */
    static void touch(View row) {
        View list = (View) row.getParent();
        float x = row.getX() + row.getWidth() / 2f, y = row.getY() + row.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent nextStarted() throws InterruptedException {
        settle(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
