/*
 * Forwards show events to a weakly held listener, and drops the event when the listener has been
 * collected or was null at construction.
 */
package ui.dialog;

import android.content.DialogInterface;

import java.lang.ref.WeakReference;

public class WeakShowListener implements DialogInterface.OnShowListener {
    public WeakReference<DialogInterface.OnShowListener> listenerRef;

    public WeakShowListener(DialogInterface.OnShowListener listener) {
        if (null != listener) {
            listenerRef = new WeakReference<>(listener);
        }
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if (listenerRef != null) {
            DialogInterface.OnShowListener listener = listenerRef.get();
            if (null != listener) {
                listener.onShow(dialog);
            }
        }
    }
}
