package com.taldatec.mars24.ui.asset.dialog;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.taldatec.mars24.R;
import com.taldatec.mars24.base2.dialog.DefaultBottomDialogFragment;
import com.taldatec.mars24.base2.recycleview.RCWrapperAdapter;
import com.taldatec.mars24.view.MyRecyclerView;

import app.util.ClickFilter;
import app.view.refresh.RefreshFooterUtils;
import list.adapter.TradeAdapter;
import market.query.TradeRepository;

/**
 * Bottom sheet listing an asset's trade events, with load-more paging. setAsset and setHistory
 * must both be called before it is shown.
 */
public class AssetTradeHistoryDialogFragment extends DefaultBottomDialogFragment {
    @BindView(R.id.close_btn)
    public View closeBtn;
    @BindView(R.id.recycler_view)
    public MyRecyclerView recyclerView;
    @BindView(R.id.empty_view)
    public View emptyView;

    public TradeRepository tradeRepository;
    public TradeRepository.TradeBundle bundle;
    public TradeAdapter adapter;

    public static AssetTradeHistoryDialogFragment newInstance() {
        return new AssetTradeHistoryDialogFragment();
    }

    public AssetTradeHistoryDialogFragment setAsset(TradeRepository tradeRepository) {
        this.tradeRepository = tradeRepository;
        return this;
    }

    /**
     * The bundle's event list grows in place as pages load, so it stays shared with the asset page.
     */
    public AssetTradeHistoryDialogFragment setHistory(TradeRepository.TradeBundle bundle) {
        this.bundle = bundle;
        return this;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_asset_trade_history;
    }

    @Override
    public boolean isBottomSheet() {
        return true;
    }

    @Override
    public void initViews() {
        closeBtn.setOnClickListener(this::onCloseClick);
        adapter = new TradeAdapter(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new RCWrapperAdapter(adapter));
        RefreshFooterUtils.createFooterView(recyclerView, this::loadTrades);
        refreshList();
    }

    /**
     * Footer states: 0 more can be loaded, 3 hidden (nothing to show), 4 no more data.
     */
    public final void refreshList() {
        adapter.setItems(bundle.trades.items);
        emptyView.setVisibility(adapter.isEmpty() ? View.VISIBLE : View.GONE);
        RefreshFooterUtils.triggerLoadMore(recyclerView, adapter.isEmpty() ? 3 : bundle.trades.hasMore ? 0 : 4);
    }

    /**
     * updateAssetFavorite pages the trade events. The second callback value is false only on a
     * request error, which leaves the footer on retry (2).
     */
    public final void loadTrades() {
        tradeRepository.updateAssetFavorite(bundle, (added, success, message) -> {
            if (!isViewAlive()) {
                return;
            }
            if (success) {
                refreshList();
            } else {
                RefreshFooterUtils.triggerLoadMore(recyclerView, 2);
            }
        });
    }

    @Override
    public void releaseResources() {
        super.releaseResources();
    }

    private void onCloseClick(View view) {
        if (ClickFilter.isClickAllowed(view)) {
            dismissDialog();
        }
    }
}
