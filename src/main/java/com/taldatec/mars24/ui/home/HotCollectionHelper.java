/*
 * Feeds a RecyclerView row of hot collection cards: setSelected hands a banner section's list to
 * the inherited setCollections, and each card is inflated from the hot collection layout and
 * filled through a holder kept on the view.
 */
package com.taldatec.mars24.ui.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.taldatec.mars24.R;

import app.home.banner.repository.BannerRepository;
import app.market.model.Collection2;

/**
 * The hot collections row: wider cards with the logo and the creator, who opens on a tap.
 */
public class HotCollectionHelper extends ExclusiveHelper {

    public HotCollectionHelper(RecyclerView recyclerView) {
        super(recyclerView);
    }

    public void setSelected(BannerRepository.SecondBannerSection section) {
        setCollections(section.banners);
    }

    @Override
    public int getCardLayout() {
        return R.layout.include_hot_collection_card;
    }

    @Override
    public void bindCard(View card, Collection2 collection) {
        // The holder is made once per card view and stored in its tag, so a recycled card reuses
        // it and only rebinds the new collection.
        if (card.getTag() == null) {
            card.setTag(new MoreCollectionsActivity.HotCollectionItem(card));
        }
        ((MoreCollectionsActivity.HotCollectionItem) card.getTag()).bind(collection);
    }
}
