/*
 * Shows the collections list from the user data held by a shared OrderDataLoader, in a paged
 * RecyclerView. The parent pushes data in through setUserInfo. initData builds the adapter and a
 * load-more footer whose callback runs loadData. loadData asks the loader for more session data
 * and, on success, re-renders from the same userInfo object. updateView chooses between the list
 * and the empty view from the adapter's contents, and sets the footer state from the hasMore flag.
 */
package com.taldatec.mars24.ui.user;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.taldatec.mars24.R;
import com.taldatec.mars24.base2.BaseFragment2;
import com.taldatec.mars24.base2.recycleview.RCWrapperAdapter;
import com.taldatec.mars24.view.MyRecyclerView;

import app.order.query.OrderDataLoader;
import app.main.core.common.util.annotation.ItemLayout;
import app.view.refresh.RefreshFooterUtils;
import list.adapter.CollectionAdapter;

@ItemLayout(R.layout.fragment_user_collections)
public class UserCollectionsFragment extends BaseFragment2 {
    @BindView(R.id.recycler_view) public MyRecyclerView recyclerView;
    @BindView(R.id.empty_view) public LinearLayout emptyView;

    public OrderDataLoader model;
    public OrderDataLoader.OrderData userInfo;
    public CollectionAdapter adapter;

    /**
     * The loader is passed in rather than built here, so this fragment and its siblings page
     * through the same loader instance.
     */
    public static UserCollectionsFragment newInstance(OrderDataLoader model) {
        UserCollectionsFragment fragment = new UserCollectionsFragment();
        fragment.model = model;
        return fragment;
    }

    /**
     * Only the last child of the empty view is changed, and only if it already uses weighted
     * sizing; a child sized by a fixed height keeps its size. With no children, getChildAt(-1)
     * returns null and nothing happens.
     */
    public final void adjustEmptyViewWeight() {
        View view = emptyView.getChildAt(emptyView.getChildCount() - 1);
        if (view != null) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
            if (lp.weight > 0f) {
                lp.weight = 3.3f;
            }
        }
    }

    public final void loadData() {
        // The current userInfo is handed to the loader, and the callback reports only success, so
        // a successful load is rendered by re-reading that same object.
        model.loadSession(userInfo, (success, isCache, errorMessage) -> onLoadResult(success, isCache, errorMessage));
    }

    private void onLoadResult(Boolean success, boolean isCache, String errorMessage) {
        if (success) {
            setUserInfo(userInfo);
        } else {
            // A failure moves the footer to a different state depending on whether the result came
            // from cache.
            RefreshFooterUtils.triggerLoadMore(recyclerView, isCache ? 4 : 2);
        }
    }

    /**
     * This reads adapter, which exists only after initData, so outside callers should go through
     * setUserInfo and its isActive() check. Non-null data with an empty collections list still
     * ends in showEmpty().
     */
    public final void updateView() {
        if (userInfo != null) {
            adapter.setItems(userInfo.collections.collections);
            RefreshFooterUtils.triggerLoadMore(recyclerView, userInfo.collections.hasMore ? 0 : 4);
        } else {
            adapter.clear();
            RefreshFooterUtils.triggerLoadMore(recyclerView, 3);
        }

        if (adapter.isEmpty()) {
            showEmpty();
        } else {
            showContent();
        }
    }

    /**
     * The value is always stored, so data that arrives before the views exist is drawn later by
     * initData's own updateView call.
     */
    public void setUserInfo(OrderDataLoader.OrderData userInfo) {
        this.userInfo = userInfo;

        if (isActive()) {
            updateView();
        }
    }

    @Override
    public void initData() {
        recyclerView.setHookVelocityBehavior(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        adapter = new CollectionAdapter(context);
        recyclerView.setAdapter(new RCWrapperAdapter(adapter));

        // The adapter is wrapped before being attached, and the footer is created after that so it
        // hooks onto the wrapped list.
        RefreshFooterUtils.createFooterView(recyclerView, () -> loadData(), 15);
        adjustEmptyViewWeight();
        updateView();
    }

    @Override
    public void releaseView() {

    }
}
