/*
 * Forwards cancel events to a weakly held listener and does nothing once that listener is
 * collected or was null from the start.
 */
package ui.dialog;

import android.content.DialogInterface;

import java.lang.ref.WeakReference;

public class WeakCancelListener implements DialogInterface.OnCancelListener {
    public WeakReference<DialogInterface.OnCancelListener> listenerRef;

    public WeakCancelListener(DialogInterface.OnCancelListener listener) {
        if (null != listener) {
            listenerRef = new WeakReference<>(listener);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (listenerRef != null) {
            DialogInterface.OnCancelListener listener = listenerRef.get();
            if (null != listener) {
                listener.onCancel(dialog);
            }
        }

    }
}
