/*
 * Lists a user's assets from an OrderDataLoader handed in by newInstance. Data may arrive through
 * showAssets before the views exist; it is kept in asset and drawn by updateView. initData also
 * calls updateView last, so an early result still appears. Scrolling to the footer calls loadData,
 * whose callback redraws from the same asset object.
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

import app.main.core.common.util.annotation.ItemLayout;
import list.adapter.AssetAdapter;
import app.order.query.OrderDataLoader;
import app.view.refresh.RefreshFooterUtils;

@ItemLayout(R.layout.fragment_user_assets)
public class UserAssetsFragment extends BaseFragment2 {

    @BindView(R.id.recycler_view)
    public MyRecyclerView recyclerView;
    @BindView(R.id.empty_view)
    public LinearLayout emptyView;

    public AssetAdapter adapter;
    public OrderDataLoader dataSource;
    public OrderDataLoader.OrderData asset;

    @Override
    public void releaseView() {

    }

    @Override
    public void initData() {
        recyclerView.setHookVelocityBehavior(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new AssetAdapter(context, false);
        recyclerView.setAdapter(new RCWrapperAdapter(adapter));
        // The footer calls loadData; 15 is passed through to the footer helper.
        RefreshFooterUtils.createFooterView(recyclerView, this::loadData, 15);
        adjustEmptyViewWeight();
        updateView();
    }

    public final void loadData() {
        // Passes the held asset to the loader, so the result reaches onAssetsLoaded through that
        // object rather than through the callback.
        dataSource.loadAuthorized(asset, this::onAssetsLoaded);
    }

    private void onAssetsLoaded(Boolean ret, boolean netError, String msg) {
        // On success, showAssets stores the same object again and redraws if the fragment is
        // active. Otherwise the footer gets state 4 when netError is true and 2 when it is false.
        if (ret) {
            this.showAssets(asset);
        } else {
            RefreshFooterUtils.triggerLoadMore(recyclerView, netError ? 4 : 2);
        }
    }

    public final void adjustEmptyViewWeight() {
        // getChildAt returns null when the container has no children, which ends the method early.
        View refreshView = emptyView.getChildAt(emptyView.getChildCount() - 1);
        if (refreshView == null) {
            return;
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) refreshView.getLayoutParams();
        if (layoutParams.weight > 0) {
            layoutParams.weight = 3.3f;
        }
    }

    public void showAssets(OrderDataLoader.OrderData asset) {
        this.asset = asset;
        // Before the views are ready only the field is set, and initData draws it later.
        if (isActive()) {
            updateView();
        }
    }

    public final void updateView() {
        if (asset != null) {
            adapter.setItems(asset.assets.listings);
            RefreshFooterUtils.triggerLoadMore(recyclerView, asset.assets.hasMore ? 0 : 4);
        } else {
            adapter.clear();
            RefreshFooterUtils.triggerLoadMore(recyclerView, 3);
        }
        // Emptiness comes from the adapter after the list is set or cleared.
        if (adapter.isEmpty()) {
            showEmpty();
        } else {
            showContent();
        }
    }

    public static UserAssetsFragment newInstance(OrderDataLoader dataSource) {
        UserAssetsFragment fragment = new UserAssetsFragment();
        fragment.dataSource = dataSource;
        return fragment;
    }
}
