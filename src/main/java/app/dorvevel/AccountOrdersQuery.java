/*
 * Defines the GraphQL query that fetches one page of an account's orders. Query variables flow
 * from the Builder into Variables, which the request body composer serializes next to the query
 * text. A response is parsed by handing Data.DataMapper to the response parser, and the mappers
 * then descend Data → AccountOrders → Edge → Node → Fragments, and PageInfo, building immutable
 * value objects. Each response class also has a marshaller that writes its fields back out in the
 * same order they were read. Those classes cache their hash code and string form in transient
 * volatile fields the first time either is asked for.
 */
package app.dorvevel;

import app.account.OrderDetailModel;
import app.asset.type.AccountRef;
import app.asset.type.CustomType;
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
import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class AccountOrdersQuery implements Query<AccountOrdersQuery.Data, AccountOrdersQuery.Data, AccountOrdersQuery.Variables> {
    /**
     * Operation identifier handed back by operationId(); the request body composer can send it in
     * place of, or along with, the query text.
     */
    public static final String OPERATION_ID = "74496bbb5d89fb2b6fcf6d5a58d99f4ce97137424e695b90e50577a0afff79c2";
    /**
     * Whole query text plus every fragment it spreads, minified once at class load; the field
     * selections here must match the ResponseField arrays below, or the readers will look up keys
     * the server never sent.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("query accountOrders($id: IdentityInput!, $after: String, $first: Int, $orderType: Int) {\n  accountOrders(after: $after, first: $first, identity: $id, orderType: $orderType) {\n    __typename\n    totalCount\n    edges {\n      __typename\n      node {\n        __typename\n        ...orderDetailModel\n      }\n    }\n    pageInfo {\n      __typename\n      hasNextPage\n      endCursor\n    }\n  }\n}\nfragment orderDetailModel on OrderType {\n  __typename\n  id\n  chain\n  chainId\n  closingDate\n  listingTime\n  quantity\n  price\n  priceUSD\n  side\n  saleKind\n  englishAuctionReservePrice\n  asset {\n    __typename\n    ...shortAssetModel\n  }\n  makerAccount {\n    __typename\n    ...accountModel\n  }\n  takerAccount {\n    __typename\n    ...accountModel\n  }\n  paymentTokenContract {\n    __typename\n    ...coinModel\n  }\n}\nfragment shortAssetModel on AssetType {\n  __typename\n  contractAddress\n  tokenId\n  chain\n  chainId\n  name\n  imagePreviewUrl\n  supply\n}\nfragment accountModel on AccountType {\n  __typename\n  identity {\n    __typename\n    address\n    blockChain {\n      __typename\n      chain\n      chainId\n    }\n  }\n  user {\n    __typename\n    ...userModel\n  }\n  info {\n    __typename\n    userName\n    profileImageUrl\n  }\n}\nfragment userModel on UserType {\n  __typename\n  address\n  userName\n  profileImageUrl\n}\nfragment coinModel on CoinInfoType {\n  __typename\n  id\n  name\n  address\n  icon\n  symbol\n  chain\n  chainId\n  decimal\n  accuracy\n  usdPrice\n}");
    /**
     * Single shared name object returned by name(), so each instance reports the same operation
     * name without allocating a new one.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "accountOrders";
        }
    };
    /**
     * Immutable after construction; composing the request body and parsing a response both read it
     * through variables().
     */
    public final AccountOrdersQuery.Variables variables;

    /**
     * Takes Input wrappers rather than raw values so that an optional argument can be told apart
     * as absent (left out of the request) or defined (sent, possibly as null); newBuilder() fills
     * the absent defaults for you.
     */
    public AccountOrdersQuery(
            @NotNull AccountRef id, @NotNull Input<String> after, @NotNull Input<Integer> first, @NotNull Input<Integer> orderType
    ) {
        // Each argument, the Input wrappers included, must be non-null; an optional value is left
        // out by passing Input.absent(), never null.
        Utils.checkNotNull(id, "id == null");
        Utils.checkNotNull(after, "after == null");
        Utils.checkNotNull(first, "first == null");
        Utils.checkNotNull(orderType, "orderType == null");
        // Variables reads the defined flag of each Input when it is built, so the set of variables
        // sent is fixed for the life of this query object.
        this.variables = new AccountOrdersQuery.Variables(id, after, first, orderType);
    }

    /**
     * Starts a Builder whose optional fields default to absent, so only id has to be set before
     * build().
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public String operationId() {
        return OPERATION_ID;
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public AccountOrdersQuery.Variables variables() {
        return variables;
    }

    /**
     * Data serves as both the raw and the wrapped result type of this operation, so no conversion
     * is needed and the same object comes back.
     */
    @Override
    public AccountOrdersQuery.Data wrapData(AccountOrdersQuery.Data data) {
        return data;
    }

    /**
     * A new mapper is returned on each call; it holds nested mappers of its own, so parsing walks
     * the whole tree from this one root.
     */
    @Override
    public ResponseFieldMapper<AccountOrdersQuery.Data> responseFieldMapper() {
        return new Data.DataMapper();
    }

    /**
     * Composes the body with persisted-query mode off and the full query document included, using
     * the default scalar adapters.
     */
    @Override
    public ByteString composeRequestBody() {
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
    }

    /**
     * Lets the caller choose whether to use persisted-query mode and whether to send the query
     * text, for example sending only the operation id once the server already knows it.
     */
    @Override
    public ByteString composeRequestBody(
            boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters
    ) {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
    }

    /**
     * Delegates to the two-argument form with the default scalar adapters, which decide how
     * totalCount's custom LONG scalar is decoded.
     */
    @Override
    public Response<AccountOrdersQuery.Data> parse(BufferedSource source) throws IOException {
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public Response<AccountOrdersQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public Response<AccountOrdersQuery.Data> parse(ByteString byteString) throws IOException {
        return parse(byteString, ScalarTypeAdapters.DEFAULT);
    }

    /**
     * The parser reads from a BufferedSource, so the bytes are first copied into an okio Buffer,
     * which is one, and the source-based overload then does the parsing.
     */
    @Override
    public Response<AccountOrdersQuery.Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        Buffer buffer = new Buffer();
        buffer.write(byteString);
        return parse(buffer, scalarTypeAdapters);
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    /**
     * Mutable, chainable holder for the query's arguments; build() turns it into an immutable
     * query.
     */
    public static final class Builder {
        /**
         * Required, with no default; build() fails with a null-pointer check if it was never set.
         */
        public AccountRef id;

        /**
         * Starts absent, so unless after(...) is called the argument is left out of both the
         * variable map and the serialized variables.
         */
        public Input<String> after = Input.absent();

        public Input<Integer> first = Input.absent();

        public Input<Integer> orderType = Input.absent();

        public Builder id(@NotNull AccountRef id) {
            this.id = id;
            return this;
        }

        /**
         * Input.fromNullable marks the value as defined even when it is null, so after(null) sends
         * an explicit null, while never calling this method leaves the argument out altogether.
         */
        public Builder after(@Nullable String after) {
            this.after = Input.fromNullable(after);
            return this;
        }

        public Builder first(@Nullable Integer first) {
            this.first = Input.fromNullable(first);
            return this;
        }

        public Builder orderType(@Nullable Integer orderType) {
            this.orderType = Input.fromNullable(orderType);
            return this;
        }

        /**
         * Only id is checked here; the three Input fields cannot be null because they start as
         * Input.absent() and the setters always replace them with a non-null Input.
         */
        public AccountOrdersQuery build() {
            Utils.checkNotNull(id, "id == null");
            return new AccountOrdersQuery(id, after, first, orderType);
        }
    }

    /**
     * Holds the query arguments in two forms: the typed fields for the marshaller, and a
     * name-to-value map for callers that read variables generically.
     */
    public static final class Variables extends Operation.Variables {
        public final AccountRef id;

        public final Input<String> after;

        public final Input<Integer> first;

        public final Input<Integer> orderType;

        /**
         * Insertion-ordered and transient; it is filled once in the constructor and exposed only
         * through an unmodifiable view.
         */
        public final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        public Variables(
                AccountRef id, Input<String> after, Input<Integer> first, Input<Integer> orderType
        ) {
            this.id = id;
            this.after = after;
            this.first = first;
            this.orderType = orderType;
            // id is always present because it is required; the optional arguments are added below
            // only when their Input is defined.
            this.valueMap.put("id", id);
            // With after left absent and first defined as 20, the map ends up as id then first,
            // with no after key at all; a defined null would add the key with a null value.
            if (after.defined) {
                this.valueMap.put("after", after.value);
            }
            if (first.defined) {
                this.valueMap.put("first", first.value);
            }
            if (orderType.defined) {
                this.valueMap.put("orderType", orderType.value);
            }
        }

        @Override
        public Map<String, Object> valueMap() {
            return Collections.unmodifiableMap(valueMap);
        }

        /**
         * Writes the same arguments under the same keys as valueMap, skipping undefined optional
         * ones, so the serialized variables and the map stay consistent.
         */
        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // The identity argument is written as a nested object by AccountRef's own
                    // marshaller, not as a scalar.
                    writer.writeObject("id", id.marshaller());
                    if (after.defined) {
                        writer.writeString("after", after.value);
                    }
                    if (first.defined) {
                        writer.writeInt("first", first.value);
                    }
                    if (orderType.defined) {
                        writer.writeInt("orderType", orderType.value);
                    }
                }
            };
        }
    }

    /**
     * Root of the parsed response; it holds the single accountOrders field, which is null when the
     * server returns null for it.
     */
    public static class Data implements Operation.Data {
        /**
         * The field's arguments are given as variable references, not literal values, so the cache
         * key carries the current after, first, orderType and id values; note that the server
         * argument identity is bound to the variable named id.
         */
        public static final ResponseField[] FIELDS = {
                ResponseField.forObject("accountOrders", "accountOrders", new UnmodifiableMapBuilder<String, Object>(4).put("after", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "after").build()).put("first", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "first").build()).put("identity", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "id").build()).put("orderType", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "orderType").build()).build(), true, Collections.<ResponseField.Condition>emptyList())
        };

        /**
         * Nullable, since FIELDS[0] is declared optional; callers must check it before reading
         * edges or pageInfo.
         */
        public final AccountOrdersQuery.AccountOrders accountOrders;

        /**
         * Cached result of toString(), built lazily once; this is sound because every field it
         * prints is final.
         */
        public transient volatile String $toString;

        public transient volatile int $hashCode;

        /**
         * Set only after $hashCode is stored; both fields are volatile, so a thread that sees this
         * flag also sees the stored hash.
         */
        public transient volatile boolean $hashCodeMemoized;

        public Data(@Nullable AccountOrdersQuery.AccountOrders accountOrders) {
            this.accountOrders = accountOrders;
        }

        public @Nullable
        AccountOrdersQuery.AccountOrders getAccountOrders() {
            return this.accountOrders;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // A null accountOrders is written as a null object instead of calling its
                    // marshaller.
                    writer.writeObject(FIELDS[0], accountOrders != null ? accountOrders.marshaller() : null);
                }
            };
        }

        /**
         * Two Data objects are equal when both have a null accountOrders, or when their
         * accountOrders are equal.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof AccountOrdersQuery.Data) {
                AccountOrdersQuery.Data that = (AccountOrdersQuery.Data) o;
                return ((this.accountOrders == null)
                        ? (that.accountOrders == null)
                        : this.accountOrders.equals(that.accountOrders));
            }
            return false;
        }

        /**
         * Computed on first call and then served from the cache; with a null accountOrders the
         * result is 1 × 1000003 XOR 0 = 1000003.
         */
        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h$ = 1;
                h$ *= 1000003;
                h$ ^= (accountOrders == null) ? 0 : accountOrders.hashCode();
                $hashCode = h$;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Nested objects are rendered through their own toString, so one call formats the whole
         * response tree and caches it at every level it touches.
         */
        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "Data{"
                        + "accountOrders=" + accountOrders
                        + "}";
            }
            return $toString;
        }

        /**
         * Keeps one AccountOrdersMapper as a field so each map call reuses it for the nested
         * object.
         */
        public static final class DataMapper implements ResponseFieldMapper<AccountOrdersQuery.Data> {
            public final AccountOrdersQuery.AccountOrders.AccountOrdersMapper accountOrdersFieldMapper = new AccountOrdersQuery.AccountOrders.AccountOrdersMapper();

            @Override
            public AccountOrdersQuery.Data map(ResponseReader reader) {
                // The anonymous reader is called only when the field holds an object, so a null
                // field yields a null accountOrders without touching the nested mapper.
                final AccountOrdersQuery.AccountOrders accountOrders = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<AccountOrdersQuery.AccountOrders>() {
                    @Override
                    public AccountOrdersQuery.AccountOrders read(ResponseReader reader) {
                        return accountOrdersFieldMapper.map(reader);
                    }
                });
                return new AccountOrdersQuery.Data(accountOrders);
            }
        }
    }

    /**
     * One page of orders: the type name, an optional total count, the list of edges and the paging
     * info.
     */
    public static class AccountOrders {
        /**
         * The order here sets index positions that the mapper and marshaller rely on: 0
         * __typename, 1 totalCount, 2 edges, 3 pageInfo.
         */
        public static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("totalCount", "totalCount", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList()), ResponseField.forList("edges", "edges", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forObject("pageInfo", "pageInfo", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        public final String __typename;

        /**
         * Typed as Object because totalCount is a custom LONG scalar; its runtime type is whatever
         * the scalar adapters used for parsing produce.
         */
        public final Object totalCount;

        public final List<AccountOrdersQuery.Edge> edges;

        public final AccountOrdersQuery.PageInfo pageInfo;

        public transient volatile String $toString;

        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

        public AccountOrders(
                @NotNull String __typename, @Nullable Object totalCount, @Nullable List<AccountOrdersQuery.Edge> edges, @Nullable AccountOrdersQuery.PageInfo pageInfo
        ) {
            // __typename is the only required field here; the constructor throws on null, while
            // the other three may be null.
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.totalCount = totalCount;
            this.edges = edges;
            this.pageInfo = pageInfo;
        }

        public @Nullable
        List<AccountOrdersQuery.Edge> getEdges() {
            return this.edges;
        }

        public @Nullable
        AccountOrdersQuery.PageInfo getPageInfo() {
            return this.pageInfo;
        }

        /**
         * Writes the fields in the same order the mapper reads them; totalCount goes back through
         * the custom-scalar writer so the same adapters handle it.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], __typename);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], totalCount);
                    // Each edge in the list is written as an object through its own marshaller.
                    writer.writeList(FIELDS[2], edges, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            for (AccountOrdersQuery.Edge edge : (List<AccountOrdersQuery.Edge>)items) {
                                listItemWriter.writeObject(edge.marshaller());
                            }
                        }
                    });
                    // A null pageInfo is written as a null object, the same way Data writes a null
                    // accountOrders.
                    writer.writeObject(FIELDS[3], pageInfo != null ? pageInfo.marshaller() : null);
                }
            };
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof AccountOrdersQuery.AccountOrders) {
                AccountOrdersQuery.AccountOrders that = (AccountOrdersQuery.AccountOrders) o;
                // __typename is compared directly because the constructor guarantees it is
                // non-null; the other fields take the null-aware branch.
                return this.__typename.equals(that.__typename)
                        && ((this.totalCount == null)
                        ? (that.totalCount == null)
                        : this.totalCount.equals(that.totalCount))
                        && ((this.edges == null)
                        ? (that.edges == null)
                        : this.edges.equals(that.edges))
                        && ((this.pageInfo == null)
                        ? (that.pageInfo == null)
                        : this.pageInfo.equals(that.pageInfo));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Each field is folded in by multiplying the running value by 1000003 and XOR-ing the
            // field's hash, with 0 for a null field, so the field order affects the result.
            if (!$hashCodeMemoized) {
                int h$ = 1;
                h$ *= 1000003;
                h$ ^= this.__typename.hashCode();
                h$ *= 1000003;
                h$ ^= (totalCount == null) ? 0 : totalCount.hashCode();
                h$ *= 1000003;
                h$ ^= (edges == null) ? 0 : edges.hashCode();
                h$ *= 1000003;
                h$ ^= (pageInfo == null) ? 0 : pageInfo.hashCode();
                $hashCode = h$;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "AccountOrders{"
                        + "__typename=" + __typename + ", "
                        + "totalCount=" + totalCount + ", "
                        + "edges=" + edges + ", "
                        + "pageInfo=" + pageInfo
                        + "}";
            }
            return $toString;
        }

        /**
         * Builds AccountOrders by reading the four fields in FIELDS order and delegating the
         * nested objects to mappers it holds as fields.
         */
        public static final class AccountOrdersMapper implements ResponseFieldMapper<AccountOrdersQuery.AccountOrders> {
            public final AccountOrdersQuery.Edge.EdgeMapper edgeFieldMapper = new AccountOrdersQuery.Edge.EdgeMapper();

            public final AccountOrdersQuery.PageInfo.PageInfoMapper pageInfoFieldMapper = new AccountOrdersQuery.PageInfo.PageInfoMapper();

            @Override
            public AccountOrdersQuery.AccountOrders map(ResponseReader reader) {
                // Non-nullable field; a missing type name makes the constructor call below throw.
                final String __typename = reader.readString(FIELDS[0]);
                final Object totalCount = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
                // The outer reader handles one list element and the inner one opens it as an
                // object for EdgeMapper; a null list field gives a null edges list.
                final List<AccountOrdersQuery.Edge> edges = reader.readList(FIELDS[2], new ResponseReader.ListReader<AccountOrdersQuery.Edge>() {
                    @Override
                    public AccountOrdersQuery.Edge read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<AccountOrdersQuery.Edge>() {
                            @Override
                            public AccountOrdersQuery.Edge read(ResponseReader reader) {
                                return edgeFieldMapper.map(reader);
                            }
                        });
                    }
                });
                // Uses the same reuse pattern as the edges, with one PageInfoMapper serving every
                // read.
                final AccountOrdersQuery.PageInfo pageInfo = reader.readObject(FIELDS[3], new ResponseReader.ObjectReader<AccountOrdersQuery.PageInfo>() {
                    @Override
                    public AccountOrdersQuery.PageInfo read(ResponseReader reader) {
                        return pageInfoFieldMapper.map(reader);
                    }
                });
                return new AccountOrdersQuery.AccountOrders(__typename, totalCount, edges, pageInfo);
            }
        }
    }

    /**
     * Wrapper around one order in the page; node may be null.
     */
    public static class Edge {
        /**
         * Index 0 is __typename and index 1 is node, matching what EdgeMapper and the marshaller
         * read and write.
         */
        public static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forObject("node", "node", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        public final String __typename;

        public final AccountOrdersQuery.Node node;

        public transient volatile String $toString;

        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

        /**
         * Rejects a null type name; node is optional and is kept as given.
         */
        public Edge(@NotNull String __typename, @Nullable AccountOrdersQuery.Node node) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.node = node;
        }

        public @Nullable
        AccountOrdersQuery.Node getNode() {
            return this.node;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], __typename);
                    // A null node is written as a null object rather than calling its marshaller.
                    writer.writeObject(FIELDS[1], node != null ? node.marshaller() : null);
                }
            };
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof AccountOrdersQuery.Edge) {
                AccountOrdersQuery.Edge that = (AccountOrdersQuery.Edge) o;
                return this.__typename.equals(that.__typename)
                        && ((this.node == null)
                        ? (that.node == null)
                        : this.node.equals(that.node));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h$ = 1;
                h$ *= 1000003;
                h$ ^= this.__typename.hashCode();
                h$ *= 1000003;
                h$ ^= (node == null) ? 0 : node.hashCode();
                $hashCode = h$;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "Edge{"
                        + "__typename=" + __typename + ", "
                        + "node=" + node
                        + "}";
            }
            return $toString;
        }

        /**
         * Reads the type name, then hands the node object to a NodeMapper it keeps for reuse.
         */
        public static final class EdgeMapper implements ResponseFieldMapper<AccountOrdersQuery.Edge> {
            public final AccountOrdersQuery.Node.NodeMapper nodeFieldMapper = new AccountOrdersQuery.Node.NodeMapper();

            @Override
            public AccountOrdersQuery.Edge map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                final AccountOrdersQuery.Node node = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<AccountOrdersQuery.Node>() {
                    @Override
                    public AccountOrdersQuery.Node read(ResponseReader reader) {
                        return nodeFieldMapper.map(reader);
                    }
                });
                return new AccountOrdersQuery.Edge(__typename, node);
            }
        }
    }

    /**
     * One order node, whose order data comes in through the orderDetailModel fragment held in
     * fragments.
     */
    public static class Node {
        public static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
        };

        public final String __typename;

        /**
         * Never null; the constructor checks it, so getFragments() callers do not have to.
         */
        public final AccountOrdersQuery.Node.Fragments fragments;

        public transient volatile String $toString;

        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

        public Node(
                @NotNull String __typename, @NotNull AccountOrdersQuery.Node.Fragments fragments
        ) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public @NotNull
        AccountOrdersQuery.Node.Fragments getFragments() {
            return this.fragments;
        }

        /**
         * Writes __typename and then has the fragment write its own fields into the same writer,
         * flattening them into the node object as they appeared in the response.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], __typename);
                    // The fragment's marshaller is used right away on this writer instead of being
                    // nested under a field name.
                    fragments.marshaller().marshal(writer);
                }
            };
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof AccountOrdersQuery.Node) {
                AccountOrdersQuery.Node that = (AccountOrdersQuery.Node) o;
                return this.__typename.equals(that.__typename)
                        && this.fragments.equals(that.fragments);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h$ = 1;
                h$ *= 1000003;
                h$ ^= this.__typename.hashCode();
                h$ *= 1000003;
                h$ ^= fragments.hashCode();
                $hashCode = h$;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "Node{"
                        + "__typename=" + __typename + ", "
                        + "fragments=" + fragments
                        + "}";
            }
            return $toString;
        }

        /**
         * Reads __typename through FIELDS[0] and then builds Fragments from the same reader.
         */
        public static final class NodeMapper implements ResponseFieldMapper<AccountOrdersQuery.Node> {
            public final AccountOrdersQuery.Node.Fragments.FragmentsMapper fragmentsFieldMapper = new AccountOrdersQuery.Node.Fragments.FragmentsMapper();

            @Override
            public AccountOrdersQuery.Node map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                // The same reader is passed on, so the fragment's fields come from this node's
                // object and not from a nested one.
                final AccountOrdersQuery.Node.Fragments fragments = fragmentsFieldMapper.map(reader);
                return new AccountOrdersQuery.Node(__typename, fragments);
            }
        }

        /**
         * Holds the parsed orderDetailModel fragment that makes up the body of each order node.
         */
        public static class Fragments {
            public final OrderDetailModel orderDetailModel;

            public transient volatile String $toString;

            public transient volatile int $hashCode;

            public transient volatile boolean $hashCodeMemoized;

            /**
             * The fragment is required; a null model throws here, so every Node carries one.
             */
            public Fragments(@NotNull OrderDetailModel orderDetailModel) {
                this.orderDetailModel = Utils.checkNotNull(orderDetailModel, "orderDetailModel == null");
            }

            /**
             * Returns the orderDetailModel fragment; the method name does not match the field
             * name, so search for it by this name.
             */
            public OrderDetailModel getOrderFragment() {
                return this.orderDetailModel;
            }

            /**
             * Writes the fragment's fields with writeFragment, so they merge into the enclosing
             * node instead of forming a child object.
             */
            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        writer.writeFragment(orderDetailModel.marshaller());
                    }
                };
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof AccountOrdersQuery.Node.Fragments) {
                    AccountOrdersQuery.Node.Fragments that = (AccountOrdersQuery.Node.Fragments) o;
                    return this.orderDetailModel.equals(that.orderDetailModel);
                }
                return false;
            }

            @Override
            public int hashCode() {
                if (!$hashCodeMemoized) {
                    int h$ = 1;
                    h$ *= 1000003;
                    h$ ^= orderDetailModel.hashCode();
                    $hashCode = h$;
                    $hashCodeMemoized = true;
                }
                return $hashCode;
            }

            @Override
            public String toString() {
                if ($toString == null) {
                    $toString = "Fragments{"
                            + "orderDetailModel=" + orderDetailModel
                            + "}";
                }
                return $toString;
            }

            public static final class FragmentsMapper implements ResponseFieldMapper<AccountOrdersQuery.Node.Fragments> {
                /**
                 * A fragment field under the __typename key with no conditions attached, used as
                 * the entry point for reading the spread fragment.
                 */
                public static final ResponseField[] FIELDS = {
                        ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
                };

                /**
                 * Reused for each node; it turns the fragment's fields into an OrderDetailModel.
                 */
                public final OrderDetailModel.OrderDetailModelMapper orderDetailModelFieldMapper = new OrderDetailModel.OrderDetailModelMapper();

                @Override
                public AccountOrdersQuery.Node.Fragments map(ResponseReader reader) {
                    // The nested reader runs against the current node's fields, and its result
                    // must be non-null because the Fragments constructor rejects null.
                    final OrderDetailModel orderDetailModel = reader.readFragment(FIELDS[0], new ResponseReader.ObjectReader<OrderDetailModel>() {
                        @Override
                        public OrderDetailModel read(ResponseReader reader) {
                            return orderDetailModelFieldMapper.map(reader);
                        }
                    });
                    return new AccountOrdersQuery.Node.Fragments(orderDetailModel);
                }
            }
        }
    }

    /**
     * Paging state for the page: whether more orders follow and the cursor to pass as after to
     * fetch them.
     */
    public static class PageInfo {
        /**
         * hasNextPage is declared non-nullable and endCursor nullable, which is why one is a
         * primitive boolean and the other a String.
         */
        public static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forBoolean("hasNextPage", "hasNextPage", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("endCursor", "endCursor", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        public final String __typename;

        /**
         * A primitive with no null state, so every parsed PageInfo says yes or no.
         */
        public final boolean hasNextPage;

        public final String endCursor;

        public transient volatile String $toString;

        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

        public PageInfo(@NotNull String __typename, boolean hasNextPage, @Nullable String endCursor) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.hasNextPage = hasNextPage;
            this.endCursor = endCursor;
        }

        /**
         * To load the next page, build a new query with the same id and with after set to
         * getEndCursor() while this returns true.
         */
        public boolean hasNextPage() {
            return this.hasNextPage;
        }

        public @Nullable
        String getEndCursor() {
            return this.endCursor;
        }

        /**
         * Writes the three fields in FIELDS order so the output matches what PageInfoMapper reads.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], __typename);
                    writer.writeBoolean(FIELDS[1], hasNextPage);
                    writer.writeString(FIELDS[2], endCursor);
                }
            };
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof AccountOrdersQuery.PageInfo) {
                AccountOrdersQuery.PageInfo that = (AccountOrdersQuery.PageInfo) o;
                return this.__typename.equals(that.__typename)
                        && this.hasNextPage == that.hasNextPage
                        && ((this.endCursor == null)
                        ? (that.endCursor == null)
                        : this.endCursor.equals(that.endCursor));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h$ = 1;
                h$ *= 1000003;
                h$ ^= this.__typename.hashCode();
                h$ *= 1000003;
                // Boolean hash codes are fixed by Java, 1231 for true and 1237 for false, so the
                // result is deterministic across runs.
                h$ ^= Boolean.valueOf(hasNextPage).hashCode();
                h$ *= 1000003;
                h$ ^= (endCursor == null) ? 0 : endCursor.hashCode();
                $hashCode = h$;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "PageInfo{"
                        + "__typename=" + __typename + ", "
                        + "hasNextPage=" + hasNextPage + ", "
                        + "endCursor=" + endCursor
                        + "}";
            }
            return $toString;
        }

        /**
         * Stateless mapper; PageInfo has no nested objects, so it reads three scalars and builds
         * the value.
         */
        public static final class PageInfoMapper implements ResponseFieldMapper<AccountOrdersQuery.PageInfo> {
            @Override
            public AccountOrdersQuery.PageInfo map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                // The boxed result is unboxed straight away, relying on the field being
                // non-nullable so the reader always returns a Boolean.
                final boolean hasNextPage = reader.readBoolean(FIELDS[1]).booleanValue();
                final String endCursor = reader.readString(FIELDS[2]);
                return new AccountOrdersQuery.PageInfo(__typename, hasNextPage, endCursor);
            }
        }
    }
}
