/*
 * Buffers log strings in StatStore and gathers them on a dedicated background thread. start must
 * run first: it creates the log thread and its handler, posts the first flush message and then
 * calls the log init hook. Each flush runs consume, which needs a network connection and between 1
 * and 200 stored entries, and wraps the entries that look like JSON objects in one stat envelope;
 * the handler then schedules the next flush 60 seconds later. Strings arrive either directly
 * through enqueue or as message code 1000 posted to the handler.
 */
package log.event;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import app.util.EmptyUtils;
import app.util.NetworkUtils;
import market.client.app.db.dao.StatStore;
import e.app.core.db.entity.LogEventEntity;
import app.util2.AppInfo;
import com.taldatec.mars24.app.MarsApplication;

import java.util.List;

public class EventLogger {
    /**
     * Largest number of stored entries consume will handle; with more it logs and returns without
     * touching them.
     */
    private static final int MAX_COUNT = 200;
    /**
     * Flush period in seconds; handleMessage multiplies it by 1000, giving a 60000 ms delay.
     */
    private static final int TRY_UPDATE = 60;
    private static final int MSG_UPDATE = 1001;

    /**
     * Created by start, so it is null until start runs and nothing can be posted before then.
     */
    public static Handler handler;

    /**
     * 外部写入日志的入口
     */
    public static void enqueue(String url) {
        // 产生日志
        produce(url);
    }


    public static void flushLogs() {
        EventLogger.consume();
    }


    /**
     * 将缓存的日志拼接成上报数据
     */
    public static void consume() {
        // 网络检测
        if (!NetworkUtils.isNetworkConnected()) {
            // Offline ticks return early and leave stored entries for the next flush.
            return;
        }
        // 获取存储的信息 list
        List<LogEventEntity> list = StatStore.loadAll();
        if (list == null || list.size() == 0) {
            EventLogger.log("consume : " + "list empty");
            return;
        }
        // 201 or more entries abort this flush entirely instead of taking the first 200.
        if (list.size() > MAX_COUNT) {
            EventLogger.log("consume error : " + "list count = " + list.size());
            return;
        }

        StringBuilder stringBuilder = new StringBuilder();
        for (LogEventEntity object : list) {
            // Keeps only non-null entries whose JSON is non-empty and starts with { and ends with
            // }; this is a brace check, not a parse.
            if (object == null || !EmptyUtils.isNotEmpty(object.getJson()) || !object.getJson().startsWith("{") || !object.getJson().endsWith("}")) {
                continue;
            }
            // The first kept entry writes the envelope prefix and later ones add a comma first:
            // entries {"a":1}, empty, {"b":2} give {"type":"stat","payload":[{"a":1},{"b":2}]}.
            if (stringBuilder.length() == 0) {
                stringBuilder.append("{\"type\":\"stat\",\"payload\":[");
            } else {
                stringBuilder.append(",");
            }
            stringBuilder.append(object.getJson());
        }
        // Still empty means every entry failed the filter, so no envelope was opened.
        if (stringBuilder.length() == 0) {
            EventLogger.log("consume error: data none");
            return;
        }

        stringBuilder.append("]" + "}").toString();
    }

    /**
     * 启动日志线程，并定时合并缓存的日志
     */
    public static void start() {
        // The second argument is the thread priority handed to HandlerThread.
        HandlerThread thread = new HandlerThread("log_event", 10);
        thread.start();
        handler = new EventHandler(thread.getLooper());
        // Sends the first flush immediately; handleMessage re-posts the message itself, so this
        // single send starts the whole cycle.
        handler.sendEmptyMessage(MSG_UPDATE);
        // 初始化日志模块
        LogInit.init();

        AppInfo.getVersionName(MarsApplication.getAppContext());
    }

    /**
     * // 缓存日志
     */
    public static void produce(String url) {
        // Runs on the caller's thread; a handler message with code 1000 performs the same store on
        // the log thread instead.
        StatStore.save(url);
        EventLogger.log("produce");
    }

    public static void log(String msg) {
    }

    public static class EventHandler extends Handler {

        public EventHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_UPDATE:
                    EventLogger.flushLogs();
                    // Re-posting after each flush keeps a fixed gap between the end of one flush
                    // and the start of the next.
                    sendEmptyMessageDelayed(MSG_UPDATE, TRY_UPDATE * 1000);
                    break;
                case 1000:
                    Object obj = msg.obj;
                    // Payloads that are not Strings are dropped without logging.
                    if (obj instanceof String) {
                        EventLogger.enqueue((String) obj);
                    }
                    break;
            }
        }
    }
}
