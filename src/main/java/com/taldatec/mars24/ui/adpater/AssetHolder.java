/*
 * Fills one grid row that shows up to two listings side by side, each half with its own views
 * suffixed 1 and 2. bindItems is the entry point: it always binds the first listing through
 * bindFirstItem. It binds the second through bindSecondItem only when one is given, and hides the
 * right half otherwise. When myAssets is true each half shows owner avatars and an owner label;
 * when false it shows the collection name with verify and chain icons. Both modes then show the
 * floor price, the sale price and a countdown chosen by saleType.
 */
package com.taldatec.mars24.ui.adpater;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.taldatec.mars24.R;
import com.taldatec.mars24.base2.recycleview.BaseRCViewHolder;
import com.taldatec.mars24.ui.home.view.HomeCountDownLayout;
import com.taldatec.mars24.view.MyImageView;
import com.taldatec.mars24.view.MyShadowView;

import app.util.EmptyUtils;
import app.util.ScreenUtils;
import app.main.core.common.util.annotation.ItemLayout;
import app.market.model.AssetUtils;
import app.market.model.Listing;
import app.market.model.NumberFormats;
import app.glide.ImageUtils;

@ItemLayout(R.layout.item_asset)
public class AssetHolder extends BaseRCViewHolder {

    /**
     * Views ending in 1 belong to the left listing and are filled only by bindFirstItem.
     */
    @BindView(R.id.group_layout1)
    public View groupLayout1;
    @BindView(R.id.count_down_layout1)
    public HomeCountDownLayout countDownLayout1;
    @BindView(R.id.image_view1)
    public MyImageView imageView1;
    @BindView(R.id.asset_name_text1)
    public TextView assetNameText1;
    @BindView(R.id.owner_layout1)
    public View ownerLayout1;
    /**
     * Up to three owner avatars for the left listing, taken from offers 0 to 2.
     */
    @BindView(R.id.owner_profile_image1)
    public ImageView ownerProfileImage1;
    @BindView(R.id.owner_profile_image2)
    public ImageView ownerProfileImage2;
    @BindView(R.id.owner_profile_image3)
    public ImageView ownerProfileImage3;
    @BindView(R.id.owner_name_text1)
    public TextView ownerNameText1;
    @BindView(R.id.collection_layout1)
    public View collectionLayout1;
    @BindView(R.id.collection_name_text1)
    public TextView collectionNameText1;
    @BindView(R.id.verify_icon1)
    public ImageView verifyIcon1;
    @BindView(R.id.chain_icon1)
    public ImageView chainIcon1;
    @BindView(R.id.last_price_icon1)
    public MyImageView lastPriceIcon1;
    @BindView(R.id.last_price_text1)
    public TextView lastPriceText1;
    @BindView(R.id.price_type_text1)
    public TextView priceTypeText1;
    @BindView(R.id.price_icon1)
    public MyImageView priceIcon1;
    @BindView(R.id.price_text1)
    public TextView priceText1;

    /**
     * Views ending in 2 belong to the right listing and are filled only by bindSecondItem.
     */
    @BindView(R.id.group_layout2)
    public View groupLayout2;
    @BindView(R.id.count_down_layout2)
    public HomeCountDownLayout countDownLayout2;
    @BindView(R.id.image_view2)
    public MyImageView imageView2;
    @BindView(R.id.asset_name_text2)
    public TextView assetNameText2;
    @BindView(R.id.owner_layout2)
    public View ownerLayout2;
    /**
     * Avatars 4 to 6 play the role of avatars 1 to 3 for the right listing.
     */
    @BindView(R.id.owner_profile_image4)
    public ImageView ownerProfileImage4;
    @BindView(R.id.owner_profile_image5)
    public ImageView ownerProfileImage5;
    @BindView(R.id.owner_profile_image6)
    public ImageView ownerProfileImage6;
    @BindView(R.id.owner_name_text2)
    public TextView ownerNameText2;
    @BindView(R.id.collection_layout2)
    public View collectionLayout2;
    @BindView(R.id.collection_name_text2)
    public TextView collectionNameText2;
    @BindView(R.id.verify_icon2)
    public ImageView verifyIcon2;
    @BindView(R.id.chain_icon2)
    public ImageView chainIcon2;
    @BindView(R.id.last_price_icon2)
    public MyImageView lastPriceIcon2;
    @BindView(R.id.last_price_text2)
    public TextView lastPriceText2;
    @BindView(R.id.price_type_text2)
    public TextView priceTypeText2;
    @BindView(R.id.price_icon2)
    public MyImageView priceIcon2;
    @BindView(R.id.price_text2)
    public TextView priceText2;
    /**
     * Shown and hidden together with groupLayout2 in bindItems.
     */
    @BindView(R.id.shadow_view2)
    public MyShadowView shadowView2;

    public AssetHolder(View itemView) {
        super(itemView);
    }

    /**
     * Every branch sets visibility explicitly because a recycled holder keeps whatever the
     * previous listing left. Without this, a view hidden for one listing would stay hidden for the
     * next.
     */
    public final void bindFirstItem(Listing item, boolean myAssets){
        imageView1.setImageURI(item.status);
        assetNameText1.setText(item.title);

        if (myAssets){
            ownerLayout1.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the collection row's space reserved in the layout
            // while the owner row is shown.
            collectionLayout1.setVisibility(View.INVISIBLE);
            if (EmptyUtils.isNotEmpty(item.offers)) {
                // The first avatar and the address fallback read offer 0, which the non-empty
                // check above guards. With no offers, the whole owner row is hidden instead.
                ImageUtils.loadPlaceholder(ownerProfileImage1, item.getOffer(0).account.tokenSymbol);
                // A totalCount of 2 or more shows the asset_ownerCount label with the count
                // formatted by NumberFormats.formatCompact. A count of 1 or less shows the first
                // offer's address.
                if (item.totalCount > 1){
                    ownerNameText1.setText(itemView.getContext().getString(R.string.asset_ownerCount, NumberFormats.formatCompact(item.totalCount)));
                }else {
                    ownerNameText1.setText(item.getOffer(0).account.address);
                }
                // Avatars 2 and 3 are removed with GONE when getOffer yields null for that index,
                // so a listing with fewer owners shows fewer avatars.
                if (item.getOffer(1) != null){
                    ownerProfileImage2.setVisibility(View.VISIBLE);
                    ImageUtils.loadPlaceholder(ownerProfileImage2, item.getOffer(1).account.tokenSymbol);
                }else {
                    ownerProfileImage2.setVisibility(View.GONE);
                }
                if (item.getOffer(2) != null){
                    ownerProfileImage3.setVisibility(View.VISIBLE);
                    ImageUtils.loadPlaceholder(ownerProfileImage3, item.getOffer(2).account.tokenSymbol);
                }else {
                    ownerProfileImage3.setVisibility(View.GONE);
                }
            }else {
                ownerLayout1.setVisibility(View.INVISIBLE);
            }
        }else {
            ownerLayout1.setVisibility(View.INVISIBLE);
            collectionLayout1.setVisibility(View.VISIBLE);
            collectionNameText1.setText(item.collection.getDisplayName());
            verifyIcon1.setVisibility(item.collection.verified ? View.VISIBLE : View.GONE);

            // Only chains for which AssetUtils.isPolygon or isBsc holds get an icon; any other
            // chain removes it.
            if (AssetUtils.isPolygon(item.token.chain)) {
                chainIcon1.setVisibility(View.VISIBLE);
                chainIcon1.setImageResource(R.mipmap.ic_asset_chain_polygon);
            }else if (AssetUtils.isBsc(item.token.chain)) {
                chainIcon1.setVisibility(View.VISIBLE);
                chainIcon1.setImageResource(R.mipmap.ic_asset_chain_bsc);
            }else {
                chainIcon1.setVisibility(View.GONE);
            }

            // The visibilities just set decide the name's maximum width: 96dp when both icons sit
            // beside it, otherwise 112dp. So one icon or none gives the text 16dp more room.
            if (verifyIcon1.getVisibility() == View.VISIBLE && chainIcon1.getVisibility() == View.VISIBLE){
                collectionNameText1.setMaxWidth(ScreenUtils.dpToPx(96.0F));
            }else {
                collectionNameText1.setMaxWidth(ScreenUtils.dpToPx(112.0F));
            }
        }

        // Without a floor symbol the icon is removed and the floor text is drawn in the same color
        // at lower alpha, 0x66 instead of 0xCC in the alpha byte.
        if (EmptyUtils.isNotEmpty(item.floorSymbol)){
            lastPriceIcon1.setVisibility(View.VISIBLE);
            lastPriceIcon1.setImageURI(item.floorSymbol);
            lastPriceText1.setTextColor(0xCC1C2030);
        }else {
            lastPriceIcon1.setVisibility(View.GONE);
            lastPriceText1.setTextColor(0x661C2030);
        }
        lastPriceText1.setText(item.floorText);

        priceTypeText1.setText(item.getSaleTypeLabel());
        // saleType 0 hides the sale price, its icon and its label with INVISIBLE, so their space
        // stays reserved. Any other value shows all three with the currency icon and the USD price
        // text.
        if (item.saleType == 0){
            priceIcon1.setVisibility(View.INVISIBLE);
            priceText1.setVisibility(View.INVISIBLE);
            priceTypeText1.setVisibility(View.INVISIBLE);
        }else {
            priceIcon1.setVisibility(View.VISIBLE);
            priceText1.setVisibility(View.VISIBLE);
            priceTypeText1.setVisibility(View.VISIBLE);
            priceIcon1.setImageURI(item.currencySymbol);
            priceText1.setText(item.priceUsdText);
        }

        // The countdown end time is 0 for saleType 0 and expiry for any type other than 0 and 1.
        // For type 1 it depends on timestamp.
        if (item.saleType == 0){
            countDownLayout1.setEndTime(0);
        }else if (item.saleType == 1) {
            // count down to timestamp while it is still ahead, otherwise to expiry
            long timestamp = System.currentTimeMillis() / 1000;
            // Now is taken in seconds to compare with item.timestamp. For example, now 1000 with
            // timestamp 1500 counts to 1500, while now 2000 or timestamp 0 counts to expiry.
            if (item.timestamp == 0 || timestamp > item.timestamp) {
                countDownLayout1.setEndTime(item.expiry);
            } else {
                countDownLayout1.setEndTime(item.timestamp);
            }
        } else {
            countDownLayout1.setEndTime(item.expiry);
        }

    }

    /**
     * Mirror of bindFirstItem for the right half, using the views ending in 2 and avatars 4 to 6.
     * A change to one method needs the same change in the other.
     */
    public final void bindSecondItem(Listing item, boolean myAssets){
        imageView2.setImageURI(item.status);
        assetNameText2.setText(item.title);

        if (myAssets){
            ownerLayout2.setVisibility(View.VISIBLE);
            collectionLayout2.setVisibility(View.INVISIBLE);
            if (EmptyUtils.isNotEmpty(item.offers)) {
                // Guarded by the non-empty offers check above, as in bindFirstItem.
                ImageUtils.loadPlaceholder(ownerProfileImage4, item.getOffer(0).account.tokenSymbol);
                if (item.totalCount > 1){
                    ownerNameText2.setText(itemView.getContext().getString(R.string.asset_ownerCount, NumberFormats.formatCompact(item.totalCount)));
                }else {
                    ownerNameText2.setText(item.getOffer(0).account.address);
                }
                if (item.getOffer(1) != null){
                    ownerProfileImage5.setVisibility(View.VISIBLE);
                    ImageUtils.loadPlaceholder(ownerProfileImage5, item.getOffer(1).account.tokenSymbol);
                }else {
                    ownerProfileImage5.setVisibility(View.GONE);
                }
                if (item.getOffer(2) != null){
                    ownerProfileImage6.setVisibility(View.VISIBLE);
                    ImageUtils.loadPlaceholder(ownerProfileImage6, item.getOffer(2).account.tokenSymbol);
                }else {
                    ownerProfileImage6.setVisibility(View.GONE);
                }
            }else {
                ownerLayout2.setVisibility(View.INVISIBLE);
            }
        }else {
            ownerLayout2.setVisibility(View.INVISIBLE);
            collectionLayout2.setVisibility(View.VISIBLE);
            collectionNameText2.setText(item.collection.getDisplayName());
            verifyIcon2.setVisibility(item.collection.verified ? View.VISIBLE : View.GONE);

            if (AssetUtils.isPolygon(item.token.chain)) {
                chainIcon2.setVisibility(View.VISIBLE);
                chainIcon2.setImageResource(R.mipmap.ic_asset_chain_polygon);
            }else if (AssetUtils.isBsc(item.token.chain)) {
                chainIcon2.setVisibility(View.VISIBLE);
                chainIcon2.setImageResource(R.mipmap.ic_asset_chain_bsc);
            }else {
                chainIcon2.setVisibility(View.GONE);
            }

            // Same 96dp or 112dp width rule as the left half.
            if (verifyIcon2.getVisibility() == View.VISIBLE && chainIcon2.getVisibility() == View.VISIBLE){
                collectionNameText2.setMaxWidth(ScreenUtils.dpToPx(96.0F));
            }else {
                collectionNameText2.setMaxWidth(ScreenUtils.dpToPx(112.0F));
            }
        }

        if (EmptyUtils.isNotEmpty(item.floorSymbol)){
            lastPriceIcon2.setVisibility(View.VISIBLE);
            lastPriceIcon2.setImageURI(item.floorSymbol);
            lastPriceText2.setTextColor(0xCC1C2030);
        }else {
            lastPriceIcon2.setVisibility(View.GONE);
            lastPriceText2.setTextColor(0x661C2030);
        }
        lastPriceText2.setText(item.floorText);

        priceTypeText2.setText(item.getSaleTypeLabel());
        if (item.saleType == 0){
            priceIcon2.setVisibility(View.INVISIBLE);
            priceText2.setVisibility(View.INVISIBLE);
            priceTypeText2.setVisibility(View.INVISIBLE);
        }else {
            priceIcon2.setVisibility(View.VISIBLE);
            priceText2.setVisibility(View.VISIBLE);
            priceTypeText2.setVisibility(View.VISIBLE);
            priceIcon2.setImageURI(item.currencySymbol);
            priceText2.setText(item.priceUsdText);
        }

        // Same end-time rule as bindFirstItem: 0, timestamp while it is still ahead, or expiry.
        if (item.saleType == 0){
            countDownLayout2.setEndTime(0);
        }else if (item.saleType == 1) {
            // count down to timestamp while it is still ahead, otherwise to expiry
            long timestamp = System.currentTimeMillis() / 1000;
            if (item.timestamp == 0 || timestamp > item.timestamp) {
                countDownLayout2.setEndTime(item.expiry);
            } else {
                countDownLayout2.setEndTime(item.timestamp);
            }
        } else {
            countDownLayout2.setEndTime(item.expiry);
        }

    }

    /**
     * item1 must be non-null because bindFirstItem reads its fields directly, while item2 may be
     * null for a row with a single listing. Both halves get the same listener, so it must tell
     * them apart by the clicked view.
     */
    public void bindItems(boolean myAssets, Listing item1, Listing item2, View.OnClickListener onClickListener){
        bindFirstItem(item1, myAssets);
        groupLayout1.setOnClickListener(onClickListener);
        if (item2 != null){
            groupLayout2.setVisibility(View.VISIBLE);
            shadowView2.setVisibility(View.VISIBLE);
            bindSecondItem(item2, myAssets);
            groupLayout2.setOnClickListener(onClickListener);
        }else {
            // INVISIBLE keeps the empty right half's space in the layout. The half also drops the
            // click listener it held from an earlier bind of this recycled holder.
            groupLayout2.setVisibility(View.INVISIBLE);
            shadowView2.setVisibility(View.INVISIBLE);
            groupLayout2.setOnClickListener(null);
        }
    }

}
