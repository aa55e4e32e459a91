/*
 * Holds the search filter choices and turns them into an ItemSearchInput query. Each list or field
 * adds its part to the query builder only when set, so an empty or null filter leaves that part
 * out. clone gives a copy whose lists can be edited without touching the source.
 */
package market.search.filter;

import app.asset.type.ChainRef;
import app.asset.type.Currency;
import app.asset.type.ItemSearchInput;
import app.asset.type.ListingToggle;
import app.asset.type.PriceFilter;
import app.asset.type.SortField;
import app.market.model.AssetUtils;
import app.util.EmptyUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchParams implements Serializable {

    public List<String> categoryIds = new ArrayList<>();
    public List<ListingToggle> options = new ArrayList<>();
    public Currency range;
    public String minValue;
    public String maxValue;
    public List<String> attributeKeys = new ArrayList<>();
    public SortField sort;
    public boolean sortAscending;

    @Override
    public SearchParams clone() {
        SearchParams n = new SearchParams();
        // Lists are copied into new ArrayLists, but their elements are shared, and a null list
        // stays null.
        n.categoryIds = categoryIds != null ? new ArrayList<>(categoryIds) : null;
        n.options = options != null ? new ArrayList<>(options) : null;
        n.range = range;
        n.minValue = minValue;
        n.maxValue = maxValue;
        n.attributeKeys = attributeKeys != null ? new ArrayList<>(attributeKeys) : null;
        n.sort = sort;
        n.sortAscending = sortAscending;
        return n;
    }

    public boolean hasCategory(String id) {
        // Null-tolerant: a null list or a null argument yields false instead of an exception.
        return categoryIds != null && id != null && categoryIds.contains(id);
    }

    public boolean hasAttribute(String n) {
        return attributeKeys != null && n != null && attributeKeys.contains(n);
    }

    public boolean hasOption(ListingToggle option) {
        return options != null && option != null && options.contains(option);
    }

    /**
     * Counts filter groups, not values. Three category ids still count once, and minValue and
     * maxValue count only through range, so a fully set filter scores 5.
     */
    public int countSetFields() {
        int count = 0;
        if (EmptyUtils.isNotEmpty(categoryIds)) count++;
        if (EmptyUtils.isNotEmpty(options)) count++;
        if (range != null) count++;
        if (EmptyUtils.isNotEmpty(attributeKeys)) count++;
        if (sort != null) count++;
        return count;
    }

    public ItemSearchInput buildQuery() {
        return buildQueryWithKeyword("");
    }

    public ItemSearchInput buildQueryWithKeyword(String keyword) {
        return newQueryBuilder(keyword).build();
    }

    /**
     * Returned unbuilt so a caller can add further fields before calling build.
     */
    public ItemSearchInput.Builder newQueryBuilder(String keyword) {
        ItemSearchInput.Builder builder = ItemSearchInput.builder();
        if (EmptyUtils.isNotEmpty(keyword)) {
            builder.querystring(keyword);
        }
        if (EmptyUtils.isNotEmpty(categoryIds)) {
            builder.categorySlugs(categoryIds);
        }
        if (EmptyUtils.isNotEmpty(options)) {
            builder.toggles(options);
        }
        // A price filter is sent only when a currency is chosen. A currency with no bounds still
        // sends a filter carrying only the symbol.
        if (range != null) {
            PriceFilter.Builder pfBuilder = PriceFilter.builder();
            pfBuilder.setSymbol(range);
            if (EmptyUtils.isNotEmpty(minValue)) {
                pfBuilder.setMin(AssetUtils.toDouble(minValue));
            }
            if (EmptyUtils.isNotEmpty(maxValue)) {
                pfBuilder.setMax(AssetUtils.toDouble(maxValue));
            }
            builder.priceFilter(pfBuilder.build());
        }
        // Names that chainByName cannot resolve are dropped. If none resolve, an empty list is
        // still passed to blockChains.
        if (EmptyUtils.isNotEmpty(attributeKeys)) {
            List<ChainRef> chainRefs = new ArrayList<>();
            for (String key : attributeKeys) {
                ChainRef chainRef = AssetUtils.chainByName(key);
                if (chainRef != null) {
                    chainRefs.add(chainRef);
                }
            }
            builder.blockChains(chainRefs);
        }
        // The direction is sent only together with a sort field, so sortAscending alone has no
        // effect.
        if (sort != null) {
            builder.sortBy(sort);
            builder.sortAscending(sortAscending);
        }
        return builder;
    }
}
