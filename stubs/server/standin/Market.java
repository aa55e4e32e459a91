/*
 * Stand-in for the market's server (not part of the app): answers one GraphQL request of the app
 * from its variables over data.json. Dispatch is on operationName; the answer goes under the root
 * field's alias as the request's document names it. Objects carry every field the app's fragments
 * select, under their aliases too.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Market {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static Map<String, Object> db;

    /** An error the answer reports instead of data. */
    static final class GraphQLError extends RuntimeException {
        GraphQLError(String message) {
            super(message);
        }
    }

    private final String base;
    private final Map<String, Object> request;
    private final Map<String, Object> vars;
    private final long now = System.currentTimeMillis() / 1000;

    Market(String base, Map<String, Object> request) {
        this.base = base;
        this.request = request;
        Map<String, Object> v = map(request.get("variables"));
        this.vars = v != null ? v : new LinkedHashMap<String, Object>();
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> parse(String json) {
        try {
            return GSON.fromJson(json, Map.class);
        } catch (JsonParseException e) {
            return null;
        }
    }

    static String error(String message) {
        return GSON.toJson(obj("errors", Collections.singletonList(obj("message", message))));
    }

    @SuppressWarnings("unchecked")
    static synchronized Map<String, Object> db() {
        if (db == null) {
            try (InputStream in = Market.class.getResourceAsStream("data.json")) {
                db = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return db;
    }

    static String page(String name) {
        return str(map(db().get("pages")), name);
    }

    String answer() {
        // response key of the document's first selection, e.g. "ad" in "ad: bannerApp(...)"
        String query = str(request, "query"), op = str(request, "operationName"), key = op;
        if (query != null) {
            int open = query.indexOf('{'), paren = query.indexOf('(');
            if (paren >= 0 && paren < open) open = query.indexOf('{', query.indexOf(')', paren));
            Matcher m = Pattern.compile("^\\s*(\\w+)").matcher(query.substring(open + 1));
            if (m.find()) key = m.group(1);
        }
        try {
            Object[] result = resolve(op);
            // An absent operationName also ends here; a GraphQL server instead runs the document's
            // only operation when no name is sent.
            if (result == null) return error("Unknown operation \"" + op + "\"");
            Map<String, Object> data = new LinkedHashMap<>();
            // Only the document's first root field is answered; a GraphQL server resolves every
            // root field the chosen operation selects and returns each of them under data.
            data.put(key, result[0]);
            // Objects go out with every field they were built with, whether or not the document
            // selects it; a GraphQL server returns only the selected fields, in the order the
            // selection lists them.
            return GSON.toJson(obj("data", data));
        } catch (GraphQLError e) {
            return error(e.getMessage());
        }
    }

    /** The root field's value in a one-element array (it may be null); null for an unknown name. */
    private Object[] resolve(String name) {
        if (name == null) return null;
        switch (name) {
            case "categories":
                return one(map(rows("categories"), c -> obj("__typename", "CategoryType", "id", str(c, "id"),
                        "name", str(c, "name"), "nameCN", str(c, "nameCN"), "slug", str(c, "slug"), "imageUrl", img(c))));
            case "banners":
                return one(map(live(rows("banners"), str(vars, "lang")), this::banner));
            case "ad": {
                Map<String, Object> in = needMap("input");
                List<Object> ads = new ArrayList<>();
                for (Map<String, Object> a : live(rows("ads"), str(in, "lang"))) {
                    if (same(str(in, "styleId"), str(a, "style")) && (in.get("dataType") == null || same(str(in, "dataType"), str(a, "type")))) {
                        ads.add(obj("__typename", "BannerAppType", "dataType", str(a, "type"), "imageUrl", img(a), "dataUrl", base + "page/" + str(a, "page")));
                    }
                }
                return one(ads);
            }
            case "assetsDetail": {
                Map<String, Object> a = assetById(needMap("id"));
                return one(a == null ? null : asset(a, true));
            }
            case "assets":
                return one(map(maps(vars.get("assets")), id -> assetById(id) == null ? null : asset(assetById(id), false)));
            case "assetOwners": {
                Map<String, Object> a = assetById(needMap("id"));
                return one(a == null ? null : page("AssetOwnership", new ArrayList<>(owners(a).entrySet()), 20,
                        o -> obj("__typename", "AssetOwnershipType", "balance", o.getValue().longValue(), "account", account(o.getKey(), null))));
            }
            case "searchAssets":
                return one(page("Search", searchAssets(needMap("input")), 48, this::searchNode));
            case "collectionAssets":
                return one(page("Search", searchAssets(obj("collectionSlugs", Collections.singletonList(need("collection")))), 21, this::searchNode));
            case "accountAssets":
                return one(page("Search", searchAssets(obj("ownerAddress", str(needMap("id"), "address"))), 20, this::searchNode));
            case "collectionDetail": {
                Map<String, Object> c = find("collections", "slug", String.valueOf(need("slug")));
                return one(c == null ? null : collection(c, true));
            }
            case "collections":
                return one(map(strings(vars.get("addresses")),
                        s -> find("collections", "slug", s) == null ? null : collection(find("collections", "slug", s), false)));
            case "searchCollections":
                return one(page("CollectionSearch", searchCollections(needMap("input")), 20, c -> collection(c, false)));
            case "collectionRanking":
                return one(page("Ranking", ranking(vars), 20, c -> obj("__typename", "RankingItemType", "collection", collection(c, false))));
            case "account": {
                Map<String, Object> ref = needMap("id");
                String address = str(ref, "address");
                // every well-formed address is an account, with no profile unless the data has one
                boolean exists = find("accounts", "address", address) != null || (address != null && address.matches("0x[0-9a-fA-F]{40}"));
                return one(exists ? account(address, chainName(map(ref.get("blockChain")))) : null);
            }
            case "searchAccounts": {
                String words = String.valueOf(need("keywords"));
                List<Map<String, Object>> found = new ArrayList<>();
                for (Map<String, Object> a : rows("accounts")) {
                    if (contains(str(a, "address"), words) || contains(str(a, "name"), words)) found.add(a);
                }
                return one(page("AccountSearch", found, 48, a -> account(str(a, "address"), null)));
            }
            case "accountOrders": {
                String maker = str(needMap("id"), "address");
                List<Map<String, Object>> found = new ArrayList<>();
                for (Map<String, Object> o : byTime(rows("orders"))) {
                    if (live(o) && same(maker, addr(o, "maker")) && (vars.get("orderType") == null || num(o, "side") == num(vars, "orderType"))) found.add(o);
                }
                return one(page("Order", found, 20, this::order));
            }
            case "assetOrders": {
                Map<String, Object> a = assetById(needMap("identity"));
                if (a == null) return one(null);
                // orderType 1: listings, cheapest first; 0: offers, highest first; none: both
                List<Map<String, Object>> found = orders(a, vars.get("orderType") == null ? 1 : (int) num(vars, "orderType"));
                if (vars.get("orderType") == null) found.addAll(orders(a, 0));
                return one(page("Order", found, 20, this::order));
            }
            case "dorveVel":
                return one(page("Event", events(needMap("input")), 20, this::event));
            default:
                return null;
        }
    }

    // ---- searches ----

    private List<Map<String, Object>> searchAssets(Map<String, Object> in) {
        String q = str(in, "querystring"), owner = str(in, "ownerAddress"), hider = str(in, "hiderAddress");
        List<String> categories = strings(in.get("categorySlugs")), slugs = strings(in.get("collectionSlugs"));
        List<String> toggles = strings(in.get("toggles")), tokens = strings(in.get("paymentTokens"));
        Map<String, Object> price = map(in.get("priceFilter"));
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> a : rows("assets")) {
            Map<String, Object> c = collectionOf(a), ask = first(orders(a, 1));
            boolean ok = q == null || contains(str(a, "name"), q) || contains(str(c, "name"), q) || q.equals(str(a, "id"));
            ok &= categories.isEmpty() || inCategory(c, categories);
            ok &= slugs.isEmpty() || slugs.contains(str(c, "slug"));
            ok &= owner == null || owners(a).containsKey(owner.toLowerCase());
            ok &= in.get("creatorAddress") == null || same(str(in, "creatorAddress"), addr(c, "creator"));
            ok &= hider == null || !map(strings(a.get("hiddenBy")), Market::addr).contains(hider.toLowerCase());
            ok &= chainIn(maps(in.get("blockChains")), str(c, "chain"));
            ok &= !toggles.contains("BUY_NOW") || (ask != null && num(ask, "kind") == 0);
            ok &= !toggles.contains("ON_AUCTION") || (ask != null && num(ask, "kind") == 1);
            ok &= !toggles.contains("IS_NEW") || num(a, "h") < 7 * 24;
            ok &= !toggles.contains("HAS_OFFERS") || !orders(a, 0).isEmpty();
            ok &= tokens.isEmpty() || (ask != null && (tokens.contains(str(token(ask), "address")) || tokens.contains(str(ask, "token"))));
            if (price != null) {
                double value = ask == null ? 0 : usd(ask) / ("USD".equals(str(price, "symbol")) ? 1 : num(find("tokens", "symbol", "ETH"), "usd"));
                ok &= ask != null && (price.get("min") == null || value >= num(price, "min")) && (price.get("max") == null || value <= num(price, "max"));
            }
            for (Map<String, Object> trait : maps(in.get("stringTraits"))) {
                boolean has = false;
                for (List<?> p : lists(a.get("props"))) {
                    has |= same(String.valueOf(p.get(0)), str(trait, "name")) && strings(trait.get("values")).contains(String.valueOf(p.get(1)));
                }
                ok &= has;
            }
            if (ok) found.add(a);
        }
        // Each sort has a key and a default direction, which sortAscending overrides. Sorts on a
        // trade leave out the assets that never had one; price sorts put unlisted assets last.
        String by = str(in, "sortBy") == null ? "RecentlyCreated" : str(in, "sortBy");
        boolean desc = in.get("sortAscending") instanceof Boolean ? !(Boolean) in.get("sortAscending") : !by.matches("EndingSoon|PriceLowToHigh|Oldest");
        return sort(found, desc, !by.startsWith("Price"), a -> {
            Map<String, Object> ask = first(orders(a, 1)), sale = lastEvent(a, "Sale"), moved = lastEvent(a, "Sale|Transfer");
            switch (by) {
                case "RecentlyListed": return ask == null ? null : -num(ask, "h");
                case "RecentlySold": return sale == null ? null : -num(sale, "h");
                case "EndingSoon": return ask == null ? null : num(ask, "exp");
                case "PriceLowToHigh": case "PriceHighToLow": return ask == null ? null : usd(ask);
                case "HighestLastSale": return sale == null ? null : usd(sale);
                case "RecentlyTransferred": return moved == null ? null : -num(moved, "h");
                default: return -num(a, "h");
            }
        });
    }

    private List<Map<String, Object>> searchCollections(Map<String, Object> in) {
        String q = str(in, "querystring");
        List<Map<String, Object>> owners = maps(in.get("owners")), editors = maps(in.get("editors"));
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> c : rows("collections")) {
            boolean ok = q == null || contains(str(c, "name"), q) || contains(str(c, "slug"), q);
            ok &= in.get("sourceType") == null || same(str(in, "sourceType"), str(c, "source"));
            ok &= chainIn(maps(in.get("blockChains")), str(c, "chain"));
            // owners and editors together (a user's page) match either way: made it, or owns an item of it
            if (!owners.isEmpty() || !editors.isEmpty()) {
                boolean mine = false;
                for (Map<String, Object> ref : editors) mine |= same(str(ref, "address"), addr(c, "creator"));
                for (Map<String, Object> ref : owners) {
                    for (Map<String, Object> a : assetsOf(c)) mine |= owners(a).containsKey(String.valueOf(str(ref, "address")).toLowerCase());
                }
                ok &= mine;
            }
            if (ok) found.add(c);
        }
        return sortCollections(found, str(in, "sortBy") == null ? "CreateDate" : str(in, "sortBy"));
    }

    private List<Map<String, Object>> ranking(Map<String, Object> in) {
        String category = str(in, "category");
        Map<String, Object> chain = map(in.get("chain"));
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> c : rows("collections")) {
            if ((category == null || category.isEmpty() || inCategory(c, Collections.singletonList(category)))
                    && (chain == null || chainIn(Collections.singletonList(chain), str(c, "chain")))) found.add(c);
        }
        return sortCollections(found, str(in, "sortBy") == null ? "OneDayAmount" : str(in, "sortBy"));
    }

    /** Largest first; amounts compare in US dollars, as each chain counts in its own coin. */
    private List<Map<String, Object>> sortCollections(List<Map<String, Object>> list, String by) {
        return sort(list, true, false, c -> {
            Map<String, Object> s = stats(c);
            double usd = num(map(s.get("coin")), "usdPrice");
            switch (by) {
                case "SevenDayAmount": return num(s, "amount7D") * usd;
                case "OneDayAmount": return num(s, "amount24H") * usd;
                case "SevenDayChange": return num(s, "riseRatio7D");
                case "OneDayChange": return num(s, "riseRatio24H");
                case "TotalVolume": return num(s, "totalVolume") * usd;
                case "AvgPrice": return num(s, "avgPrice") * usd;
                case "Owners": return num(s, "ownerCount");
                case "Assets": return num(s, "assetCount");
                default: return -num(c, "h");
            }
        });
    }

    /** Events newest first, by asset, account (either side), event names, collections and chains. */
    private List<Map<String, Object>> events(Map<String, Object> in) {
        Object id = in.get("asset");
        Map<String, Object> asset = id == null ? null : assetById(map(id));
        String account = str(map(in.get("account")), "address");
        List<String> names = strings(in.get("eventNames")), slugs = strings(in.get("collectionSlugs"));
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> e : byTime(rows("events"))) {
            Map<String, Object> c = collectionOf(asset(str(e, "a")));
            boolean ok = id == null || (asset != null && str(e, "a").equals(ref(asset)));
            ok &= account == null || same(account, addr(e, "from")) || same(account, addr(e, "to"));
            ok &= names.isEmpty() || names.contains(str(e, "t"));
            ok &= slugs.isEmpty() || slugs.contains(str(c, "slug"));
            ok &= chainIn(maps(in.get("blockChains")), str(c, "chain"));
            if (ok) found.add(e);
        }
        return found;
    }

    // ---- objects ----

    private Map<String, Object> account(String address, String chain) {
        Map<String, Object> a = find("accounts", "address", address);
        String name = str(a, "name"), image = img(a);
        address = address.toLowerCase();
        return obj("__typename", "AccountType",
                "identity", obj("__typename", "IdentityType", "address", address,
                        "blockChain", chainRef(chain != null ? chain : a != null ? str(a, "chain") : "eth")),
                "user", name == null ? null : obj("__typename", "UserType", "address", address, "userName", name, "profileImageUrl", image),
                "info", obj("__typename", "AccountInfoType", "userName", name, "profileImageUrl", image));
    }

    private Map<String, Object> chainRef(String chain) {
        Map<String, Object> c = chain(chain);
        return obj("__typename", "BlockChainType", "chain", str(c, "chain"), "chainId", str(c, "chainId"));
    }

    private Map<String, Object> coin(Map<String, Object> t) {
        if (t == null) return null;
        Map<String, Object> c = chain(str(t, "chain"));
        return obj("__typename", "CoinInfoType", "id", str(t, "id"), "name", str(t, "name"), "address", str(t, "address"),
                "icon", img(t.get("icon")), "symbol", str(t, "symbol"), "chain", str(c, "chain"), "chainId", str(c, "chainId"),
                "decimal", (int) num(t, "decimal"), "accuracy", (int) num(t, "accuracy"), "usdPrice", str(t, "usd"));
    }

    /** assetModel (also shortAssetModel), or with detail assetDetailModel. */
    private Map<String, Object> asset(Map<String, Object> a, boolean detail) {
        Map<String, Object> c = collectionOf(a), chain = chain(str(c, "chain")), trade = tradeSummary(a);
        List<Object> owners = new ArrayList<>();
        for (Map.Entry<String, Double> o : owners(a).entrySet()) {
            if (owners.size() < (detail ? 20 : 3)) owners.add(obj("__typename", "AssetOwnershipEdge", "node",
                    obj("__typename", "AssetOwnershipType", "balance", o.getValue().longValue(), "account", account(o.getKey(), null))));
        }
        Map<String, Object> m = obj("__typename", "AssetType", "contractAddress", str(c, "contract"), "tokenId", str(a, "id"),
                "chain", str(chain, "chain"), "chainId", str(chain, "chainId"), "name", str(a, "name"), "imagePreviewUrl", img(a),
                "animationUrl", null, "animationAttrs", null, "supply", (long) num(a, "supply", 1), "trade", trade, "tradeSummary", trade,
                "creator", account(addr(c, "creator"), null), "ownershipCount", (long) owners(a).size(),
                "assetOwners", obj("__typename", "AssetOwnershipConnection", "edges", owners), "collection", collection(c, false));
        if (detail || Boolean.TRUE.equals(vars.get("description"))) m.put("description", str(a, "description"));
        if (detail) {
            List<Object> props = new ArrayList<>(), levels = new ArrayList<>(), stats = new ArrayList<>();
            for (List<?> p : lists(a.get("props"))) props.add(obj("__typename", "PropertyType", "key", p.get(0), "value", p.get(1)));
            for (List<?> p : lists(a.get("levels"))) levels.add(obj("__typename", "LevelType", "key", p.get(0), "value", plain(p.get(1)), "max", plain(p.get(2))));
            for (List<?> p : lists(a.get("stats"))) stats.add(obj("__typename", "StatType", "key", p.get(0), "value", plain(p.get(1)), "max", plain(p.get(2))));
            int[] size = imageSize(str(a, "image"));
            m.putAll(obj("tokenType", num(a, "supply", 1) > 1 ? "ERC1155" : "ERC721", "imageThumbnailUrl", img(a),
                    "imageAttrs", GSON.toJson(obj("width", size[0], "height", size[1])), "imageUrl", img(a),
                    "externalUrls", null, "unlockContentEnable", false,
                    "uri", "ipfs://bafy" + str(c, "contract").substring(2, 14) + "/" + str(a, "id") + ".json",
                    "properties", props, "levels", levels, "stats", stats, "ownedQuantity", null,
                    "paymentTokens", map(strings(chain.get("tokens")), s -> coin(find("tokens", "symbol", s)))));
        }
        return m;
    }

    /** Both tradeSummaryModel (with its "orderType" and "token" aliases) and tradeSummaryDetailModel. */
    private Map<String, Object> tradeSummary(Map<String, Object> a) {
        Map<String, Object> ask = first(orders(a, 1)), bid = first(orders(a, 0)), sale = lastEvent(a, "Sale");
        return obj("__typename", "TradeSummaryType",
                "bestAsk", ask == null ? null : obj("__typename", "BestAskType", "bestAskSaleKind", (int) num(ask, "kind"),
                        "bestAskPrice", num(ask, "price"), "bestAskPriceUSD", usd(ask), "bestAskListingDate", iso(at(ask)),
                        "bestAskCreatedDate", iso(at(ask)), "bestAskExpirationDate", until(ask), "bestAskOrderType", (int) num(ask, "kind"),
                        "orderType", (int) num(ask, "kind"),
                        "bestAskOrderQuantity", (long) num(ask, "qty", 1), "bestAskOrderString", ask.get("reserve") == null ? null
                                : GSON.toJson(obj("englishAuctionReservePrice", wei(obj("price", ask.get("reserve"), "token", ask.get("token"))))),
                        "token", coin(token(ask)), "bestAskTokenContract", coin(token(ask))),
                "bestBid", bid == null ? null : obj("__typename", "BestBidType", "bestBidPrice", num(bid, "price"),
                        "bestBidPriceUSD", usd(bid), "bestBidListingDate", iso(at(bid)), "bestBidCreatedDate", iso(at(bid)),
                        "bestBidOrderQuantity", (long) num(bid, "qty", 1),
                        "token", coin(token(bid)), "bestBidTokenContract", coin(token(bid))),
                "lastSale", sale == null ? null : obj("__typename", "LastSaleType", "lastSalePrice", num(sale, "price"),
                        "lastSalePriceUSD", usd(sale), "lastSaleDate", iso(at(sale)), "lastSaleQuantity", (int) num(sale, "qty", 1),
                        "token", coin(token(sale)), "lastSaleTokenContract", coin(token(sale))));
    }

    private Map<String, Object> order(Map<String, Object> o) {
        Map<String, Object> a = asset(str(o, "a")), chain = chain(str(collectionOf(a), "chain"));
        return obj("__typename", "OrderType", "id", str(o, "id"), "chain", str(chain, "chain"), "chainId", str(chain, "chainId"),
                "closingDate", iso(until(o)), "listingTime", at(o), "quantity", String.valueOf((long) num(o, "qty", 1)),
                "price", num(o, "price"), "priceUSD", usd(o), "side", (long) num(o, "side"), "saleKind", (long) num(o, "kind"),
                "englishAuctionReservePrice", str(o, "reserve"), "asset", asset(a, false),
                "makerAccount", account(addr(o, "maker"), null), "takerAccount", null, "paymentTokenContract", coin(token(o)));
    }

    private Map<String, Object> event(Map<String, Object> e) {
        Map<String, Object> a = asset(str(e, "a")), chain = chain(str(collectionOf(a), "chain"));
        boolean priced = e.get("price") != null, onChain = str(e, "t").matches("Created|Sale|Transfer");
        return obj("__typename", "AssetEventType", "eventName", str(e, "t"), "eventTime", iso(at(e)),
                "usdPrice", priced ? usd(e) : null, "quantity", (int) num(e, "qty", 1),
                "txHash", onChain ? "0x" + sha256(GSON.toJson(e)) : null, "chain", str(chain, "chain"), "chainId", str(chain, "chainId"),
                "price", priced ? wei(e) : null, "asset", asset(a, false),
                "fromAccount", e.get("from") == null ? null : account(addr(e, "from"), null),
                "toAccount", e.get("to") == null ? null : account(addr(e, "to"), null), "paymentTokenContract", coin(token(e)));
    }

    /** collectionModel, or with detail collectionDetailModel. */
    private Map<String, Object> collection(Map<String, Object> c, boolean detail) {
        List<Object> creator = Collections.singletonList(account(addr(c, "creator"), null));
        Map<String, Object> m = obj("__typename", "CollectionType", "slug", str(c, "slug"), "name", str(c, "name"),
                "isVerified", Boolean.TRUE.equals(c.get("verified")), "logo", img(c), "imageUrl", img(c),
                "featuredImageUrl", img(c.get("banner")), "bannerImageUrl", img(c.get("banner")), "royalty", (int) num(c, "royalty"),
                "royaltyAddress", addr(c, "creator"), "stats", stats(c), "creator", creator, "owners", creator);
        if (detail || Boolean.TRUE.equals(vars.get("description"))) m.put("description", str(c, "description"));
        if (detail) {
            for (String k : "externalUrl weiboUrl twitterUrl instagramUrl discordUrl telegramUrl mediumUrl".split(" ")) m.put(k, str(map(c.get("links")), k));
        }
        return m;
    }

    private Map<String, Object> searchNode(Map<String, Object> a) {
        return obj("__typename", "SearchResultType", "asset", asset(a, false));
    }

    /** statsModel: sales in the chain's coin over the last day and week, each against the period before. */
    private Map<String, Object> stats(Map<String, Object> c) {
        Map<String, Object> coin = find("tokens", "symbol", str(chain(str(c, "chain")), "coin"));
        double rate = num(coin, "usd");
        Set<String> owners = new LinkedHashSet<>();
        double[] sum = new double[5], count = new double[5];
        Double floor = null;
        for (Map<String, Object> a : assetsOf(c)) {
            owners.addAll(owners(a).keySet());
            Map<String, Object> ask = first(orders(a, 1));
            if (ask != null && (floor == null || usd(ask) / rate < floor)) floor = usd(ask) / rate;
            for (Map<String, Object> e : rows("events")) {
                if (!"Sale".equals(str(e, "t")) || !str(e, "a").equals(ref(a))) continue;
                double h = num(e, "h");
                // last day, the day before, last week, the week before, all time
                boolean[] in = {h < 24, h >= 24 && h < 48, h < 168, h >= 168 && h < 336, true};
                for (int i = 0; i < 5; i++) {
                    sum[i] += in[i] ? usd(e) / rate : 0;
                    count[i] += in[i] ? 1 : 0;
                }
            }
        }
        return obj("__typename", "CollectionStatsType", "ownerCount", owners.size(), "assetCount", assetsOf(c).size(),
                "amount24H", round(sum[0]), "amount7D", round(sum[2]), "avgPrice24H", ratio(sum[0], count[0]), "avgPrice7D", ratio(sum[2], count[2]),
                "riseRatio24H", ratio(sum[0] - sum[1], sum[1]), "riseRatio7D", ratio(sum[2] - sum[3], sum[3]),
                "totalVolume", round(sum[4]), "avgPrice", ratio(sum[4], count[4]), "floorPrice", floor == null ? null : round(floor), "coin", coin(coin));
    }

    private Map<String, Object> banner(Map<String, Object> b) {
        // as the home page reads it: extern_url targets are "link,title"; imageUrl replaces the
        // carousel image, bgImageUrl the exclusive or second banner's image, title its name
        String type = str(b, "type"), target = base + "page/" + str(b, "page") + "," + str(b, "title");
        if ("item".equals(type)) {
            Map<String, Object> a = asset(str(b, "ref")), c = collectionOf(a);
            target = base + "assets/" + ("eth".equals(str(c, "chain")) ? "" : str(c, "chain") + "/") + str(c, "contract") + "/" + str(a, "id");
        } else if ("collection".equals(type)) {
            target = base + "collections/" + str(b, "ref");
        }
        return obj("__typename", "BannerType", "id", str(b, "id"), "bgImageUrl", img(b), "styleId", str(b, "style"),
                "dataType", type, "bannerIndex", str(b, "index"), "imageUrl", img(b), "title", str(b, "title"),
                "description", null, "expireTime", iso(until(b)), "listingTime", iso(at(b)), "dataUrl", target);
    }

    // ---- paging: cursors are base64 "offset:N" ----

    private <T> Map<String, Object> page(String type, List<T> all, int defaultFirst, Function<T, Object> node) {
        String after = str(vars, "after");
        int from = 0;
        if (after != null && !after.isEmpty()) {
            try {
                from = Integer.parseInt(new String(Base64.getDecoder().decode(after), StandardCharsets.UTF_8).substring(7));
            } catch (RuntimeException e) {
                throw new GraphQLError("Invalid cursor: " + after);
            }
        }
        int count = Math.max(0, Math.min(Math.min(vars.get("first") == null ? defaultFirst : (int) num(vars, "first"), MarketServer.pageLimit), all.size() - from));
        List<Object> edges = new ArrayList<>();
        for (int i = from; i < from + count; i++) {
            edges.add(obj("__typename", type + "Edge", "cursor", cursor(i + 1), "node", node.apply(all.get(i))));
        }
        return obj("__typename", type + "Connection", "totalCount", all.size(), "edges", edges,
                "pageInfo", obj("__typename", "PageInfo", "hasNextPage", from + count < all.size(), "endCursor", count > 0 ? cursor(from + count) : after));
    }

    private static String cursor(int offset) {
        return Base64.getEncoder().encodeToString(("offset:" + offset).getBytes(StandardCharsets.UTF_8));
    }

    // ---- REST: the app's ConfigApi and the wallet balance ----

    /**
     * GET /api/NAME with its query parameters, answered in the envelope {"code", "status", "data"}
     * (code 0 = success); null for an unknown name.
     */
    static String rest(String name, Map<String, String> q) {
        Object data;
        switch (name) {
            case "config": {
                Map<String, Object> config = new LinkedHashMap<>();
                for (Map.Entry<String, Object> e : map(db().get("config")).entrySet()) config.put(e.getKey(), plain(e.getValue()));
                data = config;
                break;
            }
            case "coin/rate": {
                // the value of amount tokens, in ETH and USD, from the tokens' USD prices
                Map<String, Object> t = tokenAt(q.get("chainId") != null ? q.get("chainId") : q.get("chain"), q.get("token"));
                if (t == null) return envelope(1, "Unknown token", null);
                double usd = amount(q.get("amount")) * num(t, "usd");
                data = obj("ethAmount", decimal(usd / num(find("tokens", "symbol", "ETH"), "usd")), "usdAmount", decimal(usd),
                        "decimal", (long) num(t, "decimal"));
                break;
            }
            case "balance": {
                // what the account holds of the token, in the token's smallest unit
                Map<String, Object> t = tokenAt(q.get("chainId") != null ? q.get("chainId") : q.get("chain"), q.get("token"));
                if (t == null) return envelope(1, "Unknown token", null);
                Map<String, Object> held = map(map(db().get("balances")).get(str(find("accounts", "address", q.get("address")), "id")));
                data = new BigDecimal(decimal(num(held, str(t, "symbol")))).scaleByPowerOfTen((int) num(t, "decimal")).doubleValue();
                break;
            }
            default:
                return null;
        }
        return envelope(0, "ok", data);
    }

    private static String envelope(int code, String status, Object data) {
        return GSON.toJson(obj("code", code, "status", status, "data", data));
    }

    /** The token at an address on a chain (by name or id), or null. */
    private static Map<String, Object> tokenAt(String chain, String address) {
        String name = str(chain(chain), "chain");
        for (Map<String, Object> t : rows("tokens")) {
            if (same(str(t, "chain"), name) && same(str(t, "address"), address)) return t;
        }
        return null;
    }

    private static double amount(String text) {
        try {
            return text == null ? 1 : Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String decimal(double v) {
        return BigDecimal.valueOf(v).stripTrailingZeros().toPlainString();
    }

    // ---- data ----

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> rows(String name) {
        return (List<Map<String, Object>>) db().get(name);
    }

    private static Map<String, Object> find(String table, String key, String value) {
        for (Map<String, Object> r : rows(table)) {
            if (same(str(r, key), value)) return r;
        }
        return null;
    }

    /** The address of an account the data names by id. */
    private static String addr(String id) {
        Map<String, Object> a = find("accounts", "id", id);
        return a != null ? str(a, "address") : id;
    }

    private static String addr(Map<String, Object> row, String key) {
        return row.get(key) == null ? null : addr(str(row, key));
    }

    /** The chain named by name or id, or null. */
    private static Map<String, Object> chain(String nameOrId) {
        for (Map<String, Object> c : rows("chains")) {
            if (same(str(c, "chain"), nameOrId) || same(str(c, "chainId"), nameOrId)) return c;
        }
        return null;
    }

    private static String chainName(Map<String, Object> ref) {
        return ref == null ? null : str(chain(str(ref, ref.get("chainId") != null ? "chainId" : "chain")), "chain");
    }

    /** No chain refs match every chain. */
    private static boolean chainIn(List<Map<String, Object>> refs, String chain) {
        boolean in = refs.isEmpty();
        for (Map<String, Object> ref : refs) in |= chain.equals(chainName(ref));
        return in;
    }

    /** The app sends category ids where the schema says slugs; either matches. */
    private static boolean inCategory(Map<String, Object> c, List<String> wanted) {
        Map<String, Object> category = find("categories", "slug", str(c, "category"));
        return wanted.contains(str(category, "slug")) || wanted.contains(str(category, "id"));
    }

    private static Map<String, Object> token(Map<String, Object> row) {
        return row.get("token") == null ? null : find("tokens", "symbol", str(row, "token"));
    }

    private static double usd(Map<String, Object> row) {
        return round(num(row, "price") * num(token(row), "usd"));
    }

    private static Map<String, Object> asset(String ref) {
        for (Map<String, Object> a : rows("assets")) {
            if (ref(a).equals(ref)) return a;
        }
        return null;
    }

    private static String ref(Map<String, Object> a) {
        return str(a, "c") + "/" + str(a, "id");
    }

    /** The asset an AssetIdentityInput names, or null. */
    private static Map<String, Object> assetById(Map<String, Object> id) {
        for (Map<String, Object> a : rows("assets")) {
            Map<String, Object> c = collectionOf(a), chain = map(id.get("blockChain"));
            if (same(str(id, "contractAddress"), str(c, "contract")) && str(a, "id").equals(str(id, "tokenId"))
                    && (chain == null || chainIn(Collections.singletonList(chain), str(c, "chain")))) return a;
        }
        return null;
    }

    private static Map<String, Object> collectionOf(Map<String, Object> a) {
        return find("collections", "slug", str(a, "c"));
    }

    private static List<Map<String, Object>> assetsOf(Map<String, Object> c) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> a : rows("assets")) {
            if (str(a, "c").equals(str(c, "slug"))) list.add(a);
        }
        return list;
    }

    /** Owner address to balance, largest first. */
    private static Map<String, Double> owners(Map<String, Object> a) {
        Map<String, Double> owners = new LinkedHashMap<>();
        List<Map.Entry<String, Object>> list = new ArrayList<>(map(a.get("owners")).entrySet());
        list.sort(Comparator.comparingDouble(e -> -((Number) e.getValue()).doubleValue()));
        for (Map.Entry<String, Object> e : list) owners.put(addr(e.getKey()), ((Number) e.getValue()).doubleValue());
        return owners;
    }

    /** Live listings (side 1, cheapest first) or offers (side 0, highest first) on an asset. */
    private static List<Map<String, Object>> orders(Map<String, Object> a, int side) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> o : rows("orders")) {
            if (live(o) && num(o, "side") == side && str(o, "a").equals(ref(a))) list.add(o);
        }
        list.sort(Comparator.comparingDouble(o -> side == 1 ? usd(o) : -usd(o)));
        return list;
    }

    private static Map<String, Object> lastEvent(Map<String, Object> a, String types) {
        for (Map<String, Object> e : byTime(rows("events"))) {
            if (str(e, "a").equals(ref(a)) && str(e, "t").matches(types)) return e;
        }
        return null;
    }

    /** Newest first. */
    private static List<Map<String, Object>> byTime(List<Map<String, Object>> rows) {
        List<Map<String, Object>> list = new ArrayList<>(rows);
        list.sort(Comparator.comparingDouble(r -> num(r, "h")));
        return list;
    }

    private static boolean live(Map<String, Object> row) {
        return num(row, "exp", 1) > 0;
    }

    /** Rows shown now in this language (rows without one show in all), by index. */
    private static List<Map<String, Object>> live(List<Map<String, Object>> rows, String lang) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> r : rows) {
            if (live(r) && (r.get("lang") == null || same(str(r, "lang"), lang))) list.add(r);
        }
        list.sort(Comparator.comparingDouble(r -> num(r, "index")));
        return list;
    }

    private static <T> List<T> sort(List<T> list, boolean desc, boolean dropMissing, Function<T, Double> key) {
        List<T> out = new ArrayList<>(), missing = new ArrayList<>();
        for (T t : list) (key.apply(t) == null ? missing : out).add(t);
        out.sort((x, y) -> desc ? Double.compare(key.apply(y), key.apply(x)) : Double.compare(key.apply(x), key.apply(y)));
        if (!dropMissing) out.addAll(missing);
        return out;
    }

    // ---- values ----

    private long at(Map<String, Object> row) {
        return now - (long) (num(row, "h", 24 * 30) * 3600);
    }

    private long until(Map<String, Object> row) {
        return now + (long) (num(row, "exp", 24 * 365) * 3600);
    }

    private static String iso(long seconds) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(seconds * 1000));
    }

    /** The price in the token's smallest unit. */
    private static String wei(Map<String, Object> row) {
        return new BigDecimal(str(row, "price")).movePointRight((int) num(token(row), "decimal")).toBigInteger().toString();
    }

    private String img(Object nameOrRow) {
        Object name = nameOrRow instanceof Map ? ((Map<?, ?>) nameOrRow).get("image") : nameOrRow;
        return name == null ? null : base + "img/" + name + ".png";
    }

    /** Width and height from the PNG header. */
    private static int[] imageSize(String name) {
        try (DataInputStream in = new DataInputStream(Market.class.getResourceAsStream("img/" + name + ".png"))) {
            in.skipBytes(16);
            return new int[] {in.readInt(), in.readInt()};
        } catch (IOException | RuntimeException e) {
            return new int[] {0, 0};
        }
    }

    private static String sha256(String text) {
        try {
            return String.format("%064x", new BigInteger(1, MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static double round(double v) {
        return Math.round(v * 10000) / 10000.0;
    }

    private static double ratio(double a, double b) {
        return b == 0 ? 0 : round(a / b);
    }

    // ---- variables and JSON ----

    /** A required variable. */
    private Object need(String name) {
        if (vars.get(name) == null) throw new GraphQLError("Variable \"$" + name + "\" of required type was not provided.");
        return vars.get(name);
    }

    private Map<String, Object> needMap(String name) {
        if (map(need(name)) == null) throw new GraphQLError("Variable \"$" + name + "\" must be an input object.");
        return map(vars.get(name));
    }

    private static Object[] one(Object value) {
        return new Object[] {value};
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** A value as text; whole numbers without ".0". */
    static String str(Map<?, ?> m, String key) {
        Object v = m == null ? null : m.get(key);
        return v == null ? null : String.valueOf(plain(v));
    }

    /** Whole numbers as longs, so they read back as integers. */
    private static Object plain(Object v) {
        return v instanceof Double && (Double) v == Math.rint((Double) v) ? (Object) ((Double) v).longValue() : v;
    }

    private static double num(Map<?, ?> m, String key) {
        return num(m, key, 0);
    }

    private static double num(Map<?, ?> m, String key, double missing) {
        Object v = m == null ? null : m.get(key);
        return v instanceof Number ? ((Number) v).doubleValue() : v == null ? missing : Double.parseDouble(v.toString());
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object o) {
        return o instanceof Map ? (Map<String, Object>) o : null;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> maps(Object o) {
        List<Map<String, Object>> list = new ArrayList<>();
        if (o instanceof List) for (Object x : (List<Object>) o) if (x instanceof Map) list.add((Map<String, Object>) x);
        return list;
    }

    private static List<List<?>> lists(Object o) {
        List<List<?>> list = new ArrayList<>();
        if (o instanceof List) for (Object x : (List<?>) o) list.add((List<?>) x);
        return list;
    }

    /** Strings of a list (addresses lower-cased), or an empty list. */
    private static List<String> strings(Object o) {
        List<String> list = new ArrayList<>();
        if (o instanceof List) for (Object x : (List<?>) o) if (x != null) list.add(String.valueOf(x).matches("0x[0-9a-fA-F]{40}") ? String.valueOf(x).toLowerCase() : String.valueOf(x));
        return list;
    }

    private static <T, R> List<R> map(List<T> list, Function<T, R> f) {
        List<R> out = new ArrayList<>();
        for (T t : list) out.add(f.apply(t));
        return out;
    }

    private static <T> T first(List<T> list) {
        return list.isEmpty() ? null : list.get(0);
    }

    private static boolean same(String a, String b) {
        return a != null && a.equalsIgnoreCase(b);
    }

    private static boolean contains(String text, String part) {
        return text != null && text.toLowerCase().contains(part.toLowerCase());
    }
}
