/*
 * Tracks one owner's bus subscriptions so they can all be released together. subscribe registers a
 * tag with RxBus, keeps the raw subject for later removal, and attaches the consumer on the
 * Android main thread, logging any errors. unsubscribeAll removes every stored subject from the
 * bus and then disposes the consumer subscriptions.
 */
package rx.bus;

import app.util2.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class SubscriptionHolder {
    /**
     * Holds the raw subjects, because RxBus.unsubscribe can only remove the instance it created.
     */
    public Map<String, Observable<?>> subscriptions;
    public CompositeDisposable disposables;

    public SubscriptionHolder() {
        subscriptions = new HashMap<>();
        disposables = new CompositeDisposable();
    }

    public void unsubscribeAll() {
        RxBus rxBus = RxBus.getInstance();
        for (Map.Entry<String, Observable<?>> entry : subscriptions.entrySet()) {
            // Detaches each current subject from the bus. Subjects that were replaced are detached
            // instead by the disposal actions in disposables.
            rxBus.unsubscribe(entry.getKey(), entry.getValue());
        }

        subscriptions.clear();
        // clear disposes everything but leaves the composite usable, so the holder can subscribe
        // again afterwards.
        disposables.clear();
    }

    public <T> void subscribe(String tag, Consumer<T> consumer) {
        Observable<T> observable = RxBus.getInstance().subscribe(tag);

        // Keyed by tag, so subscribing to the same tag again replaces the stored observable; the
        // replaced one is removed from the bus when the disposables are cleared.
        final Observable<?> previous = subscriptions.put(tag, observable);
        if (previous != null) {
            disposables.add(Disposables.fromAction(() -> RxBus.getInstance().unsubscribe(tag, previous)));
        }

        // Consumer calls are moved to the main thread. An error is logged and ends this
        // subscription instead of crashing.
        disposables.add(observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, th -> Logger.logError(th.toString())));

    }
}
