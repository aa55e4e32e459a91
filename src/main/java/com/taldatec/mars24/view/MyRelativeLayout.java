/*
 * A RelativeLayout whose touch dispatch can be taken over by a listener, which then decides the
 * result for every event.
 */
package com.taldatec.mars24.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class MyRelativeLayout extends RelativeLayout {

    //<editor-fold desc="固定成员">

    public interface TouchEventListener {
        boolean dispatchTouchEvent(MotionEvent ev);
    }

    //</editor-fold>

    //<editor-fold desc="实现细节">

    public TouchEventListener touchEventListener;

    //</editor-fold>

    //<editor-fold desc="设置方法">

    public void setTouchEventListener(TouchEventListener listener) {
        touchEventListener = listener;
    }

    public boolean dispatchTouchEventSuper(MotionEvent ev) {
        // Runs the normal dispatch for a listener that wants the default handling. Calling
        // dispatchTouchEvent from the listener instead would call the listener again.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // With a listener set, the default dispatch runs only if the listener calls
        // dispatchTouchEventSuper.
        if (touchEventListener != null) {
            return touchEventListener.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    //</editor-fold>

    //<editor-fold desc="生命周期">

    public MyRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //</editor-fold>

}
