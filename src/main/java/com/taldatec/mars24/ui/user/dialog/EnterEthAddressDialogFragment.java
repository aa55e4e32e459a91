/*
 * Shows a bottom-anchored dialog where the user types an address. The address is checked with
 * AssetUtils.isAddress and, if valid, passed lowercased to an EthAddressListener before the dialog
 * closes. The base class drives setup through the overridden hooks: createDialog supplies the
 * window, getLayoutResId and the size and gravity getters shape it, and initViews wires the two
 * buttons once the views are bound. Callers build the dialog with newInstance and then call
 * setListener.
 */
package com.taldatec.mars24.ui.user.dialog;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.taldatec.mars24.R;
import com.taldatec.mars24.base2.dialog.BaseDialogFragment2;

import app.market.model.AssetUtils;
import ui.dialog.ListenerDialog;
import app.util.ClickFilter;
import app.util2.ToastUtils;

public class EnterEthAddressDialogFragment extends BaseDialogFragment2 {

    @BindView(R.id.close_btn)
    public ImageView closeBtn;
    @BindView(R.id.input_edit)
    public EditText inputEdit;
    @BindView(R.id.ok_text)
    public TextView okText;

    /**
     * Receives the accepted address. It is set through setListener and called without a null
     * check, so it must be set before the user can tap OK.
     */
    public EthAddressListener listener;

    private void onCloseClicked(View view) {
        if (ClickFilter.isClickAllowed(view)) {
            dismissDialog();
        }
    }

    /**
     * Invalid input only shows a toast and leaves the dialog open for correction. A valid address
     * goes to the listener and closes the dialog. The text is lowercased first, so input such as
     * 0xAB12… reaches the listener as 0xab12….
     */
    private void onOkClicked(View view) {
        if (ClickFilter.isClickAllowed(view)) {
            CharSequence address = inputEdit.getText();
            if (AssetUtils.isAddress(address)) {
                listener.onAddressSelected(address.toString().toLowerCase());
                dismissDialog();
            } else {
                ToastUtils.showToast(R.string.g_invalid_address);
            }
        }
    }

    public static EnterEthAddressDialogFragment newInstance() {
        EnterEthAddressDialogFragment fragment = new EnterEthAddressDialogFragment();
        return fragment;
    }

    /**
     * Returns this so the call can be chained onto newInstance().
     */
    public EnterEthAddressDialogFragment setListener(EthAddressListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_enter_eth_address;
    }

    @Override
    public Drawable getTransparentBackground() {
        return getResources().getDrawable(R.drawable.bg_dialog_enter_eth_address);
    }

    @Override
    public int getDialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getDialogGravity() {
        return Gravity.BOTTOM;
    }

    /**
     * Runs after the views are bound. Each handler first asks ClickFilter whether the click may go
     * ahead and ignores it otherwise.
     */
    @Override
    public void initViews() {
        closeBtn.setOnClickListener(this::onCloseClicked);
        okText.setOnClickListener(this::onOkClicked);
    }

    @Override
    public Dialog createDialog() {
        // Touching outside the dialog cancels it, which closes it without calling the listener.
        Dialog dialog = new ListenerDialog(context, R.style.bottom_dialog_style);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);// 无标题
        dialog.setCanceledOnTouchOutside(true);// 外部点击取消
        return dialog;
    }

    @Override
    public void releaseResources() {

    }

    /**
     * The dialog passes this callback only an address that has been validated and lowercased.
     */
    public interface EthAddressListener {

        void onAddressSelected(String address);

    }

}
