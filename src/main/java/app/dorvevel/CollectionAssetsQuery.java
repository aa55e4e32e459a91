/*
 * Defines a GraphQL query that pages through the assets of one collection and maps each JSON
 * response into an immutable tree of value objects. A caller builds the query through Builder or
 * the constructor, which packs the inputs into Variables. composeRequestBody hands this operation
 * to the Apollo request composer. parse feeds a response to the Apollo parser, which walks
 * DataMapper, AssetsMapper, EdgeMapper, NodeMapper, AssetMapper and FragmentsMapper in that
 * nesting order before AssetModel's mapper reads each asset's fields. Each response class reads
 * and writes its fields through its own static ResponseField table by position, and caches its
 * toString and hashCode after first use.
 */
package app.dorvevel;

import static com.apollographql.apollo.api.internal.Utils.checkNotNull;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseField.Condition;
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
import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import app.account.AssetModel;
import app.asset.type.CustomType;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CollectionAssetsQuery implements Query<CollectionAssetsQuery.Data, CollectionAssetsQuery.Data, CollectionAssetsQuery.Variables> {
  /**
   * Constant operation identifier returned by operationId, for the request composer to use when
   * persisted queries are requested.
   */
  public static final String OPERATION_ID = "6ca00b89d72f90ea521ffaded77bd95d0be5eeaef3db77bcfc9b2c397882e21e";

  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query collectionAssets($collection: String!, $after: String, $first: Int = 21, $description: Boolean = false) {\n"
        + "  assets: search(after: $after, first: $first, search: {collectionSlugs: [$collection]}) {\n"
        + "    __typename\n"
        + "    totalCount\n"
        + "    edges {\n"
        + "      __typename\n"
        + "      node {\n"
        + "        __typename\n"
        + "        asset {\n"
        + "          __typename\n"
        + "          ...assetModel\n"
        + "        }\n"
        + "      }\n"
        + "    }\n"
        + "    pageInfo {\n"
        + "      __typename\n"
        + "      hasNextPage\n"
        + "      endCursor\n"
        + "    }\n"
        + "  }\n"
        + "}\n"
        + "fragment assetModel on AssetType {\n"
        + "  __typename\n"
        + "  contractAddress\n"
        + "  tokenId\n"
        + "  chain\n"
        + "  chainId\n"
        + "  name\n"
        + "  description @include(if: $description)\n"
        + "  imagePreviewUrl\n"
        + "  animationUrl\n"
        + "  animationAttrs\n"
        + "  supply\n"
        + "  trade: tradeSummary {\n"
        + "    __typename\n"
        + "    ...tradeSummaryModel\n"
        + "  }\n"
        + "  creator {\n"
        + "    __typename\n"
        + "    ...accountModel\n"
        + "  }\n"
        + "  ownershipCount\n"
        + "  assetOwners(first: 3) {\n"
        + "    __typename\n"
        + "    edges {\n"
        + "      __typename\n"
        + "      node {\n"
        + "        __typename\n"
        + "        balance\n"
        + "        account {\n"
        + "          __typename\n"
        + "          ...accountModel\n"
        + "        }\n"
        + "      }\n"
        + "    }\n"
        + "  }\n"
        + "  collection {\n"
        + "    __typename\n"
        + "    slug\n"
        + "    name\n"
        + "    isVerified\n"
        + "  }\n"
        + "}\n"
        + "fragment tradeSummaryModel on TradeSummaryType {\n"
        + "  __typename\n"
        + "  bestAsk {\n"
        + "    __typename\n"
        + "    bestAskSaleKind\n"
        + "    bestAskPrice\n"
        + "    bestAskListingDate\n"
        + "    bestAskExpirationDate\n"
        + "    orderType: bestAskOrderType\n"
        + "    token: bestAskTokenContract {\n"
        + "      __typename\n"
        + "      icon\n"
        + "      accuracy\n"
        + "    }\n"
        + "  }\n"
        + "  bestBid {\n"
        + "    __typename\n"
        + "    bestBidPrice\n"
        + "    token: bestBidTokenContract {\n"
        + "      __typename\n"
        + "      icon\n"
        + "      accuracy\n"
        + "    }\n"
        + "  }\n"
        + "  lastSale {\n"
        + "    __typename\n"
        + "    lastSalePrice\n"
        + "    token: lastSaleTokenContract {\n"
        + "      __typename\n"
        + "      icon\n"
        + "      accuracy\n"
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
        + "}")
      ;

  /**
   * Name reported to Apollo for this operation; it matches the operation name written in
   * QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override public String name() {
      return "collectionAssets";
    }
  };

  /**
   * Built once in the constructor and returned by variables(), both for composing the request body
   * and for resolving field arguments that refer to variables.
   */
  private final CollectionAssetsQuery.Variables variables;

  /**
   * Rejects null arguments up front. An optional input is passed as Input.absent() rather than
   * null, so Variables can tell "not sent" apart from "sent".
   */
  public CollectionAssetsQuery(@NotNull String collection, @NotNull Input<String> after,
                               @NotNull Input<Integer> first, @NotNull Input<Boolean> description) {
    checkNotNull(collection, "collection == null");
    checkNotNull(after, "after == null");
    checkNotNull(first, "first == null");
    checkNotNull(description, "description == null");
    variables = new CollectionAssetsQuery.Variables(collection, after, first, description);
  }

  /**
   * Entry point that lets callers set only the inputs they need; inputs left unset are omitted, so
   * the query's defaults apply to them.
   */
  @NotNull
  public static Builder builder() {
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
  public CollectionAssetsQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<CollectionAssetsQuery.Data> responseFieldMapper() {
    // Creates a new mapper tree on each call; the parser uses it to turn the response's data
    // object into Data.
    return new CollectionAssetsQuery.Data.DataMapper();
  }

  @Override
  @NotNull
  public Data wrapData(@NotNull Data data) {
    // Passes the parsed data through checkData, which returns it unchanged, so wrapData adds no
    // conversion.
    return checkData(data);
  }

  @Override
  @NotNull
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  @NotNull
  public ByteString composeRequestBody() {
    // Defaults are no automatic persisted query, the full query text included, and the standard
    // scalar adapters; the one-argument overload keeps the same flags but uses the caller's
    // adapters.
    return composeRequestBody(false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public ByteString composeRequestBody(@NotNull ScalarTypeAdapters scalarTypeAdapters) {
    return composeRequestBody(false, true, scalarTypeAdapters);
  }

  @Override
  @NotNull
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
      @NotNull ScalarTypeAdapters scalarTypeAdapters) {
    // Every overload ends here. The Apollo composer serializes this operation's name, its
    // variables through Variables.marshaller and, as the flags ask, the query text into a JSON
    // body.
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  @Override
  public Response<CollectionAssetsQuery.Data> parse(
      @NotNull ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<CollectionAssetsQuery.Data> parse(
      @NotNull ByteString byteString,
      @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // copy the bytes into a buffer so they can be read as a source
    Buffer buffer = new Buffer();
    buffer.write(byteString);
    // Delegates to the source-based overload so that byte input and stream input share one parsing
    // path.
    return parse(buffer, scalarTypeAdapters);
  }

  @Override public Response<CollectionAssetsQuery.Data> parse(
      @NotNull BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override public Response<CollectionAssetsQuery.Data> parse(@NotNull BufferedSource source,
      @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // The Apollo parser maps the data section with responseFieldMapper and wraps the result in a
    // Response; an IOException from malformed input reaches the caller.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }
  /**
   * Identity hook used by wrapData: it returns its argument unchanged, null included.
   */
  public Data checkData(Data data) {
    return data;
  }

  /**
   * Mutable collector for the query inputs. collection has no default and must be set before
   * build, while the Input fields start absent, so any input left unset is omitted from the
   * variables.
   */
  public static final class Builder {
    private @NotNull String collection;

    private @NotNull Input<String> after = Input.absent();

    private @NotNull Input<Integer> first = Input.absent();

    /**
     * No Builder method changes description. Queries from build() therefore omit it and the server
     * default of false applies; the public constructor is the way to request descriptions.
     */
    private @NotNull Input<Boolean> description = Input.absent();

    Builder() {
    }

    public @NotNull CollectionAssetsQuery.Builder collection(@NotNull String collection) {
      this.collection = collection;
      return this;
    }

    /**
     * Input.fromNullable marks the input as defined even for null. So after(null) sends an
     * explicit null, while never calling after() omits the variable altogether.
     */
    public @NotNull CollectionAssetsQuery.Builder after(@Nullable String after) {
      this.after = Input.fromNullable(after);
      return this;
    }

    /**
     * Follows the same rule as after. first(10) asks for 10 assets, while first(null) sends an
     * explicit null instead of leaving the server default of 21 to apply.
     */
    public @NotNull CollectionAssetsQuery.Builder first(@Nullable Integer first) {
      this.first = Input.fromNullable(first);
      return this;
    }

    /**
     * Throws if collection was never set, before any Variables object exists, because collection
     * is the only required variable.
     */
    public @NotNull CollectionAssetsQuery build() {
      checkNotNull(collection, "collection == null");
      return new CollectionAssetsQuery(collection, after, first, description);
    }
  }

  /**
   * Holds the four query inputs. collection is always sent; each Input is sent only when it is
   * defined.
   */
  public static final class Variables extends Operation.Variables {
    private final @NotNull String collection;

    private final @NotNull Input<String> after;

    private final @NotNull Input<Integer> first;

    private final @NotNull Input<Boolean> description;

    /**
     * Filled once in the constructor and kept in insertion order, so keys come out as collection,
     * after, first, description. valueMap() exposes it read-only.
     */
    private final transient @NotNull Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@NotNull String collection, @NotNull Input<String> after,
        @NotNull Input<Integer> first, @NotNull Input<Boolean> description) {
      this.collection = collection;
      this.after = after;
      this.first = first;
      this.description = description;
      this.valueMap.put("collection", collection);
      // An absent input gets no key at all. For example, Variables("x", absent,
      // Input.fromNullable(5), absent) yields {collection=x, first=5}.
      if (after.defined) {
        this.valueMap.put("after", after.value);
      }
      if (first.defined) {
        this.valueMap.put("first", first.value);
      }
      if (description.defined) {
        this.valueMap.put("description", description.value);
      }
    }

    /**
     * Writes the same keys in the same order as valueMap, using typed writers. Both places apply
     * the same defined-check, so the serialized variables match the map.
     */
    @Override
    public @NotNull InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeString("collection", collection);
          if (after.defined) {
            writer.writeString("after", after.value);
          }
          if (first.defined) {
            writer.writeInt("first", first.value);
          }
          if (description.defined) {
            writer.writeBoolean("description", description.value);
          }
        }
      };
    }

    @Override
    public @NotNull Map<String, Object> valueMap() {
      // Read-only view over the internal map; callers cannot add or remove variables through it.
      return Collections.unmodifiableMap(valueMap);
    }
  }

  /**
   * Root of the parsed response. It holds the aliased search result, which is null when the server
   * returns null for it.
   */
  public static class Data implements Operation.Data {
    /**
     * The only root field: response name "assets", server field "search". Its arguments refer to
     * the query variables so the reader can resolve them from Variables; it is nullable and has no
     * conditions.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forObject("assets", "search", new UnmodifiableMapBuilder<String, Object>(3)
          .put("after", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "after")
          .build())
          .put("first", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "first")
          .build())
          .put("search", new UnmodifiableMapBuilder<String, Object>(1)
          .put("collectionSlugs", "[{kind=Variable, variableName=collection}]")
          .build())
          .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    public final @Nullable Assets assets;

    /**
     * Caches the toString result once built; all fields are final, so the cached value stays
     * valid.
     */
    private transient volatile String stringCache;

    private transient volatile int hashCodeValue;

    /**
     * Set only after hashCodeValue has been written. Because both fields are volatile, a thread
     * that sees true also sees the finished hash. Two threads racing on first use both compute and
     * store the same number.
     */
    private transient volatile boolean hashCodeComputed;

    public Data(@Nullable Assets assets) {
      this.assets = assets;
    }

    public @Nullable Assets getAssets() {
      return this.assets;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes null when assets is null instead of skipping the field, so the written object
          // still has the "assets" key.
          writer.writeObject(FIELDS[0], assets != null ? assets.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if (stringCache == null) {
        stringCache = "Data{"
          + "assets=" + assets
          + "}";
      }
      return stringCache;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        // Two Data objects are equal when both assets are null or their assets are equal, which
        // compares the whole nested tree.
        return ((this.assets == null) ? (that.assets == null) : this.assets.equals(that.assets));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Computes the hash as h = (h * 1000003) ^ fieldHash for each field, starting from 1. With
      // null assets the result is 1 * 1000003 ^ 0 = 1000003.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= (assets == null) ? 0 : assets.hashCode();
        hashCodeValue = h;
        hashCodeComputed = true;
      }
      return hashCodeValue;
    }

    /**
     * Holds one AssetsMapper and reuses it on every call, since the mapper keeps no per-call
     * state.
     */
    public static final class DataMapper implements ResponseFieldMapper<Data> {
      final Assets.AssetsMapper assetsFieldMapper = new Assets.AssetsMapper();

      @Override
      public Data map(ResponseReader reader) {
        // The ObjectReader runs only when the "assets" value is an object; a null value yields
        // null without calling the nested mapper.
        final Assets assets = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<Assets>() {
          @Override
          public Assets read(ResponseReader reader) {
            return assetsFieldMapper.map(reader);
          }
        });
        return new Data(assets);
      }
    }
  }

  /**
   * One search result page: its type name, the total count, the edges of this page, and the cursor
   * data needed to fetch the next page.
   */
  public static class Assets {
    /**
     * Positions matter: the marshaller and AssetsMapper index this array as 0 type name, 1 total
     * count, 2 edges, 3 pageInfo. Only __typename is non-nullable.
     */
    static final ResponseField[] fields = {
        ResponseField.forString("__typename", "__typename", null,false, Collections.<Condition>emptyList()),
        ResponseField.forCustomType("totalCount", "totalCount", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forList("edges", "edges", null, true, Collections.<Condition>emptyList()),
        ResponseField.forObject("pageInfo", "pageInfo", null, true, Collections.<Condition>emptyList())
    };

    public final @NotNull String typename;

    /**
     * Read through the scalar adapter registered for the LONG custom type, so its runtime class
     * depends on that adapter; it is kept as Object and may be null.
     */
    public final Object totalCount;

    public final @Nullable List<Edge> edges;

    public final @Nullable PageInfo pageInfo;

    private transient volatile String stringCache;

    private transient volatile int hashCodeValue;

    private transient volatile boolean hashCodeComputed;

    /**
     * Only typename is required; a response without __typename fails here during mapping.
     */
    public Assets(@NotNull String typename, Object totalCount, @Nullable List<Edge> edges, @Nullable PageInfo pageInfo) {
      this.typename = checkNotNull(typename, "__typename == null");
      this.totalCount = totalCount;
      this.edges = edges;
      this.pageInfo = pageInfo;
    }

    public @Nullable List<Edge> getEdges() {
      return this.edges;
    }

    public @Nullable PageInfo getPageInfo() {
      return this.pageInfo;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], typename);
          // The cast works because fields[1] was created with forCustomType, and writeCustom needs
          // that field type.
          writer.writeCustom((ResponseField.CustomTypeField) fields[1], totalCount);
          // Writes each edge as a nested object through its own marshaller, in list order; a null
          // edges list is passed through as null.
          writer.writeList(fields[2], edges, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Edge item : (List<Edge>)items) {
                listItemWriter.writeObject(item.marshaller());
              }
            }
          });
          writer.writeObject(fields[3], pageInfo != null ? pageInfo.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if (stringCache == null) {
        stringCache = "Assets{"
          + "__typename=" + typename + ", "
          + "totalCount=" + totalCount + ", "
          + "edges=" + edges + ", "
          + "pageInfo=" + pageInfo
          + "}";
      }
      return stringCache;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Assets) {
        Assets that = (Assets) o;

        // All four fields are compared. typename needs no null check because the constructor
        // rejects null.
        return this.typename.equals(that.typename)
          && (this.totalCount == null ? that.totalCount == null : this.totalCount.equals(that.totalCount))
          && (this.edges == null ? that.edges == null : this.edges.equals(that.edges))
          && (this.pageInfo == null ? that.pageInfo == null : this.pageInfo.equals(that.pageInfo));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Applies the same multiply-then-xor step to the four fields in field order; changing that
      // order changes the hash result but not equality.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= (totalCount == null) ? 0 : totalCount.hashCode();
        h *= 1000003;
        h ^= (edges == null) ? 0 : edges.hashCode();
        h *= 1000003;
        h ^= (pageInfo == null) ? 0 : pageInfo.hashCode();
        hashCodeValue = h;
        hashCodeComputed = true;
      }
      return hashCodeValue;
    }

    /**
     * Reads the fields in table order and hands each edge and the pageInfo object to its own
     * reused child mapper.
     */
    public static final class AssetsMapper implements ResponseFieldMapper<Assets> {
      final Edge.EdgeMapper edgeFieldMapper = new Edge.EdgeMapper();

      final PageInfo.PageInfoMapper pageInfoFieldMapper = new PageInfo.PageInfoMapper();

      @Override
      public Assets map(ResponseReader reader) {
        final String typename = reader.readString(fields[0]);
        final Object totalCount = reader.readCustomType((ResponseField.CustomTypeField) fields[1]);
        // The list reader calls this once per element, and EdgeMapper maps each element as an
        // object. An edges array of three objects yields three Edge values in the same order.
        final List<Edge> edges = reader.readList(fields[2], new ResponseReader.ListReader<Edge>() {
          @Override
          public Edge read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Edge>() {
              @Override
              public Edge read(ResponseReader reader) {
                return edgeFieldMapper.map(reader);
              }
            });
          }
        });
        // A null pageInfo yields null without calling PageInfoMapper.
        final PageInfo pageInfo = reader.readObject(fields[3], new ResponseReader.ObjectReader<PageInfo>() {
          @Override
          public PageInfo read(ResponseReader reader) {
            return pageInfoFieldMapper.map(reader);
          }
        });
        return new Assets(typename, totalCount, edges, pageInfo);
      }
    }
  }

  /**
   * One item of the search result; it wraps the node, which in turn wraps the asset.
   */
  public static class Edge {
    static final ResponseField[] fields = {
        ResponseField.forString("__typename", "__typename", null,false, Collections.<Condition>emptyList()),
        ResponseField.forObject("node", "node", null, true, Collections.<Condition>emptyList())
    };

    public final @NotNull String typename;

    public final @Nullable Node node;

    private transient volatile String stringCache;

    private transient volatile int hashCodeValue;

    private transient volatile boolean hashCodeComputed;

    public Edge(@NotNull String typename, @Nullable Node node) {
      this.typename = checkNotNull(typename, "__typename == null");
      this.node = node;
    }

    /**
     * Writes __typename first, then the node or null, the same order in which EdgeMapper reads
     * them.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], typename);
          writer.writeObject(fields[1], node != null ? node.marshaller() : null);
        }
      };
    }

    public @Nullable Node getNode() {
      return this.node;
    }

    @Override
    public String toString() {
      if (stringCache == null) {
        stringCache = "Edge{"
          + "__typename=" + typename + ", "
          + "node=" + node
          + "}";
      }
      return stringCache;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Edge) {
        Edge that = (Edge) o;
        return this.typename.equals(that.typename)
          && (this.node == null ? that.node == null : this.node.equals(that.node));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // With a null node the result is (1000003 ^ typenameHash) * 1000003 ^ 0.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= (node == null) ? 0 : node.hashCode();
        hashCodeValue = h;
        hashCodeComputed = true;
      }
      return hashCodeValue;
    }

    /**
     * Reads __typename, then hands the node object, when present, to a reused NodeMapper.
     */
    public static final class EdgeMapper implements ResponseFieldMapper<Edge> {
      final Node.NodeMapper nodeFieldMapper = new Node.NodeMapper();

      @Override
      public Edge map(ResponseReader reader) {
        final String typename = reader.readString(fields[0]);
        final Node node = reader.readObject(fields[1], new ResponseReader.ObjectReader<Node>() {
          @Override
          public Node read(ResponseReader reader) {
            return nodeFieldMapper.map(reader);
          }
        });
        return new Edge(typename, node);
      }
    }
  }

  /**
   * Middle layer between an edge and its asset, mirroring the node { asset } selection in the
   * query.
   */
  public static class Node {
    static final ResponseField[] fields = {
        ResponseField.forString("__typename", "__typename", null,false, Collections.<Condition>emptyList()),
        ResponseField.forObject("asset", "asset", null, true, Collections.<Condition>emptyList())
    };

    public final @NotNull String typename;

    public final @Nullable Asset asset;

    private transient volatile String stringCache;

    private transient volatile int hashCodeValue;

    private transient volatile boolean hashCodeComputed;

    /**
     * Follows the same rule as the other response types: __typename is required and asset may be
     * null.
     */
    public Node(@NotNull String typename, @Nullable Asset asset) {
      this.typename = checkNotNull(typename, "__typename == null");
      this.asset = asset;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], typename);
          writer.writeObject(fields[1], asset != null ? asset.marshaller() : null);
        }
      };
    }

    public @Nullable Asset getAsset() {
      return this.asset;
    }

    @Override
    public String toString() {
      if (stringCache == null) {
        stringCache = "Node{"
          + "__typename=" + typename + ", "
          + "asset=" + asset
          + "}";
      }
      return stringCache;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Node) {
        Node that = (Node) o;
        return this.typename.equals(that.typename)
          && (this.asset == null ? that.asset == null : this.asset.equals(that.asset));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= (asset == null) ? 0 : asset.hashCode();
        hashCodeValue = h;
        hashCodeComputed = true;
      }
      return hashCodeValue;
    }

    /**
     * Reads __typename, then maps the nested asset object with a reused AssetMapper when it is
     * present.
     */
    public static final class NodeMapper implements ResponseFieldMapper<Node> {
      final Asset.AssetMapper assetFieldMapper = new Asset.AssetMapper();

      @Override
      public Node map(ResponseReader reader) {
        final String typename = reader.readString(fields[0]);
        final Asset asset = reader.readObject(fields[1], new ResponseReader.ObjectReader<Asset>() {
          @Override
          public Asset read(ResponseReader reader) {
            return assetFieldMapper.map(reader);
          }
        });
        return new Node(typename, asset);
      }
    }
  }
  /**
   * A search result asset whose selected fields all come through the assetModel fragment; it keeps
   * only its own type name and leaves the rest to Fragments.
   */
  public static class Asset {
    /**
     * Only FIELDS[0] is read and written: the required __typename of the asset object.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null,false, Collections.<Condition>emptyList()),
        ResponseField.forString("__typename", "__typename", null,false, Collections.<Condition>emptyList())
    };

    public final @NotNull String typename;

    /**
     * Required holder of the fragment data; the constructor rejects null, so every Asset carries
     * an AssetModel.
     */
    public final @NotNull Fragments fragments;

    private transient volatile String stringCache;

    private transient volatile int hashCodeCache;

    private transient volatile boolean hashCodeComputed;

    public Asset(@NotNull String typename,
                 @NotNull Fragments fragments) {
      this.typename = checkNotNull(typename, "__typename == null");
      this.fragments = checkNotNull(fragments, "fragments == null");
    }

    public @NotNull Fragments getFragments() {
      return this.fragments;
    }

    /**
     * Writes __typename, then lets the fragment marshaller write its fields into the same object.
     * The output is one flat asset object rather than one with a nested "fragments" key.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if (stringCache == null) {
        stringCache = "Asset{"
          + "__typename=" + typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return stringCache;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Asset) {
        Asset that = (Asset) o;
        return this.typename.equals(that.typename)
          && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        hashCodeCache = h;
        hashCodeComputed = true;
      }
      return hashCodeCache;
    }

    public static final class AssetMapper implements ResponseFieldMapper<Asset> {
      final Fragments.FragmentsMapper fragmentsFieldMapper = new Fragments.FragmentsMapper();

      @Override
      public Asset map(ResponseReader responseReader) {
        final String typename = responseReader.readString(FIELDS[0]);
        // Passes the same reader, still on the asset object, to the fragments mapper, so the
        // fragment's fields are read at the asset's own level rather than from a child object.
        final Fragments fragments = fragmentsFieldMapper.map(responseReader);
        return new Asset(typename, fragments);
      }
    }

    /**
     * Groups the fragments spread into the asset selection. The query spreads only assetModel, so
     * this holds a single AssetModel.
     */
    public static class Fragments {
      final @NotNull AssetModel assetModel;

      private transient volatile String stringCache;

      private transient volatile int hashCodeValue;

      private transient volatile boolean hashCodeComputed;

      public Fragments(@NotNull AssetModel assetModel) {
        this.assetModel = checkNotNull(assetModel, "assetModel == null");
      }

      public @NotNull AssetModel getAssetModel() {
        return this.assetModel;
      }

      /**
       * writeFragment writes the fragment marshaller's fields into the current object instead of
       * nesting them under a key.
       */
      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final ResponseFieldMarshaller $assetModel = assetModel.marshaller();
            writer.writeFragment($assetModel);
          }
        };
      }

      @Override
      public String toString() {
        if (stringCache == null) {
          stringCache = "Fragments{"
            + "assetModel=" + assetModel
            + "}";
        }
        return stringCache;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          return this.assetModel.equals(that.assetModel);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          h ^= assetModel.hashCode();
          hashCodeValue = h;
          hashCodeComputed = true;
        }
        return hashCodeValue;
      }

      /**
       * Maps the fragment spread on the asset object, creating a new Fragments for each asset.
       */
      public static final class FragmentsMapper implements ResponseFieldMapper<Fragments> {
        /**
         * Fragment marker field tied to __typename, with no type conditions attached.
         */
        static final ResponseField[] fields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<Condition>emptyList())
        };

        final AssetModel.AssetModelMapper assetModelFieldMapper = new AssetModel.AssetModelMapper();

        @Override
        public Fragments map(ResponseReader reader) {
          // A null result here would make the Fragments constructor throw, because assetModel is
          // required.
          final AssetModel assetModel = reader.readFragment(fields[0],
            new ResponseReader.ObjectReader<AssetModel>() {
              @Override
              public AssetModel read(ResponseReader reader) {
                return assetModelFieldMapper.map(reader);
              }
            });
          return new Fragments(assetModel);
        }
      }
    }
  }

  /**
   * Paging data: hasNextPage says whether more results follow, and endCursor is the value that
   * goes into the after variable of the next request.
   */
  public static class PageInfo {
    static final ResponseField[] fields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<Condition>emptyList()),
        ResponseField.forBoolean("hasNextPage", "hasNextPage", null, false, Collections.<Condition>emptyList()),
        ResponseField.forString("endCursor", "endCursor", null, true, Collections.<Condition>emptyList())
    };

    public final @NotNull String typename;

    /**
     * Declared non-nullable in the field table, so it is held as a primitive boolean.
     */
    public final boolean hasNextPage;

    /**
     * Nullable in the field table; passing it to Builder.after requests the page that follows this
     * one.
     */
    public final @Nullable String endCursor;

    private transient volatile String stringCache;

    private transient volatile int hashCodeValue;

    private transient volatile boolean hashCodeComputed;

    public PageInfo(@NotNull String typename, boolean hasNextPage, @Nullable String endCursor) {
      this.typename = checkNotNull(typename, "__typename == null");
      this.hasNextPage = hasNextPage;
      this.endCursor = endCursor;
    }

    public @Nullable String getEndCursor() {
      return this.endCursor;
    }

    public boolean getHasNextPage() {
      return this.hasNextPage;
    }

    /**
     * Writes the fields in table order; endCursor may be written as null.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], typename);
          writer.writeBoolean(fields[1], hasNextPage);
          writer.writeString(fields[2], endCursor);
        }
      };
    }

    @Override
    public String toString() {
      if (stringCache == null) {
        stringCache = "PageInfo{"
          + "__typename=" + typename + ", "
          + "hasNextPage=" + hasNextPage + ", "
          + "endCursor=" + endCursor
          + "}";
      }
      return stringCache;
    }

    @Override
    public boolean equals(Object o) {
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

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        // Boolean.hashCode gives 1231 for true and 1237 for false, so the two flag values feed
        // different numbers into the hash.
        h ^= Boolean.valueOf(hasNextPage).hashCode();
        h *= 1000003;
        h ^= (endCursor == null) ? 0 : endCursor.hashCode();
        hashCodeValue = h;
        hashCodeComputed = true;
      }
      return hashCodeValue;
    }

    /**
     * Stateless mapper that reads the three fields in table order and builds a PageInfo.
     */
    public static final class PageInfoMapper implements ResponseFieldMapper<PageInfo> {
      @Override
      public PageInfo map(ResponseReader reader) {
        final String typename = reader.readString(fields[0]);
        // The Boolean returned by readBoolean is unboxed here, so a null hasNextPage from the
        // server fails at or before this line instead of producing a PageInfo.
        final boolean hasNextPage = reader.readBoolean(fields[1]);
        final String endCursor = reader.readString(fields[2]);
        return new PageInfo(typename, hasNextPage, endCursor);
      }
    }
  }
}
