/*
 * Builds and decodes one paged GraphQL collection search. A CollectionFilter plus optional after
 * and first values go into Variables, QUERY_DOCUMENT and those variables form the request body,
 * and parse turns the reply into objects. The mapper chain runs through Data, CollectionSearch,
 * Edge, Node and PageInfo, and each reads its own FIELDS array by position, while the marshallers
 * write the same fields back in the same order. Each Node hands its collection fields to the
 * CollectionModel fragment mapper instead of reading them itself.
 */
package app.dorvevel;

import app.account.CollectionModel;
import app.asset.type.CollectionFilter;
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
 * Collections matching a filter, a page at a time.
 */
public final class SearchCollectionsQuery implements Query<SearchCollectionsQuery.Data, SearchCollectionsQuery.Data, SearchCollectionsQuery.Variables> {
  /**
   * Fixed operation id returned by operationId(); it does not change by itself when QUERY_DOCUMENT
   * is edited.
   */
  public static final String OPERATION_ID = "45ab371b5d297bf0aabf5d79dd2d5cf702f3f6a7df64285b109a1a9b0528b44c";

  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query searchCollections($after: String, $input: CollectionSearchInput!, $first: Int, $description: Boolean = false) {\n"
        + "  collectionSearch(after: $after, search: $input, first: $first) {\n"
        + "    __typename\n"
        + "    edges {\n"
        + "      __typename\n"
        + "      node {\n"
        + "        __typename\n"
        + "        ...collectionModel\n"
        + "      }\n"
        + "    }\n"
        + "    pageInfo {\n"
        + "      __typename\n"
        + "      hasNextPage\n"
        + "      endCursor\n"
        + "    }\n"
        + "  }\n"
        + "}\n"
        + "fragment collectionModel on CollectionType {\n"
        + "  __typename\n"
        + "  slug\n"
        + "  name\n"
        + "  description @include(if: $description)\n"
        + "  isVerified\n"
        + "  logo: imageUrl\n"
        + "  featuredImageUrl\n"
        + "  bannerImageUrl\n"
        + "  royalty\n"
        + "  royaltyAddress\n"
        + "  stats {\n"
        + "    __typename\n"
        + "    ...statsModel\n"
        + "  }\n"
        + "  creator: owners {\n"
        + "    __typename\n"
        + "    ...accountModel\n"
        + "  }\n"
        + "}\n"
        + "fragment statsModel on CollectionStatsType {\n"
        + "  __typename\n"
        + "  ownerCount\n"
        + "  assetCount\n"
        + "  amount24H\n"
        + "  amount7D\n"
        + "  avgPrice24H\n"
        + "  avgPrice7D\n"
        + "  riseRatio24H\n"
        + "  riseRatio7D\n"
        + "  totalVolume\n"
        + "  avgPrice\n"
        + "  floorPrice\n"
        + "  coin {\n"
        + "    __typename\n"
        + "    ...coinModel\n"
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
   * Matches the operation name searchCollections in QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "searchCollections";
    }
  };

  public final Variables variables;

  /**
   * Takes its arguments in the order after, input, first. All three wrappers must be non-null,
   * though after and first may be absent.
   */
  public SearchCollectionsQuery(Input<String> after, CollectionFilter input, Input<Integer> first) {
    Utils.checkNotNull(after, "after == null");
    Utils.checkNotNull(input, "input == null");
    Utils.checkNotNull(first, "first == null");
    variables = new Variables(after, input, first);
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
   * Returns its argument as-is, because raw and wrapped data share the type Data.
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
    // Returns a new mapper on each call, carrying fresh child mappers down to CollectionModel's
    // mapper.
    return new Data.DataMapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    // Builds a plain request, with persisting off and the document text included.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
      ScalarTypeAdapters scalarTypeAdapters) {
    // Passes both flags through to the composer unchanged.
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  @Override
  public Response<Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // The single place where parsing happens; the other overloads convert their input or fill in
    // default adapters and then call here.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Moves the bytes into a Buffer, the BufferedSource form that this overload delegates to.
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
   * These setters have no set prefix. build() requires only input, and after and first stay absent
   * if they are never set.
   */
  public static final class Builder {
    public Input<String> after = Input.absent();
    public CollectionFilter input;
    public Input<Integer> first = Input.absent();

    public Builder after(String after) {
      // A null argument still yields a defined Input, so after is sent as null instead of being
      // omitted.
      this.after = Input.fromNullable(after);
      return this;
    }

    public Builder input(CollectionFilter input) {
      this.input = input;
      return this;
    }

    public Builder first(Integer first) {
      // Works like after(): null becomes an explicit null, while skipping the call leaves first
      // out.
      this.first = Input.fromNullable(first);
      return this;
    }

    public SearchCollectionsQuery build() {
      // Fails with a NullPointerException if input(...) was never called.
      Utils.checkNotNull(input, "input == null");
      return new SearchCollectionsQuery(after, input, first);
    }
  }

  /**
   * Holds the declared variables in the order after, input, first.
   */
  public static final class Variables extends Operation.Variables {
    public final Input<String> after;
    public final CollectionFilter input;
    public final Input<Integer> first;
    /**
     * LinkedHashMap keeps insertion order, so valueMap() yields after, input, first when all three
     * are set; being transient excludes it from Java serialization.
     */
    public final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    public Variables(Input<String> after, CollectionFilter input, Input<Integer> first) {
      this.after = after;
      this.input = input;
      this.first = first;
      // after is added first and only when defined, input is always added, and first is added only
      // when defined. With only input set, the map has the single key input.
      if (after.defined) {
        this.valueMap.put("after", after.value);
      }
      this.valueMap.put("input", input);
      if (first.defined) {
        this.valueMap.put("first", first.value);
      }
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view over valueMap.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // The keys and their order mirror valueMap, and an absent after or first writes nothing.
          if (after.defined) {
            writer.writeString("after", after.value);
          }
          writer.writeObject("input", input != null ? input.marshaller() : null);
          if (first.defined) {
            writer.writeInt("first", first.value);
          }
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * Root field collectionSearch. The server argument search takes the variable named input,
     * while after and first map to variables of the same names. Changing a variable name means
     * changing this map and the query text together.
     */
    public static final ResponseField[] FIELDS = {
      ResponseField.forObject("collectionSearch", "collectionSearch", new UnmodifiableMapBuilder<String, Object>(3)
          .put("after", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "after")
          .build())
          .put("search", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "input")
          .build())
          .put("first", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "first")
          .build())
        .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * May be null, since the root field is declared nullable.
     */
    public final CollectionSearch collectionSearch;

    public Data(CollectionSearch collectionSearch) {
      this.collectionSearch = collectionSearch;
    }

    public CollectionSearch getCollectionSearch() {
      return collectionSearch;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes null for a missing collectionSearch without calling a marshaller.
          writer.writeObject(FIELDS[0], collectionSearch != null ? collectionSearch.marshaller() : null);
        }
      };
    }

    public static final class DataMapper implements ResponseFieldMapper<Data> {
      /**
       * Created with the DataMapper and shared across all of its map calls.
       */
      public final CollectionSearch.CollectionSearchMapper collectionSearchMapper = new CollectionSearch.CollectionSearchMapper();

      @Override
      public Data map(ResponseReader reader) {
        final CollectionSearch collectionSearch = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<CollectionSearch>() {
          @Override
          public CollectionSearch read(ResponseReader reader) {
            return collectionSearchMapper.map(reader);
          }
        });
        return new Data(collectionSearch);
      }
    }
  }

  public static class CollectionSearch {
    /**
     * The positions are fixed, because the mapper and the marshaller index into this array. Only
     * __typename is required.
     */
    public static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("edges", "edges", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("pageInfo", "pageInfo", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    public final String __typename;
    public final List<Edge> edges;
    public final PageInfo pageInfo;

    public CollectionSearch(String __typename, List<Edge> edges, PageInfo pageInfo) {
      // Throws here if __typename is missing; edges and pageInfo may be null.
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
          // Keeps null edges as null items in the written list.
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

    public static final class CollectionSearchMapper implements ResponseFieldMapper<CollectionSearch> {
      public final Edge.EdgeMapper edgeMapper = new Edge.EdgeMapper();
      public final PageInfo.PageInfoMapper pageInfoMapper = new PageInfo.PageInfoMapper();

      @Override
      public CollectionSearch map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // Passes every list item through the single edgeMapper.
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
        return new CollectionSearch(__typename, edges, pageInfo);
      }
    }
  }

  public static class Edge {
    /**
     * node may be null, so an Edge can exist without a collection.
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
     * The fragment entry points the reader at this same object to decode the collectionModel
     * fields.
     */
    public static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
    };

    public final String __typename;
    public final Fragments fragments;

    public Node(String __typename, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      // A Node always carries its fragment, so a null Fragments throws.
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
          // Writes the fragment's fields into this node's object right after __typename.
          writer.writeFragment(fragments.collectionFragment.marshaller());
        }
      };
    }

    public static final class NodeMapper implements ResponseFieldMapper<Node> {
      public final CollectionModel.CollectionModelMapper collectionFragmentMapper = new CollectionModel.CollectionModelMapper();

      @Override
      public Node map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // CollectionModel's mapper reads slug, name, stats, creator and the other fragment fields
        // from this node's reader.
        final CollectionModel collectionFragment = reader.readFragment(FIELDS[1], new ResponseReader.ObjectReader<CollectionModel>() {
          @Override
          public CollectionModel read(ResponseReader reader) {
            return collectionFragmentMapper.map(reader);
          }
        });
        // Fragments checks collectionFragment for null before Node checks Fragments.
        return new Node(__typename, new Fragments(collectionFragment));
      }
    }

    public static class Fragments {
      public final CollectionModel collectionFragment;

      public Fragments(CollectionModel collectionFragment) {
        this.collectionFragment = Utils.checkNotNull(collectionFragment, "collectionFragment == null");
      }

      public CollectionModel getCollectionFragment() {
        return collectionFragment;
      }
    }
  }

  public static class PageInfo {
    /**
     * hasNextPage is non-null and endCursor nullable, and PageInfoMapper reads them in this order.
     */
    public static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("hasNextPage", "hasNextPage", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("endCursor", "endCursor", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    public final String __typename;
    /**
     * True when more collections follow; passing endCursor to Builder.after(...) asks for the next
     * page.
     */
    public final boolean hasNextPage;
    /**
     * May be null, since the field is declared nullable.
     */
    public final String endCursor;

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
        final boolean hasNextPage = reader.readBoolean(FIELDS[1]);
        final String endCursor = reader.readString(FIELDS[2]);
        return new PageInfo(__typename, hasNextPage, endCursor);
      }
    }
  }
}
