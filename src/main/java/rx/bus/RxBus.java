package rx.bus;

import android.support.annotation.NonNull;

import f.a.p.a;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 消息事件总线
 */
public class RxBus {
    /**
     * Created lazily by getInstance; every caller shares this one instance and its subscriber map.
     */
    public static RxBus instance;

    /**
     * Maps each tag to the list registered for it by subscribe; unsubscribe drops a tag's entry
     * once its list becomes empty.
     */
    public ConcurrentHashMap<Object, List<f.a.p.b>> subscribers;

    public RxBus() {
        subscribers = new ConcurrentHashMap<>();
    }

    /**
     * 单例RxBus
     */
    public static RxBus getInstance() {
        // The outer test skips the lock once the instance exists; the inner test stops two threads
        // that both saw null from each creating one.
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public static boolean isEmpty(Collection<f.a.p.b> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * 发布事件
     *
     * @param tag     发布事件TAG
     * @param content 发布内容
     */
    public void post(@NonNull Object tag, @NonNull Object content) {
        // A tag nobody subscribed to has no entry, so posting to it does nothing.
        List<f.a.p.b> subjects = subscribers.get(tag);
        if (!isEmpty(subjects)) {
            for (f.a.p.b subject : subjects) {
                subject.a(content);
            }
        }
    }

    /**
     * 订阅事件源
     *
     * @param tag 订阅事件TAG
     */
    public <T> f.a.c_2<T> subscribe(@NonNull Object tag) {

        // The list for a tag is created on first subscribe, and each call adds another entry, so
        // subscribing twice to one tag gives two separate results that post reaches.
        List<f.a.p.b> subjects = subscribers.get(tag);
        if (subjects == null) {
            subjects = new ArrayList<>();
            subscribers.put(tag, subjects);
        }

        a<T> subject = a.t();
        subjects.add(subject);

        return subject;
    }

    /**
     * A null observable leaves the map unchanged. Always returns the shared instance, not
     * necessarily this, so calls can be chained.
     */
    public RxBus unsubscribe(Object tag, f.a.c_2<?> observable) {
        if (observable == null) {
            return getInstance();
        }

        List<f.a.p.b> subjects = subscribers.get(tag);
        if (subjects != null) {
            subjects.remove(observable);
            if (isEmpty(subjects)) {
                subscribers.remove(tag);
            }
        }

        return getInstance();
    }

}
