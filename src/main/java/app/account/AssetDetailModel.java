/*
 * Holds one asset as an immutable tree of objects built from a GraphQL response, and can write
 * that tree back out in the same shape. AssetDetailModelMapper reads each FIELDS entry through an
 * Apollo ResponseReader, hands nested objects and list items to the nested mapper types, and
 * passes every result to the constructor in one call. marshaller() walks the same FIELDS in the
 * same order through a ResponseWriter and calls each nested object's own marshaller. Each nested
 * type repeats this pattern with its own FIELDS array. TradeSummary, Account, PaymentToken and
 * Collection each wrap one fragment model, which is read from and written to the same object level
 * as their __typename.
 */
package app.account;

import app.asset.type.CustomType;
import com.apollographql.apollo.api.GraphqlFragment;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;

import java.util.Collections;
import java.util.List;

/**
 * The assetDetailModel fragment on AssetType; its text is in AssetDetailQuery. FIELDS indices are
 * shared by the marshaller and AssetDetailModelMapper. tokenType, externalUrls and
 * unlockContentEnable are selected there but never read.
 */
public class AssetDetailModel implements GraphqlFragment {
  /**
   * Describes each selected response field: its response name, field name, arguments, whether it
   * may be null, and for scalars the custom type. The marshaller and the mapper address entries by
   * position, and they cast indices 1, 3, 4, 12, 20 and 21 to CustomTypeField. Inserting or
   * reordering an entry therefore shifts every later index, so a cast can throw ClassCastException
   * or a value can be paired with the wrong field. Only the first three entries are declared
   * non-nullable, which matches the three checkNotNull calls in the constructor.
   */
  public static final ResponseField[] FIELDS = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("contractAddress", "contractAddress", null, false, CustomType.ADDRESS, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("tokenId", "tokenId", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("chain", "chain", null, true, CustomType.CHAIN, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("chainId", "chainId", null, true, CustomType.CHAINID, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("name", "name", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("description", "description", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("imagePreviewUrl", "imagePreviewUrl", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("animationUrl", "animationUrl", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("animationAttrs", "animationAttrs", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("imageThumbnailUrl", "imageThumbnailUrl", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("imageAttrs", "imageAttrs", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("supply", "supply", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("imageUrl", "imageUrl", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("uri", "uri", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forList("properties", "properties", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forList("levels", "levels", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forList("stats", "stats", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("tradeSummary", "tradeSummary", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("creator", "creator", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("ownedQuantity", "ownedQuantity", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("ownershipCount", "ownershipCount", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("assetOwners", "assetOwners", new UnmodifiableMapBuilder<String, Object>(1)
        .put("first", 20)
      .build(), true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forList("paymentTokens", "paymentTokens", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("collection", "collection", null, true, Collections.<ResponseField.Condition>emptyList())
  };

  /**
   * Concrete GraphQL type name of this object. It is required, and the marshaller writes it first,
   * like the __typename of every nested type.
   */
  public final String __typename;
  /**
   * Custom ADDRESS scalar. Its Java class is whatever the client's adapter for that type produces,
   * which is why it is declared as Object. Required.
   */
  public final Object contractAddress;
  /**
   * Required token identifier, kept as a String rather than parsed into a number.
   */
  public final String tokenId;
  /**
   * Nullable custom CHAIN and CHAINID scalars, declared as Object for the same adapter reason as
   * contractAddress.
   */
  public final Object chain;
  public final Object chainId;
  public final String name;
  public final String description;
  public final String imagePreviewUrl;
  public final String animationUrl;
  public final String animationAttrs;
  public final String imageThumbnailUrl;
  /**
   * JSON text with the image width and height.
   */
  public final String imageAttrs;
  /**
   * Nullable custom LONG scalar. Like ownedQuantity and ownershipCount, it is never cast to a
   * numeric type here, so a caller must check the runtime class before doing arithmetic.
   */
  public final Object supply;
  public final String imageUrl;
  /**
   * The token metadata URI.
   */
  public final String uri;
  /**
   * Nullable lists built element by element by PropertyMapper, LevelMapper and StatMapper. A list
   * is null when the response carries null for it.
   */
  public final List<Property> properties;
  public final List<Level> levels;
  public final List<Stat> stats;
  /**
   * Wrapper whose only content is the TradeSummaryDetailModel fragment; null when the response has
   * no trade summary.
   */
  public final TradeSummary tradeSummary;
  /**
   * Creator account, wrapping the AccountModel fragment. The same Account type is reused for each
   * owner inside Node.
   */
  public final Account creator;
  public final Object ownedQuantity;
  public final Object ownershipCount;
  /**
   * Read with the argument first set to 20 (FIELDS entry 22), so it holds the owner rows the
   * server returns for that argument. The argument map is built once and cannot be modified.
   */
  public final AssetOwners assetOwners;
  /**
   * Each element wraps one PaymentTokenFragment; null when the response carries null for the list.
   */
  public final List<PaymentToken> paymentTokens;
  /**
   * Wrapper around the CollectionModel fragment; null when absent in the response.
   */
  public final Collection collection;

  /**
   * Takes the values in FIELDS order, which is the order AssetDetailModelMapper passes them. Lists
   * and nested objects are stored as given, not copied, so a caller that keeps a passed list and
   * later mutates it changes this object too.
   */
  public AssetDetailModel(String __typename, Object contractAddress, String tokenId, Object chain,
      Object chainId, String name, String description, String imagePreviewUrl, String animationUrl,
      String animationAttrs, String imageThumbnailUrl, String imageAttrs, Object supply,
      String imageUrl, String uri, List<Property> properties, List<Level> levels, List<Stat> stats,
      TradeSummary tradeSummary, Account creator, Object ownedQuantity, Object ownershipCount,
      AssetOwners assetOwners, List<PaymentToken> paymentTokens, Collection collection) {
    // Utils.checkNotNull throws NullPointerException with the given message. A response lacking
    // any of these three required values therefore fails here instead of producing a partial
    // model.
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.contractAddress = Utils.checkNotNull(contractAddress, "contractAddress == null");
    this.tokenId = Utils.checkNotNull(tokenId, "tokenId == null");
    // Every field from here on is optional and may be null; no default values are substituted.
    this.chain = chain;
    this.chainId = chainId;
    this.name = name;
    this.description = description;
    this.imagePreviewUrl = imagePreviewUrl;
    this.animationUrl = animationUrl;
    this.animationAttrs = animationAttrs;
    this.imageThumbnailUrl = imageThumbnailUrl;
    this.imageAttrs = imageAttrs;
    this.supply = supply;
    this.imageUrl = imageUrl;
    this.uri = uri;
    this.properties = properties;
    this.levels = levels;
    this.stats = stats;
    this.tradeSummary = tradeSummary;
    this.creator = creator;
    this.ownedQuantity = ownedQuantity;
    this.ownershipCount = ownershipCount;
    this.assetOwners = assetOwners;
    this.paymentTokens = paymentTokens;
    this.collection = collection;
  }

  /**
   * Plain accessors over the public final fields. There is no getter for __typename, which can
   * only be reached through the field itself.
   */
  public Object getContractAddress() { return contractAddress; }
  public String getTokenId() { return tokenId; }
  public Object getChain() { return chain; }
  public Object getChainId() { return chainId; }
  public String getName() { return name; }
  public String getDescription() { return description; }
  public String getImagePreviewUrl() { return imagePreviewUrl; }
  public String getAnimationUrl() { return animationUrl; }
  public String getAnimationAttrs() { return animationAttrs; }
  public String getImageThumbnailUrl() { return imageThumbnailUrl; }
  public String getImageAttrs() { return imageAttrs; }
  public Object getSupply() { return supply; }
  public String getImageUrl() { return imageUrl; }
  public String getUri() { return uri; }
  public List<Property> getProperties() { return properties; }
  public List<Level> getLevels() { return levels; }
  public List<Stat> getStats() { return stats; }
  public TradeSummary getTradeSummary() { return tradeSummary; }
  public Account getCreator() { return creator; }
  /**
   * Return the raw custom LONG scalars, with the same runtime-class caveat as getSupply.
   */
  public Object getOwnedQuantity() { return ownedQuantity; }
  public Object getOwnershipCount() { return ownershipCount; }
  public AssetOwners getAssetOwners() { return assetOwners; }
  public List<PaymentToken> getPaymentTokens() { return paymentTokens; }
  public Collection getCollection() { return collection; }

  /**
   * Returns a new marshaller on each call. The marshaller captures this instance's fields and
   * writes them in FIELDS order, so the output has the keys and nesting that the mapper reads.
   */
  @Override
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        // Strings go through writeString and custom scalars through writeCustom with the matching
        // CustomTypeField, which lets the writer apply the same adapter that was used when
        // reading.
        writer.writeString(FIELDS[0], __typename);
        writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], contractAddress);
        writer.writeString(FIELDS[2], tokenId);
        writer.writeCustom((ResponseField.CustomTypeField) FIELDS[3], chain);
        writer.writeCustom((ResponseField.CustomTypeField) FIELDS[4], chainId);
        writer.writeString(FIELDS[5], name);
        writer.writeString(FIELDS[6], description);
        writer.writeString(FIELDS[7], imagePreviewUrl);
        writer.writeString(FIELDS[8], animationUrl);
        writer.writeString(FIELDS[9], animationAttrs);
        writer.writeString(FIELDS[10], imageThumbnailUrl);
        writer.writeString(FIELDS[11], imageAttrs);
        writer.writeCustom((ResponseField.CustomTypeField) FIELDS[12], supply);
        writer.writeString(FIELDS[13], imageUrl);
        writer.writeString(FIELDS[14], uri);
        // Each list element writes itself as one object entry through its own marshaller. The loop
        // dereferences every item, so these lists are expected to hold no null elements.
        writer.writeList(FIELDS[15], properties, new ResponseWriter.ListWriter<Property>() {
          @Override
          public void write(List<? extends Property> items, ResponseWriter.ListItemWriter listItemWriter) {
            for (Property item : items) {
              listItemWriter.writeObject(item.marshaller());
            }
          }
        });
        writer.writeList(FIELDS[16], levels, new ResponseWriter.ListWriter<Level>() {
          @Override
          public void write(List<? extends Level> items, ResponseWriter.ListItemWriter listItemWriter) {
            for (Level item : items) {
              listItemWriter.writeObject(item.marshaller());
            }
          }
        });
        writer.writeList(FIELDS[17], stats, new ResponseWriter.ListWriter<Stat>() {
          @Override
          public void write(List<? extends Stat> items, ResponseWriter.ListItemWriter listItemWriter) {
            for (Stat item : items) {
              listItemWriter.writeObject(item.marshaller());
            }
          }
        });
        // Nullable nested objects are written as null instead of calling marshaller() on a missing
        // value.
        writer.writeObject(FIELDS[18], tradeSummary != null ? tradeSummary.marshaller() : null);
        writer.writeObject(FIELDS[19], creator != null ? creator.marshaller() : null);
        writer.writeCustom((ResponseField.CustomTypeField) FIELDS[20], ownedQuantity);
        writer.writeCustom((ResponseField.CustomTypeField) FIELDS[21], ownershipCount);
        // Same null guard as above. The nested edges and nodes are written by AssetOwners' own
        // marshaller.
        writer.writeObject(FIELDS[22], assetOwners != null ? assetOwners.marshaller() : null);
        writer.writeList(FIELDS[23], paymentTokens, new ResponseWriter.ListWriter<PaymentToken>() {
          @Override
          public void write(List<? extends PaymentToken> items, ResponseWriter.ListItemWriter listItemWriter) {
            for (PaymentToken item : items) {
              listItemWriter.writeObject(item.marshaller());
            }
          }
        });
        // Last entry, index 24. Any field added to FIELDS also needs its own write step here at
        // the matching index.
        writer.writeObject(FIELDS[24], collection != null ? collection.marshaller() : null);
      }
    };
  }

  /**
   * Turns one response object into an AssetDetailModel. The nested mappers are created once per
   * mapper instance and reused for every list element and every call to map.
   */
  public static final class AssetDetailModelMapper implements ResponseFieldMapper<AssetDetailModel> {
    public final Property.PropertyMapper propertyMapper = new Property.PropertyMapper();
    public final Level.LevelMapper levelMapper = new Level.LevelMapper();
    public final Stat.StatMapper statMapper = new Stat.StatMapper();
    public final TradeSummary.TradeSummaryMapper tradeSummaryMapper = new TradeSummary.TradeSummaryMapper();
    /**
     * Used only for creator. Owner accounts are mapped by the separate AccountMapper inside
     * NodeMapper.
     */
    public final Account.AccountMapper accountMapper = new Account.AccountMapper();
    public final AssetOwners.AssetOwnersMapper assetOwnersMapper = new AssetOwners.AssetOwnersMapper();
    public final PaymentToken.PaymentTokenMapper paymentTokenMapper = new PaymentToken.PaymentTokenMapper();
    public final Collection.CollectionMapper collectionMapper = new Collection.CollectionMapper();

    /**
     * Reads all 25 fields in FIELDS order into locals, then builds the model with a single
     * constructor call so the result is never partly set. If the response has null for __typename,
     * contractAddress or tokenId, the constructor throws NullPointerException.
     */
    @Override
    public AssetDetailModel map(ResponseReader reader) {
      final String __typename = reader.readString(FIELDS[0]);
      // readCustomType needs the CustomTypeField cast. The returned Object is whatever the
      // client's adapter for CustomType.ADDRESS yields.
      final Object contractAddress = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
      final String tokenId = reader.readString(FIELDS[2]);
      final Object chain = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[3]);
      final Object chainId = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[4]);
      final String name = reader.readString(FIELDS[5]);
      final String description = reader.readString(FIELDS[6]);
      final String imagePreviewUrl = reader.readString(FIELDS[7]);
      final String animationUrl = reader.readString(FIELDS[8]);
      final String animationAttrs = reader.readString(FIELDS[9]);
      final String imageThumbnailUrl = reader.readString(FIELDS[10]);
      final String imageAttrs = reader.readString(FIELDS[11]);
      final Object supply = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[12]);
      final String imageUrl = reader.readString(FIELDS[13]);
      final String uri = reader.readString(FIELDS[14]);
      // readList calls the ListReader once per element. Each element is an object, so readObject
      // passes a reader scoped to that element on to propertyMapper.
      final List<Property> properties = reader.readList(FIELDS[15], new ResponseReader.ListReader<Property>() {
        @Override
        public Property read(ResponseReader.ListItemReader listItemReader) {
          return listItemReader.readObject(new ResponseReader.ObjectReader<Property>() {
            @Override
            public Property read(ResponseReader reader) {
              return propertyMapper.map(reader);
            }
          });
        }
      });
      final List<Level> levels = reader.readList(FIELDS[16], new ResponseReader.ListReader<Level>() {
        @Override
        public Level read(ResponseReader.ListItemReader listItemReader) {
          return listItemReader.readObject(new ResponseReader.ObjectReader<Level>() {
            @Override
            public Level read(ResponseReader reader) {
              return levelMapper.map(reader);
            }
          });
        }
      });
      final List<Stat> stats = reader.readList(FIELDS[17], new ResponseReader.ListReader<Stat>() {
        @Override
        public Stat read(ResponseReader.ListItemReader listItemReader) {
          return listItemReader.readObject(new ResponseReader.ObjectReader<Stat>() {
            @Override
            public Stat read(ResponseReader reader) {
              return statMapper.map(reader);
            }
          });
        }
      });
      // Single nested object. tradeSummaryMapper receives a reader positioned on the tradeSummary
      // object, not on the asset.
      final TradeSummary tradeSummary = reader.readObject(FIELDS[18], new ResponseReader.ObjectReader<TradeSummary>() {
        @Override
        public TradeSummary read(ResponseReader reader) {
          return tradeSummaryMapper.map(reader);
        }
      });
      final Account creator = reader.readObject(FIELDS[19], new ResponseReader.ObjectReader<Account>() {
        @Override
        public Account read(ResponseReader reader) {
          return accountMapper.map(reader);
        }
      });
      final Object ownedQuantity = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[20]);
      final Object ownershipCount = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[21]);
      // The assetOwners object comes from the selection with first = 20. AssetOwnersMapper then
      // maps its edges list, and through that each edge's node.
      final AssetOwners assetOwners = reader.readObject(FIELDS[22], new ResponseReader.ObjectReader<AssetOwners>() {
        @Override
        public AssetOwners read(ResponseReader reader) {
          return assetOwnersMapper.map(reader);
        }
      });
      final List<PaymentToken> paymentTokens = reader.readList(FIELDS[23], new ResponseReader.ListReader<PaymentToken>() {
        @Override
        public PaymentToken read(ResponseReader.ListItemReader listItemReader) {
          return listItemReader.readObject(new ResponseReader.ObjectReader<PaymentToken>() {
            @Override
            public PaymentToken read(ResponseReader reader) {
              return paymentTokenMapper.map(reader);
            }
          });
        }
      });
      final Collection collection = reader.readObject(FIELDS[24], new ResponseReader.ObjectReader<Collection>() {
        @Override
        public Collection read(ResponseReader reader) {
          return collectionMapper.map(reader);
        }
      });
      // The argument order must match the constructor's parameter order exactly. Many adjacent
      // parameters share a type (String or Object), so a swap still compiles and silently assigns
      // values to the wrong fields.
      return new AssetDetailModel(__typename, contractAddress, tokenId, chain, chainId, name,
          description, imagePreviewUrl, animationUrl, animationAttrs, imageThumbnailUrl, imageAttrs,
          supply, imageUrl, uri, properties, levels, stats, tradeSummary, creator, ownedQuantity,
          ownershipCount, assetOwners, paymentTokens, collection);
    }
  }

  /**
   * A text trait: key and value.
   */
  public static class Property {
    /**
     * Property's own field list: a required __typename plus nullable string key and value,
     * addressed by index like the outer FIELDS.
     */
    public static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("key", "key", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("value", "value", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    public final String __typename;
    public final String key;
    public final String value;

    /**
     * Only __typename is checked; key and value may both be null.
     */
    public Property(String __typename, String key, String value) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.key = key;
      this.value = value;
    }

    public String getKey() { return key; }
    public String getValue() { return value; }

    /**
     * Writes the three fields in FIELDS order. The outer marshaller calls this once per element of
     * properties.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          writer.writeString(FIELDS[1], key);
          writer.writeString(FIELDS[2], value);
        }
      };
    }

    public static final class PropertyMapper implements ResponseFieldMapper<Property> {
      @Override
      public Property map(ResponseReader reader) {
        // Java evaluates the arguments left to right, so the reads happen in FIELDS order.
        return new Property(reader.readString(FIELDS[0]), reader.readString(FIELDS[1]), reader.readString(FIELDS[2]));
      }
    }
  }

  /**
   * A numeric trait with its maximum. value and max are raw scalars.
   */
  public static class Level {
    /**
     * Entries 2 and 3 are LONG custom scalars, and both the marshaller and LevelMapper cast them
     * to CustomTypeField. Stat uses this same array.
     */
    public static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("key", "key", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("value", "value", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("max", "max", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList())
    };

    public final String __typename;
    public final String key;
    /**
     * Raw LONG scalars. Nothing here relates value to max, so value may exceed max, and either one
     * may be null.
     */
    public final Object value;
    public final Object max;

    public Level(String __typename, String key, Object value, Object max) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.key = key;
      this.value = value;
      this.max = max;
    }

    public String getKey() { return key; }
    public Object getValue() { return value; }
    public Object getMax() { return max; }

    /**
     * Writes key as a string and value and max through their custom scalar adapters, in FIELDS
     * order.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          writer.writeString(FIELDS[1], key);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[2], value);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[3], max);
        }
      };
    }

    public static final class LevelMapper implements ResponseFieldMapper<Level> {
      @Override
      public Level map(ResponseReader reader) {
        // Builds a Level from the four FIELDS entries. StatMapper repeats this body but constructs
        // a Stat instead.
        return new Level(reader.readString(FIELDS[0]), reader.readString(FIELDS[1]),
            reader.readCustomType((ResponseField.CustomTypeField) FIELDS[2]),
            reader.readCustomType((ResponseField.CustomTypeField) FIELDS[3]));
      }
    }
  }

  /**
   * A stat trait; same shape as Level.
   */
  public static class Stat extends Level {
    /**
     * Stat declares no FIELDS of its own, so FIELDS inside Stat resolves to Level.FIELDS, and Stat
     * inherits Level's marshaller. Changing Level's fields therefore changes how stats are read
     * and written too.
     */
    public Stat(String __typename, String key, Object value, Object max) {
      super(__typename, key, value, max);
    }

    /**
     * A separate mapper is needed because a ResponseFieldMapper<Level> would produce Level
     * instances, while the stats list is typed List<Stat>.
     */
    public static final class StatMapper implements ResponseFieldMapper<Stat> {
      @Override
      public Stat map(ResponseReader reader) {
        return new Stat(reader.readString(FIELDS[0]), reader.readString(FIELDS[1]),
            reader.readCustomType((ResponseField.CustomTypeField) FIELDS[2]),
            reader.readCustomType((ResponseField.CustomTypeField) FIELDS[3]));
      }
    }
  }

  /**
   * Holds one fragment: the object's own __typename plus a TradeSummaryDetailModel read from that
   * same response object, not from a child key.
   */
  public static class TradeSummary {
    /**
     * Entry 1 is a fragment marker keyed on __typename. readFragment uses it to read the
     * fragment's fields from the current object rather than descending into a nested one.
     */
    public static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
    };

    public final String __typename;
    public final Fragments fragments;

    /**
     * Both arguments are required. If readFragment returned null, the NullPointerException comes
     * from the Fragments constructor, before this constructor runs.
     */
    public TradeSummary(String __typename, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public Fragments getFragments() { return fragments; }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          // The fragment's marshaller writes into the same writer right after __typename, so its
          // fields land at this object's level, mirroring how they were read.
          writer.writeFragment(fragments.tradeSummaryDetail.marshaller());
        }
      };
    }

    /**
     * Carries the single fragment model; its constructor rejects null.
     */
    public static class Fragments {
      public final TradeSummaryDetailModel tradeSummaryDetail;

      public Fragments(TradeSummaryDetailModel tradeSummaryDetail) {
        this.tradeSummaryDetail = Utils.checkNotNull(tradeSummaryDetail, "tradeSummaryDetail == null");
      }

      public TradeSummaryDetailModel getTradeSummaryDetail() { return tradeSummaryDetail; }
    }

    public static final class TradeSummaryMapper implements ResponseFieldMapper<TradeSummary> {
      public final TradeSummaryDetailModel.TradeSummaryDetailModelMapper modelMapper = new TradeSummaryDetailModel.TradeSummaryDetailModelMapper();

      @Override
      public TradeSummary map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // readFragment passes the current reader on, so modelMapper sees the same object's fields,
        // __typename included.
        final TradeSummaryDetailModel model = reader.readFragment(FIELDS[1], new ResponseReader.ObjectReader<TradeSummaryDetailModel>() {
          @Override
          public TradeSummaryDetailModel read(ResponseReader reader) {
            return modelMapper.map(reader);
          }
        });
        // The model is wrapped in Fragments first, so a null model fails before a TradeSummary
        // exists.
        return new TradeSummary(__typename, new Fragments(model));
      }
    }
  }

  /**
   * The creator, and each owner's account.
   */
  public static class Account {
    /**
     * Same two-entry layout as TradeSummary: __typename, then a fragment marker that reads
     * AccountModel from this object.
     */
    public static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
    };

    public final String __typename;
    public final Fragments fragments;

    public Account(String __typename, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public Fragments getFragments() { return fragments; }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          // AccountModel writes its fields at this object's level, directly after __typename.
          writer.writeFragment(fragments.accountInfo.marshaller());
        }
      };
    }

    public static class Fragments {
      public final AccountModel accountInfo;

      public Fragments(AccountModel accountInfo) {
        this.accountInfo = Utils.checkNotNull(accountInfo, "accountInfo == null");
      }

      public AccountModel getAccountInfo() { return accountInfo; }
    }

    /**
     * Used for the creator by the outer mapper and, as a separate instance, for each owner by
     * NodeMapper.
     */
    public static final class AccountMapper implements ResponseFieldMapper<Account> {
      public final AccountModel.AccountModelMapper modelMapper = new AccountModel.AccountModelMapper();

      @Override
      public Account map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // The same reader is passed to AccountModelMapper, so the account fields come from this
        // object, not from a child.
        final AccountModel model = reader.readFragment(FIELDS[1], new ResponseReader.ObjectReader<AccountModel>() {
          @Override
          public AccountModel read(ResponseReader reader) {
            return modelMapper.map(reader);
          }
        });
        return new Account(__typename, new Fragments(model));
      }
    }
  }

  /**
   * The owners field: a list of edges, each wrapping one node that carries a balance and an
   * account.
   */
  public static class AssetOwners {
    public static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("edges", "edges", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    public final String __typename;
    public final List<Edge> edges;

    public AssetOwners(String __typename, List<Edge> edges) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      // Stored as given; null when the response has null for edges.
      this.edges = edges;
    }

    public List<Edge> getEdges() { return edges; }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          // Each Edge writes itself. As with the outer lists, items are dereferenced, so the list
          // is expected to hold no null elements.
          writer.writeList(FIELDS[1], edges, new ResponseWriter.ListWriter<Edge>() {
            @Override
            public void write(List<? extends Edge> items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Edge item : items) {
                listItemWriter.writeObject(item.marshaller());
              }
            }
          });
        }
      };
    }

    public static final class AssetOwnersMapper implements ResponseFieldMapper<AssetOwners> {
      public final Edge.EdgeMapper edgeMapper = new Edge.EdgeMapper();

      @Override
      public AssetOwners map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // One Edge per list element, in response order; edgeMapper is shared across all elements.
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
        return new AssetOwners(__typename, edges);
      }
    }
  }

  /**
   * One element of assetOwners.edges. Its node may be null even when the edge itself is present.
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

    public Node getNode() { return node; }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          // A null node is written as null, not dereferenced.
          writer.writeObject(FIELDS[1], node != null ? node.marshaller() : null);
        }
      };
    }

    public static final class EdgeMapper implements ResponseFieldMapper<Edge> {
      public final Node.NodeMapper nodeMapper = new Node.NodeMapper();

      @Override
      public Edge map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // nodeMapper runs only on the node's own sub-reader, one level below the edge.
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
   * One owner: the account and the quantity it holds (the balance field).
   */
  public static class Node {
    /**
     * balance is a LONG custom scalar at index 1, and both the marshaller and NodeMapper cast it
     * to CustomTypeField.
     */
    public static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("balance", "balance", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("account", "account", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    public final String __typename;
    public final Object balance;
    public final Account account;

    public Node(String __typename, Object balance, Account account) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.balance = balance;
      this.account = account;
    }

    /**
     * Returns the balance field under a different name; there is no getBalance.
     */
    public Object getQuantity() { return balance; }
    public Account getAccount() { return account; }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], balance);
          // The owner's account is written through the same Account marshaller used for the
          // creator.
          writer.writeObject(FIELDS[2], account != null ? account.marshaller() : null);
        }
      };
    }

    public static final class NodeMapper implements ResponseFieldMapper<Node> {
      /**
       * A separate AccountMapper instance from the outer mapper's, reused for every owner row.
       */
      public final Account.AccountMapper accountMapper = new Account.AccountMapper();

      @Override
      public Node map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final Object balance = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        final Account account = reader.readObject(FIELDS[2], new ResponseReader.ObjectReader<Account>() {
          @Override
          public Account read(ResponseReader reader) {
            return accountMapper.map(reader);
          }
        });
        return new Node(__typename, balance, account);
      }
    }
  }

  /**
   * Same wrapper pattern as TradeSummary, here around PaymentTokenFragment; there is one instance
   * per element of paymentTokens.
   */
  public static class PaymentToken {
    public static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
    };

    public final String __typename;
    public final Fragments fragments;

    public PaymentToken(String __typename, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public Fragments getFragments() { return fragments; }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          // The fragment's marshaller writes its fields into this object, directly after
          // __typename.
          writer.writeFragment(fragments.paymentTokenInfo.marshaller());
        }
      };
    }

    public static class Fragments {
      public final PaymentTokenFragment paymentTokenInfo;

      public Fragments(PaymentTokenFragment paymentTokenInfo) {
        this.paymentTokenInfo = Utils.checkNotNull(paymentTokenInfo, "paymentTokenInfo == null");
      }

      public PaymentTokenFragment getPaymentTokenInfo() { return paymentTokenInfo; }
    }

    public static final class PaymentTokenMapper implements ResponseFieldMapper<PaymentToken> {
      /**
       * Unlike the other wrappers, the fragment's mapper type is named Mapper.
       */
      public final PaymentTokenFragment.Mapper modelMapper = new PaymentTokenFragment.Mapper();

      @Override
      public PaymentToken map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // readFragment hands over the current reader, so the token fields are read from this list
        // element itself.
        final PaymentTokenFragment model = reader.readFragment(FIELDS[1], new ResponseReader.ObjectReader<PaymentTokenFragment>() {
          @Override
          public PaymentTokenFragment read(ResponseReader reader) {
            return modelMapper.map(reader);
          }
        });
        return new PaymentToken(__typename, new Fragments(model));
      }
    }
  }

  /**
   * Same wrapper pattern around CollectionModel, which is stored in the collectionModel field of
   * Fragments.
   */
  public static class Collection {
    public static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
    };

    public final String __typename;
    public final Fragments fragments;

    public Collection(String __typename, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public Fragments getFragments() { return fragments; }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          // The CollectionModel fields are written at this object's level, mirroring readFragment
          // in CollectionMapper.
          writer.writeFragment(fragments.collectionModel.marshaller());
        }
      };
    }

    public static class Fragments {
      public final CollectionModel collectionModel;

      public Fragments(CollectionModel collectionModel) {
        this.collectionModel = Utils.checkNotNull(collectionModel, "collectionModel == null");
      }

      public CollectionModel getCollectionModel() { return collectionModel; }
    }

    public static final class CollectionMapper implements ResponseFieldMapper<Collection> {
      public final CollectionModel.CollectionModelMapper modelMapper = new CollectionModel.CollectionModelMapper();

      @Override
      public Collection map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // Reads CollectionModel from the current object; a null result makes the Fragments
        // constructor throw.
        final CollectionModel model = reader.readFragment(FIELDS[1], new ResponseReader.ObjectReader<CollectionModel>() {
          @Override
          public CollectionModel read(ResponseReader reader) {
            return modelMapper.map(reader);
          }
        });
        return new Collection(__typename, new Fragments(model));
      }
    }
  }
}
