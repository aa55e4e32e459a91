/*
 * Lists the owners held in a shared collection bundle and pages more of them through the
 * repository. The bundle arrives through setCollectionInfo at any time. updateView fills the
 * adapter from it, sets the footer state and switches between the empty and content views. When
 * the footer asks for more, loadTrades calls fetchOwners with the same bundle, and onTradesLoaded
 * either redraws or only updates the footer.
 */
package com.taldatec.mars24.ui.collection;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.taldatec.mars24.R;
import com.taldatec.mars24.base2.BaseFragment2;
import com.taldatec.mars24.base2.recycleview.RCWrapperAdapter;
import com.taldatec.mars24.view.MyRecyclerView;

import app.main.core.common.util.annotation.ItemLayout;
import list.adapter.TradeAdapter;
import app.repository.ActivityRepository;
import app.view.refresh.RefreshFooterUtils;

@ItemLayout(R.layout.fragment_collection_trade)
public class CollectionTradeFragment extends BaseFragment2 {
    @BindView(R.id.recycler_view)
    public MyRecyclerView recyclerView;
    @BindView(R.id.empty_view)
    public LinearLayout emptyView;

    public TradeAdapter tradeAdapter;

    public ActivityRepository.ItemBundle collectionInfo;
    public ActivityRepository collectionRepository;


    //  constructor --------------------------------------------------------------------------------

    public static CollectionTradeFragment newInstance(ActivityRepository repository) {
        CollectionTradeFragment fragment = new CollectionTradeFragment();
        fragment.collectionRepository = repository;
        return fragment;
    }

    public final void adjustEmptyViewWeight() {
        // Takes the last child of the empty view; with no children, getChildAt returns null and
        // nothing changes. Only a child that already has a positive weight gets 3.8, so a child
        // sized without weight is left alone.
        View view = emptyView.getChildAt(emptyView.getChildCount() - 1);
        if (view != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)
                view.getLayoutParams();
            if (params.weight > 0) {
                params.weight = 3.8f;
            }
        }
    }

    @Override
    public void initData() {
        recyclerView.setHookVelocityBehavior(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        tradeAdapter = new TradeAdapter(context);
        recyclerView.setAdapter(new RCWrapperAdapter(tradeAdapter));
        RefreshFooterUtils.createFooterView(recyclerView, this::loadTrades, 15);
        adjustEmptyViewWeight();

        updateView();
    }

    @Override
    public void releaseView() {
    }

    public final void loadTrades() {
        collectionRepository.fetchOwners(
            collectionInfo,
            (added, succeeded, message) -> onTradesLoaded(added, succeeded, message));
    }

    private void onTradesLoaded(Boolean added,
        boolean succeeded,
        String message) {
        // true redraws through setCollectionInfo.
        if (added) {
            // Passes the same bundle back in, which redraws only while the fragment is active.
            setCollectionInfo(collectionInfo);
        } else {
            // With nothing added, the footer goes to 4 when the second flag is true and 2 when it
            // is false, and the list is not touched.
            RefreshFooterUtils.triggerLoadMore(recyclerView, succeeded ? 4 : 2);
        }
    }

    public final void updateView() {
        if (collectionInfo != null) {
            tradeAdapter.setItems(collectionInfo.owners.owners);
            RefreshFooterUtils.triggerLoadMore(recyclerView,
                collectionInfo.owners.hasNextPage ? 0 : 4);
        }
        // Runs even with no bundle. Before setCollectionInfo the adapter is left as it was, and an
        // empty one shows the empty view.
        if (tradeAdapter.isEmpty()) {
            showEmpty();
        } else {
            showContent();
        }
    }

    public void setCollectionInfo(ActivityRepository.ItemBundle bundle) {
        collectionInfo = bundle;
        if (isActive()) {
            updateView();
        }
    }
}
