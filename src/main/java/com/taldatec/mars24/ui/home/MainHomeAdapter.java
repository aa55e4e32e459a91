/*
 * Maps each home feed item to one of four row holders and fills it: a banner pager, an
 * exclusive-collection strip, a hot-collection strip, or an asset row for everything else.
 * getItemClass picks the holder from the item's section class. The bindTypeN and onClickTypeN
 * methods cast holder and item back to that pairing, so the two must stay in step. Bind methods
 * register the adapter itself as click listener, and each click method compares the clicked view
 * with holder fields to pick a screen.
 */
package com.taldatec.mars24.ui.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.taldatec.mars24.R;
import com.taldatec.mars24.base2.recycleview.BaseRCViewHolder;
import com.taldatec.mars24.ui.asset.AssetActivity;
import com.taldatec.mars24.view.MyBanner;
import com.taldatec.mars24.view.MyImageView;

import app.home.banner.repository.BannerRepository;
import app.recycler.adapter.ItemViewType;
import app.recycler.adapter.MultiTypeAdapter;
import app.ui.home.HomeBannerHolder;
import app.util.EmptyUtils;
import app.util.ScreenUtils;
import app.util.ViewPaddingUtils;
import app.main.core.common.util.annotation.ItemLayout;
import app.util2.TimeUtils;

public class MainHomeAdapter extends MultiTypeAdapter {

    public MainHomeAdapter(Context context) {
        super(context);
    }

    /**
     * Anything that is not one of the three section classes falls through to HomeAssetHolder, and
     * bindType4 then casts it to BannerSlot. The item list may therefore hold only these four
     * kinds. Example: a BannerSlot fails all three instanceof checks and lands in the else branch.
     */
    @Override
    public Class getItemClass(Object item, int type) {
        if (item instanceof BannerRepository.BannerSection) {
            return BannerPagerHolder.class;
        } else if (item instanceof BannerRepository.ExclusiveSection) {
            return ExclusiveCollectionHolder.class;
        } else if (item instanceof BannerRepository.SecondBannerSection) {
            return HotCollectionHolder.class;
        } else {
            return HomeAssetHolder.class;
        }
    }

    /**
     * Applies -28 dp through ViewPaddingUtils to the row view, the same value non-first asset rows
     * use, then passes the BannerSection to the holder's HomeBannerHolder.
     */
    @Override
    public void bindType1(BaseRCViewHolder holder, int position) {
        BannerPagerHolder holder1 = (BannerPagerHolder) holder;
        ViewPaddingUtils.applyPadding(holder1.itemView, ScreenUtils.dpToPx(-28f), true);
        BannerRepository.BannerSection section = (BannerRepository.BannerSection) getItem(position);
        holder1.bannerHelper.setBannerData(section);
    }

    @Override
    public void onClickType1(BaseRCViewHolder holder, int position, View v) {
    }

    @ItemViewType(1)
    @ItemLayout(R.layout.item_home_banner_pager)
    public static class BannerPagerHolder extends BaseRCViewHolder {
        @BindView(R.id.banner)
        public MyBanner banner;

        public HomeBannerHolder bannerHelper;

        public BannerPagerHolder(View v) {
            super(v);
            // The helper is built once per holder from the banner field, so later binds only feed
            // it new sections.
            bannerHelper = new HomeBannerHolder(banner);
        }
    }

    /**
     * Hands the section to the holder's ExclusiveHelper and registers the adapter as the "more"
     * label's listener, replacing any earlier one on each bind.
     */
    @Override
    public void bindType2(BaseRCViewHolder holder, int position) {
        ExclusiveCollectionHolder holder1 = (ExclusiveCollectionHolder) holder;
        BannerRepository.ExclusiveSection section = (BannerRepository.ExclusiveSection) getItem(position);
        holder1.helper.setSelected(section);
        holder1.moreText.setOnClickListener(this);
    }

    /**
     * Walks only the children currently attached to rv, so recycled banner rows that have scrolled
     * off are not reached. Each attached BannerPagerHolder gets startAutoPlay when autoPlay is
     * true and stopAutoPlay otherwise.
     */
    public void setBannersAutoPlay(RecyclerView rv, boolean autoPlay) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            View child = rv.getChildAt(i);
            if (child == null) {
                continue;
            }
            RecyclerView.ViewHolder holder = rv.getChildViewHolder(child);
            if (holder instanceof BannerPagerHolder) {
                if (autoPlay) {
                    ((BannerPagerHolder) holder).banner.startAutoPlay();
                } else {
                    ((BannerPagerHolder) holder).banner.stopAutoPlay();
                }
            }
        }
    }

    /**
     * Only the "more" label leads anywhere. It opens MoreCollectionsActivity with true and the
     * exclusives list, while the hot-collection handler passes false and its banners list.
     */
    @Override
    public void onClickType2(BaseRCViewHolder holder, int position, View v) {
        ExclusiveCollectionHolder holder1 = (ExclusiveCollectionHolder) holder;
        BannerRepository.ExclusiveSection section = (BannerRepository.ExclusiveSection) getItem(position);
        if (v == holder1.moreText) {
            MoreCollectionsActivity.start(context, true, section.exclusives);
        }
    }

    @ItemViewType(2)
    @ItemLayout(R.layout.layout_home_exclusive_collection)
    public static class ExclusiveCollectionHolder extends BaseRCViewHolder {
        @BindView(R.id.recycler_view)
        public RecyclerView recyclerView;
        @BindView(R.id.more_text)
        public TextView moreText;

        public ExclusiveHelper helper;

        public ExclusiveCollectionHolder(View v) {
            super(v);
            helper = new ExclusiveHelper(recyclerView);
        }
    }

    @Override
    public void bindType3(BaseRCViewHolder holder, int position) {
        HotCollectionHolder holder1 = (HotCollectionHolder) holder;
        BannerRepository.SecondBannerSection section = (BannerRepository.SecondBannerSection) getItem(position);
        holder1.helper.setSelected(section);
        holder1.moreText.setOnClickListener(this);
    }

    @Override
    public void onClickType3(BaseRCViewHolder holder, int position, View v) {
        HotCollectionHolder holder1 = (HotCollectionHolder) holder;
        BannerRepository.SecondBannerSection section = (BannerRepository.SecondBannerSection) getItem(position);
        if (v == holder1.moreText) {
            MoreCollectionsActivity.start(context, false, section.banners);
        }
    }

    @ItemViewType(3)
    @ItemLayout(R.layout.layout_home_hot_collection)
    public static class HotCollectionHolder extends BaseRCViewHolder {
        @BindView(R.id.recycler_view)
        public RecyclerView recyclerView;
        @BindView(R.id.more_text)
        public TextView moreText;

        public HotCollectionHelper helper;

        public HotCollectionHolder(View v) {
            super(v);
            helper = new HotCollectionHelper(recyclerView);
        }
    }

    /**
     * Fills an asset row from a BannerSlot. slot.first decides whether the heading shows,
     * slot.type picks the heading and the second price column, and item.saleType decides whether
     * the price block shows. Each branch sets both the shown and hidden state of the views it
     * touches, so a recycled holder keeps nothing from its previous slot.
     */
    @Override
    public void bindType4(BaseRCViewHolder holder, int position) {
        HomeAssetHolder holder1 = (HomeAssetHolder) holder;
        BannerRepository.BannerSlot section = (BannerRepository.BannerSlot) getItem(position);
        holder1.clickLayout.setOnClickListener(this);
        // For the first slot of a group, the heading is visible, content gets -18 dp and the row
        // gets 0. Later slots hide the heading and use 0 for content and -28 dp for the row.
        if (section.first) {
            holder1.titleLayout.setVisibility(View.VISIBLE);
            ViewPaddingUtils.applyPadding(holder1.contentLayout, ScreenUtils.dpToPx(-18f), true);
            ViewPaddingUtils.applyPadding(holder1.itemView, ScreenUtils.dpToPx(0f), true);
            // Heading by slot type: 0 is hot auction, 1 is hot NFT, and any other value falls back
            // to recent sells.
            if (section.type == 0) {
                holder1.titleText.setText(R.string.asset_hotAuction);
            } else if (section.type == 1) {
                holder1.titleText.setText(R.string.asset_hotNft);
            } else {
                holder1.titleText.setText(R.string.m_sort_recentSell);
            }
            // The "more" link shows only when the slot carries a non-empty group, which
            // onClickType4 passes to MoreAssetsActivity.
            holder1.moreText.setVisibility(EmptyUtils.isNotEmpty(section.group) ? View.VISIBLE : View.GONE);
            holder1.moreText.setOnClickListener(this);
        } else {
            holder1.titleLayout.setVisibility(View.GONE);
            ViewPaddingUtils.applyPadding(holder1.contentLayout, ScreenUtils.dpToPx(0f), true);
            ViewPaddingUtils.applyPadding(holder1.itemView, ScreenUtils.dpToPx(-28f), true);
        }
        holder1.imageView.setImageURI(section.item.status);
        holder1.assetNameText.setText(section.item.title);
        holder1.collectionNameText.setText(section.item.collection.getDisplayName());
        // Verified collections cap the name at 136 dp and show the badge. Unverified ones lift the
        // cap with Integer.MAX_VALUE, undoing a cap left by a recycled verified row.
        if (section.item.collection.verified) {
            holder1.collectionNameText.setMaxWidth(ScreenUtils.dpToPx(136f));
            holder1.verifyIcon.setVisibility(View.VISIBLE);
        } else {
            holder1.collectionNameText.setMaxWidth(Integer.MAX_VALUE);
            holder1.verifyIcon.setVisibility(View.GONE);
        }
        // Type 0 shows an end-time countdown from TimeUtils.formatTimeLeft, with "--" as its
        // second argument, and no icon. Other types show the last-deal text plus the floor-symbol
        // icon when one exists.
        if (section.type == 0) {
            holder1.lastPriceTitleText.setText(R.string.p_home_endTime);
            holder1.lastPriceText.setText(TimeUtils.formatTimeLeft(section.item.expiry, "--"));
            holder1.lastPriceIcon.setVisibility(View.GONE);
        } else {
            holder1.lastPriceTitleText.setText(R.string.order_lastDeal);
            holder1.lastPriceText.setText(section.item.floorText);
            if (EmptyUtils.isNotEmpty(section.item.floorSymbol)) {
                holder1.lastPriceIcon.setVisibility(View.VISIBLE);
                holder1.lastPriceIcon.setImageURI(section.item.floorSymbol);
            } else {
                holder1.lastPriceIcon.setVisibility(View.GONE);
            }
        }
        // saleType 0 hides the price icon, text and type label as INVISIBLE rather than GONE, so
        // they still take their space. Any other value shows all three.
        if (section.item.saleType == 0) {
            holder1.priceIcon.setVisibility(View.INVISIBLE);
            holder1.priceText.setVisibility(View.INVISIBLE);
            holder1.priceTypeText.setVisibility(View.INVISIBLE);
        } else {
            holder1.priceIcon.setVisibility(View.VISIBLE);
            holder1.priceText.setVisibility(View.VISIBLE);
            holder1.priceTypeText.setVisibility(View.VISIBLE);
            holder1.priceIcon.setImageURI(section.item.currencySymbol);
            holder1.priceText.setText(section.item.priceUsdText);
            holder1.priceTypeText.setText(section.item.getSaleTypeLabel());
        }
    }

    /**
     * The card opens AssetActivity for item.token, and the "more" link opens MoreAssetsActivity
     * with the slot's type and group.
     */
    @Override
    public void onClickType4(BaseRCViewHolder holder, int position, View v) {
        HomeAssetHolder holder1 = (HomeAssetHolder) holder;
        BannerRepository.BannerSlot section = (BannerRepository.BannerSlot) getItem(position);
        if (v == holder1.clickLayout) {
            AssetActivity.start(context, section.item.token);
        } else if (v == holder1.moreText) {
            MoreAssetsActivity.start(context, section.type, section.group);
        }
    }

    @ItemViewType(4)
    @ItemLayout(R.layout.item_home_asset)
    public static class HomeAssetHolder extends BaseRCViewHolder {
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
        @BindView(R.id.price_type_text)
        public TextView priceTypeText;
        @BindView(R.id.price_icon)
        public MyImageView priceIcon;
        @BindView(R.id.price_text)
        public TextView priceText;

        public HomeAssetHolder(View v) {
            super(v);
        }
    }
}
