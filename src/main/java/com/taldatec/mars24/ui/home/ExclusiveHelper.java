/*
 * The constructor gives the recycler view a horizontal layout manager and sets this adapter on it.
 * setSelected or setCollections then replaces the list and refreshes every card. Each card binds
 * through an ExclusiveCollectionItem kept in the card's tag.
 */
package com.taldatec.mars24.ui.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taldatec.mars24.R;

import app.home.banner.repository.BannerRepository;
import app.market.model.Collection2;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out the home tab's exclusive collections as one horizontal row of cards. A card opens its
 * collection.
 */
public class ExclusiveHelper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<Collection2> collections = new ArrayList<>();

    public ExclusiveHelper(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(this);
    }

    public void setSelected(BannerRepository.ExclusiveSection section) {
        // Only the section's exclusives list is kept.
        setCollections(section.exclusives);
    }

    public final void setCollections(List<Collection2> list) {
        // A null list shows no cards.
        collections = list != null ? list : new ArrayList<>();
        notifyDataSetChanged();
    }

    public int getCardLayout() {
        return R.layout.include_exclusive_collection_card;
    }

    /**
     * The card's view lookups are kept in its tag, made on first bind.
     */
    public void bindCard(View card, Collection2 collection) {
        // A recycled card already carries its item, so the lookups run once per card view.
        if (card.getTag() == null) {
            card.setTag(new MoreCollectionsActivity.ExclusiveCollectionItem(card));
        }
        ((MoreCollectionsActivity.ExclusiveCollectionItem) card.getTag()).bind(collection);
    }

    @Override
    public int getItemCount() {
        return collections.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View card = LayoutInflater.from(parent.getContext()).inflate(getCardLayout(), parent, false);
        // An anonymous subclass, because RecyclerView.ViewHolder is abstract. The card's per-view
        // state lives in its own tag.
        return new RecyclerView.ViewHolder(card) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCard(holder.itemView, collections.get(position));
    }
}
