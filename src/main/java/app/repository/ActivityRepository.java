/*
 * Loads a collection's detail, its first page of assets and its first page of events as one batch
 * through CallTracker. Further asset or event pages are fetched on demand. loadItemBundle must
 * succeed first, because the two fetch methods read the cursor from the ItemBundle it returns and
 * append into that bundle's page objects in place. ActivityPage collects Listings from
 * CollectionAssetsQuery, and OwnerPage collects ActivityItems from DorveVelQuery. Each page
 * records hasNextPage and endCursor for the next request.
 */
package app.repository;

import com.apollographql.apollo.api.Error;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.Query;
import com.taldatec.mars24.R;
import com.taldatec.mars24.app.MarsApplication;

import app.dorvevel.DorveVelQuery;
import app.dorvevel.CollectionAssetsQuery;
import app.dorvevel.CollectionDetailQuery;
import app.market.model.Collection2;
import app.market.model.ResultCallback;
import app.network.CallTracker;
import app.network.apollo.DataCallback;
import app.network.apollo.ListCallback;
import app.util2.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

public class ActivityRepository {

    public CallTracker client;
    /**
     * Used both as the collection slug and as the single entry in every DorveVelQuery collections
     * list.
     */
    public String itemId;

    public ActivityRepository(CallTracker apolloClient, String assetId) {
        this.client = apolloClient;
        this.itemId = assetId;
    }

    /**
     * Load item info, activities, and owners.
     */
    public void loadItemBundle(ResultCallback<ItemBundle> callback) {
        // The query order fixes the result indexes: detail at 0, assets at 1 and events at 2.
        // onAllSuccess casts by position, so reordering breaks the casts.
        List<Query> callList = new ArrayList();

        CollectionDetailQuery.CollectionDetailQueryBuilder detailQueryBuilder = CollectionDetailQuery.builder();
        detailQueryBuilder.slug(itemId);
        callList.add(detailQueryBuilder.build());

        CollectionAssetsQuery.Builder activityQueryBuilder = CollectionAssetsQuery.builder();
        activityQueryBuilder.collection(itemId);
        activityQueryBuilder.first(40);
        callList.add(activityQueryBuilder.build());

        DorveVelQuery.Builder ownerQueryBuilder = DorveVelQuery.builder();
        ownerQueryBuilder.collections(getItemIdList());
        callList.add(ownerQueryBuilder.build());

        client.enqueueAll(0, callList, new ListCallback() {
            @Override
            public void onAllSuccess(Operation.Data[] dataResults) {
                CollectionDetailQuery.CollectionDetailData detailResult = (CollectionDetailQuery.CollectionDetailData) dataResults[0];
                // A batch that succeeds but has no collection is still reported as a failure,
                // using a localized error text.
                if (detailResult.getCollection() == null) {
                    callback.onResult(null, false, MarsApplication.getStringFromCurrent(R.string.api_toast_error));
                    return;
                }
                ItemBundle result = new ItemBundle();
                result.detail = new Collection2(detailResult.getCollection().fragments().collectionDetailModel());
                result.activities = new ActivityPage((CollectionAssetsQuery.Data) dataResults[1]);
                result.owners = new OwnerPage((DorveVelQuery.Data) dataResults[2]);

                callback.onResult(result, true, "");
            }

            @Override
            public void onError(String msg, List errors) {
                callback.onResult(null, false, msg);
            }
        });
    }

    public void fetchActivities(ItemBundle activityBundle, ResultCallback<Boolean> callback) {
        ActivityPage itemActivities = activityBundle.activities;
        // Continues from the cursor saved by the last parse. The callback gets true only when the
        // new page added at least one row, and success stays true even when nothing was added.
        if (itemActivities.hasNextPage) {
            CollectionAssetsQuery.Builder builder = CollectionAssetsQuery.builder();
            builder.collection(itemId);
            builder.after(itemActivities.endCursor);
            builder.first(40);

            client.enqueue(1, builder.build(), new DataCallback<CollectionAssetsQuery.Data>() {
                @Override
                public void onSuccess(CollectionAssetsQuery.Data dataResult) {
                    boolean result = itemActivities.parseActivities(dataResult);
                    callback.onResult(result, true, "");
                }

                @Override
                public void onError(String msg, List<Error> errors) {
                    callback.onResult(false, false, msg);
                }
            });
        } else {
            // Posted instead of being called directly, so even the no-more-pages answer reaches
            // the caller asynchronously on the main thread.
            ThreadUtils.getMainHandler().post(() -> callback.onResult(false, true, ""));
        }
    }

    public void fetchOwners(ItemBundle activityBundle, ResultCallback<Boolean> callback) {

        OwnerPage itemOwners = activityBundle.owners;
        if (itemOwners.hasNextPage) {
            DorveVelQuery.Builder builder = DorveVelQuery.builder();
            builder.collections(getItemIdList());
            // No page size is set here, so follow-up event pages use the query's default rather
            // than the 40 used for assets.
            builder.setAfter(itemOwners.endCursor);
            client.enqueue(2, builder.build(), new DataCallback<DorveVelQuery.Data>() {
                @Override
                public void onSuccess(DorveVelQuery.Data dataResult) {
                    boolean result = itemOwners.parseOwners(dataResult);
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

    public final List<String> getItemIdList() {
        // Builds a fresh single-element list on each call.
        List<String> assetIds = new ArrayList<>();
        assetIds.add(itemId);
        return assetIds;
    }

    /**
     * Combined item detail, activities, and owners results.
     */
    public static class ItemBundle {
        public Collection2 detail;
        public ActivityPage activities;
        public OwnerPage owners;
    }

    public static class ActivityPage {
        public List<app.market.model.Listing> activities = new ArrayList();
        public boolean hasNextPage;
        public String endCursor;

        public ActivityPage(CollectionAssetsQuery.Data response) {
            parseActivities(response);
        }

        /**
         * Appends to the existing list instead of replacing it, so the same instance accumulates
         * every fetched page. Edges lacking a node or an asset are skipped.
         */
        public boolean parseActivities(CollectionAssetsQuery.Data response) {
            boolean hasData = false;

            CollectionAssetsQuery.Assets assets = response.getAssets();
            if (assets != null) {
                if (response.getAssets().getEdges() != null) {
                    for (CollectionAssetsQuery.Edge edge : response.getAssets().getEdges()) {
                        if (edge != null && edge.getNode() != null && edge.getNode().getAsset() != null) {
                            activities.add(new app.market.model.Listing(edge.getNode().getAsset().getFragments().getAssetModel()));
                            hasData = true;
                        }
                    }
                }
                // When page info is missing, the previous hasNextPage and endCursor are kept. On a
                // fresh page that means no next page.
                if (response.getAssets().getPageInfo() != null) {
                    hasNextPage = response.getAssets().getPageInfo().getHasNextPage();
                    endCursor = response.getAssets().getPageInfo().getEndCursor();
                }
            }

            return hasData;
        }
    }

    public static class OwnerPage {
        public List<app.market.model.ActivityItem> owners = new ArrayList<>();
        public boolean hasNextPage = false;
        public String endCursor = "";

        public OwnerPage(DorveVelQuery.Data response) {
            parseOwners(response);
        }

        /**
         * Appends as parseActivities does. Nodes are turned into ActivityItem through their event
         * fragment, and null edges or nodes are skipped.
         */
        public boolean parseOwners(DorveVelQuery.Data response) {
            boolean hasData = false;

            DorveVelQuery.DorveVel dorveVel = response.getDorveVel();
            if (dorveVel != null) {
                if (response.getDorveVel().getEdges() != null) {
                    for (DorveVelQuery.Edge edge : response.getDorveVel().getEdges()) {
                        if (edge != null && edge.getNode() != null) {
                            owners.add(new app.market.model.ActivityItem(edge.getNode().getFragments().getEventFragment()));
                            hasData = true;
                        }
                    }
                }
                if (response.getDorveVel().getPageInfo() != null) {
                    hasNextPage = response.getDorveVel().getPageInfo().getHasNextPage();
                    endCursor = response.getDorveVel().getPageInfo().getEndCursor();
                }
            }

            return hasData;
        }
    }

}
