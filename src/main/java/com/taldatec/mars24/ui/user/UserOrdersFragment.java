/*
 * Shows the order list from the shared OrderDataLoader in a paged RecyclerView, built like the
 * collections page. setUserInfo takes data from the parent, and the load-more footer calls
 * loadData, which asks the loader for more payment data and re-renders from the same userInfo on
 * success. showAll controls whether the adapter shows cancel actions. It can be changed at any
 * time: before initData it is only stored and later passed to the adapter's constructor, and
 * afterwards it also reaches the existing adapter.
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
import list.adapter.OrderAdapter;

@ItemLayout(R.layout.fragment_user_orders)
public class UserOrdersFragment extends BaseFragment2 {
    @BindView(R.id.recycler_view) public MyRecyclerView recyclerView;
    @BindView(R.id.empty_view) public LinearLayout emptyView;

    public OrderDataLoader model;
    public OrderDataLoader.OrderData userInfo;
    public OrderAdapter adapter;
    public boolean showAll;

    public static UserOrdersFragment newInstance(OrderDataLoader model, boolean showAll) {
        UserOrdersFragment fragment = new UserOrdersFragment();
        fragment.model = model;
        fragment.showAll = showAll;
        return fragment;
    }

    /**
     * Re-weights only a positively weighted last child of the empty view, and skips an empty
     * layout because getChildAt(-1) returns null.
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
        // The loader receives the current userInfo, and success re-renders from that same object,
        // since the callback carries no data.
        model.loadPayment(userInfo, (success, isCache, errorMessage) -> onLoadResult(success, isCache, errorMessage));
    }

    private void onLoadResult(Boolean success, boolean isCache, String errorMessage) {
        if (success) {
            setUserInfo(userInfo);
        } else {
            // The footer state picked on failure depends on whether the result was cached.
            RefreshFooterUtils.triggerLoadMore(recyclerView, isCache ? 4 : 2);
        }
    }

    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
        // adapter is null until initData. The stored flag covers that window because initData
        // passes showAll to the adapter constructor.
        if (adapter != null) {
            adapter.setShowCancel(showAll);
        }
    }

    public final void updateView() {
        if (userInfo != null) {
            // Only the sales list of the orders data is listed. An empty list still leads to
            // showEmpty().
            adapter.setItems(userInfo.orders.sales);
            RefreshFooterUtils.triggerLoadMore(recyclerView, userInfo.orders.hasMore ? 0 : 4);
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

    public void setUserInfo(OrderDataLoader.OrderData userInfo) {
        this.userInfo = userInfo;

        // Stored unconditionally; when not active, rendering waits for initData's updateView.
        if (isActive()) {
            updateView();
        }
    }

    @Override
    public void initData() {
        recyclerView.setHookVelocityBehavior(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        adapter = new OrderAdapter(context, showAll);
        recyclerView.setAdapter(new RCWrapperAdapter(adapter));

        // The footer is attached after the wrapped adapter is set, and its callback is loadData.
        RefreshFooterUtils.createFooterView(recyclerView, () -> loadData(), 15);
        adjustEmptyViewWeight();
        updateView();
    }

    @Override
    public void releaseView() {

    }
}
