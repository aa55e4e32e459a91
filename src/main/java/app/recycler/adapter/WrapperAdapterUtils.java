/*
 * Static helpers that act through a RecyclerView's current adapter when that adapter is an
 * RCWrapperAdapter. They turn a holder's adapter position into an index past the header rows, and
 * read, add or remove header and footer views. With any other adapter, or a null argument, each
 * helper returns null or a plain position, or does nothing.
 */
package app.recycler.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.taldatec.mars24.base2.recycleview.RCWrapperAdapter;

public class WrapperAdapterUtils {

    /**
     * Example: with 2 header rows, a holder at adapter position 5 maps to 3, its index in the
     * wrapped list. With no headers or no wrapper, the adapter position is returned unchanged, and
     * a null holder gives RecyclerView.NO_POSITION.
     */
    public static int getPosition(RecyclerView recyclerView, RecyclerView.ViewHolder vh) {
        //有头部时减去头部数量
        if (null != recyclerView && null != vh) {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter instanceof RCWrapperAdapter) {
                int count = ((RCWrapperAdapter) adapter).getHeaderCount();
                if (count > 0) {
                    return vh.getAdapterPosition() - count;
                }
            }
        }
        return null != vh ? vh.getAdapterPosition() : RecyclerView.NO_POSITION;
    }

    public static View getHeaderView(RecyclerView recyclerView) {
        if (null != recyclerView) {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if(adapter instanceof RCWrapperAdapter) {
                return ((RCWrapperAdapter)adapter).getHeaderView();
            }
        }
        return null;
    }

    public static void attachHeaderView(RecyclerView recyclerView, View headerView) {
        if (recyclerView != null && headerView != null) {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter instanceof RCWrapperAdapter) {
                ((RCWrapperAdapter)adapter).addHeaderView(headerView);
            }
        }

    }

    public static View findFooter(RecyclerView recyclerView) {
        if (recyclerView != null && recyclerView.getAdapter() instanceof RCWrapperAdapter) {
            return ((RCWrapperAdapter) recyclerView.getAdapter()).getFooterView();
        }
        return null;
    }

    /**
     * Does nothing unless the adapter is an RCWrapperAdapter.
     */
    public static void addFooter(RecyclerView recyclerView, View footerView) {
        if (recyclerView != null && footerView != null && recyclerView.getAdapter() instanceof RCWrapperAdapter) {
            ((RCWrapperAdapter) recyclerView.getAdapter()).addFooterView(footerView);
        }
    }

    public static void detachHeaderView(RecyclerView recyclerView, View headerView) {
        if (recyclerView != null && headerView != null) {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter instanceof RCWrapperAdapter) {
                ((RCWrapperAdapter)adapter).removeHeaderView(headerView);
            }
        }

    }
}
