/*
 * Loads the home and search data as GraphQL queries through a CallTracker and pages through the
 * results. loadHomeData, fetchFullData and fetchAssetsByTag send a batch with enqueueAll and pack
 * the typed results into a new HomeData. Each section of it is a page object holding the parsed
 * items, the next-page flag, the end cursor and the query or key used. The fetchMore methods take
 * that same HomeData, reuse its stored cursor and query to request the following page, append into
 * the existing page, and report whether anything was added. Every request carries a group id, and
 * clearCaches cancels groups 1 to 4.
 */
package app.data.repository;

import com.apollographql.apollo.api.Error;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.Query;

import app.dorvevel.AccountSearchQuery;
import app.dorvevel.CategoriesQuery;
import app.dorvevel.SearchAssetsQuery;
import app.dorvevel.SearchCollectionsQuery;
import app.asset.type.CollectionFilter;
import app.asset.type.CollectionSortBy;
import app.asset.type.ItemSearchInput;
import app.network.CallTracker;
import app.network.apollo.DataCallback;
import app.network.apollo.ListCallback;
import app.market.model.AddressInfo;
import app.market.model.Collection2;
import app.market.model.Listing;
import app.market.model.ResultCallback;
import app.util2.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

public class ItemRepository {

  /**
   * Holds the result of one load. A section stays null when the load that built it did not request
   * it, such as tagPage after loadHomeData or assetPage after fetchAssetsByTag.
   */
  public static class HomeData {
    public List<CategoriesQuery.Category> banners;
    public AssetPage assetPage;
    public CollectionPage collectionPage;
    public TagPage tagPage;
  }

  /**
   * One page of asset results plus what is needed to ask for the next one; parseAssets appends, so
   * items grows across pages.
   */
  public static class AssetPage {
    public List<Listing> items = new ArrayList<>();
    public boolean hasNextPage;
    public String cursor;
    public ItemSearchInput query;

    public AssetPage(ItemSearchInput query, SearchAssetsQuery.Data assets) {
      this.query = query;
      // With null data the page stays empty, with hasNextPage false and cursor null, so
      // fetchMoreAssets posts a no-result callback instead of querying.
      if (assets != null) {
        parseAssets(assets);
      }
    }

    public boolean parseAssets(SearchAssetsQuery.Data assets) {
      boolean result = false;
      // Returns true only if at least one edge produced a Listing; an edge that is null, or has a
      // null node or asset, is skipped. Example: three edges, one with a null node, add two items
      // and return true.
      if (assets.getSearch() != null) {
        if (assets.getSearch().getEdges() != null) {
          for (SearchAssetsQuery.Edge edge : assets.getSearch().getEdges()) {
            if (edge == null || edge.getNode() == null || edge.getNode().getAsset() == null) {
              continue;
            }
            items.add(new Listing(edge.getNode().getAsset().getFragments().getAssetModel()));
            result = true;
          }
        }
        // The paging fields are updated even when no items were added, so the next fetch uses the
        // newest cursor; if pageInfo is missing, they keep their earlier values.
        if (assets.getSearch().getPageInfo() != null) {
          hasNextPage = assets.getSearch().getPageInfo().getHasNextPage();
          cursor = assets.getSearch().getPageInfo().getEndCursor();
        }
      }
      return result;
    }
  }

  /**
   * Collection results with the same paging fields as AssetPage; query holds the filter, so the
   * next page is fetched with the same sort and search string.
   */
  public static class CollectionPage {
    public List<Collection2> items = new ArrayList<>();
    public boolean hasNextPage;
    public String cursor;
    public CollectionFilter query;

    public CollectionPage(CollectionFilter filter, SearchCollectionsQuery.Data data) {
      this.query = filter;
      parseCollections(data);
    }

    public boolean parseCollections(SearchCollectionsQuery.Data data) {
      boolean result = false;
      // Edges that are null or have a null node are skipped; the result is true only if at least
      // one Collection2 was appended.
      if (data.getCollectionSearch() != null) {
        if (data.getCollectionSearch().getEdges() != null) {
          for (SearchCollectionsQuery.Edge edge : data.getCollectionSearch().getEdges()) {
            if (edge == null || edge.getNode() == null) {
              continue;
            }
            items.add(new Collection2(edge.getNode().getFragments().getCollectionFragment()));
            result = true;
          }
        }
        if (data.getCollectionSearch().getPageInfo() != null) {
          hasNextPage = data.getCollectionSearch().getPageInfo().getHasNextPage();
          cursor = data.getCollectionSearch().getPageInfo().getEndCursor();
        }
      }
      return result;
    }
  }

  /**
   * Account results; key holds the search keywords that fetchMoreAccounts sends again along with
   * the cursor.
   */
  public static class TagPage {
    public List<AddressInfo> items = new ArrayList<>();
    public boolean hasNextPage;
    public String cursor;
    public String key;

    public TagPage(String key, AccountSearchQuery.Data accounts) {
      this.key = key;
      parseTags(accounts);
    }

    public boolean parseTags(AccountSearchQuery.Data accounts) {
      boolean result = false;
      if (accounts.getAccountSearch() != null) {
        if (accounts.getAccountSearch().getEdges() != null) {
          for (AccountSearchQuery.Edge edge : accounts.getAccountSearch().getEdges()) {
            if (edge == null || edge.getNode() == null) {
              continue;
            }
            items.add(new AddressInfo(edge.getNode().fragments().accountModel()));
            result = true;
          }
        }
        if (accounts.getAccountSearch().getPageInfo() != null) {
          hasNextPage = accounts.getAccountSearch().getPageInfo().getHasNextPage();
          cursor = accounts.getAccountSearch().getPageInfo().getEndCursor();
        }
      }
      return result;
    }
  }

  public CallTracker client;

  public ItemRepository(CallTracker client) {
    this.client = client;
  }

  /**
   * Calls cancelGroup for ids 1 to 4, which match QUERY_HOME_SEARCH and the three QUERY_HOME_MORE
   * constants; QUERY_HOME (0) and QUERY_USER_INFO (5) are left alone.
   */
  public void clearCaches() {
    client.cancelGroup(1);
    client.cancelGroup(2);
    client.cancelGroup(3);
    client.cancelGroup(4);
  }

  /**
   * Group ids passed to the CallTracker with each request, so that clearCaches can cancel related
   * requests together.
   */
  private static final int QUERY_HOME = 0;
  private static final int QUERY_HOME_SEARCH = 1;
  private static final int QUERY_HOME_MORE_ASSETS = 2;
  private static final int QUERY_HOME_MORE_COLLECTIONS = 3;
  private static final int QUERY_HOME_MORE_ACCOUNTS = 4;
  private static final int QUERY_USER_INFO = 5;

  /**
   * Needs homeData.tagPage, which only fetchFullData and fetchAssetsByTag fill in; on success the
   * callback gets true only if new accounts were appended.
   */
  public void fetchMoreAccounts(HomeData homeData, ResultCallback<Boolean> callback) {
    if (homeData.tagPage.hasNextPage) {
      AccountSearchQuery accountSearch = AccountSearchQuery.builder()
          .after(homeData.tagPage.cursor)
          .keywords(homeData.tagPage.key)
          .build();
      client.enqueue(QUERY_HOME_MORE_ACCOUNTS, accountSearch,
          new DataCallback<AccountSearchQuery.Data>() {
        @Override
        public void onSuccess(AccountSearchQuery.Data data) {
          boolean result = homeData.tagPage.parseTags(data);
          callback.onResult(result, true, "");
        }

        @Override
        public void onError(String message, List<Error> errors) {
          callback.onResult(false, false, message);
        }
      });
    } else {
      // With no next page no request is made, and the callback is posted to the main thread so it
      // runs after this method returns rather than inside it.
      ThreadUtils.getMainHandler().post(() -> callback.onResult(false, true, ""));
    }
  }

  public void fetchMoreAssets(HomeData homeData, ResultCallback<Boolean> callback) {
    // Needs an assetPage; the request reuses the stored ItemSearchInput, so the next page
    // continues the original search.
    if (homeData.assetPage.hasNextPage) {
      SearchAssetsQuery query = SearchAssetsQuery.newBuilder()
          .setAfter(homeData.assetPage.cursor)
          .setInput(homeData.assetPage.query)
          .build();
      client.enqueue(QUERY_HOME_MORE_ASSETS, query, new DataCallback<SearchAssetsQuery.Data>() {
        @Override
        public void onSuccess(SearchAssetsQuery.Data data) {
          // refreshCollection sets assetPage to null on error. When that happens, this success
          // path reports that nothing was added.
          if (homeData.assetPage != null) {
            boolean result = homeData.assetPage.parseAssets(data);
            callback.onResult(result, true, "");
          } else {
            callback.onResult(false, true, "");
          }
        }

        @Override
        public void onError(String message, List<Error> errors) {
          callback.onResult(false, false, message);
        }
      });
    } else {
      ThreadUtils.getMainHandler().post(() -> callback.onResult(false, true, ""));
    }
  }

  public void fetchMoreCollections(HomeData homeData, ResultCallback<Boolean> callback) {
    // Needs collectionPage; the stored filter keeps the sort and search string, and the cursor
    // picks up after the last page loaded.
    if (homeData.collectionPage.hasNextPage) {
      SearchCollectionsQuery query = SearchCollectionsQuery.builder()
          .after(homeData.collectionPage.cursor)
          .input(homeData.collectionPage.query)
          .build();
      client.enqueue(QUERY_HOME_MORE_COLLECTIONS, query,
          new DataCallback<SearchCollectionsQuery.Data>() {
        @Override
        public void onSuccess(SearchCollectionsQuery.Data data) {
          boolean result = homeData.collectionPage.parseCollections(data);
          callback.onResult(result, true, "");
        }

        @Override
        public void onError(String message, List<Error> errors) {
          callback.onResult(false, false, message);
        }
      });
    } else {
      ThreadUtils.getMainHandler().post(() -> callback.onResult(false, true, ""));
    }
  }

  public void loadHomeData(ItemSearchInput query, ResultCallback<HomeData> callback) {
    // The same filter object is kept in CollectionPage, so later pages use the same SEVENDAYAMOUNT
    // sort.
    CollectionFilter filter = CollectionFilter.builder().setSortBy(CollectionSortBy.SEVENDAYAMOUNT).build();
    List<Query> requests = new ArrayList<>();
    // The order of these adds sets the result indexes below: 0 categories, 1 assets, 2
    // collections.
    requests.add(CategoriesQuery.builder().build());
    requests.add(SearchAssetsQuery.newBuilder().setInput(query).build());
    requests.add(SearchCollectionsQuery.builder().input(filter).build());

    client.enqueueAll(QUERY_HOME, requests, new ListCallback() {
      @Override
      public void onAllSuccess(Operation.Data[] results) {
        // Runs with all three results; on the error path the callback gets null, so no partial
        // HomeData is delivered.
        HomeData homeData = new HomeData();

        CategoriesQuery.CategoriesData catData = (CategoriesQuery.CategoriesData) results[0];
        homeData.banners = catData.getCategories();

        SearchAssetsQuery.Data assets = (SearchAssetsQuery.Data) results[1];
        homeData.assetPage = new AssetPage(query, assets);

        SearchCollectionsQuery.Data collections = (SearchCollectionsQuery.Data)results[2];
        homeData.collectionPage = new CollectionPage(filter, collections);

        callback.onResult(homeData, true, "");
      }

      @Override
      public void onError(String message, List errors) {
        callback.onResult(null, false, message);
      }
    });
  }

  public void fetchFullData(String key, ItemSearchInput query, ResultCallback<HomeData> callback) {
    // Groups 1 to 4 are cancelled before the new batch goes out under group 1, the same id a
    // previous search used.
    clearCaches();
    // 搜索合集资产及帐号
    CollectionFilter filter = CollectionFilter.builder().setQuerystring(key)
            .setSortBy(CollectionSortBy.SEVENDAYAMOUNT).build();
    List<Query> requests = new ArrayList<>();
    // Collections and accounts search by key while assets use the separate ItemSearchInput;
    // results come back in this order as indexes 0, 1 and 2.
    requests.add(SearchAssetsQuery.newBuilder().setInput(query).build());
    requests.add(SearchCollectionsQuery.builder().input(filter).build());
    requests.add(AccountSearchQuery.builder().keywords(key).build());

    client.enqueueAll(QUERY_HOME_SEARCH, requests, new ListCallback() {
      @Override
      public void onAllSuccess(Operation.Data[] results) {
        HomeData homeData = new HomeData();

        SearchAssetsQuery.Data assets = (SearchAssetsQuery.Data) results[0];
        homeData.assetPage = new AssetPage(query, assets);

        SearchCollectionsQuery.Data collections = (SearchCollectionsQuery.Data) results[1];
        homeData.collectionPage = new CollectionPage(filter, collections);

        AccountSearchQuery.Data accounts = (AccountSearchQuery.Data) results[2];
        homeData.tagPage = new TagPage(key, accounts);
        callback.onResult(homeData, true, "");
      }

      @Override
      public void onError(String message, List errors) {
        callback.onResult(null, false, message);
      }
    });
  }

  /**
   * Replaces only results.assetPage with a fresh first page for query, keeping banners,
   * collections and tags. It runs under group 2, the same id as fetchMoreAssets, so clearCaches
   * cancels it too.
   */
  public void refreshCollection(HomeData results, ItemSearchInput query, ResultCallback<HomeData> callback) {
    // SearchAssets.
    SearchAssetsQuery assetQuery = SearchAssetsQuery.newBuilder().setInput(query).build();
    client.enqueue(QUERY_HOME_MORE_ASSETS, assetQuery, new DataCallback<SearchAssetsQuery.Data>() {
      @Override
      public void onSuccess(SearchAssetsQuery.Data data) {
        // A new AssetPage drops the items and cursor of earlier pages, so paging restarts from the
        // first page.
        results.assetPage = new AssetPage(query, data);
        callback.onResult(results, true, "");
      }

      @Override
      public void onError(String message, List<Error> errors) {
        // On failure assetPage becomes null, and the same HomeData is still passed back with
        // false, so callers must handle a missing asset section.
        results.assetPage = null;
        callback.onResult(results, false, message);
      }
    });
  }

  /**
   * Runs a CategoriesQuery and hands back its category list; group 5 is not among the groups
   * clearCaches cancels.
   */
  public void fetchUserInfo(app.market.model.ListCallback<CategoriesQuery.Category> callback) {
    client.enqueue(QUERY_USER_INFO, CategoriesQuery.builder().build(), new DataCallback<CategoriesQuery.CategoriesData>() {
      @Override
      public void onError(String message, List<Error> errors) {
        callback.onResult(null, false, message);
      }

      @Override
      public void onSuccess(CategoriesQuery.CategoriesData data) {
        callback.onResult(data.getCategories(), true, "");
      }
    });
  }

  /**
   * Also clears groups 1 to 4 first. tagPage keeps key, but fetchMoreAccounts builds its query
   * without first(4), so this code does not cap later account pages at 4.
   */
  public void fetchAssetsByTag(String key, ResultCallback<HomeData> callback) {
    clearCaches();
    CollectionFilter filter = CollectionFilter.builder().setQuerystring(key)
            .setSortBy(CollectionSortBy.SEVENDAYAMOUNT).build();
    List<Query> requests = new ArrayList<>();
    // At most 4 collections and 4 accounts are requested. No asset query is made, so
    // fetchMoreAssets needs an assetPage from elsewhere.
    requests.add(SearchCollectionsQuery.builder().input(filter).first(4).build());
    requests.add(AccountSearchQuery.builder().keywords(key).first(4).build());

    client.enqueueAll(QUERY_HOME_SEARCH, requests, new ListCallback() {
      @Override
      public void onAllSuccess(Operation.Data[] results) {
        HomeData homeData = new HomeData();

        // Indexes follow the request order: 0 collections, 1 accounts.
        SearchCollectionsQuery.Data collections = (SearchCollectionsQuery.Data) results[0];
        homeData.collectionPage = new CollectionPage(filter, collections);

        AccountSearchQuery.Data accounts = (AccountSearchQuery.Data) results[1];
        homeData.tagPage = new TagPage(key, accounts);
        callback.onResult(homeData, true, "");
      }

      @Override
      public void onError(String message, List errors) {
        callback.onResult(null, false, message);
      }
    });
  }
}
