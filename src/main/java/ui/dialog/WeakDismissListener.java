/*
 * Forwards dismiss events to a weakly held listener and does nothing once that listener is
 * collected or was null at construction, because listenerRef then stays null.
 */
package ui.dialog;

import android.content.DialogInterface;

import java.lang.ref.WeakReference;

public class WeakDismissListener implements DialogInterface.OnDismissListener {
    public WeakReference<DialogInterface.OnDismissListener> listenerRef;

    public WeakDismissListener(DialogInterface.OnDismissListener listener) {
        if (null != listener) {
            listenerRef = new WeakReference<>(listener);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (listenerRef != null) {
            DialogInterface.OnDismissListener listener = listenerRef.get();
            if (null != listener) {
                listener.onDismiss(dialog);
            }
        }
    }
}
