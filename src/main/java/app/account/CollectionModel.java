/*
 * Holds one collection record read from a GraphQL response and can write it back out.
 * CollectionModelMapper reads a ResponseReader field by field in the order of the static fields
 * table and builds an immutable instance. It hands the nested stats object and each creator list
 * item to nested mappers, which read a fragment into StatsModel or AccountModel. marshaller()
 * walks the same table indices in the same order to write the values to a ResponseWriter, so the
 * table, reader and writer must stay aligned by index. Each class lazily caches its toString text
 * and hash code, computed from the same fields that equals compares.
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

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Immutable value for the collection fragment; typename, slug and name are required, and every
 * other field may be null.
 */
public class CollectionModel implements GraphqlFragment {
  /**
   * The mapper and the marshaller refer to entries only by index 0 to 11, so inserting or
   * reordering an entry shifts every later read and write. The first argument is the name used
   * here and the second is the response key, so logo is read from imageUrl and creator from
   * owners. Only the first three entries are declared non-optional. Description also carries a
   * boolean condition on the description variable, and royaltyAddress is decoded through
   * CustomType.ADDRESS.
   */
  public static final ResponseField[] fields = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("slug", "slug", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("name", "name", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("description", "description", null, true, Arrays.asList(ResponseField.Condition.booleanCondition("description", false))), ResponseField.forBoolean("isVerified", "isVerified", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("logo", "imageUrl", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("featuredImageUrl", "featuredImageUrl", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("bannerImageUrl", "bannerImageUrl", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forInt("royalty", "royalty", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("royaltyAddress", "royaltyAddress", null, true, CustomType.ADDRESS, Collections.<ResponseField.Condition>emptyList()), ResponseField.forObject("stats", "stats", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forList("creator", "owners", null, true, Collections.<ResponseField.Condition>emptyList())};

  public final String typename;

  public final String slug;

  public final String name;

  public final String description;

  public final Boolean isVerified;

  public final String logo;

  public final String featuredImageUrl;

  public final String bannerImageUrl;

  public final Integer royalty;

  /**
   * Typed as Object because it holds whatever the ADDRESS custom type produced; equals and
   * hashCode rely on that value's own implementations.
   */
  public final Object royaltyAddress;

  public final Stats stats;

  /**
   * Null when the response has no owners list; otherwise items keep the response order.
   */
  public final List<Creator> creator;

  /**
   * Built on the first toString call and reused afterwards; transient keeps it out of serialized
   * form, and volatile makes a written value visible to other threads.
   */
  public transient volatile String toStringCache;

  /**
   * Meaningful only after hashCodeComputed is set, so a real hash of 0 is still cached rather than
   * recomputed.
   */
  public transient volatile int hashCodeCache;

  /**
   * Readiness flag for hashCodeCache, set only after the cache is written.
   */
  public transient volatile boolean hashCodeComputed;

  /**
   * Parameters follow the order of the fields table, which is the order in which the mapper passes
   * its values.
   */
  public CollectionModel(String typename, String slug, String name,
      String description, Boolean isVerified, String logo,
      String featuredImageUrl, String bannerImageUrl,
      Integer royalty, Object royaltyAddress, Stats stats,
      List<Creator> creator) {
    // Utils.checkNotNull throws with the given message, so a response missing __typename, slug or
    // name fails here rather than later in equals or hashCode, which dereference these three
    // without null checks.
    this.typename = Utils.checkNotNull(typename, "__typename == null");
    this.slug = Utils.checkNotNull(slug, "slug == null");
    this.name = Utils.checkNotNull(name, "name == null");
    // The remaining values are stored as given, null included; the creator list reference is kept,
    // not copied.
    this.description = description;
    this.isVerified = isVerified;
    this.logo = logo;
    this.featuredImageUrl = featuredImageUrl;
    this.bannerImageUrl = bannerImageUrl;
    this.royalty = royalty;
    this.royaltyAddress = royaltyAddress;
    this.stats = stats;
    this.creator = creator;
  }

  public String getSlug() {
    return this.slug;
  }

  public String getName() {
    return this.name;
  }

  public String getDescription() {
    return this.description;
  }

  public Boolean getIsVerified() {
    return this.isVerified;
  }

  public String getLogo() {
    return this.logo;
  }

  public String getFeaturedImageUrl() {
    return this.featuredImageUrl;
  }

  public String getBannerImageUrl() {
    return this.bannerImageUrl;
  }

  public Integer getRoyalty() {
    return this.royalty;
  }

  public Object getRoyaltyAddress() {
    return this.royaltyAddress;
  }

  public Stats getStats() {
    return this.stats;
  }

  /**
   * Returns the stored list itself, which may be null.
   */
  public List<Creator> getCreator() {
    return this.creator;
  }

  @Override
  public ResponseFieldMarshaller marshaller() {
    // A new marshaller is built on each call, and it reads this instance's fields at the moment
    // marshal runs.
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        // Each value is paired with the descriptor at the same index, mirroring the mapper's
        // reads.
        writer.writeString(fields[0], CollectionModel.this.typename);
        writer.writeString(fields[1], CollectionModel.this.slug);
        writer.writeString(fields[2], CollectionModel.this.name);
        writer.writeString(fields[3], CollectionModel.this.description);
        writer.writeBoolean(fields[4], CollectionModel.this.isVerified);
        writer.writeString(fields[5], CollectionModel.this.logo);
        writer.writeString(fields[6], CollectionModel.this.featuredImageUrl);
        writer.writeString(fields[7], CollectionModel.this.bannerImageUrl);
        writer.writeInt(fields[8], CollectionModel.this.royalty);
        // The cast matches writeCustom's parameter type and holds because entry 9 was built with
        // forCustomType.
        writer.writeCustom((ResponseField.CustomTypeField) fields[9], CollectionModel.this.royaltyAddress);
        // A null stats is passed on as null instead of being dereferenced for its marshaller.
        writer.writeObject(fields[10], CollectionModel.this.stats != null ? CollectionModel.this.stats.marshaller() : null);
        // The writer calls back with the items; each one is cast to Creator and written as a
        // nested object through that creator's own marshaller.
        writer.writeList(fields[11], CollectionModel.this.creator, new ResponseWriter.ListWriter() {
          @Override
          public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
            for (final Object item : items) {
              listItemWriter.writeObject(((Creator) item).marshaller());
            }
          }
        });
      }
    };
  }

  @Override
  public String toString() {
    // Two threads racing here may each build the string; the last write simply replaces the other.
    if (this.toStringCache == null) {
      this.toStringCache = "CollectionModel{"
        + "__typename=" + typename + ", "
        + "slug=" + slug + ", "
        + "name=" + name + ", "
        + "description=" + description + ", "
        + "isVerified=" + isVerified + ", "
        + "logo=" + logo + ", "
        + "featuredImageUrl=" + featuredImageUrl + ", "
        + "bannerImageUrl=" + bannerImageUrl + ", "
        + "royalty=" + royalty + ", "
        + "royaltyAddress=" + royaltyAddress + ", "
        + "stats=" + stats + ", "
        + "creator=" + creator
      + "}";
    }
    return this.toStringCache;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    // instanceof is false for null, so no separate null check is needed.
    if (obj instanceof CollectionModel) {
      CollectionModel that = (CollectionModel) obj;
      // The three required strings are compared directly because the constructor guarantees they
      // are non-null. An optional field matches when both sides are null or when equals agrees,
      // and stats and creator comparisons recurse into the nested classes.
      return (this.typename.equals(that.typename))
       && (this.slug.equals(that.slug))
       && (this.name.equals(that.name))
       && ((this.description == null) ? (that.description == null) : this.description.equals(that.description))
       && ((this.isVerified == null) ? (that.isVerified == null) : this.isVerified.equals(that.isVerified))
       && ((this.logo == null) ? (that.logo == null) : this.logo.equals(that.logo))
       && ((this.featuredImageUrl == null) ? (that.featuredImageUrl == null) : this.featuredImageUrl.equals(that.featuredImageUrl))
       && ((this.bannerImageUrl == null) ? (that.bannerImageUrl == null) : this.bannerImageUrl.equals(that.bannerImageUrl))
       && ((this.royalty == null) ? (that.royalty == null) : this.royalty.equals(that.royalty))
       && ((this.royaltyAddress == null) ? (that.royaltyAddress == null) : this.royaltyAddress.equals(that.royaltyAddress))
       && ((this.stats == null) ? (that.stats == null) : this.stats.equals(that.stats))
       && ((this.creator == null) ? (that.creator == null) : this.creator.equals(that.creator));
    }
    return false;
  }

  @Override
  public int hashCode() {
    if (!this.hashCodeComputed) {
      // Each step multiplies the running value by 1000003 and XORs in one field's hash, in the
      // same field order as equals. Int overflow simply wraps, and a null field contributes 0, so
      // with every optional field null the last nine steps only multiply.
      int h = 1;
      h *= 1000003;
      h ^= this.typename.hashCode();
      h *= 1000003;
      h ^= this.slug.hashCode();
      h *= 1000003;
      h ^= this.name.hashCode();
      h *= 1000003;
      h ^= (this.description == null) ? 0 : this.description.hashCode();
      h *= 1000003;
      h ^= (this.isVerified == null) ? 0 : this.isVerified.hashCode();
      h *= 1000003;
      h ^= (this.logo == null) ? 0 : this.logo.hashCode();
      h *= 1000003;
      h ^= (this.featuredImageUrl == null) ? 0 : this.featuredImageUrl.hashCode();
      h *= 1000003;
      h ^= (this.bannerImageUrl == null) ? 0 : this.bannerImageUrl.hashCode();
      h *= 1000003;
      h ^= (this.royalty == null) ? 0 : this.royalty.hashCode();
      h *= 1000003;
      h ^= (this.royaltyAddress == null) ? 0 : this.royaltyAddress.hashCode();
      h *= 1000003;
      h ^= (this.stats == null) ? 0 : this.stats.hashCode();
      h *= 1000003;
      h ^= (this.creator == null) ? 0 : this.creator.hashCode();
      // The cache is written before the flag; because both are volatile, a thread that reads the
      // flag as true also sees the stored hash.
      this.hashCodeCache = h;
      this.hashCodeComputed = true;
    }
    return this.hashCodeCache;
  }

  /**
   * Turns a ResponseReader positioned on a collection object into a CollectionModel.
   */
  public static final class CollectionModelMapper implements ResponseFieldMapper<CollectionModel> {
    /**
     * Created once per mapper and reused for every stats object it reads.
     */
    public final Stats.StatsMapper statsFieldMapper = new Stats.StatsMapper();

    /**
     * Likewise reused for every creator list item.
     */
    public final Creator.CreatorMapper creatorFieldMapper = new Creator.CreatorMapper();

    @Override
    public CollectionModel map(ResponseReader reader) {
      // Reads follow table order. An absent optional field comes back null, while the three
      // required strings are checked only when the constructor runs.
      final String typename = reader.readString(fields[0]);
      final String slug = reader.readString(fields[1]);
      final String name = reader.readString(fields[2]);
      final String description = reader.readString(fields[3]);
      final Boolean isVerified = reader.readBoolean(fields[4]);
      final String logo = reader.readString(fields[5]);
      final String featuredImageUrl = reader.readString(fields[6]);
      final String bannerImageUrl = reader.readString(fields[7]);
      final Integer royalty = reader.readInt(fields[8]);
      // Same cast as in the marshaller; the custom type decodes the raw value.
      final Object royaltyAddress = reader.readCustomType((ResponseField.CustomTypeField) fields[9]);
      // The nested stats object is handed to the shared statsFieldMapper.
      final Stats stats = reader.readObject(fields[10], new ResponseReader.ObjectReader<Stats>() {
        @Override
        public Stats read(ResponseReader reader) {
          return statsFieldMapper.map(reader);
        }
      });
      // Each list item is read as an object and mapped by the shared creatorFieldMapper, giving
      // one Creator per item in response order.
      final List<Creator> creator = reader.readList(fields[11], new ResponseReader.ListReader<Creator>() {
        @Override
        public Creator read(ResponseReader.ListItemReader listItemReader) {
          return listItemReader.readObject(new ResponseReader.ObjectReader<Creator>() {
            @Override
            public Creator read(ResponseReader reader) {
              return creatorFieldMapper.map(reader);
            }
          });
        }
      });
      return new CollectionModel(typename, slug, name, description, isVerified, logo, featuredImageUrl, bannerImageUrl, royalty, royaltyAddress, stats, creator);
    }
  }

  /**
   * Wraps the stats object as its __typename plus a StatsModel fragment read from that same
   * object.
   */
  public static class Stats {
    /**
     * Only entry 0 is used by this class's mapper and marshaller.
     */
    public static final ResponseField[] fields = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())};

    public final String typename;

    /**
     * Never null, because the constructor rejects a null value.
     */
    public final Stats.StatsFragments fragments;

    public transient volatile String toStringCache;

    public transient volatile int hashCodeCache;

    public transient volatile boolean hashCodeComputed;

    public Stats(String typename, Stats.StatsFragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public Stats.StatsFragments getFragments() {
      return this.fragments;
    }

    /**
     * Writes __typename first and then the fragment's fields into the same writer, so both land in
     * one object rather than in a nested one.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], Stats.this.typename);
          final StatsFragments $ = Stats.this.fragments;
          $.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if (this.toStringCache == null) {
        this.toStringCache = "Stats{"
          + "__typename=" + typename + ", "
          + "fragments=" + fragments
        + "}";
      }
      return this.toStringCache;
    }

    @Override
    public boolean equals(Object obj) {
      if (obj == this) {
        return true;
      }
      if (obj instanceof Stats) {
        Stats that = (Stats) obj;
        // Both fields are non-null by construction, so they are compared without null checks.
        return (this.typename.equals(that.typename))
         && (this.fragments.equals(that.fragments));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // With two fields the result is ((1 * 1000003) ^ typename hash) * 1000003 ^ fragments hash,
      // cached the same way as the outer class.
      if (!this.hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= this.fragments.hashCode();
        this.hashCodeCache = h;
        this.hashCodeComputed = true;
      }
      return this.hashCodeCache;
    }

    public static final class StatsMapper implements ResponseFieldMapper<Stats> {
      /**
       * Created once and reused for every stats object this mapper reads.
       */
      public final StatsFragments.StatsFragmentsMapper statsFragmentsFieldMapper = new StatsFragments.StatsFragmentsMapper();

      @Override
      public Stats map(ResponseReader reader) {
        final String typename = reader.readString(fields[0]);
        // The fragments mapper reads from the same reader, not a nested one, because the
        // fragment's fields sit on the stats object itself.
        final StatsFragments fragments = statsFragmentsFieldMapper.map(reader);
        return new Stats(typename, fragments);
      }
    }

    /**
     * Holds the single fragment read from a stats object; a StatsModel is required.
     */
    public static class StatsFragments {
      public final StatsModel statsModel;

      public transient volatile String toStringCache;

      public transient volatile int hashCodeCache;

      public transient volatile boolean hashCodeComputed;

      public StatsFragments(StatsModel statsModel) {
        this.statsModel = Utils.checkNotNull(statsModel, "statsModel == null");
      }

      public StatsModel getStatsModel() {
        return this.statsModel;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final StatsModel $ = StatsFragments.this.statsModel;
            // writeFragment lets the StatsModel marshaller write its fields into the current
            // object.
            writer.writeFragment($.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if (this.toStringCache == null) {
          // The label is "Fragments", the same as in CreatorFragments, so the two are told apart
          // only by their inner field name.
          this.toStringCache = "Fragments{"
            + "statsModel=" + statsModel
          + "}";
        }
        return this.toStringCache;
      }

      @Override
      public boolean equals(Object obj) {
        if (obj == this) {
          return true;
        }
        if (obj instanceof StatsFragments) {
          StatsFragments that = (StatsFragments) obj;
          // Equality rests entirely on StatsModel's own equals.
          return (this.statsModel.equals(that.statsModel));
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!this.hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          // With one field the result is 1000003 XOR the model hash; for example, a model hash of
          // 5 gives 1000003 ^ 5 = 1000006.
          h ^= this.statsModel.hashCode();
          this.hashCodeCache = h;
          this.hashCodeComputed = true;
        }
        return this.hashCodeCache;
      }

      /**
       * Reads the StatsModel fragment from the reader positioned on the stats object.
       */
      public static final class StatsFragmentsMapper implements ResponseFieldMapper<StatsFragments> {
        public final StatsModel.StatsModelMapper statsModelFieldMapper = new StatsModel.StatsModelMapper();

        /**
         * Fragment descriptor keyed on __typename, passed to readFragment.
         */
        public static final ResponseField[] $fields = {ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())};

        @Override
        public StatsFragments map(ResponseReader reader) {
          // The StatsModel mapper receives a reader on the current object. A null result makes the
          // StatsFragments constructor throw.
          final StatsModel statsModel = reader.readFragment($fields[0], new ResponseReader.ObjectReader<StatsModel>() {
            @Override
            public StatsModel read(ResponseReader reader) {
              return statsModelFieldMapper.map(reader);
            }
          });
          return new StatsFragments(statsModel);
        }
      }
    }
  }

  /**
   * Mirrors Stats, but its fragment is an AccountModel; one instance is built per item of the
   * owners list.
   */
  public static class Creator {
    /**
     * As in Stats, only entry 0 is used below.
     */
    public static final ResponseField[] fields = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())};

    public final String typename;

    public final CreatorFragments fragments;

    public transient volatile String toStringCache;

    public transient volatile int hashCodeCache;

    public transient volatile boolean hashCodeComputed;

    public Creator(String typename, CreatorFragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public CreatorFragments getFragments() {
      return this.fragments;
    }

    /**
     * Writes __typename and then the account fragment's fields into the same object.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], Creator.this.typename);
          final CreatorFragments $ = Creator.this.fragments;
          $.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if (this.toStringCache == null) {
        this.toStringCache = "Creator{"
          + "__typename=" + typename + ", "
          + "fragments=" + fragments
        + "}";
      }
      return this.toStringCache;
    }

    @Override
    public boolean equals(Object obj) {
      if (obj == this) {
        return true;
      }
      if (obj instanceof Creator) {
        Creator that = (Creator) obj;
        // Both fields are guaranteed non-null by the constructor.
        return (this.typename.equals(that.typename))
         && (this.fragments.equals(that.fragments));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!this.hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        // Same two-step hash as Stats: ((1 * 1000003) ^ typename hash) * 1000003 ^ fragments hash.
        h ^= this.fragments.hashCode();
        this.hashCodeCache = h;
        this.hashCodeComputed = true;
      }
      return this.hashCodeCache;
    }

    /**
     * Maps one creator list item, reusing a single fragments mapper across all items.
     */
    public static final class CreatorMapper implements ResponseFieldMapper<Creator> {
      public final CreatorFragments.CreatorFragmentsMapper creatorFragmentsFieldMapper = new CreatorFragments.CreatorFragmentsMapper();

      @Override
      public Creator map(ResponseReader reader) {
        final String typename = reader.readString(fields[0]);
        // Reads from the same reader because the account fragment's fields sit on the creator
        // object.
        final CreatorFragments fragments = creatorFragmentsFieldMapper.map(reader);
        return new Creator(typename, fragments);
      }
    }

    /**
     * Holds the AccountModel fragment read from one creator item; the model is required.
     */
    public static class CreatorFragments {
      public final AccountModel accountModel;

      public transient volatile String toStringCache;

      public transient volatile int hashCodeCache;

      public transient volatile boolean hashCodeComputed;

      public CreatorFragments(AccountModel accountModel) {
        this.accountModel = Utils.checkNotNull(accountModel, "accountModel == null");
      }

      public AccountModel getAccountModel() {
        return this.accountModel;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final AccountModel $ = CreatorFragments.this.accountModel;
            // The AccountModel marshaller writes its fields into the current creator object.
            writer.writeFragment($.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if (this.toStringCache == null) {
          this.toStringCache = "Fragments{"
            + "accountModel=" + accountModel
          + "}";
        }
        return this.toStringCache;
      }

      @Override
      public boolean equals(Object obj) {
        if (obj == this) {
          return true;
        }
        if (obj instanceof CreatorFragments) {
          CreatorFragments that = (CreatorFragments) obj;
          // Equality rests entirely on AccountModel's own equals.
          return (this.accountModel.equals(that.accountModel));
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!this.hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          // As in StatsFragments, the result is 1000003 XOR the account model's hash.
          h ^= this.accountModel.hashCode();
          this.hashCodeCache = h;
          this.hashCodeComputed = true;
        }
        return this.hashCodeCache;
      }

      public static final class CreatorFragmentsMapper implements ResponseFieldMapper<CreatorFragments> {
        /**
         * Fragment descriptor keyed on __typename, used only by the readFragment call below.
         */
        public static final ResponseField[] $fields = {ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())};

        /**
         * Created once and reused for every creator item.
         */
        public final AccountModel.AccountModelMapper accountModelFieldMapper = new AccountModel.AccountModelMapper();

        @Override
        public CreatorFragments map(ResponseReader reader) {
          // The AccountModel mapper receives a reader on the current creator object.
          final AccountModel accountModel = reader.readFragment($fields[0], new ResponseReader.ObjectReader<AccountModel>() {
            @Override
            public AccountModel read(ResponseReader reader) {
              return accountModelFieldMapper.map(reader);
            }
          });
          // A null account model from readFragment makes this constructor throw.
          return new CreatorFragments(accountModel);
        }
      }
    }
  }
}
