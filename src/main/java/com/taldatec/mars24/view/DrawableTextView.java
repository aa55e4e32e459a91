/*
 * A TextView whose compound drawables can take one fixed size and a padding from XML. Its left,
 * right and bottom drawables can be swapped at runtime while keeping the bounds of the drawable
 * they replace. Bounds matter because setCompoundDrawables draws each drawable at the bounds it
 * already has, not at its intrinsic size.
 */
package com.taldatec.mars24.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.taldatec.mars24.R;

/**
 * 功能描述：DrawableView
 */
public class DrawableTextView extends AppCompatTextView {

    public static final int[] DRAWABLE_PADDING_ATTRS = new int[]{android.R.attr.drawablePadding};

    public DrawableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            int width = 0;
            int height = 0;
            // Only attributes actually set in XML are visited. Styleable index 0 is read as height
            // and index 1 as width, both in pixels and both defaulting to 0.
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DrawableTextView);
            final int n = ta.getIndexCount();
            for (int i = 0; i < n; i++) {
                final int attr = ta.getIndex(i);
                switch (attr) {
                    case 0:
                        height = ta.getDimensionPixelSize(attr, height);
                        break;
                    case 1:
                        width = ta.getDimensionPixelSize(attr, width);
                        break;
                }
            }
            ta.recycle();
            // Both sizes must be non-zero; a width of 24px with no height leaves every drawable at
            // its existing bounds. With 24 by 32, each non-null drawable gets bounds (0, 0, 24,
            // 32).
            if (width != 0 && height != 0) {
                boolean modified = false;
                Drawable[] drawables = getCompoundDrawables();
                for (Drawable drawable : drawables) {
                    if (drawable != null) {
                        drawable.setBounds(0, 0, width, height);
                        modified = true;
                    }
                }
                if (modified) {
                    // Setting the drawables again applies the new bounds; this is skipped when
                    // every slot is empty.
                    setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
                }
            }
            // android:drawablePadding is read through a separate one-entry attribute array. A
            // value of zero, or no value, leaves the padding unchanged.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, DRAWABLE_PADDING_ATTRS);
            int indexCount = typedArray.getIndexCount();
            if (indexCount > 0) {
                int pIndex = typedArray.getIndex(0);
                int padding = typedArray.getDimensionPixelSize(pIndex, 0);
                if (padding != 0) {
                    setCompoundDrawablePadding(padding);
                }
            }
            typedArray.recycle();
        }
    }

    public void setBottomDrawable(Drawable drawable) {
        if (drawable != null) {
            Drawable[] drawables = getCompoundDrawables();
            // The new drawable takes the old bottom drawable's bounds. If the slot was empty it
            // keeps its own bounds, which must already be set for it to show.
            if (drawables[3] != null) {
                Rect old = new Rect();
                drawables[3].copyBounds(old);
                drawable.setBounds(old);
            }
            setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawable);
        }
    }

    public void setLeftDrawable(Drawable drawable) {
        if (drawable != null) {
            Drawable[] drawables = getCompoundDrawables();
            // Passing the drawable already in the left slot does nothing.
            if (drawable != drawables[0]) {
                if (drawables[0] != null) {
                    Rect old = new Rect();
                    drawables[0].copyBounds(old);
                    drawable.setBounds(old);
                }
                setCompoundDrawables(drawable, drawables[1], drawables[2], drawables[3]);
            }
        }
    }

    public void setRightDrawable(Drawable drawable) {
        if (drawable != null) {
            Drawable[] drawables = getCompoundDrawables();
            if (drawables[2] != null) {
                Rect old = new Rect();
                drawables[2].copyBounds(old);
                drawable.setBounds(old);
            }
            setCompoundDrawables(drawables[0], drawables[1], drawable, drawables[3]);
        }
    }

    public void setBottomDrawable(int id) {
        Resources res = getContext().getResources();
        // Resolves the id through the view's context resources, then behaves as the Drawable
        // overload; the left and right variants below work the same way.
        setBottomDrawable(res.getDrawable(id));
    }

    public void setLeftDrawable(int id) {
        Resources res = getContext().getResources();
        setLeftDrawable(res.getDrawable(id));
    }

    public void setRightDrawable(int id) {
        Resources res = getContext().getResources();
        setRightDrawable(res.getDrawable(id));
    }
}
