/*
 * Base RecyclerView adapter that keeps its rows in one list, creates holders through
 * ViewHolderFactory from a class the subclass names, and routes clicks back to a row's holder and
 * position. Subclasses supply getViewHolderClass, bindItem and handleItemClick. onBindViewHolder
 * and onClick call bindItem and handleItemClick, and print any exception they throw instead of
 * rethrowing it. onCreateViewHolder stores its parent in recyclerView, which findItemView and
 * onClick need, so clicks resolve to rows only after a holder has been created.
 */
package app.recycler.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import butterknife.ButterKnife;

import app.util.ClickFilter;
import app.util.view.ViewHolderFactory;

import com.taldatec.mars24.base2.recycleview.BaseRCViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<VH extends BaseRCViewHolder> extends RecyclerView.Adapter<VH> implements View.OnClickListener {

    public Context context;

    /**
     * clear and setItems empty or refill this same list rather than replacing it.
     */
    public List items;

    /**
     * Set by onCreateViewHolder; while it is null, findItemView returns null and clicks are
     * dropped.
     */
    public RecyclerView recyclerView = null;

    public BaseListAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList();

        ButterKnife.bind(this, new View(context));
    }

    /**
     * 清空
     */
    public void clear() {
        clear(true);
    }

    public void clear(boolean notify) {
        items.clear();

        if (notify) {
            notifyDataSetChanged();
        }
    }

    /**
     * Climbs from a view inside a row to the row's root, the ancestor whose parent is
     * recyclerView. Returns null when the view has no window token, when recyclerView is unset, or
     * when the climb meets a parent that is not a ViewGroup (a null parent included) before
     * reaching recyclerView.
     */
    public final View findItemView(View childView) {
        if (null != childView.getWindowToken() && null != recyclerView) {
            ViewParent parent = childView.getParent();
            while (parent != recyclerView) {
                if (parent instanceof ViewGroup) {
                    childView = (View) parent;
                    parent = childView.getParent();
                } else {
                    return null;
                }
            }
            return childView;
        }
        return null;
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public boolean isNotEmpty() {
        return (!items.isEmpty());
    }

    /**
     * 获取
     */
    public <T> T getItem(int position) {
        // Out-of-range positions, including RecyclerView.NO_POSITION (-1), give null instead of an
        // exception.
        if (position < 0 || position >= items.size()) {
            return null;
        }
        // The cast is unchecked and erased, so a wrong T fails with ClassCastException at the
        // caller's assignment, not here.
        @SuppressWarnings("unchecked")
        T t = (T) items.get(position);
        return t;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(VH vh, int position) {
        try {
            bindItem(vh, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        if (null != parent) {
            // Each call overwrites the field with the latest parent; the cast requires parent to
            // be a RecyclerView.
            this.recyclerView = (RecyclerView) parent;
        }

        return (VH) ViewHolderFactory.create(context, getViewHolderClass(), parent);
    }

    public abstract Class getViewHolderClass();

    public abstract void bindItem(VH vh, int position);

    /**
     * set list
     */

    public void setItems(List list) {
        setItems(list, true);
    }

    /**
     * 设置总数据
     */
    public void setItems(List list, boolean notify) {
        items.clear();

        // A null or empty list just leaves items empty; elements are copied in, so later changes
        // to the caller's list are not seen.
        if (null != list && list.size() > 0) {
            items.addAll(list);
        }

        if (notify) {
            notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {
        if (null != view && (ClickFilter.isClickAllowed(view) || !isClickEnabled())) {
            View itemView = findItemView(view);
            if (null != itemView) {
                RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(itemView);
                if (null != vh) {
                    // Discounts any wrapper header rows, so handleItemClick gets an index into
                    // items, the same index getItem expects.
                    int position = WrapperAdapterUtils.getPosition(recyclerView, vh);
                    try {
                        handleItemClick((VH) vh, position, view);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public boolean isClickEnabled() {
        return true;
    }

    public abstract void handleItemClick(VH vh, int position, View view);
}
