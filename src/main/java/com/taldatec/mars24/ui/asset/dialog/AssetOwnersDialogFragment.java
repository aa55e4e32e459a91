/*
 * initViews builds the repository, the wrapped adapter and the load-more footer, shows the owners
 * it was given, then starts loadOwners. loadOwners keeps its place in ownersPage: null means the
 * first page is still to come, and otherwise the page object goes back to the repository to fetch
 * the next one. Each successful load goes through showOwners, which shows the page's whole list
 * and sets the footer from hasMore.
 */
package com.taldatec.mars24.ui.asset.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.taldatec.mars24.R;
import com.taldatec.mars24.base2.dialog.DefaultBottomDialogFragment;
import com.taldatec.mars24.base2.recycleview.BaseRCViewHolder;
import com.taldatec.mars24.base2.recycleview.RCWrapperAdapter;
import com.taldatec.mars24.ui.user.UserActivity;
import com.taldatec.mars24.view.MyRecyclerView;

import app.glide.ImageUtils;
import app.main.core.common.util.annotation.ItemLayout;
import app.market.model.Bid;
import app.market.model.NumberFormats;
import app.market.model.TokenAsset;
import app.network.CallTracker;
import app.recycler.adapter.BaseListAdapter;
import app.util.ClickFilter;
import app.view.refresh.RefreshFooterUtils;
import market.query.AssetRepository;

import java.util.List;

/**
 * Bottom sheet listing an asset's owners and the amount each holds. It opens with the owners the
 * detail query returned, then loads the full list through AssetRepository, 30 per page. setAsset
 * must be called before it is shown.
 */
public class AssetOwnersDialogFragment extends DefaultBottomDialogFragment {
    @BindView(R.id.close_btn)
    public View closeBtn;
    @BindView(R.id.recycler_view)
    public MyRecyclerView recyclerView;

    public TokenAsset asset;
    public List<Bid> owners;
    public AssetRepository repository;
    /**
     * Null until the first page arrives. After that, it is the object updateAsset receives for
     * each following page.
     */
    public AssetRepository.AssetInfo ownersPage;
    public OwnerAdapter adapter;

    public static AssetOwnersDialogFragment newInstance() {
        return new AssetOwnersDialogFragment();
    }

    public AssetOwnersDialogFragment setAsset(TokenAsset asset) {
        this.asset = asset;
        return this;
    }

    public AssetOwnersDialogFragment setOwners(List<Bid> owners) {
        this.owners = owners;
        return this;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_asset_owners;
    }

    @Override
    public boolean isBottomSheet() {
        return true;
    }

    @Override
    public void initViews() {
        closeBtn.setOnClickListener(this::onCloseClick);
        // The base cancels the presenter's calls when the view is destroyed.
        presenter = new CallTracker();
        repository = new AssetRepository(presenter, asset);
        // Reset so that a rebuilt view starts again from the first page.
        ownersPage = null;
        adapter = new OwnerAdapter(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new RCWrapperAdapter(adapter));
        // The footer's load-more runs loadOwners.
        RefreshFooterUtils.createFooterView(recyclerView, this::loadOwners);
        // The owners from setOwners appear at once, before any page is fetched.
        adapter.setItems(owners);
        RefreshFooterUtils.triggerLoadMore(recyclerView, 1);
        loadOwners();
    }

    /**
     * The first call loads the first page, which replaces the detail's owners. Later calls append
     * the next page. A failure leaves the footer on retry, which calls this again.
     */
    public final void loadOwners() {
        if (ownersPage == null) {
            repository.loadAssetDetail((page, success, message) -> {
                // A null page leaves ownersPage null, so the retry asks for the first page again.
                if (page != null) {
                    ownersPage = page;
                    showOwners();
                } else {
                    RefreshFooterUtils.triggerLoadMore(recyclerView, 2);
                }
            });
        } else {
            repository.updateAsset(ownersPage, (added, success, message) -> {
                // On success, the page's list is shown again in full.
                if (success) {
                    showOwners();
                } else {
                    RefreshFooterUtils.triggerLoadMore(recyclerView, 2);
                }
            });
        }
    }

    public final void showOwners() {
        adapter.setItems(ownersPage.items);
        // The footer is set to state 0 while the page reports more, and to 4 once it does not.
        RefreshFooterUtils.triggerLoadMore(recyclerView, ownersPage.hasMore ? 0 : 4);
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

    public static class OwnerAdapter extends BaseListAdapter<OwnerHolder> {

        public OwnerAdapter(Context context) {
            super(context);
        }

        @Override
        public Class getViewHolderClass() {
            // OwnerHolder's @ItemLayout names the row layout.
            return OwnerHolder.class;
        }

        @Override
        public void bindItem(OwnerHolder holder, int position) {
            Bid owner = getItem(position);
            // The avatar comes from the account's token symbol.
            ImageUtils.loadPlaceholder(holder.profileIcon, owner.account.tokenSymbol);
            holder.nameText.setText(owner.account.address);
            // Shows the amount after an "x", in NumberFormats' compact form.
            holder.quantityText.setText("x" + NumberFormats.formatCompact(owner.amount));
            // The adapter itself is each row's click listener.
            holder.itemView.setOnClickListener(this);
        }

        @Override
        public void handleItemClick(OwnerHolder holder, int position, View view) {
            Bid owner = getItem(position);
            // Opens the user page for the owner's account.
            UserActivity.start(context, owner.account);
        }
    }

    /**
     * One owner row: avatar, name and amount held.
     */
    @ItemLayout(R.layout.item_asset_owner)
    public static class OwnerHolder extends BaseRCViewHolder {
        public ImageView profileIcon;
        public TextView nameText;
        public TextView quantityText;

        public OwnerHolder(View itemView) {
            super(itemView);
            profileIcon = itemView.findViewById(R.id.profile_icon);
            nameText = itemView.findViewById(R.id.name_text);
            quantityText = itemView.findViewById(R.id.quantity_text);
        }
    }
}
