package app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The server's clock, kept as an offset from the device clock and taken from the Date header of
 * the server's responses.
 */
public class ServerTimeSync {
    public static volatile long offsetMillis;

    /**
     * Takes an HTTP Date header ("Tue, 15 Nov 1994 08:12:31 GMT"); a missing or unreadable one
     * leaves the offset as it was.
     */
    public static void sync(String httpDate) {
        if (httpDate == null || httpDate.isEmpty()) {
            return;
        }
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            offsetMillis = format.parse(httpDate).getTime() - System.currentTimeMillis();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * The server's current time in milliseconds.
     */
    public static long getServerTime() {
        return System.currentTimeMillis() + offsetMillis;
    }
}
