/*
 * Sends a named analytics event through MobclickAgent, with a string map of attributes when any
 * are given, using the application context from MarsApplication. Callers reach it through a single
 * lazily created instance.
 */
package app.analytics;

import android.text.TextUtils;

import com.taldatec.mars24.app.MarsApplication;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class EventTracker {

    public static EventTracker instance;

    /**
     * Creates the instance on the first call; the second null check inside the lock stops two
     * threads that both saw null from each creating one.
     */
    public static EventTracker getInstance() {
        if (null == instance) {
            synchronized (EventTracker.class) {
                if (null == instance) {
                    instance = new EventTracker();
                }
            }
        }
        return instance;
    }

    /**
     * Only non-empty attributes are attached to the event.
     *
     * @param event  事件标识
     * @param label  标签分组
     * @param title  标题
     */
    public void trackEvent(String event, String label, String eid, String title, String url, String author, String channel, String key) {
        // Keys are fixed strings, and TextUtils.isEmpty treats null as empty. With label "a" and
        // title "b" and every other argument null or empty, the map becomes {label=a, title=b}.
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(label)) {
            map.put("label", label);
        }
        if (!TextUtils.isEmpty(eid)) {
            map.put("eid", eid);
        }
        if (!TextUtils.isEmpty(title)) {
            map.put("title", title);
        }
        if (!TextUtils.isEmpty(url)) {
            map.put("url", url);
        }
        if (!TextUtils.isEmpty(author)) {
            map.put("author", author);
        }
        if (!TextUtils.isEmpty(channel)) {
            map.put("channel", channel);
        }
        if (!TextUtils.isEmpty(key)) {
            map.put("key", key);
        }
        // When every attribute was null or empty, the event is sent without a map, so the map
        // overload never receives an empty one.
        if (map.isEmpty()) {
            MobclickAgent.onEvent(MarsApplication.getAppContext(), event);
        } else {
            MobclickAgent.onEvent(MarsApplication.getAppContext(), event, map);
        }
    }


}
