/*
 * Base for dialog fragments built from a layout resource. onCreateDialog asks the subclass for a
 * Dialog, inflates and binds the layout into it, and sets a transparent window background;
 * onActivityCreated then runs initViews and onContentReady, and onStart applies the subclass's
 * width, height and gravity. The viewDestroyed flag, cleared in onCreateView and set in
 * onDestroyView, answers isAlive for Cancelable, and view destruction also releases subclass
 * resources and cancels the presenter's calls. Optional cancel and dismiss listeners run after the
 * framework's own handling.
 */
package com.taldatec.mars24.base2.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.taldatec.mars24.R;

import app.network.CallTracker;
import app.net.rpc.Cancelable;
import app.util2.ContextUtils;

public abstract class BaseDialogFragment2 extends DialogFragment implements Cancelable {
    /**
     * Set in onAttach and used for inflation and for finding the host activity, so it is null
     * before attachment.
     */
    public Context context;
    /**
     * Starts true so isAlive reports false until onCreateView runs.
     */
    public boolean viewDestroyed = true;
    public View contentView;

    public DialogInterface.OnCancelListener cancelListener;
    public DialogInterface.OnDismissListener dismissListener;

    /**
     * When set, all calls it tracks are cancelled in onDestroyView.
     */
    public CallTracker presenter;

    @Override
    public boolean isAlive() {
        return isViewAlive();
    }

    public abstract Dialog createDialog();

    public abstract void initViews();

    public abstract int getLayoutResId();

    public abstract int getDialogGravity();

    public abstract int getDialogWidth();

    public abstract int getDialogHeight();

    public abstract void releaseResources();

    public void dismissDialog() {
        dismissSafely(ContextUtils.findActivity(context));
    }

    /**
     * Skips dismissal while the activity is finishing; dismissAllowingStateLoss lets this run
     * after state is saved, and any exception, including one from a null activity, is only
     * printed.
     */
    public void dismissSafely(Activity activity) {
        try {
            if (!activity.isFinishing()) {
                super.dismissAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * First child of the host activity's content frame, or null when the context has no activity
     * or the lookup throws.
     */
    public View getRootView() {
        try {
            return ((ViewGroup) ContextUtils.findActivity(context).findViewById(android.R.id.content)).getChildAt(0);
        } catch (Throwable e) {
            return null;
        }
    }

    public Drawable getTransparentBackground() {
        return getResources().getDrawable(R.color.transparent);
    }

    public View getContentView() {
        return contentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        onContentReady();
    }

    public void onContentReady() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (cancelListener != null) {
            cancelListener.onCancel(dialog);
        }
    }

    /**
     * Deliberately empty and without super, so nothing is written to the bundle for this fragment.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = createDialog();
        contentView = LayoutInflater.from(context).inflate(getLayoutResId(), null, false);
        // Binds this fragment's annotated fields to the inflated layout, which initViews relies on
        // later.
        ButterKnife.bind(this, contentView);
        dialog.setContentView(contentView);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(getTransparentBackground());
        }
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returning null leaves the dialog's window as the only view host; the flag marks the view
        // lifecycle as live.
        viewDestroyed = false;
        return null;
    }

    @Override
    public void onDestroyView() {
        // Set before cleanup so isAlive already reads false in anything triggered by
        // releaseResources or cancelAll.
        viewDestroyed = true;
        releaseResources();
        if (presenter != null) {
            presenter.cancelAll();
        }
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        updateWindowLayout();
    }

    public boolean isViewAlive() {
        return !isViewDestroyed();
    }

    public boolean isViewDestroyed() {
        return viewDestroyed;
    }

    public void updateWindowLayout() {
        try {
            Window window = getDialog().getWindow();
            if (window != null) {
                int dw = getDialogWidth();
                int dh = getDialogHeight();
                int dg = getDialogGravity();
                WindowManager.LayoutParams params = window.getAttributes();
                // Touches the window only when width, height or gravity differ from its current
                // attributes, so repeated calls such as those from layout listeners cost no
                // relayout.
                if (params == null || params.width != dw
                        || params.height != dh
                        || params.gravity != dg) {
                    window.setLayout(dw, dh);
                    window.setGravity(dg);
                }
            }
        } catch (Throwable e) {
        }
    }

    public void showDialog(Context context) {
        // The tag is the current time in milliseconds, so each show gets a distinct tag; the
        // context must resolve to a FragmentActivity.
        show(ContextUtils.findFragmentActivity(context).getSupportFragmentManager(), "" + System.currentTimeMillis());
    }
}
