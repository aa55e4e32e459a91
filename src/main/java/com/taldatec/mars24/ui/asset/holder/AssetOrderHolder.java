/*
 * Fills one recycler row for an order on an asset: the owner's icon and address, an offer or
 * listings label, the price with its unit icon, an optional quantity, and the timestamp text. bind
 * runs for each row with the asset, the order and an optional click listener. The owner's icon and
 * name open the owner's user screen unless the caller passes its own listener.
 */
package com.taldatec.mars24.ui.asset.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.taldatec.mars24.R;
import com.taldatec.mars24.base2.recycleview.BaseRCViewHolder;
import com.taldatec.mars24.ui.user.UserActivity;
import com.taldatec.mars24.view.MyImageView;

import app.util.ClickFilter;
import app.main.core.common.util.annotation.ItemLayout;
import app.market.model.ItemDetail;
import app.market.model.NumberFormats;
import app.market.model.Sale;

@ItemLayout(R.layout.item_asset_order)
public class AssetOrderHolder extends BaseRCViewHolder {

    @BindView(R.id.profile_icon)
    public MyImageView profileIcon;
    @BindView(R.id.user_name_text)
    public TextView userNameText;
    @BindView(R.id.order_type_text)
    public TextView orderTypeText;
    @BindView(R.id.operation_btn)
    public TextView operationBtn;
    @BindView(R.id.price_title_text)
    public TextView priceTitleText;
    @BindView(R.id.price_unit_icon)
    public MyImageView priceUnitIcon;
    @BindView(R.id.price_text)
    public TextView priceText;
    @BindView(R.id.price_usd_text)
    public TextView priceUsdText;
    @BindView(R.id.count_title_text)
    public TextView countTitleText;
    @BindView(R.id.count_text)
    public TextView countText;
    @BindView(R.id.expired_time_text)
    public TextView expiredTimeText;
    @BindView(R.id.line)
    public View line;

    public AssetOrderHolder(View itemView) {
        super(itemView);
    }

    public void bind(ItemDetail item, Sale order, View.OnClickListener listener) {
        // The operation button is hidden on every bind, so a recycled row never keeps it visible.
        operationBtn.setVisibility(View.GONE);
        profileIcon.setImageURI(order.owner.tokenSymbol);
        userNameText.setText(order.owner.address);
        // A decimals value of 0 picks the offer label; any other value picks the listings label.
        orderTypeText.setText(order.decimals == 0 ? R.string.event_offer : R.string.order_listings);

        // A listener from the caller replaces this default. The default goes through ClickFilter
        // and then opens UserActivity for the order's owner. The icon and the name share the one
        // listener.
        if (listener == null) {
            listener = (v) -> {
                if (ClickFilter.isClickAllowed(v)) {
                    UserActivity.start(v.getContext(), order.owner);
                }
            };
        }
        profileIcon.setOnClickListener(listener);
        userNameText.setOnClickListener(listener);

        // Only an item quantity above 1 shows a unit-price title and the order's quantity. A
        // quantity of 1 or less hides both count views. Each branch sets visibility explicitly, so
        // a recycled row is reset either way.
        if (item.quantity > 1) {
            priceTitleText.setText(R.string.order_unitPrice);
            countTitleText.setVisibility(View.VISIBLE);
            countText.setVisibility(View.VISIBLE);
            countText.setText(NumberFormats.formatCompact(order.quantity));
        } else {
            priceTitleText.setText(R.string.asset_price);
            countTitleText.setVisibility(View.GONE);
            countText.setVisibility(View.GONE);
        }

        // The unit icon and the price text both come from the order, not from the item.
        priceUnitIcon.setImageURI(order.usdText);
        priceText.setText(order.priceText);
        // volumeText is wrapped as a rough dollar figure, e.g. "12.5" shows as "(~$12.5)".
        priceUsdText.setText("(~$" + order.volumeText + ")");
        expiredTimeText.setText(order.getTimestampText());
    }

}
