/*
 * Builds a GraphQL query that asks the server's assetBatch field for the assets named by a list of
 * NftId identities, and turns the reply into Data: a list of Asset objects, each carrying an
 * AssetModel fragment. A caller sets the two inputs on AssetsQueryBuilder, which wraps them in
 * Input values. The constructor passes them to Variables, whose marshaller writes only the defined
 * inputs into the body that composeRequestBody produces. On the way back, parse hands the JSON to
 * Apollo's response parser, which calls responseFieldMapper to get a DataMapper. That mapper walks
 * the list with AssetMapper, which reads __typename and then lets AssetModel's mapper read the
 * fragment's fields.
 */
package app.dorvevel;

import app.account.AssetModel;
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

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * GraphQL query that fetches a batch of assets by their identities.
 */
public final class AssetsQuery implements Query {
  /**
   * The GraphQL query document to sent to the server for execution.
   */
  public static final String queryText = QueryDocumentMinifier.minify(
    "query assets($assets: [AssetIdentityInput!], $description: Boolean = false) {\n"
        + "  assets: assetBatch(identities: $assets) {\n"
        + "    __typename\n"
        + "    ...assetModel\n"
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
   * The name of this operation.
   */
  public static final OperationName operationName = new OperationName() {
    @NotNull
    @Override
    public String name() {
      // Matches the operation name written in queryText, so the name reported for this operation
      // and the one in the document agree.
      return "assets";
    }
  };

  /**
   * The variables of this operation.
   */
  public final Variables variables;

  /**
   * Rejects a null Input wrapper but not a null value inside it. An absent Input and an Input
   * holding null are both accepted, and Variables keeps the difference between them.
   */
  public AssetsQuery(@NotNull Input<List<NftId>> assets,
      @NotNull Input<Boolean> description) {
    Utils.checkNotNull(assets, "assets == null");
    Utils.checkNotNull(description, "description == null");
    // Variables copies the defined inputs into its value map at this point, so the request
    // variables are fixed once the query is constructed.
    variables = new Variables(assets, description);
  }

  /**
   * Get the construct which constructs this operation instance.
   * @return a new AssetsQueryBuilder instance
   */
  @NotNull
  public static AssetsQueryBuilder builder() {
    // Each call gives a fresh builder whose two inputs both start absent.
    return new AssetsQueryBuilder();
  }

  @NotNull
  @Override
  public String queryDocument() {
    // Returns the minified document with all four fragments appended after the operation, so every
    // fragment spread in the selection has its definition in the same request.
    return queryText;
  }

  @NotNull
  @Override
  public Variables variables() {
    return variables;
  }

  @NotNull
  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    // A new DataMapper is built on each call. The response parser uses it as the entry point for
    // turning the JSON reply into Data, and each mapper creates the nested mappers it delegates
    // to.
    return new Data.DataMapper();
  }

  /**
   * Hook for validating the parsed data; returns it unchanged.
   * @param data The operation Data object this wrapper will contain.
   * @return {@link Operation.Data} object
   */
  @NotNull
  public Data validateData(@NotNull Data data) {
    // Returns its argument unchanged, so wrapData currently acts as a plain cast.
    return data;
  }

  @NotNull
  @Override
  public Object wrapData(@NotNull Operation.Data data) {
    // The result of validateData is ignored and the original object is returned, so a check placed
    // there can only take effect by throwing. The cast assumes the parser produced this query's
    // own Data type.
    validateData((Data) data);
    return data;
  }

  /**
   * Transforms the request body for network transport using {@link ScalarTypeAdapters#DEFAULT}.
   * @return the request body as {@link ByteString}
   */
  @NotNull
  @Override
  public ByteString composeRequestBody() {
    // Sends the full query document with automatic persisted queries off and the default scalar
    // adapters.
    return OperationRequestBodyComposer.compose(
        /*operation*/ this,
        /*autoPersistQueries*/ false,
        /*withQueryDocument*/ true,
        ScalarTypeAdapters.DEFAULT
    );
  }

  /**
   * Transforms the request body for network transport using the provided scalar type adapters.
   * @param customTypeAdapters the provided {@link ScalarTypeAdapters} instance
   * @return the transformed {@link ByteString}
   */
  @NotNull
  @Override
  public ByteString composeRequestBody(@NotNull ScalarTypeAdapters customTypeAdapters) {
    return OperationRequestBodyComposer.compose(
        /*operation*/ this,
        /*autoPersistQueries*/ false,
        /*withQueryDocument*/ true,
        customTypeAdapters
    );
  }

  /**
   * This is the only overload that lets the caller turn on automatic persisted queries or leave
   * the document out. The other two overloads fix these flags to false and true.
   */
  @NotNull
  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
      @NotNull ScalarTypeAdapters customTypeAdapters) {
    return OperationRequestBodyComposer.compose(
        this,
        autoPersistQueries,
        withQueryDocument,
        customTypeAdapters
    );
  }

  /**
   * Transforms the GraphQL response to {@link Data} object using {@link ScalarTypeAdapters#DEFAULT}.
   * @param source a GraphQL response JSON
   * @return an instance of {@link Response} with {@link Data} parsed from JSON
   */
  @NotNull
  @Override
  public Response<Data> parse(@NotNull BufferedSource source) throws IOException {
    // Delegates with the default scalar adapters; NftId values only appear in the request, so the
    // reply needs no custom adapters from this class.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Transforms the GraphQL response in form of {@link BufferedSource} to {@link Data} object using
   * the provided scalar type adapters.
   * @param source a GraphQL response JSON
   * @param customTypeAdapters adapters for custom scalar types in the schema
   * @return an instance of {@link Response} with {@link Data} parsed from JSON
   */
  @NotNull
  @Override
  public Response<Data> parse(@NotNull BufferedSource source,
      @NotNull ScalarTypeAdapters customTypeAdapters) throws IOException {
    // The parser reads the response envelope and calls back into this query's responseFieldMapper
    // to build Data from the data object.
    return SimpleOperationResponseParser.parse(source, this, customTypeAdapters);
  }

  /**
   * Transforms the GraphQL response in form of {@link ByteString} to {@link Data} object using
   * {@link ScalarTypeAdapters#DEFAULT}.
   * @param byteString the {@link ByteString} containing GraphQL response
   * @return an instance of {@link Response} with {@link Data} parsed from {@link ByteString}
   */
  @NotNull
  @Override
  public Response<Data> parse(@NotNull ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Transforms the GraphQL response in form of {@link ByteString} to {@link Data} object using
   * the provided scalar type adapters.
   * @param byteString the {@link ByteString} containing GraphQL response
   * @param customTypeAdapters adapters for custom scalar types in the schema
   * @return an instance of {@link Response} with {@link Data} parsed from {@link ByteString}
   */
  @NotNull
  @Override
  public Response<Data> parse(@NotNull ByteString byteString,
      @NotNull ScalarTypeAdapters customTypeAdapters) throws IOException {
    Buffer buffer = new Buffer();
    // Copies the bytes into an okio Buffer, which is a BufferedSource, so both ByteString
    // overloads end in the same parsing path.
    buffer.write(byteString);
    return parse(buffer, customTypeAdapters);
  }

  @NotNull
  @Override
  public String operationId() {
    // Returns a fixed identifier for this operation. The request body composer can send it in
    // place of, or alongside, the document when automatic persisted queries are requested.
    return "6398740a800d536ced5ba1e7449e6fc36a7f2cb8ac7df9c488c52ed10d7362a9";
  }

  @NotNull
  @Override
  public OperationName name() {
    return operationName;
  }

  /**
   * Builder for {@link AssetsQuery}.
   */
  public static final class AssetsQueryBuilder {
    /**
     * Absent by default, so a query built without setAssets leaves the assets variable out of the
     * request entirely.
     */
    public Input<List<NftId>> assets = Input.absent();

    public Input<Boolean> description = Input.absent();

    @NotNull
    public AssetsQueryBuilder setAssets(@Nullable List<NftId> assets) {
      // fromNullable marks the input as defined even when the value is null, so setAssets(null)
      // sends an explicit null for assets instead of omitting it.
      this.assets = Input.fromNullable(assets);
      return this;
    }

    @NotNull
    public AssetsQueryBuilder setDescription(@Nullable Boolean description) {
      // Same rule as setAssets: setDescription(null) sends a defined null, which is not the same
      // as leaving the variable unset.
      this.description = Input.fromNullable(description);
      return this;
    }

    @NotNull
    public AssetsQuery build() {
      // The builder's Input fields are public and are passed on as they are; if null is assigned
      // to one directly, the constructor throws.
      return new AssetsQuery(assets, description);
    }
  }

  /**
   * The variables of this operation.
   */
  public static final class Variables extends Operation.Variables {
    @NotNull
    public final Input<List<NftId>> assets;

    @NotNull
    public final Input<Boolean> description;

    /**
     * Holds only the variables that were defined, in insertion order with assets before
     * description. Being transient, it is left out of Java serialization.
     */
    public final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    public Variables(@NotNull Input<List<NftId>> assets, @NotNull Input<Boolean> description) {
      this.assets = assets;
      this.description = description;
      // An absent input is skipped, while a defined one is stored even when its value is null.
      // This keeps "not sent" apart from "sent as null".
      if (assets.defined) {
        this.valueMap.put("assets", assets.value);
      }
      if (description.defined) {
        this.valueMap.put("description", description.value);
      }
    }

    @NotNull
    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view, but the view still reflects the backing field itself.
      return Collections.unmodifiableMap(valueMap);
    }

    @NotNull
    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(@NotNull InputFieldWriter writer) throws IOException {
          // Follows the same rule as valueMap: an undefined input writes nothing, and a defined
          // null writes a null list.
          if (assets.defined) {
            writer.writeList("assets", assets.value != null ? new InputFieldWriter.ListWriter() {
              @Override
              public void write(@NotNull InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
                // Each NftId writes itself through its own marshaller, and a null element becomes
                // a null entry. For example, the list [a, null] produces two entries, the second
                // one null.
                for (NftId $item : assets.value) {
                  listItemWriter.writeObject($item != null ? $item.marshaller() : null);
                }
              }
            } : null);
          }
          if (description.defined) {
            // Writes the Boolean as held, which is null when setDescription(null) was called.
            writer.writeBoolean("description", description.value);
          }
        }
      };
    }
  }

  /**
   * The server's response to a GraphQL request.
   */
  public static class Data implements Operation.Data {
    /**
     * Declares one list field whose response name is the alias assets while the schema field is
     * assetBatch. Its identities argument is stored as a reference to the assets variable, not a
     * literal, and the true flag allows the list to be null.
     */
    public static final ResponseField[] fields = {
      ResponseField.forList("assets", "assetBatch", new UnmodifiableMapBuilder<String, Object>(1)
        .put("identities", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "assets")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    @Nullable
    public final List<Asset> assets;

    /**
     * Holds the cached toString, hashCode and memo flag, filled on first use. Volatile makes them
     * visible across threads; a race only recomputes the same value, because it comes from a final
     * field.
     */
    @Nullable
    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public Data(@Nullable List<Asset> assets) {
      this.assets = assets;
    }

    /**
     * A marshalling function for {@link Data}.
     */
    @NotNull
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(@NotNull ResponseWriter writer) {
          // Writes the list under the same ResponseField used for reading, so marshalling
          // reproduces the aliased assets key.
          writer.writeList(fields[0], assets, new ResponseWriter.ListWriter() {
            @Override
            public void write(@Nullable List items, @NotNull ResponseWriter.ListItemWriter listItemWriter) {
              // Each Asset writes itself through its own marshaller, which emits __typename and
              // then the fragment's fields into the same object.
              for (Asset $item : (List<Asset>) items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
        }
      };
    }

    @Nullable
    public List<Asset> getAssets() {
      return this.assets;
    }

    @Override
    public String toString() {
      // Built once and cached, so later changes to the list's contents would not show in the
      // string.
      if ($toString == null) {
        $toString = "Data{"
          + "assets=" + assets
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        // Two Data objects are equal when both lists are null or when the lists are equal element
        // by element through Asset.equals.
        return (this.assets == null) ? (that.assets == null) : this.assets.equals(that.assets);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Starts at 1, multiplies by 1000003 and XORs in the list's hash. A null list gives
        // 1000003 ^ 0 = 1000003.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= (assets == null) ? 0 : assets.hashCode();
        $hashCode = h$;
        // Set only after $hashCode is stored, so a reader that sees the flag as true also sees the
        // stored value.
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class DataMapper implements ResponseFieldMapper<Data> {
      /**
       * Created once per DataMapper and reused for every element of the list.
       */
      public final Asset.AssetMapper assetMapper = new Asset.AssetMapper();

      @Override
      public Data map(@NotNull ResponseReader reader) {
        // Reads the list under the field whose response name is assets. Each element is read as a
        // JSON object and handed to the shared AssetMapper.
        final List<Asset> assets = (List<Asset>) reader.readList(fields[0], new ResponseReader.ListReader<Asset>() {
          @Override
          public Asset read(@NotNull ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Asset>() {
              @Override
              public Asset read(@NotNull ResponseReader reader) {
                return assetMapper.map(reader);
              }
            });
          }
        });
        return new Data(assets);
      }
    }
  }

  /**
   * Represents one element of the batch: the __typename the server reported, plus the AssetModel
   * fragment read from the same JSON object.
   */
  public static class Asset {
    public static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    @Nullable
    public transient volatile String $toString;

    @NotNull
    @SuppressWarnings("NullableProblems")
    public final String __typename;

    @NotNull
    @SuppressWarnings("NullableProblems")
    public final Fragments fragments;

    public Asset(@NotNull String __typename, @NotNull Fragments fragments) {
      // Both parts are required, so an element missing __typename, or one that yields no fragment,
      // fails here during mapping.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    @NotNull
    public Fragments getFragments() {
      return this.fragments;
    }

    /**
     * A marshalling function for {@link Asset}.
     */
    @NotNull
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(@NotNull ResponseWriter writer) {
          // __typename is written first, and then the fragment's fields go into the same writer.
          // They end up as siblings of __typename, not inside a nested object.
          writer.writeString(fields[0], __typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Asset{"
          + "__typename=" + __typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Asset) {
        Asset that = (Asset) o;
        // Compares both parts with equals; neither can be null, because the constructor checks
        // them.
        return (this.__typename.equals(that.__typename))
        && (this.fragments.equals(that.fragments));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h$ = 1;
        h$ *= 1000003;
        // Combines the two parts in order as ((1000003 ^ hash(__typename)) * 1000003) ^
        // hash(fragments), so swapping the two values changes the result.
        h$ ^= __typename.hashCode();
        h$ *= 1000003;
        h$ ^= fragments.hashCode();
        $hashCode = h$;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class AssetMapper implements ResponseFieldMapper<Asset> {
      public final Fragments.FragmentsMapper fragmentsMapper = new Fragments.FragmentsMapper();

      @Override
      public Asset map(@NotNull ResponseReader reader) {
        // Reads __typename first, and then the fragment reader takes the AssetModel fields from
        // the same reader, not from a nested object.
        final String __typename = reader.readString(fields[0]);
        final Fragments fragments = fragmentsMapper.map(reader);
        return new Asset(__typename, fragments);
      }
    }

    /**
     * Holds the AssetModel parsed from the asset's ...assetModel spread. Equality, hash and string
     * form all depend on that one value.
     */
    public static class Fragments {
      public transient volatile int $hashCode;

      @Nullable
      public transient volatile String $toString;

      public transient volatile boolean $hashCodeMemoized;

      @NotNull
      @SuppressWarnings("NullableProblems")
      public final AssetModel assetModel;

      public Fragments(@NotNull AssetModel assetModel) {
        this.assetModel = Utils.checkNotNull(assetModel, "assetModel == null");
      }

      @NotNull
      public AssetModel getAssetModel() {
        return this.assetModel;
      }

      /**
       * Writes the asset model fragment.
       */
      @NotNull
      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(@NotNull ResponseWriter writer) {
            // Writes the AssetModel's fields straight into the enclosing asset object, mirroring
            // how FragmentsMapper reads them.
            writer.writeFragment(assetModel.marshaller());
          }
        };
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          return (this.assetModel.equals(that.assetModel));
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h$ = 1;
          h$ *= 1000003;
          // Follows the same scheme as the other hashes: 1000003 XOR the AssetModel's hash,
          // computed once and then cached.
          h$ ^= assetModel.hashCode();
          $hashCode = h$;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "assetModel=" + assetModel
            + "}";
        }
        return $toString;
      }

      public static final class FragmentsMapper implements ResponseFieldMapper<Fragments> {
        /**
         * The fragment is keyed on __typename with no conditions, so it is read for every asset
         * whatever type the server reports.
         */
        public static final ResponseField[] fields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        public final AssetModel.AssetModelMapper assetModelMapper = new AssetModel.AssetModelMapper();

        @Override
        public Fragments map(@NotNull ResponseReader reader) {
          // readFragment passes the same reader through to AssetModelMapper, which reads the
          // fragment's fields (such as trade, creator, owners and collection) directly from the
          // asset object.
          final AssetModel assetModel = reader.readFragment(fields[0], new ResponseReader.ObjectReader<AssetModel>() {
            @Override
            public AssetModel read(@NotNull ResponseReader reader) {
              return assetModelMapper.map(reader);
            }
          });
          // The constructor rejects a null AssetModel, so a fragment that cannot be read stops the
          // mapping of the whole asset.
          return new Fragments(assetModel);
        }
      }
    }
  }
}
