package com.taldatec.mars24.example;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;

import com.taldatec.mars24.AppTestSupport;
import com.taldatec.mars24.ui.main.MainActivity;
import com.taldatec.mars24.ui.main.SplashActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import standin.MarketServer;

/**
 * Starts the app as a device does, against the stand-in server on its default port: the launcher
 * activity, then each activity it starts, until the main screen shows the home feed. Prints the
 * texts of that screen and saves it as target/start.png. Not part of the test run:
 * `mvn test -Dtest=StartExample`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

    @BeforeClass
    public static void startServer() throws Exception {
        MarketServer.start(8642);
    }

    @AfterClass
    public static void stopServer() {
        MarketServer.stop();
    }

    private static boolean showsHomeFeed(Activity activity) {
        return activity instanceof MainActivity && !((MainActivity) activity).homeFragment.adapter.isEmpty();
    }

    @Test
    public void start() throws Exception {
        // Animations end at once, as with the device's animator duration scale off: under native
        // graphics each frame of a turning spinner is drawn, and the main looper never rests.
        ValueAnimator.class.getMethod("setDurationScale", float.class).invoke(null, 0f);
        Activity activity = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // until the main screen shows the home feed, at most 30 s
        for (int t = 0; t < 30000 && !showsHomeFeed(activity); t += 25) {
            AppTestSupport.run(25);
            if (shadowOf(activity).peekNextStartedActivity() != null) {
                activity = AppTestSupport.startNext(activity);
            }
        }
        assertTrue("the main screen never showed the home feed", showsHomeFeed(activity));
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        for (String text : AppTestSupport.texts(activity.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
        System.out.println("Screenshot: " + AppTestSupport.screenshot(activity, "start").getAbsolutePath());
    }
}
