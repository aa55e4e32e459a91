/*
 * Exercises three app services on a freshly started app: the event log's handler thread writing
 * events to StatStore, analytics calls made around a screen's lifecycle, and the settings screen's
 * cache clearing. Each is checked through what it leaves behind: rows in the table, the intents it
 * starts, files on disk and the texts in its views.
 */
package com.taldatec.mars24.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.format.Formatter;

import com.taldatec.mars24.AppTestSupport;
import com.taldatec.mars24.R;
import com.taldatec.mars24.ui.user.setting.AboutActivity;
import com.taldatec.mars24.ui.user.setting.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;

import app.analytics.EventTracker;
import log.event.EventLogger;
import market.client.app.db.dao.StatStore;

@RunWith(RobolectricTestRunner.class)
public class EventLogAnalyticsCacheTest extends AppTestSupport {

    @Test
    public void eventLogStoresEventsInItsTableAndKeepsFlushing() throws Exception {
        // The nano time makes the JSON unique, so only the row this test sends can match, not one
        // left by an earlier run.
        String event = "{\"event\":\"share\",\"n\":" + System.nanoTime() + "}";
        // The app started the log thread; an event message reaches the table through it.
        EventLogger.handler.obtainMessage(1000, event).sendToTarget();
        assertTrue(runUntil(() -> StatStore.loadAll().stream().anyMatch(e -> event.equals(e.getJson())), 10000));
        // Once the event is stored, the handler must still hold a queued message with what 1001;
        // the test fails if none is pending.
        assertTrue(EventLogger.handler.hasMessages(1001));
        EventLogger.flushLogs();
        assertTrue(StatStore.loadAll().stream().anyMatch(e -> event.equals(e.getJson())));
    }

    @Test
    public void analyticsCallsReachUmengWithoutBreakingAScreen() throws Exception {
        // The screen's resume and pause and a tracked event run through Umeng's own classes.
        ActivityController<SettingActivity> screen = Robolectric.buildActivity(SettingActivity.class).setup();
        // A pause and resume runs the screen's lifecycle callbacks again; the later tap shows that
        // the screen still starts the next activity after these calls and the tracked event with
        // its null arguments.
        screen.pause().resume();
        EventTracker.getInstance().trackEvent("OpenInBrowser", "", "guide", "Guide", "https://www.tradehub.example/", null, null, null);
        tap(screen.get().findViewById(R.id.about_us_item));
        Intent next = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void clearingTheCacheFreesItAndShowsTheNewSize() throws Exception {
        // A 4096-byte file in the app's cache dir gives the screen a nonzero size to show before
        // clearing.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image_manager_disk_cache/cat.0");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4096]);
        }
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Zero is formatted with the same Formatter and the activity's context, which gives the
        // exact text to wait for once the cache is empty.
        String zero = Formatter.formatShortFileSize(settings, 0);
        assertNotEquals(zero, settings.cacheSizeText.getText().toString());

        tap(settings.clearCacheItem);
        assertTrue(runUntil(() -> zero.equals(settings.cacheSizeText.getText().toString()), 10000));
        assertFalse(cached.exists());
        assertEquals(settings.getString(R.string.m_setting_clearCacheDone), toast());
    }
}
