/*
 * Lists activity items one per row and routes taps by the view that fired: the date opens the
 * transaction URL in a web screen, the two user areas open the sender or receiver profile, and the
 * content area opens the asset.
 */
package list.adapter;

import android.content.Context;
import android.view.View;

import app.market.model.ActivityItem;
import app.recycler.adapter.BaseListAdapter;
import app.util.EmptyUtils;
import com.taldatec.mars24.ui.adpater.TradeHolder;
import com.taldatec.mars24.ui.asset.AssetActivity;
import com.taldatec.mars24.ui.main.WebActivity;
import com.taldatec.mars24.ui.user.UserActivity;

public class TradeAdapter extends BaseListAdapter<TradeHolder> {

    public TradeAdapter(Context context) {
        super(context);
    }

    @Override
    public Class getViewHolderClass() {
        return TradeHolder.class;
    }

    @Override
    public void bindItem(TradeHolder holder, int position) {
        // With no getItemCount override here, rows map one-to-one onto items as BaseListAdapter
        // counts them.
        holder.bind((ActivityItem) getItem(position), this);
    }

    @Override
    public void handleItemClick(TradeHolder holder, int position, View view) {
        ActivityItem item = (ActivityItem) getItem(position);
        if (view == holder.dateLayout) {
            // Items without a transaction URL make a date tap do nothing instead of calling
            // WebActivity.open.
            if (EmptyUtils.isNotEmpty(item.txUrl)) {
                WebActivity.open(context, item.txUrl, "");
            }
        } else if (view == holder.fromUserLayout) {
            UserActivity.start(context, item.fromUser);
        } else if (view == holder.toUserLayout) {
            UserActivity.start(context, item.toUser);
        } else if (view == holder.contentLayout) {
            // Content taps read assetInfo.token, so each item needs its asset info for this
            // branch.
            AssetActivity.start(context, item.assetInfo.token);
        }
    }
}
