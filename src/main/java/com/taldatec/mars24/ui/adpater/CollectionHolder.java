/*
 * Shows up to two collections side by side in one list row. The adapter calls bind with the left
 * item, an optional right item and one click listener shared by both cells.
 */
package com.taldatec.mars24.ui.adpater;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.taldatec.mars24.R;
import com.taldatec.mars24.base2.recycleview.BaseRCViewHolder;
import com.taldatec.mars24.view.MyImageView;
import com.taldatec.mars24.view.MyShadowView;

import app.main.core.common.util.annotation.ItemLayout;
import app.market.model.Collection2;

@ItemLayout(R.layout.item_collection)
public class CollectionHolder extends BaseRCViewHolder {
    @BindView(R.id.image_view1)
    public MyImageView imageView1;
    @BindView(R.id.title_text1)
    public TextView titleText1;
    @BindView(R.id.verify_icon1)
    public ImageView verifyIcon1;
    @BindView(R.id.group_layout1)
    public View groupLayout1;
    @BindView(R.id.image_view2)
    public MyImageView imageView2;
    @BindView(R.id.title_text2)
    public TextView titleText2;
    @BindView(R.id.verify_icon2)
    public ImageView verifyIcon2;
    @BindView(R.id.group_layout2)
    public View groupLayout2;
    @BindView(R.id.shadow_view2)
    public MyShadowView shadowView2;

    public CollectionHolder(View itemView) {
        super(itemView);
    }

    /**
     * item1 must not be null, since its fields are read directly. Both cells get the same
     * callback, so the listener must tell them apart by the clicked view.
     */
    public void bind(Collection2 item1, Collection2 item2, View.OnClickListener callback) {
        imageView1.setImageURI(item1.imageUrl);
        titleText1.setText(item1.getDisplayName());
        verifyIcon1.setVisibility(item1.verified ? View.VISIBLE : View.GONE);
        groupLayout1.setOnClickListener(callback);

        // Visibility and listener are set in both branches because a reused row keeps whatever
        // state the previous bind left.
        if (item2 != null) {
            groupLayout2.setVisibility(View.VISIBLE);
            shadowView2.setVisibility(View.VISIBLE);
            imageView2.setImageURI(item2.imageUrl);
            titleText2.setText(item2.getDisplayName());
            verifyIcon2.setVisibility(item2.verified ? View.VISIBLE : View.GONE);
            groupLayout2.setOnClickListener(callback);
        } else {
            // INVISIBLE rather than GONE keeps the empty right cell's space, so the left cell has
            // the same width as in full rows. Clearing the listener stops taps on the hidden cell.
            groupLayout2.setVisibility(View.INVISIBLE);
            shadowView2.setVisibility(View.INVISIBLE);
            groupLayout2.setOnClickListener(null);
        }
    }
}
