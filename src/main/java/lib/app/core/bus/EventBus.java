package lib.app.core.bus;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Registry of the screens that listen on the app's bus. Events themselves travel on RxBus by tag;
 * this only tracks who is registered, weakly, so a leaked registration cannot keep a screen alive.
 */
public class EventBus {
    public static final EventBus instance = new EventBus();

    public final Set<Object> subscribers = Collections.newSetFromMap(new WeakHashMap<Object, Boolean>());

    public static EventBus get() {
        return instance;
    }

    public synchronized void register(Object subscriber) {
        subscribers.add(subscriber);
    }

    public synchronized void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }
}
