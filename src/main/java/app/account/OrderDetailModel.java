/*
 * Holds one order record decoded from a GraphQL response and can write it back out.
 * OrderDetailModelMapper.map reads each entry of the static fields array from a ResponseReader in
 * index order. It hands the four object entries to nested mappers and passes the results to the
 * constructor; marshaller() writes the same values back through a ResponseWriter in the same index
 * order. Each of the nested Asset, MakerAccount, TakerAccount and PaymentTokenContract types pairs
 * a __typename string with a holder that wraps one fragment model read from that same object. Each
 * model and holder class caches its string form and hash code after first use.
 */
package app.account;

import app.asset.type.CustomType;
import com.apollographql.apollo.api.GraphqlFragment;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.util.Collections;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * All data fields are final, so an instance never changes after construction; the only writable
 * state is the three lazily filled cache fields.
 */
public class OrderDetailModel implements GraphqlFragment {
  public static final ResponseField[] fields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
    ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()),
    ResponseField.forCustomType("chain", "chain", null, true, CustomType.CHAIN, Collections.emptyList()),
    ResponseField.forCustomType("chainId", "chainId", null, true, CustomType.CHAINID, Collections.emptyList()),
    ResponseField.forCustomType("closingDate", "closingDate", null, true, CustomType.DATETIME, Collections.emptyList()),
    ResponseField.forCustomType("listingTime", "listingTime", null, true, CustomType.LONG, Collections.emptyList()),
    ResponseField.forString("quantity", "quantity", null, true, Collections.emptyList()),
    ResponseField.forDouble("price", "price", null, true, Collections.emptyList()),
    ResponseField.forDouble("priceUSD", "priceUSD", null, true, Collections.emptyList()),
    ResponseField.forCustomType("side", "side", null, true, CustomType.LONG, Collections.emptyList()),
    ResponseField.forCustomType("saleKind", "saleKind", null, true, CustomType.LONG, Collections.emptyList()),
    ResponseField.forString("englishAuctionReservePrice", "englishAuctionReservePrice", null, true, Collections.emptyList()),
    ResponseField.forObject("asset", "asset", null, true, Collections.emptyList()),
    ResponseField.forObject("makerAccount", "makerAccount", null, true, Collections.emptyList()),
    ResponseField.forObject("takerAccount", "takerAccount", null, true, Collections.emptyList()),
    ResponseField.forObject("paymentTokenContract", "paymentTokenContract", null, true, Collections.emptyList())
  };

  /**
   * GraphQL type name of the response object; required and checked non-null in the constructor.
   */
  public final @NotNull String __typename;

  /**
   * Read through the ID custom type and stored as a String; required like __typename.
   */
  public final @NotNull String id;

  /**
   * Custom scalar values are held as Object because their Java type depends on the adapter
   * registered for the CustomType, not on this class.
   */
  public final @Nullable Object chain;

  public final @Nullable Object chainId;

  public final @Nullable Object closingDate;

  /**
   * Uses the same custom type as side and saleKind, so all three come back as whatever that one
   * adapter produces.
   */
  public final @Nullable Object listingTime;

  /**
   * Kept as the string scalar from the response; no numeric parsing happens in this class.
   */
  public final @Nullable String quantity;

  /**
   * Boxed Double so an absent price stays null instead of becoming 0.0.
   */
  public final @Nullable Double price;

  public final @Nullable Double priceUSD;

  public final @Nullable Object side;

  public final @Nullable Object saleKind;

  public final @Nullable String englishAuctionReservePrice;

  /**
   * Nested object; null when the response carries no value for it, since its descriptor is
   * optional.
   */
  public final @Nullable Asset asset;

  public final @Nullable MakerAccount makerAccount;

  public final @Nullable TakerAccount takerAccount;

  public final @Nullable PaymentTokenContract paymentTokenContract;

  /**
   * Only __typename and id are checked; every other argument is stored as given, null included.
   * The mapper passes reader output straight in, so a response lacking either required value fails
   * here at construction.
   */
  public OrderDetailModel(@NotNull String __typename, @NotNull String id, @Nullable Object chain,
      @Nullable Object chainId, @Nullable Object closingDate, @Nullable Object listingTime,
      @Nullable String quantity, @Nullable Double price, @Nullable Double priceUSD,
      @Nullable Object side, @Nullable Object saleKind,
      @Nullable String englishAuctionReservePrice, @Nullable Asset asset,
      @Nullable MakerAccount makerAccount, @Nullable TakerAccount takerAccount,
      @Nullable PaymentTokenContract paymentTokenContract) {
    // Utils.checkNotNull throws a NullPointerException carrying the given message when the value
    // is null, otherwise returns it.
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.id = Utils.checkNotNull(id, "id == null");
    this.chain = chain;
    this.chainId = chainId;
    this.closingDate = closingDate;
    this.listingTime = listingTime;
    this.quantity = quantity;
    this.price = price;
    this.priceUSD = priceUSD;
    this.side = side;
    this.saleKind = saleKind;
    this.englishAuctionReservePrice = englishAuctionReservePrice;
    // Nested objects are stored by reference; any instance passed in has already gone through its
    // own constructor's checks on __typename and fragments.
    this.asset = asset;
    this.makerAccount = makerAccount;
    this.takerAccount = takerAccount;
    this.paymentTokenContract = paymentTokenContract;
  }

  public @NotNull String getId() {
    return this.id;
  }

  /**
   * Getters return the stored references directly; custom scalar getters return Object, so callers
   * must cast to the type the adapter produced.
   */
  public @Nullable Object getChain() {
    return this.chain;
  }

  public @Nullable Object getChainId() {
    return this.chainId;
  }

  public @Nullable Object getClosingDate() {
    return this.closingDate;
  }

  public @Nullable Object getListingTime() {
    return this.listingTime;
  }

  public @Nullable String getQuantity() {
    return this.quantity;
  }

  public @Nullable Double getPrice() {
    return this.price;
  }

  public @Nullable Double getPriceUSD() {
    return this.priceUSD;
  }

  public @Nullable Object getSide() {
    return this.side;
  }

  public @Nullable Object getSaleKind() {
    return this.saleKind;
  }

  public @Nullable String getEnglishAuctionReservePrice() {
    return this.englishAuctionReservePrice;
  }

  public @Nullable Asset getAsset() {
    return this.asset;
  }

  public @Nullable MakerAccount getMakerAccount() {
    return this.makerAccount;
  }

  public @Nullable TakerAccount getTakerAccount() {
    return this.takerAccount;
  }

  public @Nullable PaymentTokenContract getPaymentTokenContract() {
    return this.paymentTokenContract;
  }

  /**
   * Returns a new marshaller on each call. It reads the final fields only when marshal runs, so
   * every marshaller from one instance writes identical output.
   */
  @Override
  @SuppressWarnings("unchecked")
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        // Writes follow index order 0 to 15, the order map reads them in. Each call must match its
        // descriptor's kind: writeCustom casts to CustomTypeField, which throws ClassCastException
        // if pointed at a plain string or double entry.
        writer.writeString(fields[0], __typename);
        writer.writeCustom((ResponseField.CustomTypeField) fields[1], id);
        writer.writeCustom((ResponseField.CustomTypeField) fields[2], chain);
        writer.writeCustom((ResponseField.CustomTypeField) fields[3], chainId);
        writer.writeCustom((ResponseField.CustomTypeField) fields[4], closingDate);
        writer.writeCustom((ResponseField.CustomTypeField) fields[5], listingTime);
        writer.writeString(fields[6], quantity);
        // Passes the boxed value, so a null price is written as null rather than 0.0.
        writer.writeDouble(fields[7], price);
        writer.writeDouble(fields[8], priceUSD);
        writer.writeCustom((ResponseField.CustomTypeField) fields[9], side);
        writer.writeCustom((ResponseField.CustomTypeField) fields[10], saleKind);
        writer.writeString(fields[11], englishAuctionReservePrice);
        // A null nested object is written as null without touching its marshaller; a non-null one
        // writes its __typename and then its fragment fields inside the nested object.
        writer.writeObject(fields[12], asset != null ? asset.marshaller() : null);
        writer.writeObject(fields[13], makerAccount != null ? makerAccount.marshaller() : null);
        writer.writeObject(fields[14], takerAccount != null ? takerAccount.marshaller() : null);
        writer.writeObject(fields[15], paymentTokenContract != null ? paymentTokenContract.marshaller() : null);
      }
    };
  }

  /**
   * Builds the text once and returns the cached copy afterwards; because every field it reads is
   * final, the cached text keeps matching the fields. Null fields appear as the word null through
   * string concatenation.
   */
  @Override
  public String toString() {
    // Two threads may both see null and each build the text; volatile makes the stored reference
    // visible to later readers.
    if ($toString == null) {
      $toString = "OrderDetailModel{"
        + "__typename=" + __typename + ", "
        + "id=" + id + ", "
        + "chain=" + chain + ", "
        + "chainId=" + chainId + ", "
        + "closingDate=" + closingDate + ", "
        + "listingTime=" + listingTime + ", "
        + "quantity=" + quantity + ", "
        + "price=" + price + ", "
        + "priceUSD=" + priceUSD + ", "
        + "side=" + side + ", "
        + "saleKind=" + saleKind + ", "
        + "englishAuctionReservePrice=" + englishAuctionReservePrice + ", "
        + "asset=" + asset + ", "
        + "makerAccount=" + makerAccount + ", "
        + "takerAccount=" + takerAccount + ", "
        + "paymentTokenContract=" + paymentTokenContract
        + "}";
    }
    return $toString;
  }

  /**
   * Compares all sixteen fields. Required fields call equals directly since the constructor bars
   * null; optional ones count two nulls as equal. price and priceUSD go through Double.equals, so
   * NaN equals NaN while 0.0 and -0.0 differ.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // instanceof also accepts subclasses, since this class is not final.
    if (o instanceof OrderDetailModel) {
      OrderDetailModel that = (OrderDetailModel) o;
      // Short-circuits on the first mismatch, starting with the two required fields.
      return this.__typename.equals(that.__typename)
       && this.id.equals(that.id)
       && ((this.chain == null) ? (that.chain == null) : this.chain.equals(that.chain))
       && ((this.chainId == null) ? (that.chainId == null) : this.chainId.equals(that.chainId))
       && ((this.closingDate == null) ? (that.closingDate == null) : this.closingDate.equals(that.closingDate))
       && ((this.listingTime == null) ? (that.listingTime == null) : this.listingTime.equals(that.listingTime))
       && ((this.quantity == null) ? (that.quantity == null) : this.quantity.equals(that.quantity))
       && ((this.price == null) ? (that.price == null) : this.price.equals(that.price))
       && ((this.priceUSD == null) ? (that.priceUSD == null) : this.priceUSD.equals(that.priceUSD))
       && ((this.side == null) ? (that.side == null) : this.side.equals(that.side))
       && ((this.saleKind == null) ? (that.saleKind == null) : this.saleKind.equals(that.saleKind))
       && ((this.englishAuctionReservePrice == null) ? (that.englishAuctionReservePrice == null) : this.englishAuctionReservePrice.equals(that.englishAuctionReservePrice))
       && ((this.asset == null) ? (that.asset == null) : this.asset.equals(that.asset))
       && ((this.makerAccount == null) ? (that.makerAccount == null) : this.makerAccount.equals(that.makerAccount))
       && ((this.takerAccount == null) ? (that.takerAccount == null) : this.takerAccount.equals(that.takerAccount))
       && ((this.paymentTokenContract == null) ? (that.paymentTokenContract == null) : this.paymentTokenContract.equals(that.paymentTokenContract));
    }
    return false;
  }

  /**
   * Folds each field in constructor order: multiply by 1000003, then XOR the field's hash, with
   * null counting as 0. The first step turns h = 1 into 1000003 and then into 1000003 XOR
   * __typename.hashCode(). Later multiplications overflow int and wrap, which Java defines. It
   * uses the same fields as equals, so equal instances hash alike.
   */
  @Override
  public int hashCode() {
    // A separate flag is tested instead of $hashCode == 0, so a genuine hash of 0 is also cached
    // rather than recomputed each time.
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= this.__typename.hashCode();
      h *= 1000003;
      h ^= this.id.hashCode();
      h *= 1000003;
      h ^= (this.chain == null) ? 0 : this.chain.hashCode();
      h *= 1000003;
      h ^= (this.chainId == null) ? 0 : this.chainId.hashCode();
      h *= 1000003;
      h ^= (this.closingDate == null) ? 0 : this.closingDate.hashCode();
      h *= 1000003;
      h ^= (this.listingTime == null) ? 0 : this.listingTime.hashCode();
      h *= 1000003;
      h ^= (this.quantity == null) ? 0 : this.quantity.hashCode();
      h *= 1000003;
      h ^= (this.price == null) ? 0 : this.price.hashCode();
      h *= 1000003;
      h ^= (this.priceUSD == null) ? 0 : this.priceUSD.hashCode();
      h *= 1000003;
      h ^= (this.side == null) ? 0 : this.side.hashCode();
      h *= 1000003;
      h ^= (this.saleKind == null) ? 0 : this.saleKind.hashCode();
      h *= 1000003;
      h ^= (this.englishAuctionReservePrice == null) ? 0 : this.englishAuctionReservePrice.hashCode();
      h *= 1000003;
      h ^= (this.asset == null) ? 0 : this.asset.hashCode();
      h *= 1000003;
      h ^= (this.makerAccount == null) ? 0 : this.makerAccount.hashCode();
      h *= 1000003;
      h ^= (this.takerAccount == null) ? 0 : this.takerAccount.hashCode();
      h *= 1000003;
      h ^= (this.paymentTokenContract == null) ? 0 : this.paymentTokenContract.hashCode();
      // $hashCode is written before the flag; both are volatile, so a thread that reads the flag
      // as true also sees the stored hash.
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  // Lazily computed string form and hash code
  public transient volatile String $toString;

  /**
   * Meaningful only once $hashCodeMemoized is true, because 0 is both the default and a possible
   * real hash.
   */
  public transient volatile int $hashCode;

  /**
   * transient keeps these caches out of any serialized form.
   */
  public transient volatile boolean $hashCodeMemoized;

  /**
   * Turns one response object into an OrderDetailModel. It holds one mapper per nested object type
   * and reuses them on every map call.
   */
  public static final class OrderDetailModelMapper implements ResponseFieldMapper<OrderDetailModel> {
    public final Asset.AssetMapper assetFieldMapper = new Asset.AssetMapper();

    public final MakerAccount.MakerAccountMapper makerAccountFieldMapper = new MakerAccount.MakerAccountMapper();

    public final TakerAccount.TakerAccountMapper takerAccountFieldMapper = new TakerAccount.TakerAccountMapper();

    public final PaymentTokenContract.PaymentTokenContractMapper paymentTokenContractFieldMapper = new PaymentTokenContract.PaymentTokenContractMapper();

    /**
     * Reads fields in index order. Optional values may come back null and are passed on as is; the
     * constructor then rejects a null __typename or id.
     */
    @Override
    public OrderDetailModel map(ResponseReader reader) {
      final String __typename = reader.readString(fields[0]);
      // readCustomType is generic, so the ID value is taken as a String by inference. An adapter
      // producing another type would fail this assignment with ClassCastException.
      final String id = reader.readCustomType((ResponseField.CustomTypeField) fields[1]);
      final Object chain = reader.readCustomType((ResponseField.CustomTypeField) fields[2]);
      final Object chainId = reader.readCustomType((ResponseField.CustomTypeField) fields[3]);
      final Object closingDate = reader.readCustomType((ResponseField.CustomTypeField) fields[4]);
      final Object listingTime = reader.readCustomType((ResponseField.CustomTypeField) fields[5]);
      // quantity and englishAuctionReservePrice use readString, matching their forString
      // descriptors; a custom read on them would fail the CustomTypeField cast.
      final String quantity = reader.readString(fields[6]);
      final Double price = reader.readDouble(fields[7]);
      final Double priceUSD = reader.readDouble(fields[8]);
      final Object side = reader.readCustomType((ResponseField.CustomTypeField) fields[9]);
      final Object saleKind = reader.readCustomType((ResponseField.CustomTypeField) fields[10]);
      final String englishAuctionReservePrice = reader.readString(fields[11]);
      // readObject gives the ObjectReader a reader positioned on the nested object, so
      // AssetMapper's field indices refer to the asset, not to this order.
      final Asset asset = reader.readObject(fields[12], new ResponseReader.ObjectReader<Asset>() {
        @Override
        public Asset read(ResponseReader reader) {
          // Delegates to the shared AssetMapper field, so no new mapper is built per object.
          return assetFieldMapper.map(reader);
        }
      });
      final MakerAccount makerAccount = reader.readObject(fields[13], new ResponseReader.ObjectReader<MakerAccount>() {
        @Override
        public MakerAccount read(ResponseReader reader) {
          return makerAccountFieldMapper.map(reader);
        }
      });
      final TakerAccount takerAccount = reader.readObject(fields[14], new ResponseReader.ObjectReader<TakerAccount>() {
        @Override
        public TakerAccount read(ResponseReader reader) {
          return takerAccountFieldMapper.map(reader);
        }
      });
      final PaymentTokenContract paymentTokenContract = reader.readObject(fields[15], new ResponseReader.ObjectReader<PaymentTokenContract>() {
        @Override
        public PaymentTokenContract read(ResponseReader reader) {
          return paymentTokenContractFieldMapper.map(reader);
        }
      });
      // Argument order must follow the constructor's parameters. Several neighbours share a type
      // (Object or Double), so swapping two of them still compiles but stores values in the wrong
      // fields.
      return new OrderDetailModel(__typename, id, chain, chainId, closingDate, listingTime, quantity, price, priceUSD, side, saleKind, englishAuctionReservePrice, asset, makerAccount, takerAccount, paymentTokenContract);
    }
  }

  /**
   * Wraps the asset object: its __typename plus a Fragments holder whose single fragment model is
   * read from that same object's fields.
   */
  public static class Asset {
    public static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
    };

    public final @NotNull String __typename;

    /**
     * Never null; holds the fragment model parsed from the object that also supplied __typename.
     */
    public final @NotNull Asset.Fragments fragments;

    /**
     * Both arguments are checked, so every Asset carries a type name and a fragment model.
     */
    public Asset(@NotNull String __typename, @NotNull Asset.Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public @NotNull Asset.Fragments fragments() {
      return this.fragments;
    }

    /**
     * The fragment marshaller writes into the same writer right after __typename, so the
     * fragment's fields sit beside it in one object rather than one level deeper.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], __typename);
          fragments().marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      // Same lazy caching as the outer class; fragments prints through its own cached toString.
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
        // Equal only when both the type name and the wrapped fragment holder are equal.
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // With two fields the result is ((1000003 ^ t) * 1000003) ^ f, where t and f are the hashes
      // of __typename and fragments.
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

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    /**
     * Reads __typename, then passes the same reader, not a nested one, to the fragments mapper, so
     * the fragment reads its fields from this asset object.
     */
    public static final class AssetMapper implements ResponseFieldMapper<Asset> {
      public final Asset.Fragments.AssetFragmentsMapper assetFragmentsFieldMapper = new Asset.Fragments.AssetFragmentsMapper();

      @Override
      public Asset map(ResponseReader reader) {
        // Uses index 0 of Asset.fields; that array is separate from the outer fields, so its
        // indices start at 0 again.
        final String __typename = reader.readString(fields[0]);
        final Asset.Fragments fragments = assetFragmentsFieldMapper.map(reader);
        return new Asset(__typename, fragments);
      }
    }

    /**
     * Holds the fragment models spread into the asset selection; here exactly one, a
     * ShortAssetFragment.
     */
    public static class Fragments {
      /**
       * Required; the constructor rejects null, so a Fragments always has a model to marshal.
       */
      public final @NotNull ShortAssetFragment shortAssetModel;

      public Fragments(@NotNull ShortAssetFragment shortAssetModel) {
        this.shortAssetModel = Utils.checkNotNull(shortAssetModel, "shortAssetModel == null");
      }

      public @NotNull ShortAssetFragment shortAssetModel() {
        return this.shortAssetModel;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final ShortAssetFragment $shortAssetModel = shortAssetModel;
            // writeFragment lets the fragment's own marshaller write its fields into the current
            // object; the non-null check in the constructor means the local copy is never null
            // here.
            writer.writeFragment($shortAssetModel.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "shortAssetModel=" + shortAssetModel
            + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        // Matches only Asset.Fragments, the nested class in scope, not the same-named holders of
        // the account types.
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          return this.shortAssetModel.equals(that.shortAssetModel);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          // Result is 1000003 ^ shortAssetModel.hashCode(); an inner hash of 0, for example, gives
          // 1000003.
          h ^= this.shortAssetModel.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public transient volatile String $toString;

      public transient volatile int $hashCode;

      public transient volatile boolean $hashCodeMemoized;

      /**
       * Maps the fragment part of an asset; its descriptor carries an empty conditions list.
       */
      public static final class AssetFragmentsMapper implements ResponseFieldMapper<Fragments> {
        public static final ResponseField[] $fields = {
          ResponseField.forFragment("__typename", "__typename", Collections.emptyList())
        };

        /**
         * One fragment mapper per fragments mapper, reused on every call.
         */
        public final ShortAssetFragment.Mapper shortAssetModelFieldMapper = new ShortAssetFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          // The ObjectReader is handed the reader for the current object, so
          // ShortAssetFragment.Mapper sees the same fields that supplied __typename.
          final ShortAssetFragment shortAssetModel = reader.readFragment($fields[0], new ResponseReader.ObjectReader<ShortAssetFragment>() {
            @Override
            public ShortAssetFragment read(ResponseReader reader) {
                return shortAssetModelFieldMapper.map(reader);
            }
          });
          // If readFragment yields null, this constructor throws, so a Fragments instance never
          // lacks its model.
          return new Fragments(shortAssetModel);
        }
      }
    }
  }

  /**
   * Same shape as Asset, with an AccountModel as its fragment. It is a distinct type from
   * TakerAccount, so instanceof in equals keeps a MakerAccount unequal to a TakerAccount even when
   * both hold the same data.
   */
  public static class MakerAccount {
    public static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
    };

    public final @NotNull String __typename;

    /**
     * Never null; wraps the AccountModel read from the same object as __typename.
     */
    public final @NotNull MakerAccount.Fragments fragments;

    public MakerAccount(@NotNull String __typename, @NotNull MakerAccount.Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public @NotNull MakerAccount.Fragments fragments() {
      return this.fragments;
    }

    /**
     * Writes __typename, then lets the AccountModel holder write its fields into the same object.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], __typename);
          fragments().marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "MakerAccount{"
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
      if (o instanceof MakerAccount) {
        MakerAccount that = (MakerAccount) o;
        // Equal only when both the type name and the account holder match.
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
        // Same two-step fold as Asset.hashCode: ((1000003 ^ t) * 1000003) ^ f.
        h ^= this.fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    /**
     * Reads __typename, then passes the same reader to the fragments mapper so the AccountModel is
     * read from this object.
     */
    public static final class MakerAccountMapper implements ResponseFieldMapper<MakerAccount> {
      public final MakerAccount.Fragments.MakerAccountFragmentsMapper makerAccountFragmentsFieldMapper = new MakerAccount.Fragments.MakerAccountFragmentsMapper();

      @Override
      public MakerAccount map(ResponseReader reader) {
        final String __typename = reader.readString(fields[0]);
        final MakerAccount.Fragments fragments = makerAccountFragmentsFieldMapper.map(reader);
        return new MakerAccount(__typename, fragments);
      }
    }

    /**
     * Distinct class from TakerAccount.Fragments although both hold one AccountModel; equals tests
     * instanceof this nested class, so holders from the two account types never compare equal.
     */
    public static class Fragments {
      public final @NotNull AccountModel accountModel;

      public Fragments(@NotNull AccountModel accountModel) {
        this.accountModel = Utils.checkNotNull(accountModel, "accountModel == null");
      }

      public @NotNull AccountModel accountModel() {
        return this.accountModel;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final AccountModel $accountModel = accountModel;
            // Non-null by the constructor check; the fragment marshaller writes the account fields
            // into the current object.
            writer.writeFragment($accountModel.marshaller());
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
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          return this.accountModel.equals(that.accountModel);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          // Result is 1000003 ^ accountModel.hashCode().
          h ^= this.accountModel.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public transient volatile String $toString;

      public transient volatile int $hashCode;

      public transient volatile boolean $hashCodeMemoized;

      public static final class MakerAccountFragmentsMapper implements ResponseFieldMapper<Fragments> {
        public static final ResponseField[] $fields = {
          ResponseField.forFragment("__typename", "__typename", Collections.emptyList())
        };

        /**
         * Each fragments mapper creates its own AccountModel.AccountModelMapper; the maker and
         * taker sides do not share an instance.
         */
        public final AccountModel.AccountModelMapper accountModelFieldMapper = new AccountModel.AccountModelMapper();

        @Override
        public Fragments map(ResponseReader reader) {
          // The reader passed to the ObjectReader is the current account object, and a null result
          // makes the Fragments constructor throw.
          final AccountModel accountModel = reader.readFragment($fields[0], new ResponseReader.ObjectReader<AccountModel>() {
            @Override
            public AccountModel read(ResponseReader reader) {
                return accountModelFieldMapper.map(reader);
            }
          });
          return new Fragments(accountModel);
        }
      }
    }
  }

  /**
   * Mirrors MakerAccount field for field, with its own nested Fragments and mapper types, so
   * changes to one account type are not picked up by the other.
   */
  public static class TakerAccount {
    public static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
    };

    public final @NotNull String __typename;

    /**
     * Never null; wraps the AccountModel read from the same object as __typename.
     */
    public final @NotNull TakerAccount.Fragments fragments;

    public TakerAccount(@NotNull String __typename, @NotNull TakerAccount.Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public @NotNull TakerAccount.Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes __typename, then the account fragment's fields into the same object.
          writer.writeString(fields[0], __typename);
          fragments().marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "TakerAccount{"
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
      if (o instanceof TakerAccount) {
        TakerAccount that = (TakerAccount) o;
        // Equal only when both the type name and the account holder match; a MakerAccount with the
        // same data fails the instanceof test.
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
        // Same fold as the other two-field types: ((1000003 ^ t) * 1000003) ^ f.
        h ^= this.fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public static final class TakerAccountMapper implements ResponseFieldMapper<TakerAccount> {
      public final TakerAccount.Fragments.TakerAccountFragmentsMapper takerAccountFragmentsFieldMapper = new TakerAccount.Fragments.TakerAccountFragmentsMapper();

      @Override
      public TakerAccount map(ResponseReader reader) {
        final String __typename = reader.readString(fields[0]);
        // Passes the same reader on, so the account fragment is read from this object rather than
        // a nested one.
        final TakerAccount.Fragments fragments = takerAccountFragmentsFieldMapper.map(reader);
        return new TakerAccount(__typename, fragments);
      }
    }

    public static class Fragments {
      public final @NotNull AccountModel accountModel;

      public Fragments(@NotNull AccountModel accountModel) {
        this.accountModel = Utils.checkNotNull(accountModel, "accountModel == null");
      }

      public @NotNull AccountModel accountModel() {
        return this.accountModel;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final AccountModel $accountModel = accountModel;
            writer.writeFragment($accountModel.marshaller());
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
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          // Matches only TakerAccount.Fragments, the nested class in scope.
          return this.accountModel.equals(that.accountModel);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          // Result is 1000003 ^ accountModel.hashCode().
          h ^= this.accountModel.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public transient volatile String $toString;

      public transient volatile int $hashCode;

      public transient volatile boolean $hashCodeMemoized;

      public static final class TakerAccountFragmentsMapper implements ResponseFieldMapper<Fragments> {
        public static final ResponseField[] $fields = {
          ResponseField.forFragment("__typename", "__typename", Collections.emptyList())
        };

        /**
         * Separate mapper instance from the one in MakerAccountFragmentsMapper.
         */
        public final AccountModel.AccountModelMapper accountModelFieldMapper = new AccountModel.AccountModelMapper();

        @Override
        public Fragments map(ResponseReader reader) {
          // A null fragment result makes the Fragments constructor throw.
          final AccountModel accountModel = reader.readFragment($fields[0], new ResponseReader.ObjectReader<AccountModel>() {
            @Override
            public AccountModel read(ResponseReader reader) {
                return accountModelFieldMapper.map(reader);
            }
          });
          return new Fragments(accountModel);
        }
      }
    }
  }

  /**
   * Same pattern as Asset, but its holder class is PaymentTokenFragments and wraps a CoinFragment.
   */
  public static class PaymentTokenContract {
    public static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
    };

    public final @NotNull String __typename;

    /**
     * Never null; wraps the CoinFragment read from the same object as __typename.
     */
    public final @NotNull PaymentTokenContract.PaymentTokenFragments fragments;

    public PaymentTokenContract(@NotNull String __typename,
        @NotNull PaymentTokenContract.PaymentTokenFragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public @NotNull PaymentTokenContract.PaymentTokenFragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes __typename, then the CoinFragment's fields into the same object.
          writer.writeString(fields[0], __typename);
          fragments().marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "PaymentTokenContract{"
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
      if (o instanceof PaymentTokenContract) {
        PaymentTokenContract that = (PaymentTokenContract) o;
        // Equal only when both the type name and the coin holder match.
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
        // Same two-field fold: ((1000003 ^ t) * 1000003) ^ f.
        h ^= this.fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public static final class PaymentTokenContractMapper implements ResponseFieldMapper<PaymentTokenContract> {
      public final PaymentTokenContract.PaymentTokenFragments.PaymentTokenFragmentsMapper paymentTokenFragmentsFieldMapper = new PaymentTokenContract.PaymentTokenFragments.PaymentTokenFragmentsMapper();

      @Override
      public PaymentTokenContract map(ResponseReader reader) {
        // Reads __typename at index 0, then hands the same reader to the fragments mapper so the
        // CoinFragment reads this object's fields.
        final String __typename = reader.readString(fields[0]);
        final PaymentTokenContract.PaymentTokenFragments fragments = paymentTokenFragmentsFieldMapper.map(reader);
        return new PaymentTokenContract(__typename, fragments);
      }
    }

    /**
     * Holds the single CoinFragment spread into the payment token selection.
     */
    public static class PaymentTokenFragments {
      /**
       * Required; the constructor rejects null.
       */
      public final @NotNull CoinFragment coinModel;

      public PaymentTokenFragments(@NotNull CoinFragment coinModel) {
        this.coinModel = Utils.checkNotNull(coinModel, "coinModel == null");
      }

      public @NotNull CoinFragment coinModel() {
        return this.coinModel;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final CoinFragment $coinModel = coinModel;
            // The non-null model's marshaller writes its fields into the current object.
            writer.writeFragment($coinModel.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "coinModel=" + coinModel
            + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        // Matches only PaymentTokenFragments, so no account or asset holder ever compares equal to
        // it.
        if (o instanceof PaymentTokenFragments) {
          PaymentTokenFragments that = (PaymentTokenFragments) o;
          return this.coinModel.equals(that.coinModel);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          // Result is 1000003 ^ coinModel.hashCode(); an inner hash of 0 gives 1000003.
          h ^= this.coinModel.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public transient volatile String $toString;

      public transient volatile int $hashCode;

      public transient volatile boolean $hashCodeMemoized;

      public static final class PaymentTokenFragmentsMapper implements ResponseFieldMapper<PaymentTokenFragments> {
        /**
         * Descriptor for reading the coin fragment; it carries an empty conditions list like the
         * other fragment descriptors.
         */
        public static final ResponseField[] $fields = {
          ResponseField.forFragment("__typename", "__typename", Collections.emptyList())
        };

        public final CoinFragment.Mapper coinModelFieldMapper = new CoinFragment.Mapper();

        @Override
        public PaymentTokenFragments map(ResponseReader reader) {
          // The reader handed to the ObjectReader is the current payment token object, and a null
          // result makes the PaymentTokenFragments constructor throw.
          final CoinFragment coinModel = reader.readFragment($fields[0], new ResponseReader.ObjectReader<CoinFragment>() {
            @Override
            public CoinFragment read(ResponseReader reader) {
                return coinModelFieldMapper.map(reader);
            }
          });
          return new PaymentTokenFragments(coinModel);
        }
      }
    }
  }
}
