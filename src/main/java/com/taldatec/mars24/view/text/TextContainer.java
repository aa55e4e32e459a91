package com.taldatec.mars24.view.text;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Parent of a TextView whose text is cut to fit (EllipsizeHelper). After a measure it hands its
 * measure specs once to the listener, which may change the text and call remeasure with them.
 */
public class TextContainer extends FrameLayout {

    public interface Listener {
        void onMeasured(int max, int line);
    }

    public Listener listener;

    public TextContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void remeasure(int max, int line) {
        super.onMeasure(max, line);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Listener l = listener;
        if (l != null) {
            // One pass per text: the listener's own setText must not start another.
            listener = null;
            l.onMeasured(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
