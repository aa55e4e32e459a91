/*
 * Checks how SplashActivity hands off to MainActivity, once with no ad stored and once with an ad
 * loaded from a MarketServer on a free port. runUntilNextActivity serves as the shared clock: it
 * lets background threads work in real time while advancing the main looper, and returns the first
 * activity the splash starts.
 */
package com.taldatec.mars24.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.network.ServerConfig;
import app.util.PrefsUtils;
import app.splash.AdLoader;
import standin.MarketServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Captured when the test instance is built, so stopServer can restore the base URL that the ad
     * test replaces.
     */
    private final String baseUrl = ServerConfig.baseUrl;

    @After
    public void stopServer() {
        MarketServer.stop();
        ServerConfig.baseUrl = baseUrl;
    }

    /** Advances the main looper's clock while the app's background threads work. */
    private static Intent runUntilNextActivity(SplashActivity splash, int millis) throws Exception {
        // Real 25 ms sleeps let worker threads run, while idleFor moves the main looper's clock by
        // the same step; returns null if nothing starts within millis.
        for (int t = 0; t < millis; t += 25) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Intent next = shadowOf(splash).getNextStartedActivity();
            if (next != null) {
                return next;
            }
        }
        return null;
    }

    @Test
    public void withoutAnAdMainOpensAtOnce() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = runUntilNextActivity(splash, 1000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(View.GONE, splash.jumLayout.getVisibility());
    }

    @Test
    public void theAdCountsDownThenMainOpens() throws Exception {
        // Port 0 lets the server pick a free port, and the number it returns builds the base URL.
        ServerConfig.baseUrl = "http://localhost:" + MarketServer.start(0) + "/";
        AdLoader.INSTANCE.loadAds();
        // Waits up to 200 steps of 25 ms, 5 s in all, for loadAds to save the ad image URL, so the
        // splash finds an ad when it is created.
        for (int i = 0; i < 200 && PrefsUtils.getString("AD_IMG_URL_EN").isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // For 2.5 s no activity starts and the skip text counts down from 3 to 1.
        assertNull(runUntilNextActivity(splash, 2500));
        assertEquals(View.VISIBLE, splash.jumLayout.getVisibility());
        assertTrue(splash.jumpText.getText().toString().matches("Skip [123]"));

        Intent next = runUntilNextActivity(splash, 4000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
