/*
 * Fetches one page of the accounts that own a given asset over GraphQL, with each owner's balance
 * and the paging state needed to ask for the next page. A caller builds the query from an asset
 * identity and optional paging inputs. Variables turns these into the variables sent with the
 * query text, and the library composes the request body from operationId, queryDocument and those
 * variables. Responses are read top-down by a chain of mappers: DataMapper, OwnersMapper,
 * EdgeMapper and PageInfoMapper, then NodeMapper, AccountMapper and FragmentsMapper, each building
 * one value object with final fields from its FIELDS table. Each value class also has a marshaller
 * that writes the same fields back in the same order, and caches its toString and hashCode on
 * first use.
 */
package app.dorvevel;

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

import app.account.AccountModel;
import app.asset.type.CustomType;
import app.asset.type.NftId;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

public final class AssetOwnersQuery implements Query<AssetOwnersQuery.Data, AssetOwnersQuery.Data, AssetOwnersQuery.Variables> {
    /**
     * Identifier returned by operationId(). When automatic persisted queries are enabled through
     * the three-argument composeRequestBody, the library can send this in place of the document
     * text; the other compose calls here pass false for that flag.
     */
    public static final String OPERATION_ID = "1e482eab4a6b77dba3d2e15eb2c675bb0d87d0a319ac53f76a07d44992ca2e79";

    /**
     * Minified once at class load. The server sees the alias owners for assetOwnership, which is
     * why Data reads the response key owners. $first defaults to 20 when the variable is left out
     * of the request, so a query built without first() asks for 20 owners. The accountModel and
     * userModel fragments are appended so the server can resolve the spread inside account.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
            "query assetOwners($id: AssetIdentityInput!, $after: String, $first: Int = 20) {\n"
                    + "  owners: assetOwnership(identity: $id, after: $after, first: $first) {\n"
                    + "    __typename\n"
                    + "    edges {\n"
                    + "      __typename\n"
                    + "      node {\n"
                    + "        __typename\n"
                    + "        account {\n"
                    + "          __typename\n"
                    + "          ... accountModel\n"
                    + "        }\n"
                    + "        balance\n"
                    + "      }\n"
                    + "    }\n"
                    + "    pageInfo {\n"
                    + "      __typename\n"
                    + "      hasNextPage\n"
                    + "      endCursor\n"
                    + "    }\n"
                    + "  }\n"
                    + "}\n"
                    + "fragment accountModel on AccountType {\n"
                    + "  __typename\n"
                    + "  identity {\n"
                    + "    __typename\n"
                    + "    address\n"
                    + "    blockChain {\n"
                    + "      __typename\n"
                    + "      chain\n"
                    + "      chainId\n"
                    + "    }\n"
                    + "  }\n"
                    + "  user {\n"
                    + "    __typename\n"
                    + "    ...userModel\n"
                    + "  }\n"
                    + "  info {\n"
                    + "    __typename\n"
                    + "    userName\n"
                    + "    profileImageUrl\n"
                    + "  }\n"
                    + "}\n"
                    + "fragment userModel on UserType {\n"
                    + "  __typename\n"
                    + "  address\n"
                    + "  userName\n"
                    + "  profileImageUrl\n"
                    + "}"
    );

    /**
     * Name reported to the library; it matches the operation name declared in QUERY_DOCUMENT.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "assetOwners";
        }
    };

    /**
     * Built once in the constructor. valueMap() and the variables marshaller both read from this
     * object, so every request made with this query carries the same inputs.
     */
    public final AssetOwnersQuery.Variables variables;

    /**
     * All three arguments must be non-null objects. An unset paging input is passed as
     * Input.absent(), not null; otherwise checkNotNull throws with the given message before any
     * request is built.
     */
    public AssetOwnersQuery(NftId id, Input<String> after, Input<Integer> first) {
        Utils.checkNotNull(id, "id == null");
        Utils.checkNotNull(after, "after == null");
        Utils.checkNotNull(first, "first == null");
        variables = new AssetOwnersQuery.Variables(id, after, first);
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
    public AssetOwnersQuery.Data wrapData(AssetOwnersQuery.Data data) {
        // Data is already the type the caller receives, so it is returned unwrapped.
        return data;
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public AssetOwnersQuery.Variables variables() {
        return variables;
    }

    @Override
    public ResponseFieldMapper<AssetOwnersQuery.Data> responseFieldMapper() {
        // A fresh mapper for each call; the library runs it against the data object of the
        // response, and it walks down through the nested mappers from there.
        return new AssetOwnersQuery.Data.DataMapper();
    }

    @Override
    public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
        // The flags false, true mean the body carries the full query text and no persisted-query
        // hash. Scalars such as the custom LONG balance are serialized through the given adapters.
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
    }

    @Override
    public Response<AssetOwnersQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // Delegates JSON parsing to the library. The library reads the response envelope and uses
        // responseFieldMapper() to build Data from its data part.
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public ByteString composeRequestBody() {
        // Same body as the adapter overload, but built with ScalarTypeAdapters.DEFAULT, so no
        // caller-supplied custom scalar adapters take part.
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public Response<AssetOwnersQuery.Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // Copies the bytes into an okio Buffer, which is itself a BufferedSource, so every parse
        // overload ends in the source-based one.
        Buffer buffer = new Buffer();
        buffer.write(byteString);
        return parse(buffer, scalarTypeAdapters);
    }

    @Override
    public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
        // Lets the caller choose both flags. For example, (true, false) sends only the operation
        // id and variables, and the server must already know the document under OPERATION_ID.
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
    }

    @Override
    public Response<AssetOwnersQuery.Data> parse(BufferedSource source) throws IOException {
        // Uses the default adapters, so the custom balance scalar is read without any
        // caller-supplied adapter.
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public Response<AssetOwnersQuery.Data> parse(ByteString byteString) throws IOException {
        // Goes through the ByteString overload, which copies into a Buffer and parses from there.
        return parse(byteString, ScalarTypeAdapters.DEFAULT);
    }

    public static AssetOwnersQuery.Builder builder() {
        // Entry point for callers; see Builder.build for which inputs are required.
        return new AssetOwnersQuery.Builder();
    }

    /**
     * Mutable collector for the three inputs. after and first start absent, so leaving them unset
     * omits them from the request entirely.
     */
    public static final class Builder {
        /**
         * Required; build() rejects a null value.
         */
        public NftId assetIdentity;

        public Input<String> afterInput = Input.absent();

        public Input<Integer> firstInput = Input.absent();

        public AssetOwnersQuery.Builder assetIdentity(NftId assetIdentity) {
            this.assetIdentity = assetIdentity;
            return this;
        }

        public AssetOwnersQuery.Builder after(String after) {
            // fromNullable marks the input as set even for null, so after(null) sends an explicit
            // null instead of omitting the cursor. To leave the cursor out, don't call this
            // method.
            this.afterInput = Input.fromNullable(after);
            return this;
        }

        public AssetOwnersQuery.Builder first(Integer first) {
            // Calling first(null) sends an explicit null, which takes the place of the document's
            // default of 20. Not calling it leaves the variable out, and the server applies that
            // default.
            this.firstInput = Input.fromNullable(first);
            return this;
        }

        public AssetOwnersQuery build() {
            // Only the identity is required. The check fails here with the same message the
            // constructor would give.
            Utils.checkNotNull(assetIdentity, "id == null");
            return new AssetOwnersQuery(assetIdentity, afterInput, firstInput);
        }
    }

    /**
     * Holds the inputs in two forms: typed fields for marshalling into the request variables, and
     * a name-to-value map returned by valueMap().
     */
    public static final class Variables extends Operation.Variables {
        public final NftId assetIdentity;

        public final Input<String> afterInput;

        public final Input<Integer> firstInput;

        /**
         * LinkedHashMap keeps the insertion order id, after, first. Because the field is
         * transient, it is left out of Java serialization.
         */
        public final transient Map<String, Object> values = new LinkedHashMap<>();

        public Variables(NftId assetIdentity, Input<String> after,
                  Input<Integer> first) {
            this.assetIdentity = assetIdentity;
            this.afterInput = after;
            this.firstInput = first;
            // id is put unconditionally because $id is non-null in the document. The paging
            // entries appear only when their Input is defined, so an absent value is omitted
            // rather than stored as null.
            this.values.put("id", assetIdentity);
            if (after.defined) {
                this.values.put("after", after.value);
            }
            if (first.defined) {
                this.values.put("first", first.value);
            }
        }

        @Override
        public Map<String, Object> valueMap() {
            // Read-only view over values; callers can't add or remove entries through it.
            return Collections.unmodifiableMap(values);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // id is written as a nested input object through the identity's own
                    // marshaller. after and first use the same defined checks as the map, so
                    // valueMap and the written variables list the same keys.
                    writer.writeObject("id", assetIdentity.marshaller());
                    if (afterInput.defined) {
                        writer.writeString("after", (String) afterInput.value);
                    }
                    if (firstInput.defined) {
                        writer.writeInt("first", (Integer) firstInput.value);
                    }
                }
            };
        }
    }

    /**
     * Root of the response; it holds only the aliased owners object, which may be null.
     */
    public static class Data implements Operation.Data {
        /**
         * The response key is owners and the schema field is assetOwnership. Each argument names
         * an operation variable instead of a literal, so the library resolves its value from the
         * variables when it needs the field's arguments. The true flag marks the field as
         * nullable.
         */
        public static final ResponseField[] FIELDS = new ResponseField[] {
                ResponseField.forObject("owners", "assetOwnership", new UnmodifiableMapBuilder<String, Object>(3)
                        .put("identity", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "id")
                                .build())
                        .put("after", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "after")
                                .build())
                        .put("first", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "first")
                                .build()).build(), true, Collections.<ResponseField.Condition>emptyList())
        };

        /**
         * Null when the server returns null for assetOwnership; readers must check before calling
         * getEdges.
         */
        public final Owners owners;

        /**
         * toString cache, filled on the first call and reused afterwards. volatile makes a value
         * written by one thread visible to others.
         */
        public transient volatile String $toString;

        /**
         * Memoized hash. Its validity is tracked by $hashCodeMemoized rather than by a zero value,
         * since zero is a legal hash.
         */
        public transient volatile int $hashCode;

        /**
         * Set only after $hashCode is stored, so a reader that sees true also sees the stored
         * hash.
         */
        public transient volatile boolean $hashCodeMemoized;

        public Data(Owners owners) {
            this.owners = owners;
        }

        public Owners getOwners() {
            return this.owners;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // A null owners object is written as JSON null rather than skipped, so the
                    // written data keeps the owners key.
                    writer.writeObject(FIELDS[0], owners != null ? owners.marshaller() : null);
                }
            };
        }

        @Override public String toString() {
            if ($toString == null) {
                // Built once. A later change inside the nested objects would not be reflected in
                // the cached string.
                $toString = "Data{"
                        + "owners=" + owners
                        + "}";
            }
            return $toString;
        }

        @Override public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof AssetOwnersQuery.Data) {
                AssetOwnersQuery.Data that = (AssetOwnersQuery.Data) o;
                // Null-safe comparison: two Data objects whose owners are both null are equal.
                return (this.owners == null) ? (that.owners == null) : this.owners.equals(that.owners);
            }
            return false;
        }

        @Override public int hashCode() {
            if (!$hashCodeMemoized) {
                // The hash starts at 1, is multiplied by 1000003 and then xored with the field's
                // hash. With owners null this gives 1 * 1000003 ^ 0 = 1000003.
                int h$ = 1;
                h$ *= 1000003;
                h$ ^= (owners == null) ? 0 : owners.hashCode();
                $hashCode = h$;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class DataMapper implements ResponseFieldMapper<AssetOwnersQuery.Data> {
            /**
             * One OwnersMapper per DataMapper, reused for every read made through this mapper.
             */
            public final AssetOwnersQuery.Owners.OwnersMapper ownersMapper = new AssetOwnersQuery.Owners.OwnersMapper();

            @Override
            public AssetOwnersQuery.Data map(ResponseReader reader) {
                // readObject hands the nested owners object to the callback, which delegates to
                // ownersMapper. A null owners value in the response yields a null owners here.
                final AssetOwnersQuery.Owners owners = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<AssetOwnersQuery.Owners>() {
                    @Override
                    public AssetOwnersQuery.Owners read(ResponseReader reader) {
                        return ownersMapper.map(reader);
                    }
                });
                return new AssetOwnersQuery.Data(owners);
            }
        }
    }

    /**
     * One page of ownership results: the edges for this page and the paging state for fetching
     * more.
     */
    public static class Owners {
        /**
         * The marshaller and OwnersMapper index this array by position: 0 __typename, 1 edges, 2
         * pageInfo. All three are marked non-null, matching the constructor checks.
         */
        public static final ResponseField[] FIELDS = new ResponseField[] {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forList("edges", "edges", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forObject("pageInfo", "pageInfo", null, false, Collections.<ResponseField.Condition>emptyList())
        };

        public final String typename;

        public final List<Edge> edges;

        public final PageInfo pageInfo;

        public transient volatile String $toString;

        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

        public Owners(String typename, List<Edge> edges,
                      PageInfo pageInfo) {
            // All three fields are required. A response missing any of them fails here with a
            // NullPointerException that carries the given message.
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.edges = Utils.checkNotNull(edges, "edges == null");
            this.pageInfo = Utils.checkNotNull(pageInfo, "pageInfo == null");
        }

        public List<Edge> getEdges() {
            return this.edges;
        }

        public PageInfo getPageInfo() {
            return this.pageInfo;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    // Edges are written one by one through each Edge's own marshaller, in list
                    // order. The ListWriter receives an untyped list, hence the cast on the loop.
                    writer.writeList(FIELDS[1], edges, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            for (final Edge r : (List<Edge>) items) {
                                listItemWriter.writeObject(r.marshaller());
                            }
                        }
                    });
                    // pageInfo is non-null by construction, so it is marshalled directly, unlike
                    // the nullable objects that are null-checked elsewhere.
                    writer.writeObject(FIELDS[2], pageInfo.marshaller());
                }
            };
        }

        @Override public String toString() {
            if ($toString == null) {
                $toString = "Owners{"
                        + "__typename=" + typename + ", "
                        + "edges=" + edges + ", "
                        + "pageInfo=" + pageInfo
                        + "}";
            }
            return $toString;
        }

        @Override public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Owners) {
                Owners that = (Owners) o;
                // Compares all three fields without null checks, relying on the constructor having
                // rejected nulls. List equality is element by element, in order.
                return this.typename.equals(that.typename)
                        && this.edges.equals(that.edges)
                        && this.pageInfo.equals(that.pageInfo);
            }
            return false;
        }

        @Override public int hashCode() {
            if (!$hashCodeMemoized) {
                int h$ = 1;
                // Same scheme as Data, with one multiply-and-xor step per field in declaration
                // order. Changing the order of these steps changes every hash.
                h$ *= 1000003;
                h$ ^= typename.hashCode();
                h$ *= 1000003;
                h$ ^= edges.hashCode();
                h$ *= 1000003;
                h$ ^= pageInfo.hashCode();
                $hashCode = h$;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class OwnersMapper implements ResponseFieldMapper<AssetOwnersQuery.Owners> {
            public final AssetOwnersQuery.Edge.EdgeMapper edgeMapper = new AssetOwnersQuery.Edge.EdgeMapper();

            public final AssetOwnersQuery.PageInfo.PageInfoMapper pageInfoMapper = new AssetOwnersQuery.PageInfo.PageInfoMapper();

            @Override
            public AssetOwnersQuery.Owners map(ResponseReader reader) {
                final String typename = reader.readString(FIELDS[0]);
                // Each list item is read as a nested object by the shared edgeMapper, and the
                // resulting list keeps the response order.
                final List<AssetOwnersQuery.Edge> edges = reader.readList(FIELDS[1], new ResponseReader.ListReader<AssetOwnersQuery.Edge>() {
                    @Override
                    public AssetOwnersQuery.Edge read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<AssetOwnersQuery.Edge>() {
                            @Override
                            public AssetOwnersQuery.Edge read(ResponseReader reader) {
                                return edgeMapper.map(reader);
                            }
                        });
                    }
                });
                // pageInfo is read after edges, following the FIELDS order. The result goes
                // straight into the constructor, which requires it to be non-null.
                final AssetOwnersQuery.PageInfo pageInfo = reader.readObject(FIELDS[2], new ResponseReader.ObjectReader<AssetOwnersQuery.PageInfo>() {
                    @Override
                    public AssetOwnersQuery.PageInfo read(ResponseReader reader) {
                        return pageInfoMapper.map(reader);
                    }
                });
                return new AssetOwnersQuery.Owners(typename, edges, pageInfo);
            }
        }
    }

    /**
     * One ownership entry. Its node may be null, so callers of getNode must check for null.
     */
    public static class Edge {
        public static final ResponseField[] FIELDS = new ResponseField[] {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forObject("node", "node", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        public final String typename;

        public final Node node;

        public transient volatile String $toString;

        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

        public Edge(String typename, Node node) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            // node is nullable, so unlike typename it isn't checked.
            this.node = node;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    // A null node is written as JSON null rather than omitted.
                    writer.writeObject(FIELDS[1], node != null ? node.marshaller() : null);
                }
            };
        }

        public Node getNode() {
            return this.node;
        }

        @Override public String toString() {
            if ($toString == null) {
                $toString = "Edge{"
                        + "__typename=" + typename + ", "
                        + "node=" + node
                        + "}";
            }
            return $toString;
        }

        @Override public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Edge) {
                Edge that = (Edge) o;
                // The node comparison is null-safe: two edges with null nodes and the same
                // typename are equal.
                return this.typename.equals(that.typename)
                        && (this.node == null ? that.node == null : this.node.equals(that.node));
            }
            return false;
        }

        @Override public int hashCode() {
            if (!$hashCodeMemoized) {
                int h$ = 1;
                h$ *= 1000003;
                h$ ^= typename.hashCode();
                h$ *= 1000003;
                // A null node contributes 0 to the hash, matching the null-safe equals above.
                h$ ^= (node == null) ? 0 : node.hashCode();
                $hashCode = h$;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class EdgeMapper implements ResponseFieldMapper<AssetOwnersQuery.Edge> {
            public final AssetOwnersQuery.Node.NodeMapper nodeMapper = new AssetOwnersQuery.Node.NodeMapper();

            @Override
            public AssetOwnersQuery.Edge map(ResponseReader reader) {
                final String typename = reader.readString(FIELDS[0]);
                // The node object is read through nodeMapper; a null node in the response gives a
                // null node here.
                final AssetOwnersQuery.Node node = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<AssetOwnersQuery.Node>() {
                    @Override
                    public AssetOwnersQuery.Node read(ResponseReader reader) {
                        return nodeMapper.map(reader);
                    }
                });
                return new AssetOwnersQuery.Edge(typename, node);
            }
        }
    }

    /**
     * Paging state for the owners connection. With the (after, first) cursor arguments this query
     * takes, endCursor is the value to pass through Builder.after to request the page that
     * follows, and hasNextPage says whether such a page exists.
     */
    public static class PageInfo {
        /**
         * hasNextPage is marked non-null and held as a primitive; endCursor is marked nullable.
         */
        public static final ResponseField[] FIELDS = new ResponseField[] {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forBoolean("hasNextPage", "hasNextPage", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("endCursor", "endCursor", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        public final String typename;

        public final boolean hasNextPage;

        public final String endCursor;

        public transient volatile String $toString;

        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

        public PageInfo(String typename, boolean hasNextPage, String endCursor) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.hasNextPage = hasNextPage;
            // endCursor may be null and is stored unchecked.
            this.endCursor = endCursor;
        }

        public boolean getHasNextPage() {
            return this.hasNextPage;
        }

        public String getEndCursor() {
            return this.endCursor;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    writer.writeBoolean(FIELDS[1], hasNextPage);
                    // A null endCursor is written as JSON null.
                    writer.writeString(FIELDS[2], endCursor);
                }
            };
        }

        @Override public String toString() {
            if ($toString == null) {
                $toString = "PageInfo{"
                        + "__typename=" + typename + ", "
                        + "hasNextPage=" + hasNextPage + ", "
                        + "endCursor=" + endCursor
                        + "}";
            }
            return $toString;
        }

        @Override public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof PageInfo) {
                PageInfo that = (PageInfo) o;
                return this.typename.equals(that.typename)
                        && this.hasNextPage == that.hasNextPage
                        && (this.endCursor == null ? that.endCursor == null : this.endCursor.equals(that.endCursor));
            }
            return false;
        }

        @Override public int hashCode() {
            if (!$hashCodeMemoized) {
                int h$ = 1;
                h$ *= 1000003;
                h$ ^= typename.hashCode();
                h$ *= 1000003;
                // Boolean hashes are 1231 for true and 1237 for false, so two PageInfo objects
                // that differ only in hasNextPage hash differently.
                h$ ^= Boolean.valueOf(hasNextPage).hashCode();
                h$ *= 1000003;
                h$ ^= (endCursor == null) ? 0 : endCursor.hashCode();
                $hashCode = h$;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class PageInfoMapper implements ResponseFieldMapper<AssetOwnersQuery.PageInfo> {
            @Override
            public AssetOwnersQuery.PageInfo map(ResponseReader reader) {
                final String typename = reader.readString(FIELDS[0]);
                // The result is unboxed into a primitive, relying on the field being declared
                // non-null in FIELDS.
                final boolean hasNextPage = reader.readBoolean(FIELDS[1]);
                final String endCursor = reader.readString(FIELDS[2]);
                return new AssetOwnersQuery.PageInfo(typename, hasNextPage, endCursor);
            }
        }
    }

    /**
     * The owning account and its balance for one edge; both may be null.
     */
    public static class Node {
        /**
         * balance is a custom scalar mapped through CustomType.LONG. Its Java type depends on the
         * scalar adapter used when parsing, which is why it is held as Object.
         */
        public static final ResponseField[] FIELDS = new ResponseField[] {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forObject("account", "account", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forCustomType("balance", "balance", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList())
        };

        public final String typename;

        public final Account account;

        /**
         * Whatever the LONG adapter produced. Equality and hashing fall back on that object's own
         * equals and hashCode.
         */
        public final Object balance;

        public transient volatile String $toString;

        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

        public Node(String typename, Account account, Object balance) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.account = account;
            this.balance = balance;
        }

        public Account getAccount() {
            return this.account;
        }

        public Object getBalance() {
            return this.balance;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    writer.writeObject(FIELDS[1], account != null ? account.marshaller() : null);
                    // The cast holds because FIELDS[2] was built with forCustomType. The writer
                    // serializes balance through the scalar adapters in use.
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[2], balance);
                }
            };
        }

        @Override public String toString() {
            if ($toString == null) {
                $toString = "Node{"
                        + "__typename=" + typename + ", "
                        + "account=" + account + ", "
                        + "balance=" + balance
                        + "}";
            }
            return $toString;
        }

        @Override public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Node) {
                Node that = (Node) o;
                return this.typename.equals(that.typename)
                        && (this.account == null ? that.account == null : this.account.equals(that.account))
                        && (this.balance == null ? that.balance == null : this.balance.equals(that.balance));
            }
            return false;
        }

        @Override public int hashCode() {
            if (!$hashCodeMemoized) {
                int h$ = 1;
                h$ *= 1000003;
                h$ ^= typename.hashCode();
                h$ *= 1000003;
                h$ ^= (account == null) ? 0 : account.hashCode();
                h$ *= 1000003;
                h$ ^= (balance == null) ? 0 : balance.hashCode();
                $hashCode = h$;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class NodeMapper implements ResponseFieldMapper<AssetOwnersQuery.Node> {
            public final AssetOwnersQuery.Account.AccountMapper accountMapper = new AssetOwnersQuery.Account.AccountMapper();

            @Override
            public AssetOwnersQuery.Node map(ResponseReader reader) {
                final String typename = reader.readString(FIELDS[0]);
                // The account object is read through accountMapper; a null account in the response
                // gives a null account here.
                final AssetOwnersQuery.Account account = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<AssetOwnersQuery.Account>() {
                    @Override
                    public AssetOwnersQuery.Account read(ResponseReader reader) {
                        return accountMapper.map(reader);
                    }
                });
                // The custom scalar is decoded through the adapter registered for CustomType.LONG.
                final Object balance = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[2]);
                return new AssetOwnersQuery.Node(typename, account, balance);
            }
        }
    }

    /**
     * Owner account. All of its data beyond __typename lives in the accountModel fragment, which
     * is read from the same JSON object.
     */
    public static class Account {
        public static final ResponseField[] FIELDS = new ResponseField[] {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
        };

        public final String typename;

        public final Fragments fragments;

        public transient volatile String $toString;

        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

        public Account(String typename, Fragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            // fragments is required, so every non-null account carries an AccountModel.
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public Fragments getFragments() {
            return this.fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    // The fragment's fields are written into the same writer rather than into a
                    // nested object, because the fragment spreads its fields into the account
                    // object.
                    fragments.marshaller().marshal(writer);
                }
            };
        }

        @Override public String toString() {
            if ($toString == null) {
                $toString = "Account{"
                        + "__typename=" + typename + ", "
                        + "fragments=" + fragments
                        + "}";
            }
            return $toString;
        }

        @Override public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Account) {
                Account that = (Account) o;
                // Delegates most of the comparison to Fragments, which compares the AccountModel
                // values.
                return this.typename.equals(that.typename)
                        && this.fragments.equals(that.fragments);
            }
            return false;
        }

        @Override public int hashCode() {
            if (!$hashCodeMemoized) {
                int h$ = 1;
                h$ *= 1000003;
                h$ ^= typename.hashCode();
                h$ *= 1000003;
                h$ ^= fragments.hashCode();
                $hashCode = h$;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class AccountMapper implements ResponseFieldMapper<AssetOwnersQuery.Account> {
            public final AssetOwnersQuery.Account.Fragments.FragmentsMapper fragmentsMapper = new AssetOwnersQuery.Account.Fragments.FragmentsMapper();

            @Override
            public AssetOwnersQuery.Account map(ResponseReader reader) {
                final String typename = reader.readString(FIELDS[0]);
                // The same reader is passed on, so the fragment reads its fields from the account
                // object itself and not from a child key.
                final AssetOwnersQuery.Account.Fragments fragments = fragmentsMapper.map(reader);
                return new AssetOwnersQuery.Account(typename, fragments);
            }
        }

        /**
         * Holder for the fragments spread into account; here there is only accountModel.
         */
        public static class Fragments {
            public final AccountModel accountModel;

            public transient volatile String $toString;

            public transient volatile int $hashCode;

            public transient volatile boolean $hashCodeMemoized;

            public Fragments(AccountModel accountModel) {
                // Required: a null result from the fragment mapper fails here.
                this.accountModel = Utils.checkNotNull(accountModel, "accountModel == null");
            }

            public AccountModel getAccountModel() {
                return this.accountModel;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        // writeFragment merges the fragment's fields into the enclosing account
                        // object.
                        writer.writeFragment(accountModel.marshaller());
                    }
                };
            }

            @Override public String toString() {
                if ($toString == null) {
                    $toString = "Fragments{"
                            + "accountModel=" + accountModel
                            + "}";
                }
                return $toString;
            }

            @Override public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof Fragments) {
                    Fragments that = (Fragments) o;
                    // No null check is needed, because the constructor rejects a null
                    // accountModel.
                    return this.accountModel.equals(that.accountModel);
                }
                return false;
            }

            @Override public int hashCode() {
                if (!$hashCodeMemoized) {
                    int h$ = 1;
                    h$ *= 1000003;
                    h$ ^= accountModel.hashCode();
                    $hashCode = h$;
                    $hashCodeMemoized = true;
                }
                return $hashCode;
            }

            public static final class FragmentsMapper implements ResponseFieldMapper<AssetOwnersQuery.Account.Fragments> {
                /**
                 * A fragment entry keyed on __typename. Its empty condition list puts no type
                 * condition on the fragment.
                 */
                public static final ResponseField[] FIELDS = new ResponseField[] {
                        ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
                };

                /**
                 * Mapper for the shared account fragment, reused for every account read through
                 * this FragmentsMapper.
                 */
                public final AccountModel.AccountModelMapper accountModelMapper = new AccountModel.AccountModelMapper();

                @Override
                public AssetOwnersQuery.Account.Fragments map(ResponseReader reader) {
                    // Reads accountModel from the current account object through
                    // accountModelMapper. The result goes to the Fragments constructor, which
                    // requires it to be non-null.
                    final AccountModel accountModel = reader.readFragment(FIELDS[0], new ResponseReader.ObjectReader<AccountModel>() {
                        @Override
                        public AccountModel read(ResponseReader reader) {
                            return accountModelMapper.map(reader);
                        }
                    });
                    return new AssetOwnersQuery.Account.Fragments(accountModel);
                }
            }
        }
    }
}
