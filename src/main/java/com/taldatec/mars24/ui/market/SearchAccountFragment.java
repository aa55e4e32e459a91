/*
 * Shows account search results as a two-column list fed from outside: the owner creates it with a
 * shared ItemRepository and pushes each new result through setAccountResult. initData sets the
 * empty-view weight and builds the adapter with its load-more footer before refreshViewState
 * paints the current result. setAccountResult repaints only while the fragment is active, so a
 * result set earlier is picked up in initData. AccountAdapter packs two accounts per row and opens
 * the user screen for whichever half was tapped.
 */
package com.taldatec.mars24.ui.market;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.taldatec.mars24.R;
import com.taldatec.mars24.base2.BaseFragment2;
import com.taldatec.mars24.base2.recycleview.BaseRCViewHolder;
import com.taldatec.mars24.base2.recycleview.RCWrapperAdapter;
import com.taldatec.mars24.ui.user.UserActivity;
import com.taldatec.mars24.view.MyRecyclerView;
import com.taldatec.mars24.view.MyShadowView;

import app.market.model.AddressInfo;
import app.data.repository.ItemRepository;
import app.glide.ImageUtils;
import app.recycler.adapter.BaseListAdapter;
import app.main.core.common.util.annotation.ItemLayout;
import app.view.refresh.RefreshFooterUtils;

@ItemLayout(R.layout.fragment_search_account)
public class SearchAccountFragment extends BaseFragment2 {
    @BindView(R.id.recycler_view)
    public MyRecyclerView recyclerView;
    @BindView(R.id.empty_view)
    public LinearLayout emptyView;

    public AccountAdapter accountAdapter;
    public ItemRepository accountRepository;
    public ItemRepository.HomeData accountResult;

    /**
     * The repository is passed in rather than created, so this fragment shares it with whatever
     * loads the account results.
     */
    public static SearchAccountFragment createFragment(ItemRepository accountRepository) {
        SearchAccountFragment fragment = new SearchAccountFragment();
        fragment.accountRepository = accountRepository;
        return fragment;
    }

    @Override
    public void initData() {
        adjustEmptyLayoutWeight();

        initAccountList();

        refreshViewState();
    }

    @Override
    public void releaseView() {
    }

    /**
     * Sets the empty view's last child weight to 1.6 only when it already has a positive weight;
     * an empty emptyView gives a null child and is skipped.
     */
    public final void adjustEmptyLayoutWeight() {
        View child = emptyView.getChildAt(emptyView.getChildCount() - 1);
        if (child != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
            if (params.weight > 0)
                params.weight = 1.6f;
        }
    }

    public final void initAccountList() {
        accountAdapter = new AccountAdapter(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new RCWrapperAdapter(accountAdapter));
        // The footer's load-more calls loadAccounts.
        RefreshFooterUtils.createFooterView(recyclerView, this::loadAccounts);
    }

    public final void loadAccounts() {
        // Ignored until a result exists, since fetchMoreAccounts extends the held result.
        if (accountResult != null) {
            accountRepository.fetchMoreAccounts(accountResult, this::updateAccountsList);
        }
    }

    /**
     * With more entries the list is rebuilt from all of tagPage.items and the footer follows
     * hasNextPage; otherwise the footer gets INVISIBLE on success or code 2 on failure. A result
     * cleared in the meantime makes the callback do nothing.
     */
    private void updateAccountsList(Boolean entryHasMore, boolean succeed, String message) {
        if (accountResult != null) {
            if (entryHasMore) {
                accountAdapter.setItems(accountResult.tagPage.items);
                if (accountResult.tagPage.hasNextPage) {
                    RefreshFooterUtils.triggerLoadMore(recyclerView, View.VISIBLE);
                } else {
                    RefreshFooterUtils.triggerLoadMore(recyclerView, View.INVISIBLE);
                }
            } else {
                if (succeed) {
                    RefreshFooterUtils.triggerLoadMore(recyclerView, View.INVISIBLE);
                } else {
                    RefreshFooterUtils.triggerLoadMore(recyclerView, 2);
                }
            }
        }
    }

    /**
     * Three cases: with no result the list is cleared, the content view shown and the footer set
     * to 3; a result with items shows them with the footer following hasNextPage; an empty result
     * shows the empty view with footer 3.
     */
    public final void refreshViewState() {
        if (accountResult == null) {
            showContent();
            accountAdapter.clear();
            RefreshFooterUtils.triggerLoadMore(recyclerView, 3);
        } else {
            accountAdapter.setItems(accountResult.tagPage.items);
            if (accountAdapter.isNotEmpty()) {
                showContent();
                if (accountResult.tagPage.hasNextPage) {
                    RefreshFooterUtils.triggerLoadMore(recyclerView, View.VISIBLE);
                } else {
                    RefreshFooterUtils.triggerLoadMore(recyclerView, View.INVISIBLE);
                }
            } else {
                showEmpty();
                RefreshFooterUtils.triggerLoadMore(recyclerView, 3);
            }
        }
    }

    public void setAccountResult(ItemRepository.HomeData accountResult) {
        this.accountResult = accountResult;
        // Before the view is set up only the field is stored; initData paints it later.
        if (isActive()) {
            refreshViewState();
        }
    }

    public class AccountAdapter extends BaseListAdapter<AccountHolder> {
        public AccountAdapter(Context context) {
            super(context);
        }

        @Override
        public Class getViewHolderClass() {
            return AccountHolder.class;
        }

        // Each row shows two accounts side by side.
        @Override
        public int getItemCount() {
            int size = items.size();
            if (size > 0) {
                // Rounds up so an odd count still gets a row, for example 5 accounts give ceil(5 /
                // 2.0) = 3 rows with one account in the last.
                return (int) Math.ceil(size / 2.0);
            }
            return 0;
        }

        @Override
        public void bindItem(AccountHolder holder, int position) {
            // Row p binds items 2p and 2p + 1, for example row 2 shows items 4 and 5.
            AddressInfo account1 = (AddressInfo) getItem(position * 2);
            AddressInfo account2 = (AddressInfo) getItem(position * 2 + 1);
            holder.bindAccounts(account1, account2, this);
        }

        @Override
        public void handleItemClick(AccountHolder holder, int position, View v) {
            // Maps the row back to its first item index and picks the half by which group layout
            // was clicked; for example, tapping the right half of row 1 opens item 3.
            int positionInList = position * 2;
            if (v == holder.groupLayout1) {
                AddressInfo account = (AddressInfo) getItem(positionInList);
                UserActivity.start(context, account);
            } else if (v == holder.groupLayout2) {
                AddressInfo account = (AddressInfo) getItem(positionInList + 1);
                UserActivity.start(context, account);
            }
        }
    }

    @ItemLayout(R.layout.item_search_account)
    public static class AccountHolder extends BaseRCViewHolder {
        @BindView(R.id.group_layout1)
        public View groupLayout1;
        @BindView(R.id.profile_image1)
        public ImageView profileImage1;
        @BindView(R.id.name_text1)
        public TextView nameText1;
        @BindView(R.id.group_layout2)
        public View groupLayout2;
        @BindView(R.id.profile_image2)
        public ImageView profileImage2;
        @BindView(R.id.name_text2)
        public TextView nameText2;
        @BindView(R.id.shadow_view1)
        public MyShadowView shadowView1;
        @BindView(R.id.shadow_view2)
        public MyShadowView shadowView2;

        public AccountHolder(View itemView) {
            super(itemView);
        }

        /**
         * account1 is used without a null check, so every row needs a first account; only the
         * second slot may be empty.
         */
        public void bindAccounts(AddressInfo account1, AddressInfo account2, View.OnClickListener clickListener) {
            ImageUtils.loadPlaceholder(profileImage1, account1.tokenSymbol);
            nameText1.setText(account1.address);
            groupLayout1.setOnClickListener(clickListener);

            // A null second account hides its slot and shadow and drops its click listener, so a
            // recycled row cannot open the account it showed before.
            if (account2 != null) {
                groupLayout2.setVisibility(View.VISIBLE);
                shadowView2.setVisibility(View.VISIBLE);
                ImageUtils.loadPlaceholder(profileImage2, account2.tokenSymbol);
                nameText2.setText(account2.address);
                groupLayout2.setOnClickListener(clickListener);
            } else {
                groupLayout2.setVisibility(View.INVISIBLE);
                shadowView2.setVisibility(View.INVISIBLE);
                groupLayout2.setOnClickListener(null);
            }
        }
    }
}
