/*
 * Holds one statistics record (owner and asset counts, 24-hour and 7-day amounts and averages,
 * rise ratios, total volume, average and floor price) and an optional nested coin object, and
 * converts it to and from an Apollo response reader and writer. StatsModelMapper reads the values
 * in FIELDS order and builds an immutable instance, and marshaller writes them back in that same
 * order. The nested Coin holds a typename and a Fragments holder that wraps a CoinFragment, and
 * each level has its own mapper and marshaller that the outer level calls. toString and hashCode
 * cache their results in transient volatile fields, which works because every data field is final.
 */
package app.account;

import com.apollographql.apollo.api.GraphqlFragment;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.util.Collections;

public class StatsModel implements GraphqlFragment {
  /**
   * Field descriptors indexed by position from marshaller and StatsModelMapper, so inserting or
   * reordering an entry shifts every FIELDS[n] use in both. The fourth argument marks a field
   * optional: only __typename is passed false, which matches the constructor checking only
   * typename for null.
   */
  public final static ResponseField[] FIELDS = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forInt("ownerCount", "ownerCount", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forInt("assetCount", "assetCount", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forDouble("amount24H", "amount24H", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forDouble("amount7D", "amount7D", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forDouble("avgPrice24H", "avgPrice24H", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forDouble("avgPrice7D", "avgPrice7D", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forDouble("riseRatio24H", "riseRatio24H", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forDouble("riseRatio7D", "riseRatio7D", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forDouble("totalVolume", "totalVolume", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forDouble("avgPrice", "avgPrice", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forDouble("floorPrice", "floorPrice", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("coin", "coin", null, true, Collections.<ResponseField.Condition>emptyList())
  };
  
  public final String typename;
  public final Integer ownerCount;
  public final Integer assetCount;
  public final Double amount24H;
  public final Double amount7D;
  public final Double avgPrice24H;
  public final Double avgPrice7D;
  public final Double riseRatio24H;
  public final Double riseRatio7D;
  public final Double totalVolume;
  public final Double avgPrice;
  public final Double floorPrice;
  public final Coin coin;
  
  /**
   * Caches for toString and hashCode; transient keeps them out of Java serialization and volatile
   * makes a value written by one thread visible to others. Two threads may both compute a value,
   * but because the data fields are final they produce the same result.
   */
  public transient volatile String $toString;
  public transient volatile int $hashCode;
  /**
   * Kept apart from $hashCode because 0 is a valid hash; testing $hashCode != 0 instead would
   * recompute on every call for an object whose hash is 0.
   */
  public transient volatile boolean $hashCodeMemoized;
	
	public StatsModel(String typename, Integer ownerCount, Integer assetCount,
      Double amount24H, Double amount7D, Double avgPrice24H, Double avgPrice7D,
      Double riseRatio24H, Double riseRatio7D, Double totalVolume,
      Double avgPrice, Double floorPrice, Coin coin) {
    // typename is the only required value, and equals and hashCode dereference it without a null
    // check. Every other value may be null when the response left it out.
    this.typename = Utils.checkNotNull(typename, "__typename == null");
    this.ownerCount = ownerCount;
    this.assetCount = assetCount;
    this.amount24H = amount24H;
    this.amount7D = amount7D;
    this.avgPrice24H = avgPrice24H;
    this.avgPrice7D = avgPrice7D;
    this.riseRatio24H = riseRatio24H;
    this.riseRatio7D = riseRatio7D;
    this.totalVolume = totalVolume;
    this.avgPrice = avgPrice;
    this.floorPrice = floorPrice;
    this.coin = coin;
  }

  public Integer getOwnerCount() {
    return this.ownerCount;
  }

  public Integer getAssetCount() {
    return this.assetCount;
  }

  public Double getAmount24H() {
    return this.amount24H;
  }

  public Double getAmount7D() {
    return this.amount7D;
  }

  public Double getAvgPrice24H() {
    return this.avgPrice24H;
  }

  public Double getAvgPrice7D() {
    return this.avgPrice7D;
  }

  public Double getRiseRatio24H() {
    return this.riseRatio24H;
  }

  public Double getRiseRatio7D() {
    return this.riseRatio7D;
  }

  public Double getTotalVolume() {
    return this.totalVolume;
  }

  public Double getAvgPrice() {
    return this.avgPrice;
  }

  public Double getFloorPrice() {
    return this.floorPrice;
  }

  public Coin getCoin() {
    return this.coin;
  }

  /**
   * The returned marshaller reads this instance's fields when marshal runs. Because they are
   * final, repeated calls write the same data.
   */
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString(FIELDS[0], typename);
        writer.writeInt(FIELDS[1], ownerCount);
        writer.writeInt(FIELDS[2], assetCount);
        writer.writeDouble(FIELDS[3], amount24H);
        writer.writeDouble(FIELDS[4], amount7D);
        writer.writeDouble(FIELDS[5], avgPrice24H);
        writer.writeDouble(FIELDS[6], avgPrice7D);
        writer.writeDouble(FIELDS[7], riseRatio24H);
        writer.writeDouble(FIELDS[8], riseRatio7D);
        writer.writeDouble(FIELDS[9], totalVolume);
        writer.writeDouble(FIELDS[10], avgPrice);
        writer.writeDouble(FIELDS[11], floorPrice);
        // A missing coin is written as null rather than calling marshaller() on it. Otherwise
        // Coin's marshaller writes its typename and fragment fields inside this object.
        writer.writeObject(FIELDS[12], coin != null ? coin.marshaller() : null);
      }
    };
  }

  @Override
  public String toString() {
    // Built on first call and reused afterwards; the nested coin contributes its own cached
    // toString.
    if ($toString == null) {
      $toString = "StatsModel{"
               + "__typename=" + typename + ", "
               + "ownerCount=" + ownerCount + ", "
               + "assetCount=" + assetCount + ", "
               + "amount24H=" + amount24H + ", "
               + "amount7D=" + amount7D + ", "
               + "avgPrice24H=" + avgPrice24H + ", "
               + "avgPrice7D=" + avgPrice7D + ", "
               + "riseRatio24H=" + riseRatio24H + ", "
               + "riseRatio7D=" + riseRatio7D + ", "
               + "totalVolume=" + totalVolume + ", "
               + "avgPrice=" + avgPrice + ", "
               + "floorPrice=" + floorPrice + ", "
               + "coin=" + coin
               + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof StatsModel) {
      StatsModel that = (StatsModel) o;
      // typename is compared directly because the constructor guarantees it; the other fields use
      // a null-safe test in which two nulls are equal. Double.equals compares bit patterns, so NaN
      // equals NaN while 0.0 and -0.0 differ, which keeps equals consistent with Double.hashCode.
      return this.typename.equals(that.typename)
       && (this.ownerCount == null ? that.ownerCount == null : this.ownerCount.equals(that.ownerCount))
       && (this.assetCount == null ? that.assetCount == null : this.assetCount.equals(that.assetCount))
       && (this.amount24H == null ? that.amount24H == null : this.amount24H.equals(that.amount24H))
       && (this.amount7D == null ? that.amount7D == null : this.amount7D.equals(that.amount7D))
       && (this.avgPrice24H == null ? that.avgPrice24H == null : this.avgPrice24H.equals(that.avgPrice24H))
       && (this.avgPrice7D == null ? that.avgPrice7D == null : this.avgPrice7D.equals(that.avgPrice7D))
       && (this.riseRatio24H == null ? that.riseRatio24H == null : this.riseRatio24H.equals(that.riseRatio24H))
       && (this.riseRatio7D == null ? that.riseRatio7D == null : this.riseRatio7D.equals(that.riseRatio7D))
       && (this.totalVolume == null ? that.totalVolume == null : this.totalVolume.equals(that.totalVolume))
       && (this.avgPrice == null ? that.avgPrice == null : this.avgPrice.equals(that.avgPrice))
       && (this.floorPrice == null ? that.floorPrice == null : this.floorPrice.equals(that.floorPrice))
       && (this.coin == null ? that.coin == null : this.coin.equals(that.coin));
    }
    return false;
   }

  @Override
   public int hashCode() {
    if (!$hashCodeMemoized) {
      // Multiply-then-xor over each field in declaration order with the prime 1000003, with a null
      // field contributing 0 and int overflow wrapping silently. Example: if typename hashes to t
      // and every other field is null, h becomes (1000003 ^ t) and is then multiplied by 1000003
      // twelve more times.
      int h = 1;
      h *= 1000003;
      h ^= typename.hashCode();
      h *= 1000003;
      h ^= (ownerCount == null) ? 0 : ownerCount.hashCode();
      h *= 1000003;
      h ^= (assetCount == null) ? 0 : assetCount.hashCode();
      h *= 1000003;
      h ^= (amount24H == null) ? 0 : amount24H.hashCode();
      h *= 1000003;
      h ^= (amount7D == null) ? 0 : amount7D.hashCode();
      h *= 1000003;
      h ^= (avgPrice24H == null) ? 0 : avgPrice24H.hashCode();
      h *= 1000003;
      h ^= (avgPrice7D == null) ? 0 : avgPrice7D.hashCode();
      h *= 1000003;
      h ^= (riseRatio24H == null) ? 0 : riseRatio24H.hashCode();
      h *= 1000003;
      h ^= (riseRatio7D == null) ? 0 : riseRatio7D.hashCode();
      h *= 1000003;
      h ^= (totalVolume == null) ? 0 : totalVolume.hashCode();
      h *= 1000003;
      h ^= (avgPrice == null) ? 0 : avgPrice.hashCode();
      h *= 1000003;
      h ^= (floorPrice == null) ? 0 : floorPrice.hashCode();
      h *= 1000003;
      h ^= (coin == null) ? 0 : coin.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }
  
	/**
	 * Nested object read from the coin field; typename and fragments are both required.
	 */
	static public class Coin {
	  public final static ResponseField[] FIELDS = {
	    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
	    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
	  };
	  
	  public final String typename;
	  public final Fragments fragments;
	  public transient volatile String $toString;
	  public transient volatile int $hashCode;
	  public transient volatile boolean $hashCodeMemoized;
	  
	  public Coin(String typename, Fragments fragments) {
      // Both checks run at construction, so a Coin cannot exist without its fragment data.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public Fragments fragments() {
      return this.fragments;
    }
    
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // The fragment's fields go into the same writer right after typename, not into a nested
          // object, so they sit at the same level as __typename.
          fragments.marshaller().marshal(writer);
        }
      };
    }
    
    /**
     * One Fragments.Mapper is created per CoinMapper and reused across every map call.
     */
    static public final class CoinMapper implements ResponseFieldMapper<Coin> {
      public final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Coin map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // The fragment is read from the same reader, so its fields come from the same object as
        // typename.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Coin(typename, fragments);
      }
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Coin{"
                 + "__typename=" + typename + ", "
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
      if (o instanceof Coin) {
        Coin that = (Coin) o;
        return this.typename.equals(that.typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same scheme as the outer class: with typename hash t and fragments hash f, the result is
      // ((1000003 ^ t) * 1000003) ^ f.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }
  
    /**
     * Wraps the CoinFragment read from the Coin object, so fragment data stays apart from Coin's
     * own fields.
     */
    static public class Fragments {
      public final CoinFragment coinModel;
      public transient volatile String $toString;
      public transient volatile int $hashCode;
      public transient volatile boolean $hashCodeMemoized;
      
      public Fragments(CoinFragment coinModel) {
        this.coinModel = Utils.checkNotNull(coinModel, "coinModel == null");
      }

      public CoinFragment coinModel() {
        return this.coinModel;
      }
      
      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // The write is handed to CoinFragment's own marshaller through writeFragment.
            writer.writeFragment(coinModel.marshaller());
          }
        };
      }
      
      static public final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * A single descriptor that the reader uses to locate the fragment data in the current
         * object.
         */
        public static final ResponseField[] FIELDS = {
          ResponseField.forFragment("__typename", "__typename",
          		Collections.<ResponseField.Condition>emptyList())
        };
        public final CoinFragment.Mapper coinModelFieldMapper = new CoinFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          // readFragment passes a reader to this callback, which delegates to the reused
          // CoinFragment.Mapper. Fragments' constructor then rejects a null result.
          final CoinFragment coinModel = reader.readFragment(FIELDS[0], new ResponseReader.ObjectReader<CoinFragment>() {
            @Override
            public CoinFragment read(ResponseReader reader) {
              return coinModelFieldMapper.map(reader);
            }
          });
          return new Fragments(coinModel);
        }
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
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          return this.coinModel.equals(that.coinModel);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          // With coinModel hash c the result is 1000003 ^ c; for example, c = 0 gives 1000003.
          h ^= coinModel.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }
      
    }
	}
	
	/**
	 * Builds a StatsModel from a response reader, and keeps one CoinMapper for every call.
	 */
	static public final class StatsModelMapper implements ResponseFieldMapper<StatsModel> {
    public final Coin.CoinMapper coinFieldMapper = new Coin.CoinMapper();

    @Override
    public StatsModel map(ResponseReader reader) {
      // Reads follow FIELDS order. The numeric reads give boxed values so that a missing optional
      // field can reach the constructor as null.
      final String typename = reader.readString(FIELDS[0]);
      final Integer ownerCount = reader.readInt(FIELDS[1]);
      final Integer assetCount = reader.readInt(FIELDS[2]);
      final Double amount24H = reader.readDouble(FIELDS[3]);
      final Double amount7D = reader.readDouble(FIELDS[4]);
      final Double avgPrice24H = reader.readDouble(FIELDS[5]);
      final Double avgPrice7D = reader.readDouble(FIELDS[6]);
      final Double riseRatio24H = reader.readDouble(FIELDS[7]);
      final Double riseRatio7D = reader.readDouble(FIELDS[8]);
      final Double totalVolume = reader.readDouble(FIELDS[9]);
      final Double avgPrice = reader.readDouble(FIELDS[10]);
      final Double floorPrice = reader.readDouble(FIELDS[11]);
      // The coin object is read through a callback that delegates to the shared CoinMapper; a null
      // result is accepted because coin is optional.
      final Coin coin = reader.readObject(FIELDS[12], new ResponseReader.ObjectReader<Coin>() {
        @Override
        public Coin read(ResponseReader reader) {
          return coinFieldMapper.map(reader);
        }
      });
      // Argument order must match the constructor's parameter order, because several neighbouring
      // parameters share the type Double and a swap would still compile.
      return new StatsModel(typename, ownerCount, assetCount, amount24H, amount7D, avgPrice24H, avgPrice7D, riseRatio24H, riseRatio7D, totalVolume, avgPrice, floorPrice, coin);
    }
  }

}
