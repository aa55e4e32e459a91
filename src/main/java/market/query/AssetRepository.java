/*
 * Fetches an asset's owners in pages of 30 through a GraphQL query and turns each owner edge into
 * a Bid with its account and balance. loadAssetDetail requests the first page and wraps it in a
 * new AssetInfo; updateAsset requests the page after that AssetInfo's stored cursor and appends
 * into the same object, so it needs one from a successful load. Both report through ResultCallback
 * with a value, a success flag and an error string.
 */
package market.query;

import app.dorvevel.AssetOwnersQuery;
import app.asset.type.NftId;
import app.market.model.AddressInfo;
import app.market.model.AssetUtils;
import app.market.model.Bid;
import app.market.model.ResultCallback;
import app.market.model.TokenAsset;
import app.network.CallTracker;
import app.network.apollo.DataCallback;

import java.util.ArrayList;
import java.util.List;

public class AssetRepository {
    public CallTracker client;
    /**
     * Derived once from the asset in the constructor and reused as the identity of every query.
     */
    public NftId config;

    public AssetRepository(CallTracker client, TokenAsset asset) {
        this.client = client;
        this.config = asset.toRequest();
    }

    /**
     * It does not consult hasMore; it always sends a request with the stored cursor.
     */
    public void updateAsset(AssetInfo assets, ResultCallback<Boolean> callback) {
        AssetOwnersQuery.Builder builder = AssetOwnersQuery.builder();
        builder.assetIdentity(config);
        // Continuing after the stored end cursor appends the next page instead of reloading the
        // first.
        builder.after(assets.cursor);
        builder.first(30);
        AssetOwnersQuery query = builder.build();
        client.enqueue(query, new DataCallback<AssetOwnersQuery.Data>() {
            @Override
            public void onSuccess(AssetOwnersQuery.Data data) {
                // True only if this page added at least one owner; success stays true even for an
                // empty page.
                boolean parsed = assets.parse(data);
                callback.onResult(parsed, true, "");
            }

            @Override
            public void onError(String error, List<com.apollographql.apollo.api.Error> list) {
                // A failed request reports false and success false together with the error
                // message.
                callback.onResult(false, false, error);
            }
        });
    }

    public void loadAssetDetail(ResultCallback<AssetInfo> callback) {
        AssetOwnersQuery.Builder builder = AssetOwnersQuery.builder();
        builder.assetIdentity(config);
        builder.first(30);
        AssetOwnersQuery query = builder.build();
        client.enqueue(query, new DataCallback<AssetOwnersQuery.Data>() {
            @Override
            public void onSuccess(AssetOwnersQuery.Data data) {
                AssetInfo info = new AssetInfo(data);
                // Success here can carry an AssetInfo with no owners if every edge was skipped.
                callback.onResult(info, true, "");
            }

            @Override
            public void onError(String errors, List<com.apollographql.apollo.api.Error> list) {
                callback.onResult(null, false, errors);
            }
        });
    }

    /**
     * Accumulates owner pages: items grow across parse calls, while cursor and hasMore are
     * overwritten by the latest page that carries page info.
     */
    public static class AssetInfo {
        public String cursor = "";
        public boolean hasMore = false;
        public List<Bid> items = new ArrayList<>();

        public AssetInfo(AssetOwnersQuery.Data data) {
            parse(data);
        }

        public boolean parse(AssetOwnersQuery.Data data) {
            AssetOwnersQuery.Owners assets = data.getOwners();
            boolean parsed = false;
            if (assets != null) {
                if (data.getOwners().getEdges() != null) {
                    for (AssetOwnersQuery.Edge edge : data.getOwners().getEdges()) {
                        // Edges missing a node or an account are skipped and do not count toward
                        // the result.
                        if (edge != null && edge.getNode() != null && edge.getNode().getAccount() != null) {
                            Bid deal = new Bid();
                            deal.account = new AddressInfo(edge.getNode().getAccount().getFragments().getAccountModel());
                            // The balance is converted to a long through AssetUtils.toLong.
                            deal.amount = AssetUtils.toLong(edge.getNode().getBalance());
                            items.add(deal);
                            parsed = true;
                        }
                    }
                }

                // Without page info the previous cursor and hasMore stay, which for a fresh
                // AssetInfo means an empty cursor and no further pages.
                if (data.getOwners().getPageInfo() != null) {
                    hasMore = data.getOwners().getPageInfo().getHasNextPage();
                    cursor = data.getOwners().getPageInfo().getEndCursor();
                }
            }
            return parsed;
        }
    }
}
