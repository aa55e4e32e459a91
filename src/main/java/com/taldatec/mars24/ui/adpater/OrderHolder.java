/*
 * Fills one order row from a Sale: image, title, quantity, price with a dollar line, expiry time
 * and a cancel button. The constructor sets the fixed expiry label once, and bind rewrites the
 * rest each time the row is reused.
 */
package com.taldatec.mars24.ui.adpater;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.taldatec.mars24.R;
import com.taldatec.mars24.base2.recycleview.BaseRCViewHolder;
import com.taldatec.mars24.view.MyImageView;

import app.util.EmptyUtils;
import app.main.core.common.util.annotation.ItemLayout;
import app.market.model.NumberFormats;
import app.market.model.Sale;

@ItemLayout(R.layout.item_order)
public class OrderHolder extends BaseRCViewHolder {
    @BindView(R.id.content_layout)
    public View contentLayout;
    @BindView(R.id.asset_image)
    public MyImageView assetImage;
    @BindView(R.id.quantity_text)
    public TextView quantityText;
    @BindView(R.id.asset_name_text)
    public TextView assetNameText;
    @BindView(R.id.unit_icon)
    public MyImageView unitIcon;
    @BindView(R.id.price_text)
    public TextView priceText;
    @BindView(R.id.price_usd_text)
    public TextView priceUsdText;
    @BindView(R.id.expired_time_title)
    public TextView expiredTimeTitle;
    @BindView(R.id.expired_time_text)
    public TextView expiredTimeText;
    @BindView(R.id.cancel_offer_btn)
    public TextView cancelOfferBtn;

    /**
     * expiredTimeTitle is dereferenced right after super returns, so it must already be bound by
     * then, or a NullPointerException follows. The label is the localized string followed by ": ".
     */
    public OrderHolder(View itemView) {
        super(itemView);
        String label = itemView.getContext().getString(R.string.order_expiredTime) + ": ";
        expiredTimeTitle.setText(label);
    }

    public void bind(Sale item, boolean isCancelling, View.OnClickListener callback) {
        assetImage.setImageURI(item.listing.status);
        assetNameText.setText(item.listing.title);

        // The same callback serves the row and the cancel button. The button is left INVISIBLE, so
        // it keeps its space but cannot be seen.
        contentLayout.setOnClickListener(callback);
        cancelOfferBtn.setOnClickListener(callback);
        cancelOfferBtn.setVisibility(View.INVISIBLE);

        // If formatCompact returns "3", the text shown is "x3".
        String qtyText = "x" + NumberFormats.formatCompact(item.quantity);
        quantityText.setText(qtyText);

        // The colors are ARGB ints with the same RGB part: alpha 0xBB for a known price and the
        // fainter 0x66 for the "--" placeholder. The else branch also hides the unit icon and
        // empties the dollar line, so a reused row shows no stale price.
        if (EmptyUtils.isNotEmpty(item.priceText)) {
            unitIcon.setVisibility(View.VISIBLE);
            unitIcon.setImageURI(item.usdText);
            priceText.setText(item.priceText);
            priceText.setTextColor(0xBB1C2030);
            String usdText = "$" + item.volumeText;
            priceUsdText.setText(usdText);
        } else {
            unitIcon.setVisibility(View.GONE);
            priceText.setText("--");
            priceText.setTextColor(0x661C2030);
            priceUsdText.setText("");
        }

        expiredTimeText.setText(item.getTimestampText());
    }

}
