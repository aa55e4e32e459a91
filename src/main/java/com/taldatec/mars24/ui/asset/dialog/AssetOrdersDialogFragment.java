/*
 * Bottom sheet listing the orders for one asset, with load-more paging. newInstance fixes
 * isSellListings, which picks the title and which of assetData's order lists is shown;
 * setAssetInfo and setAssetData must both be called before display. bindViews wires a RecyclerView
 * through RCWrapperAdapter and adds a refresh footer whose load-more callback is loadOrders.
 * loadOrders asks assetInfo for more orders and, on success, refreshList reloads the adapter from
 * assetData and sets the footer state. OrderAdapter binds each Sale to an AssetOrderHolder and
 * opens the owner's profile from the avatar or name.
 */
package com.taldatec.mars24.ui.asset.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.taldatec.mars24.R;
import com.taldatec.mars24.base2.dialog.DefaultBottomDialogFragment;
import com.taldatec.mars24.base2.recycleview.RCWrapperAdapter;
import com.taldatec.mars24.ui.asset.holder.AssetOrderHolder;
import com.taldatec.mars24.ui.user.UserActivity;
import com.taldatec.mars24.view.MyRecyclerView;

import app.recycler.adapter.BaseListAdapter;
import app.util.ClickFilter;
import app.view.refresh.RefreshFooterUtils;
import market.query.TradeRepository;
import app.market.model.Sale;

public class AssetOrdersDialogFragment extends DefaultBottomDialogFragment {
    /**
     * Set only through newInstance. True shows assetData.buyOrders under the sell-listings title;
     * false shows sellOrders under the buyer-offer title.
     */
    public boolean isSellListings;
    public TradeRepository assetInfo;
    public TradeRepository.TradeBundle assetData;
    public OrderAdapter adapter;

    @BindView(R.id.close_btn)
    public View closeBtn;
    @BindView(R.id.title_text)
    public TextView titleText;
    @BindView(R.id.recycler_view)
    public MyRecyclerView recyclerView;

    public static AssetOrdersDialogFragment newInstance(boolean isSellListings) {
        AssetOrdersDialogFragment assetOrdersDialogFragment = new AssetOrdersDialogFragment();
        assetOrdersDialogFragment.isSellListings = isSellListings;
        return assetOrdersDialogFragment;
    }

    /**
     * Static accessor that OrderAdapter uses to reach the enclosing fragment's bundle at bind
     * time.
     */
    public static TradeRepository.TradeBundle getAssetData(AssetOrdersDialogFragment fragment) {
        return fragment.assetData;
    }

    public AssetOrdersDialogFragment setAssetInfo(TradeRepository assetInfo) {
        this.assetInfo = assetInfo;
        return this;
    }

    public AssetOrdersDialogFragment setAssetData(TradeRepository.TradeBundle dataBundle) {
        this.assetData = dataBundle;
        return this;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_asset_orders;
    }

    @Override
    public void initViews() {
        bindViews();
    }

    public final void bindViews() {
        closeBtn.setOnClickListener(this::onCloseClick);
        if (isSellListings) {
            titleText.setText(R.string.order_sellListings);
        } else {
            titleText.setText(R.string.order_buyerOffer);
        }
        adapter = new OrderAdapter(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new RCWrapperAdapter(adapter));
        // The footer is created before refreshList runs, since refreshList sets the footer's state
        // through triggerLoadMore.
        RefreshFooterUtils.createFooterView(recyclerView, this::loadOrders);
        refreshList();
    }

    public final void refreshList() {
        // footer state: 0 = more can be loaded, 4 = no more data
        if (isSellListings) {
            // The adapter is refilled from the bundle's list every time, so what it shows depends
            // on what assetInfo has stored in that list.
            adapter.setItems(assetData.buyOrders.items);
            if (assetData.buyOrders.hasMore) {
                RefreshFooterUtils.triggerLoadMore(recyclerView, 0);
            } else {
                RefreshFooterUtils.triggerLoadMore(recyclerView, 4);
            }
        } else {
            adapter.setItems(assetData.sellOrders.items);
            if (assetData.sellOrders.hasMore) {
                RefreshFooterUtils.triggerLoadMore(recyclerView, 0);
            } else {
                RefreshFooterUtils.triggerLoadMore(recyclerView, 4);
            }
        }
    }

    public final void loadOrders() {
        // toggleUserRelation receives the bundle and the direction. The callback reports success,
        // no more data, or another failure. Footer state 2 is used for the remaining failures, as
        // distinct from the exhausted state 4.
        assetInfo.toggleUserRelation(assetData, isSellListings, (isLoadSuccess, noMoreData, errorMessage) -> {
            if (isLoadSuccess) {
                refreshList();
            } else if (noMoreData) {
                RefreshFooterUtils.triggerLoadMore(recyclerView, 4);
            } else {
                RefreshFooterUtils.triggerLoadMore(recyclerView, 2);
            }
        });
    }

    @Override
    public void releaseResources() {
        super.releaseResources();
    }

    @Override
    public boolean isBottomSheet() {
        return true;
    }

    private void onCloseClick(View view) {
        if (ClickFilter.isClickAllowed(view)) {
            dismissDialog();
        }
    }

    /**
     * Inner class, so bindItem can reach the fragment's asset through getAssetData. Items are cast
     * to Sale, so the list given to setItems must hold only Sale objects.
     */
    public class OrderAdapter extends BaseListAdapter<AssetOrderHolder> {


        public OrderAdapter(Context context) {
            super(context);
        }

        @Override
        public Class getViewHolderClass() {
            return AssetOrderHolder.class;
        }

        @Override
        public void bindItem(AssetOrderHolder holder, int position) {
            Sale order = (Sale) getItem(position);
            holder.bind(getAssetData(AssetOrdersDialogFragment.this).asset, order, this);
        }

        @Override
        public void handleItemClick(AssetOrderHolder holder, int position, View view) {
            Sale order = (Sale) getItem(position);
            // Clicks on other views of the row are ignored here.
            if (view == holder.profileIcon || view == holder.userNameText) {
                UserActivity.start(context, order.owner);
            }
        }
    }

}
