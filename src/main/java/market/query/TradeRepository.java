/*
 * Loads everything an asset's trade screen needs in one batched call and then pages each list on
 * demand. loadTradeData sends four GraphQL queries together, asset detail, orders of type 1,
 * orders of type 0 and trade events, and builds a TradeBundle whose three list holders record
 * their own end cursor and hasMore flag. The three update methods each fetch the page after one
 * list's cursor and append into that same bundle, so they need a bundle from a successful load.
 * When a list has no more pages they post a false result without sending any request.
 */
package market.query;

import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.Query;
import com.taldatec.mars24.R;
import com.taldatec.mars24.app.MarsApplication;

import app.asset.type.NftId;
import app.dorvevel.AssetDetailQuery;
import app.dorvevel.DorveVelQuery;
import app.dorvevel.AssetOrdersQuery;
import app.market.model.ActivityItem;
import app.market.model.ItemDetail;
import app.market.model.ResultCallback;
import app.market.model.Sale;
import app.market.model.TokenAsset;
import app.network.CallTracker;
import app.network.apollo.DataCallback;
import app.network.apollo.ListCallback;
import app.util2.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

public class TradeRepository {
    public CallTracker client;
    /**
     * Derived once from the asset and reused as the identity of every query this repository sends.
     */
    public NftId config;

    public TradeRepository(CallTracker client, TokenAsset asset) {
        this.client = client;
        this.config = asset.toRequest();
    }

    /**
     * Pages bundle.trades; true means the new page added at least one event, while false with
     * success true means either an empty page or nothing left to load.
     */
    public void updateAssetFavorite(TradeBundle trades, ResultCallback<Boolean> callback) {
        if (trades.trades.hasMore) {
            DorveVelQuery.Builder builder = DorveVelQuery.builder();
            builder.id(config);
            // Continuing after the trades list's stored cursor makes new events append to those
            // already held.
            builder.setAfter(trades.trades.cursor);
            DorveVelQuery query = builder.build();
            client.enqueue(3, query, new DataCallback<DorveVelQuery.Data>() {
                @Override
                public void onSuccess(DorveVelQuery.Data response) {
                    boolean parsed = trades.trades.parse(response);
                    callback.onResult(parsed, true, "");
                }

                @Override
                public void onError(String error, List<com.apollographql.apollo.api.Error> e) {
                    callback.onResult(false, false, error);
                }
            });
        } else {
            // Posting to the main handler instead of calling directly means the callback runs
            // after this method returns, on the main thread.
            ThreadUtils.getMainHandler().post(() -> callback.onResult(false, true, ""));
        }
    }

    /**
     * Pages bundle.buyOrders, the list loadTradeData filled with order type 1; results mean the
     * same as for the trades pager.
     */
    public void updateUserFollow(TradeBundle trades, ResultCallback<Boolean> callback) {
        if (trades.buyOrders.hasMore) {
            AssetOrdersQuery.Builder builder = AssetOrdersQuery.builder();
            builder.identity(config);
            // Order type 1 must match the type used for buyOrders in loadTradeData, or foreign
            // orders would be appended to this list.
            builder.orderType(1);
            builder.after(trades.buyOrders.cursor);
            AssetOrdersQuery query = builder.build();
            client.enqueue(1, query, new DataCallback<AssetOrdersQuery.Data>() {
                @Override
                public void onSuccess(AssetOrdersQuery.Data response) {
                    boolean parsed = trades.buyOrders.parse(response);
                    callback.onResult(parsed, true, "");
                }

                @Override
                public void onError(String error, List<com.apollographql.apollo.api.Error> e) {
                    callback.onResult(false, false, error);
                }
            });
        } else {
            ThreadUtils.getMainHandler().post(() -> callback.onResult(false, true, ""));
        }
    }

    /**
     * Pages bundle.sellOrders with order type 0, mirroring the type 1 pager above.
     */
    public void updateUserBlock(TradeBundle trades, ResultCallback<Boolean> callback) {
        if (trades.sellOrders.hasMore) {
            AssetOrdersQuery.Builder builder = AssetOrdersQuery.builder();
            builder.identity(config);
            builder.orderType(0);
            builder.after(trades.sellOrders.cursor);
            AssetOrdersQuery query = builder.build();
            client.enqueue(2, query, new DataCallback<AssetOrdersQuery.Data>() {
                @Override
                public void onSuccess(AssetOrdersQuery.Data response) {
                    boolean parsed = trades.sellOrders.parse(response);
                    callback.onResult(parsed, true, "");
                }

                @Override
                public void onError(String error, List<com.apollographql.apollo.api.Error> e) {
                    callback.onResult(false, false, error);
                }
            });
        } else {
            ThreadUtils.getMainHandler().post(() -> callback.onResult(false, true, ""));
        }
    }

    /**
     * follow true pages the type 1 order list and false pages the type 0 list; both only fetch
     * orders.
     */
    public void toggleUserRelation(TradeBundle bundle, boolean follow, ResultCallback<Boolean> callback) {
        if (follow) {
            updateUserFollow(bundle, callback);
        } else {
            updateUserBlock(bundle, callback);
        }
    }

    public void loadTradeData(ResultCallback<TradeBundle> callback) {
        // The order of the adds fixes the indexes onAllSuccess reads: 0 asset, 1 type 1 orders, 2
        // type 0 orders, 3 trades, so reordering them breaks the casts there.
        List<Query> list = new ArrayList<>();

        // asset
        AssetDetailQuery.Builder assetBuilder = AssetDetailQuery.builder();
        assetBuilder.setId(config);
        // TRUE includes the collection description, unlike CollectionRepository, which passes
        // FALSE.
        assetBuilder.setDescription(Boolean.TRUE);
        list.add(assetBuilder.build());

        // buy
        AssetOrdersQuery.Builder buyBuilder = AssetOrdersQuery.builder();
        buyBuilder.identity(config);
        buyBuilder.orderType(1);
        // No after cursor is set, so each list query starts from its first page.
        list.add(buyBuilder.build());

        // sell
        AssetOrdersQuery.Builder sellBuilder = AssetOrdersQuery.builder();
        sellBuilder.identity(config);
        sellBuilder.orderType(0);
        list.add(sellBuilder.build());

        // trades
        DorveVelQuery.Builder tradesBuilder = DorveVelQuery.builder();
        tradesBuilder.id(config);
        list.add(tradesBuilder.build());

        // onAllSuccess reads the four results by their position in list, and a batch error fails
        // the whole load with a null bundle.
        client.enqueueAll(0, list, new ListCallback() {
            @Override
            public void onAllSuccess(Operation.Data[] dataList) {
                AssetDetailQuery.Data assetData = (AssetDetailQuery.Data) dataList[0];
                // Without an asset the order and trade results are dropped and the load fails with
                // the generic localized error.
                if (assetData.getAsset() == null) {
                    String error = MarsApplication.getStringFromCurrent(R.string.api_toast_error);
                    callback.onResult(null, false, error);
                } else {
                    TradeBundle bundle = new TradeBundle();
                    bundle.asset = new ItemDetail(assetData.getAsset().getFragments().getDetailFragment());
                    // Each holder's constructor parses its first page, storing the cursor and
                    // hasMore that the update methods later read.
                    bundle.buyOrders = new OrderListData((AssetOrdersQuery.Data) dataList[1]);
                    bundle.sellOrders = new OrderListData((AssetOrdersQuery.Data) dataList[2]);
                    bundle.trades = new TradeListData((DorveVelQuery.Data) dataList[3]);
                    callback.onResult(bundle, true, "");
                }
            }

            @Override
            public void onError(String error, List e) {
                callback.onResult(null, false, error);
            }
        });
    }

    /**
     * Built only by loadTradeData; the update methods then grow its lists in place.
     */
    public static class TradeBundle {
        public ItemDetail asset;
        public OrderListData buyOrders;
        public OrderListData sellOrders;
        public TradeListData trades;
    }

    /**
     * Accumulates order pages: items keep growing across parse calls, while cursor and hasMore
     * reflect the most recent page that carried page info.
     */
    public static class OrderListData {
        public String cursor = "";
        public boolean hasMore = false;
        public List<Sale> items = new ArrayList<>();

        public OrderListData(AssetOrdersQuery.Data data) {
            parse(data);
        }

        public boolean parse(AssetOrdersQuery.Data data) {
            AssetOrdersQuery.Orders orders = data.getOrders();
            boolean parsed = false;
            if (orders != null) {
                if (data.getOrders().getEdges() != null) {
                    for (AssetOrdersQuery.Edge edge : data.getOrders().getEdges()) {
                        // Edges with no node are skipped and do not count toward the result, so a
                        // page of only such edges returns false.
                        if (edge != null && edge.getNode() != null) {
                            items.add(new Sale(edge.getNode().getFragments().getOrderFragment()));
                            parsed = true;
                        }
                    }
                }

                // Missing page info keeps the previous paging state, which for a fresh holder is
                // an empty cursor and hasMore false, ending paging.
                if (data.getOrders().getPageInfo() != null) {
                    hasMore = data.getOrders().getPageInfo().getHasNextPage();
                    cursor  = data.getOrders().getPageInfo().getEndCursor();
                }
            }
            return parsed;
        }
    }

    /**
     * Uses the same accumulation scheme as OrderListData for the trade events read from the
     * DorveVel edges.
     */
    public static class TradeListData {
        public String cursor = "";
        public boolean hasMore = false;
        public List<ActivityItem> items = new ArrayList<>();

        public TradeListData(DorveVelQuery.Data data) {
            parse(data);
        }

        public boolean parse(DorveVelQuery.Data data) {
            boolean parsed = false;
            DorveVelQuery.DorveVel events = data.getDorveVel();
            if (events != null) {
                if (data.getDorveVel().getEdges() != null) {
                    for (DorveVelQuery.Edge event : data.getDorveVel().getEdges()) {
                        // Null edges or nodes are skipped; parse returns true only when at least
                        // one event was added.
                        if (event != null && event.getNode() != null) {
                            items.add(new ActivityItem(event.getNode().getFragments().getEventFragment()));
                            parsed = true;
                        }
                    }
                }

                // Without page info, cursor and hasMore keep their earlier values and the trades
                // pager treats the list as finished if hasMore was never set.
                if (data.getDorveVel().getPageInfo() != null) {
                    hasMore = data.getDorveVel().getPageInfo().getHasNextPage();
                    cursor = data.getDorveVel().getPageInfo().getEndCursor();
                }
            }
            return parsed;
        }
    }
}
