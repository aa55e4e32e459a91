/*
 * Builds and runs a paged GraphQL query for the orders on one asset, identified by an NftId,
 * optionally filtered by an integer order type and started after a cursor. The reply is mapped
 * top-down: Data holds a nullable Orders, which holds a nullable list of Edge and a nullable
 * PageInfo; each Edge holds a nullable Node, and each Node wraps a required OrderDetailModel
 * fragment. The identity is required, while orderType and after are Input wrappers sent only when
 * defined, so the same Variables drive valueMap, the written request variables and the field
 * arguments in Data.FIELDS. Marshallers on every level write a parsed tree back out in the same
 * shape the mappers read.
 */
package app.dorvevel;

import app.account.OrderDetailModel;
import app.asset.type.NftId;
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
 * The orders on one asset: orderType 1 lists listings, 0 offers.
 */
public final class AssetOrdersQuery implements Query<AssetOrdersQuery.Data, AssetOrdersQuery.Data, AssetOrdersQuery.Variables> {
  public static final String OPERATION_ID = "d1f6045ed31bd131e101670434aaa15e817413144ab539a854f5ffd7c1ed67b4";

  /**
   * Each fragment spread in the operation, including accountModel used for both maker and taker
   * and userModel nested inside it, has exactly one definition here, because GraphQL requires
   * every spread fragment to be defined once in the document.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query assetOrders($identity: AssetIdentityInput!, $orderType: Int, $after: String) {\n"
        + "  orders(identity: $identity, orderType: $orderType, after: $after) {\n"
        + "    __typename\n"
        + "    edges {\n"
        + "      __typename\n"
        + "      node {\n"
        + "        __typename\n"
        + "        ...orderDetailModel\n"
        + "      }\n"
        + "    }\n"
        + "    pageInfo {\n"
        + "      __typename\n"
        + "      hasNextPage\n"
        + "      endCursor\n"
        + "    }\n"
        + "  }\n"
        + "}\n"
        + "fragment orderDetailModel on OrderType {\n"
        + "  __typename\n"
        + "  id\n"
        + "  chain\n"
        + "  chainId\n"
        + "  closingDate\n"
        + "  listingTime\n"
        + "  quantity\n"
        + "  price\n"
        + "  priceUSD\n"
        + "  side\n"
        + "  saleKind\n"
        + "  englishAuctionReservePrice\n"
        + "  asset {\n"
        + "    __typename\n"
        + "    ...shortAssetModel\n"
        + "  }\n"
        + "  makerAccount {\n"
        + "    __typename\n"
        + "    ...accountModel\n"
        + "  }\n"
        + "  takerAccount {\n"
        + "    __typename\n"
        + "    ...accountModel\n"
        + "  }\n"
        + "  paymentTokenContract {\n"
        + "    __typename\n"
        + "    ...coinModel\n"
        + "  }\n"
        + "}\n"
        + "fragment shortAssetModel on AssetType {\n"
        + "  __typename\n"
        + "  contractAddress\n"
        + "  tokenId\n"
        + "  chain\n"
        + "  chainId\n"
        + "  name\n"
        + "  imagePreviewUrl\n"
        + "  supply\n"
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
        + "fragment coinModel on CoinInfoType {\n"
        + "  __typename\n"
        + "  id\n"
        + "  name\n"
        + "  address\n"
        + "  icon\n"
        + "  symbol\n"
        + "  chain\n"
        + "  chainId\n"
        + "  decimal\n"
        + "  accuracy\n"
        + "  usdPrice\n"
        + "}\n"
        + "fragment userModel on UserType {\n"
        + "  __typename\n"
        + "  address\n"
        + "  userName\n"
        + "  profileImageUrl\n"
        + "}"
  );

  /**
   * One shared instance for every query object; the string matches the operation name declared in
   * QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "assetOrders";
    }
  };

  public final Variables variables;

  /**
   * All three arguments must be non-null objects; an omitted variable is expressed as
   * Input.absent(), not as a null reference.
   */
  public AssetOrdersQuery(NftId identity, Input<Integer> orderType, Input<String> after) {
    Utils.checkNotNull(identity, "identity == null");
    Utils.checkNotNull(orderType, "orderType == null");
    Utils.checkNotNull(after, "after == null");
    variables = new Variables(identity, orderType, after);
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
   * Data serves as both the raw and the wrapped result type, so wrapping hands back the same
   * object.
   */
  @Override
  public Data wrapData(Data data) {
    return data;
  }

  @Override
  public Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    return new Data.DataMapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Lets the caller choose automatic persisted queries and whether the document text goes in the
   * body; the two overloads above fix these to false and true.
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
   * Buffers the bytes and delegates, so each parse overload ends in SimpleOperationResponseParser
   * with either the given adapters or ScalarTypeAdapters.DEFAULT.
   */
  @Override
  public Response<Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    Buffer buffer = new Buffer();
    buffer.write(byteString);
    return parse(buffer, scalarTypeAdapters);
  }

  @Override
  public Response<Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Starts with orderType and after absent, so a query built from identity alone sends neither
   * variable, and build rejects a missing identity.
   */
  public static final class Builder {
    public NftId identity;
    public Input<Integer> orderType = Input.absent();
    public Input<String> after = Input.absent();

    public Builder identity(NftId identity) {
      this.identity = identity;
      return this;
    }

    /**
     * fromNullable marks the value as defined even when it is null, so orderType(null) sends an
     * explicit null, whereas never calling this method leaves the variable out entirely.
     */
    public Builder orderType(Integer orderType) {
      this.orderType = Input.fromNullable(orderType);
      return this;
    }

    /**
     * Same rule as orderType: after(null) sends after as an explicit null, while leaving it unset
     * omits it.
     */
    public Builder after(String after) {
      this.after = Input.fromNullable(after);
      return this;
    }

    public AssetOrdersQuery build() {
      Utils.checkNotNull(identity, "identity == null");
      return new AssetOrdersQuery(identity, orderType, after);
    }
  }

  /**
   * Holds the three operation variables; identity always goes into valueMap, while the two Input
   * fields go in only when defined.
   */
  public static final class Variables extends Operation.Variables {
    public final NftId identity;
    public final Input<Integer> orderType;
    public final Input<String> after;
    /**
     * LinkedHashMap keeps the keys in the order identity, orderType, after, and transient keeps
     * the map out of Java serialization.
     */
    public final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    public Variables(NftId identity, Input<Integer> orderType, Input<String> after) {
      this.identity = identity;
      this.orderType = orderType;
      this.after = after;
      // Worked example: identity with orderType(1) and no after call gives a valueMap of identity
      // and orderType = 1, with no after key; adding after(cursor) appends after = cursor as the
      // third key.
      this.valueMap.put("identity", identity);
      if (orderType.defined) {
        this.valueMap.put("orderType", orderType.value);
      }
      if (after.defined) {
        this.valueMap.put("after", after.value);
      }
    }

    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // identity is written as a nested input object through NftId's own marshaller.
          writer.writeObject("identity", identity != null ? identity.marshaller() : null);
          // The defined checks mirror the ones in the constructor, so the written variables and
          // valueMap agree; writeInt receives a null value when orderType was set through
          // fromNullable(null).
          if (orderType.defined) {
            writer.writeInt("orderType", orderType.value);
          }
          if (after.defined) {
            writer.writeString("after", after.value);
          }
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * Each of the three orders arguments is bound to the operation variable of the same name, and
     * the field is declared nullable, so Data.orders is null when the server returns none.
     */
    public static final ResponseField[] FIELDS = {
      ResponseField.forObject("orders", "orders", new UnmodifiableMapBuilder<String, Object>(3)
          .put("identity", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "identity")
          .build())
          .put("orderType", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "orderType")
          .build())
          .put("after", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "after")
          .build())
        .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    public final Orders orders;

    public Data(Orders orders) {
      this.orders = orders;
    }

    public Orders getOrders() {
      return orders;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null orders value is written as an explicit null rather than skipped.
          writer.writeObject(FIELDS[0], orders != null ? orders.marshaller() : null);
        }
      };
    }

    public static final class DataMapper implements ResponseFieldMapper<Data> {
      public final Orders.OrdersMapper ordersMapper = new Orders.OrdersMapper();

      @Override
      public Data map(ResponseReader reader) {
        final Orders orders = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<Orders>() {
          @Override
          public Orders read(ResponseReader reader) {
            return ordersMapper.map(reader);
          }
        });
        return new Data(orders);
      }
    }
  }

  public static class Orders {
    /**
     * __typename is required, while edges and pageInfo are both nullable, so callers must check
     * either one before use.
     */
    public static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("edges", "edges", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("pageInfo", "pageInfo", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    public final String __typename;
    public final List<Edge> edges;
    public final PageInfo pageInfo;

    /**
     * Only __typename is checked; edges and pageInfo are stored as given, including null.
     */
    public Orders(String __typename, List<Edge> edges, PageInfo pageInfo) {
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
          // Each item is written through its own marshaller, and a null item is written as null
          // instead of being skipped, so list positions are kept.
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
     * Holds one EdgeMapper and one PageInfoMapper, reused for every list item and every map call.
     */
    public static final class OrdersMapper implements ResponseFieldMapper<Orders> {
      public final Edge.EdgeMapper edgeMapper = new Edge.EdgeMapper();
      public final PageInfo.PageInfoMapper pageInfoMapper = new PageInfo.PageInfoMapper();

      @Override
      public Orders map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // The list reader is called for each item and builds every Edge through the single
        // edgeMapper held by this mapper.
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
        final PageInfo pageInfo = reader.readObject(FIELDS[2], new ResponseReader.ObjectReader<PageInfo>() {
          @Override
          public PageInfo read(ResponseReader reader) {
            return pageInfoMapper.map(reader);
          }
        });
        return new Orders(__typename, edges, pageInfo);
      }
    }
  }

  public static class Edge {
    /**
     * node is declared nullable, so an Edge can exist without an order.
     */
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
          // A null node is written as an explicit null, which keeps the edge's shape.
          writer.writeObject(FIELDS[1], node != null ? node.marshaller() : null);
        }
      };
    }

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

  public static class Node {
    /**
     * As in the account query, the fragment entry reuses the __typename key; readFragment reads
     * the OrderDetailModel fields from the same node object.
     */
    public static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
    };

    public final String __typename;
    public final Fragments fragments;

    public Node(String __typename, Fragments fragments) {
      // A Node without its typename or fragment data is rejected here, so getFragments never
      // returns null.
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
          // The fragment's fields are written into this node object itself, not under a nested
          // key.
          writer.writeFragment(fragments.orderFragment.marshaller());
        }
      };
    }

    public static final class NodeMapper implements ResponseFieldMapper<Node> {
      public final OrderDetailModel.OrderDetailModelMapper orderFragmentMapper = new OrderDetailModel.OrderDetailModelMapper();

      @Override
      public Node map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final OrderDetailModel orderFragment = reader.readFragment(FIELDS[1], new ResponseReader.ObjectReader<OrderDetailModel>() {
          @Override
          public OrderDetailModel read(ResponseReader reader) {
            return orderFragmentMapper.map(reader);
          }
        });
        // Fragments checks the fragment for null again, so a reply that lacks the order fields
        // fails while the node is built.
        return new Node(__typename, new Fragments(orderFragment));
      }
    }

    public static class Fragments {
      public final OrderDetailModel orderFragment;

      public Fragments(OrderDetailModel orderFragment) {
        this.orderFragment = Utils.checkNotNull(orderFragment, "orderFragment == null");
      }

      public OrderDetailModel getOrderFragment() {
        return orderFragment;
      }
    }
  }

  public static class PageInfo {
    /**
     * hasNextPage is declared non-nullable and is stored as a primitive boolean, while endCursor
     * may be null.
     */
    public static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("hasNextPage", "hasNextPage", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("endCursor", "endCursor", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    public final String __typename;
    public final boolean hasNextPage;
    public final String endCursor;

    /**
     * Only __typename is checked; a null endCursor is stored as is.
     */
    public PageInfo(String __typename, boolean hasNextPage, String endCursor) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.hasNextPage = hasNextPage;
      this.endCursor = endCursor;
    }

    public boolean getHasNextPage() {
      return hasNextPage;
    }

    public String getEndCursor() {
      return endCursor;
    }

    public ResponseFieldMarshaller marshaller() {
      // Writes the three fields in FIELDS order, the same order PageInfoMapper reads them.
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
        // The Boolean from readBoolean is unboxed into a primitive, so a null hasNextPage in the
        // reply would throw here.
        final boolean hasNextPage = reader.readBoolean(FIELDS[1]);
        final String endCursor = reader.readString(FIELDS[2]);
        return new PageInfo(__typename, hasNextPage, endCursor);
      }
    }
  }
}
