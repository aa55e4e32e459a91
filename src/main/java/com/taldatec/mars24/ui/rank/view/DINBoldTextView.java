/*
 * Text view that draws with a bold DIN typeface, loaded once from the app's assets and shared by
 * all instances. The static block runs on first use of the class and needs
 * MarsApplication.getAppContext() to be ready by then. Any failure is printed and leaves
 * boldTypeface null.
 */
package com.taldatec.mars24.ui.rank.view;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.taldatec.mars24.app.MarsApplication;

public class DINBoldTextView extends AppCompatTextView {


    public static Typeface boldTypeface;

    static {
        try {
            boldTypeface = Typeface.createFromAsset(MarsApplication.getAppContext().getAssets(), "din-bold.ttf");
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    public DINBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Applies the shared typeface to the paint this view draws with; if loading failed, the
        // value passed is null.
        this.getPaint().setTypeface(boldTypeface);
    }
}
