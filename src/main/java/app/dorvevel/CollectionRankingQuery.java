/*
 * Builds the GraphQL request for a ranked, paged list of collections and turns the server's JSON
 * reply into typed objects. A caller fills a Builder, which passes four Input values to the
 * constructor; Variables then exposes them both as a map and as a marshaller that
 * OperationRequestBodyComposer writes next to QUERY_DOCUMENT. On the way back, parse hands the
 * body to SimpleOperationResponseParser, which runs DataMapper; it walks down through Items, Edge
 * and Node to Collection and ends in CollectionModel's mapper. Each marshaller() writes the same
 * tree back out in the same field order.
 */
package app.dorvevel;

import app.account.CollectionModel;
import app.asset.type.ChainRef;
import app.asset.type.CollectionSortBy;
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
 * Collections ranked by sortBy, optionally within one category and one chain.
 */
public final class CollectionRankingQuery implements Query<CollectionRankingQuery.Data, CollectionRankingQuery.Data, CollectionRankingQuery.Variables> {
  /**
   * Returned by operationId() and passed, with the rest of the operation, to
   * OperationRequestBodyComposer; it has to correspond to QUERY_DOCUMENT wherever the server looks
   * a query up by its identifier.
   */
  public static final String OPERATION_ID = "992560a0a6166579506eab463b109bcbc49f686ed2043d5c3c6b002df55a94a2";

  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query collectionRanking($category: String, $sortBy: CollectionSortBy, $after: String, $chain: BlockChainInput, $description: Boolean = false) {\n"
        + "  items(category: $category, sortBy: $sortBy, after: $after, blockChain: $chain) {\n"
        + "    __typename\n"
        + "    edges {\n"
        + "      __typename\n"
        + "      node {\n"
        + "        __typename\n"
        + "        collection {\n"
        + "          __typename\n"
        + "          ...collectionModel\n"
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
   * The name returned here has to equal the operation name written in QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "collectionRanking";
    }
  };

  public final Variables variables;

  /**
   * Each argument must be a non-null Input. An unset variable is Input.absent() rather than null,
   * and it is left out of the request entirely, while a defined Input that holds null is sent as
   * an explicit null.
   */
  public CollectionRankingQuery(Input<String> category, Input<CollectionSortBy> sortBy, Input<String> after, Input<ChainRef> chain) {
    Utils.checkNotNull(category, "category == null");
    Utils.checkNotNull(sortBy, "sortBy == null");
    Utils.checkNotNull(after, "after == null");
    Utils.checkNotNull(chain, "chain == null");
    variables = new Variables(category, sortBy, after, chain);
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
    // Uses automatic persisted queries off (false) and the query document included (true), so the
    // full text always travels with the variables.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
      ScalarTypeAdapters scalarTypeAdapters) {
    // The only overload that lets the caller choose both flags, for example sending the operation
    // identifier without the document text.
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  @Override
  public Response<Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  /**
   * Copies the bytes into an okio Buffer and hands off to the BufferedSource overload, so every
   * parse path ends in SimpleOperationResponseParser with this query's mapper.
   */
  @Override
  public Response<Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    Buffer buffer = new Buffer();
    buffer.write(byteString);
    return parse(buffer, scalarTypeAdapters);
  }

  @Override
  public Response<Data> parse(BufferedSource source) throws IOException {
    // Uses the library's default scalar adapters; custom scalars need the overload that takes
    // adapters.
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
   * Every field starts as Input.absent(), so a variable never set here is omitted from the
   * request. Calling a setter with null goes through Input.fromNullable, which yields a defined
   * Input whose value is null, so that variable is sent as null rather than left out.
   */
  public static final class Builder {
    public Input<String> category = Input.absent();
    public Input<CollectionSortBy> sortBy = Input.absent();
    public Input<String> after = Input.absent();
    public Input<ChainRef> chain = Input.absent();

    public Builder category(String category) {
      this.category = Input.fromNullable(category);
      return this;
    }

    /**
     * The enum is kept as is here; it becomes its label text only when the Variables marshaller
     * writes it.
     */
    public Builder sortBy(CollectionSortBy sortBy) {
      this.sortBy = Input.fromNullable(sortBy);
      return this;
    }

    /**
     * Cursor for paging. Following standard connection paging, pass the endCursor from the
     * previous reply's PageInfo to fetch the next page.
     */
    public Builder after(String after) {
      this.after = Input.fromNullable(after);
      return this;
    }

    /**
     * Fills the query's $chain variable, which the items field passes on as its blockChain
     * argument.
     */
    public Builder chain(ChainRef chain) {
      this.chain = Input.fromNullable(chain);
      return this;
    }

    public CollectionRankingQuery build() {
      return new CollectionRankingQuery(category, sortBy, after, chain);
    }
  }

  /**
   * valueMap and marshaller() both read the same four Inputs with the same defined checks, so any
   * variable appears in both or in neither. For example, if only sortBy is set, each of them
   * carries just the sortBy entry.
   */
  public static final class Variables extends Operation.Variables {
    public final Input<String> category;
    public final Input<CollectionSortBy> sortBy;
    public final Input<String> after;
    public final Input<ChainRef> chain;
    /**
     * A LinkedHashMap keeps the insertion order category, sortBy, after, chain. The field is
     * transient, so it is skipped when the object is serialized.
     */
    public final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    public Variables(Input<String> category, Input<CollectionSortBy> sortBy, Input<String> after, Input<ChainRef> chain) {
      this.category = category;
      this.sortBy = sortBy;
      this.after = after;
      this.chain = chain;
      if (category.defined) {
        this.valueMap.put("category", category.value);
      }
      if (sortBy.defined) {
        this.valueMap.put("sortBy", sortBy.value);
      }
      if (after.defined) {
        this.valueMap.put("after", after.value);
      }
      if (chain.defined) {
        this.valueMap.put("chain", chain.value);
      }
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view, so callers cannot add entries, such as description, that the
      // marshaller would not write.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          if (category.defined) {
            writer.writeString("category", category.value);
          }
          if (sortBy.defined) {
            // The enum travels as the string from getLabel(), not as its Java name. A defined null
            // becomes an explicit null string.
            writer.writeString("sortBy", sortBy.value != null ? sortBy.value.getLabel() : null);
          }
          if (after.defined) {
            writer.writeString("after", after.value);
          }
          if (chain.defined) {
            // ChainRef is an input object, so its own marshaller writes its fields inside a nested
            // object under the key chain.
            writer.writeObject("chain", chain.value != null ? chain.value.marshaller() : null);
          }
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * One optional field, items. Each argument is a map of kind Variable plus a variableName,
     * which the library resolves against Variables; the blockChain argument reads the variable
     * named chain, not one named blockChain.
     */
    public static final ResponseField[] FIELDS = {
      ResponseField.forObject("items", "items", new UnmodifiableMapBuilder<String, Object>(4)
          .put("category", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "category")
          .build())
          .put("sortBy", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "sortBy")
          .build())
          .put("after", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "after")
          .build())
          .put("blockChain", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "chain")
          .build())
        .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    public final Items items;

    public Data(Items items) {
      this.items = items;
    }

    public Items getItems() {
      return items;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null items is written as an explicit null rather than skipped.
          writer.writeObject(FIELDS[0], items != null ? items.marshaller() : null);
        }
      };
    }

    /**
     * Holds a single ItemsMapper and reuses it for every mapping this instance does.
     */
    public static final class DataMapper implements ResponseFieldMapper<Data> {
      public final Items.ItemsMapper itemsMapper = new Items.ItemsMapper();

      @Override
      public Data map(ResponseReader reader) {
        // The nested reader gets the JSON object under items; if that value is null, the callback
        // does not run and items stays null.
        final Items items = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<Items>() {
          @Override
          public Items read(ResponseReader reader) {
            return itemsMapper.map(reader);
          }
        });
        return new Data(items);
      }
    }
  }

  /**
   * One page of the ranking: the list of edges plus the paging state used for the next request.
   */
  public static class Items {
    /**
     * The marshaller and mapper address these entries by index (0, 1, 2), so reordering them would
     * make each read or write use the wrong field description.
     */
    public static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("edges", "edges", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("pageInfo", "pageInfo", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    public final String __typename;
    public final List<Edge> edges;
    public final PageInfo pageInfo;

    public Items(String __typename, List<Edge> edges, PageInfo pageInfo) {
      // __typename is required. The mapper passes on whatever the reader returned, so a reply
      // without it fails here with a NullPointerException.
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
          // Entries are written in list order, and a null entry becomes a null object in the list.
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

    public static final class ItemsMapper implements ResponseFieldMapper<Items> {
      public final Edge.EdgeMapper edgeMapper = new Edge.EdgeMapper();
      public final PageInfo.PageInfoMapper pageInfoMapper = new PageInfo.PageInfoMapper();

      @Override
      public Items map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // Each element of the edges array goes through the one shared EdgeMapper; a null edges
        // array leaves the list null.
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
        return new Items(__typename, edges, pageInfo);
      }
    }
  }

  /**
   * One entry of the connection. The collection sits two levels down, in node, then collection.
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
     * Holds a single NodeMapper, which every edge read by this instance shares.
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
   * Wrapper between Edge and the collection object; both of its fields are optional except
   * __typename.
   */
  public static class Node {
    public static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("collection", "collection", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    public final String __typename;
    public final Collection collection;

    public Node(String __typename, Collection collection) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.collection = collection;
    }

    public Collection getCollection() {
      return collection;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          writer.writeObject(FIELDS[1], collection != null ? collection.marshaller() : null);
        }
      };
    }

    /**
     * Holds a single CollectionMapper, reused for every node this instance reads.
     */
    public static final class NodeMapper implements ResponseFieldMapper<Node> {
      public final Collection.CollectionMapper collectionMapper = new Collection.CollectionMapper();

      @Override
      public Node map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final Collection collection = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<Collection>() {
          @Override
          public Collection read(ResponseReader reader) {
            return collectionMapper.map(reader);
          }
        });
        return new Node(__typename, collection);
      }
    }
  }

  /**
   * getOwner() gives the fragments of the collection object, getDetails() its collectionModel.
   */
  public static class Collection {
    /**
     * The second entry is a fragment marker keyed on __typename. readFragment uses it to read the
     * collectionModel fields from the same JSON object, not from a nested one.
     */
    public static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
    };

    public final String __typename;
    public final Fragments fragments;

    public Collection(String __typename, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      // CollectionMapper always wraps its result in Fragments, and the Fragments constructor
      // throws when the collectionModel read back is null, so a Collection always carries details.
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public Fragments getOwner() {
      return fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          // writeFragment writes the collectionModel fields at the same level as __typename,
          // mirroring how they were read.
          writer.writeFragment(fragments.details.marshaller());
        }
      };
    }

    public static final class CollectionMapper implements ResponseFieldMapper<Collection> {
      public final CollectionModel.CollectionModelMapper detailsMapper = new CollectionModel.CollectionModelMapper();

      @Override
      public Collection map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // The reader lends the current object to CollectionModel's mapper, and its result becomes
        // the details held in Fragments.
        final CollectionModel details = reader.readFragment(FIELDS[1], new ResponseReader.ObjectReader<CollectionModel>() {
          @Override
          public CollectionModel read(ResponseReader reader) {
            return detailsMapper.map(reader);
          }
        });
        return new Collection(__typename, new Fragments(details));
      }
    }

    /**
     * Holds the collectionModel fragment that was read from the same collection object.
     */
    public static class Fragments {
      public final CollectionModel details;

      public Fragments(CollectionModel details) {
        this.details = Utils.checkNotNull(details, "details == null");
      }

      public CollectionModel getDetails() {
        return details;
      }
    }
  }

  /**
   * Paging state for items. hasNextPage is declared non-null and endCursor is nullable.
   */
  public static class PageInfo {
    public static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("hasNextPage", "hasNextPage", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("endCursor", "endCursor", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    public final String __typename;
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
        // readBoolean returns a boxed value, so a null in the reply fails on unboxing into the
        // primitive.
        final boolean hasNextPage = reader.readBoolean(FIELDS[1]);
        // Passed back through Builder.after to request the page that follows this one.
        final String endCursor = reader.readString(FIELDS[2]);
        return new PageInfo(__typename, hasNextPage, endCursor);
      }
    }
  }
}
