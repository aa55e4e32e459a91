/*
 * Holds one coin record read from a GraphQL response, and can write it back out. The static fields
 * array lists eleven response fields in a fixed order. Mapper reads them by index from a
 * ResponseReader and passes them to the constructor, and marshaller writes them back by the same
 * indexes, so the array, the reader order and the writer order must stay in step. Only __typename
 * and id are required. toString and hashCode cache their first result, which stays correct because
 * every data field is final.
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

public class CoinFragment implements GraphqlFragment {
  /**
   * Each entry gives the response name, the field name, no arguments, whether the value is
   * optional, and no conditions. Only __typename and id pass false, so they are the two required
   * fields. Mapper and marshaller refer to entries by position, so inserting or reordering an
   * entry shifts every index after it.
   */
  public static final ResponseField[] fields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),

    ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()),

    ResponseField.forString("name", "name", null, true, Collections.emptyList()),

    ResponseField.forCustomType("address", "address", null, true, CustomType.ADDRESS, Collections.emptyList()),

    ResponseField.forString("icon", "icon", null, true, Collections.emptyList()),

    ResponseField.forString("symbol", "symbol", null, true, Collections.emptyList()),

    ResponseField.forCustomType("chain", "chain", null, true, CustomType.CHAIN, Collections.emptyList()),

    ResponseField.forCustomType("chainId", "chainId", null, true, CustomType.CHAINID, Collections.emptyList()),

    ResponseField.forInt("decimal", "decimal", null, true, Collections.emptyList()),

    ResponseField.forInt("accuracy", "accuracy", null, true, Collections.emptyList()),

    ResponseField.forString("usdPrice", "usdPrice", null, true, Collections.emptyList())
  };

  public final String typename;

  public final String id;

  public final String name;

  /**
   * address, chain and chainId are held as Object because readCustomType returns Object and Mapper
   * does not cast these three, unlike id.
   */
  public final Object address;

  public final String icon;

  public final String symbol;

  public final Object chain;

  public final Object chainId;

  public final Integer decimal;

  public final Integer accuracy;

  public final String usdPrice;

  /**
   * Caches toString output. It is transient, so serialization skips it, and volatile, so other
   * threads see it once it is set.
   */
  public transient volatile String $toString;

  public transient volatile int $hashCode;

  /**
   * A separate flag is needed because 0 is a valid hash value, so $hashCode == 0 cannot mean that
   * no hash has been computed yet.
   */
  public transient volatile boolean $hashCodeMemoized;

  public CoinFragment(String typename, String id, String name,
      Object address, String icon, String symbol,
      Object chain, Object chainId, Integer decimal,
      Integer accuracy, String usdPrice) {
    // These two checks enforce the non-optional entries in fields; a null here throws with the
    // given message instead of building an instance.
    this.typename = Utils.checkNotNull(typename, "__typename == null");
    this.id = Utils.checkNotNull(id, "id == null");
    this.name = name;
    this.address = address;
    this.icon = icon;
    this.symbol = symbol;
    this.chain = chain;
    this.chainId = chainId;
    this.decimal = decimal;
    this.accuracy = accuracy;
    this.usdPrice = usdPrice;
  }

  public String getId() {
    return this.id;
  }

  public String getName() {
    return this.name;
  }

  public Object getAddress() {
    return this.address;
  }

  public String getIcon() {
    return this.icon;
  }

  public String getSymbol() {
    return this.symbol;
  }

  public Object getChain() {
    return this.chain;
  }

  public Object getChainId() {
    return this.chainId;
  }

  public Integer getDecimal() {
    return this.decimal;
  }

  public Integer getAccuracy() {
    return this.accuracy;
  }

  public String getUsdPrice() {
    return this.usdPrice;
  }

  @Override
  public ResponseFieldMarshaller marshaller() {
    // The writer reads this instance's fields when marshal runs. The CustomTypeField casts match
    // the forCustomType entries at indexes 1, 3, 6 and 7, and a wrong index there would throw
    // ClassCastException.
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString(fields[0], CoinFragment.this.typename);
        writer.writeCustom((ResponseField.CustomTypeField) fields[1], CoinFragment.this.id);
        writer.writeString(fields[2], CoinFragment.this.name);
        writer.writeCustom((ResponseField.CustomTypeField) fields[3], CoinFragment.this.address);
        writer.writeString(fields[4], CoinFragment.this.icon);
        writer.writeString(fields[5], CoinFragment.this.symbol);
        writer.writeCustom((ResponseField.CustomTypeField) fields[6], CoinFragment.this.chain);
        writer.writeCustom((ResponseField.CustomTypeField) fields[7], CoinFragment.this.chainId);
        writer.writeInt(fields[8], CoinFragment.this.decimal);
        writer.writeInt(fields[9], CoinFragment.this.accuracy);
        writer.writeString(fields[10], CoinFragment.this.usdPrice);
      }
    }
    ;
  }

  @Override
  public String toString() {
    // Two threads may both build the string at once, but they produce the same text, so whichever
    // write lands last makes no difference.
    if ($toString == null) {
      $toString = "CoinModel{"
        + "__typename=" + typename + ", "
        + "id=" + id + ", "
        + "name=" + name + ", "
        + "address=" + address + ", "
        + "icon=" + icon + ", "
        + "symbol=" + symbol + ", "
        + "chain=" + chain + ", "
        + "chainId=" + chainId + ", "
        + "decimal=" + decimal + ", "
        + "accuracy=" + accuracy + ", "
        + "usdPrice=" + usdPrice
        + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CoinFragment) {
      CoinFragment that = (CoinFragment) o;
      // typename and id are compared directly because the constructor guarantees they are
      // non-null; the other fields treat two nulls as equal.
      return this.typename.equals(that.typename)
       && this.id.equals(that.id)
       && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
       && ((this.address == null) ? (that.address == null) : this.address.equals(that.address))
       && ((this.icon == null) ? (that.icon == null) : this.icon.equals(that.icon))
       && ((this.symbol == null) ? (that.symbol == null) : this.symbol.equals(that.symbol))
       && ((this.chain == null) ? (that.chain == null) : this.chain.equals(that.chain))
       && ((this.chainId == null) ? (that.chainId == null) : this.chainId.equals(that.chainId))
       && ((this.decimal == null) ? (that.decimal == null) : this.decimal.equals(that.decimal))
       && ((this.accuracy == null) ? (that.accuracy == null) : this.accuracy.equals(that.accuracy))
       && ((this.usdPrice == null) ? (that.usdPrice == null) : this.usdPrice.equals(that.usdPrice));
    }
    return false;
  }

  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      // Starting from 1, each field multiplies h by 1000003 and then XORs in that field's hash,
      // with null counting as 0. The first step gives 1 * 1000003 = 1000003 before typename's hash
      // is mixed in, and later products wrap on int overflow. Equal objects compare the same
      // fields, so they always get the same hash.
      int h = 1;
      h *= 1000003;
      h ^= typename.hashCode();
      h *= 1000003;
      h ^= id.hashCode();
      h *= 1000003;
      h ^= (name == null) ? 0 : name.hashCode();
      h *= 1000003;
      h ^= (address == null) ? 0 : address.hashCode();
      h *= 1000003;
      h ^= (icon == null) ? 0 : icon.hashCode();
      h *= 1000003;
      h ^= (symbol == null) ? 0 : symbol.hashCode();
      h *= 1000003;
      h ^= (chain == null) ? 0 : chain.hashCode();
      h *= 1000003;
      h ^= (chainId == null) ? 0 : chainId.hashCode();
      h *= 1000003;
      h ^= (decimal == null) ? 0 : decimal.hashCode();
      h *= 1000003;
      h ^= (accuracy == null) ? 0 : accuracy.hashCode();
      h *= 1000003;
      h ^= (usdPrice == null) ? 0 : usdPrice.hashCode();
      // The hash is stored before the volatile flag is set, so any thread that sees the flag as
      // true also sees the stored hash.
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  /**
   * Reads the fields in array order and builds a CoinFragment from them. If the reader yields null
   * for __typename or id, the constructor throws.
   */
  public static final class Mapper implements ResponseFieldMapper<CoinFragment> {
    @Override
    public CoinFragment map(ResponseReader reader) {
      final String __typename = reader.readString(fields[0]);
      // The cast assumes that the adapter for the ID custom type yields a String; any other value
      // type throws ClassCastException here.
      final String id = (String) reader.readCustomType((ResponseField.CustomTypeField) fields[1]);
      final String name = reader.readString(fields[2]);
      final Object address = reader.readCustomType((ResponseField.CustomTypeField) fields[3]);
      final String icon = reader.readString(fields[4]);
      final String symbol = reader.readString(fields[5]);
      final Object chain = reader.readCustomType((ResponseField.CustomTypeField) fields[6]);
      final Object chainId = reader.readCustomType((ResponseField.CustomTypeField) fields[7]);
      final Integer decimal = reader.readInt(fields[8]);
      final Integer accuracy = reader.readInt(fields[9]);
      final String usdPrice = reader.readString(fields[10]);
      return new CoinFragment(__typename, id, name, address, icon, symbol, chain, chainId, decimal, accuracy, usdPrice);
    }
  }
}
