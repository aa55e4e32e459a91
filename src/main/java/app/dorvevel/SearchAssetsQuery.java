/*
 * Builds a GraphQL search over assets and reads its JSON answer into a typed tree. A caller
 * supplies a page cursor, a page size, a required search input and a flag for descriptions.
 * Variables keeps those values both as a map and as a marshaller, and OperationRequestBodyComposer
 * writes them into the request body. On the way back, parse hands the body to
 * SimpleOperationResponseParser, which drives Data.DataMapper. Each mapper reads its own FIELDS
 * and passes nested objects to the next mapper: Search, then Edge, Node and Asset, where
 * AssetModel's mapper reads the assetModel fragment. Every response class can also write itself
 * back out through a marshaller that uses the same FIELDS entries in the same order.
 */
package app.dorvevel;

import app.account.AssetModel;
import app.asset.type.CustomType;
import app.asset.type.ItemSearchInput;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ScalarTypeAdapters;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer;
import com.apollographql.apollo.api.internal.QueryDocumentMinifier;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

public final class SearchAssetsQuery implements Query<SearchAssetsQuery.Data, SearchAssetsQuery.Data, Operation.Variables> {

    /**
     * Minified once when the class loads, and sent only when a body is composed with
     * withQueryDocument true. When the caller leaves first unset, the document's default of 48
     * applies. The description field is only requested when $description is true, and it defaults
     * to false, so an unset flag means descriptions are not asked for. assetOwners is capped at
     * three owners per asset, whatever page size is chosen.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
            "query searchAssets($after: String, $first: Int = 48, $input: SearchInput!, $description: Boolean = false) {\n" +
                    "  search(after: $after, first: $first, search: $input) {\n" +
                    "    __typename\n" +
                    "    totalCount\n" +
                    "    edges {\n" +
                    "      __typename\n" +
                    "      node {\n" +
                    "        __typename\n" +
                    "        asset {\n" +
                    "          __typename\n" +
                    "          ...assetModel\n" +
                    "        }\n" +
                    "      }\n" +
                    "    }\n" +
                    "    pageInfo {\n" +
                    "      __typename\n" +
                    "      endCursor\n" +
                    "      hasNextPage\n" +
                    "    }\n" +
                    "  }\n" +
                    "}\nfragment assetModel on AssetType {\n" +
                    "  __typename\n" +
                    "  contractAddress\n" +
                    "  tokenId\n" +
                    "  chain\n" +
                    "  chainId\n" +
                    "  name\n" +
                    "  description @include(if: $description)\n" +
                    "  imagePreviewUrl\n" +
                    "  animationUrl\n" +
                    "  animationAttrs\n" +
                    "  supply\n" +
                    "  trade: tradeSummary {\n" +
                    "    __typename\n" +
                    "    ...tradeSummaryModel\n" +
                    "  }\n" +
                    "  creator {\n" +
                    "    __typename\n" +
                    "    ...accountModel\n" +
                    "  }\n" +
                    "  ownershipCount\n" +
                    "  assetOwners(first: 3) {\n" +
                    "    __typename\n" +
                    "    edges {\n" +
                    "      __typename\n" +
                    "      node {\n" +
                    "        __typename\n" +
                    "        balance\n" +
                    "        account {\n" +
                    "          __typename\n" +
                    "          ...accountModel\n" +
                    "        }\n" +
                    "      }\n" +
                    "    }\n" +
                    "  }\n" +
                    "  collection {\n" +
                    "    __typename\n" +
                    "    slug\n" +
                    "    name\n" +
                    "    isVerified\n" +
                    "  }\n" +
                    "}\n" +
                    "fragment tradeSummaryModel on TradeSummaryType {\n" +
                    "  __typename\n" +
                    "  bestAsk {\n" +
                    "    __typename\n" +
                    "    bestAskSaleKind\n" +
                    "    bestAskPrice\n" +
                    "    bestAskListingDate\n" +
                    "    bestAskExpirationDate\n" +
                    "    orderType: bestAskOrderType\n" +
                    "    token: bestAskTokenContract {\n" +
                    "      __typename\n" +
                    "      icon\n" +
                    "      accuracy\n" +
                    "    }\n" +
                    "  }\n" +
                    "  bestBid {\n" +
                    "    __typename\n" +
                    "    bestBidPrice\n" +
                    "    token: bestBidTokenContract {\n" +
                    "      __typename\n" +
                    "      icon\n" +
                    "      accuracy\n" +
                    "    }\n" +
                    "  }\n" +
                    "  lastSale {\n" +
                    "    __typename\n" +
                    "    lastSalePrice\n" +
                    "    token: lastSaleTokenContract {\n" +
                    "      __typename\n" +
                    "      icon\n" +
                    "      accuracy\n" +
                    "    }\n" +
                    "  }\n" +
                    "}\n" +
                    "fragment accountModel on AccountType {\n" +
                    "  __typename\n" +
                    "  identity {\n" +
                    "    __typename\n" +
                    "    address\n" +
                    "    blockChain {\n" +
                    "      __typename\n" +
                    "      chain\n" +
                    "      chainId\n" +
                    "    }\n" +
                    "  }\n" +
                    "  user {\n" +
                    "    __typename\n" +
                    "    ...userModel\n" +
                    "  }\n" +
                    "  info {\n" +
                    "    __typename\n" +
                    "    userName\n" +
                    "    profileImageUrl\n" +
                    "  }\n" +
                    "}\n" +
                    "fragment userModel on UserType {\n" +
                    "  __typename\n" +
                    "  address\n" +
                    "  userName\n" +
                    "  profileImageUrl\n" +
                    "}"
    );

    /**
     * Must match the operation name declared in QUERY_DOCUMENT. The name is returned as a fixed
     * string and is not parsed from the document.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "searchAssets";
        }
    };


    /**
     * Built once in the constructor and shared by variables(), the body composer and the response
     * parser.
     */
    public final Variables variableSet;

    /**
     * All four arguments must be non-null Input wrappers. An Input that is absent drops that
     * variable from the request, so the document default applies. An Input that is defined but
     * holds a null value is sent as an explicit null.
     */
    public SearchAssetsQuery(
            Input<String> after,
            Input<Integer> first,
            @NonNull ItemSearchInput input,
            Input<Boolean> description
    ) {
        Utils.checkNotNull(after, "after == null");
        Utils.checkNotNull(first, "first == null");
        Utils.checkNotNull(input, "input == null");
        Utils.checkNotNull(description, "description == null");
        // Variables records which Inputs are defined at construction time, so this order of
        // checks, then construction, leaves no half-built query if a check throws.
        this.variableSet = new Variables(after, first, input, description);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public Variables variables() {
        return variableSet;
    }

    @Override
    public String operationId() {
        // A fixed identifier for this operation, returned unchanged. It is not derived from
        // QUERY_DOCUMENT at run time.
        return "7d2b05a851f145d1b9b03202e790b08d346aafec66b5eab1db09df76809cae65";
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    /**
     * Data is used as both the raw and the wrapped result type, so no conversion is needed.
     */
    @Override public Data wrapData(Data data) {
        return data;
    }

    @Override
    public ResponseFieldMapper<Data> responseFieldMapper() {
        return new Data.DataMapper();
    }

    @Override
    public ByteString composeRequestBody() {
        // The defaults are no automatic persisted queries, the full document text included in the
        // body, and only the default scalar adapters.
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
    }

    @Override
    public ByteString composeRequestBody(boolean autoPersistQueries,
                                         boolean withQueryDocument,
                                         ScalarTypeAdapters scalarTypeAdapters) {
        // The general form that the two shorter overloads fill with fixed flags. With
        // withQueryDocument false, the document text is left out of the body.
        return OperationRequestBodyComposer.compose(
                this,
                autoPersistQueries,
                withQueryDocument,
                scalarTypeAdapters
        );
    }

    @Override
    public Response<Data> parse(BufferedSource source) throws IOException {
        // With no adapters given, ScalarTypeAdapters.DEFAULT is used. That includes the
        // CustomType.LONG value read for totalCount.
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public Response<Data> parse(ByteString byteString) throws IOException {
        return parse(byteString, ScalarTypeAdapters.DEFAULT);
    }

    @Override public Response<Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters)
            throws IOException {
        // The parser reads the response envelope and calls responseFieldMapper() to build Data
        // from the data object.
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override public Response<Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters)
            throws IOException {
        // The bytes are copied into an okio Buffer, which is a BufferedSource, so the stream
        // overload does all the parsing.
        Buffer buffer = new Buffer();
        buffer.write(byteString);
        return parse(buffer, scalarTypeAdapters);
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    /**
     * Holds the four query variables. A variable is sent only when its Input is defined, except
     * input, which is always sent because the document declares it as required.
     */
    public static final class Variables extends Operation.Variables {

        @NonNull
        public final Input<String> after;
        public final Input<Integer> first;
        @NonNull
        public final ItemSearchInput input;
        public final Input<Boolean> description;

        /**
         * A LinkedHashMap, so valueMap() lists keys in the order they were put: after, first,
         * input, description. It is transient, so it is left out of Java serialization.
         */
        public transient final Map<String, Object> valueMap = new LinkedHashMap<>();

        public Variables(@NonNull Input<String> after,
                  @NonNull Input<Integer> first,
                  @NonNull ItemSearchInput input,
                  @NonNull Input<Boolean> description) {
            this.after = after;
            this.first = first;
            this.input = input;
            this.description = description;
            // An absent after leaves the key out entirely. A defined after with a null value puts
            // "after" mapped to null, which the server sees as an explicit null rather than a
            // missing variable.
            if (after.defined) {
                valueMap.put("after", after.value);
            }
            if (first.defined) {
                valueMap.put("first", first.value);
            }
            // Put without a check, because the constructor argument is the value itself and not an
            // Input wrapper.
            valueMap.put("input", input);
            if (description.defined) {
                valueMap.put("description", description.value);
            }
        }

        /**
         * Returns a read-only view over valueMap, so callers cannot add or remove variables
         * through it.
         */
        @Override public Map<String, Object> valueMap() {
            return Collections.unmodifiableMap(valueMap);
        }

        @NonNull
        public InputFieldMarshaller marshaller() {
            // Writes the same variables, under the same defined checks and in the same order, as
            // the constructor puts into valueMap. A change to one of the two has to be made in the
            // other as well.
            return new InputFieldMarshaller() {
                @Override public void marshal(InputFieldWriter writer) throws IOException {
                    if (after.defined) {
                        writer.writeString("after", after.value);
                    }
                    if (first.defined) {
                        writer.writeInt("first", first.value);
                    }
                    // The nested search input is written through its own marshaller as an object
                    // value.
                    writer.writeObject("input", input.marshaller());
                    if (description.defined) {
                        writer.writeBoolean("description", description.value);
                    }
                }
            };
        }
    }

    /**
     * Every Input field starts absent, so any variable the caller never sets is left out of the
     * request. The input field has no default, and build() refuses to run while it is still null.
     */
    public static final class Builder {
        public ItemSearchInput input;

        public Input<String> after = Input.absent();

        public Input<Integer> first = Input.absent();

        public Input<Boolean> description = Input.absent();

        public Builder() {
        }

        public Builder setAfter(String after) {
            // Input.fromNullable marks the value as defined even when it is null. So
            // setAfter(null) sends after as null, while never calling setAfter leaves it out.
            this.after = Input.fromNullable(after);
            return this;
        }

        public SearchAssetsQuery build() {
            // Fails fast when setInput was never called, before the constructor checks its other
            // arguments.
            Utils.checkNotNull(input, "input == null");
            // description is passed as it stands on the public field, which is absent unless a
            // caller assigns it directly.
            return new SearchAssetsQuery(after, first, input, description);
        }

        public Builder setFirst(Integer first) {
            // Same rule as setAfter: setFirst(null) sends an explicit null in place of the
            // document default of 48, while not calling it keeps 48.
            this.first = Input.fromNullable(first);
            return this;
        }

        public Builder setInput(ItemSearchInput input) {
            this.input = input;
            return this;
        }
    }

    /**
     * Identity, matching wrapData, because the wrapped and raw data types are the same class.
     */
    public Data adaptData(Data data) {
        return data;
    }

    /**
     * The root of the response tree. It holds the one search field, which is null when the
     * response carries no search object.
     */
    public static class Data implements Operation.Data {
        @Nullable
        public final Search search;

        public static final ResponseField[] FIELDS = {
                ResponseField.forObject("search", "search",
                        new UnmodifiableMapBuilder<String, Object>(3)
                                .put("after",
                                        new UnmodifiableMapBuilder<String, Object>(2)
                                                .put("kind", "Variable")
                                                .put("variableName", "after")
                                                .build())
                                .put("first",
                                        new UnmodifiableMapBuilder<String, Object>(2)
                                                .put("kind", "Variable")
                                                .put("variableName", "first")
                                                .build())
                                .put("search",
                                        new UnmodifiableMapBuilder<String, Object>(2)
                                                .put("kind", "Variable")
                                                .put("variableName", "input")
                                                .build())
                                .build(), true, Collections.emptyList())
        };

        /**
         * These caches are filled lazily and are volatile so other threads see the stored values.
         * Two threads may both compute a value, but they get the same result because every field
         * they read is final.
         */
        public transient volatile String toStringCache;
        public transient volatile int hashCodeCache;
        /**
         * A separate flag is needed because 0 is a valid hash and cannot serve as a "not yet
         * computed" marker.
         */
        public transient volatile boolean hashCodeComputed;

        public Data(@Nullable Search search) {
            this.search = search;
        }

        @Nullable
        public Search getSearch() {
            return this.search;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            // Writes a null object for search when it is null, so the output mirrors an input that
            // had no search object.
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeObject(FIELDS[0], search != null ? search.marshaller() : null);
                }
            };
        }
        
        @Override
        public String toString() {
            // Built once from search's own toString and reused afterwards. This relies on search
            // never changing, which its final field ensures.
            if (toStringCache == null) {
                toStringCache = "Data{"
                        + "search=" + search
                        + "}";
            }
            return toStringCache;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Data) {
                Data that = (Data) o;
                // Two Data objects are equal when both have no search or when their searches are
                // equal.
                return ((this.search == null) ? (that.search == null) : this.search.equals(that.search));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Uses the same multiply-then-xor pattern as the nested classes. With a null search, h
            // is 1 × 1000003 = 1000003, then xor 0, which still gives 1000003.
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= ((search == null) ? 0 : search.hashCode());
                hashCodeCache = h;
                hashCodeComputed = true;
            }
            return hashCodeCache;
        }

        public static final class DataMapper implements ResponseFieldMapper<Data> {
            /**
             * One mapper instance is created per DataMapper and reused for every response it maps.
             */
            public final Search.SearchMapper searchMapper = new Search.SearchMapper();

            @Override
            public Data map(ResponseReader reader) {
                // The reader given to the callback is scoped to the search object, so searchMapper
                // reads search's own fields.
                final Search search = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<Search>() {
                    @Override
                    public Search read(ResponseReader reader) {
                        return searchMapper.map(reader);
                    }
                });
                return new Data(search);
            }
        }
    }


    /**
     * One page of search results: the total hit count, the edges for this page and the paging
     * data. Only __typename is required.
     */
    public static class Search {
        @NonNull
        public final String __typename;

        /**
         * Typed as Object because it is read through CustomType.LONG. Its Java type depends on the
         * scalar adapter in use.
         */
        @Nullable
        public final Object totalCount;

        @Nullable
        public final List<Edge> edges;

        @Nullable
        public final PageInfo pageInfo;

        /**
         * The code reads and writes these entries by their index, so the order here must stay in
         * step with SearchMapper.map and marshaller.
         */
        public static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forCustomType("totalCount", "totalCount", null, true, CustomType.LONG, Collections.emptyList()),
                ResponseField.forList("edges", "edges", null, true, Collections.emptyList()),
                ResponseField.forObject("pageInfo", "pageInfo", null, true, Collections.emptyList())
        };

        public transient volatile String toStringCache;
        public transient volatile int hashCodeCache;
        public transient volatile boolean hashCodeComputed;

        public Search(@NonNull String __typename, @Nullable Object totalCount, @Nullable List<Edge> edges, @Nullable PageInfo pageInfo) {
            // __typename must be present. A response object without it fails here with a
            // NullPointerException carrying this message.
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.totalCount = totalCount;
            this.edges = edges;
            this.pageInfo = pageInfo;
        }

        @Nullable
        public List<Edge> getEdges() {
            return this.edges;
        }

        @Nullable
        public PageInfo getPageInfo() {
            return this.pageInfo;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], __typename);
                    // The cast is needed because writeCustom takes a CustomTypeField, and
                    // FIELDS[1] was built by forCustomType as one.
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], totalCount);
                    writer.writeList(FIELDS[2], edges, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List value, ResponseWriter.ListItemWriter listItemWriter) {
                            // The raw List from the writer callback is treated as a list of Edge,
                            // and each edge writes itself as a nested object through its own
                            // marshaller.
                            for (Edge edge: (List<Edge>) value) {
                                listItemWriter.writeObject(edge.marshaller());
                            }
                        }
                    });
                    // A null pageInfo is written as a null object rather than being skipped.
                    writer.writeObject(FIELDS[3], pageInfo != null ? pageInfo.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            if (toStringCache == null) {
                toStringCache = "Search{"
                        + "__typename=" + __typename + ", "
                        + "totalCount=" + totalCount + ", "
                        + "edges=" + edges + ", "
                        + "pageInfo=" + pageInfo
                        + "}";
            }
            return toStringCache;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Search) {
                Search that = (Search) o;
                // Compares __typename first, then each nullable field with null treated as equal
                // only to null. List equality makes edge order matter.
                return this.__typename.equals(that.__typename)
                        && ((this.totalCount == null) ? (that.totalCount == null) : this.totalCount.equals(that.totalCount))
                        && ((this.edges == null) ? (that.edges == null) : this.edges.equals(that.edges))
                        && ((this.pageInfo == null) ? (that.pageInfo == null) : this.pageInfo.equals(that.pageInfo));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Each field adds one round of multiplying by 1000003 and xor-ing in that field's
            // hash, with 0 for a null field. This keeps the result consistent with equals over the
            // same four fields.
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                h ^= (totalCount == null) ? 0 : totalCount.hashCode();
                h *= 1000003;
                h ^= (edges == null) ? 0 : edges.hashCode();
                h *= 1000003;
                h ^= (pageInfo == null) ? 0 : pageInfo.hashCode();
                hashCodeCache = h;
                hashCodeComputed = true;
            }
            return hashCodeCache;
        }

        public static final class SearchMapper implements ResponseFieldMapper<Search> {
            /**
             * These child mappers are created once per SearchMapper and reused for every edge and
             * every page-info object it reads.
             */
            public final Edge.EdgeMapper edgeMapper = new Edge.EdgeMapper();
            public final PageInfo.PageInfoMapper pageInfoMapper = new PageInfo.PageInfoMapper();

            @Override
            public Search map(ResponseReader reader) {
                // Reads proceed in FIELDS order. The values go straight into the constructor,
                // which rejects a missing __typename.
                final String __typename = reader.readString(FIELDS[0]);
                final Object totalCount = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
                // readList calls this reader for each element of the edges array. Each element is
                // read as an object through edgeMapper.
                final List<Edge> edges = reader.readList(FIELDS[2], new ResponseReader.ListReader<Edge>() {
                    @Override
                    public Edge read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<Edge>() {
                            @Override
                            public Edge read(ResponseReader reader) {
                                return edgeMapper.map(reader);
                            }
                        });
                    }
                });
                // The reader passed in here covers only the pageInfo object.
                final PageInfo pageInfo = reader.readObject(FIELDS[3], new ResponseReader.ObjectReader<PageInfo>() {
                    @Override
                    public PageInfo read(ResponseReader reader) {
                        return pageInfoMapper.map(reader);
                    }
                });
                return new Search(__typename, totalCount, edges, pageInfo);
            }
        }
    }

    /**
     * Paging data for one page: the cursor at its last edge and whether more results follow. By
     * the usual connection convention, endCursor is what a caller passes back as after to fetch
     * the next page.
     */
    public static class PageInfo {
        @NonNull
        public final String __typename;

        @Nullable
        public final String endCursor;

        /**
         * Declared non-optional in FIELDS and held as a primitive, so a response must always
         * include it.
         */
        public final boolean hasNextPage;

        /**
         * The indexes are used by map and marshaller: 0 for __typename, 1 for endCursor and 2 for
         * hasNextPage.
         */
        public static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forString("endCursor", "endCursor", null, true, Collections.emptyList()),
                ResponseField.forBoolean("hasNextPage", "hasNextPage", null, false, Collections.emptyList())
        };

        public transient volatile String toStringCache;
        public transient volatile int hashCodeCache;
        public transient volatile boolean hashCodeComputed;

        public PageInfo(@NonNull String __typename, @Nullable String endCursor, boolean hasNextPage) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.endCursor = endCursor;
            this.hasNextPage = hasNextPage;
        }

        @Nullable
        public String getEndCursor() {
            return this.endCursor;
        }

        public boolean getHasNextPage() {
            return this.hasNextPage;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], __typename);
                    writer.writeString(FIELDS[1], endCursor);
                    // Written with the same FIELDS entries, in the same order, as PageInfoMapper
                    // reads them.
                    writer.writeBoolean(FIELDS[2], hasNextPage);
                }
            };
        }

        public String toString() {
            if (toStringCache == null) {
                toStringCache = "PageInfo{"
                        + "__typename=" + __typename + ", "
                        + "endCursor=" + endCursor + ", "
                        + "hasNextPage=" + hasNextPage
                        + "}";
            }
            return toStringCache;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof PageInfo) {
                PageInfo that = (PageInfo) o;
                // The boolean is compared directly, and endCursor follows the same
                // null-equals-null rule as the other nullable fields.
                return this.__typename.equals(that.__typename)
                        && ((this.endCursor == null) ? (that.endCursor == null) : this.endCursor.equals(that.endCursor))
                        && this.hasNextPage == that.hasNextPage;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Same hashing pattern as the other classes. The boolean adds Boolean.hashCode, which
            // is 1231 for true and 1237 for false.
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                h ^= (endCursor == null) ? 0 : endCursor.hashCode();
                h *= 1000003;
                h ^= Boolean.valueOf(hasNextPage).hashCode();
                hashCodeCache = h;
                hashCodeComputed = true;
            }
            return hashCodeCache;
        }

        public static final class PageInfoMapper implements ResponseFieldMapper<PageInfo> {
            @Override
            public PageInfo map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                final String endCursor = reader.readString(FIELDS[1]);
                // readBoolean returns a boxed value that is unboxed here. A null hasNextPage would
                // throw while unboxing.
                final boolean hasNextPage = reader.readBoolean(FIELDS[2]);
                return new PageInfo(__typename, endCursor, hasNextPage);
            }
        }
    }

    /**
     * One search hit as it appears in the edges list. It only wraps the node that holds the asset.
     */
    public static class Edge {
        @NonNull
        public final String __typename;

        @Nullable
        public final Node node;

        /**
         * Index 0 is __typename and index 1 is node. EdgeMapper and marshaller use the same
         * indexes.
         */
        public static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forObject("node", "node", null, true, Collections.emptyList())
        };

        public transient volatile String toStringCache;
        public transient volatile int hashCodeCache;
        public transient volatile boolean hashCodeComputed;

        public Edge(@NonNull String __typename, @Nullable Node node) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.node = node;
        }

        @Nullable
        public Node getNode() {
            return this.node;
        }

        public ResponseFieldMarshaller marshaller() {

            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], __typename);
                    // A null node is written as a null object, so an edge with no node round-trips
                    // unchanged.
                    writer.writeObject(FIELDS[1], node != null ? node.marshaller() : null);
                }
            };
        }

        public String toString() {
            if (toStringCache == null) {
                toStringCache = "Edge{"
                        + "__typename=" + __typename + ", "
                        + "node=" + node
                        + "}";
            }
            return toStringCache;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Edge) {
                Edge that = (Edge) o;
                // Equal when the type names match and both nodes are null or equal.
                return this.__typename.equals(that.__typename)
                        && ((this.node == null) ? (that.node == null) : this.node.equals(that.node));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Same hashing pattern as the other classes, with 0 for a missing node.
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                h ^= (node == null) ? 0 : node.hashCode();
                hashCodeCache = h;
                hashCodeComputed = true;
            }
            return hashCodeCache;
        }

        public static final class EdgeMapper implements ResponseFieldMapper<Edge> {
            /**
             * Reused across every edge that this mapper reads.
             */
            public final Node.NodeMapper nodeMapper = new Node.NodeMapper();

            @Override
            public Edge map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                // The reader passed in here covers only the node object, which nodeMapper then
                // reads.
                final Node node = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<Node>() {
                    @Override
                    public Node read(ResponseReader reader) {
                        return nodeMapper.map(reader);
                    }
                });
                return new Edge(__typename, node);
            }
        }
    }

    /**
     * The node inside an edge. It carries the asset whose fields come from the assetModel
     * fragment.
     */
    public static class Node {
        @NonNull
        public final String __typename;

        @Nullable
        public final Asset asset;

        /**
         * Index 0 is __typename and index 1 is asset. NodeMapper and marshaller rely on this
         * order.
         */
        public static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forObject("asset", "asset", null, true, Collections.emptyList())
        };

        public transient volatile String toStringCache;
        public transient volatile int hashCodeCache;
        public transient volatile boolean hashCodeComputed;

        public Node(@NonNull String __typename, @Nullable Asset asset) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.asset = asset;
        }

        @Nullable
        public Asset getAsset() {
            return this.asset;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], __typename);
                    // A null asset is written as a null object rather than being skipped.
                    writer.writeObject(FIELDS[1], asset != null ? asset.marshaller() : null);
                }
            };
        }

        public String toString() {
            if (toStringCache == null) {
                toStringCache = "Node{"
                        + "__typename=" + __typename + ", "
                        + "asset=" + asset
                        + "}";
            }
            return toStringCache;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Node) {
                Node that = (Node) o;
                // Equal when the type names match and both assets are null or equal.
                return this.__typename.equals(that.__typename)
                        && ((this.asset == null) ? (that.asset == null) : this.asset.equals(that.asset));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Same hashing pattern as the other classes, with 0 for a missing asset.
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                h ^= (asset == null) ? 0 : asset.hashCode();
                hashCodeCache = h;
                hashCodeComputed = true;
            }
            return hashCodeCache;
        }

        public static final class NodeMapper implements ResponseFieldMapper<Node> {
            public final Asset.AssetMapper assetMapper = new Asset.AssetMapper();

            @Override
            public Node map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                // The asset object is read through assetMapper, which reads __typename and then
                // the fragment from that same object.
                final Asset asset = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<Asset>() {
                    @Override
                    public Asset read(ResponseReader reader) {
                        return assetMapper.map(reader);
                    }
                });
                return new Node(__typename, asset);
            }
        }
    }



    /**
     * The asset object itself. It holds only __typename and the parsed assetModel fragment, and
     * every other asset field is reached through fragments.
     */
    public static class Asset {
        @NonNull
        public final String __typename;

        @NonNull
        public final Fragments fragments;

        /**
         * marshaller and AssetMapper use only index 0 to read and write __typename.
         */
        public static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
        };

        public transient volatile String toStringCache;
        public transient volatile int hashCodeCache;
        public transient volatile boolean hashCodeComputed;

        public Asset(@NonNull String __typename, @NonNull Fragments fragments) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            // Both parts are required, so a missing assetModel fails at construction rather than
            // on later use.
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        @NonNull
        public Fragments getFragments() {
            return this.fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], __typename);
                    // The fragment writes its fields into this same writer, so they land beside
                    // __typename in one flat object rather than under a nested key.
                    fragments.marshaller().marshal(writer);
                }
            };
        }

        public String toString() {
            if (toStringCache == null) {
                toStringCache = "Asset{"
                        + "__typename=" + __typename + ", "
                        + "fragments=" + fragments
                        + "}";
            }
            return toStringCache;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Asset) {
                Asset that = (Asset) o;
                // Compares the type name and the whole parsed fragment. Two assets are equal only
                // if every assetModel field matches.
                return this.__typename.equals(that.__typename)
                        && this.fragments.equals(that.fragments);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Same hashing pattern as the other classes. fragments is never null, so it needs no
            // null check.
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                h ^= fragments.hashCode();
                hashCodeCache = h;
                hashCodeComputed = true;
            }
            return hashCodeCache;
        }

        public static final class AssetMapper implements ResponseFieldMapper<Asset> {
            /**
             * Created once per AssetMapper and reused for every asset that mapper reads.
             */
            public final Fragments.FragmentsMapper fragmentsMapper = new Fragments.FragmentsMapper();

            @Override
            public Asset map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                // Reads from the same reader as __typename, not from a nested one, because the
                // fragment's fields are part of the asset object itself.
                final Fragments fragments = fragmentsMapper.map(reader);
                return new Asset(__typename, fragments);
            }
        }

        /**
         * Holds the fragments spread into the asset selection. Here that is only assetModel,
         * parsed from the same JSON object as the asset.
         */
        public static class Fragments {

            @NonNull
            public final AssetModel assetModel;

            /**
             * The same lazy caches as the outer classes. They are safe to reuse because assetModel
             * is final.
             */
            public transient volatile int hashCodeCache;
            public transient volatile String toStringCache;
            public transient volatile boolean hashCodeComputed;

            public Fragments(@NonNull AssetModel assetModel) {
                this.assetModel = Utils.checkNotNull(assetModel, "assetModel == null");
            }

            @NonNull
            public AssetModel getAssetModel() {
                return this.assetModel;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    public void marshal(ResponseWriter writer) {
                        // writeFragment hands the writer to AssetModel's own marshaller, which
                        // writes the fragment's fields at the current level.
                        writer.writeFragment(assetModel.marshaller());
                    }
                };
            }

            @Override
            public String toString() {
                if (toStringCache == null) {
                    toStringCache = "Fragments{"
                            + "assetModel=" + assetModel
                            + "}";
                }
                return toStringCache;
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof Fragments) {
                    Fragments that = (Fragments) o;
                    // Equality depends entirely on AssetModel.equals.
                    return this.assetModel.equals(that.assetModel);
                }
                return false;
            }

            @Override
            public int hashCode() {
                // With one field, the result is 1000003 xor assetModel.hashCode().
                if (!hashCodeComputed) {
                    int h = 1;
                    h *= 1000003;
                    h ^= assetModel.hashCode();
                    hashCodeCache = h;
                    hashCodeComputed = true;
                }
                return hashCodeCache;
            }

            public static final class FragmentsMapper implements ResponseFieldMapper<Fragments> {
                /**
                 * A fragment entry keyed on __typename with an empty condition list, so no type
                 * condition is attached to it.
                 */
                public static final ResponseField[] FIELDS = {
                        ResponseField.forFragment("__typename", "__typename", Collections.emptyList())
                };

                public final AssetModel.AssetModelMapper assetModelMapper = new AssetModel.AssetModelMapper();

                @Override
                public Fragments map(ResponseReader reader) {
                    // readFragment passes the asset's own reader to the callback, so
                    // AssetModelMapper reads the fragment fields directly from the asset object.
                    final AssetModel assetModel = reader.readFragment(FIELDS[0], new ResponseReader.ObjectReader<AssetModel>() {
                        @Override
                        public AssetModel read(ResponseReader reader) {
                            return assetModelMapper.map(reader);
                        }
                    });
                    // The constructor rejects a null assetModel, so a fragment that yields no
                    // value fails here.
                    return new Fragments(assetModel);
                }
            }
        }
    }
}
