/*
 * Bottom sheet showing an asset's creator and description. initViews reads assetData, so
 * setAssetData must come first. A null collection2 shows -- and leaves the creator text
 * unclickable; otherwise its address is shown, and tapping it opens UserActivity for that entry.
 */
package com.taldatec.mars24.ui.asset.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.taldatec.mars24.R;
import com.taldatec.mars24.base2.dialog.DefaultBottomDialogFragment;
import com.taldatec.mars24.ui.user.UserActivity;

import app.util.ClickFilter;
import market.query.TradeRepository;
import app.market.model.AddressInfo;

public class AssetDescriptionDialogFragment extends DefaultBottomDialogFragment {
    public TradeRepository.TradeBundle assetData;
    @BindView(R.id.close_btn)
    public View closeBtn;
    @BindView(R.id.creator_text)
    public TextView creatorText;
    @BindView(R.id.description_text)
    public TextView descriptionText;

    public static AssetDescriptionDialogFragment newInstance() {
        return new AssetDescriptionDialogFragment();
    }

    public AssetDescriptionDialogFragment setAssetData(TradeRepository.TradeBundle assetData) {
        this.assetData = assetData;
        return this;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_asset_description;
    }

    @Override
    public void initViews() {
        closeBtn.setOnClickListener(this::onCloseClick);
        AddressInfo creator = assetData.asset.collection2;
        if (creator != null) {
            creatorText.setText(creator.address);
            // The listener is attached only when a creator exists, so onCreatorClick finds
            // collection2 non-null unless assetData changes afterwards.
            creatorText.setOnClickListener(this::onCreatorClick);
        } else {
            creatorText.setText("--");
        }
        descriptionText.setText(assetData.asset.getDescription());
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

    private void onCreatorClick(View view) {
        if (ClickFilter.isClickAllowed(view)) {
            // Reads collection2 again at click time instead of capturing it, so the profile opened
            // follows the current assetData.
            UserActivity.start(context, assetData.asset.collection2);
        }
    }
}
