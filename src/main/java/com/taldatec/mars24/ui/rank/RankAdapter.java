/*
 * Binds a list of Collection2 entries to ranking rows. Each row shows a logo, name, verified mark,
 * a 1-based rank, several stats values and a change figure colored by its sign. Tapping a row
 * opens CollectionActivity for the entry's slug. turnoverMode is set together with the items by
 * updateData and picks which stats values fill the turnover and change columns.
 */
package com.taldatec.mars24.ui.rank;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.taldatec.mars24.R;
import com.taldatec.mars24.base2.recycleview.BaseRCViewHolder;
import com.taldatec.mars24.ui.collection.CollectionActivity;
import com.taldatec.mars24.view.MyImageView;

import app.recycler.adapter.BaseListAdapter;
import app.util.ScreenUtils;
import app.main.core.common.util.annotation.ItemLayout;
import app.market.model.Collection2;
import app.glide.ImageUtils;

import java.util.List;

public class RankAdapter extends BaseListAdapter<RankAdapter.RankHolder> {

    /**
     * Read during bindItem, so it must be set before rows are rebound; updateData does this in
     * that order.
     */
    public boolean turnoverMode;

    public RankAdapter(Context context) {
        super(context);
    }

    @Override
    public Class getViewHolderClass() {
        return RankHolder.class;
    }

    @Override
    public void bindItem(RankHolder holder, int position) {
        // Items come back from the base list untyped, so each is cast back to Collection2.
        Collection2 item = (Collection2) getItem(position);
        holder.itemView.setOnClickListener(this);

        ImageUtils.loadWithRadius(holder.logoImage, item.thumbnailUrl, ScreenUtils.dpToPx(10.0F), R.drawable.bg_corners10_placeholder);

        holder.nameText.setText(item.getDisplayName());
        holder.verifyIcon.setVisibility(item.verified ? View.VISIBLE : View.GONE);

        // The rank is the list position plus one, so the first row shows 1.
        holder.rankNumText.setText(String.valueOf(position + 1));

        holder.assetsCountText.setText(item.stats.getWeight());
        holder.ownersCountText.setText(item.stats.getRank());

        // Both icons show the same details.displayType value.
        holder.floorPriceIcon.setImageURI(item.stats.details.displayType);
        holder.turnoverIcon.setImageURI(item.stats.details.displayType);

        String changeRate;
        // In turnover mode the turnover column and change figure come from getHigh and getClose,
        // otherwise from getOpen and getLow. floorPriceText uses getChange in both modes.
        if (turnoverMode) {
            holder.turnoverText.setText(item.stats.getHigh());
            changeRate = item.stats.getClose();
        } else {
            holder.turnoverText.setText(item.stats.getOpen());
            changeRate = item.stats.getLow();
        }
        holder.floorPriceText.setText(item.stats.getChange());

        holder.changeRateText.setText(changeRate);
        // "+3%" gets the first color, and "-2%" (a minus followed by a digit) gets the second.
        // Anything else, such as "-" alone or "0%", gets the third.
        if(changeRate.startsWith("+")) {
            holder.changeRateText.setTextColor(0xFF45B162);
        } else if(changeRate.startsWith("-") && changeRate.length() > 1
                && changeRate.charAt(1) >= '0' && changeRate.charAt(1) <= '9') {
            holder.changeRateText.setTextColor(0xFFE81F1F);
        } else {
            holder.changeRateText.setTextColor(0xFF1C2030);
        }
    }

    @Override
    public void handleItemClick(RankHolder holder, int position, View v) {
        // The tapped row is resolved by position to its Collection2, whose slug selects the
        // collection to open.
        final Collection2 item = (Collection2) getItem(position);
        CollectionActivity.start2(context, item.slug);
    }

    /**
     * The mode is assigned before setItems, so rows bound from the new items read the new mode.
     */
    public void updateData(boolean turnoverMode, List<Collection2> data) {
        this.turnoverMode = turnoverMode;
        super.setItems(data);
    }

    /**
     * Holder for one item_rank row. Its fields are filled by RankAdapter$RankHolder_ViewBinding.
     */
    @ItemLayout(R.layout.item_rank)
    public static class RankHolder extends BaseRCViewHolder {

        @BindView(R.id.logo_image)
        public ImageView logoImage;

        @BindView(R.id.name_text)
        public TextView nameText;

        @BindView(R.id.verify_icon)
        public ImageView verifyIcon;

        @BindView(R.id.rank_num_text)
        public AppCompatTextView rankNumText;

        @BindView(R.id.assets_count_text)
        public TextView assetsCountText;

        @BindView(R.id.owners_count_text)
        public TextView ownersCountText;

        @BindView(R.id.floor_price_text)
        public TextView floorPriceText;

        @BindView(R.id.floor_price_icon)
        public MyImageView floorPriceIcon;

        @BindView(R.id.turnover_text)
        public TextView turnoverText;

        @BindView(R.id.turnover_icon)
        public MyImageView turnoverIcon;

        @BindView(R.id.change_rate_text)
        public TextView changeRateText;

        public RankHolder(View itemView) {
            super(itemView);
        }
    }
}
