/*
 * Holds one collection record from a GraphQL response and converts it in both directions.
 * CollectionDetailModelMapper reads each field from a ResponseReader into an immutable instance,
 * and marshaller() writes the same fields back through a ResponseWriter. Both directions index the
 * static fields array by position, so the array order, the read order in map and the write order
 * in marshal must stay aligned. Nested Stats and Creator each wrap a reused fragment (StatsModel
 * or AccountModel) through their own Fragments holder and mapper. The model classes, though not
 * the mappers, compute toString and hashCode once and cache them in transient volatile fields.
 */
package app.account;

import app.asset.type.CustomType;
import com.apollographql.apollo.api.GraphqlFragment;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseField.Condition;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.util.Collections;
import java.util.List;

/**
 * Instances are built only through the constructor, which rejects null typename, slug and name.
 * Every other field may be null, matching the optional flag of its entry in fields.
 */
public class CollectionDetailModel implements GraphqlFragment {
    // GraphQL type
    public final String typename;
    // Collection slug identifier
    public final String slug;
    // Name of the collection
    public final String name;
    // Whether the collection is verified
    public final Boolean isVerified;
    // Logo image URL of the collection
    public final String logo;
    // Featured image URL for the collection
    public final String featuredImageUrl;
    // Banner image URL for the collection
    public final String bannerImageUrl;
    // Description of the collection
    public final String description;
    // Royalty of the collection
    public final Integer royalty;
    // Address that receives the royalties
    public final Object royaltyAddress;
    // The stats of the collection
    public final Stats stats;
    // The creators of the collection
    public final List<Creator> creator;
    // External URL associated with the collection
    public final String externalUrl;
    // Weibo URL for the collection
    public final String weiboUrl;
    // Twitter URL for the collection
    public final String twitterUrl;
    // Instagram URL for the collection
    public final String instagramUrl;
    // Discord URL for the collection
    public final String discordUrl;
    // Telegram URL for the collection
    public final String telegramUrl;
    // Medium URL for the collection
    public final String mediumUrl;

    /**
     * Filled on the first toString call and returned unchanged afterwards, because every field it
     * is built from is final.
     */
    public transient volatile String cachedToString;

    /**
     * Meaningful only once hashCodeComputed is true, since 0 is also a possible real hash.
     */
    public transient volatile int cachedHashCode;

    /**
     * Written after cachedHashCode in hashCode, so a thread that reads true here through the
     * volatile also sees the stored hash.
     */
    public transient volatile boolean hashCodeComputed;

    /**
     * Argument order matches the fields array and the single call in
     * CollectionDetailModelMapper.map, so a new field must be added in the same position in all
     * three places.
     */
    public CollectionDetailModel(String typename, String slug, String name,
                                 Boolean isVerified, String logo, String featuredImageUrl,
                                 String bannerImageUrl, String description,
                                 Integer royalty, Object royaltyAddress,
                                 Stats stats, List<Creator> creator,
                                 String externalUrl, String weiboUrl,
                                 String twitterUrl, String instagramUrl,
                                 String discordUrl, String telegramUrl,
                                 String mediumUrl) {
        // checkNotNull throws a NullPointerException with the given message, so a response lacking
        // one of these three required fields fails here rather than later in equals or hashCode.
        this.typename = Utils.checkNotNull(typename, "__typename == null");
        this.slug = Utils.checkNotNull(slug, "slug == null");
        this.name = Utils.checkNotNull(name, "name == null");
        // Nullable fields are stored as given, without checks or defaults.
        this.isVerified = isVerified;
        this.logo = logo;
        this.featuredImageUrl = featuredImageUrl;
        this.bannerImageUrl = bannerImageUrl;
        this.description = description;
        this.royalty = royalty;
        this.royaltyAddress = royaltyAddress;
        this.stats = stats;
        // The list reference is kept as passed in and is null when the response carried no owners
        // list.
        this.creator = creator;
        this.externalUrl = externalUrl;
        this.weiboUrl = weiboUrl;
        this.twitterUrl = twitterUrl;
        this.instagramUrl = instagramUrl;
        this.discordUrl = discordUrl;
        this.telegramUrl = telegramUrl;
        this.mediumUrl = mediumUrl;
    }

    public String getBannerImageUrl() {
        return bannerImageUrl;
    }

    /**
     * May return null. Callers must check before iterating.
     */
    public List<Creator> getCreator() {
        return creator;
    }

    public String getDescription() {
        return description;
    }

    public String getDiscordUrl() {
        return discordUrl;
    }

    public String getExternalUrl() {
        return externalUrl;
    }

    public String getFeaturedImageUrl() {
        return featuredImageUrl;
    }

    public String getInstagramUrl() {
        return instagramUrl;
    }

    public Boolean getIsVerified() {
        return isVerified;
    }

    public String getLogo() {
        return logo;
    }

    public String getMediumUrl() {
        return mediumUrl;
    }

    public String getName() {
        return name;
    }

    public String getSlug() {
        return slug;
    }

    /**
     * Null when the stats object was absent from the response.
     */
    public Stats getStats() {
        return stats;
    }

    public String getTelegramUrl() {
        return telegramUrl;
    }

    public String getTwitterUrl() {
        return twitterUrl;
    }

    public String getWeiboUrl() {
        return weiboUrl;
    }

    /**
     * Returns a new marshaller on each call, and it reads the final fields when marshal runs.
     */
    @Override
    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
            @Override
            public void marshal(ResponseWriter writer) {
                // Writes follow the index order of fields, so fields[i] always pairs with the same
                // property the mapper reads from fields[i].
                writer.writeString(fields[0], typename);
                writer.writeString(fields[1], slug);
                writer.writeString(fields[2], name);
                // The boxed Boolean and Integer values below are passed as they are, so a null is
                // written as a null value.
                writer.writeBoolean(fields[3], isVerified);
                writer.writeString(fields[4], logo);
                writer.writeString(fields[5], featuredImageUrl);
                writer.writeString(fields[6], bannerImageUrl);
                writer.writeString(fields[7], description);
                writer.writeInt(fields[8], royalty);
                // The cast is needed because writeCustom accepts only a CustomTypeField, and
                // fields[9] is the one entry built with forCustomType, using CustomType.ADDRESS.
                writer.writeCustom((ResponseField.CustomTypeField) fields[9], royaltyAddress);
                // A null stats object is written as null instead of being asked for a marshaller,
                // which would throw.
                writer.writeObject(fields[10], stats != null ? stats.createMarshaller() : null);
                // The anonymous ListWriter is called back with the creator list and writes each
                // entry as a nested object.
                writer.writeList(fields[11], creator, new ResponseWriter.ListWriter() {
                    @Override
                    public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                        // The cast is unchecked because ListWriter receives a raw List. Each
                        // element must be a Creator, and a null element would throw on
                        // createMarshaller.
                        for (Creator item : (List<Creator>) items) {
                            listItemWriter.writeObject(item.createMarshaller());
                        }
                    }
                });
                writer.writeString(fields[12], externalUrl);
                writer.writeString(fields[13], weiboUrl);
                writer.writeString(fields[14], twitterUrl);
                writer.writeString(fields[15], instagramUrl);
                writer.writeString(fields[16], discordUrl);
                writer.writeString(fields[17], telegramUrl);
                writer.writeString(fields[18], mediumUrl);
            }
        };
    }

    @Override
    public String toString() {
        // Two threads may both build the string at once. Both build the same value, so the extra
        // work is harmless.
        if (cachedToString == null) {
            cachedToString = "CollectionDetailModel{"
                    + "__typename=" + typename + ", "
                    + "slug=" + slug + ", "
                    + "name=" + name + ", "
                    + "isVerified=" + isVerified + ", "
                    + "logo=" + logo + ", "
                    + "featuredImageUrl=" + featuredImageUrl + ", "
                    + "bannerImageUrl=" + bannerImageUrl + ", "
                    + "description=" + description + ", "
                    + "royalty=" + royalty + ", "
                    + "royaltyAddress=" + royaltyAddress + ", "
                    + "stats=" + stats + ", "
                    + "creator=" + creator + ", "
                    + "externalUrl=" + externalUrl + ", "
                    + "weiboUrl=" + weiboUrl + ", "
                    + "twitterUrl=" + twitterUrl + ", "
                    + "instagramUrl=" + instagramUrl + ", "
                    + "discordUrl=" + discordUrl + ", "
                    + "telegramUrl=" + telegramUrl + ", "
                    + "mediumUrl=" + mediumUrl
                    + "}";
        }
        return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
        // An identity match skips the field-by-field comparison.
        if (o == this) {
            return true;
        }
        // instanceof also returns false for null, so equals(null) ends at the final return false.
        if (o instanceof CollectionDetailModel) {
            CollectionDetailModel that = (CollectionDetailModel) o;
            // typename, slug and name are compared directly because the constructor guarantees
            // they are non-null. Each later field uses the pattern where both-null counts as
            // equal.
            return this.typename.equals(that.typename)
                    && this.slug.equals(that.slug)
                    && this.name.equals(that.name)
                    && ((this.isVerified == null) ? (that.isVerified == null) : this.isVerified.equals(that.isVerified))
                    && ((this.logo == null) ? (that.logo == null) : this.logo.equals(that.logo))
                    && ((this.featuredImageUrl == null) ? (that.featuredImageUrl == null) : this.featuredImageUrl.equals(that.featuredImageUrl))
                    && ((this.bannerImageUrl == null) ? (that.bannerImageUrl == null) : this.bannerImageUrl.equals(that.bannerImageUrl))
                    && ((this.description == null) ? (that.description == null) : this.description.equals(that.description))
                    && ((this.royalty == null) ? (that.royalty == null) : this.royalty.equals(that.royalty))
                    && ((this.royaltyAddress == null) ? (that.royaltyAddress == null) : this.royaltyAddress.equals(that.royaltyAddress))
                    && ((this.stats == null) ? (that.stats == null) : this.stats.equals(that.stats))
                    && ((this.creator == null) ? (that.creator == null) : this.creator.equals(that.creator))
                    && ((this.externalUrl == null) ? (that.externalUrl == null) : this.externalUrl.equals(that.externalUrl))
                    && ((this.weiboUrl == null) ? (that.weiboUrl == null) : this.weiboUrl.equals(that.weiboUrl))
                    && ((this.twitterUrl == null) ? (that.twitterUrl == null) : this.twitterUrl.equals(that.twitterUrl))
                    && ((this.instagramUrl == null) ? (that.instagramUrl == null) : this.instagramUrl.equals(that.instagramUrl))
                    && ((this.discordUrl == null) ? (that.discordUrl == null) : this.discordUrl.equals(that.discordUrl))
                    && ((this.telegramUrl == null) ? (that.telegramUrl == null) : this.telegramUrl.equals(that.telegramUrl))
                    && ((this.mediumUrl == null) ? (that.mediumUrl == null) : this.mediumUrl.equals(that.mediumUrl));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The hash uses exactly the same fields as equals, mapping null to 0, so equal instances
        // always get equal hashes.
        if (!hashCodeComputed) {
            // Each step multiplies by 1000003 and XORs in the next field hash, letting int
            // overflow wrap. Starting from 1, the first step gives 1000003 before typename is
            // mixed in.
            int h = 1;
            h *= 1000003;
            h ^= typename.hashCode();
            h *= 1000003;
            h ^= slug.hashCode();
            h *= 1000003;
            h ^= name.hashCode();
            h *= 1000003;
            // Nullable fields contribute 0 when absent, so a null and an empty string give
            // different hashes only when the value's own hashCode is non-zero.
            h ^= (isVerified == null) ? 0 : isVerified.hashCode();
            h *= 1000003;
            h ^= (logo == null) ? 0 : logo.hashCode();
            h *= 1000003;
            h ^= (featuredImageUrl == null) ? 0 : featuredImageUrl.hashCode();
            h *= 1000003;
            h ^= (bannerImageUrl == null) ? 0 : bannerImageUrl.hashCode();
            h *= 1000003;
            h ^= (description == null) ? 0 : description.hashCode();
            h *= 1000003;
            h ^= (royalty == null) ? 0 : royalty.hashCode();
            h *= 1000003;
            h ^= (royaltyAddress == null) ? 0 : royaltyAddress.hashCode();
            h *= 1000003;
            h ^= (stats == null) ? 0 : stats.hashCode();
            h *= 1000003;
            h ^= (creator == null) ? 0 : creator.hashCode();
            h *= 1000003;
            h ^= (externalUrl == null) ? 0 : externalUrl.hashCode();
            h *= 1000003;
            h ^= (weiboUrl == null) ? 0 : weiboUrl.hashCode();
            h *= 1000003;
            h ^= (twitterUrl == null) ? 0 : twitterUrl.hashCode();
            h *= 1000003;
            h ^= (instagramUrl == null) ? 0 : instagramUrl.hashCode();
            h *= 1000003;
            h ^= (discordUrl == null) ? 0 : discordUrl.hashCode();
            h *= 1000003;
            h ^= (telegramUrl == null) ? 0 : telegramUrl.hashCode();
            h *= 1000003;
            h ^= (mediumUrl == null) ? 0 : mediumUrl.hashCode();
            cachedHashCode = h;
            hashCodeComputed = true;
        }
        return cachedHashCode;
    }

    /**
     * Wraps the stats fragment: the object's own __typename plus a Fragments holder that carries
     * the parsed StatsModel.
     */
    public static class Stats {
        /**
         * Only fields[0] is read in this file, by createMarshaller and by StatsMapper, to carry
         * __typename.
         */
        public static final ResponseField[] fields = {ResponseField.forString("__typename", "__typename", null, false, Collections.<Condition>emptyList())
                , ResponseField.forString("__typename", "__typename", null, false, Collections.<Condition>emptyList())
        };

        // GraphQL type
        public final String typename;

        /**
         * Required: the constructor rejects null, so marshal, equals and hashCode use it without
         * checks.
         */
        public final Stats.Fragments fragments;

        public transient volatile String cachedToString;

        public transient volatile int cachedHashCode;

        public transient volatile boolean hashCodeComputed;

        public Stats(String typename, Stats.Fragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public Stats.Fragments fragments() {
            return this.fragments;
        }

        /**
         * Writes __typename first and then the fragment's fields into the same writer, so both
         * appear in one response object rather than nested.
         */
        public ResponseFieldMarshaller createMarshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(fields[0], typename);
                    // A new Fragments marshaller is created on every marshal call.
                    fragments.createMarshaller().marshal(writer);
                }
            };
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "Stats{"
                        + "__typename=" + typename + ", "
                        + "fragments=" + fragments
                        + "}";
            }
            return cachedToString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Stats) {
                Stats that = (Stats) o;
                // Both fields are non-null by construction, so plain equals calls are used.
                return this.typename.equals(that.typename)
                        && this.fragments.equals(that.fragments);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // For example, with typename hash t and fragments hash f, the result is ((1000003 ^ t)
            // * 1000003) ^ f, wrapping on overflow.
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= fragments.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        /**
         * Holds the single fragment parsed from a stats object. It exists so that more fragments
         * could sit beside statsModel without changing Stats.
         */
        public static class Fragments {
            public final StatsModel statsModel;

            public transient volatile String cachedToString;

            public transient volatile int cachedHashCode;

            public transient volatile boolean hashCodeComputed;

            /**
             * A null statsModel is rejected here, so the mapper must always yield a StatsModel.
             */
            public Fragments(StatsModel statsModel) {
                this.statsModel = Utils.checkNotNull(statsModel, "statsModel == null");
            }

            public StatsModel statsModel() {
                return this.statsModel;
            }

            public ResponseFieldMarshaller createMarshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        // writeFragment writes the fragment's own fields into the current object.
                        // This mirrors readFragment in StatsFragmentsMapper.
                        writer.writeFragment(statsModel.marshaller());
                    }
                };
            }

            @Override
            public String toString() {
                if (cachedToString == null) {
                    cachedToString = "Fragments{"
                            + "statsModel=" + statsModel
                            + "}";
                }
                return cachedToString;
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof Stats.Fragments) {
                    Stats.Fragments that = (Stats.Fragments) o;
                    return this.statsModel.equals(that.statsModel);
                }
                return false;
            }

            @Override
            public int hashCode() {
                // With one field, the result is 1000003 XOR statsModel.hashCode(). A fragment hash
                // of 5 gives 1000006.
                if (!hashCodeComputed) {
                    int h = 1;
                    h *= 1000003;
                    h ^= statsModel.hashCode();
                    cachedHashCode = h;
                    hashCodeComputed = true;
                }
                return cachedHashCode;
            }

            /**
             * Turns the current response object into a Fragments instance by delegating the
             * fragment's fields to StatsModel.StatsModelMapper.
             */
            public static final class StatsFragmentsMapper implements ResponseFieldMapper<CollectionDetailModel.Stats.Fragments> {
                /**
                 * One StatsModelMapper is created per StatsFragmentsMapper and reused for every
                 * map call.
                 */
                public final StatsModel.StatsModelMapper statsModelFieldMapper = new StatsModel.StatsModelMapper();

                @Override
                public CollectionDetailModel.Stats.Fragments map(ResponseReader reader) {
                    // readFragment uses a forFragment field keyed on __typename and hands the
                    // nested ObjectReader a reader for the same object that StatsMapper is
                    // reading.
                    final StatsModel statsModel = reader.readFragment(StatsFragmentsMapper.fields[0], new ResponseReader.ObjectReader<StatsModel>() {
                        @Override
                        public StatsModel read(ResponseReader reader) {
                            return statsModelFieldMapper.map(reader);
                        }
                    });
                    return new Fragments(statsModel);
                }

                /**
                 * Declared after map but initialised when the class is loaded, so it is set before
                 * any map call runs.
                 */
                public static final ResponseField[] fields = { ResponseField.forFragment("__typename", "__typename", Collections.<Condition>emptyList()) };
            }
        }

        /**
         * Builds a Stats from one stats object. CollectionDetailModelMapper calls it through
         * readObject on fields[10].
         */
        public static final class StatsMapper implements ResponseFieldMapper<CollectionDetailModel.Stats> {
            public final CollectionDetailModel.Stats.Fragments.StatsFragmentsMapper fragmentsFieldMapper = new CollectionDetailModel.Stats.Fragments.StatsFragmentsMapper();

            @Override
            public CollectionDetailModel.Stats map(ResponseReader reader) {
                // __typename is read before the fragment. Stats requires it non-null, so a missing
                // value fails in the constructor.
                final String __typename = reader.readString(Stats.fields[0]);
                // The same reader is passed on, so the fragment's fields are read from this stats
                // object and not from a nested key.
                final CollectionDetailModel.Stats.Fragments fragments = fragmentsFieldMapper.map(reader);
                return new CollectionDetailModel.Stats(__typename, fragments);
            }
        }
    }

    /**
     * Wraps one entry of the creator list: the entry's __typename plus a Fragments holder with the
     * parsed AccountModel. It mirrors Stats.
     */
    public static class Creator {
        public static final ResponseField[] fields = {ResponseField.forString("__typename", "__typename", null, false, Collections.<Condition>emptyList())
                , ResponseField.forString("__typename", "__typename", null, false, Collections.<Condition>emptyList())
        };

        // GraphQL type
        public final String typename;

        /**
         * Required: the constructor rejects null.
         */
        public final Fragments fragments;

        public transient volatile String cachedToString;

        public transient volatile int cachedHashCode;

        public transient volatile boolean hashCodeComputed;

        public Creator(String typename, Fragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public Fragments fragments() {
            return this.fragments;
        }

        /**
         * Writes __typename, then the AccountModel fields into the same object through the
         * fragment marshaller.
         */
        public ResponseFieldMarshaller createMarshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(fields[0], typename);
                    // A new Fragments marshaller is created on every marshal call.
                    fragments.createMarshaller().marshal(writer);
                }
            };
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "Creator{"
                        + "__typename=" + typename + ", "
                        + "fragments=" + fragments
                        + "}";
            }
            return cachedToString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Creator) {
                Creator that = (Creator) o;
                // No null guards are needed because both fields are checked in the constructor.
                return this.typename.equals(that.typename)
                        && this.fragments.equals(that.fragments);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // For example, with typename hash t and fragments hash f, the result is ((1000003 ^ t)
            // * 1000003) ^ f, wrapping on overflow.
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= fragments.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        /**
         * Holds the single AccountModel fragment parsed from one creator entry.
         */
        public static class Fragments {
            public final AccountModel accountModel;

            public transient volatile String cachedToString;

            public transient volatile int cachedHashCode;

            public transient volatile boolean hashCodeComputed;

            /**
             * A null accountModel is rejected, so CreatorFragmentsMapper must always produce one.
             */
            public Fragments(AccountModel accountModel) {
                this.accountModel = Utils.checkNotNull(accountModel, "accountModel == null");
            }

            public AccountModel accountModel() {
                return this.accountModel;
            }

            public ResponseFieldMarshaller createMarshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        // Writes the AccountModel fields directly into the creator object. This
                        // pairs with readFragment in CreatorFragmentsMapper.
                        writer.writeFragment(accountModel.marshaller());
                    }
                };
            }

            @Override
            public String toString() {
                if (cachedToString == null) {
                    cachedToString = "Fragments{"
                            + "accountModel=" + accountModel
                            + "}";
                }
                return cachedToString;
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                // Within Creator, the simple name Fragments resolves to Creator.Fragments, so a
                // Stats.Fragments never compares equal here.
                if (o instanceof Fragments) {
                    Fragments that = (Fragments) o;
                    return this.accountModel.equals(that.accountModel);
                }
                return false;
            }

            @Override
            public int hashCode() {
                // With one field, the result is 1000003 XOR accountModel.hashCode().
                if (!hashCodeComputed) {
                    int h = 1;
                    h *= 1000003;
                    h ^= accountModel.hashCode();
                    cachedHashCode = h;
                    hashCodeComputed = true;
                }
                return cachedHashCode;
            }

            /**
             * Reads the AccountModel fragment from the current creator object by delegating to
             * AccountModel.AccountModelMapper.
             */
            public static final class CreatorFragmentsMapper implements ResponseFieldMapper<CollectionDetailModel.Creator.Fragments> {
                public final AccountModel.AccountModelMapper accountModelFieldMapper = new AccountModel.AccountModelMapper();

                @Override
                public CollectionDetailModel.Creator.Fragments map(ResponseReader reader) {
                    // The ObjectReader receives a reader for the same object as the creator's
                    // __typename, so AccountModel reads its fields at that level.
                    final AccountModel accountModel = reader.readFragment(CreatorFragmentsMapper.fields[0], new ResponseReader.ObjectReader<AccountModel>() {
                        @Override
                        public AccountModel read(ResponseReader reader) {
                            return accountModelFieldMapper.map(reader);
                        }
                    });
                    return new Fragments(accountModel);
                }

                /**
                 * A forFragment entry keyed on __typename. It is passed only to readFragment.
                 */
                public static final ResponseField[] fields = { ResponseField.forFragment("__typename", "__typename", Collections.<Condition>emptyList()) };
            }
        }

        /**
         * Builds one Creator per list element. CollectionDetailModelMapper calls it for each item
         * of the owners list.
         */
        public static final class CreatorMapper implements ResponseFieldMapper<CollectionDetailModel.Creator> {
            public final CollectionDetailModel.Creator.Fragments.CreatorFragmentsMapper fragmentsFieldMapper = new CollectionDetailModel.Creator.Fragments.CreatorFragmentsMapper();

            @Override
            public CollectionDetailModel.Creator map(ResponseReader reader) {
                // Uses Creator.fields[0] for __typename. A missing value fails in the Creator
                // constructor.
                final String __typename = reader.readString(Creator.fields[0]);
                final CollectionDetailModel.Creator.Fragments fragments = fragmentsFieldMapper.map(reader);
                return new CollectionDetailModel.Creator(__typename, fragments);
            }
        }
    }

    /**
     * Entry point for parsing: map reads every entry of fields in index order and hands the
     * results to the constructor.
     */
    public static final class CollectionDetailModelMapper implements ResponseFieldMapper<CollectionDetailModel> {
        /**
         * The nested mappers are created once per CollectionDetailModelMapper and reused for every
         * object read.
         */
        public final CollectionDetailModel.Stats.StatsMapper statsFieldMapper = new CollectionDetailModel.Stats.StatsMapper();

        public final CollectionDetailModel.Creator.CreatorMapper creatorFieldMapper = new CollectionDetailModel.Creator.CreatorMapper();

        @Override
        public CollectionDetailModel map(ResponseReader reader) {
            // Reads use the response names in fields. For example, fields[4] reads the key logo,
            // which the query fills from imageUrl.
            final String typename = reader.readString(fields[0]);
            final String slug = reader.readString(fields[1]);
            final String name = reader.readString(fields[2]);
            final Boolean isVerified = reader.readBoolean(fields[3]);
            final String logo = reader.readString(fields[4]);
            final String featuredImageUrl = reader.readString(fields[5]);
            final String bannerImageUrl = reader.readString(fields[6]);
            final String description = reader.readString(fields[7]);
            final Integer royalty = reader.readInt(fields[8]);
            // The value comes back as the plain Object produced for CustomType.ADDRESS and is
            // stored without conversion.
            final Object royaltyAddress = reader.readCustomType((ResponseField.CustomTypeField) fields[9]);
            // The ObjectReader runs only when the response holds a stats object, and StatsMapper
            // parses it.
            final Stats stats = reader.readObject(fields[10], new ResponseReader.ObjectReader<CollectionDetailModel.Stats>() {
                @Override
                public CollectionDetailModel.Stats read(ResponseReader reader) {
                    return statsFieldMapper.map(reader);
                }
            });
            // Reads the creator key, which is filled from owners. Each element is parsed as a
            // nested object through CreatorMapper.
            final List<Creator> creator = reader.readList(fields[11], new ResponseReader.ListReader<CollectionDetailModel.Creator>() {
                @Override
                public CollectionDetailModel.Creator read(ResponseReader.ListItemReader listItemReader) {
                    // readObject hands a reader scoped to this element, so CreatorMapper sees one
                    // creator at a time.
                    return listItemReader.readObject(new ResponseReader.ObjectReader<CollectionDetailModel.Creator>() {
                        @Override
                        public CollectionDetailModel.Creator read(ResponseReader reader) {
                            return creatorFieldMapper.map(reader);
                        }
                    });
                }
            });
            // The social-link strings are read after the list, keeping the order of the fields
            // array.
            final String externalUrl = reader.readString(fields[12]);
            final String weiboUrl = reader.readString(fields[13]);
            final String twitterUrl = reader.readString(fields[14]);
            final String instagramUrl = reader.readString(fields[15]);
            final String discordUrl = reader.readString(fields[16]);
            final String telegramUrl = reader.readString(fields[17]);
            final String mediumUrl = reader.readString(fields[18]);
            // Required fields left null by the reader make this constructor throw, so a malformed
            // response fails here instead of producing a partial model.
            return new CollectionDetailModel(typename, slug, name, isVerified, logo, featuredImageUrl, bannerImageUrl, description, royalty, royaltyAddress, stats, creator, externalUrl, weiboUrl, twitterUrl, instagramUrl, discordUrl, telegramUrl, mediumUrl);
        }
    }

    /**
     * The shared descriptor array indexed by marshal and map. Each entry gives the response name,
     * the schema field name, the arguments (none), whether the field is optional, and the
     * conditions (none). Only logo (schema imageUrl) and creator (schema owners) use a response
     * name that differs from the schema field, and only the first three entries are marked
     * non-optional.
     */
    public final static ResponseField[] fields = {ResponseField.forString("__typename", "__typename", null, false, Collections.<Condition>emptyList())
            , ResponseField.forString("slug", "slug", null, false, Collections.<Condition>emptyList())
            , ResponseField.forString("name", "name", null, false, Collections.<Condition>emptyList())
            , ResponseField.forBoolean("isVerified", "isVerified", null, true, Collections.<Condition>emptyList())
            , ResponseField.forString("logo", "imageUrl", null, true, Collections.<Condition>emptyList())
            , ResponseField.forString("featuredImageUrl", "featuredImageUrl", null, true, Collections.<Condition>emptyList())
            , ResponseField.forString("bannerImageUrl", "bannerImageUrl", null, true, Collections.<Condition>emptyList())
            , ResponseField.forString("description", "description", null, true, Collections.<Condition>emptyList())
            , ResponseField.forInt("royalty", "royalty", null, true, Collections.<Condition>emptyList())
            , ResponseField.forCustomType("royaltyAddress", "royaltyAddress", null, true, CustomType.ADDRESS, Collections.<Condition>emptyList())
            , ResponseField.forObject("stats", "stats", null, true, Collections.<Condition>emptyList())
            , ResponseField.forList("creator", "owners", null, true, Collections.<Condition>emptyList())
            , ResponseField.forString("externalUrl", "externalUrl", null, true, Collections.<Condition>emptyList())
            , ResponseField.forString("weiboUrl", "weiboUrl", null, true, Collections.<Condition>emptyList())
            , ResponseField.forString("twitterUrl", "twitterUrl", null, true, Collections.<Condition>emptyList())
            , ResponseField.forString("instagramUrl", "instagramUrl", null, true, Collections.<Condition>emptyList())
            , ResponseField.forString("discordUrl", "discordUrl", null, true, Collections.<Condition>emptyList())
            , ResponseField.forString("telegramUrl", "telegramUrl", null, true, Collections.<Condition>emptyList())
            , ResponseField.forString("mediumUrl", "mediumUrl", null, true, Collections.<Condition>emptyList())
    };
}
