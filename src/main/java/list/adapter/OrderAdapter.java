/*
 * Lists sales one per row and opens the asset screen for the sale's listing token when a row's
 * content area is tapped. The showCancel flag, set at construction or through setShowCancel, is
 * passed into every bind so each holder receives the current value.
 */
package list.adapter;

import android.content.Context;
import android.view.View;

import app.market.model.Sale;
import app.recycler.adapter.BaseListAdapter;
import com.taldatec.mars24.ui.adpater.OrderHolder;
import com.taldatec.mars24.ui.asset.AssetActivity;

public class OrderAdapter extends BaseListAdapter<OrderHolder> {
    public boolean showCancel = false;

    public OrderAdapter(Context context, boolean showCancel) {
        super(context);
        this.showCancel = showCancel;
    }

    @Override
    public Class getViewHolderClass() {
        return OrderHolder.class;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void bindItem(OrderHolder holder, int position) {
        holder.bind((Sale) getItem(position), showCancel, this);
    }

    @Override
    public void handleItemClick(OrderHolder holder, int position, View view) {
        Sale sale = (Sale) getItem(position);
        if (view == holder.contentLayout) {
            // Reads sale.listing.token, so a sale must carry its listing for a content tap to open
            // the asset.
            AssetActivity.start(context, sale.listing.token);
        } else if (view == holder.cancelOfferBtn) {
            // 取消按钮暂不处理
        }
    }

    public void setShowCancel(boolean showCancel) {
        // Rebinds every row only when the flag really changes; passing the current value does
        // nothing.
        if (this.showCancel != showCancel) {
            this.showCancel = showCancel;
            notifyDataSetChanged();
        }
    }
}
