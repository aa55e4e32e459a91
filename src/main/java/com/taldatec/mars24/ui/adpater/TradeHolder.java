/*
 * Fills one activity row from an ActivityItem: asset image, title and count, an event icon and
 * label, the time, a price with a dollar line, and optional sender and receiver cells. bind is the
 * only entry point after construction. It rewrites every view whose content varies, so a reused
 * row shows nothing of its previous item. One click listener is attached to several parts. Which
 * parts are clickable depends on the item's data, and the listener has to tell them apart by view.
 */
package com.taldatec.mars24.ui.adpater;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.taldatec.mars24.R;
import com.taldatec.mars24.base2.recycleview.BaseRCViewHolder;
import com.taldatec.mars24.view.MyImageView;

import app.util.EmptyUtils;
import app.main.core.common.util.annotation.ItemLayout;
import app.market.model.ActivityItem;
import app.market.model.NumberFormats;
import app.glide.ImageUtils;

@ItemLayout(R.layout.item_trade)
public class TradeHolder extends BaseRCViewHolder {
    @BindView(R.id.content_layout)
    public View contentLayout;
    @BindView(R.id.asset_image)
    public MyImageView assetImage;
    @BindView(R.id.quantity_text)
    public TextView quantityText;
    @BindView(R.id.asset_name_text)
    public TextView assetNameText;
    @BindView(R.id.event_icon)
    public ImageView eventIcon;
    @BindView(R.id.event_text)
    public TextView eventText;
    @BindView(R.id.date_layout)
    public View dateLayout;
    @BindView(R.id.date_text)
    public TextView dateText;
    @BindView(R.id.more_icon)
    public View moreIcon;
    @BindView(R.id.unit_icon)
    public MyImageView unitIcon;
    @BindView(R.id.price_text)
    public TextView priceText;
    @BindView(R.id.price_usd_text)
    public TextView priceUsdText;
    @BindView(R.id.from_user_layout)
    public View fromUserLayout;
    @BindView(R.id.from_profile_icon)
    public ImageView fromProfileIcon;
    @BindView(R.id.from_user_text)
    public TextView fromUserText;
    @BindView(R.id.to_user_layout)
    public View toUserLayout;
    @BindView(R.id.to_profile_icon)
    public ImageView toProfileIcon;
    @BindView(R.id.to_user_text)
    public TextView toUserText;

    /**
     * The row view's context, kept from construction for the event icon and label lookups in bind.
     */
    public Context context;

    public TradeHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
    }

    /**
     * item and item.assetInfo must not be null, since their fields are read directly; fromUser and
     * toUser may be null.
     */
    public void bind(ActivityItem item, View.OnClickListener callback) {
        assetImage.setImageURI(item.assetInfo.status);
        assetNameText.setText(item.assetInfo.title);

        contentLayout.setOnClickListener(callback);

        String qtyText = "x" + NumberFormats.formatCompact(item.count);
        quantityText.setText(qtyText);

        Drawable eventDrawable = item.getEventIcon(context);
        eventIcon.setImageDrawable(eventDrawable);

        String eventLabel = item.getEventLabel(this.context);
        eventText.setText(eventLabel);

        dateText.setText(item.getTimeText());

        // Only a non-empty txUrl makes the date tappable. In that case the date gets the fully
        // opaque 0xFF color, the more icon shows and the callback is attached. Otherwise the
        // listener is removed, so one left from a reused row does not stay active.
        boolean hasTXUrl = EmptyUtils.isNotEmpty(item.txUrl);
        if (hasTXUrl) {
            dateText.setTextColor(0xFF3520BA);
            moreIcon.setVisibility(View.VISIBLE);
            dateLayout.setOnClickListener(callback);
        } else {
            dateText.setTextColor(0x991C2030);
            moreIcon.setVisibility(View.GONE);
            dateLayout.setOnClickListener(null);
        }

        // Without priceText the price becomes a faint "--" in the lower-alpha color, the unit icon
        // is hidden and the dollar line is emptied. This keeps a reused row from showing an old
        // price.
        if (EmptyUtils.isNotEmpty(item.priceText)) {
            unitIcon.setVisibility(View.VISIBLE);
            unitIcon.setImageURI(item.chainName);
            priceText.setText(item.priceText);
            priceText.setTextColor(0xBB1C2030);
            String usdText = "$" + item.quantityText;
            priceUsdText.setText(usdText);
        } else {
            unitIcon.setVisibility(View.GONE);
            priceText.setText("--");
            priceText.setTextColor(0x661C2030);
            priceUsdText.setText("");
        }

        // A missing user hides its cell with INVISIBLE, which keeps the space so the other cell
        // does not shift, and drops its listener. The receiver block below follows the same rule.
        if (item.fromUser != null) {
            fromUserLayout.setVisibility(View.VISIBLE);
            fromUserLayout.setOnClickListener(callback);
            ImageUtils.loadPlaceholder(fromProfileIcon, item.fromUser.tokenSymbol);
            fromUserText.setText(item.fromUser.address);
        } else {
            fromUserLayout.setVisibility(View.INVISIBLE);
            fromUserLayout.setOnClickListener(null);
        }

        if (item.toUser != null) {
            toUserLayout.setVisibility(View.VISIBLE);
            toUserLayout.setOnClickListener(callback);
            ImageUtils.loadPlaceholder(toProfileIcon, item.toUser.tokenSymbol);
            toUserText.setText(item.toUser.address);
        } else {
            toUserLayout.setVisibility(View.INVISIBLE);
            toUserLayout.setOnClickListener(null);
        }
    }

}
