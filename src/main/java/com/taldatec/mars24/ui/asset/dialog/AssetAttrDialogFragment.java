/*
 * Shows an asset's three attribute groups in a bottom sheet. initViews calls bindContent, which
 * shows or hides each section pair (a title text plus its container) depending on whether the
 * asset's transfers, offers2 or bids list is non-empty. Each visible container is filled through
 * bindAttrRows. assetData must be set through setAssetData before the views are initialised,
 * because bindContent dereferences assetData.asset directly. The close button dismisses the sheet.
 */
package com.taldatec.mars24.ui.asset.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.taldatec.mars24.R;
import com.taldatec.mars24.base2.dialog.DefaultBottomDialogFragment;

import app.util.ClickFilter;
import app.util.EmptyUtils;
import app.util.ScreenUtils;
import app.util.ViewPaddingUtils;
import market.query.TradeRepository;
import app.market.model.ActivityItem2;

import java.util.List;

public class AssetAttrDialogFragment extends DefaultBottomDialogFragment {
    /**
     * Bundle whose asset lists drive every section; it is set by setAssetData and read only during
     * bindContent.
     */
    public TradeRepository.TradeBundle assetData;
    @BindView(R.id.close_btn)
    public View closeBtn;
    @BindView(R.id.attr_text)
    public TextView attrText;
    @BindView(R.id.attr_layout)
    public FrameLayout attrLayout;
    @BindView(R.id.level_text)
    public TextView levelText;
    @BindView(R.id.level_layout)
    public FrameLayout levelLayout;
    @BindView(R.id.statistics_text)
    public TextView statisticsText;
    @BindView(R.id.statistics_layout)
    public FrameLayout statisticsLayout;

    public static AssetAttrDialogFragment newInstance() {
        return new AssetAttrDialogFragment();
    }

    /**
     * Returns this so that data setup can be chained straight after newInstance.
     */
    public AssetAttrDialogFragment setAssetData(TradeRepository.TradeBundle assetData) {
        this.assetData = assetData;
        return this;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_asset_attr;
    }

    @Override
    public void initViews() {
        bindContent();
    }

    /**
     * Each block gives a section's title and its container the same visibility. GONE collapses the
     * space, so a section with an empty list disappears entirely instead of leaving a bare
     * heading.
     */
    public final void bindContent() {
        closeBtn.setOnClickListener(this::onCloseClick);
        if(EmptyUtils.isNotEmpty(assetData.asset.transfers)){
            attrLayout.setVisibility(View.VISIBLE);
            attrText.setVisibility(View.VISIBLE);
            // Only the transfers section uses rank mode, which shows txHash as the value; the
            // other two sections show a start/end pair.
            bindAttrRows(true,attrLayout,assetData.asset.transfers);
        }else {
            attrLayout.setVisibility(View.GONE);
            attrText.setVisibility(View.GONE);
        }
        if(EmptyUtils.isNotEmpty(assetData.asset.offers2)){
            levelLayout.setVisibility(View.VISIBLE);
            levelText.setVisibility(View.VISIBLE);
            bindAttrRows(false,levelLayout,assetData.asset.offers2);
        }else {
            levelLayout.setVisibility(View.GONE);
            levelText.setVisibility(View.GONE);
        }
        if(EmptyUtils.isNotEmpty(assetData.asset.bids)){
            statisticsLayout.setVisibility(View.VISIBLE);
            statisticsText.setVisibility(View.VISIBLE);
            bindAttrRows(false,statisticsLayout,assetData.asset.bids);
        }else {
            statisticsLayout.setVisibility(View.GONE);
            statisticsText.setVisibility(View.GONE);
        }
    }

    /**
     * Lays items out as a two-column grid inside a FrameLayout by giving each inflated row
     * absolute margins. The parameter attrLayout shadows the field of the same name, so rows go
     * into whichever container is passed. Nothing is removed first, so the container is expected
     * to be empty.
     */
    public final void bindAttrRows(boolean isRank, FrameLayout attrLayout, List<ActivityItem2> attrList) {
        int ATTR_ROW_HEIGHT = ScreenUtils.dpToPx(51.0F);
        int leftMargin = ScreenUtils.dpToPx(20.0F);
        int rightMargin = ScreenUtils.dpToPx(197.0F);
        int itemCount = attrList.size();
        for (int i = 0; i < itemCount; i++) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            // Inflating with attachToRoot false and then adding the view gives the row the
            // FrameLayout's layout params, which the margin helpers below then adjust.
            View rowLayout = layoutInflater.inflate(R.layout.item_asset_attr, attrLayout, false);
            attrLayout.addView(rowLayout);
            // two items per row: even indices in the left column, odd ones in the right
            int rowIdx = i / 2;
            // For example, index 3 gives row 1, so its top margin is one row height (51dp) and,
            // being odd, its left margin is 197dp. Index 4 starts row 2 at 102dp in the left
            // column.
            int topMargin = rowIdx * ATTR_ROW_HEIGHT;
            int leftOrRightMargin = (i % 2 == 0) ? leftMargin : rightMargin;
            ViewPaddingUtils.setTopMargin(rowLayout, topMargin);
            ViewPaddingUtils.setLeftMargin(rowLayout, leftOrRightMargin, true);
            ActivityItem2 attr = attrList.get(i);
            TextView nameText = rowLayout.findViewById(R.id.name_text);
            TextView valueText = rowLayout.findViewById(R.id.value_text);
            nameText.setText(attr.eventType);
            if (isRank) {
                valueText.setText(attr.txHash);
            } else {
                // The value joins the two times with a slash, for example a start of 3 and an end
                // of 10 show as 3/10.
                valueText.setText(attr.startTime + "/" + attr.endTime);
            }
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

}
