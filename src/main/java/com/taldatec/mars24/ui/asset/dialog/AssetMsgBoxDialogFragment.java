/*
 * Centred message box with one OK button, 295dp wide and as tall as its content. createDialog
 * builds a ListenerDialog without a title bar, and taps outside it do not close it. The text comes
 * from messageResId if it was set through setMessageResId; otherwise the layout's own text stays.
 */
package com.taldatec.mars24.ui.asset.dialog;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;

import com.taldatec.mars24.R;
import com.taldatec.mars24.base2.dialog.BaseDialogFragment2;

import app.util.ClickFilter;
import app.util.ScreenUtils;
import ui.dialog.ListenerDialog;

public class AssetMsgBoxDialogFragment extends BaseDialogFragment2 {
    @BindView(R.id.message_text)
    public TextView messageText;
    @BindView(R.id.ok_btn)
    public TextView okBtn;

    /**
     * Zero means no message was set, which works as a marker because Android never assigns
     * resource id 0.
     */
    public int messageResId;

    public static AssetMsgBoxDialogFragment newInstance() {
        return new AssetMsgBoxDialogFragment();
    }

    public AssetMsgBoxDialogFragment setMessageResId(int resId) {
        this.messageResId = resId;
        return this;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_asset_message_box;
    }

    @Override
    public int getDialogWidth() {
        // dpToPx converts density-independent pixels, so the width has the same physical size
        // across screen densities.
        return ScreenUtils.dpToPx(295.0F);
    }

    @Override
    public int getDialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getDialogGravity() {
        return Gravity.CENTER;
    }

    @Override
    public void initViews() {
        if (messageResId != 0) {
            messageText.setText(messageResId);
        }
        okBtn.setOnClickListener(this::onOkClick);
    }

    @Override
    public void releaseResources() {

    }

    @Override
    public Dialog createDialog() {
        Dialog d = new ListenerDialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setCanceledOnTouchOutside(false);
        return d;
    }

    private void onOkClick(View view) {
        if (ClickFilter.isClickAllowed(view)) {
            dismissDialog();
        }
    }
}
