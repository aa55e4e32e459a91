/*
 * Bottom-anchored, full-width dialog base that sizes itself to its content. After the activity is
 * created it measures the content view at 375dp wide to get maxSheetHeight, and getDialogHeight
 * clamps that between 300dp and the root height minus the status bar and 54dp. A layout listener
 * on the activity root reapplies the size when the root's height changes, and for bottom sheets
 * updateWindowLayout also resizes the sheet view and expands it; releaseResources removes the
 * listener.
 */
package com.taldatec.mars24.base2.dialog;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.taldatec.mars24.R;

import ui.dialog.ListenerDialog;
import ui.dialog.ListenerBottomSheetDialog;
import app.util.ScreenUtils;

public abstract class DefaultBottomDialogFragment extends BaseDialogFragment2 implements View.OnLayoutChangeListener {
    /**
     * Content height measured in onActivityCreated; it stays 0 before that.
     */
    public int maxSheetHeight;

    public abstract boolean isBottomSheet();

    @Override
    public int getDialogWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getDialogHeight() {
        // Example: root 2000px, status bar 60px and 54dp as 162px at density 3 give 1778; with
        // content measured at 600px, min gives 600, but the 300dp floor of 900px wins, so the
        // dialog is 900px tall.
        int height = (getRootView() != null ? getRootView().getHeight() : ScreenUtils.getScreenMaxSide())
                - ScreenUtils.getStatusBarHeight()
                - ScreenUtils.dpToPx(54.0f);
        return Math.max(ScreenUtils.dpToPx(300.0f), Math.min(height, maxSheetHeight));
    }

    @Override
    public int getDialogGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public void releaseResources() {
        if (getRootView() != null) {
            getRootView().removeOnLayoutChangeListener(this);
        }
    }

    @Override
    public Drawable getTransparentBackground() {
        return getResources().getDrawable(R.color.transparent);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getRootView() != null) {
            getRootView().addOnLayoutChangeListener(this);
        }
        // Width is exactly 375dp and height at most the screen's longer side, so the measured
        // height is what the layout wants; this runs before onStart, so the first
        // updateWindowLayout already uses it.
        int wSpace = View.MeasureSpec.makeMeasureSpec(ScreenUtils.dpToPx(375.0f), View.MeasureSpec.EXACTLY);
        int wSpaceHeight = View.MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenMaxSide(), View.MeasureSpec.AT_MOST);
        getContentView().measure(wSpace, wSpaceHeight);
        maxSheetHeight = getContentView().getMeasuredHeight();
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only a change in the root's height triggers relayout, since getDialogHeight depends on
        // it; width-only changes are ignored.
        if (bottom - top != oldBottom - oldTop) {
            updateWindowLayout();
        }
    }

    @Override
    public Dialog createDialog() {
        Dialog dialog;
        if (isBottomSheet()) {
            dialog = new ListenerBottomSheetDialog(context, R.style.bottom_dialog_style);
        } else {
            dialog = new ListenerDialog(context, R.style.bottom_dialog_style);
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void updateWindowLayout() {
        super.updateWindowLayout();
        if (isBottomSheet()) {
            try {
                // Finds the sheet's container through the dialog delegate by the design library's
                // id, so its height can follow getDialogHeight.
                View layout = ((BottomSheetDialog) getDialog()).getDelegate().findViewById(R.id.design_bottom_sheet);
                if (layout != null) {
                    ViewGroup.LayoutParams params = layout.getLayoutParams();
                    if (params != null
                            && params.height != getDialogHeight()) {
                        params.height = getDialogHeight();
                        layout.setLayoutParams(params);
                        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(layout);
                        // Peek height equal to the full height plus the expanded state makes the
                        // sheet open at its whole size rather than partly collapsed.
                        behavior.setPeekHeight(getDialogHeight());
                        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
