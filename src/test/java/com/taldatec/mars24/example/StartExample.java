package com.taldatec.mars24.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.taldatec.mars24.AppTestSupport;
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
 * activity, then each activity it starts. Prints the texts of the last screen and saves it as
 * target/start.png. Not part of the test run: `mvn test -Dtest=StartExample`.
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

    @Test
    public void start() throws Exception {
        Activity activity = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        for (int i = 0; i < 400; i++) {
            AppTestSupport.run(25);
            if (shadowOf(activity).peekNextStartedActivity() != null) {
                activity = AppTestSupport.startNext(activity);
            }
        }
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        for (String text : AppTestSupport.texts(activity.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
        System.out.println("Screenshot: " + AppTestSupport.screenshot(activity, "start").getAbsolutePath());
    }
}
