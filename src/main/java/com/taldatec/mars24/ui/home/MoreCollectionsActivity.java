/*
 * Shows a caller-supplied list of Collection2 items two per row, in one of two looks chosen by the
 * exclusive flag from the Intent. start packs the flag and the list, and initViews reads them
 * back, picks the title and gives the list to a CollectionAdapter. The adapter reports half as
 * many rows as items, rounded up, and for each row passes the pair at indices 2p and 2p+1 to an
 * RCExclusiveHolder or an RCHotHolder. Each holder splits the row into two item objects, one per
 * cell, which fill the cell and attach its click listeners. Tapping a cell opens
 * CollectionActivity, and tapping a hot cell's creator text opens UserActivity for its first
 * owner.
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
import com.taldatec.mars24.ui.collection.CollectionActivity;
import com.taldatec.mars24.ui.user.UserActivity;
import com.taldatec.mars24.view.MyImageView;

import app.glide.ImageUtils;
import app.market.model.Collection2;
import app.recycler.adapter.BaseListAdapter;
import app.util.ClickFilter;
import app.util.NavigationUtils;
import app.main.core.common.util.annotation.ItemLayout;

import java.util.ArrayList;
import java.util.List;

@ItemLayout(R.layout.activity_more_collections)
public class MoreCollectionsActivity extends BaseActivity2 {

    /**
     * collections must be an ArrayList, since it is cast to one to be put as a Serializable extra;
     * another List type throws ClassCastException.
     */
    public static void start(Context context, boolean exclusive, List<Collection2> collections){
        Intent intent = new Intent(context, MoreCollectionsActivity.class);
        intent.putExtra("exclusive", exclusive);
        intent.putExtra("collections", (ArrayList) collections);
        NavigationUtils.startSlideActivityFromContext(context, intent);
    }

    @BindView(R.id.back_image)
    public ImageView backImage;
    @BindView(R.id.title_text)
    public TextView titleText;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    /**
     * Set once in initViews before the adapter is created. getViewHolderClass and bindItem both
     * read it and must agree, so it should not change while the list is shown.
     */
    public boolean exclusive = false;

    @Override
    public void initViews() {
        exclusive = getIntent().getBooleanExtra("exclusive", false);
        titleText.setText(exclusive ? R.string.collection_exclusive : R.string.collection_hot);
        ArrayList<Collection2> collections =(ArrayList<Collection2>) getIntent().getSerializableExtra("collections");

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        BaseListAdapter adapter = new CollectionAdapter(context);
        recyclerView.setAdapter(adapter);
        adapter.setItems(collections);


        backImage.setOnClickListener(this::onBackClicked);
    }

    @Override
    public void onRelease() {

    }

    private void onBackClicked(View view){
        if(ClickFilter.isClickAllowed(view)){
            finish();
        }
    }

    public class CollectionAdapter extends BaseListAdapter {

        public CollectionAdapter(Context context) {
            super(context);
        }

        @Override
        public Class getViewHolderClass() {
            // The holder class follows exclusive, which lets bindItem cast the holder by checking
            // the same flag; a mismatch would throw ClassCastException.
            return exclusive ? RCExclusiveHolder.class : RCHotHolder.class;
        }

        // Each row shows two collections.
        @Override
        public int getItemCount() {
            // Each row holds two items: 5 items give ceil(5 / 2.0) = 3 rows, 4 items give 2, and
            // an empty list gives 0.
            int count = items.size();
            if(count > 0){
                return (int)Math.ceil(count / 2.0);
            }
            return 0;
        }


        @Override
        public void bindItem(BaseRCViewHolder holder, int position) {
            // Row p uses indices 2p and 2p + 1. index1 always falls inside the list: with 5 items
            // the last row is p = 2, so index1 = 4. index2, however, can be one past the end (5 in
            // that case), and the holders hide the right cell when that second lookup gives null.
            int index1 = position * 2;
            int index2 = index1 + 1;
            Collection2 collection1 = (Collection2) getItem(index1);
            Collection2 collection2 = (Collection2)  getItem(index2);
            if(exclusive){
                RCExclusiveHolder exclusiveHolder = (RCExclusiveHolder) holder;
                exclusiveHolder.bind(collection1, collection2);
            }else{
                RCHotHolder hotHolder = (RCHotHolder) holder;
                hotHolder.bind(collection1, collection2);
            }
        }

        @Override
        public void handleItemClick(BaseRCViewHolder holder, int position, View clickView) {

        }
    }


    @ItemLayout(R.layout.item_more_hot_collection)
    public static class RCHotHolder extends BaseRCViewHolder {

        @BindView(R.id.item1_layout)
        public View itemView1;
        @BindView(R.id.item2_layout)
        public View itemView2;

        public HotCollectionItem leftItem;
        public HotCollectionItem rightItem;

        public RCHotHolder(View itemView) {
            super(itemView);
            // itemView1 and itemView2 are read right after super returns, so they must already be
            // bound by then. The two item objects are built once and reused on every bind of this
            // holder.
            leftItem = new HotCollectionItem(itemView1);
            rightItem = new HotCollectionItem(itemView2);
        }

        public void bind(Collection2 collection1,  Collection2 collection2){
            leftItem.bind(collection1);
            // The right cell's visibility is set in both branches because rows are recycled, and a
            // row that last showed a lone collection may be reused for a full pair. INVISIBLE
            // keeps the empty cell's space reserved.
            if(collection2 != null){
                itemView2.setVisibility(View.VISIBLE);
                rightItem.bind(collection2);
            }else{
                itemView2.setVisibility(View.INVISIBLE);
            }
        }
    }

    public static class HotCollectionItem{

        public View contentLayout;
        public MyImageView imageView;
        public TextView titleText;
        public TextView creatorText;
        public ImageView verifyIcon;
        public ImageView logoImage;

        /**
         * Views are looked up inside the given cell rather than the whole row, because both cells
         * use the same ids.
         */
        public HotCollectionItem(View itemView){
            contentLayout = itemView.findViewById(R.id.content_layout);
            imageView = itemView.findViewById(R.id.image_view);
            titleText = itemView.findViewById(R.id.title_text);
            verifyIcon = itemView.findViewById(R.id.verify_icon);
            creatorText = itemView.findViewById(R.id.creator_text);
            logoImage = itemView.findViewById(R.id.logo_image);
        }

        public void bind(Collection2 collection){
            imageView.setImageURI(collection.imageUrl);
            ImageUtils.loadPlaceholder(logoImage, collection.thumbnailUrl);
            verifyIcon.setVisibility(collection.verified ? View.VISIBLE : View.GONE);
            titleText.setText(collection.getDisplayName());
            // Both branches reset the text and the listener, so a recycled cell never keeps the
            // previous collection's creator or its click target.
            if(collection.getFirstOwner() != null){
                creatorText.setText(collection.getFirstOwner().address);
                creatorText.setOnClickListener(view -> {
                    if(ClickFilter.isClickAllowed(view)){
                        UserActivity.start(view.getContext(), collection.getFirstOwner());
                    }
                });
            }else{
                creatorText.setText("");
                creatorText.setOnClickListener(null);
            }

            // Replaced on every bind, so the listener always captures the collection currently
            // shown in the cell.
            contentLayout.setOnClickListener(view -> {
                if(ClickFilter.isClickAllowed(view)){
                    CollectionActivity.start2(view.getContext(), collection.slug);
                }
            });
        }

    }



    @ItemLayout(R.layout.item_more_exclusive_collection)
    public static class RCExclusiveHolder extends BaseRCViewHolder {

        @BindView(R.id.item1_layout)
        public View itemView1;
        @BindView(R.id.item2_layout)
        public View itemView2;

        public ExclusiveCollectionItem leftItem;
        public ExclusiveCollectionItem rightItem;

        public RCExclusiveHolder(View itemView) {
            super(itemView);
            leftItem = new ExclusiveCollectionItem(itemView1);
            rightItem = new ExclusiveCollectionItem(itemView2);
        }

        public void bind(Collection2 collection1, Collection2 collection2){
            leftItem.bind(collection1);
            // A null second collection leaves the right cell invisible, exactly as in
            // RCHotHolder.bind.
            if(collection2 != null){
                itemView2.setVisibility(View.VISIBLE);
                rightItem.bind(collection2);
            }else{
                itemView2.setVisibility(View.INVISIBLE);
            }
        }


    }

    /**
     * Lookups are scoped to the given cell for the same reason as in HotCollectionItem.
     */
    public static class ExclusiveCollectionItem{
        public MyImageView imageView;
        public TextView titleText;
        public ImageView verifyIcon;
        public View contentLayout;
        public ExclusiveCollectionItem(View itemView){
            imageView = itemView.findViewById(R.id.image_view);
            titleText = itemView.findViewById(R.id.title_text);
            verifyIcon = itemView.findViewById(R.id.verify_icon);
            contentLayout = itemView.findViewById(R.id.content_layout);
        }

        public void bind(Collection2 collection){
            imageView.setImageURI(collection.imageUrl);
            titleText.setText(collection.displayName);
            verifyIcon.setVisibility(collection.verified ? View.VISIBLE : View.GONE);
            // Set on every bind so a recycled cell opens the collection it now shows.
            contentLayout.setOnClickListener(view -> {
                if(ClickFilter.isClickAllowed(view)){
                    CollectionActivity.start2(view.getContext(), collection.slug);
                }
            });

        }
    }
}
