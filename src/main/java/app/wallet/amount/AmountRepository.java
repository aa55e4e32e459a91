/*
 * Loads collections ranked by one-day or seven-day amount through Apollo GraphQL queries sent via
 * CallTracker. Queries can be filtered by chain and always carry the category id taken at
 * construction. fetchAmount loads the first page into a new AmountResult, checkAmount loads the
 * next page using that result's saved cursor and appends to its list, and fetchAll loads the first
 * page together with the category list. Every outcome reaches a ResultCallback as a value, a
 * success flag and an error message.
 */
package app.wallet.amount;

import com.apollographql.apollo.api.Error;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.Query;

import app.dorvevel.CategoriesQuery;
import app.dorvevel.CollectionRankingQuery;
import app.asset.type.ChainRef;
import app.asset.type.CollectionSortBy;
import app.network.CallTracker;
import app.network.apollo.DataCallback;
import app.network.apollo.ListCallback;
import app.util.EmptyUtils;
import app.market.model.Collection2;
import app.market.model.ResultCallback;
import app.util2.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

public class AmountRepository {
    public CallTracker client;
    public String accountId;

    /**
     * Without a category, accountId stays null, and buildQuery passes that null to the query
     * builder.
     */
    public AmountRepository(CallTracker client, CategoriesQuery.Category accountId) {
        this.client = client;
        if (accountId != null) {
            this.accountId = accountId.getCategoryId();
        }
    }

    /**
     * Loads the next page for a result from an earlier fetch and adds its items to
     * amountResult.items in place. The callback receives true only if that page added at least one
     * item. Call it only after a fetch has filled sevenDay, chainId and the cursor.
     */
    public void checkAmount(AmountResult amountResult, ResultCallback<Boolean> resultCallback) {
        if (amountResult.hasNext) {
            // The query reuses the filters stored in the result, with its end cursor as the
            // "after" value, so later pages keep the same sort and chain.
            CollectionRankingQuery amount_query = buildQuery(amountResult.sevenDay, amountResult.chainId, amountResult.message);
            client.enqueue(1, amount_query, new DataCallback<CollectionRankingQuery.Data>() {
                @Override
                public void onSuccess(CollectionRankingQuery.Data data) {
                    boolean isHas = amountResult.parseResponse(data);
                    resultCallback.onResult(isHas, true, "");
                }

                @Override
                public void onError(String message, List<Error> errors) {
                    resultCallback.onResult(false, false, message);
                }
            });
        } else {
            // With no further page, the answer (no items, success) is posted to the main handler,
            // so the callback runs later on the main thread instead of inside this call.
            ThreadUtils.getMainHandler().post(()->{
                resultCallback.onResult(false, true, "");
            });

        }
    }

    /**
     * Loads the first page, without a cursor, for the given period and chain; a failure passes a
     * null result.
     */
    public void fetchAmount(boolean sevenDay, int chainId, ResultCallback<AmountResult> resultCallback) {
        CollectionRankingQuery amount_query = buildQuery(sevenDay, chainId, null);
        client.enqueue(1, amount_query, new DataCallback<CollectionRankingQuery.Data>() {
            @Override
            public void onSuccess(CollectionRankingQuery.Data data) {
                AmountResult amountResult = new AmountResult(data, sevenDay, chainId);
                resultCallback.onResult(amountResult, true, "");
            }

            @Override
            public void onError(String message, List<Error> errors) {
                resultCallback.onResult(null, false, message);
            }
        });
    }

    /**
     * Sends two queries in one batch: the first page sorted by one-day amount with no chain
     * filter, then the category list.
     */
    public void fetchAll(ResultCallback<CombinedResult> resultCallback) {
        List<Query> querys = new ArrayList<>();
        querys.add(buildQuery(false, 0, null));
        querys.add(CategoriesQuery.builder().build());
        client.enqueueAll(0, querys, new ListCallback() {
            @Override
            public void onError(String message, List errors) {
                resultCallback.onResult(null, false, message);
            }

            @Override
            public void onAllSuccess(Operation.Data[] result) {
                // result[0] and result[1] are cast by position, so this code relies on the results
                // arriving in the order the queries were added to the list.
                CombinedResult combinedResult = new CombinedResult();
                combinedResult.amount = new AmountResult((CollectionRankingQuery.Data) result[0], false, 0);
                combinedResult.tokens = ((CategoriesQuery.CategoriesData)result[1]).getCategories();
                resultCallback.onResult(combinedResult, true, "");
            }
        });
    }


    /**
     * Only a non-empty cursor adds "after". chainId 1, 2 and 3 add the eth, polygon and bsc chain
     * references; for example, chainId 2 gives chain "polygon" with id "0x89". Any other chainId,
     * such as 0, adds no chain filter.
     */
    public final CollectionRankingQuery buildQuery(boolean sevenDay, int chainId, String next) {
        CollectionRankingQuery.Builder builder = CollectionRankingQuery.builder();
        builder.category(accountId);
        builder.sortBy(sevenDay ? CollectionSortBy.SEVENDAYAMOUNT : CollectionSortBy.ONEDAYAMOUNT);
        if (EmptyUtils.isNotEmpty(next)) {
            builder.after(next);
        }
        if (chainId == 1) {
            ChainRef.Builder chainBuilder = ChainRef.builder();
            chainBuilder.setChain("eth");
            chainBuilder.setChainId("0x1");
            builder.chain(chainBuilder.build());
        } else if (chainId == 2) {
            ChainRef.Builder chainBuilder = ChainRef.builder();
            chainBuilder.setChain("polygon");
            chainBuilder.setChainId("0x89");
            builder.chain(chainBuilder.build());
        } else if (chainId == 3) {
            ChainRef.Builder chainBuilder = ChainRef.builder();
            chainBuilder.setChain("bsc");
            chainBuilder.setChainId("0x38");
            builder.chain(chainBuilder.build());
        }
        return builder.build();
    }

    public static class CombinedResult {
        public AmountResult amount;
        public List<CategoriesQuery.Category> tokens;
    }

    /**
     * Collects ranked collections across pages; message holds the end cursor of the latest page
     * read, which checkAmount passes back as the cursor.
     */
    public static class AmountResult {
        public List<Collection2> items = new ArrayList<>();
        public boolean hasNext;
        public String message;

        public boolean sevenDay;
        public int chainId;

        public AmountResult(CollectionRankingQuery.Data data, boolean sevenDay, int chainId) {
            this.sevenDay = sevenDay;
            this.chainId = chainId;
            parseResponse(data);
        }

        /**
         * Skips null edges and edges with no node or collection, and builds each item from the
         * collection owner's details. hasNext and message change only when page info is present,
         * so they keep their earlier values otherwise. Returns true if at least one item was added
         * by this call.
         */
        public boolean parseResponse(CollectionRankingQuery.Data data) {
            boolean isHas = false;
            if (data.getItems() != null) {
                if (data.getItems().getEdges() != null) {
                    for (CollectionRankingQuery.Edge edge : data.getItems().getEdges()) {
                        if (edge != null && edge.getNode() != null && edge.getNode().getCollection() != null) {
                            Collection2 collection2 = new Collection2(edge.getNode().getCollection().getOwner().getDetails());
                            items.add(collection2);
                            isHas = true;
                        }
                    }
                }
                if (data.getItems().getPageInfo() != null) {
                    hasNext = data.getItems().getPageInfo().hasNextPage();
                    message = data.getItems().getPageInfo().getEndCursor();
                }
            }
            return isHas;
        }
    }
}
