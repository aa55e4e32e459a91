/*
 * Defines an immutable GraphQL fragment model for an asset and converts it to and from Apollo
 * response readers and writers. Every class keeps a static FIELDS array, and its mapper and
 * marshaller use the same indexes into it, so index order ties reading and writing together.
 * AssetModelMapper reads the top-level fields and hands each nested object to a child mapper:
 * Trade, Creator, AssetOwners to Edge to Node to Account, and CollectionModel. Trade, Creator and
 * Account hold fragment wrappers that read and write their fragment's fields on the same object as
 * their own __typename. Each class caches its hashCode and toString result in transient volatile
 * fields after the first call.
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

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Immutable value object for one asset. It is built either directly or by AssetModelMapper, and it
 * is written back out by marshaller(), which emits the fields in FIELDS order.
 */
public class AssetModel implements GraphqlFragment {
  /**
   * Field descriptors whose positions are fixed: the marshaller and AssetModelMapper both address
   * entries by index, so inserting or reordering an entry means updating both. The fourth argument
   * marks a field as optional; only __typename, contractAddress and tokenId are false, which
   * matches the null checks in the constructor. The trade entry has response name "trade" and
   * schema field "tradeSummary", so the value is read under the key "trade". assetOwners is
   * requested with the argument first = 3.
   */
  public static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("contractAddress", "contractAddress", null, false, CustomType.ADDRESS, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("tokenId", "tokenId", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("chain", "chain", null, true, CustomType.CHAIN, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("chainId", "chainId", null, true, CustomType.CHAINID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("name", "name", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("description", "description", null, true, Arrays.<ResponseField.Condition>asList(ResponseField.Condition.booleanCondition("description", false))),
      ResponseField.forString("imagePreviewUrl", "imagePreviewUrl", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("animationUrl", "animationUrl", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("animationAttrs", "animationAttrs", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("supply", "supply", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("trade", "tradeSummary", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("creator", "creator", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("ownershipCount", "ownershipCount", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("assetOwners", "assetOwners", new UnmodifiableMapBuilder<String, Object>(1)
              .put("first", 3)
          .build(), true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("collection", "collection", null, true, Collections.<ResponseField.Condition>emptyList())
  };

  // Cached results of hashCode() and toString()
  public transient volatile int $hashCode;

  /**
   * Kept as a separate flag because 0 is a valid hash value, so $hashCode == 0 cannot signal "not
   * yet computed".
   */
  public transient volatile boolean $hashCodeMemoized;

  public transient volatile String $toString;

  /**
   * Required; the constructor rejects null.
   */
  public final String __typename;

  /**
   * Held as Object because its Java type comes from whatever scalar adapter is registered for
   * CustomType.ADDRESS. The same applies to chain, chainId, supply and ownershipCount.
   */
  public final Object contractAddress;

  public final String tokenId;

  public final Object chain;

  public final Object chainId;

  public final String name;

  public final String description;

  public final String imagePreviewUrl;

  public final String animationUrl;

  public final String animationAttrs;

  public final Object supply;

  public final Trade trade;

  public final Creator creator;

  public final Object ownershipCount;

  /**
   * Owners connection fetched with first = 3, so it holds the edges the server returned for that
   * page.
   */
  public final AssetOwners assetOwners;

  public final CollectionModel collection;


  /**
   * Only __typename, contractAddress and tokenId are checked, and a null in any of them throws at
   * construction. The other arguments may be null, and equals, hashCode and the marshaller handle
   * null for each of them.
   */
  public AssetModel(String __typename,  Object contractAddress,  String tokenId,  Object chain,  Object chainId,  String name,  String description,  String imagePreviewUrl,  String animationUrl,  String animationAttrs,  Object supply,  Trade trade,  Creator creator,  Object ownershipCount,  AssetOwners assetOwners,  CollectionModel collection) {
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.contractAddress = Utils.checkNotNull(contractAddress, "contractAddress == null");
    this.tokenId = Utils.checkNotNull(tokenId, "tokenId == null");
    this.chain = chain;
    this.chainId = chainId;
    this.name = name;
    this.description = description;
    this.imagePreviewUrl = imagePreviewUrl;
    this.animationUrl = animationUrl;
    this.animationAttrs = animationAttrs;
    this.supply = supply;
    this.trade = trade;
    this.creator = creator;
    this.ownershipCount = ownershipCount;
    this.assetOwners = assetOwners;
    this.collection = collection;
  }


  public Object getContractAddress() {
    return this.contractAddress;
  }


  public String getTokenId() {
    return this.tokenId;
  }


  public Object getChain() {
    return this.chain;
  }


  public Object getChainId() {
    return this.chainId;
  }


  public String getName() {
    return this.name;
  }


  public String getDescription() {
    return this.description;
  }


  public String getImagePreviewUrl() {
    return this.imagePreviewUrl;
  }


  public String getAnimationUrl() {
    return this.animationUrl;
  }


  public String getAnimationAttrs() {
    return this.animationAttrs;
  }


  public Object getSupply() {
    return this.supply;
  }


  public Trade getTrade() {
    return this.trade;
  }


  public Object getOwnershipCount() {
    return this.ownershipCount;
  }

  public AssetOwners getAssetOwners() {
    return this.assetOwners;
  }

  public CollectionModel getCollection() {
    return this.collection;
  }

  /**
   * Returns a new marshaller on each call. It captures this instance's final fields, so it can be
   * run more than once and always writes the same values.
   */
  @Override
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        // Writes follow FIELDS index order. Custom-typed fields are cast to CustomTypeField
        // because writeCustom needs the scalar type to find an adapter.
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
        writer.writeCustom((ResponseField.CustomTypeField) FIELDS[10], supply);
        // An absent nested object is written as an explicit null rather than being skipped. A
        // present one contributes its own marshaller, which writes its sub-fields under this key.
        writer.writeObject(FIELDS[11], trade != null ? trade.createMarshaller() : null);
        writer.writeObject(FIELDS[12], creator != null ? creator.createMarshaller() : null);
        writer.writeCustom((ResponseField.CustomTypeField) FIELDS[13], ownershipCount);
        writer.writeObject(FIELDS[14], assetOwners != null ? assetOwners.createMarshaller() : null);
        writer.writeObject(FIELDS[15], collection != null ? collection.createMarshaller() : null);
      }
    };
  }

  /**
   * Builds the string once from every field, including nested objects' toString output, and reuses
   * it afterwards. Two threads may both build it at first, but they produce equal strings, so the
   * race is harmless.
   */
  @Override
  public String toString() {
    // A null cache means "not built". The fields are final, so the cached string never goes stale.
    if ($toString == null) {
      $toString = "AssetModel{"
        + "__typename=" + __typename + ", "
        + "contractAddress=" + contractAddress + ", "
        + "tokenId=" + tokenId + ", "
        + "chain=" + chain + ", "
        + "chainId=" + chainId + ", "
        + "name=" + name + ", "
        + "description=" + description + ", "
        + "imagePreviewUrl=" + imagePreviewUrl + ", "
        + "animationUrl=" + animationUrl + ", "
        + "animationAttrs=" + animationAttrs + ", "
        + "supply=" + supply + ", "
        + "trade=" + trade + ", "
        + "creator=" + creator + ", "
        + "ownershipCount=" + ownershipCount + ", "
        + "assetOwners=" + assetOwners + ", "
        + "collection=" + collection
        + "}";
    }
    return $toString;
  }

  /**
   * Compares all sixteen fields. Any other type, including null, yields false through the
   * instanceof test.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AssetModel) {
      AssetModel that = (AssetModel) o;
      // The first three fields are dereferenced directly because the constructor guarantees they
      // are non-null. Every other field uses the null-safe ternary, so two nulls count as equal.
      return this.__typename.equals(that.__typename)
       && this.contractAddress.equals(that.contractAddress)
       && this.tokenId.equals(that.tokenId)
       && ((this.chain == null) ? (that.chain == null) : this.chain.equals(that.chain))
       && ((this.chainId == null) ? (that.chainId == null) : this.chainId.equals(that.chainId))
       && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
       && ((this.description == null) ? (that.description == null) : this.description.equals(that.description))
       && ((this.imagePreviewUrl == null) ? (that.imagePreviewUrl == null) : this.imagePreviewUrl.equals(that.imagePreviewUrl))
       && ((this.animationUrl == null) ? (that.animationUrl == null) : this.animationUrl.equals(that.animationUrl))
       && ((this.animationAttrs == null) ? (that.animationAttrs == null) : this.animationAttrs.equals(that.animationAttrs))
       && ((this.supply == null) ? (that.supply == null) : this.supply.equals(that.supply))
       && ((this.trade == null) ? (that.trade == null) : this.trade.equals(that.trade))
       && ((this.creator == null) ? (that.creator == null) : this.creator.equals(that.creator))
       && ((this.ownershipCount == null) ? (that.ownershipCount == null) : this.ownershipCount.equals(that.ownershipCount))
       && ((this.assetOwners == null) ? (that.assetOwners == null) : this.assetOwners.equals(that.assetOwners))
       && ((this.collection == null) ? (that.collection == null) : this.collection.equals(that.collection));
    }
    return false;
  }

  /**
   * Folds the fields in declaration order by multiplying by 1000003 and then XOR-ing in each
   * field's hash, with null counting as 0. It covers the same fields as equals, so equal objects
   * hash equally. The int arithmetic may overflow, and that wraparound is expected.
   */
  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      int h = 1;
      // Worked start: h = 1 * 1000003 = 1000003, and that value is then XOR-ed with __typename's
      // hash before the next multiply.
      h *= 1000003;
      h ^= this.__typename.hashCode();
      h *= 1000003;
      h ^= this.contractAddress.hashCode();
      h *= 1000003;
      h ^= this.tokenId.hashCode();
      h *= 1000003;
      h ^= (chain == null) ? 0 : chain.hashCode();
      h *= 1000003;
      h ^= (chainId == null) ? 0 : chainId.hashCode();
      h *= 1000003;
      h ^= (name == null) ? 0 : name.hashCode();
      h *= 1000003;
      h ^= (description == null) ? 0 : description.hashCode();
      h *= 1000003;
      h ^= (imagePreviewUrl == null) ? 0 : imagePreviewUrl.hashCode();
      h *= 1000003;
      h ^= (animationUrl == null) ? 0 : animationUrl.hashCode();
      h *= 1000003;
      h ^= (animationAttrs == null) ? 0 : animationAttrs.hashCode();
      h *= 1000003;
      h ^= (supply == null) ? 0 : supply.hashCode();
      h *= 1000003;
      h ^= (trade == null) ? 0 : trade.hashCode();
      h *= 1000003;
      h ^= (creator == null) ? 0 : creator.hashCode();
      h *= 1000003;
      h ^= (ownershipCount == null) ? 0 : ownershipCount.hashCode();
      h *= 1000003;
      h ^= (assetOwners == null) ? 0 : assetOwners.hashCode();
      h *= 1000003;
      h ^= (collection == null) ? 0 : collection.hashCode();
      // The value is stored before the flag is set. Since both are volatile, a thread that sees
      // $hashCodeMemoized == true also sees the finished $hashCode.
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  /**
   * Reads one AssetModel from a ResponseReader positioned on the asset object. Nested objects are
   * delegated to the child mappers held in this instance.
   */
  public static final class AssetModelMapper implements ResponseFieldMapper<AssetModel> {
    /**
     * The child mappers are created once per AssetModelMapper and reused for every nested read
     * that this mapper performs.
     */
    public final Trade.TradeMapper tradeMapper = new Trade.TradeMapper();

    public final Creator.CreatorMapper creatorMapper = new Creator.CreatorMapper();

    public final AssetOwners.AssetOwnersMapper assetOwnersMapper = new AssetOwners.AssetOwnersMapper();

    public final CollectionModel.CollectionModelMapper collectionMapper = new CollectionModel.CollectionModelMapper();

    @Override
    public AssetModel map(ResponseReader reader) {
      // Reads follow FIELDS index order, the same order the marshaller writes in. If a required
      // value such as __typename comes back null, the constructor call at the end throws.
      final String __typename = reader.readString(FIELDS[0]);
      final Object contractAddress = (Object) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
      final String tokenId = reader.readString(FIELDS[2]);
      final Object chain = (Object) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[3]);
      final Object chainId = (Object) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[4]);
      final String name = reader.readString(FIELDS[5]);
      // Subject to the boolean condition on the description variable in FIELDS, so this may be
      // null even when the server knows a description.
      final String description = reader.readString(FIELDS[6]);
      final String imagePreviewUrl = reader.readString(FIELDS[7]);
      final String animationUrl = reader.readString(FIELDS[8]);
      final String animationAttrs = reader.readString(FIELDS[9]);
      final Object supply = (Object) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[10]);
      // The anonymous ObjectReader hands the nested reader to tradeMapper. Trade is optional, so a
      // null value in the response becomes a null trade.
      final Trade trade = reader.readObject(FIELDS[11], new ResponseReader.ObjectReader<Trade>() {
        @Override
        public Trade read(ResponseReader reader) {
          return tradeMapper.map(reader);
        }
      });
      final Creator creator = reader.readObject(FIELDS[12], new ResponseReader.ObjectReader<Creator>() {
        @Override
        public Creator read(ResponseReader reader) {
          return creatorMapper.map(reader);
        }
      });
      final Object ownershipCount = (Object) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[13]);
      final AssetOwners assetOwners = reader.readObject(FIELDS[14], new ResponseReader.ObjectReader<AssetOwners>() {
        @Override
        public AssetOwners read(ResponseReader reader) {
          return assetOwnersMapper.map(reader);
        }
      });
      final CollectionModel collection = reader.readObject(FIELDS[15], new ResponseReader.ObjectReader<CollectionModel>() {
        @Override
        public CollectionModel read(ResponseReader reader) {
          return collectionMapper.map(reader);
        }
      });
      // Argument order must match the constructor's parameter order. Swapping two String or Object
      // arguments would still compile but would store the values in the wrong fields.
      return new AssetModel(__typename, contractAddress, tokenId, chain, chainId, name, description, imagePreviewUrl, animationUrl, animationAttrs, supply, trade, creator, ownershipCount, assetOwners, collection);
    }
  }


  /**
   * Wrapper for the object under "trade". It holds only its __typename plus a fragment whose
   * fields live on the same response object.
   */
  public static class Trade {
    public static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Cache fields that follow the same memoization scheme as AssetModel: a flag plus a value for
     * the hash, and null for a string not yet built.
     */
    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public transient volatile String $toString;

    public final String __typename;

    /**
     * Required. Its fields are read from and written to the same object as __typename, not to a
     * nested key.
     */
    public final TradeFragments fragments;


    public Trade(String __typename, TradeFragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public TradeFragments fragments() {
      return this.fragments;
    }

    /**
     * Writes __typename, then runs the fragment's marshaller against the same writer, so the
     * fragment fields are merged into this object's output.
     */
    public ResponseFieldMarshaller createMarshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          // Creates the fragment marshaller fresh on every marshal call and runs it immediately on
          // this writer.
          fragments.createMarshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Trade{"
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
      if (o instanceof Trade) {
        Trade that = (Trade) o;
        // Both fields are non-null by construction, so they are compared directly with no null
        // checks.
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= this.fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Builds a Trade from the reader positioned on the trade object. It reuses one
     * TradeFragmentsMapper for every call.
     */
    public static final class TradeMapper implements ResponseFieldMapper<Trade> {
      public final TradeFragments.TradeFragmentsMapper fragmentsMapper = new TradeFragments.TradeFragmentsMapper();

      @Override
      public Trade map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // Passes the same reader that __typename was read from, which is why the fragment's fields
        // come from this object rather than a child.
        final TradeFragments fragments = fragmentsMapper.map(reader);
        return new Trade(__typename, fragments);
      }
    }

    /**
     * Holds the TradeSummaryModel fragment that was read from the trade object. It is required and
     * never null.
     */
    public static class TradeFragments {
      public transient volatile int $hashCode;

      public transient volatile String $toString;

      public transient volatile boolean $hashCodeMemoized;

      public final TradeSummaryModel tradeSummaryModel;


      public TradeFragments(TradeSummaryModel tradeSummaryModel) {
        this.tradeSummaryModel = Utils.checkNotNull(tradeSummaryModel, "tradeSummaryModel == null");
      }

      public ResponseFieldMarshaller createMarshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // writeFragment lets the fragment's own marshaller write its fields into the current
            // object.
            writer.writeFragment(tradeSummaryModel.marshaller());
          }
        };
      }

      public TradeSummaryModel tradeSummaryModel() {
        return this.tradeSummaryModel;
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "tradeSummaryModel=" + tradeSummaryModel
            + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof TradeFragments) {
          TradeFragments that = (TradeFragments) o;
          return tradeSummaryModel.equals(that.tradeSummaryModel);
        }
        return false;
      }

      @Override
      public int hashCode() {
        // With a single field, the hash works out to (1 * 1000003) XOR
        // tradeSummaryModel.hashCode(), that is 1000003 ^ tradeSummaryModel.hashCode().
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= tradeSummaryModel.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      /**
       * Uses its own one-entry FIELDS array, holding a fragment descriptor keyed on __typename, to
       * read the fragment from the current object.
       */
      public static final class TradeFragmentsMapper implements ResponseFieldMapper<TradeFragments> {
        public static final ResponseField[] FIELDS = {
            ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        public final TradeSummaryModel.Mapper tradeSummaryModelMapper = new TradeSummaryModel.Mapper();

        @Override
        public TradeFragments map(ResponseReader reader) {
          // readFragment passes the current-level reader to the ObjectReader, and
          // tradeSummaryModelMapper maps the fragment from there. A null result makes the
          // TradeFragments constructor throw.
          final TradeSummaryModel tradeSummaryModel = reader.readFragment(FIELDS[0], new ResponseReader.ObjectReader<TradeSummaryModel>() {
            @Override
            public TradeSummaryModel read(ResponseReader reader) {
              return tradeSummaryModelMapper.map(reader);
            }
          });
          return new TradeFragments(tradeSummaryModel);
        }
      }
    }
  }


  /**
   * Wrapper for the object under "creator". It has the same shape as Trade, but its fragment holds
   * an AccountModel.
   */
  public static class Creator {
    public static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public transient volatile String $toString;

    public final String __typename;

    public final CreatorFragments fragments;


    public Creator(String __typename, CreatorFragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public ResponseFieldMarshaller createMarshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          // As in Trade, the fragment's fields are written into the same object right after
          // __typename.
          fragments.createMarshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Creator{"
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
      if (o instanceof Creator) {
        Creator that = (Creator) o;
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= this.fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads __typename and then maps the AccountModel fragment from the same reader. Both values
     * are required by the constructor.
     */
    public static final class CreatorMapper implements ResponseFieldMapper<Creator> {
      public final CreatorFragments.CreatorFragmentsMapper fragmentsMapper = new CreatorFragments.CreatorFragmentsMapper();

      @Override
      public Creator map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final CreatorFragments fragments = fragmentsMapper.map(reader);
        return new Creator(__typename, fragments);
      }
    }

    /**
     * Holds the AccountModel fragment of a creator. The constructor rejects null.
     */
    public static class CreatorFragments {
      public transient volatile int $hashCode;

      public transient volatile String $toString;

      public transient volatile boolean $hashCodeMemoized;

      public final AccountModel accountModel;


      public CreatorFragments(AccountModel accountModel) {
        this.accountModel = Utils.checkNotNull(accountModel, "accountModel == null");
      }

      public ResponseFieldMarshaller createMarshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // Delegates to the AccountModel's own marshaller through writeFragment, so its fields
            // land on the creator object.
            writer.writeFragment(accountModel.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "accountModel=" + accountModel
            + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof CreatorFragments) {
          CreatorFragments that = (CreatorFragments) o;
          return accountModel.equals(that.accountModel);
        }
        return false;
      }

      @Override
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

      /**
       * Each CreatorFragmentsMapper owns one AccountModelMapper and reuses it for every map call.
       */
      public static final class CreatorFragmentsMapper implements ResponseFieldMapper<CreatorFragments> {
        public static final ResponseField[] FIELDS = {
            ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        public final AccountModel.AccountModelMapper accountModelMapper = new AccountModel.AccountModelMapper();

        @Override
        public CreatorFragments map(ResponseReader reader) {
          // The fragment is read at the current object level keyed on __typename, and a null
          // result would fail the constructor check.
          final AccountModel accountModel = reader.readFragment(FIELDS[0], new ResponseReader.ObjectReader<AccountModel>() {
            @Override
            public AccountModel read(ResponseReader reader) {
              return accountModelMapper.map(reader);
            }
          });
          return new CreatorFragments(accountModel);
        }
      }
    }
  }


  /**
   * One item of the owners list. It pairs a required __typename with an optional node.
   */
  public static class Edge {
    public static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forObject("node", "node", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public transient volatile String $toString;

    public final String __typename;

    public final Node node;


    /**
     * Only __typename is checked; node may be null, and equals, hashCode and the marshaller all
     * handle null for it.
     */
    public Edge(String __typename,  Node node) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.node = node;
    }


    public Node node() {
      return this.node;
    }


    public ResponseFieldMarshaller createMarshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          // A null node is written as an explicit null value for "node".
          writer.writeObject(FIELDS[1], node != null ? node.createMarshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Edge{"
          + "__typename=" + __typename + ", "
          + "node=" + node
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Edge) {
        Edge that = (Edge) o;
        return this.__typename.equals(that.__typename)
         && ((this.node == null) ? (that.node == null) : this.node.equals(that.node));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= (node == null) ? 0 : node.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Maps one list element. The readObject call below hands the nested "node" object to
     * nodeMapper, and that value may be null.
     */
    public static final class EdgeMapper implements ResponseFieldMapper<Edge> {
      public final Node.NodeMapper nodeMapper = new Node.NodeMapper();

      @Override
      public Edge map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // The ObjectReader receives a reader scoped to the node object, not the edge.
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
   * Account object nested under a node. It carries __typename plus an AccountModel fragment read
   * from the same object.
   */
  public static class Account {
    public static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public transient volatile String $toString;

    public final String __typename;

    public final AccountFragments fragments;


    public Account(String __typename, AccountFragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public AccountFragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller createMarshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          // Fragment fields are merged into this account object after __typename, in the same way
          // as Trade and Creator.
          fragments.createMarshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Account{"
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
      if (o instanceof Account) {
        Account that = (Account) o;
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= this.fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class AccountMapper implements ResponseFieldMapper<Account> {
      public final AccountFragments.AccountFragmentsMapper fragmentsMapper = new AccountFragments.AccountFragmentsMapper();

      @Override
      public Account map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final AccountFragments fragments = fragmentsMapper.map(reader);
        return new Account(__typename, fragments);
      }
    }

    /**
     * Same structure as CreatorFragments: a single required AccountModel, together with an
     * accessor for it.
     */
    public static class AccountFragments {
      public transient volatile int $hashCode;

      public transient volatile String $toString;

      public transient volatile boolean $hashCodeMemoized;

      public final AccountModel accountModel;


      public AccountFragments(AccountModel accountModel) {
        this.accountModel = Utils.checkNotNull(accountModel, "accountModel == null");
      }

      public ResponseFieldMarshaller createMarshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // The AccountModel marshaller writes its fields into the account object through
            // writeFragment.
            writer.writeFragment(accountModel.marshaller());
          }
        };
      }

      public AccountModel accountModel() {
        return this.accountModel;
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "accountModel=" + accountModel
            + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof AccountFragments) {
          AccountFragments that = (AccountFragments) o;
          return accountModel.equals(that.accountModel);
        }
        return false;
      }

      @Override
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

      /**
       * Owns a single AccountModelMapper that it reuses. The fragment descriptor is keyed on
       * __typename, as in the other fragment mappers.
       */
      public static final class AccountFragmentsMapper implements ResponseFieldMapper<AccountFragments> {
        public static final ResponseField[] FIELDS = {
            ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        public final AccountModel.AccountModelMapper accountModelMapper = new AccountModel.AccountModelMapper();

        @Override
        public AccountFragments map(ResponseReader reader) {
          // A null fragment result would fail the AccountFragments null check.
          final AccountModel accountModel = reader.readFragment(FIELDS[0], new ResponseReader.ObjectReader<AccountModel>() {
            @Override
            public AccountModel read(ResponseReader reader) {
              return accountModelMapper.map(reader);
            }
          });
          return new AccountFragments(accountModel);
        }
      }
    }
  }


  /**
   * The node of an owners edge: an optional balance scalar and an optional account object.
   */
  public static class Node {
    public static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forCustomType("balance", "balance", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forObject("account", "account", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public transient volatile String $toString;

    public final String __typename;

    public final Object balance;

    public final Account account;


    /**
     * Only __typename is required; balance and account may each be null.
     */
    public Node(String __typename,  Object balance,  Account account) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.balance = balance;
      this.account = account;
    }


    public Object balance() {
      return this.balance;
    }


    public Account account() {
      return this.account;
    }


    public ResponseFieldMarshaller createMarshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          // The cast is needed because writeCustom takes a CustomTypeField. The balance is
          // serialized by the adapter registered for CustomType.LONG.
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], balance);
          writer.writeObject(FIELDS[2], account != null ? account.createMarshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Node{"
          + "__typename=" + __typename + ", "
          + "balance=" + balance + ", "
          + "account=" + account
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Node) {
        Node that = (Node) o;
        return this.__typename.equals(that.__typename)
         && ((this.balance == null) ? (that.balance == null) : this.balance.equals(that.balance))
         && ((this.account == null) ? (that.account == null) : this.account.equals(that.account));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= (balance == null) ? 0 : balance.hashCode();
        h *= 1000003;
        h ^= (account == null) ? 0 : account.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads the three fields in FIELDS order and delegates the account object to a reused
     * AccountMapper.
     */
    public static final class NodeMapper implements ResponseFieldMapper<Node> {
      public final Account.AccountMapper accountMapper = new Account.AccountMapper();

      @Override
      public Node map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // The Java type of balance is decided by the LONG scalar adapter, so it is kept as Object.
        final Object balance = (Object) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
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
   * The owners connection. It holds a required, non-null list of edges, and that list may be
   * empty.
   */
  public static class AssetOwners {
    public static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forList("edges", "edges", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public transient volatile String $toString;

    public final String __typename;

    public final List<Edge> edges;


    /**
     * The list is stored as given, without a copy. Changes made later by whoever holds the list
     * would show up here, and would also stale the cached hash and string.
     */
    public AssetOwners(String __typename, List<Edge> edges) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.edges = Utils.checkNotNull(edges, "edges == null");
    }


    public List<Edge> edges() {
      return this.edges;
    }


    public ResponseFieldMarshaller createMarshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          // The ListWriter writes each edge as a nested object in list order. Each element must be
          // non-null, because item.createMarshaller() is called on it directly.
          writer.writeList(FIELDS[1], edges, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              // The raw List is cast to List<Edge>, which matches the type of the edges field.
              for (Edge item : (List<Edge>) items) {
                listItemWriter.writeObject(item.createMarshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AssetOwners{"
          + "__typename=" + __typename + ", "
          + "edges=" + edges
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AssetOwners) {
        AssetOwners that = (AssetOwners) o;
        return this.__typename.equals(that.__typename)
         && this.edges.equals(that.edges);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= this.edges.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads the edges list element by element. Each element's object is mapped by the single
     * reused EdgeMapper.
     */
    public static final class AssetOwnersMapper implements ResponseFieldMapper<AssetOwners> {
      public final Edge.EdgeMapper edgeMapper = new Edge.EdgeMapper();

      @Override
      public AssetOwners map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // The ListReader is called once per list element. The ObjectReader inside it gets a reader
        // scoped to that element's object.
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
   * Collection summary. __typename, slug and name are required, and isVerified is an optional
   * Boolean, so it can be true, false or null.
   */
  public static class CollectionModel {
    public static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("slug", "slug", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("name", "name", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forBoolean("isVerified", "isVerified", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public transient volatile String $toString;

    public final String __typename;

    public final String slug;

    public final String name;

    public final Boolean isVerified;


    /**
     * slug and name are checked along with __typename, matching their non-optional descriptors in
     * FIELDS. isVerified is stored as given.
     */
    public CollectionModel(String __typename, String slug, String name,  Boolean isVerified) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.slug = Utils.checkNotNull(slug, "slug == null");
      this.name = Utils.checkNotNull(name, "name == null");
      this.isVerified = isVerified;
    }


    public String getSlug() {
      return this.slug;
    }


    public String getName() {
      return this.name;
    }


    public Boolean getIsVerified() {
      return this.isVerified;
    }


    public ResponseFieldMarshaller createMarshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          writer.writeString(FIELDS[1], slug);
          writer.writeString(FIELDS[2], name);
          // A null isVerified is written as null rather than false, so "unknown" stays distinct
          // from "not verified".
          writer.writeBoolean(FIELDS[3], isVerified);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // The string is labelled "Collection{" rather than with the class name.
        $toString = "Collection{"
          + "__typename=" + __typename + ", "
          + "slug=" + slug + ", "
          + "name=" + name + ", "
          + "isVerified=" + isVerified
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CollectionModel) {
        CollectionModel that = (CollectionModel) o;
        // The three required strings are compared directly, while isVerified uses the null-safe
        // comparison. Boolean.TRUE and null therefore count as different.
        return this.__typename.equals(that.__typename)
         && this.slug.equals(that.slug)
         && this.name.equals(that.name)
         && ((this.isVerified == null) ? (that.isVerified == null) : this.isVerified.equals(that.isVerified));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= this.slug.hashCode();
        h *= 1000003;
        h ^= this.name.hashCode();
        h *= 1000003;
        // A null isVerified adds 0. For example, h becomes (previous h * 1000003) ^ 0, which is
        // just the product.
        h ^= (isVerified == null) ? 0 : isVerified.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class CollectionModelMapper implements ResponseFieldMapper<CollectionModel> {
      @Override
      public CollectionModel map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final String slug = reader.readString(FIELDS[1]);
        final String name = reader.readString(FIELDS[2]);
        // readBoolean returns a boxed Boolean, so a missing or null value stays null instead of
        // defaulting to false.
        final Boolean isVerified = reader.readBoolean(FIELDS[3]);
        return new CollectionModel(__typename, slug, name, isVerified);
      }
    }
  }
}
