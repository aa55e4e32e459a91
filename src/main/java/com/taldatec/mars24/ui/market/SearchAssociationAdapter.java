/*
 * Drives a search suggestion list that mixes three row kinds in one adapter: section titles,
 * collections and accounts. getItemClass picks the holder class from the runtime type of each data
 * item, and each bindTypeN method casts both the holder and the item to the matching pair.
 * Collection and account rows register the adapter as their click listener; their onClickType
 * methods look up the item at the clicked position again and open the collection or user screen.
 */
package com.taldatec.mars24.ui.market;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.taldatec.mars24.R;
import com.taldatec.mars24.base2.recycleview.BaseRCViewHolder;
import com.taldatec.mars24.ui.collection.CollectionActivity;
import com.taldatec.mars24.ui.user.UserActivity;
import com.taldatec.mars24.view.MyImageView;

import app.market.model.AddressInfo;
import app.market.model.Collection2;
import app.recycler.adapter.ItemViewType;
import app.recycler.adapter.MultiTypeAdapter;
import app.main.core.common.util.annotation.ItemLayout;

public class SearchAssociationAdapter extends MultiTypeAdapter {

    public SearchAssociationAdapter(Context context) {
        super(context);
    }

    /**
     * String items get title rows and Collection2 items get collection rows. Every other item gets
     * an account row, so those items must be AddressInfo or the cast in bindType3 fails.
     */
    @Override
    public Class getItemClass(Object data, int position) {
        if (data instanceof String) {
            return TitleHolder.class;
        } else if (data instanceof Collection2) {
            return CollectionHolder.class;
        } else {
            return AccountHolder.class;
        }
    }

    @Override
    public void bindType1(BaseRCViewHolder holder1, int position) {
        TitleHolder holder = (TitleHolder) holder1;
        // Relies on getItemClass having chosen TitleHolder only for String items.
        String item = (String) getItem(position);
        // title
        holder.titleText.setText(item);
    }

    @ItemViewType(1)
    @ItemLayout(R.layout.item_search_association_title)
    public static class TitleHolder extends BaseRCViewHolder {

        @BindView(R.id.title_text)
        public TextView titleText;

        public TitleHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public void bindType2(BaseRCViewHolder holder1, int position) {
        CollectionHolder holder = (CollectionHolder) holder1;
        Collection2 item = (Collection2) getItem(position);

        // The listener is set again on each bind, so recycled rows always carry it.
        holder.itemView.setOnClickListener(this);
        // logo
        holder.logoImage.setImageURI(item.thumbnailUrl);
        // name
        holder.nameText.setText(item.getDisplayName());
        // verified
        holder.verifyIcon.setVisibility(item.verified ? View.VISIBLE : View.INVISIBLE);
        // assets_total_count
        String assetsString = item.stats.getWeight() + " " + context.getString(R.string.g_items);
        holder.assetsCountText.setText(assetsString);
    }

    @Override
    public void onClickType2(BaseRCViewHolder holder1, int position, View v) {
        Collection2 item = (Collection2) getItem(position);
        // Only the collection's slug is passed to the next screen.
        CollectionActivity.start2(context, item.slug);
    }

    @ItemViewType(2)
    @ItemLayout(R.layout.item_search_association_collection)
    public static class CollectionHolder extends BaseRCViewHolder {

        @BindView(R.id.logo_image)
        public MyImageView logoImage;
        @BindView(R.id.name_text)
        public TextView nameText;
        @BindView(R.id.verify_icon)
        public ImageView verifyIcon;
        @BindView(R.id.assets_count_text)
        public TextView assetsCountText;

        public CollectionHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public void bindType3(BaseRCViewHolder holder1, int position) {
        AccountHolder holder = (AccountHolder) holder1;
        AddressInfo item = (AddressInfo) getItem(position);

        holder.itemView.setOnClickListener(this);
        // profile image
        holder.profileImage.setImageURI(item.tokenSymbol);
        // name
        holder.nameText.setText(item.address);
    }

    @Override
    public void onClickType3(BaseRCViewHolder holder1, int position, View v) {
        AddressInfo item = (AddressInfo) getItem(position);
        // Passes the whole AddressInfo item to the user screen.
        UserActivity.start(context, item);
    }

    @ItemViewType(3)
    @ItemLayout(R.layout.item_search_association_account)
    public static class AccountHolder extends BaseRCViewHolder {

        @BindView(R.id.profile_image)
        public MyImageView profileImage;
        @BindView(R.id.name_text)
        public TextView nameText;

        public AccountHolder(View itemView) {
            super(itemView);
        }
    }
}
