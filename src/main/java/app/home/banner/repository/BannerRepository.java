/*
 * Loads the home page in stages and builds a sectioned model from the results. A banners query
 * yields banner entries. buildQueries turns their targets into batched asset and collection
 * lookups plus one recently-sold search, and all of these run together. When every response has
 * arrived, parseBanners indexes them on a background thread. buildHomeData then groups the banners
 * by position into sections, and the result is posted to the main thread. Search results become
 * type-2 slots at the end of the sections, and loadMore appends later pages to the same HomeData
 * by cursor. The keys built while indexing must equal the keys findProduct and findCollection
 * derive from banner targets, or banners silently drop out.
 */
package app.home.banner.repository;

import com.apollographql.apollo.api.Error;
import com.apollographql.apollo.api.Query;

import app.dorvevel.AccountQuery;
import app.dorvevel.AssetsQuery;
import app.dorvevel.BannersQuery;
import app.dorvevel.CollectionsQuery;
import app.dorvevel.SearchAssetsQuery;
import app.account.AssetModel;
import app.account.CollectionModel;
import app.asset.type.AccountRef;
import app.asset.type.ItemSearchInput;
import app.asset.type.Language;
import app.asset.type.NftId;
import app.asset.type.SortField;
import app.market.model.AddressInfo;
import app.market.model.AssetUtils;
import app.market.model.Collection2;
import app.market.model.Listing;
import app.market.model.ResultCallback;
import app.market.model.TokenAsset;
import app.network.CallTracker;
import app.network.apollo.DataCallback;
import app.util.EmptyUtils;
import app.util2.LocaleUtils;
import app.util2.ThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Data repository for the Banner home page.
 * <p>
 * Loads banners (ads), hot items/bids, and search results, then assembles
 * a sectioned home data model (HomeData) for RecyclerView rendering.
 */
public class BannerRepository {

    /**
     * All requests in this class go through this tracker. parseBanners also checks its isActive()
     * before it delivers a result.
     */
    public CallTracker apiClient;

    public BannerRepository(CallTracker apiClient) {
        this.apiClient = apiClient;
    }

    // ======================== Data Models ========================

    public static class HomeData {
        /**
         * Untyped list of BannerSection, ExclusiveSection, SecondBannerSection and BannerSlot
         * objects in display order. applyResponse appends to it after construction, so it must be
         * a mutable list.
         */
        public List sections;
        /**
         * End cursor of the last search page that carried page info. loadMore passes it as the
         * after argument. It stays null until a response with page info is applied.
         */
        public String cursor = null;
        /**
         * Copied from the search page info by applyResponse. loadMore only issues a request while
         * this is true.
         */
        public boolean hasMore = false;

        public HomeData(List sections) {
            this.sections = sections;
        }
    }

    public static class BannerSection {
        /**
         * Mixed list of Listing, Collection2 and ExternalLink objects for the top carousel.
         */
        public List items;
        public BannerSection(List items) { this.items = items; }
    }

    public static class ExclusiveSection {
        public List<Collection2> exclusives;
        public ExclusiveSection(List<Collection2> exclusives) { this.exclusives = exclusives; }
    }

    public static class SecondBannerSection {
        public List<Collection2> banners;
        public SecondBannerSection(List<Collection2> banners) { this.banners = banners; }
    }

    /**
     * Single item card for hot bids, hot items and search results.
     */
    public static class BannerSlot {
        /**
         * Each slot is its own entry in HomeData.sections rather than being nested inside a
         * section object.
         */
        public Listing item;
        /**
         * Source type:
         * 0 = hotbid
         * 1 = hotitem
         * 2 = search item
         */
        public int type;
        /**
         * Whether this item starts its group.
         */
        public boolean first;
        /**
         * For the first item of a hotbid/hotitem group: the full list of that group.
         */
        public List<Listing> group;

        /**
         * group is non-null only for the first slot of a hotbid or hotitem run. Search slots are
         * always built with a null group.
         */
        public BannerSlot(Listing item, int type, boolean first, List<Listing> group) {
            this.item = item;
            this.type = type;
            this.first = first;
            this.group = group;
        }
    }

    /**
     * External link banner.
     */
    public static class ExternalLink {
        /**
         * Taken directly from banner.url(). The url is set even when the banner's target is empty.
         */
        public String url;
        /**
         * Text after the last separator in the banner target. It is left null when the target is
         * empty.
         */
        public String title;
        /**
         * Text before the first separator, or the whole target when it has no separator.
         */
        public String subtitle;
    }

    // ======================== Home-specific Loading ========================

    /**
     * Load home banner data.
     */
    public void loadHomeBanners(final ResultCallback<HomeData> callback) {
        // The language parameter makes the server return banners for the device's locale.
        Language lang = LocaleUtils.isChinese() ? Language.CN : Language.EN;
        BannersQuery query = BannersQuery.newBuilder().setLang(lang).build();

        apiClient.enqueue(query, new DataCallback<BannersQuery.BannersData>() {
            @Override
            public void onSuccess(BannersQuery.BannersData data) {
                // An empty or null banner list is reported as success with null data, so on
                // success callers must accept a null HomeData.
                if (EmptyUtils.isNotEmpty(data.getBanners())) {
                    fetchBanners(data.getBanners(), callback);
                } else {
                    callback.onResult(null, true, "");
                }
            }

            @Override
            public void onError(String message, List<Error> errors) {
                // Failure of the first request stops the chain; no follow-up queries are sent.
                callback.onResult(null, false, message);
            }
        });
    }

    // ======================== Parsing ========================

    /**
     * Fetch banner-specific data.
     */
    public final void fetchBanners(final List<BannersQuery.Banner2> banners, final ResultCallback<HomeData> callback) {
        // Queries are ordered as asset batches, then collection batches, then the single search.
        // parseBanners recognises each response by its type rather than by its position.
        List<Query> queries = buildQueries(banners);

        apiClient.enqueueAll(0, queries, new app.network.apollo.ListCallback() {
            @Override
            public void onAllSuccess(com.apollographql.apollo.api.Operation.Data[] datas) {
                parseBanners(banners, datas, callback);
            }

            @Override
            public void onError(String message, List errors) {
                // If any one query in the batch fails, the whole home load fails, even when other
                // responses succeeded.
                callback.onResult(null, false, message);
            }
        });
    }

    /**
     * Parse all query responses into a HomeData model.
     */
    public final void parseBanners(final List<BannersQuery.Banner2> banners,
                               final com.apollographql.apollo.api.Operation.Data[] datas,
                               final ResultCallback<HomeData> callback) {
        // Indexing and section building run off the main thread. Only the final delivery hops back
        // to the main thread.
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                // Parse each response in order
                Map<String, AssetModel> products = new HashMap<String, AssetModel>();        // from AssetsQuery (items)
                Map<String, CollectionModel> collections = new HashMap<String, CollectionModel>();  // from CollectionsQuery (banners)
                SearchAssetsQuery.Data searchData = null;                                 // from SearchAssetsQuery (recently sold)

                // If two assets share a key, the later one overwrites the earlier one in the map.
                // The same happens for collections that share a slug.
                for (com.apollographql.apollo.api.Operation.Data data : datas) {
                    if (data instanceof AssetsQuery.Data) {
                        AssetsQuery.Data assetsData = (AssetsQuery.Data) data;
                        if (assetsData.getAssets() != null) {
                            for (AssetsQuery.Asset asset : assetsData.getAssets()) {
                                if (asset != null) {
                                    // The key comes from the asset's URL through assetPathKey.
                                    // findProduct applies assetPathKey to banner.target(), so the
                                    // URL and the target must reduce to the same string.
                                    String key = AssetUtils.assetPathKey(new TokenAsset(asset.getFragments().getAssetModel()).getAssetUrl());
                                    if (EmptyUtils.isNotEmpty(key)) {
                                        products.put(key, asset.getFragments().getAssetModel());
                                    }
                                }
                            }
                        }
                    } else if (data instanceof CollectionsQuery.Data) {
                        CollectionsQuery.Data collData = (CollectionsQuery.Data) data;
                        if (collData.collections() != null) {
                            for (CollectionsQuery.Collection2 coll : collData.collections()) {
                                if (coll != null) {
                                    // Collections are keyed by slug, while findCollection
                                    // looks them up by the last path segment of the banner target.
                                    // Both must produce the same string.
                                    String key = coll.product().model().getSlug();
                                    if (EmptyUtils.isNotEmpty(key)) {
                                        collections.put(key, coll.product().model());
                                    }
                                }
                            }
                        }
                    } else if (data instanceof SearchAssetsQuery.Data) {
                        // Only one search query is built per batch, so this keeps the single
                        // recently-sold response.
                        searchData = (SearchAssetsQuery.Data) data;
                    }
                }

                // Build the section data
                final HomeData homeData = buildHomeData(banners, searchData, products, collections);
                ThreadUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // When the tracker is no longer active, the result is dropped and the
                        // callback is never invoked.
                        if (apiClient.isActive()) {
                            callback.onResult(homeData, true, "");
                        }
                    }
                });
            }
        });
    }

    /**
     * Build the sectioned home data model.
     * <p>
     * Section order:
     * 1. Banner carousel (ads) — mixed items carousel
     * 2. Exclusive
     * 3. Second banners
     * 4. Hot bids — up to 4 items
     * 5. Hot items — up to 4 items
     * 6. Search results (recently sold), appended by applyResponse
     */
    public final HomeData buildHomeData(List<BannersQuery.Banner2> banners, SearchAssetsQuery.Data searchData,
                                    Map<String, AssetModel> products,
                                    Map<String, CollectionModel> collections) {
        // Left untyped because it collects Listing, Collection2 and ExternalLink objects for one
        // carousel.
        List adItems = new ArrayList();
        List<Collection2> exclusives = new ArrayList<Collection2>();
        List<Collection2> secondBanners = new ArrayList<Collection2>();
        List<Listing> hotItems = new ArrayList<Listing>();
        List<Listing> bidItems = new ArrayList<Listing>();

        // Parse banners
        for (BannersQuery.Banner2 banner : banners) {
            if (banner == null) continue;
            // The position string chooses the section. Banners with any other position, or with a
            // type not handled under their position, are skipped.
            if ("banner".equals(banner.position())) {
                if (AssetUtils.isItem(banner.type())) {
                    AssetModel product = findProduct(banner, products);
                    if (product != null) {
                        Listing listing = new Listing(product);
                        // Use the banner's own url when set
                        if (EmptyUtils.isNotEmpty(banner.url())) {
                            listing.status = banner.url();
                        }
                        adItems.add(listing);
                    }
                } else if (AssetUtils.isCollection(banner.type())) {
                    CollectionModel collection = findCollection(banner, collections);
                    if (collection != null) {
                        Collection2 coll = new Collection2(collection);
                        // Banner url overrides the collection image
                        if (EmptyUtils.isNotEmpty(banner.url())) {
                            coll.imageUrl = banner.url();
                        }
                        adItems.add(coll);
                    }
                } else if ("extern_url".equals(banner.type())) {
                    // External link banner
                    // Parse target for title/subtitle: "1234,NFT Collection" → subtitle=1234, title=NFT Collection
                    ExternalLink link = new ExternalLink();
                    link.url = banner.url();
                    if (EmptyUtils.isNotEmpty(banner.target())) {
                        String target = banner.target();
                        // Only the first split that yields more than one part is used. Example:
                        // "a,b,c" gives title "c" and subtitle "a", so the middle "b" is dropped.
                        // Because split removes trailing empty strings, "a," yields one part and
                        // ends in the final fallback with title "" and subtitle "a,".
                        String[] parts = target.split(",");
                        if (parts.length > 1) {
                            link.title = parts[parts.length - 1];
                            link.subtitle = target.substring(0, target.indexOf(","));
                        } else {
                            // Fall back to the full-width comma
                            String[] parts2 = target.split("，");
                            // Reached only when no ASCII comma produced two parts. Example:
                            // "12，Art" gives subtitle "12" and title "Art".
                            if (parts2.length > 1) {
                                link.title = parts2[parts2.length - 1];
                                link.subtitle = target.substring(0, target.indexOf("，"));
                            } else {
                                link.title = "";
                                link.subtitle = target;
                            }
                        }
                    }
                    // The link is added even without a target. In that case both title and
                    // subtitle stay null.
                    adItems.add(link);
                }
            } else if ("exclusive".equals(banner.position())) {
                // Exclusive entries only accept collections. Item banners at this position are
                // fetched by buildQueries but never shown.
                if (AssetUtils.isCollection(banner.type())) {
                    CollectionModel collection = findCollection(banner, collections);
                    if (collection != null) {
                        Collection2 coll = new Collection2(collection);
                        // Use banner.image for exclusive section if available
                        if (EmptyUtils.isNotEmpty(banner.image())) {
                            // Unlike the carousel, this section overrides the image with
                            // banner.image() rather than banner.url().
                            coll.imageUrl = banner.image();
                        }
                        // Use banner.name as display name
                        if (EmptyUtils.isNotEmpty(banner.name())) {
                            coll.displayName = banner.name();
                        }
                        exclusives.add(coll);
                    }
                }
            } else if ("banner2".equals(banner.position())) {
                // Same handling as the exclusive section, except that no display name is applied.
                if (AssetUtils.isCollection(banner.type())) {
                    CollectionModel collection = findCollection(banner, collections);
                    if (collection != null) {
                        Collection2 coll = new Collection2(collection);
                        if (EmptyUtils.isNotEmpty(banner.image())) {
                            coll.imageUrl = banner.image();
                        }
                        secondBanners.add(coll);
                    }
                }
            } else if ("hotbid".equals(banner.position())) {
                if (AssetUtils.isItem(banner.type())) {
                    AssetModel product = findProduct(banner, products);
                    if (product != null) {
                        // No limit is applied here. The cap of four is applied when the sections
                        // are built.
                        bidItems.add(new Listing(product));
                    }
                }
            } else if ("hotitem".equals(banner.position())) {
                if (AssetUtils.isItem(banner.type())) {
                    AssetModel product = findProduct(banner, products);
                    if (product != null) {
                        hotItems.add(new Listing(product));
                    }
                }
            }
        }

        // Build sections in display order
        List sections = new ArrayList();

        // Empty groups add no section, so the index of a section depends on which groups have
        // content.
        if (adItems.size() > 0) {
            sections.add(new BannerSection(adItems));
        }
        if (exclusives.size() > 0) {
            sections.add(new ExclusiveSection(exclusives));
        }
        if (secondBanners.size() > 0) {
            sections.add(new SecondBannerSection(secondBanners));
        }

        // Up to 4 items per group; the first one carries the whole group
        if (bidItems.size() > 0) {
            // Example: six bid items produce four slots. The first slot's group holds all six
            // items, because group is the untrimmed list.
            int bCount = Math.min(4, bidItems.size());
            for (int i = 0; i < bCount; i++) {
                Listing item = bidItems.get(i);
                if (i == 0) {
                    // Type 0 marks hot bids. Only this first slot carries the group.
                    sections.add(new BannerSlot(item, 0, true, bidItems));
                } else {
                    sections.add(new BannerSlot(item, 0, false, null));
                }
            }
        }
        if (hotItems.size() > 0) {
            int hCount = Math.min(4, hotItems.size());
            for (int i = 0; i < hCount; i++) {
                Listing item = hotItems.get(i);
                if (i == 0) {
                    // Type 1 marks hot items, and they follow every hot-bid slot.
                    sections.add(new BannerSlot(item, 1, true, hotItems));
                } else {
                    sections.add(new BannerSlot(item, 1, false, null));
                }
            }
        }

        // Create the model
        HomeData homeData = new HomeData(sections);

        // Apply initial search response — adds recently sold items
        applyResponse(homeData, searchData);

        return homeData;
    }

    // ======================== Pagination ========================

    /**
     * Load the next page of search results (recently sold items).
     */
    public void loadMore(final HomeData homeData, final ResultCallback<Boolean> callback) {
        // When no page remains, the result is still posted asynchronously to the main handler, so
        // callers see the same async timing as the network path.
        if (homeData.hasMore) {
            ItemSearchInput input = ItemSearchInput.builder().sortBy(SortField.RECENTLYSOLD).build();
            // Same search and page size as the initial query in buildQueries, continued from the
            // stored cursor.
            SearchAssetsQuery query = SearchAssetsQuery.newBuilder().setInput(input).setAfter(homeData.cursor).setFirst(30).build();

            apiClient.enqueue(query, new DataCallback<SearchAssetsQuery.Data>() {
                @Override
                public void onSuccess(SearchAssetsQuery.Data searchData) {
                    // The new slots are appended to homeData in place. The callback receives only
                    // whether anything was added.
                    boolean added = applyResponse(homeData, searchData);
                    callback.onResult(added, true, "");
                }

                @Override
                public void onError(String message, List<Error> errors) {
                    callback.onResult(false, false, message);
                }
            });
        } else {
            // Nothing more to load
            ThreadUtils.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(false, true, "");
                }
            });
        }
    }

    // ======================== Helpers ========================

    /**
     * Build the list of GraphQL queries needed to fill the home page.
     */
    public final List<Query> buildQueries(List<BannersQuery.Banner2> banners) {
        // Collect unique addresses/names to fetch
        Set<String> addrs = new HashSet<String>();
        Set<String> collectionNames = new HashSet<String>();

        for (BannersQuery.Banner2 banner : banners) {
            if (banner == null) continue;
            // Only these five positions need lookups. extern_url banners are neither item nor
            // collection, so they add nothing.
            if ("banner".equals(banner.position()) || "banner2".equals(banner.position()) ||
                    "exclusive".equals(banner.position()) || "hotbid".equals(banner.position()) ||
                    "hotitem".equals(banner.position())) {
                if (AssetUtils.isItem(banner.type())) {
                    if (EmptyUtils.isNotEmpty(banner.target())) {
                        // The raw target is stored. The set removes duplicates, and parseAssetKey
                        // later drops targets it cannot parse.
                        addrs.add(banner.target());
                    }
                } else if (AssetUtils.isCollection(banner.type())) {
                    // Extract collection name
                    String contractName = AssetUtils.lastPathSegment(banner.target());
                    if (EmptyUtils.isNotEmpty(contractName)) {
                        collectionNames.add(contractName);
                    }
                }
            }
        }

        // Converted to a list so it can be sliced. HashSet order is unspecified, so which batch
        // holds which name can vary.
        List<String> collNames = new ArrayList<String>(collectionNames);
        List<NftId> nftIds = new ArrayList<NftId>();
        for (String addr : addrs) {
            NftId nftId = AssetUtils.parseAssetKey(addr);
            if (nftId != null) nftIds.add(nftId);
        }

        List<Query> queries = new ArrayList<Query>();

        // Asset queries (batch of 30)
        if (nftIds.size() > 0) {
            // Ceiling division. Example: 61 ids give 60/30+1 = 3 pages, covering [0,30), [30,60)
            // and [60,61).
            int pages = (nftIds.size() - 1) / 30 + 1;
            for (int i = 0; i < pages; i++) {
                int start = 30 * i;
                int end = Math.min(30 * (i + 1), nftIds.size());
                // subList returns a view backed by nftIds, and nftIds is not changed after this
                // point.
                List<NftId> pageIds = nftIds.subList(start, end);
                queries.add(AssetsQuery.builder().setAssets(pageIds).build());
            }
        }

        // Collection queries (batch of 30)
        if (collNames.size() > 0) {
            int pages = (collNames.size() - 1) / 30 + 1;
            for (int i = 0; i < pages; i++) {
                int start = 30 * i;
                int end = Math.min(30 * (i + 1), collNames.size());
                List<String> pageAddrs = collNames.subList(start, end);
                // Collection names are passed as the query's addresses argument.
                queries.add(CollectionsQuery.builder().addresses(pageAddrs).build());
            }
        }

        // Search for recently sold items
        ItemSearchInput searchInput = ItemSearchInput.builder()
                .sortBy(SortField.RECENTLYSOLD)
                .build();
        SearchAssetsQuery searchQuery = SearchAssetsQuery.newBuilder()
                .setInput(searchInput)
                .setFirst(30)
                .build();
        // The search query is always added, so the batch is never empty even when no banner needs
        // a lookup.
        queries.add(searchQuery);

        return queries;
    }

    /**
     * Find the product for a banner, by matching address.
     */
    public final AssetModel findProduct(BannersQuery.Banner2 banner, Map<String, AssetModel> products) {
        // An empty key returns null rather than looking up the map, so the banner is skipped.
        String key = AssetUtils.assetPathKey(banner.target());
        if (EmptyUtils.isNotEmpty(key)) {
            return products.get(key);
        }
        return null;
    }

    /**
     * Find the collection for a banner, by matching contract name.
     */
    public final CollectionModel findCollection(BannersQuery.Banner2 banner, Map<String, CollectionModel> collections) {
        // An empty segment returns null, which makes buildHomeData skip the banner.
        String key = AssetUtils.lastPathSegment(banner.target());
        if (EmptyUtils.isNotEmpty(key)) {
            return collections.get(key);
        }
        return null;
    }

    /**
     * Apply a search response to the sectioned home data.
     * Returns true if new items were added.
     */
    public final boolean applyResponse(HomeData homeData, SearchAssetsQuery.Data data) {
        // Becomes true once any slot is appended and is returned to the caller. It does not change
        // homeData.hasMore.
        boolean hasMore = false;
        if (data.getSearch() != null) {
            if (data.getSearch().getEdges() != null) {
                for (SearchAssetsQuery.Edge edge : data.getSearch().getEdges()) {
                    if (edge != null && edge.getNode() != null && edge.getNode().getAsset() != null) {
                        // An item starts a new group unless the previous section is also a search item
                        boolean first;
                        // Example: on the first build, the last section is a type-1 slot, so the
                        // first search item gets first=true and the rest false. On loadMore the
                        // last section is already type 2, so a new page continues the same group
                        // with first=false.
                        if (homeData.sections.size() > 0) {
                            Object last = homeData.sections.get(homeData.sections.size() - 1);
                            if (!(last instanceof BannerSlot && ((BannerSlot) last).type == 2)) {
                                first = true;
                            } else {
                                first = false;
                            }
                        } else {
                            first = true;
                        }

                        // Edges with a null node or asset are skipped without adding a slot.
                        Listing item = new Listing(edge.getNode().getAsset().getFragments().getAssetModel());
                        homeData.sections.add(new BannerSlot(item, 2, first, null));
                        hasMore = true;
                    }
                }
            }
            // A response without page info leaves hasMore and cursor unchanged, so loadMore would
            // repeat the same cursor.
            if (data.getSearch().getPageInfo() != null) {
                homeData.hasMore = data.getSearch().getPageInfo().getHasNextPage();
                homeData.cursor = data.getSearch().getPageInfo().getEndCursor();
            }
        }
        return hasMore;
    }

    /**
     * Fetch account info and deliver it as AddressInfo.
     */
    public void fetchItemDetail(String tokenId, String chain, String address,
                                 final ResultCallback<AddressInfo> callback) {
        // An empty tokenId sends no request and never calls the callback.
        if (EmptyUtils.isNotEmpty(tokenId)) {
            AccountRef.Builder accountBuilder = AccountRef.builder();
            // The tokenId argument becomes the account address in the reference.
            accountBuilder.setAddress(tokenId);
            // The chain reference is attached only when both chain and address are non-empty. The
            // address argument is used as the chain id.
            if (EmptyUtils.isNotEmpty(chain) && EmptyUtils.isNotEmpty(address)) {
                app.asset.type.ChainRef chainRef = app.asset.type.ChainRef.builder()
                        .setChain(chain).setChainId(address)
                        .build();
                accountBuilder.setBlockChain(chainRef);
            }
            AccountRef account = accountBuilder.build();
            AccountQuery accountQuery = AccountQuery.builder().setId(account).build();

            apiClient.enqueue(1, accountQuery, new DataCallback<AccountQuery.Data>() {
                @Override
                public void onSuccess(AccountQuery.Data data) {
                    // The callback runs on success only with a non-null account. A missing
                    // account leaves it uncalled.
                    if (data.getAccount() != null) {
                        AddressInfo info = new AddressInfo(data.getAccount().getFragments().getAccountFragment());
                        callback.onResult(info, true, "");
                    }
                }

                @Override
                public void onError(String message, List<Error> errors) {
                    // Errors always reach the callback, with a null result and the error message.
                    callback.onResult(null, false, message);
                }
            });
        }
    }
}
