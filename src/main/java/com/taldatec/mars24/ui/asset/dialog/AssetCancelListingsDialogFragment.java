/*
 * Bottom sheet offering two mutually exclusive choices, cancel or hide, and reporting the chosen
 * one when OK is tapped. Tapping either item updates cancelSelected and swaps the backgrounds and
 * check-icon visibility, so only the tapped option looks selected. OK dismisses the sheet and
 * passes cancelSelected to listener. Callers assign listener directly, since the class has no
 * setter for it.
 */
package com.taldatec.mars24.ui.asset.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.taldatec.mars24.R;
import com.taldatec.mars24.base2.dialog.DefaultBottomDialogFragment;

import app.util.ClickFilter;

public class AssetCancelListingsDialogFragment extends DefaultBottomDialogFragment {
    @BindView(R.id.close_btn)
    public View closeBtn;
    @BindView(R.id.cancel_check_icon)
    public ImageView cancelCheckIcon;
    @BindView(R.id.cancel_item)
    public View cancelItem;
    @BindView(R.id.hide_check_icon)
    public ImageView hideCheckIcon;
    @BindView(R.id.hide_item)
    public View hideItem;
    @BindView(R.id.ok_btn)
    public TextView okBtn;

    /**
     * Must be assigned before OK is tapped, because onOkClick calls it without a null check.
     */
    public ConfirmListener listener;
    /**
     * Starts true, so tapping OK without touching either item reports the cancel option.
     */
    public boolean cancelSelected=true;

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_asset_cancel_listings;
    }

    @Override
    public void initViews() {
        closeBtn.setOnClickListener(this::onCloseClick);
        cancelItem.setOnClickListener(this::onCancelItemClick);
        hideItem.setOnClickListener(this::onHideClick);
        okBtn.setOnClickListener(this::onOkClick);
    }

    @Override
    public void releaseResources() {
        super.releaseResources();
    }

    @Override
    public boolean isBottomSheet() {
        return true;
    }

    private void onCloseClick(View view) {
        if (ClickFilter.isClickAllowed(view)) {
            dismissDialog();
        }
    }

    private void onCancelItemClick(View view) {
        if (ClickFilter.isClickAllowed(view)) {
            cancelSelected=true;
            cancelItem.setBackgroundResource(R.drawable.bg_cancel_listings_selected);
            hideItem.setBackgroundResource(R.drawable.bg_cancel_listings_unselected);
            cancelCheckIcon.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the hidden icon's space, so the items do not shift
            // when the selection changes.
            hideCheckIcon.setVisibility(View.INVISIBLE);
        }
    }

    private void onHideClick(View view) {
        if (ClickFilter.isClickAllowed(view)) {
            cancelSelected=false;
            cancelItem.setBackgroundResource(R.drawable.bg_cancel_listings_unselected);
            hideItem.setBackgroundResource(R.drawable.bg_cancel_listings_selected);
            cancelCheckIcon.setVisibility(View.INVISIBLE);
            hideCheckIcon.setVisibility(View.VISIBLE);
        }
    }

    private void onOkClick(View view) {
        if (ClickFilter.isClickAllowed(view)) {
            // The dismiss is requested before the listener is notified of the choice.
            dismissDialog();
            listener.onConfirm(cancelSelected);
        }
    }

    public interface ConfirmListener {
        void onConfirm(boolean cancelSelected);
    }
}
