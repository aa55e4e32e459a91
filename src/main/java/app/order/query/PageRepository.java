/*
 * Pages through an account's activity events with a GraphQL query built from a filter fixed at
 * construction: the account address, an optional chain and an optional single event type.
 * fetchPage gets the first 30 events into a new PageResult; fetchWithFilter then requests the 30
 * after that result's cursor and appends them into the same object. Both callbacks receive (value,
 * success, message).
 */
package app.order.query;

import app.dorvevel.DorveVelQuery;
import app.asset.type.EventType;
import app.asset.type.ActivityFilter;
import app.asset.type.ChainRef;
import app.asset.type.AccountRef;
import app.network.CallTracker;
import app.network.apollo.DataCallback;
import app.market.model.ActivityItem;
import app.market.model.ResultCallback;
import app.util.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

public class PageRepository {
    public CallTracker client;
    public ActivityFilter query;

    /**
     * Accumulates items over pages; parse appends one ActivityItem per non-null edge with a node
     * and returns true only when at least one was added, while cursor and hasMore keep their old
     * values if page info is absent.
     */
    public static class PageResult {
        public String cursor = "";
        public boolean hasMore = false;
        public List<ActivityItem> items = new ArrayList<>();

        public PageResult(DorveVelQuery.Data data) {
            parse(data);
        }

        public boolean parse(DorveVelQuery.Data projectionsResourcePath) {
            int loadedCount = 0;
            if (projectionsResourcePath.getDorveVel() != null) {
                if (projectionsResourcePath.getDorveVel().getEdges() != null) {
                    for (DorveVelQuery.Edge edge : projectionsResourcePath.getDorveVel().getEdges()) {
                        if (edge != null && edge.getNode() != null) {
                            loadedCount = loadedCount + 1;
                            items.add(new ActivityItem(edge.getNode().getFragments().getEventFragment()));
                        }
                    }
                }
                if (projectionsResourcePath.getDorveVel().getPageInfo() != null) {
                    hasMore = projectionsResourcePath.getDorveVel().getPageInfo().getHasNextPage();
                    cursor = projectionsResourcePath.getDorveVel().getPageInfo().getEndCursor();
                }
            }
            if (loadedCount > 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * The chain is attached only when both chain and chainId are non-empty, and the event filter
     * only when eventType is non-null; the address is set even if it is empty.
     */
    public PageRepository(CallTracker client, String address, String chain, String chainId, EventType eventType) {
        this.client = client;
        AccountRef.Builder accountBuilder = AccountRef.builder();
        accountBuilder.setAddress(address);
        if (EmptyUtils.isNotEmpty(chain) && EmptyUtils.isNotEmpty(chainId)) {
            ChainRef.Builder chainBuilder = ChainRef.builder();
            chainBuilder.setChain(chain);
            chainBuilder.setChainId(chainId);
            accountBuilder.setBlockChain(chainBuilder.build());
        }
        ActivityFilter.Builder filterBuilder = ActivityFilter.builder();
        if (eventType != null) {
            List<EventType> arrayList = new ArrayList<>();
            arrayList.add(eventType);
            filterBuilder.setEventNames(arrayList);
        }
        filterBuilder.setAccount(accountBuilder.build());
        this.query = filterBuilder.build();
    }

    /**
     * Always starts from the first page, ignoring any earlier cursor; on error the callback gets
     * (null, false, message).
     */
    public void fetchPage(final ResultCallback<PageResult> callback) {
        DorveVelQuery.Builder builder = DorveVelQuery.builder();
        builder.setInput(this.query);
        builder.setFirst(30);
        this.client.enqueue(0, builder.build(), new DataCallback<DorveVelQuery.Data>() {
            @Override
            public void onError(String message, List<com.apollographql.apollo.api.Error> list) {
                callback.onResult(null, false, message);
            }

            @Override
            public void onSuccess(DorveVelQuery.Data data) {
                callback.onResult(new PageResult(data), true, "");
            }
        });
    }

    /**
     * No hasMore check is made here, so a request is sent even after the last page; success
     * reports whether any new items were appended to pageResult, and errors report (false, false,
     * message).
     */
    public void fetchWithFilter(final PageResult pageResult, final ResultCallback<Boolean> callback) {
        DorveVelQuery.Builder builder = DorveVelQuery.builder();
        builder.setInput(this.query);
        builder.setAfter(pageResult.cursor);
        builder.setFirst(30);
        this.client.enqueue(0, builder.build(), new DataCallback<DorveVelQuery.Data>() {
            @Override
            public void onError(String message, List<com.apollographql.apollo.api.Error> list) {
                callback.onResult(false, false, message);
            }

            @Override
            public void onSuccess(DorveVelQuery.Data data) {
                callback.onResult(Boolean.valueOf(pageResult.parse(data)), true, "");
            }
        });
    }
}
