package rx.bus;

import app.util2.Logger;

import f.a.j.a;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds one bus registration per tag and their disposables, so unsubscribeAll can release them
 * together.
 */
public class SubscriptionHolder {
    public Map<String, f.a.c_2<?>> subscriptions;
    public a disposables;

    public SubscriptionHolder() {
        subscriptions = new HashMap<>();
        disposables = new a();
    }

    public void unsubscribeAll() {
        RxBus rxBus = RxBus.getInstance();
        for (Map.Entry<String, f.a.c_2<?>> entry : subscriptions.entrySet()) {
            rxBus.unsubscribe(entry.getKey(), entry.getValue());
        }

        subscriptions.clear();
        disposables.e();
    }

    public <T> void subscribe(String tag, f.a.l.c_2<T> consumer) {
        f.a.c_2<T> observable = RxBus.getInstance().subscribe(tag);

        // Keyed by tag, so subscribing to the same tag again replaces the stored observable, and
        // unsubscribeAll then removes only the latest one from the bus.
        subscriptions.put(tag, observable);

        disposables.a(observable.j(f.a.i.b.a.a())
                .n(consumer, th -> Logger.logError(th.toString())));

    }
}
