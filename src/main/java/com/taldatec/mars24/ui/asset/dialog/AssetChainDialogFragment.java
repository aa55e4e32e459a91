/*
 * Shows an asset's on-chain details in a bottom sheet: contract address, token id, network name
 * and metadata link, all read from assetData.asset and its token. The contract address and
 * metadata are shown in short form. When the matching full URL is non-empty, the text gets a link
 * colour and a click listener that opens that URL in WebActivity; otherwise it gets a plain colour
 * and no listener. assetData must be set with setAssetData before initViews runs.
 */
package com.taldatec.mars24.ui.asset.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.taldatec.mars24.R;
import com.taldatec.mars24.base2.dialog.DefaultBottomDialogFragment;
import com.taldatec.mars24.ui.main.WebActivity;

import app.util.ClickFilter;
import app.util.EmptyUtils;
import market.query.TradeRepository;

public class AssetChainDialogFragment extends DefaultBottomDialogFragment {
    public TradeRepository.TradeBundle assetData;

    @BindView(R.id.close_btn)
    public View closeBtn;
    @BindView(R.id.contract_address_text)
    public TextView contractAddressText;
    @BindView(R.id.token_id_text)
    public TextView tokenIdText;
    @BindView(R.id.block_chain_text)
    public TextView blockChainText;
    @BindView(R.id.metadata_text)
    public TextView metadataText;

    public static AssetChainDialogFragment newInstance() {
        return new AssetChainDialogFragment();
    }

    public AssetChainDialogFragment setAssetData(TradeRepository.TradeBundle assetData) {
        this.assetData = assetData;
        return this;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_asset_chain;
    }

    @Override
    public void initViews() {
        bindChainInfo();
    }

    /**
     * The colours are ARGB ints passed straight to setTextColor, so the 0xFF alpha prefix is
     * needed for the text to be opaque.
     */
    public final void bindChainInfo() {
        closeBtn.setOnClickListener(this::onCloseClick);
        contractAddressText.setText(assetData.asset.token.getShortAddress());
        String contractLink = assetData.asset.token.getAddressUrl();
        if (EmptyUtils.isNotEmpty(contractLink)) {
            contractAddressText.setTextColor(0xFF3520BA);
            // The lambda captures contractLink as read at bind time, so a later change to
            // assetData does not change where the click goes.
            contractAddressText.setOnClickListener(view -> onContractAddressClick(contractLink, view));
        } else {
            contractAddressText.setTextColor(0xFF18191C);
        }
        tokenIdText.setText(assetData.asset.token.getShortTokenId());
        blockChainText.setText(assetData.asset.token.getNetworkName());
        metadataText.setText(assetData.asset.getShortImageUrl());
        // Metadata follows the same rule as the contract address, using the asset's image URL as
        // the link target and its short form as the label.
        String metadata_url = assetData.asset.getImageUrl();
        if (EmptyUtils.isNotEmpty(metadata_url)) {
            metadataText.setTextColor(0xFF3520BA);
            metadataText.setOnClickListener(view -> onMetadataClick(metadata_url, view));
        } else {
            metadataText.setTextColor(0xFF18191C);
        }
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

    private void onContractAddressClick(String contractLink, View view) {
        if (ClickFilter.isClickAllowed(view)) {
            WebActivity.open(context,contractLink,"");
        }
    }

    private void onMetadataClick(String metadata_url, View view) {
        if (ClickFilter.isClickAllowed(view)) {
            WebActivity.open(context,metadata_url,"");
        }
    }
}
