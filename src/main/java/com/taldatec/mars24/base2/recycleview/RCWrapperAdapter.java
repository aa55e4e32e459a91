/*
 * Positions run headers first, then the inner rows, then footers. getItemViewType encodes which
 * part a position is in, and onCreateViewHolder decodes that type back into a header or footer
 * view or hands it to the inner adapter. Header and footer views are shown as given, so only inner
 * positions reach the inner adapter's bind. An observer on the inner adapter shifts each inner
 * notification by the current header count, so the recycler view gets the right positions.
 */
package com.taldatec.mars24.base2.recycleview;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows header views above the rows of an inner adapter and footer views below them. The inner
 * rows are shifted by getHeaderCount(), and the inner adapter's notifications are passed on.
 */
public class RCWrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // View type of header i is TYPE_HEADER + i, of footer i TYPE_FOOTER + i.
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    /**
     * MIN_VALUE / 2 is -1073741824, so header types sit just above MIN_VALUE and footer types just
     * above this value. Inner view types must stay out of both ranges in use, or
     * onCreateViewHolder would take them for headers or footers.
     */
    private static final int TYPE_FOOTER = Integer.MIN_VALUE / 2;

    public final RecyclerView.Adapter inner;
    public final List<View> headers = new ArrayList<>();
    public final List<View> footers = new ArrayList<>();

    public RCWrapperAdapter(RecyclerView.Adapter inner) {
        this.inner = inner;
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                // getHeaderCount is read when the notification arrives, so the shift follows
                // headers added later. For example, inner row 0 with two headers is reported at
                // position 2.
                notifyItemRangeChanged(start + getHeaderCount(), count);
            }

            @Override
            public void onItemRangeChanged(int start, int count, Object payload) {
                notifyItemRangeChanged(start + getHeaderCount(), count, payload);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                notifyItemRangeInserted(start + getHeaderCount(), count);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                notifyItemRangeRemoved(start + getHeaderCount(), count);
            }

            @Override
            public void onItemRangeMoved(int from, int to, int count) {
                // A move of one row maps onto notifyItemMoved, but RecyclerView.Adapter has no
                // ranged move notification, so any other count refreshes everything.
                if (count == 1) {
                    notifyItemMoved(from + getHeaderCount(), to + getHeaderCount());
                } else {
                    notifyDataSetChanged();
                }
            }
        });
    }

    public int getHeaderCount() {
        return headers.size();
    }

    public View getHeaderView() {
        return headers.isEmpty() ? null : headers.get(0);
    }

    public void addHeaderView(View view) {
        if (!headers.contains(view)) {
            headers.add(view);
            // The new header is the last header, so its position is headers.size() - 1, just
            // before the inner rows.
            notifyItemInserted(headers.size() - 1);
        }
    }

    public void removeHeaderView(View view) {
        int index = headers.indexOf(view);
        if (index >= 0) {
            headers.remove(index);
            // A header's index in the list equals its adapter position, because headers come
            // first.
            notifyItemRemoved(index);
        }
    }

    public View getFooterView() {
        return footers.isEmpty() ? null : footers.get(0);
    }

    public void addFooterView(View view) {
        if (!footers.contains(view)) {
            footers.add(view);
            // Counted after the add, getItemCount() - 1 is the new footer's position, the last
            // one.
            notifyItemInserted(getItemCount() - 1);
        }
    }

    @Override
    public int getItemCount() {
        return headers.size() + inner.getItemCount() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return TYPE_HEADER + position;
        }
        int innerPosition = position - headers.size();
        if (innerPosition < inner.getItemCount()) {
            return inner.getItemViewType(innerPosition);
        }
        // For example, with 2 headers and 5 inner rows, position 7 gives innerPosition 5, which is
        // footer index 0 and type TYPE_FOOTER.
        return TYPE_FOOTER + innerPosition - inner.getItemCount();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A header type turns back into its index by subtracting TYPE_HEADER. The holder wraps the
        // stored view itself and is an anonymous subclass because RecyclerView.ViewHolder is
        // abstract.
        if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + headers.size()) {
            return new RecyclerView.ViewHolder(headers.get(viewType - TYPE_HEADER)) {};
        }
        if (viewType >= TYPE_FOOTER && viewType < TYPE_FOOTER + footers.size()) {
            return new RecyclerView.ViewHolder(footers.get(viewType - TYPE_FOOTER)) {};
        }
        return inner.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        int innerPosition = position - headers.size();
        // Header and footer holders skip binding, so their views show as they were added.
        if (innerPosition >= 0 && innerPosition < inner.getItemCount()) {
            inner.onBindViewHolder(holder, innerPosition, payloads);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // An empty payload list asks the inner adapter for a full bind.
        onBindViewHolder(holder, position, new ArrayList<>());
    }
}
