/*
 * Fetches one asset's detail with a single GraphQL query built from the identity derived at
 * construction, and reports either an ItemDetail or an error string through ResultCallback.
 */
package market.query;

import com.taldatec.mars24.R;
import com.taldatec.mars24.app.MarsApplication;

import app.asset.type.NftId;
import app.dorvevel.AssetDetailQuery;
import app.market.model.ItemDetail;
import app.market.model.ResultCallback;
import app.market.model.TokenAsset;
import app.network.CallTracker;
import app.network.apollo.DataCallback;

import java.util.List;

/**
 * Loads a single asset's detail without its collection's description.
 */
public class CollectionRepository {
    public CallTracker client;
    /**
     * Derived once from the asset, so every load reuses the same request identity.
     */
    public NftId config;

    public CollectionRepository(CallTracker client, TokenAsset asset) {
        this.client = client;
        this.config = asset.toRequest();
    }

    public void loadCollection(ResultCallback<ItemDetail> callback) {
        AssetDetailQuery.Builder builder = AssetDetailQuery.builder();
        builder.setId(config);
        // FALSE leaves the collection description out, whereas TradeRepository requests it with TRUE.
        builder.setDescription(Boolean.FALSE);
        AssetDetailQuery query = builder.build();
        client.enqueue(0, query, new DataCallback<AssetDetailQuery.Data>() {
            @Override
            public void onSuccess(AssetDetailQuery.Data data) {
                // A reply with no asset is still a failure: the callback gets null, false and the
                // localized generic API error string.
                if (data.getAsset() == null) {
                    String error = MarsApplication.getStringFromCurrent(R.string.api_toast_error);
                    callback.onResult(null, false, error);
                } else {
                    // The detail is built from the DetailFragment of the returned asset.
                    ItemDetail collection = new ItemDetail(data.getAsset().getFragments().getDetailFragment());
                    callback.onResult(collection, true, "");
                }
            }

            @Override
            public void onError(String error, List<com.apollographql.apollo.api.Error> e) {
                // Request failures pass the error through unchanged together with a null value.
                callback.onResult(null, false, error);
            }
        });
    }
}
