/*
 * Base view holder that binds the ButterKnife-annotated view fields of subclasses to the item view
 * when it is constructed.
 */
package com.taldatec.mars24.base2.recycleview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public class BaseRCViewHolder extends RecyclerView.ViewHolder {

    public BaseRCViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
