/*
 * Runs paged asset searches with SearchAssetsQuery. fetchOrderDetail sends the first search and
 * wraps the reply in an AssetPage built with the original input. submitOrder asks for the
 * following page using that page's cursor and query, and passes on whatever parseAssets reports.
 * When there is no next page, the callback is posted to the main handler with false and success
 * true, without a request.
 */
package app.repository;

import com.apollographql.apollo.api.Error;

import app.asset.type.ItemSearchInput;
import app.dorvevel.SearchAssetsQuery;
import app.data.repository.ItemRepository.AssetPage;
import app.market.model.ResultCallback;
import app.network.CallTracker;
import app.network.apollo.DataCallback;
import app.util2.ThreadUtils;

import java.util.List;

public class TradeRepository {

    public CallTracker client;

    public TradeRepository(CallTracker apolloClient) {
        this.client = apolloClient;
    }

    public void fetchOrderDetail(ItemSearchInput searchInput, ResultCallback<AssetPage> callback) {
        SearchAssetsQuery.Builder builder = SearchAssetsQuery.newBuilder();
        builder.setInput(searchInput);
        SearchAssetsQuery query = builder.build();

        client.enqueue(query, new DataCallback<SearchAssetsQuery.Data>() {
            @Override
            public void onSuccess(SearchAssetsQuery.Data dataResult) {
                // The input is handed to AssetPage here, and submitOrder later resends it as
                // page.query together with page.cursor.
                AssetPage page = new AssetPage(searchInput, dataResult);
                callback.onResult(page, true, "");
            }

            @Override
            public void onError(String msg, List<Error> errors) {
                callback.onResult(null, false, msg);
            }
        });
    }

    public void submitOrder(AssetPage page, ResultCallback<Boolean> callback) {
        // Must be called with a page returned by fetchOrderDetail, because it reads that page's
        // paging state and updates it in place.
        if (page.hasNextPage) {
            SearchAssetsQuery.Builder builder = SearchAssetsQuery.newBuilder();
            builder.setAfter(page.cursor);
            builder.setInput(page.query);
            SearchAssetsQuery query = builder.build();

            client.enqueue(query, new DataCallback<SearchAssetsQuery.Data>() {
                @Override
                public void onSuccess(SearchAssetsQuery.Data dataResult) {
                    // The boolean passed on is whatever parseAssets returns. A network error gives
                    // false with success false and the error message.
                    boolean result = page.parseAssets(dataResult);
                    callback.onResult(result, true, "");
                }

                @Override
                public void onError(String msg, List<Error> errors) {
                    callback.onResult(false, false, msg);
                }
            });
        }
        else {
            ThreadUtils.getMainHandler().post(() -> callback.onResult(false, true, ""));
        }
    }

}
