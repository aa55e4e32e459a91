/*
 * Converts between times and display text. parseIsoTime turns an ISO 8601 string into epoch
 * milliseconds. The format methods take epoch seconds and pick a localized resource string by how
 * far the time lies from now. formatTimeUntil measures against the device clock; the others
 * measure against ServerTimeSync server time.
 */
package app.util2;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.taldatec.mars24.R;
import com.taldatec.mars24.app.MarsApplication;

import app.util.ServerTimeSync;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    // ISO 时间格式 转 时间戳
    public static long parseIsoTime(Object obj) {
        // Null, empty or unparseable input returns 0.
        if (obj == null) return 0;
        String time = obj.toString();
        if (TextUtils.isEmpty(time)) return 0;
        try {
            // A value ending in seconds and an offset such as +08:00 or Z parses here. One with
            // .SSS milliseconds fails and falls through to the second pattern.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.getDefault());
            Date date = sdf.parse(time);
            if (date != null) {
                return date.getTime();
            }
        } catch (Throwable ignored) {
        }
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.getDefault());
            Date date = sdf.parse(time);
            if (date != null) {
                return date.getTime();
            }
        } catch (Throwable ignored) {
        }
        return 0;
    }

    // 时间戳 - 格式化相对时间
    public static String formatTimeUntil(long time, String def) {
        // time is in epoch seconds. 0 yields def, and a time not after now yields the expired
        // string.
        if (time == 0) return def;
        long nowSeconds = System.currentTimeMillis() / 1000;
        if (time <= nowSeconds) return MarsApplication.getStringFromCurrent(R.string.g_expired);
        long diff = time - nowSeconds;
        if (diff <= 59 * 60) {
            // Rounds up, so 61 seconds left shows 2 minutes. Only up to 59 minutes counts in
            // minutes; 3541 seconds already shows 1 hour.
            int minutes = (int) Math.ceil(diff / 60.0);
            return MarsApplication.getFormattedString(R.string.m_time_inMinutes, String.valueOf(minutes));
        }
        if (diff <= 23 * 60 * 60) {
            int hours = (int) Math.ceil(diff / (60.0 * 60));
            return MarsApplication.getFormattedString(R.string.m_time_inHours, String.valueOf(hours));
        }
        // Past 23 hours the count switches to days, rounded up, so 82801 seconds shows 1 day.
        int days = (int) Math.ceil(diff / (24.0 * 60 * 60));
        return MarsApplication.getFormattedString(R.string.m_time_inDays, String.valueOf(days));
    }

    /**
     * 时间戳 - 格式化相对时间
     * 一小时以内	x分钟前
     * 一天以内	x小时前
     * 30天以内	x天前
     * 30天以外如果是当年	月日
     * 30天以外如果不是当年	月日年
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatTimeAgo(long timestamp, String def) {
        if (timestamp == 0) return def;
        long serverSeconds = ServerTimeSync.getServerTime() / 1000;
        // A timestamp ahead of server time gives a negative diff, which lands in the minutes
        // branch and shows 1 through Math.max.
        long diff = serverSeconds - timestamp;
        if (diff < 60 * 60) {
            // 小于1小时
            long min = Math.max(1, diff / 60);
            return MarsApplication.getFormattedString(R.string.m_time_minutesAgo, String.valueOf(min));
        } else if (diff < 24 * 60 * 60) {
            // 小于1天
            long hour = diff / (60 * 60);
            // Whole hours, rounded down: 7300 seconds ago shows 2.
            return MarsApplication.getFormattedString(R.string.m_time_hoursAgo, String.valueOf(hour));
        } else if (diff < 30 * 24 * 60 * 60) {
            // 小于30天
            long day = diff / (24 * 60 * 60);
            return MarsApplication.getFormattedString(R.string.m_time_daysAgo, String.valueOf(day));
        } else {
            // Past 30 days the seconds become milliseconds and are formatted with a resource
            // pattern, the one without a year when isSameYear holds.
            long millis = timestamp * 1000;
            if (isSameYear(millis)) {
                String format = MarsApplication.getStringFromCurrent(R.string.m_time_monthDay);
                return new SimpleDateFormat(format).format(new Date(millis));
            } else {
                String format = MarsApplication.getStringFromCurrent(R.string.m_time_monthDayYear);
                return new SimpleDateFormat(format).format(new Date(millis));
            }
        }
    }

    /**
     * 时间戳 - 格式化剩余时间
     */
    public static String formatTimeLeft(long timestamp, String def) {
        // Remaining seconds against server time. Zero or less returns def, and under an hour gives
        // a fixed string. Otherwise it shows floored hours or days, so 5400 seconds shows 1 hour.
        long left = timestamp - (ServerTimeSync.getServerTime() / 1000);
        if (left <= 0) return def;
        if (left < 60 * 60) {
            // 小于1小时
            return MarsApplication.getStringFromCurrent(R.string.m_sort_endingSoon);
        } else if (left < 24 * 60 * 60) {
            // 小于1天
            long hour = left / (60 * 60);
            return MarsApplication.getFormattedString(R.string.m_time_hoursLeft, hour);
        } else {
            long day = left / (24 * 60 * 60);
            return MarsApplication.getFormattedString(R.string.m_time_daysLeft, day);
        }
    }

    public static boolean isSameYear(long milliSecond) {
        // Compares the four-digit year of both instants in the default time zone.
        return new SimpleDateFormat("yyyy").format(new Date(milliSecond)).equals(new SimpleDateFormat("yyyy").format(new Date(ServerTimeSync.getServerTime())));
    }

}
