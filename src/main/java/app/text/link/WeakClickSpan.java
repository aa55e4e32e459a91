/*
 * A ClickableSpan that reaches its click listener through a WeakReference, so the span does not
 * keep the listener alive; a null listener, or one already collected, makes clicks do nothing.
 */
package app.text.link;

import android.support.annotation.NonNull;
import android.text.style.ClickableSpan;
import android.view.View;

import java.lang.ref.WeakReference;

public class WeakClickSpan extends ClickableSpan {
    public WeakReference<View.OnClickListener> listenerRef;

    public WeakClickSpan(View.OnClickListener listener) {
        if(listener != null) {
            listenerRef = new WeakReference<>(listener);
        }
    }

    @Override
    public void onClick(@NonNull View v) {
        if(listenerRef != null) {
            View.OnClickListener listener = listenerRef.get();
            if(listener != null) {
                listener.onClick(v);
            }
        }
    }

}
