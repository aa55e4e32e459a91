/*
 * Defines a GraphQL read operation that fetches one asset by its identity and turns the JSON reply
 * into immutable Java objects. A caller builds it through Builder or the constructor, which packs
 * the id and the optional description flag into Variables. The Apollo runtime then calls
 * composeRequestBody to send the document and variables, and parse to run the reply through
 * DataMapper, AssetMapper and FragmentsMapper, which hand the asset body to the AssetDetailModel
 * mapper. Data, Asset and Fragments each compute toString and hashCode once and cache them in
 * transient volatile fields. Their marshallers run the path in reverse, writing the objects back
 * through a ResponseWriter.
 */
package app.dorvevel;

import app.account.AssetDetailModel;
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
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AssetDetailQuery implements Query<AssetDetailQuery.Data, AssetDetailQuery.Data, AssetDetailQuery.Variables> {
  /**
   * Fixed identifier returned by operationId(); when automatic persisted queries are enabled in
   * composeRequestBody, the request can carry this id in place of QUERY_DOCUMENT.
   */
  public static final String OPERATION_ID = "864d0b0a8f85d5380e088716fbd20b1da801678b56a9df533f898b0a5f019a7d";

  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query assetsDetail($id: AssetIdentityInput!, $description: Boolean = false) {\n"
        + "  asset(identity: $id) {\n"
        + "    __typename\n"
        + "    ...assetDetailModel\n"
        + "  }\n"
        + "}\n"
        + "fragment assetDetailModel on AssetType {\n"
        + "  __typename\n"
        + "  contractAddress\n"
        + "  tokenId\n"
        + "  tokenType\n"
        + "  chain\n"
        + "  chainId\n"
        + "  name\n"
        + "  description\n"
        + "  imagePreviewUrl\n"
        + "  animationUrl\n"
        + "  animationAttrs\n"
        + "  imageThumbnailUrl\n"
        + "  imageAttrs\n"
        + "  supply\n"
        + "  imageUrl\n"
        + "  externalUrls\n"
        + "  unlockContentEnable\n"
        + "  uri\n"
        + "  properties {\n"
        + "    __typename\n"
        + "    key\n"
        + "    value\n"
        + "  }\n"
        + "  levels {\n"
        + "    __typename\n"
        + "    key\n"
        + "    value\n"
        + "    max\n"
        + "  }\n"
        + "  stats {\n"
        + "    __typename\n"
        + "    key\n"
        + "    value\n"
        + "    max\n"
        + "  }\n"
        + "  supply\n"
        + "  tradeSummary {\n"
        + "    __typename\n"
        + "    ...tradeSummaryDetailModel\n"
        + "  }\n"
        + "  creator {\n"
        + "    __typename\n"
        + "    ...accountModel\n"
        + "  }\n"
        + "  ownedQuantity\n"
        + "  ownershipCount\n"
        + "  assetOwners(first: 20) {\n"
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
        + "  paymentTokens {\n"
        + "    __typename\n"
        + "    ...paymentTokenModel\n"
        + "  }\n"
        + "  collection {\n"
        + "    __typename\n"
        + "    ...collectionModel\n"
        + "  }\n"
        + "}\n"
        + "fragment tradeSummaryDetailModel on TradeSummaryType {\n"
        + "  __typename\n"
        + "  lastSale {\n"
        + "    __typename\n"
        + "    lastSalePrice\n"
        + "    lastSalePriceUSD\n"
        + "    lastSaleDate\n"
        + "    lastSaleQuantity\n"
        + "    lastSaleTokenContract {\n"
        + "      __typename\n"
        + "      ...coinModel\n"
        + "    }\n"
        + "  }\n"
        + "  bestBid {\n"
        + "    __typename\n"
        + "    bestBidPrice\n"
        + "    bestBidPriceUSD\n"
        + "    bestBidListingDate\n"
        + "    bestBidCreatedDate\n"
        + "    bestBidOrderQuantity\n"
        + "    bestBidOrderString\n"
        + "    bestBidTokenContract {\n"
        + "      __typename\n"
        + "      ...coinModel\n"
        + "    }\n"
        + "  }\n"
        + "  bestAsk {\n"
        + "    __typename\n"
        + "    bestAskPrice\n"
        + "    bestAskPriceUSD\n"
        + "    bestAskListingDate\n"
        + "    bestAskCreatedDate\n"
        + "    bestAskExpirationDate\n"
        + "    bestAskSaleKind\n"
        + "    bestAskOrderQuantity\n"
        + "    bestAskOrderType\n"
        + "    bestAskOrderString\n"
        + "    bestAskTokenContract {\n"
        + "      __typename\n"
        + "      ...coinModel\n"
        + "    }\n"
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
        + "}\n"
        + "fragment paymentTokenModel on PaymentTokenType {\n"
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
        + "}"
  );

  /**
   * The returned name must match the operation name declared in QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "assetsDetail";
    }
  };

  /**
   * Set once in the constructor. valueMap() and marshaller() both read it when the request body is
   * composed.
   */
  public final AssetDetailQuery.Variables variables;

  /**
   * Both arguments are checked for null. To leave description unset, pass Input.absent() rather
   * than null.
   */
  public AssetDetailQuery(@NotNull NftId id, @NotNull Input<Boolean> description) {
    Utils.checkNotNull(id, "id == null");
    Utils.checkNotNull(description, "description == null");
    variables = new AssetDetailQuery.Variables(id, description);
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  @NotNull public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  @NotNull public AssetDetailQuery.Data wrapData(@Nullable AssetDetailQuery.Data data) {
    // The return value of postProcess is discarded, so an override must change data in place;
    // returning a new object has no effect on what wrapData hands back.
    postProcess(data);
    return data;
  }

  // Hook applied to parsed data before it is handed out; passes it through unchanged.
  public AssetDetailQuery.Data postProcess(@NotNull Data data) {
    return data;
  }

  @Override
  public AssetDetailQuery.Variables variables() {
    return variables;
  }

  @Override
  @NotNull public ResponseFieldMapper<AssetDetailQuery.Data> responseFieldMapper() {
    // Returns a fresh mapper tree on each call. Each mapper holds its child mappers as fields and
    // reuses them for every record it maps.
    return new AssetDetailQuery.Data.DataMapper();
  }

  @Override
  @NotNull public ByteString composeRequestBody(@NotNull ScalarTypeAdapters scalarTypeAdapters) {
    // Uses autoPersistQueries false and withQueryDocument true, so the full query text is always
    // sent.
    return OperationRequestBodyComposer.compose(this, false, true,
        scalarTypeAdapters);
  }

  @Override
  @NotNull public ByteString composeRequestBody() {
    // Same as the overload above, but with the default adapters, which cover only the built-in
    // scalar types.
    return OperationRequestBodyComposer.compose(this, false, true,
        ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull public ByteString composeRequestBody(boolean autoPersistQueries,
      boolean withQueryDocument, @NotNull ScalarTypeAdapters scalarTypeAdapters) {
    // The caller picks the mode. With autoPersistQueries true and withQueryDocument false, the
    // body carries the operation id without the query text.
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
        scalarTypeAdapters);
  }

  @Override
  @NotNull public Response<AssetDetailQuery.Data> parse(@NotNull ByteString byteString,
      @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Copies the bytes into an okio Buffer so that parsing goes through the BufferedSource
    // overload. All four parse overloads end in the same parser call.
    Buffer buffer = new Buffer();
    buffer.write(byteString);
    return parse(buffer, scalarTypeAdapters);
  }

  @Override
  @NotNull public Response<AssetDetailQuery.Data> parse(@NotNull BufferedSource bufferedSource,
      @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // The parser reads the JSON reply, builds Data through responseFieldMapper(), and returns it
    // in a Response together with any GraphQL errors.
    return SimpleOperationResponseParser.parse(bufferedSource, this, scalarTypeAdapters);
  }

  @Override
  @NotNull public Response<AssetDetailQuery.Data> parse(@NotNull BufferedSource bufferedSource)
      throws IOException {
    return parse(bufferedSource, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull public Response<AssetDetailQuery.Data> parse(@NotNull ByteString byteString)
      throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull public OperationName name() {
    return OPERATION_NAME;
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("WeakerAccess")
  public static class Asset {
    public static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
    };

    @NotNull public final String __typename;

    @NotNull public final Asset.Fragments fragments;

    /**
     * Filled on the first toString call. The field is volatile, so two threads may both compute
     * it, but they store equal strings, and the final fields keep the cached value valid.
     */
    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public Asset(@NotNull String __typename, @NotNull Asset.Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public Asset.Fragments getFragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(@NotNull ResponseWriter writer) {
          // Writes the typename first, then lets Fragments write the model's fields into the same
          // writer, so the output stays one flat object as in the reply.
          writer.writeString($responseFields[0], __typename);
          final Asset.Fragments $fragments = fragments;
          $fragments.marshaller().marshal(writer);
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
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Computed once. Because every field is final, the cached value stays correct. With both
      // field hashes 0, the result is 1000003 * 1000003, which wraps in int arithmetic to
      // -721379959.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @SuppressWarnings("WeakerAccess")
    public static class Fragments {
      @NotNull public final AssetDetailModel assetDetailModel;

      public transient volatile String $toString;

      public transient volatile int $hashCode;

      public transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull AssetDetailModel assetDetailModel) {
        this.assetDetailModel = Utils.checkNotNull(assetDetailModel, "assetDetailModel == null");
      }

      public AssetDetailModel getDetailFragment() {
        return this.assetDetailModel;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(@NotNull ResponseWriter writer) {
            final AssetDetailModel $assetDetailModel = assetDetailModel;
            // writeFragment lets the model write its own fields at the asset's level instead of
            // under a separate key.
            writer.writeFragment($assetDetailModel.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "assetDetailModel=" + assetDetailModel
            + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          return this.assetDetailModel.equals(that.assetDetailModel);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= assetDetailModel.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class FragmentsMapper implements ResponseFieldMapper<Fragments> {
        /**
         * This single entry is passed to readFragment. The fragment's data still comes from the
         * surrounding asset object.
         */
        public static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.emptyList())
        };

        /**
         * Created once per FragmentsMapper and reused for each asset it maps.
         */
        public final AssetDetailModel.AssetDetailModelMapper assetDetailModelFieldMapper = new AssetDetailModel.AssetDetailModelMapper();

        @Override
        public Fragments map(ResponseReader reader) {
          // The ObjectReader delegates to the model mapper. The Fragments constructor throws if
          // this yields null.
          final AssetDetailModel assetDetailModel = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<AssetDetailModel>() {
            @Override
            @NotNull
            public AssetDetailModel read(@NotNull ResponseReader reader) {
              return assetDetailModelFieldMapper.map(reader);
            }
          });
          return new Fragments(assetDetailModel);
        }
      }
    }

    public static final class AssetMapper implements ResponseFieldMapper<Asset> {
      public final Fragments.FragmentsMapper fragmentsFieldMapper = new Fragments.FragmentsMapper();

      @Override
      public Asset map(ResponseReader reader) {
        // The typename must be read before the fragment, from the same reader. The Asset
        // constructor throws if it is null.
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Asset(__typename, fragments);
      }
    }
  }

  public static class Data implements Operation.Data {
    /**
     * Declares asset as a nullable object field whose identity argument refers to the $id
     * variable, not a literal, so it is resolved against the operation's variables.
     */
    public static final ResponseField[] $responseFields = {
      ResponseField.forObject("asset", "asset", new UnmodifiableMapBuilder<String, Object>(1)
        .put("identity", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "id")
        .build())
      .build(), true, Collections.emptyList())
    };

    /**
     * Null when the server returns no asset for the given identity.
     */
    @Nullable public final AssetDetailQuery.Asset asset;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public Data(@Nullable AssetDetailQuery.Asset asset) {
      this.asset = asset;
    }

    public AssetDetailQuery.Asset getAsset() {
      return this.asset;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(@NotNull ResponseWriter writer) {
          // Writes a JSON null when there is no asset, rather than skipping the field.
          writer.writeObject($responseFields[0], asset != null ? asset.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "asset=" + asset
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
        // Two Data values with null assets are equal. A null asset never equals a non-null one.
        return (this.asset == null) ? (that.asset == null) : this.asset.equals(that.asset);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // A null asset contributes 0, so h ends as 1 * 1000003 ^ 0 = 1000003.
        h ^= (asset == null) ? 0 : asset.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class DataMapper implements ResponseFieldMapper<Data> {
      public final AssetDetailQuery.Asset.AssetMapper assetFieldMapper = new AssetDetailQuery.Asset.AssetMapper();

      @Override
      public Data map(ResponseReader reader) {
        // readObject calls the ObjectReader only for a present JSON object, so a null asset in the
        // reply gives a Data with a null asset.
        final AssetDetailQuery.Asset asset = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<AssetDetailQuery.Asset>() {
          @Override
          @Nullable
          public AssetDetailQuery.Asset read(@NotNull ResponseReader reader) {
            return assetFieldMapper.map(reader);
          }
        });
        return new Data(asset);
      }
    }
  }

  public static final class Variables extends Operation.Variables {
    /**
     * Set from the constructor; this constructor itself applies no null checks.
     */
    @NotNull public final NftId id;

    @NotNull public final Input<Boolean> description;

    /**
     * A LinkedHashMap keeps the insertion order of id, then description. It is transient, so it is
     * not serialized.
     */
    public final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    public Variables(@NotNull NftId id, @NotNull Input<Boolean> description) {
      this.id = id;
      this.description = description;
      this.valueMap.put("id", id);
      // Only a defined Input enters the map. Absent means the server uses the default of false,
      // while Input.fromNullable(null) is defined and puts an explicit null.
      if (description.defined) {
        this.valueMap.put("description", description.value);
      }
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view over the same backing map, not a snapshot.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // The id is written as a nested input object using its own marshaller.
          writer.writeObject("id", id.marshaller());
          // This mirrors the check in the constructor, so the request body and valueMap() agree on
          // whether description is sent.
          if (description.defined) {
            // The value can be null here when the input was built with fromNullable(null).
            writer.writeBoolean("description", description.value);
          }
        }
      };
    }
  }

  public static final class Builder {
    /**
     * Starts null and must be set through setId before build(), or build() throws.
     */
    @NotNull public NftId id;

    /**
     * Starts absent, so a builder that never calls setDescription(...) omits the variable.
     */
    @NotNull public Input<Boolean> description = Input.absent();

    public Builder setId(@NotNull NftId id) {
      this.id = id;
      return this;
    }

    /**
     * Input.fromNullable marks the input as defined even for null, so setDescription(null) writes an
     * explicit null instead of falling back to the default.
     */
    public Builder setDescription(@Nullable Boolean description) {
      this.description = Input.fromNullable(description);
      return this;
    }

    /**
     * Description is passed through as is, so an untouched builder sends no description variable.
     */
    public AssetDetailQuery build() {
      // Checks id here before the constructor, which checks it again along with description.
      Utils.checkNotNull(id, "id == null");
      return new AssetDetailQuery(id, description);
    }
  }
}
