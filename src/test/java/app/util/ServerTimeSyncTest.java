/*
 * Checks that ServerTimeSync takes its clock offset from a Date-header string and keeps the last
 * good offset when it gets text it can't parse, or null.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;

public class ServerTimeSyncTest {

    @Test
    public void serverTimeFollowsTheDateHeaderAndIgnoresAnUnreadableOne() {
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        long hourAhead = System.currentTimeMillis() + 3600_000L;
        ServerTimeSync.sync(format.format(new Date(hourAhead)));
        // The header text holds whole seconds only, and time passes between calls, so the offset
        // is checked against one hour with a five-second tolerance.
        long offset = ServerTimeSync.getServerTime() - System.currentTimeMillis();
        assertTrue("offset " + offset, Math.abs(offset - 3600_000L) < 5_000L);

        ServerTimeSync.sync("not a date");
        ServerTimeSync.sync(null);
        assertEquals(offset, ServerTimeSync.getServerTime() - System.currentTimeMillis(), 5_000L);
    }
}
