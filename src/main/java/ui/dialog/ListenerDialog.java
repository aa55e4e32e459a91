/*
 * A plain Dialog that wraps each non-null cancel, dismiss and show listener in a weak-reference
 * wrapper before passing it to the base class, while null clears the listener.
 */
package ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class ListenerDialog extends Dialog {

    public ListenerDialog(@NonNull Context context) {
        super(context);
    }

    public ListenerDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Only the wrapper is stored, so the caller has to keep the listener itself strongly
     * reachable, or it may be collected and never called.
     */
    @Override
    public void setOnCancelListener(@Nullable OnCancelListener listener) {
        if (null != listener) {
            super.setOnCancelListener(new WeakCancelListener(listener));
        } else {
            super.setOnCancelListener(null);
        }
    }

    @Override
    public void setOnDismissListener(@Nullable OnDismissListener listener) {
        if (null != listener) {
            super.setOnDismissListener(new WeakDismissListener(listener));
        } else {
            super.setOnDismissListener(null);
        }
    }

    @Override
    public void setOnShowListener(@Nullable OnShowListener listener) {
        if (null != listener) {
            super.setOnShowListener(new WeakShowListener(listener));
        } else {
            super.setOnShowListener(null);
        }
    }
}
