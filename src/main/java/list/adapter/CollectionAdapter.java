/*
 * Shows collections two per row and opens the collection screen through start2 with the item's
 * slug for whichever half of a row is tapped. Row count, binding and click handling share the
 * mapping of row position p to items 2p and 2p + 1.
 */
package list.adapter;

import android.content.Context;
import android.view.View;

import app.market.model.Collection2;
import app.recycler.adapter.BaseListAdapter;
import com.taldatec.mars24.ui.adpater.CollectionHolder;
import com.taldatec.mars24.ui.collection.CollectionActivity;

public class CollectionAdapter extends BaseListAdapter<CollectionHolder> {

    public CollectionAdapter(Context context) {
        super(context);
    }

    @Override
    public Class getViewHolderClass() {
        return CollectionHolder.class;
    }

    @Override
    public int getItemCount() {
        int size = items.size();
        if (size > 0) {
            // Half the item count rounded up: 7 collections give ceil(3.5) = 4 rows.
            return (int) Math.ceil(size / 2.0);
        } else {
            return 0;
        }
    }

    @Override
    public void bindItem(CollectionHolder holder, int position) {
        int begin = position * 2;
        // On an odd-sized list the last row asks getItem for one index past the end as its second
        // item.
        holder.bind((Collection2) getItem(begin), (Collection2) getItem(begin + 1), this);
    }

    @Override
    public void handleItemClick(CollectionHolder holder, int position, View view) {
        int begin = position * 2;
        // Only the two group layouts react; a click on any other view of the row is ignored.
        if (view == holder.groupLayout1) {
            Collection2 item = (Collection2) getItem(begin);
            CollectionActivity.start2(context, item.slug);
        } else if (view == holder.groupLayout2) {
            Collection2 item = (Collection2) getItem(begin + 1);
            CollectionActivity.start2(context, item.slug);
        }
    }
}
