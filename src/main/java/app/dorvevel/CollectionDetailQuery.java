/*
 * Defines a GraphQL query that looks up one collection by its slug and maps the result onto the
 * shared CollectionDetailModel fragment. The caller supplies the slug through the constructor or
 * the builder; it is stored in CollectionDetailVariables, which feeds both the variable map and
 * the JSON request writer. When a response is parsed, CollectionDetailDataMapper reads the
 * nullable collection object, CollectionDetailCollectionMapper reads its __typename and passes the
 * same reader on to CollectionDetailFragmentsMapper, and that in turn delegates to
 * CollectionDetailModel's own mapper. The marshallers reverse the same chain, writing the
 * fragment's fields flat beside __typename.
 */
package app.dorvevel;

import app.account.CollectionDetailModel;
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
import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Unlike a variable-free query, each instance carries its own slug, so two instances may send
 * different requests.
 */
public final class CollectionDetailQuery implements Query {
    /**
     * Assigned in the static block below together with OPERATION_NAME.
     */
    public static final String QUERY_DOCUMENT;
    public static final OperationName OPERATION_NAME;
    public final CollectionDetailQuery.CollectionDetailVariables queryVariables;

    /**
     * Rejects a null slug before building the variables, so a query object always carries a
     * non-null slug.
     */
    public CollectionDetailQuery(String slug) {
        Utils.checkNotNull(slug, "slug == null");
        this.queryVariables = new CollectionDetailQuery.CollectionDetailVariables(slug);
    }

    public static CollectionDetailQuery.CollectionDetailQueryBuilder builder() {
        return new CollectionDetailQuery.CollectionDetailQueryBuilder();
    }

    public String operationId() {
        return "c2bfd936c16f33681085e13a7dc2a2ce467f6c952f9d8921c70b9839e94c7f4f";
    }

    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    /**
     * Covariant return gives callers direct access to the slug without casting.
     */
    public CollectionDetailQuery.CollectionDetailVariables variables() {
        return this.queryVariables;
    }

    public OperationName name() {
        return OPERATION_NAME;
    }

    public ResponseFieldMapper<CollectionDetailQuery.CollectionDetailData> responseFieldMapper() {
        return new CollectionDetailQuery.CollectionDetailData.CollectionDetailDataMapper();
    }

    /**
     * Defaults to no automatic persisted query and includes the query document, using the default
     * scalar adapters.
     */
    public ByteString composeRequestBody() {
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
    }

    public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
    }

    public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
    }

    public Response<CollectionDetailQuery.CollectionDetailData> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    /**
     * Wraps the bytes in an okio Buffer so this overload funnels into the BufferedSource parse.
     */
    public Response<CollectionDetailQuery.CollectionDetailData> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        Buffer buffer = new Buffer();
        buffer.write(byteString);
        return this.parse(buffer, scalarTypeAdapters);
    }

    public Response<CollectionDetailQuery.CollectionDetailData> parse(BufferedSource source) throws IOException {
        return this.parse(source, ScalarTypeAdapters.DEFAULT);
    }

    public Response<CollectionDetailQuery.CollectionDetailData> parse(ByteString byteString) throws IOException {
        return this.parse(byteString, ScalarTypeAdapters.DEFAULT);
    }

    /**
     * Casts to the typed overload; any other Data implementation throws ClassCastException.
     */
    public Object wrapData(Operation.Data data) {
        return this.wrapData((CollectionDetailQuery.CollectionDetailData)data);
    }

    public CollectionDetailQuery.CollectionDetailData wrapData(CollectionDetailQuery.CollectionDetailData data) {
        return data;
    }

    static {
        // The top selection spreads collectionDetailModel, which itself pulls in statsModel,
        // coinModel, accountModel and userModel, so the text must carry every fragment definition;
        // it also uses aliases such as logo for imageUrl and creator for owners, and those alias
        // names become the response keys.
        QUERY_DOCUMENT = QueryDocumentMinifier.minify("query collectionDetail($slug: String!) {\n  collection(slug: $slug) {\n    __typename\n    ...collectionDetailModel\n  }\n}\nfragment collectionDetailModel on CollectionType {\n  __typename\n  slug\n  name\n  isVerified\n  logo: imageUrl\n  featuredImageUrl\n  bannerImageUrl\n  description\n  royalty\n  royaltyAddress\n  stats {\n    __typename\n    ...statsModel\n  }\n  creator: owners {\n    __typename\n    ...accountModel\n  }\n  externalUrl\n  weiboUrl\n  twitterUrl\n  instagramUrl\n  discordUrl\n  telegramUrl\n  mediumUrl\n}\nfragment statsModel on CollectionStatsType {\n  __typename\n  ownerCount\n  assetCount\n  amount24H\n  amount7D\n  avgPrice24H\n  avgPrice7D\n  riseRatio24H\n  riseRatio7D\n  totalVolume\n  avgPrice\n  floorPrice\n  coin {\n    __typename\n    ...coinModel\n  }\n}\nfragment coinModel on CoinInfoType {\n  __typename\n  id\n  name\n  address\n  icon\n  symbol\n  chain\n  chainId\n  decimal\n  accuracy\n  usdPrice\n}\nfragment accountModel on AccountType {\n  __typename\n  identity {\n    __typename\n    address\n    blockChain {\n      __typename\n      chain\n      chainId\n    }\n  }\n  user {\n    __typename\n    ...userModel\n  }\n  info {\n    __typename\n    userName\n    profileImageUrl\n  }\n}\nfragment userModel on UserType {\n  __typename\n  address\n  userName\n  profileImageUrl\n}");
        OPERATION_NAME = new OperationName() {
            public String name() {
                return "collectionDetail";
            }
        };
    }

    public static final class CollectionDetailVariables extends Operation.Variables {
        /**
         * A LinkedHashMap keeps variables in insertion order; it is transient, so Java
         * serialization skips it.
         */
        public final transient Map<String, Object> valueMap = new LinkedHashMap();
        public final String slug;

        public CollectionDetailVariables(String slug) {
            this.slug = slug;
            // Stores the slug both as a field, used by the marshaller, and in the map, used by
            // valueMap().
            this.valueMap.put("slug", slug);
        }

        /**
         * Returns a read-only view, so callers cannot change the variables sent with the query.
         */
        public Map<String, Object> valueMap() {
            return Collections.unmodifiableMap(this.valueMap);
        }

        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                public void marshal(InputFieldWriter writer) throws IOException {
                    // Writes the one declared variable under the name used as $slug in the query
                    // text.
                    writer.writeString("slug", CollectionDetailVariables.this.slug);
                }
            };
        }
    }

    public static final class CollectionDetailQueryBuilder {
        /**
         * Holds the value until build(); it stays null if slug(...) is never called.
         */
        public String slug;

        public CollectionDetailQueryBuilder() {
        }

        public CollectionDetailQuery.CollectionDetailQueryBuilder slug(String slug) {
            this.slug = slug;
            return this;
        }

        public CollectionDetailQuery build() {
            // Fails at build time with the given message instead of sending a request with no
            // slug.
            Utils.checkNotNull(this.slug, "slug == null");
            return new CollectionDetailQuery(this.slug);
        }
    }

    /**
     * Top-level response holder; collection is null when the server returns no collection for the
     * slug.
     */
    public static class CollectionDetailData implements Operation.Data {
        public static final ResponseField[] FIELDS;
        public final CollectionDetailQuery.CollectionDetailCollection collection;
        public transient volatile String toStringCache;
        public transient volatile int hashCodeCache;
        public transient volatile boolean hashCodeComputed;

        public CollectionDetailData(CollectionDetailQuery.CollectionDetailCollection collection) {
            // No null check here, because FIELDS[0] declares the collection field nullable.
            this.collection = collection;
        }

        public CollectionDetailQuery.CollectionDetailCollection getCollection() {
            return this.collection;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    // Writes a null value for the field when there is no collection instead of
                    // calling a marshaller.
                    writer.writeObject(CollectionDetailQuery.CollectionDetailData.FIELDS[0], CollectionDetailQuery.CollectionDetailData.this.collection != null ? CollectionDetailQuery.CollectionDetailData.this.collection.marshaller() : null);
                }
            };
        }

        public String toString() {
            if (this.toStringCache == null) {
                this.toStringCache = "Data{collection=" + this.collection + "}";
            }

            return this.toStringCache;
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (o instanceof CollectionDetailQuery.CollectionDetailData) {
                CollectionDetailQuery.CollectionDetailData that = (CollectionDetailQuery.CollectionDetailData)o;
                // Two data objects with null collections are equal, and otherwise equality falls
                // through to the collection's equals.
                return this.collection == null ? that.collection == null : this.collection.equals(that.collection);
            } else {
                return false;
            }
        }

        public int hashCode() {
            if (!this.hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                // Example: with a null collection, h = 1 * 1000003 = 1000003, then 1000003 ^ 0 =
                // 1000003 is cached.
                h ^= this.collection == null ? 0 : this.collection.hashCode();
                this.hashCodeCache = h;
                this.hashCodeComputed = true;
            }

            return this.hashCodeCache;
        }

        static {
            // The field takes one argument, slug, bound to the query variable named slug rather
            // than to a literal, and is marked nullable.
            FIELDS = new ResponseField[]{ResponseField.forObject("collection", "collection", new UnmodifiableMapBuilder(1).put("slug", new UnmodifiableMapBuilder(2).put("kind", "Variable").put("variableName", "slug").build()).build(), true, Collections.emptyList())};
        }

        public static final class CollectionDetailDataMapper implements ResponseFieldMapper<CollectionDetailQuery.CollectionDetailData> {
            /**
             * Created once per data mapper and reused for each read.
             */
            public final CollectionDetailQuery.CollectionDetailCollection.CollectionDetailCollectionMapper collectionDetailCollectionMapper = new CollectionDetailQuery.CollectionDetailCollection.CollectionDetailCollectionMapper();

            public CollectionDetailDataMapper() {
            }

            public CollectionDetailQuery.CollectionDetailData map(ResponseReader reader) {
                // The object reader runs only for a collection value present in the response; a
                // null collection is then passed to the Data constructor, which accepts it.
                CollectionDetailQuery.CollectionDetailCollection collection = (CollectionDetailQuery.CollectionDetailCollection)reader.readObject(CollectionDetailQuery.CollectionDetailData.FIELDS[0], new ResponseReader.ObjectReader<CollectionDetailQuery.CollectionDetailCollection>() {
                    public CollectionDetailQuery.CollectionDetailCollection read(ResponseReader reader) {
                        return CollectionDetailDataMapper.this.collectionDetailCollectionMapper.map(reader);
                    }
                });
                return new CollectionDetailQuery.CollectionDetailData(collection);
            }
        }
    }

    /**
     * The collection object itself carries only __typename; all its other fields live in the
     * CollectionDetailModel inside fragments.
     */
    public static class CollectionDetailCollection {
        public static final ResponseField[] FIELDS;
        public final String __typename;
        public final CollectionDetailQuery.CollectionDetailCollection.CollectionDetailFragments fragments;
        public transient volatile String toStringCache;
        public transient volatile int hashCodeCache;
        public transient volatile boolean $hashCode$Mutable;

        public CollectionDetailCollection(String __typename, CollectionDetailQuery.CollectionDetailCollection.CollectionDetailFragments fragments) {
            this.__typename = (String)Utils.checkNotNull(__typename, "__typename == null");
            // Both values are required; a failed fragment read surfaces here as a null-check
            // failure with this message.
            this.fragments = (CollectionDetailQuery.CollectionDetailCollection.CollectionDetailFragments)Utils.checkNotNull(fragments, "fragments == null");
        }

        public CollectionDetailQuery.CollectionDetailCollection.CollectionDetailFragments fragments() {
            return this.fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(CollectionDetailQuery.CollectionDetailCollection.FIELDS[0], CollectionDetailQuery.CollectionDetailCollection.this.__typename);
                    // The fragments marshaller writes into the same writer, so the fragment's
                    // fields sit at the same level as __typename and not nested under another key.
                    CollectionDetailQuery.CollectionDetailCollection.this.fragments().marshaller().marshal(writer);
                }
            };
        }

        public String toString() {
            if (this.toStringCache == null) {
                this.toStringCache = "Collection{__typename=" + this.__typename + ", fragments=" + this.fragments + "}";
            }

            // Built once and reused; both fields are final, so the cached text stays accurate.
            return this.toStringCache;
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (o instanceof CollectionDetailQuery.CollectionDetailCollection) {
                CollectionDetailQuery.CollectionDetailCollection that = (CollectionDetailQuery.CollectionDetailCollection)o;
                // Both fields are non-null by construction, so they are compared without null
                // guards.
                return this.__typename.equals(that.__typename) && this.fragments.equals(that.fragments);
            } else {
                return false;
            }
        }

        public int hashCode() {
            if (!this.$hashCode$Mutable) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                // Same multiply-and-XOR scheme as the other types, with int overflow wrapping
                // silently.
                h ^= this.fragments.hashCode();
                this.hashCodeCache = h;
                this.$hashCode$Mutable = true;
            }

            return this.hashCodeCache;
        }

        static {
            // The mapper and marshaller read and write __typename through FIELDS[0].
            FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())};
        }

        public static final class CollectionDetailCollectionMapper implements ResponseFieldMapper<CollectionDetailQuery.CollectionDetailCollection> {
            public final CollectionDetailQuery.CollectionDetailCollection.CollectionDetailFragments.CollectionDetailFragmentsMapper collectionDetailFragmentsMapper = new CollectionDetailQuery.CollectionDetailCollection.CollectionDetailFragments.CollectionDetailFragmentsMapper();

            public CollectionDetailCollectionMapper() {
            }

            public CollectionDetailQuery.CollectionDetailCollection map(ResponseReader reader) {
                // __typename is read first, and the same reader then goes to the fragments mapper,
                // which reads the fragment's fields from this same object.
                String __typename = reader.readString(CollectionDetailQuery.CollectionDetailCollection.FIELDS[0]);
                CollectionDetailQuery.CollectionDetailCollection.CollectionDetailFragments fragments = this.collectionDetailFragmentsMapper.map(reader);
                return new CollectionDetailQuery.CollectionDetailCollection(__typename, fragments);
            }
        }

        /**
         * Groups the fragment spreads applied to the collection; here there is one,
         * collectionDetailModel, and it is required.
         */
        public static class CollectionDetailFragments {
            public final CollectionDetailModel collectionDetailModel;
            public transient volatile String toStringCache;
            public transient volatile int hashCodeCache;
            public transient volatile boolean $hashCode$Mutable;

            public CollectionDetailFragments(CollectionDetailModel collectionDetailModel) {
                // Rejects a null model with the given message, so a built collection always has a
                // model.
                this.collectionDetailModel = (CollectionDetailModel)Utils.checkNotNull(collectionDetailModel, "collectionDetailModel == null");
            }

            public CollectionDetailModel collectionDetailModel() {
                return this.collectionDetailModel;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    public void marshal(ResponseWriter writer) {
                        // writeFragment lets the model's marshaller write its fields straight into
                        // the enclosing object.
                        writer.writeFragment(CollectionDetailQuery.CollectionDetailCollection.CollectionDetailFragments.this.collectionDetailModel.marshaller());
                    }
                };
            }

            public String toString() {
                if (this.toStringCache == null) {
                    this.toStringCache = "Fragments{collectionDetailModel=" + this.collectionDetailModel + "}";
                }

                return this.toStringCache;
            }

            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                } else if (o instanceof CollectionDetailQuery.CollectionDetailCollection.CollectionDetailFragments) {
                    CollectionDetailQuery.CollectionDetailCollection.CollectionDetailFragments that = (CollectionDetailQuery.CollectionDetailCollection.CollectionDetailFragments)o;
                    // Equality rests entirely on CollectionDetailModel.equals.
                    return this.collectionDetailModel.equals(that.collectionDetailModel);
                } else {
                    return false;
                }
            }

            public int hashCode() {
                // Computed once: h = 1000003 ^ collectionDetailModel.hashCode(), then cached.
                if (!this.$hashCode$Mutable) {
                    int h = 1;
                    h *= 1000003;
                    h ^= this.collectionDetailModel.hashCode();
                    this.hashCodeCache = h;
                    this.$hashCode$Mutable = true;
                }

                return this.hashCodeCache;
            }

            public static final class CollectionDetailFragmentsMapper implements ResponseFieldMapper<CollectionDetailQuery.CollectionDetailCollection.CollectionDetailFragments> {
                /**
                 * A fragment field keyed on __typename with an empty condition list; this entry is
                 * what readFragment receives below.
                 */
                public static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forFragment("__typename", "__typename", Collections.emptyList())};
                public final CollectionDetailModel.CollectionDetailModelMapper collectionDetailModelMapper = new CollectionDetailModel.CollectionDetailModelMapper();

                public CollectionDetailFragmentsMapper() {
                }

                public CollectionDetailQuery.CollectionDetailCollection.CollectionDetailFragments map(ResponseReader reader) {
                    // readFragment runs the object reader against the current object's reader, so
                    // CollectionDetailModelMapper reads the fragment's fields from the same JSON
                    // object as __typename.
                    CollectionDetailModel collectionDetailModel = (CollectionDetailModel)reader.readFragment(CollectionDetailQuery.CollectionDetailCollection.CollectionDetailFragments.CollectionDetailFragmentsMapper.FIELDS[0], new ResponseReader.ObjectReader<CollectionDetailModel>() {
                        public CollectionDetailModel read(ResponseReader reader) {
                            return CollectionDetailFragmentsMapper.this.collectionDetailModelMapper.map(reader);
                        }
                    });
                    // Passing a null model here fails in the constructor's null check.
                    return new CollectionDetailQuery.CollectionDetailCollection.CollectionDetailFragments(collectionDetailModel);
                }
            }
        }
    }
}
