/*
 * Shows a list of Listing items that the caller passes in the Intent, one per row, in a vertical
 * list. start packs an int mode and the list into extras, and initViews reads them back, sets the
 * title and hands the list to an AssetAdapter, whose bindItem fills each RCAssetHolder row. The
 * mode, stored in type, is shared by the activity and the inner adapter: 0 shows each listing's
 * time left, and any other value shows its last-deal floor price. Tapping a row opens
 * AssetActivity for that listing, and the back image closes the screen.
 */
package com.taldatec.mars24.ui.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.taldatec.mars24.R;
import com.taldatec.mars24.base2.BaseActivity2;
import com.taldatec.mars24.base2.recycleview.BaseRCViewHolder;
import com.taldatec.mars24.ui.asset.AssetActivity;
import com.taldatec.mars24.view.MyImageView;

import app.market.model.Listing;
import app.recycler.adapter.BaseListAdapter;
import app.util.ClickFilter;
import app.util.EmptyUtils;
import app.util.NavigationUtils;
import app.util.ScreenUtils;
import app.util.ViewPaddingUtils;
import app.main.core.common.util.annotation.ItemLayout;
import app.util2.TimeUtils;

import java.util.ArrayList;
import java.util.List;

@ItemLayout(R.layout.activity_more_assets)
public class MoreAssetsActivity extends BaseActivity2 {

    /**
     * The list must really be an ArrayList, because it is cast to one to travel as a Serializable
     * extra; any other List type throws ClassCastException here. A type of 0 selects the
     * hot-auction mode, and anything else selects the hot-NFT mode.
     */
    public static void start(Context context, int type, List<Listing> assets){
        Intent intent = new Intent(context, MoreAssetsActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("assets", (ArrayList) assets);
        NavigationUtils.startSlideActivityFromContext(context, intent);
    }


    @BindView(R.id.back_image)
    public ImageView backImage;
    @BindView(R.id.title_text)
    public TextView titleText;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;


    /**
     * Written once in initViews and read by AssetAdapter.bindItem on every bind, so it has to be
     * set before the adapter receives items.
     */
    public int type;
    @Override
    public void initViews() {
        // A missing extra defaults to 0, which is the hot-auction mode.
        type = getIntent().getIntExtra("type", 0);
        titleText.setText(type == 0 ? R.string.asset_hotAuction : R.string.asset_hotNft);
        ArrayList<Listing> assets = (ArrayList<Listing>) getIntent().getSerializableExtra("assets");

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        BaseListAdapter adapter = new AssetAdapter(context);
        recyclerView.setAdapter(adapter);
        adapter.setItems(assets);


        backImage.setOnClickListener(this::onBackClicked);
    }

    @Override
    public void onRelease() {

    }


    /**
     * finish runs only when ClickFilter.isClickAllowed accepts the click on this view; otherwise
     * the tap is ignored.
     */
    private void onBackClicked(View view){
        if(ClickFilter.isClickAllowed(view)){
            finish();
        }
    }


    /**
     * Declared as an inner, non-static class so that bindItem can read the activity's type field.
     */
    public class AssetAdapter extends BaseListAdapter<RCAssetHolder>{

        public AssetAdapter(Context context) {
            super(context);
        }

        @Override
        public Class getViewHolderClass() {
            return RCAssetHolder.class;
        }

        @Override
        public void bindItem(RCAssetHolder holder, int position) {
            Listing asset = (Listing) getItem(position);
            // The adapter itself is the click listener, and handleItemClick opens the tapped asset by
            // its token.
            holder.clickLayout.setOnClickListener(this);
            // Rows are recycled, so every visibility, text and padding below is set on each bind,
            // whatever an earlier row left behind. The per-row title header is always hidden on
            // this screen.
            holder.titleLayout.setVisibility(View.GONE);
            ViewPaddingUtils.applyPadding(holder.contentLayout, ScreenUtils.dpToPx(0.0f), true);
            ViewPaddingUtils.applyPadding(holder.itemView, ScreenUtils.dpToPx(-28.0f), true);

            holder.imageView.setImageURI(asset.status);
            holder.assetNameText.setText(asset.title);
            holder.collectionNameText.setText(asset.collection.getDisplayName());
            // A verified collection caps the name at 136 dp while the verify icon is shown.
            // Otherwise the width is lifted back to Integer.MAX_VALUE, which undoes a cap left by
            // an earlier verified row.
            if(asset.collection.verified){
                holder.collectionNameText.setMaxWidth(ScreenUtils.dpToPx(136.0f));
                holder.verifyIcon.setVisibility(View.VISIBLE);
            }else{
                holder.collectionNameText.setMaxWidth(Integer.MAX_VALUE);
                holder.verifyIcon.setVisibility(View.GONE);
            }
            // Hot-auction mode shows the time left until asset.expiry, passing "--" to TimeUtils
            // as the fallback text, and no icon. The other mode shows floorText, with the floor
            // symbol icon only when floorSymbol is non-empty.
            if(type == 0){
                holder.lastPriceTitleText.setText(R.string.p_home_endTime);
                holder.lastPriceText.setText(TimeUtils.formatTimeLeft(asset.expiry, "--"));
                holder.lastPriceIcon.setVisibility(View.GONE);
            }else{
                holder.lastPriceTitleText.setText(R.string.order_lastDeal);
                holder.lastPriceText.setText(asset.floorText);
                if(EmptyUtils.isNotEmpty(asset.floorSymbol)){
                    holder.lastPriceIcon.setVisibility(View.VISIBLE);
                    holder.lastPriceIcon.setImageURI(asset.floorSymbol);
                }else{
                    holder.lastPriceIcon.setVisibility(View.GONE);
                }
            }

            // saleType 0 hides the price group with INVISIBLE rather than GONE, so the three views
            // keep their space in the layout. Any other saleType shows the currency icon, the USD
            // price text and the sale-type label.
            if(asset.saleType == 0){
                holder.priceIcon.setVisibility(View.INVISIBLE);
                holder.priceText.setVisibility(View.INVISIBLE);
                holder.priceTypeText.setVisibility(View.INVISIBLE);
            }else{
                holder.priceIcon.setVisibility(View.VISIBLE);
                holder.priceText.setVisibility(View.VISIBLE);
                holder.priceTypeText.setVisibility(View.VISIBLE);
                holder.priceIcon.setImageURI(asset.currencySymbol);
                holder.priceText.setText(asset.priceUsdText);
                holder.priceTypeText.setText(asset.getSaleTypeLabel());
            }

        }

        @Override
        public void handleItemClick(RCAssetHolder holder, int position, View clickView) {
            Listing asset = (Listing) getItem(position);
            AssetActivity.start(context, asset.token);
        }
    }

    @ItemLayout(R.layout.item_home_asset)
    public static class RCAssetHolder extends BaseRCViewHolder {
        @BindView(R.id.title_layout)
        public View titleLayout;
        @BindView(R.id.content_layout)
        public View contentLayout;
        @BindView(R.id.click_layout)
        public View clickLayout;
        @BindView(R.id.title_text)
        public TextView titleText;
        @BindView(R.id.more_text)
        public TextView moreText;

        @BindView(R.id.image_view)
        public MyImageView imageView;
        @BindView(R.id.asset_name_text)
        public TextView assetNameText;
        @BindView(R.id.collection_name_text)
        public TextView collectionNameText;
        @BindView(R.id.verify_icon)
        public ImageView verifyIcon;
        @BindView(R.id.last_price_title_text)
        public TextView lastPriceTitleText;
        @BindView(R.id.last_price_icon)
        public MyImageView lastPriceIcon;
        @BindView(R.id.last_price_text)
        public TextView lastPriceText;
        @BindView(R.id.price_icon)
        public MyImageView priceIcon;
        @BindView(R.id.price_text)
        public TextView priceText;
        @BindView(R.id.price_type_text)
        public TextView priceTypeText;

        public RCAssetHolder(View itemView) {
            super(itemView);
        }
    }

}
