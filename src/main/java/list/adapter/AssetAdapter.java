/*
 * Lays out listings two per row and opens the asset screen, keyed by the listing token, for
 * whichever half of a row is tapped. Row count, binding and click handling all map row position p
 * to item indexes 2p and 2p + 1, so the three must stay in step.
 */
package list.adapter;

import android.content.Context;
import android.view.View;

import app.market.model.Listing;
import app.recycler.adapter.BaseListAdapter;
import com.taldatec.mars24.ui.adpater.AssetHolder;
import com.taldatec.mars24.ui.asset.AssetActivity;

public class AssetAdapter extends BaseListAdapter<AssetHolder> {
    /**
     * Handed to every holder's bindItems call; nothing in this class changes it after
     * construction.
     */
    public boolean compact = false;

    public AssetAdapter(Context context, boolean compact) {
        super(context);
        this.compact = compact;
    }

    @Override
    public Class getViewHolderClass() {
        return AssetHolder.class;
    }

    @Override
    public int getItemCount() {
        int size = items.size();
        if (size > 0) {
            // Rounds up so an odd last item still gets a row: 5 listings give ceil(2.5) = 3 rows.
            return (int) Math.ceil(size / 2.0);
        } else {
            return 0;
        }
    }

    @Override
    public void bindItem(AssetHolder holder, int position) {
        int begin = position * 2;
        // Row 2 binds items 4 and 5; on a 5-item list index 5 is past the end, and the holder gets
        // whatever getItem returns for it.
        holder.bindItems(compact, (Listing) getItem(begin), (Listing) getItem(begin + 1), this);
    }

    @Override
    public void handleItemClick(AssetHolder holder, int position, View view) {
        int begin = position * 2;
        // The tapped view decides which listing of the pair opens; taps on any other view of the
        // row do nothing.
        if (view == holder.groupLayout1) {
            Listing asset = (Listing) getItem(begin);
            AssetActivity.start(context, asset.token);
        } else if (view == holder.groupLayout2) {
            Listing asset = (Listing) getItem(begin + 1);
            AssetActivity.start(context, asset.token);
        }
    }
}
