/*
 * Holds a trade summary taken from a GraphQL response: a required type name plus optional best
 * ask, best bid and last sale objects, each with an optional token holding an icon and an
 * accuracy. Each type declares a fields array. Its Mapper reads those fields in array order from a
 * ResponseReader and builds an immutable instance, and its marshaller writes the same fields back
 * in the same order, so array positions tie reading, writing and construction together. The
 * top-level Mapper owns one child mapper per nested object and passes each nested reader to it.
 * Every type caches its string form and hash code lazily in volatile fields.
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

/**
 * Implements GraphqlFragment so Apollo can build it through Mapper and serialize it through
 * marshaller(). Every data field is final, which is what lets toString and hashCode cache their
 * results safely.
 */
public class TradeSummaryModel implements GraphqlFragment {
  /**
   * Schema in fixed positions: 0 is __typename, 1 bestAsk, 2 bestBid and 3 lastSale. Mapper.map
   * and marshaller index this array by position, so inserting or reordering an entry means
   * updating both of them. The boolean argument marks a field optional; only __typename passes
   * false, which matches the constructor's null check.
   */
  public static final ResponseField[] fields = new ResponseField[] {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),

    ResponseField.forObject("bestAsk", "bestAsk", null, true, Collections.<ResponseField.Condition>emptyList()),

    ResponseField.forObject("bestBid", "bestBid", null, true, Collections.<ResponseField.Condition>emptyList()),

    ResponseField.forObject("lastSale", "lastSale", null, true, Collections.<ResponseField.Condition>emptyList())
  };

  public final String typename;

  public final TradeSummaryModel.BestAsk bestAsk;

  public final TradeSummaryModel.BestBid bestBid;

  public final TradeSummaryModel.LastSale lastSale;

  /**
   * Built on the first toString call. It is transient so it is left out of Java serialization, and
   * volatile so a string built by one thread is seen by the others. Two threads may both build it,
   * which is harmless because the values it reads never change.
   */
  public transient volatile String toStringValue;

  /**
   * Cached result of hashCode, meaningful only once hashCodeComputed is true.
   */
  public transient volatile int hashCodeValue;

  /**
   * Separates "not yet computed" from a hash that really is 0, so a zero hash is not recomputed on
   * every call.
   */
  public transient volatile boolean hashCodeComputed;

  public TradeSummaryModel(
      String typename,
      TradeSummaryModel.BestAsk bestAsk,
      TradeSummaryModel.BestBid bestBid,
      TradeSummaryModel.LastSale lastSale) {
    // Utils.checkNotNull throws a NullPointerException with this message when the type name is
    // null. The three child objects are optional and may stay null.
    this.typename = Utils.checkNotNull(typename, "__typename == null");
    this.bestAsk = bestAsk;
    this.bestBid = bestBid;
    this.lastSale = lastSale;
  }

  public TradeSummaryModel.BestAsk getBestAsk() {
    return this.bestAsk;
  }

  public TradeSummaryModel.BestBid getBestBid() {
    return this.bestBid;
  }

  public TradeSummaryModel.LastSale getLastSale() {
    return this.lastSale;
  }

  /**
   * Returns a callback instead of writing at once; the caller later runs marshal with its own
   * ResponseWriter.
   */
  @Override
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString(TradeSummaryModel.fields[0], TradeSummaryModel.this.typename);
        // A null child is written as a null object. Otherwise the child's own marshaller writes
        // its fields nested under this key, using the child's fields array.
        writer.writeObject(TradeSummaryModel.fields[1], TradeSummaryModel.this.bestAsk != null ? TradeSummaryModel.this.bestAsk.marshaller() : null);
        writer.writeObject(TradeSummaryModel.fields[2], TradeSummaryModel.this.bestBid != null ? TradeSummaryModel.this.bestBid.marshaller() : null);
        writer.writeObject(TradeSummaryModel.fields[3], TradeSummaryModel.this.lastSale != null ? TradeSummaryModel.this.lastSale.marshaller() : null);
      }
    };
  }

  /**
   * Built once and then reused. Nested objects add their own cached strings, and null children
   * print as null.
   */
  @Override
  public String toString() {
    if (this.toStringValue == null) {
      this.toStringValue = "TradeSummaryModel{"
        + "__typename=" + this.typename + ", "
        + "bestAsk=" + this.bestAsk + ", "
        + "bestBid=" + this.bestBid + ", "
        + "lastSale=" + this.lastSale
      + "}";
    }
    return this.toStringValue;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares the type name and all three children, with two nulls counting as equal. Any object
    // that is not a TradeSummaryModel, including null, falls through to false.
    if (o instanceof TradeSummaryModel) {
      TradeSummaryModel that = (TradeSummaryModel) o;
      return this.typename.equals(that.typename)
       && (this.bestAsk == null ? that.bestAsk == null : this.bestAsk.equals(that.bestAsk))
       && (this.bestBid == null ? that.bestBid == null : this.bestBid.equals(that.bestBid))
       && (this.lastSale == null ? that.lastSale == null : this.lastSale.equals(that.lastSale));
    }
    return false;
  }

  /**
   * Starts at 1, and for each field multiplies by 1000003 and then XORs in that field's hash, with
   * null adding 0. Multiplication wraps on int overflow, which only scrambles the bits. Example
   * with every child null and a type name hash of t: 1 becomes 1000003, then 1000003 ^ t, then it
   * is multiplied by 1000003 three more times with nothing XORed in. Fields are taken in the same
   * order equals checks them, so equal instances get equal hashes.
   */
  @Override
  public int hashCode() {
    if (!this.hashCodeComputed) {
      int h = 1;
      h *= 1000003;
      h ^= this.typename.hashCode();
      h *= 1000003;
      h ^= (this.bestAsk == null) ? 0 : this.bestAsk.hashCode();
      h *= 1000003;
      h ^= (this.bestBid == null) ? 0 : this.bestBid.hashCode();
      h *= 1000003;
      h ^= (this.lastSale == null) ? 0 : this.lastSale.hashCode();
      this.hashCodeValue = h;
      // Written after hashCodeValue. If these two writes were swapped, another thread could see
      // the flag set and return a stale 0.
      this.hashCodeComputed = true;
    }
    return this.hashCodeValue;
  }

  /**
   * Best ask entry: sale kind, price, listing and expiration values, order type and an optional
   * token. Every field except the type name may be null.
   */
  public static class BestAsk {
    /**
     * Seven entries in the order Mapper reads them and marshaller writes them. The first argument
     * is the response key and the second is the schema field behind it. So orderType carries
     * bestAskOrderType, and token carries bestAskTokenContract. Entries 3 and 4 are custom scalars
     * of type CustomType.DATETIME and CustomType.LONG.
     */
    public static final ResponseField[] fields = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),

      ResponseField.forInt("bestAskSaleKind", "bestAskSaleKind", null, true, Collections.<ResponseField.Condition>emptyList()),

      ResponseField.forDouble("bestAskPrice", "bestAskPrice", null, true, Collections.<ResponseField.Condition>emptyList()),

      ResponseField.forCustomType("bestAskListingDate", "bestAskListingDate", null, true, CustomType.DATETIME, Collections.<ResponseField.Condition>emptyList()),

      ResponseField.forCustomType("bestAskExpirationDate", "bestAskExpirationDate", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList()),

      ResponseField.forInt("orderType", "bestAskOrderType", null, true, Collections.<ResponseField.Condition>emptyList()),

      ResponseField.forObject("token", "bestAskTokenContract", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    public final String typename;

    /**
     * These Java fields drop the bestAsk prefix, but the fields array, the accessors and toString
     * keep the prefixed schema names.
     */
    public final Integer saleKind;

    public final Double price;

    /**
     * Typed as Object: it holds whatever readCustomType returned for the DATETIME custom type, and
     * equals and toString treat it only through its own methods.
     */
    public final Object listingDate;

    /**
     * Also an Object, holding the value readCustomType returned for the LONG custom type.
     */
    public final Object expirationDate;

    public final Integer orderType;

    public final TradeSummaryModel.BestAskToken token;

    public transient volatile String toStringValue;

    public transient volatile int hashCodeValue;

    public transient volatile boolean hashCodeComputed;

    public BestAsk(
        String typename,
        Integer saleKind,
        Double price,
        Object listingDate,
        Object expirationDate,
        Integer orderType,
        TradeSummaryModel.BestAskToken token) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.saleKind = saleKind;
      this.price = price;
      this.listingDate = listingDate;
      this.expirationDate = expirationDate;
      this.orderType = orderType;
      this.token = token;
    }

    /**
     * Accessors use the schema names and return the stored values unchanged, including null.
     */
    public Object bestAskExpirationDate() {
      return this.expirationDate;
    }

    public Object bestAskListingDate() {
      return this.listingDate;
    }

    public Double bestAskPrice() {
      return this.price;
    }

    public Integer bestAskSaleKind() {
      return this.saleKind;
    }

    /**
     * Writes all seven fields in array order. Entries 3 and 4 must be cast to CustomTypeField for
     * writeCustom, and that cast holds only because they were built with forCustomType.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(TradeSummaryModel.BestAsk.fields[0], TradeSummaryModel.BestAsk.this.typename);
          writer.writeInt(TradeSummaryModel.BestAsk.fields[1], TradeSummaryModel.BestAsk.this.saleKind);
          writer.writeDouble(TradeSummaryModel.BestAsk.fields[2], TradeSummaryModel.BestAsk.this.price);
          writer.writeCustom((ResponseField.CustomTypeField) TradeSummaryModel.BestAsk.fields[3], TradeSummaryModel.BestAsk.this.listingDate);
          writer.writeCustom((ResponseField.CustomTypeField) TradeSummaryModel.BestAsk.fields[4], TradeSummaryModel.BestAsk.this.expirationDate);
          writer.writeInt(TradeSummaryModel.BestAsk.fields[5], TradeSummaryModel.BestAsk.this.orderType);
          // A null token is written as a null object, without calling its marshaller.
          writer.writeObject(TradeSummaryModel.BestAsk.fields[6], TradeSummaryModel.BestAsk.this.token != null ? TradeSummaryModel.BestAsk.this.token.marshaller() : null);
        }
      };
    }

    public TradeSummaryModel.BestAskToken token() {
      return this.token;
    }

    /**
     * Labels use the response names, so saleKind prints as bestAskSaleKind. The token adds its own
     * cached string.
     */
    @Override
    public String toString() {
      if (this.toStringValue == null) {
        this.toStringValue = "BestAsk{"
          + "__typename=" + this.typename + ", "
          + "bestAskSaleKind=" + this.saleKind + ", "
          + "bestAskPrice=" + this.price + ", "
          + "bestAskListingDate=" + this.listingDate + ", "
          + "bestAskExpirationDate=" + this.expirationDate + ", "
          + "orderType=" + this.orderType + ", "
          + "token=" + this.token
        + "}";
      }
      return this.toStringValue;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof TradeSummaryModel.BestAsk) {
        TradeSummaryModel.BestAsk that = (TradeSummaryModel.BestAsk) o;
        // Double.equals compares bit patterns, so two NaN prices count as equal while 0.0 and -0.0
        // do not. The two custom values compare through their own equals.
        return this.typename.equals(that.typename)
         && (this.saleKind == null ? that.saleKind == null : this.saleKind.equals(that.saleKind))
         && (this.price == null ? that.price == null : this.price.equals(that.price))
         && (this.listingDate == null ? that.listingDate == null : this.listingDate.equals(that.listingDate))
         && (this.expirationDate == null ? that.expirationDate == null : this.expirationDate.equals(that.expirationDate))
         && (this.orderType == null ? that.orderType == null : this.orderType.equals(that.orderType))
         && (this.token == null ? that.token == null : this.token.equals(that.token));
      }
      return false;
    }

    /**
     * Uses the same multiply-by-1000003-then-XOR scheme over seven fields in equals order. A
     * Double price hashes from its bit pattern, which stays consistent with the equals above.
     */
    @Override
    public int hashCode() {
      if (!this.hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= (this.saleKind == null) ? 0 : this.saleKind.hashCode();
        h *= 1000003;
        h ^= (this.price == null) ? 0 : this.price.hashCode();
        h *= 1000003;
        h ^= (this.listingDate == null) ? 0 : this.listingDate.hashCode();
        h *= 1000003;
        h ^= (this.expirationDate == null) ? 0 : this.expirationDate.hashCode();
        h *= 1000003;
        h ^= (this.orderType == null) ? 0 : this.orderType.hashCode();
        h *= 1000003;
        h ^= (this.token == null) ? 0 : this.token.hashCode();
        this.hashCodeValue = h;
        this.hashCodeComputed = true;
      }
      return this.hashCodeValue;
    }

    /**
     * Builds a BestAsk from a reader positioned on a bestAsk object. The token mapper is created
     * once per Mapper and reused on every call.
     */
    public static final class Mapper implements ResponseFieldMapper<TradeSummaryModel.BestAsk> {
      public final TradeSummaryModel.BestAskToken.Mapper tokenFieldMapper = new TradeSummaryModel.BestAskToken.Mapper();

      @Override
      public TradeSummaryModel.BestAsk map(ResponseReader reader) {
        // Reads follow array order. Each ResponseField tells the reader which key to look up and
        // whether a null value is allowed.
        final String __typename = reader.readString(TradeSummaryModel.BestAsk.fields[0]);
        final Integer saleKind = reader.readInt(TradeSummaryModel.BestAsk.fields[1]);
        final Double price = reader.readDouble(TradeSummaryModel.BestAsk.fields[2]);
        final Object listingDate = reader.readCustomType((ResponseField.CustomTypeField) TradeSummaryModel.BestAsk.fields[3]);
        final Object expirationDate = reader.readCustomType((ResponseField.CustomTypeField) TradeSummaryModel.BestAsk.fields[4]);
        final Integer orderType = reader.readInt(TradeSummaryModel.BestAsk.fields[5]);
        // The anonymous ObjectReader hands the token's nested reader to tokenFieldMapper, so token
        // parsing stays in BestAskToken.Mapper.
        final TradeSummaryModel.BestAskToken token = reader.readObject(TradeSummaryModel.BestAsk.fields[6], new ResponseReader.ObjectReader<TradeSummaryModel.BestAskToken>() {
          @Override
          public TradeSummaryModel.BestAskToken read(ResponseReader reader) {
            return tokenFieldMapper.map(reader);
          }
        });
        // A null type name fails here, because the constructor throws a NullPointerException.
        return new TradeSummaryModel.BestAsk(__typename, saleKind, price, listingDate, expirationDate, orderType, token);
      }
    }
  }

  /**
   * Best bid entry: a price and an optional token; only the type name is required.
   */
  public static class BestBid {
    /**
     * Three entries: __typename, bestBidPrice, and token, which carries the bestBidTokenContract
     * schema field under the response key token. Mapper and marshaller use positions 0 to 2.
     */
    public static final ResponseField[] fields = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),

      ResponseField.forDouble("bestBidPrice", "bestBidPrice", null, true, Collections.<ResponseField.Condition>emptyList()),

      ResponseField.forObject("token", "bestBidTokenContract", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    public final String typename;

    /**
     * Unlike BestAsk, this type keeps the prefixed schema name as the Java field name.
     */
    public final Double bestBidPrice;

    public final TradeSummaryModel.BestBidToken token;

    public transient volatile String toStringValue;

    public transient volatile int hashCodeValue;

    public transient volatile boolean hashCodeComputed;

    public BestBid(
        String typename,
        Double bestBidPrice,
        TradeSummaryModel.BestBidToken token) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.bestBidPrice = bestBidPrice;
      this.token = token;
    }

    public Double bestBidPrice() {
      return this.bestBidPrice;
    }

    /**
     * Writes the type name and the price, then the token, which is nested only when non-null.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(TradeSummaryModel.BestBid.fields[0], TradeSummaryModel.BestBid.this.typename);
          writer.writeDouble(TradeSummaryModel.BestBid.fields[1], TradeSummaryModel.BestBid.this.bestBidPrice);
          writer.writeObject(TradeSummaryModel.BestBid.fields[2], TradeSummaryModel.BestBid.this.token != null ? TradeSummaryModel.BestBid.this.token.marshaller() : null);
        }
      };
    }

    public TradeSummaryModel.BestBidToken token() {
      return this.token;
    }

    /**
     * Cached like the outer toString; a null price or token prints as null.
     */
    @Override
    public String toString() {
      if (this.toStringValue == null) {
        this.toStringValue = "BestBid{"
          + "__typename=" + this.typename + ", "
          + "bestBidPrice=" + this.bestBidPrice + ", "
          + "token=" + this.token
        + "}";
      }
      return this.toStringValue;
    }

    /**
     * Equal when the type names match and the price and token match, with nulls equal to nulls.
     * Prices compare by bit pattern through Double.equals.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof TradeSummaryModel.BestBid) {
        TradeSummaryModel.BestBid that = (TradeSummaryModel.BestBid) o;
        return this.typename.equals(that.typename)
         && (this.bestBidPrice == null ? that.bestBidPrice == null : this.bestBidPrice.equals(that.bestBidPrice))
         && (this.token == null ? that.token == null : this.token.equals(that.token));
      }
      return false;
    }

    /**
     * Same scheme over three fields. With price and token null and a type name hash of t, the
     * result is (1000003 ^ t) * 1000003 * 1000003, wrapped to int.
     */
    @Override
    public int hashCode() {
      if (!this.hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= (this.bestBidPrice == null) ? 0 : this.bestBidPrice.hashCode();
        h *= 1000003;
        h ^= (this.token == null) ? 0 : this.token.hashCode();
        this.hashCodeValue = h;
        this.hashCodeComputed = true;
      }
      return this.hashCodeValue;
    }

    /**
     * Reads a bestBid object. Its token is parsed by a BestBidToken.Mapper that is created once
     * and kept in this mapper.
     */
    public static final class Mapper implements ResponseFieldMapper<TradeSummaryModel.BestBid> {
      public final TradeSummaryModel.BestBidToken.Mapper tokenFieldMapper = new TradeSummaryModel.BestBidToken.Mapper();

      @Override
      public TradeSummaryModel.BestBid map(ResponseReader reader) {
        final String __typename = reader.readString(TradeSummaryModel.BestBid.fields[0]);
        final Double bestBidPrice = reader.readDouble(TradeSummaryModel.BestBid.fields[1]);
        final TradeSummaryModel.BestBidToken token = reader.readObject(TradeSummaryModel.BestBid.fields[2], new ResponseReader.ObjectReader<TradeSummaryModel.BestBidToken>() {
          @Override
          public TradeSummaryModel.BestBidToken read(ResponseReader reader) {
            return tokenFieldMapper.map(reader);
          }
        });
        // The three values are passed in the constructor's own order, which matches the fields
        // array.
        return new TradeSummaryModel.BestBid(__typename, bestBidPrice, token);
      }
    }
  }

  /**
   * Last sale entry with the same shape and rules as BestBid: a price and an optional token.
   */
  public static class LastSale {
    /**
     * Index 0 is __typename, 1 is lastSalePrice and 2 is token, which carries the
     * lastSaleTokenContract schema field.
     */
    public static final ResponseField[] fields = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),

      ResponseField.forDouble("lastSalePrice", "lastSalePrice", null, true, Collections.<ResponseField.Condition>emptyList()),

      ResponseField.forObject("token", "lastSaleTokenContract", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    public final String typename;

    public final Double lastSalePrice;

    public final TradeSummaryModel.LastSaleToken token;

    public transient volatile String toStringValue;

    public transient volatile int hashCodeValue;

    public transient volatile boolean hashCodeComputed;

    public LastSale(
        String typename,
        Double lastSalePrice,
        TradeSummaryModel.LastSaleToken token) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.lastSalePrice = lastSalePrice;
      this.token = token;
    }

    public Double lastSalePrice() {
      return this.lastSalePrice;
    }

    /**
     * Writes the three entries in array order; a null token becomes a null object.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(TradeSummaryModel.LastSale.fields[0], TradeSummaryModel.LastSale.this.typename);
          writer.writeDouble(TradeSummaryModel.LastSale.fields[1], TradeSummaryModel.LastSale.this.lastSalePrice);
          writer.writeObject(TradeSummaryModel.LastSale.fields[2], TradeSummaryModel.LastSale.this.token != null ? TradeSummaryModel.LastSale.this.token.marshaller() : null);
        }
      };
    }

    public TradeSummaryModel.LastSaleToken token() {
      return this.token;
    }

    /**
     * Labels the price lastSalePrice, matching its response key.
     */
    @Override
    public String toString() {
      if (this.toStringValue == null) {
        this.toStringValue = "LastSale{"
          + "__typename=" + this.typename + ", "
          + "lastSalePrice=" + this.lastSalePrice + ", "
          + "token=" + this.token
        + "}";
      }
      return this.toStringValue;
    }

    /**
     * The type name must match, and the price and token must match with nulls equal to nulls.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof TradeSummaryModel.LastSale) {
        TradeSummaryModel.LastSale that = (TradeSummaryModel.LastSale) o;
        return this.typename.equals(that.typename)
         && (this.lastSalePrice == null ? that.lastSalePrice == null : this.lastSalePrice.equals(that.lastSalePrice))
         && (this.token == null ? that.token == null : this.token.equals(that.token));
      }
      return false;
    }

    /**
     * The 1000003 multiply-and-XOR scheme over type name, price and token, with 0 for each null.
     */
    @Override
    public int hashCode() {
      if (!this.hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= (this.lastSalePrice == null) ? 0 : this.lastSalePrice.hashCode();
        h *= 1000003;
        h ^= (this.token == null) ? 0 : this.token.hashCode();
        this.hashCodeValue = h;
        this.hashCodeComputed = true;
      }
      return this.hashCodeValue;
    }

    /**
     * Reads a lastSale object and delegates its token to a LastSaleToken.Mapper that is kept for
     * reuse.
     */
    public static final class Mapper implements ResponseFieldMapper<TradeSummaryModel.LastSale> {
      public final TradeSummaryModel.LastSaleToken.Mapper tokenFieldMapper = new TradeSummaryModel.LastSaleToken.Mapper();

      @Override
      public TradeSummaryModel.LastSale map(ResponseReader reader) {
        final String __typename = reader.readString(TradeSummaryModel.LastSale.fields[0]);
        final Double lastSalePrice = reader.readDouble(TradeSummaryModel.LastSale.fields[1]);
        final TradeSummaryModel.LastSaleToken token = reader.readObject(TradeSummaryModel.LastSale.fields[2], new ResponseReader.ObjectReader<TradeSummaryModel.LastSaleToken>() {
          @Override
          public TradeSummaryModel.LastSaleToken read(ResponseReader reader) {
            return tokenFieldMapper.map(reader);
          }
        });
        // Builds the LastSale from the three values read; only a null type name makes the
        // constructor throw.
        return new TradeSummaryModel.LastSale(__typename, lastSalePrice, token);
      }
    }
  }

  /**
   * Token details for the best ask: an icon string and an integer accuracy. BestBidToken and
   * LastSaleToken have the same fields and logic but are separate classes, so equals never matches
   * across them even when the values are identical.
   */
  public static class BestAskToken {
    /**
     * Three entries read from keys with no alias: __typename, icon and accuracy, in the positions
     * the Mapper and marshaller use.
     */
    public static final ResponseField[] fields = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),

      ResponseField.forString("icon", "icon", null, true, Collections.<ResponseField.Condition>emptyList()),

      ResponseField.forInt("accuracy", "accuracy", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    public final String typename;

    public final String icon;

    public final Integer accuracy;

    public transient volatile String toStringValue;

    public transient volatile int hashCodeValue;

    public transient volatile boolean hashCodeComputed;

    public BestAskToken(
        String typename,
        String icon,
        Integer accuracy) {
      // Only the type name is checked; icon and accuracy may be null.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.icon = icon;
      this.accuracy = accuracy;
    }

    public Integer accuracy() {
      return this.accuracy;
    }

    public String icon() {
      return this.icon;
    }

    /**
     * Writes the type name, icon and accuracy; null values are passed to the writer unchanged.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(TradeSummaryModel.BestAskToken.fields[0], TradeSummaryModel.BestAskToken.this.typename);
          writer.writeString(TradeSummaryModel.BestAskToken.fields[1], TradeSummaryModel.BestAskToken.this.icon);
          writer.writeInt(TradeSummaryModel.BestAskToken.fields[2], TradeSummaryModel.BestAskToken.this.accuracy);
        }
      };
    }

    /**
     * The string uses the label Token, not the class name.
     */
    @Override
    public String toString() {
      if (this.toStringValue == null) {
        this.toStringValue = "Token{"
          + "__typename=" + this.typename + ", "
          + "icon=" + this.icon + ", "
          + "accuracy=" + this.accuracy
        + "}";
      }
      return this.toStringValue;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // Matches only BestAskToken instances, then compares type name, icon and accuracy, with null
      // equal to null.
      if (o instanceof TradeSummaryModel.BestAskToken) {
        TradeSummaryModel.BestAskToken that = (TradeSummaryModel.BestAskToken) o;
        return this.typename.equals(that.typename)
         && (this.icon == null ? that.icon == null : this.icon.equals(that.icon))
         && (this.accuracy == null ? that.accuracy == null : this.accuracy.equals(that.accuracy));
      }
      return false;
    }

    /**
     * Example with icon null, accuracy 5 and a type name hash of t: h = (1000003 ^ t) * 1000003,
     * XOR 0, then times 1000003 and XOR 5, because an Integer hashes to its own value.
     */
    @Override
    public int hashCode() {
      if (!this.hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= (this.icon == null) ? 0 : this.icon.hashCode();
        h *= 1000003;
        h ^= (this.accuracy == null) ? 0 : this.accuracy.hashCode();
        this.hashCodeValue = h;
        this.hashCodeComputed = true;
      }
      return this.hashCodeValue;
    }

    /**
     * Leaf mapper: it reads three scalars, needs no child mapper and keeps no state.
     */
    public static final class Mapper implements ResponseFieldMapper<TradeSummaryModel.BestAskToken> {
      @Override
      public TradeSummaryModel.BestAskToken map(ResponseReader reader) {
        final String __typename = reader.readString(TradeSummaryModel.BestAskToken.fields[0]);
        final String icon = reader.readString(TradeSummaryModel.BestAskToken.fields[1]);
        final Integer accuracy = reader.readInt(TradeSummaryModel.BestAskToken.fields[2]);
        return new TradeSummaryModel.BestAskToken(__typename, icon, accuracy);
      }
    }
  }

  /**
   * Best bid token with the same icon and accuracy layout as BestAskToken.
   */
  public static class BestBidToken {
    /**
     * Same three unaliased entries as BestAskToken; positions 0 to 2 feed the Mapper and the
     * marshaller.
     */
    public static final ResponseField[] fields = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),

      ResponseField.forString("icon", "icon", null, true, Collections.<ResponseField.Condition>emptyList()),

      ResponseField.forInt("accuracy", "accuracy", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    public final String typename;

    public final String icon;

    public final Integer accuracy;

    public transient volatile String toStringValue;

    public transient volatile int hashCodeValue;

    public transient volatile boolean hashCodeComputed;

    public BestBidToken(
        String typename,
        String icon,
        Integer accuracy) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.icon = icon;
      this.accuracy = accuracy;
    }

    public Integer accuracy() {
      return this.accuracy;
    }

    public String icon() {
      return this.icon;
    }

    /**
     * Writes type name, icon and accuracy in array order.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(TradeSummaryModel.BestBidToken.fields[0], TradeSummaryModel.BestBidToken.this.typename);
          writer.writeString(TradeSummaryModel.BestBidToken.fields[1], TradeSummaryModel.BestBidToken.this.icon);
          writer.writeInt(TradeSummaryModel.BestBidToken.fields[2], TradeSummaryModel.BestBidToken.this.accuracy);
        }
      };
    }

    @Override
    public String toString() {
      if (this.toStringValue == null) {
        // Printed with the label Token1.
        this.toStringValue = "Token1{"
          + "__typename=" + this.typename + ", "
          + "icon=" + this.icon + ", "
          + "accuracy=" + this.accuracy
        + "}";
      }
      return this.toStringValue;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // Only another BestBidToken can compare equal here.
      if (o instanceof TradeSummaryModel.BestBidToken) {
        TradeSummaryModel.BestBidToken that = (TradeSummaryModel.BestBidToken) o;
        return this.typename.equals(that.typename)
         && (this.icon == null ? that.icon == null : this.icon.equals(that.icon))
         && (this.accuracy == null ? that.accuracy == null : this.accuracy.equals(that.accuracy));
      }
      return false;
    }

    /**
     * Same hash scheme over type name, icon and accuracy, so the example under BestAskToken gives
     * the same number for the same values.
     */
    @Override
    public int hashCode() {
      if (!this.hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= (this.icon == null) ? 0 : this.icon.hashCode();
        h *= 1000003;
        h ^= (this.accuracy == null) ? 0 : this.accuracy.hashCode();
        this.hashCodeValue = h;
        this.hashCodeComputed = true;
      }
      return this.hashCodeValue;
    }

    /**
     * Stateless leaf mapper for the bestBid token object.
     */
    public static final class Mapper implements ResponseFieldMapper<TradeSummaryModel.BestBidToken> {
      @Override
      public TradeSummaryModel.BestBidToken map(ResponseReader reader) {
        final String __typename = reader.readString(TradeSummaryModel.BestBidToken.fields[0]);
        final String icon = reader.readString(TradeSummaryModel.BestBidToken.fields[1]);
        final Integer accuracy = reader.readInt(TradeSummaryModel.BestBidToken.fields[2]);
        return new TradeSummaryModel.BestBidToken(__typename, icon, accuracy);
      }
    }
  }

  /**
   * Last sale token, laid out like the other two token types.
   */
  public static class LastSaleToken {
    /**
     * Unaliased entries __typename, icon and accuracy at positions 0 to 2.
     */
    public static final ResponseField[] fields = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),

      ResponseField.forString("icon", "icon", null, true, Collections.<ResponseField.Condition>emptyList()),

      ResponseField.forInt("accuracy", "accuracy", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    public final String typename;

    public final String icon;

    public final Integer accuracy;

    public transient volatile String toStringValue;

    public transient volatile int hashCodeValue;

    public transient volatile boolean hashCodeComputed;

    public LastSaleToken(
        String typename,
        String icon,
        Integer accuracy) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.icon = icon;
      this.accuracy = accuracy;
    }

    public Integer accuracy() {
      return this.accuracy;
    }

    public String icon() {
      return this.icon;
    }

    /**
     * Writes the three scalars in array order.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(TradeSummaryModel.LastSaleToken.fields[0], TradeSummaryModel.LastSaleToken.this.typename);
          writer.writeString(TradeSummaryModel.LastSaleToken.fields[1], TradeSummaryModel.LastSaleToken.this.icon);
          writer.writeInt(TradeSummaryModel.LastSaleToken.fields[2], TradeSummaryModel.LastSaleToken.this.accuracy);
        }
      };
    }

    @Override
    public String toString() {
      if (this.toStringValue == null) {
        // Printed with the label Token2.
        this.toStringValue = "Token2{"
          + "__typename=" + this.typename + ", "
          + "icon=" + this.icon + ", "
          + "accuracy=" + this.accuracy
        + "}";
      }
      return this.toStringValue;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // Only another LastSaleToken can compare equal.
      if (o instanceof TradeSummaryModel.LastSaleToken) {
        TradeSummaryModel.LastSaleToken that = (TradeSummaryModel.LastSaleToken) o;
        return this.typename.equals(that.typename)
         && (this.icon == null ? that.icon == null : this.icon.equals(that.icon))
         && (this.accuracy == null ? that.accuracy == null : this.accuracy.equals(that.accuracy));
      }
      return false;
    }

    /**
     * Same multiply-and-XOR hash over the three fields, cached after the first call.
     */
    @Override
    public int hashCode() {
      if (!this.hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= (this.icon == null) ? 0 : this.icon.hashCode();
        h *= 1000003;
        h ^= (this.accuracy == null) ? 0 : this.accuracy.hashCode();
        this.hashCodeValue = h;
        this.hashCodeComputed = true;
      }
      return this.hashCodeValue;
    }

    /**
     * Stateless leaf mapper that builds a LastSaleToken from three scalar reads.
     */
    public static final class Mapper implements ResponseFieldMapper<TradeSummaryModel.LastSaleToken> {
      @Override
      public TradeSummaryModel.LastSaleToken map(ResponseReader reader) {
        final String __typename = reader.readString(TradeSummaryModel.LastSaleToken.fields[0]);
        final String icon = reader.readString(TradeSummaryModel.LastSaleToken.fields[1]);
        final Integer accuracy = reader.readInt(TradeSummaryModel.LastSaleToken.fields[2]);
        return new TradeSummaryModel.LastSaleToken(__typename, icon, accuracy);
      }
    }
  }

  /**
   * Entry point for building the whole fragment. It holds one mapper per child object, created
   * once with the Mapper, and keeps no per-call state, so one instance can be reused across
   * responses.
   */
  public static final class Mapper implements ResponseFieldMapper<TradeSummaryModel> {
    public final TradeSummaryModel.BestAsk.Mapper bestAskFieldMapper = new TradeSummaryModel.BestAsk.Mapper();

    public final TradeSummaryModel.BestBid.Mapper bestBidFieldMapper = new TradeSummaryModel.BestBid.Mapper();

    public final TradeSummaryModel.LastSale.Mapper lastSaleFieldMapper = new TradeSummaryModel.LastSale.Mapper();

    @Override
    public TradeSummaryModel map(ResponseReader reader) {
      // Reads in the order of the outer fields array. Each readObject passes the child's nested
      // reader to the matching child mapper.
      final String __typename = reader.readString(TradeSummaryModel.fields[0]);
      final TradeSummaryModel.BestAsk bestAsk = reader.readObject(TradeSummaryModel.fields[1], new ResponseReader.ObjectReader<TradeSummaryModel.BestAsk>() {
        @Override
        public TradeSummaryModel.BestAsk read(ResponseReader reader) {
          return bestAskFieldMapper.map(reader);
        }
      });
      final TradeSummaryModel.BestBid bestBid = reader.readObject(TradeSummaryModel.fields[2], new ResponseReader.ObjectReader<TradeSummaryModel.BestBid>() {
        @Override
        public TradeSummaryModel.BestBid read(ResponseReader reader) {
          return bestBidFieldMapper.map(reader);
        }
      });
      final TradeSummaryModel.LastSale lastSale = reader.readObject(TradeSummaryModel.fields[3], new ResponseReader.ObjectReader<TradeSummaryModel.LastSale>() {
        @Override
        public TradeSummaryModel.LastSale read(ResponseReader reader) {
          return lastSaleFieldMapper.map(reader);
        }
      });
      // The constructor throws a NullPointerException if the response had no __typename; children
      // that came back null stay null.
      return new TradeSummaryModel(__typename, bestAsk, bestBid, lastSale);
    }
  }
}
