/*
 * Builds and parses the GraphQL query accountAssets, which pages through the assets an account
 * holds. The caller supplies an account reference and optional after and first values, either
 * directly or through Builder. Variables turns them into the value map and the input marshaller,
 * leaving out any value that was never set. composeRequestBody builds the request from the query
 * text and these variables, and parse reads the response through Data.DataMapper. That mapper
 * descends through AccountAssets, Edge, Node and Asset, each of which reads __typename before its
 * own fields, down to one AssetModel fragment per asset. PageInfo carries hasNextPage and
 * endCursor for requesting the following page.
 */
package app.dorvevel;

import app.account.AssetModel;
import app.asset.type.AccountRef;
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
 * The assets an account holds, a page at a time.
 */
public final class AccountAssetsQuery implements Query<AccountAssetsQuery.Data, AccountAssetsQuery.Data, AccountAssetsQuery.Variables> {
  /**
   * Fixed identifier returned by operationId(). The request composer sends it only when automatic
   * persisted queries are requested, which the two shorter composeRequestBody overloads never do.
   */
  public static final String OPERATION_ID = "712b6b1bedbddf126a0cddb93bff8bf385e473e357acdcf264b0a7b378be9faf";

  /**
   * The query text together with every fragment it uses; minify collapses the whitespace before
   * the text is sent. The description field is requested only when $description is true. Variables
   * never adds a description entry, so the declared default false applies and description is
   * always left out of these requests. assetOwners is capped at the first three owners per asset.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query accountAssets($id: IdentityInput!, $after: String, $first: Int, $description: Boolean = false) {\n"
        + "  accountAssets(identity: $id, after: $after, first: $first) {\n"
        + "    __typename\n"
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
        + "}"
  );

  /**
   * Operation name sent with the request; it matches the name declared in the query text.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "accountAssets";
    }
  };

  public final Variables variables;

  /**
   * All three inputs must be non-null objects, and an unset value is expressed as an absent Input
   * rather than null. For example, passing Input.absent() for after and an Input holding 20 for
   * first sends only id and first.
   */
  public AccountAssetsQuery(AccountRef id, Input<String> after, Input<Integer> first) {
    Utils.checkNotNull(id, "id == null");
    Utils.checkNotNull(after, "after == null");
    Utils.checkNotNull(first, "first == null");
    variables = new Variables(id, after, first);
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  /**
   * Data serves as both the raw and the wrapped result type, so it is returned unchanged.
   */
  @Override
  public Data wrapData(Data data) {
    return data;
  }

  @Override
  public Variables variables() {
    return variables;
  }

  /**
   * A fresh mapper tree is built on each call, so each parse starts with its own mapper instances.
   */
  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    return new Data.DataMapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * false, true: no persisted-query extension, and the full query text is included.
   */
  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Lets the caller choose whether to send the persisted-query extension and whether to include
   * the query text.
   */
  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
      ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  @Override
  public Response<Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  /**
   * Copies the bytes into an okio Buffer so they can be read as a BufferedSource, then parses the
   * same way as the stream overload.
   */
  @Override
  public Response<Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    Buffer buffer = new Buffer();
    buffer.write(byteString);
    return parse(buffer, scalarTypeAdapters);
  }

  /**
   * Uses the default scalar adapters, so custom scalars are decoded as CustomType describes.
   */
  @Override
  public Response<Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * id is required but is checked only in build(); after and first start absent, so leaving them
     * unset keeps them out of the request.
     */
    public AccountRef id;
    public Input<String> after = Input.absent();
    public Input<Integer> first = Input.absent();

    public Builder setId(AccountRef id) {
      this.id = id;
      return this;
    }

    /**
     * fromNullable marks the input as defined even when after is null, so setAfter(null) sends an
     * explicit null instead of omitting the variable.
     */
    public Builder setAfter(String after) {
      this.after = Input.fromNullable(after);
      return this;
    }

    public Builder setFirst(Integer first) {
      this.first = Input.fromNullable(first);
      return this;
    }

    /**
     * Fails with a NullPointerException when setId was never called or was given null.
     */
    public AccountAssetsQuery build() {
      Utils.checkNotNull(id, "id == null");
      return new AccountAssetsQuery(id, after, first);
    }
  }

  /**
   * Holds the three inputs and exposes them in two forms: valueMap for lookup and marshaller() for
   * writing the request's variables.
   */
  public static final class Variables extends Operation.Variables {
    public final AccountRef id;
    public final Input<String> after;
    public final Input<Integer> first;
    /**
     * Transient, so Java serialization skips it. The LinkedHashMap keeps the insertion order id,
     * after, first.
     */
    public final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    public Variables(AccountRef id, Input<String> after, Input<Integer> first) {
      this.id = id;
      this.after = after;
      this.first = first;
      // id is always put, even though only the public constructors and build() check it for null.
      this.valueMap.put("id", id);
      // Only defined inputs become entries. With after absent and first defined as 10, the map
      // holds id and first only.
      if (after.defined) {
        this.valueMap.put("after", after.value);
      }
      if (first.defined) {
        this.valueMap.put("first", first.value);
      }
    }

    /**
     * Returns a read-only view, so callers cannot change the variables through it.
     */
    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    /**
     * Mirrors valueMap: id is always written, and after and first only when defined, so the body
     * and the map agree on which variables exist.
     */
    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // The account reference writes its own nested fields through its marshaller; a null id
          // is written as a null object.
          writer.writeObject("id", id != null ? id.marshaller() : null);
          if (after.defined) {
            writer.writeString("after", after.value);
          }
          if (first.defined) {
            writer.writeInt("first", first.value);
          }
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The arguments map ties each argument of accountAssets to a variable by name. The identity
     * argument reads from the variable id, while after and first read from variables of the same
     * names.
     */
    public static final ResponseField[] FIELDS = {
      ResponseField.forObject("accountAssets", "accountAssets", new UnmodifiableMapBuilder<String, Object>(3)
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
          .build())
        .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * May be null, since the field is declared optional.
     */
    public final AccountAssets accountAssets;

    public Data(AccountAssets accountAssets) {
      this.accountAssets = accountAssets;
    }

    public AccountAssets getAccountAssets() {
      return accountAssets;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Data has no __typename of its own; it writes only the accountAssets object, or null.
          writer.writeObject(FIELDS[0], accountAssets != null ? accountAssets.marshaller() : null);
        }
      };
    }

    public static final class DataMapper implements ResponseFieldMapper<Data> {
      /**
       * Created once per DataMapper and reused for every read through that mapper.
       */
      public final AccountAssets.AccountAssetsMapper accountAssetsMapper = new AccountAssets.AccountAssetsMapper();

      @Override
      public Data map(ResponseReader reader) {
        final AccountAssets accountAssets = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<AccountAssets>() {
          @Override
          public AccountAssets read(ResponseReader reader) {
            return accountAssetsMapper.map(reader);
          }
        });
        // The response's accountAssets is wrapped directly, with no check, so a null connection
        // yields a Data whose getAccountAssets() returns null.
        return new Data(accountAssets);
      }
    }
  }

  public static class AccountAssets {
    /**
     * Only __typename is required. edges and pageInfo may be null, and individual edges may also
     * be null.
     */
    public static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("edges", "edges", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("pageInfo", "pageInfo", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    public final String __typename;
    /**
     * Kept in response order, so the position of an asset in the list matches its position in the
     * page.
     */
    public final List<Edge> edges;
    public final PageInfo pageInfo;

    public AccountAssets(String __typename, List<Edge> edges, PageInfo pageInfo) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.edges = edges;
      this.pageInfo = pageInfo;
    }

    public List<Edge> getEdges() {
      return edges;
    }

    public PageInfo getPageInfo() {
      return pageInfo;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          // Each list entry is written through its own marshaller, and a null entry is written as
          // null, so the list keeps its length and positions.
          writer.writeList(FIELDS[1], edges, new ResponseWriter.ListWriter<Edge>() {
            @Override
            public void write(List<? extends Edge> items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Edge item : items) {
                listItemWriter.writeObject(item != null ? item.marshaller() : null);
              }
            }
          });
          writer.writeObject(FIELDS[2], pageInfo != null ? pageInfo.marshaller() : null);
        }
      };
    }

    /**
     * The edge and page-info mappers are created once per instance and reused for every edge in
     * the list.
     */
    public static final class AccountAssetsMapper implements ResponseFieldMapper<AccountAssets> {
      public final Edge.EdgeMapper edgeMapper = new Edge.EdgeMapper();
      public final PageInfo.PageInfoMapper pageInfoMapper = new PageInfo.PageInfoMapper();

      @Override
      public AccountAssets map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // The list reader calls the inner ObjectReader once per element. Each element's reader is
        // handed to edgeMapper, so the resulting list follows the order of the JSON array.
        final List<Edge> edges = reader.readList(FIELDS[1], new ResponseReader.ListReader<Edge>() {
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
        // pageInfo is read after edges, following FIELDS order.
        final PageInfo pageInfo = reader.readObject(FIELDS[2], new ResponseReader.ObjectReader<PageInfo>() {
          @Override
          public PageInfo read(ResponseReader reader) {
            return pageInfoMapper.map(reader);
          }
        });
        // Rejects a null __typename through the constructor; null edges or pageInfo are kept as
        // they are.
        return new AccountAssets(__typename, edges, pageInfo);
      }
    }
  }

  /**
   * One connection edge: a __typename and an optional node holding the asset.
   */
  public static class Edge {
    public static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("node", "node", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    public final String __typename;
    public final Node node;

    public Edge(String __typename, Node node) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.node = node;
    }

    public Node getNode() {
      return node;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          writer.writeObject(FIELDS[1], node != null ? node.marshaller() : null);
        }
      };
    }

    /**
     * Reads __typename, then the node through a nodeMapper created once per EdgeMapper.
     */
    public static final class EdgeMapper implements ResponseFieldMapper<Edge> {
      public final Node.NodeMapper nodeMapper = new Node.NodeMapper();

      @Override
      public Edge map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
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
   * The edge's payload; its only data is the asset, which may be null.
   */
  public static class Node {
    public static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("asset", "asset", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    public final String __typename;
    public final Asset asset;

    public Node(String __typename, Asset asset) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.asset = asset;
    }

    public Asset getAsset() {
      return asset;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          writer.writeObject(FIELDS[1], asset != null ? asset.marshaller() : null);
        }
      };
    }

    /**
     * Reads __typename, then the asset, through an assetMapper created once per NodeMapper.
     */
    public static final class NodeMapper implements ResponseFieldMapper<Node> {
      public final Asset.AssetMapper assetMapper = new Asset.AssetMapper();

      @Override
      public Node map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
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
   * Wrapper whose data lives entirely in the AssetModel fragment, read from the same JSON object
   * as its __typename.
   */
  public static class Asset {
    /**
     * The second entry marks where the fragment is read and written; the fragment's fields sit in
     * this same object, not under a key of their own.
     */
    public static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
    };

    public final String __typename;
    public final Fragments fragments;

    /**
     * Both values are required; a null fragments object throws a NullPointerException.
     */
    public Asset(String __typename, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public Fragments getFragments() {
      return fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          // Writes the fragment's fields into this object; fragments is never null here, because
          // the constructor refused null.
          writer.writeFragment(fragments.assetFragment.marshaller());
        }
      };
    }

    /**
     * The AssetModel mapper is created once per AssetMapper and reused for every asset.
     */
    public static final class AssetMapper implements ResponseFieldMapper<Asset> {
      public final AssetModel.AssetModelMapper assetFragmentMapper = new AssetModel.AssetModelMapper();

      @Override
      public Asset map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // Reads the AssetModel fields from the same reader that supplied __typename.
        final AssetModel assetFragment = reader.readFragment(FIELDS[1], new ResponseReader.ObjectReader<AssetModel>() {
          @Override
          public AssetModel read(ResponseReader reader) {
            return assetFragmentMapper.map(reader);
          }
        });
        // If the fragment reader yields null, the Fragments constructor throws, so an Asset never
        // lacks its fragment.
        return new Asset(__typename, new Fragments(assetFragment));
      }
    }

    public static class Fragments {
      public final AssetModel assetFragment;

      public Fragments(AssetModel assetFragment) {
        this.assetFragment = Utils.checkNotNull(assetFragment, "assetFragment == null");
      }

      public AssetModel getAssetFragment() {
        return assetFragment;
      }
    }
  }

  /**
   * Paging state of the connection. Passing endCursor to setAfter asks for the page that follows
   * this one, which is only worth doing while hasNextPage is true.
   */
  public static class PageInfo {
    /**
     * hasNextPage is declared non-optional and is stored as a primitive boolean; endCursor may be
     * null.
     */
    public static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("hasNextPage", "hasNextPage", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("endCursor", "endCursor", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    public final String __typename;
    /**
     * Primitive, so it always holds true or false and never null.
     */
    public final boolean hasNextPage;
    public final String endCursor;

    public PageInfo(String __typename, boolean hasNextPage, String endCursor) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.hasNextPage = hasNextPage;
      this.endCursor = endCursor;
    }

    public boolean hasNextPage() {
      return hasNextPage;
    }

    public String getEndCursor() {
      return endCursor;
    }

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

    public static final class PageInfoMapper implements ResponseFieldMapper<PageInfo> {
      @Override
      public PageInfo map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // Read into a primitive, matching the non-optional declaration in FIELDS.
        final boolean hasNextPage = reader.readBoolean(FIELDS[1]);
        final String endCursor = reader.readString(FIELDS[2]);
        return new PageInfo(__typename, hasNextPage, endCursor);
      }
    }
  }
}
