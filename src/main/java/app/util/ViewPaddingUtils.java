/*
 * Each helper reads the view's current values and replaces only one of them, so every other side
 * or dimension keeps what it had. The margin setters go through marginParams, which yields null
 * when the params carry no margins, and they then do nothing. The width and margin setters change
 * the view's own params object and pass it to apply, which uses the flag to decide whether to set
 * the params back on the view.
 */
package app.util;

import android.view.View;
import android.view.ViewGroup;

/**
 * Sets one padding, margin or size of a view in px. Where a call takes a boolean, true applies
 * new layout params at once (a relayout); false changes them in place for the next layout.
 * Padding always applies at once.
 */
public class ViewPaddingUtils {

    public static void setPaddingTop(View view, int top) {
        // Padding takes all four sides, so the other three are read back and passed on unchanged.
        view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(), view.getPaddingBottom());
    }

    public static void setPaddingBottom(View view, int bottom, boolean requestLayout) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bottom);
    }

    public static void setPaddingLeft(View view, int left) {
        view.setPadding(left, view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
    }

    public static void setPaddingRight(View view, int right) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), right, view.getPaddingBottom());
    }

    public static void setPadding(View view, int padding) {
        view.setPadding(padding, padding, padding, padding);
    }

    public static void setTopMargin(View view, int top) {
        // Defaults to applying the change at once.
        setTopMargin(view, top, true);
    }

    public static void setTopMargin(View view, int top, boolean requestLayout) {
        // Null when the view has no params yet or its params carry no margins, and the call then
        // does nothing.
        ViewGroup.MarginLayoutParams params = marginParams(view);
        if (params != null) {
            params.topMargin = top;
            apply(view, params, requestLayout);
        }
    }

    public static void setBottomMargin(View view, int bottom, boolean requestLayout) {
        ViewGroup.MarginLayoutParams params = marginParams(view);
        if (params != null) {
            params.bottomMargin = bottom;
            apply(view, params, requestLayout);
        }
    }

    public static void setLeftMargin(View view, int left, boolean requestLayout) {
        ViewGroup.MarginLayoutParams params = marginParams(view);
        if (params != null) {
            params.leftMargin = left;
            apply(view, params, requestLayout);
        }
    }

    /**
     * The callers pass negative values to pull a view up over the one before it, so this sets the
     * top margin.
     */
    public static void applyPadding(View view, int top, boolean requestLayout) {
        setTopMargin(view, top, requestLayout);
    }

    public static void setHeight(View view, int height) {
        // With no layout params yet, the height is not set at all.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            params.height = height;
            // Unlike the width setter, the height always applies at once.
            view.setLayoutParams(params);
        }
    }

    public static void setMinHeight(View view, int minHeight) {
        view.setMinimumHeight(minHeight);
    }

    public static void setLayoutWidth(View view, int width) {
        setLayoutWidth(view, width, true);
    }

    public static void setLayoutWidth(View view, int width, boolean requestLayout) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            params.width = width;
            apply(view, params, requestLayout);
        }
    }

    private static ViewGroup.MarginLayoutParams marginParams(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // instanceof is false for null, so missing params also give null.
        return params instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) params : null;
    }

    private static void apply(View view, ViewGroup.LayoutParams params, boolean requestLayout) {
        // The params object is the view's own and already holds the change, so setLayoutParams
        // only adds the relayout.
        if (requestLayout) {
            view.setLayoutParams(params);
        }
    }
}
