/*
 * Builds the GraphQL request that fetches several collections at once by their slugs, and maps the
 * reply into typed objects. A Builder collects the slug list; the constructor wraps it in
 * Variables, whose map and marshaller supply the addresses variable that QUERY_DOCUMENT passes on
 * as the slugs argument. On the way back, parse runs SimpleOperationResponseParser with
 * DataMapper, which reads each list element through Collection2Mapper into a CollectionModel.
 * marshaller() on Data and Collection2 writes the same shape back out.
 */
package app.dorvevel;

import app.account.CollectionModel;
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
 * Several collections by slug (at most 30 per call).
 */
public final class CollectionsQuery implements Query<CollectionsQuery.Data, CollectionsQuery.Data, CollectionsQuery.Variables> {
  /**
   * Returned by operationId() and given to OperationRequestBodyComposer; it has to match
   * QUERY_DOCUMENT wherever the server resolves queries by their identifier.
   */
  public static final String OPERATION_ID = "fc46dcbb5ed2e679f723cbcee8063d28c9a8f320551e137b2e66b5c95a8c2d18";

  /**
   * Minified once, when the class loads. $description defaults to false, and Variables never
   * supplies it, so descriptions are not requested. The variable is named addresses, but the
   * collections field passes it on as slugs.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query collections($addresses: [String!], $description: Boolean = false) {\n"
        + "  collections(slugs: $addresses) {\n"
        + "    __typename\n"
        + "    ...collectionModel\n"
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
   * This value has to equal the operation name written in QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "collections";
    }
  };

  public final Variables variables;

  /**
   * addresses must be a non-null Input. Input.absent() leaves the variable out of the request,
   * while a defined Input holding null sends an explicit null.
   */
  public CollectionsQuery(Input<List<String>> addresses) {
    Utils.checkNotNull(addresses, "addresses == null");
    variables = new Variables(addresses);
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
    // Automatic persisted queries off and the document included, so the full text is always sent.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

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
   * Copies the bytes into an okio Buffer and reuses the BufferedSource overload, so both input
   * forms share one parser path.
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

  public static final class Builder {
    /**
     * Starts absent, so build() without calling addresses(...) sends no slugs variable at all.
     */
    public Input<List<String>> addresses = Input.absent();

    /**
     * Input.fromNullable wraps null as a defined Input, so passing null sends an explicit null
     * instead of omitting the variable.
     */
    public Builder addresses(List<String> addresses) {
      this.addresses = Input.fromNullable(addresses);
      return this;
    }

    public CollectionsQuery build() {
      return new CollectionsQuery(addresses);
    }
  }

  /**
   * valueMap and marshaller() both check addresses.defined, so the variable is in both or in
   * neither.
   */
  public static final class Variables extends Operation.Variables {
    public final Input<List<String>> addresses;
    /**
     * A transient LinkedHashMap; it holds only the addresses entry, and only when that Input is
     * defined.
     */
    public final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    public Variables(Input<List<String>> addresses) {
      this.addresses = addresses;
      if (addresses.defined) {
        this.valueMap.put("addresses", addresses.value);
      }
    }

    @Override
    public Map<String, Object> valueMap() {
      // A read-only view, so callers cannot slip in variables that the marshaller would not write.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Three cases: absent writes nothing; defined with null writes an explicit null list;
          // defined with a list writes each slug as a string, in list order. An empty list is sent
          // as an empty array.
          if (addresses.defined) {
            writer.writeList("addresses", addresses.value != null ? new InputFieldWriter.ListWriter() {
              @Override
              public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
                for (String item : addresses.value) {
                  listItemWriter.writeString(item);
                }
              }
            } : null);
          }
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * A single optional list field. Its slugs argument is a Variable reference to addresses, which
     * the library fills in from Variables.
     */
    public static final ResponseField[] FIELDS = {
      ResponseField.forList("collections", "collections", new UnmodifiableMapBuilder<String, Object>(1)
          .put("slugs", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "addresses")
          .build())
        .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    public final List<Collection2> collections;

    public Data(List<Collection2> collections) {
      this.collections = collections;
    }

    public List<Collection2> collections() {
      return collections;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Entries are written in list order, and null elements become null objects.
          writer.writeList(FIELDS[0], collections, new ResponseWriter.ListWriter<Collection2>() {
            @Override
            public void write(List<? extends Collection2> items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Collection2 item : items) {
                listItemWriter.writeObject(item != null ? item.marshaller() : null);
              }
            }
          });
        }
      };
    }

    public static final class DataMapper implements ResponseFieldMapper<Data> {
      /**
       * One Collection2Mapper, shared by every element of the list.
       */
      public final Collection2.Collection2Mapper collection2Mapper = new Collection2.Collection2Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // A null collections array leaves the list null; otherwise each element is read through
        // the shared mapper, and a null element stays null.
        final List<Collection2> collections = reader.readList(FIELDS[0], new ResponseReader.ListReader<Collection2>() {
          @Override
          public Collection2 read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Collection2>() {
              @Override
              public Collection2 read(ResponseReader reader) {
                return collection2Mapper.map(reader);
              }
            });
          }
        });
        return new Data(collections);
      }
    }
  }

  /**
   * product() gives the fragments of the collection object, model() its collectionModel.
   */
  public static class Collection2 {
    /**
     * The second entry is a fragment marker on __typename, so readFragment reads the
     * collectionModel fields from the same object, not from a nested one.
     */
    public static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
    };

    public final String __typename;
    public final Fragments fragments;

    public Collection2(String __typename, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      // Collection2Mapper always builds Fragments, and its constructor throws on a null model, so
      // a mapped element always carries its CollectionModel.
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public Fragments product() {
      return fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          // The fragment's fields are written at the same level as __typename, matching how they
          // were read.
          writer.writeFragment(fragments.model.marshaller());
        }
      };
    }

    public static final class Collection2Mapper implements ResponseFieldMapper<Collection2> {
      public final CollectionModel.CollectionModelMapper modelMapper = new CollectionModel.CollectionModelMapper();

      @Override
      public Collection2 map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // The current object is handed to CollectionModel's mapper, and the result becomes the
        // model kept in Fragments.
        final CollectionModel model = reader.readFragment(FIELDS[1], new ResponseReader.ObjectReader<CollectionModel>() {
          @Override
          public CollectionModel read(ResponseReader reader) {
            return modelMapper.map(reader);
          }
        });
        return new Collection2(__typename, new Fragments(model));
      }
    }

    public static class Fragments {
      public final CollectionModel model;

      /**
       * Rejects a null model with a NullPointerException from Utils.checkNotNull.
       */
      public Fragments(CollectionModel model) {
        this.model = Utils.checkNotNull(model, "model == null");
      }

      public CollectionModel model() {
        return model;
      }
    }
  }
}
