/*
 * Event bus keyed by tag. Each subscribe call creates a new PublishSubject and adds it to that
 * tag's list. post sends content to every subject listed for the tag at that moment. unsubscribe
 * removes one subject and drops the tag once its list is empty. A PublishSubject does not replay,
 * so a subscriber sees only posts made after it subscribed.
 */
package rx.bus;

import android.support.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 消息事件总线
 */
public class RxBus {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    public static volatile RxBus instance;

    /**
     * Each list is a CopyOnWriteArrayList, so post can iterate a snapshot without locking while
     * subscribe and unsubscribe change it.
     */
    public ConcurrentHashMap<Object, List<Subject>> subscribers;

    public RxBus() {
        subscribers = new ConcurrentHashMap<>();
    }

    /**
     * 单例RxBus
     */
    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public static boolean isEmpty(Collection<Subject> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * 发布事件
     *
     * @param tag     发布事件TAG
     * @param content 发布内容
     */
    public void post(@NonNull Object tag, @NonNull Object content) {
        // If no subject is registered for the tag, the content is dropped.
        List<Subject> subjects = subscribers.get(tag);
        if (!isEmpty(subjects)) {
            for (Subject subject : subjects) {
                // onNext runs on the posting thread. Switching threads is left to each subscriber,
                // as SubscriptionHolder does with observeOn.
                subject.onNext(content);
            }
        }
    }

    /**
     * 订阅事件源
     *
     * @param tag 订阅事件TAG
     */
    public synchronized <T> Observable<T> subscribe(@NonNull Object tag) {

        List<Subject> subjects = subscribers.get(tag);
        // The method is synchronized, so two subscribers to a new tag cannot each create a
        // separate list.
        if (subjects == null) {
            subjects = new CopyOnWriteArrayList<>();
            subscribers.put(tag, subjects);
        }

        PublishSubject<T> subject = PublishSubject.create();
        subjects.add(subject);

        return subject;
    }

    public synchronized RxBus unsubscribe(Object tag, Observable<?> observable) {
        if (observable == null) {
            // Returns the singleton rather than this, so calls can be chained.
            return getInstance();
        }

        List<Subject> subjects = subscribers.get(tag);
        if (subjects != null) {
            // Removal uses equality, so the caller must pass the exact subject returned by
            // subscribe, not an observable derived from it with operators.
            subjects.remove(observable);
            if (isEmpty(subjects)) {
                subscribers.remove(tag);
            }
        }

        return getInstance();
    }

}
