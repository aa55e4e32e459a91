/*
 * Builds a GraphQL request that searches accounts by keyword text, one cursor-delimited page at a
 * time, and parses the reply into an immutable object tree. A caller fills the Builder or calls
 * the constructor, which stores a Variables object. Those variables are turned into request JSON
 * by valueMap() or marshaller(), and composeRequestBody combines them with OPERATION_DEFINITION.
 * Each parse overload ends in SimpleOperationResponseParser, which drives Data.Mapper, and that
 * mapper calls the nested mappers for AccountSearch, Edge, Node, Fragments and PageInfo. Every
 * value class also has a marshaller that writes the same fields back out, plus memoized toString
 * and hashCode.
 */
package app.dorvevel;

import app.account.AccountModel;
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

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * GraphQL query {@code searchAccounts}: cursor-paged account search by keywords.
 */
public final class AccountSearchQuery implements Query<AccountSearchQuery.Data, AccountSearchQuery.Data, AccountSearchQuery.Variables> {

    /**
     * The query document sent with requests, with its whitespace minified. Only $keywords is
     * required; $first falls back to 48 when the variable is left out. The FIELDS arrays below are
     * the field lists the mappers read, so a field added or removed here must also be added to or
     * removed from the matching FIELDS array and mapper. Node's selection spreads the accountModel
     * fragment, which in turn spreads userModel.
     */
    public static final String OPERATION_DEFINITION = QueryDocumentMinifier.minify("query searchAccounts($keywords: String!, $after: String, $first: Int = 48) {\n"
            + "  accountSearch(after: $after, first: $first, querystring: $keywords) {\n" + "    __typename\n"
            + "    edges {\n" + "      __typename\n" + "      node {\n" + "        __typename\n"
            + "        ...accountModel\n" + "      }\n" + "    }\n" + "    pageInfo {\n"
            + "      __typename\n" + "      endCursor\n" + "      hasNextPage\n" + "    }\n"
            + "  }\n" + "}\n" + "fragment accountModel on AccountType {\n" + "  __typename\n"
            + "  identity {\n" + "    __typename\n" + "    address\n" + "    blockChain {\n"
            + "      __typename\n" + "      chain\n" + "      chainId\n" + "    }\n" + "  }\n"
            + "  user {\n" + "    __typename\n" + "    ...userModel\n" + "  }\n" + "  info {\n"
            + "    __typename\n" + "    userName\n" + "    profileImageUrl\n" + "  }\n" + "}\n"
            + "fragment userModel on UserType {\n" + "  __typename\n" + "  address\n"
            + "  userName\n" + "  profileImageUrl\n" + "}");

    /**
     * Returns the same operation name as the query keyword in OPERATION_DEFINITION, so the two
     * must be renamed together.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        public String name() {
            return "searchAccounts";
        }
    };

    /**
     * Built once in the constructor and shared by valueMap(), marshaller() and every
     * composeRequestBody call.
     */
    public final Variables variables;

    /**
     * Only keywords must carry a real value. after and first are Input wrappers that may be
     * absent, but the wrappers themselves must not be null.
     */
    public AccountSearchQuery(String keywords,
            Input<String> after,
            Input<Integer> first) {
        // These checks fail fast on a null argument, before any Variables object exists, so a
        // query never holds partial variables.
        Utils.checkNotNull(keywords, "keywords == null");
        Utils.checkNotNull(after, "after == null");
        Utils.checkNotNull(first, "first == null");
        variables = new Variables(keywords, after, first);
    }

    public String operationId() {
        // A fixed literal returned as-is. It is not computed from OPERATION_DEFINITION here, so
        // editing the document leaves this value unchanged.
        return "af57d26782e3945004240affc9ab390838f342825b472187161242834c0a6505";
    }

    public String queryDocument() {
        return OPERATION_DEFINITION;
    }

    /**
     * Data is both the raw and the wrapped type parameter, so the parsed data passes through
     * unchanged.
     */
    public Data wrapData(Data data) {
        return data;
    }

    public Variables variables() {
        return variables;
    }

    /**
     * Each call returns a new mapper, and that mapper creates its own child mappers in its field
     * initializers.
     */
    public ResponseFieldMapper<Data> responseFieldMapper() {
        return new Data.Mapper();
    }

    public ByteString composeRequestBody() {
        // Uses the default scalar adapters, with automatic persisted queries off and the query
        // document included in the body.
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
    }

    public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
    }

    /**
     * Passes both flags straight through. When withQueryDocument is false, the server has to
     * recognise the operation some other way.
     */
    public ByteString composeRequestBody(boolean autoPersistQueries,
            boolean withQueryDocument,
            ScalarTypeAdapters scalarTypeAdapters) {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
                scalarTypeAdapters);
    }

    public OperationName name() {
        return OPERATION_NAME;
    }

    public Response<Data> parse(ByteString byteString) throws IOException {
        return parse(byteString, ScalarTypeAdapters.DEFAULT);
    }

    /**
     * Copies the bytes into an okio Buffer so that both ByteString overloads end in the single
     * BufferedSource path.
     */
    public Response<Data> parse(ByteString byteString,
            ScalarTypeAdapters scalarTypeAdapters)
            throws IOException {
        Buffer buffer = new Buffer();
        buffer.write(byteString);
        return parse(buffer, scalarTypeAdapters);
    }

    public Response<Data> parse(BufferedSource source) throws IOException {
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    public Response<Data> parse(BufferedSource source,
            ScalarTypeAdapters scalarTypeAdapters)
            throws IOException {
        // The parser reads the JSON and hands the data object to responseFieldMapper(), which
        // means Data.Mapper, to build the result tree.
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Both optional inputs start absent. A built query therefore leaves them out entirely unless
     * their setters are called.
     */
    public static final class Builder {
        public String keywords;

        public Input<String> after = Input.absent();

        public Input<Integer> first = Input.absent();

        public Builder keywords(String keywords) {
            this.keywords = keywords;
            return this;
        }

        /**
         * Input.fromNullable marks the input as defined even when the value is null. after(null)
         * sends an explicit null, while never calling after() sends nothing.
         */
        public Builder after(String after) {
            this.after = Input.fromNullable(after);
            return this;
        }

        /**
         * Same rule as after. For example, builder().keywords("k").build() leaves out "first", so
         * the server uses the document default of 48. builder().keywords("k").first(null).build()
         * sends "first": null instead.
         */
        public Builder first(Integer first) {
            this.first = Input.fromNullable(first);
            return this;
        }

        public AccountSearchQuery build() {
            // Checked here so that a builder missing keywords fails at build() and never reaches
            // the constructor's own check.
            Utils.checkNotNull(keywords, "keywords == null");
            return new AccountSearchQuery(keywords, after, first);
        }
    }

    /**
     * Holds the three inputs in two forms: a map for valueMap() and a marshaller that writes JSON.
     * Both forms apply the same defined-only rule.
     */
    public static final class Variables extends Operation.Variables {
        public final String keywords;

        public final Input<String> after;

        public final Input<Integer> first;

        /**
         * LinkedHashMap keeps insertion order, so entries come out as keywords, then after, then
         * first. The field is transient and rebuilt only by the constructor.
         */
        public final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        public Variables(String keywords, Input<String> after,
                Input<Integer> first) {
            this.keywords = keywords;
            this.after = after;
            this.first = first;
            // keywords is always present, because both entry paths reject null before this point.
            this.valueMap.put("keywords", keywords);
            // Only defined inputs become map entries. With after absent and first defined as 10,
            // the map is {keywords=..., first=10}.
            if (after.defined) {
                this.valueMap.put("after", after.value);
            }
            if (first.defined) {
                this.valueMap.put("first", first.value);
            }
        }

        /**
         * Returns a read-only view of the live map, not a copy.
         */
        public Map<String, Object> valueMap() {
            return Collections.unmodifiableMap(valueMap);
        }

        /**
         * Writes the same keys under the same defined checks as the map. A change to one side must
         * be mirrored in the other, or the two request forms will disagree.
         */
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                public void marshal(InputFieldWriter writer) throws IOException {
                    writer.writeString("keywords", keywords);
                    if (after.defined) {
                        writer.writeString("after", after.value != null ? after.value : null);
                    }
                    if (first.defined) {
                        writer.writeInt("first", first.value != null ? first.value : null);
                    }
                }
            };
        }
    }

    /**
     * Root of the parsed response, holding the single accountSearch field, which may be null.
     */
    public static class Data implements Operation.Data {
        /**
         * The argument map ties each server argument to a query variable. The server's querystring
         * argument is fed from the $keywords variable, while after and first keep their own names.
         * The true flag marks accountSearch as nullable.
         */
        public static final ResponseField[] FIELDS = {
                ResponseField.forObject("accountSearch",
                        "accountSearch",
                        new UnmodifiableMapBuilder<String, Object>(3)
                                .put("after",
                                        new UnmodifiableMapBuilder<String, Object>(2)
                                                .put("kind", "Variable")
                                                .put("variableName", "after").build())
                                .put("first",
                                        new UnmodifiableMapBuilder<String, Object>(2)
                                                .put("kind", "Variable")
                                                .put("variableName", "first").build())
                                .put("querystring",
                                        new UnmodifiableMapBuilder<String, Object>(2)
                                                .put("kind", "Variable")
                                                .put("variableName", "keywords").build())
                                .build(),
                        true,
                        Collections.<ResponseField.Condition>emptyList()) };

        public final AccountSearch accountSearch;

        /**
         * Caches for toString and hashCode. They are volatile so a value written by one thread is
         * seen by others, and transient so they are never serialized with the data.
         */
        public transient volatile String $toString;

        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

        public Data(AccountSearch accountSearch) {
            this.accountSearch = accountSearch;
        }

        public AccountSearch getAccountSearch() {
            return this.accountSearch;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    // A null accountSearch is written as a null object, not skipped.
                    writer.writeObject(FIELDS[0],
                            accountSearch != null ? accountSearch.marshaller() : null);
                }
            };
        }

        /**
         * Computed on first call and then reused. This is sound only as long as the nested values
         * it prints do not change afterwards.
         */
        public String toString() {
            if ($toString == null) {
                $toString = "Data{"
                        + "accountSearch=" + accountSearch
                        + "}";
            }
            return $toString;
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Data) {
                Data that = (Data) o;
                // A null-safe comparison: two Data objects with null accountSearch are equal.
                return ((this.accountSearch == null)
                        ? (that.accountSearch == null)
                        : this.accountSearch.equals(that.accountSearch));
            }
            return false;
        }

        public int hashCode() {
            // Starts at 1, multiplies by 1000003, then XORs in the field hash. With a null
            // accountSearch the result is 1 * 1000003 ^ 0 = 1000003. Concurrent first calls may
            // each compute it, but they reach the same value.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= (accountSearch == null) ? 0 : accountSearch.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * One AccountSearch.Mapper is created per Data.Mapper and reused for every map() call.
         */
        public static final class Mapper implements ResponseFieldMapper<Data> {
            public final AccountSearch.Mapper accountSearchFieldMapper = new AccountSearch.Mapper();

            public Data map(ResponseReader reader) {
                // The ObjectReader callback maps the nested accountSearch object using the shared
                // child mapper.
                final AccountSearch accountSearch = reader.readObject(FIELDS[0],
                        new ResponseReader.ObjectReader<AccountSearch>() {
                            public AccountSearch read(ResponseReader reader) {
                                return accountSearchFieldMapper.map(reader);
                            }
                        });
                return new Data(accountSearch);
            }
        }
    }

    /**
     * One page of search results: the list of edges plus the cursor state used to request the next
     * page.
     */
    public static class AccountSearch {
        /**
         * Indexes are fixed: 0 is the non-null typename, 1 is the nullable edges list and 2 is the
         * nullable pageInfo. The marshaller and the mapper both use these positions.
         */
        public static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false,
                        Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forList("edges", "edges", null, true,
                        Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forObject("pageInfo", "pageInfo", null, true,
                        Collections.<ResponseField.Condition>emptyList()) };

        public final String typename;

        public final List<Edge> edges;

        public final PageInfo pageInfo;

        public transient volatile String $toString;

        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

        public AccountSearch(String typename,
                List<Edge> edges,
                PageInfo pageInfo) {
            // __typename is the one required field here; a null value throws at construction.
            // edges and pageInfo may be null.
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.edges = edges;
            this.pageInfo = pageInfo;
        }

        public List<Edge> getEdges() {
            return this.edges;
        }

        public PageInfo getPageInfo() {
            return this.pageInfo;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    // The ListWriter walks the edges in list order and writes each one through its
                    // own marshaller, so output order matches the parsed order.
                    writer.writeList(FIELDS[1], edges, new ResponseWriter.ListWriter() {
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            for (Object item : items) {
                                listItemWriter.writeObject(((Edge) item).marshaller());
                            }
                        }
                    });
                    writer.writeObject(FIELDS[2],
                            pageInfo != null ? pageInfo.marshaller() : null);
                }
            };
        }

        public String toString() {
            if ($toString == null) {
                $toString = "AccountSearch{"
                        + "__typename=" + typename + ", "
                        + "edges=" + edges + ", "
                        + "pageInfo=" + pageInfo
                        + "}";
            }
            return $toString;
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof AccountSearch) {
                AccountSearch that = (AccountSearch) o;
                // typename is compared directly because the constructor guarantees it is non-null.
                // The other two fields use null-safe checks.
                return (this.typename.equals(that.typename))
                        && ((this.edges == null)
                                ? (that.edges == null)
                                : this.edges.equals(that.edges))
                        && ((this.pageInfo == null)
                                ? (that.pageInfo == null)
                                : this.pageInfo.equals(that.pageInfo));
            }
            return false;
        }

        /**
         * Each field goes through one multiply-then-XOR round. With null edges and pageInfo this
         * reduces to ((1000003 ^ t) * 1000003) * 1000003, where t is the typename hash.
         */
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= (edges == null) ? 0 : edges.hashCode();
                h *= 1000003;
                h ^= (pageInfo == null) ? 0 : pageInfo.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<AccountSearch> {
            public final Edge.Mapper edgeFieldMapper = new Edge.Mapper();

            public final PageInfo.Mapper pageInfoFieldMapper = new PageInfo.Mapper();

            /**
             * Reads the fields in FIELDS order, 0 to 2, then builds the immutable result.
             */
            public AccountSearch map(ResponseReader reader) {
                final String typename = reader.readString(FIELDS[0]);
                final List<Edge> edges = reader.readList(FIELDS[1],
                        new ResponseReader.ListReader<Edge>() {
                            public Edge read(ResponseReader.ListItemReader listItemReader) {
                                // Each list element is an object, mapped by the one shared
                                // Edge.Mapper.
                                return listItemReader.readObject(new ResponseReader.ObjectReader<Edge>() {
                                    public Edge read(ResponseReader reader) {
                                        return edgeFieldMapper.map(reader);
                                    }
                                });
                            }
                        });
                final PageInfo pageInfo = reader.readObject(FIELDS[2],
                        new ResponseReader.ObjectReader<PageInfo>() {
                            public PageInfo read(ResponseReader reader) {
                                return pageInfoFieldMapper.map(reader);
                            }
                        });
                return new AccountSearch(typename, edges, pageInfo);
            }
        }
    }

    /**
     * One search hit, wrapping a nullable node.
     */
    public static class Edge {
        public static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false,
                        Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forObject("node", "node", null, true,
                        Collections.<ResponseField.Condition>emptyList()) };

        public final String typename;

        public final Node node;

        public transient volatile String $toString;

        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

        /**
         * typename is required and node may be null, in line with the FIELDS flags.
         */
        public Edge(String typename, Node node) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.node = node;
        }

        public Node getNode() {
            return this.node;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    // A null node is written as a null object, in the same way as Data's
                    // accountSearch.
                    writer.writeObject(FIELDS[1], node != null ? node.marshaller() : null);
                }
            };
        }

        public String toString() {
            if ($toString == null) {
                $toString = "Edge{"
                        + "__typename=" + typename + ", "
                        + "node=" + node
                        + "}";
            }
            return $toString;
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Edge) {
                Edge that = (Edge) o;
                return (this.typename.equals(that.typename))
                        && ((this.node == null)
                                ? (that.node == null)
                                : this.node.equals(that.node));
            }
            return false;
        }

        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= (node == null) ? 0 : node.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<Edge> {
            public final Node.Mapper nodeFieldMapper = new Node.Mapper();

            /**
             * Reads typename, then the nested node through the shared Node.Mapper.
             */
            public Edge map(ResponseReader reader) {
                final String typename = reader.readString(FIELDS[0]);
                final Node node = reader.readObject(FIELDS[1],
                        new ResponseReader.ObjectReader<Node>() {
                            public Node read(ResponseReader reader) {
                                return nodeFieldMapper.map(reader);
                            }
                        });
                return new Edge(typename, node);
            }
        }
    }

    /**
     * The account found by the search. Its account fields sit in the same JSON object as its
     * __typename and are reached through the fragment wrapper.
     */
    public static class Node {
        public static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false,
                        Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("__typename", "__typename", null, false,
                        Collections.<ResponseField.Condition>emptyList()) };

        public final String typename;

        public final Fragments fragments;

        public transient volatile String $toString;

        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

        public Node(String typename, Fragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            // Unlike the nullable fields elsewhere, fragments is required. A node without a parsed
            // account fragment fails at construction.
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public Fragments fragments() {
            return this.fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    // The fragment writes into the same writer, so the account fields are
                    // flattened into the node's JSON object instead of being nested under a key.
                    fragments.marshaller().marshal(writer);
                }
            };
        }

        public String toString() {
            if ($toString == null) {
                $toString = "Node{"
                        + "__typename=" + typename + ", "
                        + "fragments=" + fragments
                        + "}";
            }
            return $toString;
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Node) {
                Node that = (Node) o;
                return (this.typename.equals(that.typename))
                        && (this.fragments.equals(that.fragments));
            }
            return false;
        }

        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= fragments.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<Node> {
            public final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

            public Node map(ResponseReader reader) {
                final String typename = reader.readString(FIELDS[0]);
                // The fragment mapper receives this same reader, not a nested one, because the
                // spread fragment's fields live at the node's own level.
                final Fragments fragments = fragmentsFieldMapper.map(reader);
                return new Node(typename, fragments);
            }
        }

        /**
         * Groups the fragments spread into Node. Here that is only accountModel, and it is
         * required.
         */
        public static class Fragments {
            public final AccountModel accountModel;

            public transient volatile String $toString;

            public transient volatile int $hashCode;

            public transient volatile boolean $hashCodeMemoized;

            public Fragments(AccountModel accountModel) {
                this.accountModel = Utils.checkNotNull(accountModel, "accountModel == null");
            }

            public AccountModel accountModel() {
                return this.accountModel;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    public void marshal(ResponseWriter writer) {
                        // writeFragment merges the account model's fields into the current object.
                        writer.writeFragment(accountModel.marshaller());
                    }
                };
            }

            public String toString() {
                if ($toString == null) {
                    $toString = "Fragments{"
                            + "accountModel=" + accountModel
                            + "}";
                }
                return $toString;
            }

            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof Fragments) {
                    Fragments that = (Fragments) o;
                    return (this.accountModel.equals(that.accountModel));
                }
                return false;
            }

            public int hashCode() {
                if (!$hashCodeMemoized) {
                    int h = 1;
                    h *= 1000003;
                    h ^= accountModel.hashCode();
                    $hashCode = h;
                    $hashCodeMemoized = true;
                }
                return $hashCode;
            }

            public static final class Mapper implements ResponseFieldMapper<Fragments> {
                /**
                 * A single fragment field, used only by map() to read the accountModel fragment
                 * from the node's object.
                 */
                public static final ResponseField[] $FIELDS = {
                        ResponseField.forFragment("__typename", "__typename",
                                Collections.<ResponseField.Condition>emptyList()) };

                public final AccountModel.AccountModelMapper accountModelFieldMapper = new AccountModel.AccountModelMapper();

                public Fragments map(ResponseReader reader) {
                    // readFragment passes the node-level reader to the callback, which delegates
                    // to the shared AccountModel mapper.
                    final AccountModel accountModel = reader.readFragment($FIELDS[0],
                            new ResponseReader.ObjectReader<AccountModel>() {
                                public AccountModel read(ResponseReader reader) {
                                    return accountModelFieldMapper.map(reader);
                                }
                            });
                    return new Fragments(accountModel);
                }
            }
        }
    }

    /**
     * Cursor state for pagination. Pass endCursor as the next query's after variable while
     * hasNextPage is true.
     */
    public static class PageInfo {
        public static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false,
                        Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("endCursor", "endCursor", null, true,
                        Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forBoolean("hasNextPage", "hasNextPage", null, false,
                        Collections.<ResponseField.Condition>emptyList()) };

        public final String typename;

        public final String endCursor;

        /**
         * A primitive boolean, because FIELDS[2] declares hasNextPage non-null.
         */
        public final boolean hasNextPage;

        public transient volatile String $toString;

        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

        public PageInfo(String typename, String endCursor, boolean hasNextPage) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            // endCursor may be null, as FIELDS[1] marks it nullable, for example on a page the
            // server gives no cursor.
            this.endCursor = endCursor;
            this.hasNextPage = hasNextPage;
        }

        public String getEndCursor() {
            return this.endCursor;
        }

        public boolean getHasNextPage() {
            return this.hasNextPage;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    writer.writeString(FIELDS[1], endCursor);
                    writer.writeBoolean(FIELDS[2], hasNextPage);
                }
            };
        }

        public String toString() {
            if ($toString == null) {
                $toString = "PageInfo{"
                        + "__typename=" + typename + ", "
                        + "endCursor=" + endCursor + ", "
                        + "hasNextPage=" + hasNextPage
                        + "}";
            }
            return $toString;
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof PageInfo) {
                PageInfo that = (PageInfo) o;
                return (this.typename.equals(that.typename))
                        && ((this.endCursor == null)
                                ? (that.endCursor == null)
                                : this.endCursor.equals(that.endCursor))
                        && (this.hasNextPage == that.hasNextPage);
            }
            return false;
        }

        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= (endCursor == null) ? 0 : endCursor.hashCode();
                h *= 1000003;
                // Boolean.hashCode is 1231 for true and 1237 for false, so the last round XORs in
                // one of those two values.
                h ^= Boolean.valueOf(hasNextPage).hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<PageInfo> {
            public PageInfo map(ResponseReader reader) {
                final String typename = reader.readString(FIELDS[0]);
                final String endCursor = reader.readString(FIELDS[1]);
                // Read into a primitive, which relies on the field being declared non-null in
                // FIELDS.
                final boolean hasNextPage = reader.readBoolean(FIELDS[2]);
                return new PageInfo(typename, endCursor, hasNextPage);
            }
        }
    }
}
