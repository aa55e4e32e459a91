/*
 * A bottom sheet dialog that wraps each non-null cancel, dismiss and show listener in a
 * weak-reference wrapper before passing it to the base dialog, while null clears the listener. The
 * dialog therefore never keeps a listener reachable by itself.
 */
package ui.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;

public class ListenerBottomSheetDialog extends BottomSheetDialog {
    public ListenerBottomSheetDialog(@NonNull Context context, int theme) {
        super(context, theme);
    }

    /**
     * The caller must hold the listener strongly; once it is collected, cancel events are silently
     * ignored.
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
