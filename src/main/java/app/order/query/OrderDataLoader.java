/*
 * Loads an account's profile, owned assets, collections and orders through a GraphQL client, first
 * as one batch and then page by page. setParams must run first: it builds the account reference
 * and collection filter every load uses, and without an address each load reports failure through
 * the main handler. loadAll returns an OrderData whose three page objects hold cursors and hasMore
 * flags; loadAuthorized, loadSession and loadPayment each read one of those pages, request the
 * slice after its cursor and append the parsed items into that same page object.
 */
package app.order.query;

import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.Query;

import app.dorvevel.AccountAssetsQuery;
import app.dorvevel.AccountOrdersQuery;
import app.dorvevel.AccountQuery;
import app.dorvevel.SearchCollectionsQuery;
import app.asset.type.AccountRef;
import app.asset.type.ChainRef;
import app.asset.type.CollectionFilter;
import app.network.CallTracker;
import app.network.apollo.DataCallback;
import app.network.apollo.ListCallback;
import app.market.model.AddressInfo;
import app.market.model.Collection2;
import app.market.model.Listing;
import app.market.model.ResultCallback;
import app.market.model.Sale;
import app.util.EmptyUtils;
import app.util2.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderDataLoader {

    /**
     * Each call site passes a different leading integer, 0 to 3, to enqueue or enqueueAll.
     */
    public CallTracker apolloClient;
    /**
     * Collection filter naming the account as editor and owner; null whenever userParam is null.
     */
    public CollectionFilter sessionParam;
    /**
     * Account reference built by setParams; null means no address was given, and every load method
     * checks it before sending anything.
     */
    public AccountRef userParam;

    /**
     * Accumulates orders across pages: sales grows with each parse, while cursor and hasMore are
     * overwritten by the latest response that has page info.
     */
    public static class OrdersPage {
        public List<Sale> sales = new ArrayList<>();
        public String cursor = "";
        public boolean hasMore = false;

        public OrdersPage(AccountOrdersQuery.Data projectionsResourcePath) {
            parse(projectionsResourcePath);
        }

        /**
         * Appends one Sale per non-null edge with a non-null node and returns true only if at
         * least one was added; for edges [node, null, edge with null node] one sale is added and
         * true is returned. Without page info, cursor and hasMore keep their previous values.
         */
        public boolean parse(AccountOrdersQuery.Data projectionsResourcePath) {
            int loadedCount = 0;
            if (null != projectionsResourcePath.getAccountOrders()) {
                if (null != projectionsResourcePath.getAccountOrders().getEdges()) {
                    for (AccountOrdersQuery.Edge edge : projectionsResourcePath.getAccountOrders().getEdges()) {
                        if (edge != null) {
                            if (edge.getNode() != null) {
                                loadedCount = loadedCount + 1;
                                sales.add(new Sale(edge.getNode().getFragments().getOrderFragment()));
                            }
                        }
                    }
                }
                if (projectionsResourcePath.getAccountOrders().getPageInfo() != null) {
                    hasMore = projectionsResourcePath.getAccountOrders().getPageInfo().hasNextPage();
                    cursor = projectionsResourcePath.getAccountOrders().getPageInfo().getEndCursor();
                }
            }
            if (loadedCount > 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Asset pages accumulate the same way, except cursor starts null and hasMore false until a
     * response with page info is parsed.
     */
    public static class AssetsPage {
        public String cursor;
        public boolean hasMore;
        public List<Listing> listings = new ArrayList<Listing>();

        public AssetsPage(AccountAssetsQuery.Data account) {
            parse(account);
        }

        public boolean parse(AccountAssetsQuery.Data account) {
            int n = 0;
            if (null != account.getAccountAssets()) {
                if (null != account.getAccountAssets().getEdges()) {
                    for (AccountAssetsQuery.Edge edge : account.getAccountAssets().getEdges()) {
                        if (edge != null) {
                            // Edges whose node has no asset are skipped like null edges and nodes,
                            // and they do not count toward the return value.
                            if (edge.getNode() != null && edge.getNode().getAsset() != null) {
                                ++n;
                                listings.add(new Listing(edge.getNode().getAsset().getFragments().getAssetFragment()));
                            }
                        }
                    }
                }
                if (account.getAccountAssets().getPageInfo() != null) {
                    hasMore = account.getAccountAssets().getPageInfo().hasNextPage();
                    cursor = account.getAccountAssets().getPageInfo().getEndCursor();
                }
            }
            if (n > 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Collections matched by the account filter; parse appends and updates paging exactly like the
     * other page classes.
     */
    public static class CollectionsPage {
        public List<Collection2> collections = new ArrayList<>();
        public String cursor;
        public boolean hasMore;

        public CollectionsPage(SearchCollectionsQuery.Data data) {
            parse(data);
        }

        public boolean parse(SearchCollectionsQuery.Data data) {
            int n = 0;
            if (null != data.getCollectionSearch()) {
                if (null != data.getCollectionSearch().getEdges()) {
                    for (SearchCollectionsQuery.Edge edge : data.getCollectionSearch().getEdges()) {
                        if (edge != null){
                            if (edge.getNode() != null) {
                                ++n;
                                collections.add(new Collection2(edge.getNode().getFragments().getCollectionFragment()));
                            }
                        }
                    }
                }
                if (data.getCollectionSearch().getPageInfo() != null) {
                    hasMore = data.getCollectionSearch().getPageInfo().getHasNextPage();
                    cursor = data.getCollectionSearch().getPageInfo().getEndCursor();
                }
            }
            if (n > 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Result of loadAll; only loadAll fills the page fields, so the paging loaders need an
     * OrderData with all three pages set, otherwise reading hasMore throws NullPointerException.
     */
    public static class OrderData {
        public AddressInfo addressInfo;
        public AssetsPage assets;
        public CollectionsPage collections;
        public OrdersPage orders;
    }

    public OrderDataLoader(CallTracker observer) {
        this.apolloClient = observer;
    }

    /**
     * An empty address clears both parameters so later loads fail at once; the chain is attached
     * only when chain and chainId are both non-empty, so ("a1", "c1", "") yields an address-only
     * reference.
     */
    public void setParams(String address, String chain, String chainId) {
        if (EmptyUtils.isNotEmpty(address)) {
            AccountRef.Builder accountBuilder = AccountRef.builder();
            accountBuilder.setAddress(address);
            if (EmptyUtils.isNotEmpty(chain) && EmptyUtils.isNotEmpty(chainId)) {
                ChainRef.Builder chainBuilder = ChainRef.builder();
                chainBuilder.setChain(chain);
                chainBuilder.setChainId(chainId);
                accountBuilder.setBlockChain(chainBuilder.build());
            }
            this.userParam = accountBuilder.build();
            // The same one-element list is set as both editors and owners of the collection
            // filter.
            List<AccountRef> arrayList = new ArrayList<>();
            arrayList.add(this.userParam);
            CollectionFilter.Builder builder = CollectionFilter.builder();
            builder.setEditors(arrayList);
            builder.setOwners(arrayList);
            this.sessionParam = builder.build();
            return;
        }
        this.userParam = null;
        this.sessionParam = null;
    }

    /**
     * Requests the next 30 orders after the stored cursor and appends them to orderData.orders.
     * The callback gets (value, success, message): with no account (false, false, ""), with no
     * further page (false, true, ""), on error (false, false, reason), and on success the parse
     * result with true, where false means the new page was empty.
     */
    public void loadPayment(OrderData orderData, final ResultCallback<Boolean> callback) {
        if (this.userParam == null) {
            // Posting through the handler from ThreadUtils.getMainHandler delivers the callback
            // later rather than inside this call, matching the asynchronous network paths.
            ThreadUtils.getMainHandler().post(new Runnable() {
                public void run() {
                    callback.onResult(Boolean.FALSE, false, "");
                }
            });
            return;
        }
        // A final reference lets the anonymous callback reach the caller's OrderData, whose orders
        // page the response is appended to.
        final OrderData loadedData = orderData;
        if (orderData.orders.hasMore){
            AccountOrdersQuery.Builder builder = AccountOrdersQuery.newBuilder();
            builder.id(this.userParam);
            builder.after(orderData.orders.cursor);
            builder.first(30);
            builder.orderType(0);
            final AccountOrdersQuery query = builder.build();
            apolloClient.enqueue(3, query, new DataCallback<AccountOrdersQuery.Data>() {
                @Override
                public void onError(String reason, List<com.apollographql.apollo.api.Error> list) {
                    callback.onResult(Boolean.FALSE, false, reason);
                }

                @Override
                public void onSuccess(AccountOrdersQuery.Data data) {
                    // The parse result is reported instead of the data: true only if the new page
                    // held at least one order.
                    callback.onResult(
                            loadedData.orders.parse(data),
                            true,
                            ""
                    );
                }
            });
        }else{
            ThreadUtils.getMainHandler().post(new Runnable() {
                public void run() {
                    callback.onResult(Boolean.FALSE, true, "");
                }
            });
        }
    }

    /**
     * Fetches the next page of collections after collections.cursor using the filter from
     * setParams, with the same callback outcomes as loadPayment; no page size is set here, unlike
     * the other loaders.
     */
    public void loadSession(OrderData orderData, final ResultCallback<Boolean> callback) {
        if (this.userParam == null) {
            ThreadUtils.getMainHandler().post(new Runnable() {
                public void run() {
                    callback.onResult(Boolean.FALSE, false, "");
                }
            });
            return;
        }
        final OrderData loadedData = orderData;
        if (orderData.collections.hasMore) {
            SearchCollectionsQuery.Builder builder = SearchCollectionsQuery.builder();
            builder.after(orderData.collections.cursor);
            builder.input(this.sessionParam);
            final SearchCollectionsQuery query = builder.build();
            apolloClient.enqueue(2, query, new DataCallback<SearchCollectionsQuery.Data>() {
                @Override
                public void onError(String reason, List<com.apollographql.apollo.api.Error> list) {
                    callback.onResult(Boolean.FALSE, false, reason);
                }

                @Override
                public void onSuccess(SearchCollectionsQuery.Data data) {
                    callback.onResult(
                            loadedData.collections.parse(data),
                            true,
                            ""
                    );
                }
            });
        }else{
            ThreadUtils.getMainHandler().post(new Runnable() {
                public void run() {
                    callback.onResult(Boolean.FALSE, true, "");
                }
            });
        }
    }

    /**
     * Fetches the next 40 assets after assets.cursor and appends them to orderData.assets, with
     * the same callback outcomes as loadPayment.
     */
    public void loadAuthorized(OrderData orderData, final ResultCallback<Boolean> callback) {
        if (this.userParam == null) {
            ThreadUtils.getMainHandler().post(new Runnable() {
                public void run() {
                    callback.onResult(Boolean.FALSE, false, "");
                }
            });
            return;
        }
        final OrderData loadedData = orderData;
        if (orderData.assets.hasMore) {
            AccountAssetsQuery.Builder builder = AccountAssetsQuery.newBuilder();
            builder.setId(this.userParam);
            builder.setAfter(orderData.assets.cursor);
            builder.setFirst(40);
            final AccountAssetsQuery query = builder.build();
            apolloClient.enqueue(1, query, new DataCallback<AccountAssetsQuery.Data>() {
                @Override
                public void onError(String reason, List<com.apollographql.apollo.api.Error> list) {
                    callback.onResult(Boolean.FALSE, false, reason);
                }

                @Override
                public void onSuccess(AccountAssetsQuery.Data data) {
                    callback.onResult(
                            loadedData.assets.parse(data),
                            true,
                            ""
                    );
                }
            });
        }else{
            ThreadUtils.getMainHandler().post(new Runnable() {
                public void run() {
                    callback.onResult(Boolean.FALSE, true, "");
                }
            });
        }
    }

    /**
     * Fetches the first page of everything and hands a new OrderData to the callback, or (null,
     * false, message) when no account is set or the batch fails.
     */
    public void loadAll(final ResultCallback<OrderData> callback) {
        if (this.userParam == null) {
            ThreadUtils.getMainHandler().post(new Runnable() {
                public void run() {
                    callback.onResult(null, false, "");
                }
            });
            return;
        }
        // Account, assets, collections and orders are fetched in one batch; results arrive in this order.
        final List<Query> arrayList = new ArrayList<>();
        // Captured locally so the fallback below reads the reference used for this request, even
        // if setParams runs again before the response arrives.
        final AccountRef account = this.userParam;
        AccountQuery.AccountQueryBuilder builder = AccountQuery.builder();
        builder.setId(this.userParam);
        arrayList.add(builder.build());
        AccountAssetsQuery.Builder builder2 = AccountAssetsQuery.newBuilder();
        builder2.setId(this.userParam);
        builder2.setFirst(40);
        arrayList.add(builder2.build());
        SearchCollectionsQuery.Builder builder3 = SearchCollectionsQuery.builder();
        builder3.input(this.sessionParam);
        arrayList.add(builder3.build());
        AccountOrdersQuery.Builder builder4 = AccountOrdersQuery.newBuilder();
        builder4.id(this.userParam);
        builder4.first(30);
        builder4.orderType(0);
        arrayList.add(builder4.build());
        // onAllSuccess casts dataArr by position, so indexes 0 to 3 must match the order the
        // queries were added above; reordering the list would cause a ClassCastException.
        apolloClient.enqueueAll(0, arrayList, new ListCallback() {
            @Override
            public void onError(String reason, List list) {
                callback.onResult(null, false, reason);
            }

            @Override
            public void onAllSuccess(Operation.Data[] dataArr) {
                OrderData orderData = new OrderData();
                AccountQuery.Data accountData = (AccountQuery.Data) dataArr[0];
                // When no account record comes back, the AddressInfo is built from the request
                // itself: setParams("a1", "c1", "7") gives fullAddress "a1", ownerName "c1" and
                // ownerId "7", and without a chain only fullAddress is set.
                if (accountData.getAccount() != null) {
                    orderData.addressInfo = new AddressInfo(accountData.getAccount().getFragments().getAccountFragment());
                } else {
                    orderData.addressInfo = new AddressInfo();
                    orderData.addressInfo.fullAddress = account.getAddress().toString();
                    if (null != account.getBlockChain()) {
                        orderData.addressInfo.ownerName = account.getBlockChain().getChain().toString();
                        orderData.addressInfo.ownerId = account.getBlockChain().getChainId().toString();
                    }
                }
                // Each first page goes into a new page object whose cursor and hasMore flag drive
                // the later paging loaders.
                orderData.assets = new AssetsPage((AccountAssetsQuery.Data) dataArr[1]);
                orderData.collections = new CollectionsPage((SearchCollectionsQuery.Data) dataArr[2]);
                orderData.orders = new OrdersPage((AccountOrdersQuery.Data) dataArr[3]);
                callback.onResult(orderData, true, "");
            }
        });
    }
}
