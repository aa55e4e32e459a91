/*
 * Describes one GraphQL query for a list of banners to the Apollo runtime, and turns its JSON
 * reply into immutable value objects. BannersQuery carries the minified query text, its operation
 * name and id, and a Variables object built from an optional language, which the Builder is the
 * usual way to fill in. Request bodies come from OperationRequestBodyComposer. Every parse
 * overload ends in SimpleOperationResponseParser, with BannersData.Mapper as the response mapper.
 * That mapper reads the aliased list and passes each element to Banner2.BannerMapper, so each
 * FIELDS array's index order must match the reads in the mappers and the writes in the
 * marshallers.
 */
package app.dorvevel;

import app.asset.type.CustomType;
import app.asset.type.Language;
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

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class BannersQuery implements Query<BannersQuery.BannersData, BannersQuery.BannersData, BannersQuery.Variables> {

    /**
     * operationId() returns this as is, and nothing in this class derives it from the document
     * text.
     */
    public final static String OPERATION_ID = "a16f87049c49d4bb74860e844ebbe9451d05562dbfba01e9550c1d569d037174";

    /**
     * The readable query text is minified once, at class load, and queryDocument() returns the
     * result. Parsing is driven by BannersData.FIELDS and Banner2.FIELDS rather than by this text,
     * so the alias banners for bannersV2 and the selected fields must be kept matching those
     * arrays.
     */
    public final static String QUERY_DOCUMENT =
            QueryDocumentMinifier.minify(
                    "query banners($lang: BannerLanguageType) {\n"
                            + "  banners: bannersV2(bannerInput: {lang: $lang}) {\n"
                            + "    __typename\n"
                            + "    id\n"
                            + "    bgImageUrl\n"
                            + "    styleId\n"
                            + "    dataType\n"
                            + "    bannerIndex\n"
                            + "    imageUrl\n"
                            + "    title\n"
                            + "    description\n"
                            + "    expireTime\n"
                            + "    listingTime\n"
                            + "    dataUrl\n" +
                            "  }\n"
                            + "}"
            );

    public final static OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            // This is the same name the query declares in QUERY_DOCUMENT.
            return "banners";
        }
    };

    public final Variables variables;

    /**
     * The Input wrapper itself must not be null, but it may be absent or hold a null language;
     * Variables shows how each case is sent.
     */
    public BannersQuery(Input<Language> lang) {
        Utils.checkNotNull(lang, "lang == null");
        variables = new Variables(lang);
    }

    /**
     * Returns its argument unchanged, so wrapData hands the parsed object back as is.
     */
    public BannersData processData(BannersData data) {
        return data;
    }

    @Override
    public String operationId() {
        return OPERATION_ID;
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public Variables variables() {
        return variables;
    }

    @Override
    public ResponseFieldMapper<BannersData> responseFieldMapper() {
        return new BannersData.Mapper();
    }

    @Override
    public Response<BannersData> parse(ByteString byteString , ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // Copies the bytes into an okio Buffer, which is a BufferedSource, so this overload
        // reaches the same parser as the source-based ones.
        Buffer buffer = new Buffer();
        buffer.write(byteString);
        return parse(buffer, scalarTypeAdapters);
    }

    @Override
    public Response<BannersData> parse(ByteString byteString) throws IOException {
        return parse(byteString, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public Response<BannersData> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // All four parse overloads end here, and the ones without an adapters argument pass
        // ScalarTypeAdapters.DEFAULT.
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public Response<BannersData> parse(BufferedSource source) throws IOException {
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public ByteString composeRequestBody(boolean b, boolean b1, ScalarTypeAdapters scalarTypeAdapters) {
        // The two flags go straight to OperationRequestBodyComposer.compose, while the other two
        // overloads fix them at false and true and differ only in which scalar adapters they pass.
        return OperationRequestBodyComposer.compose(this, b, b1, scalarTypeAdapters);
    }

    @Override
    public ByteString composeRequestBody() {
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public BannersData wrapData(BannersData data) {
        BannersQuery.BannersData bannersData = data;
        processData(bannersData);
        return bannersData;
    }

    public static BannersQuery.Builder newBuilder() {
        return new BannersQuery.Builder();
    }

    public static final class Builder {

        /**
         * Starts absent, so a builder whose setLang is never called yields Variables with no lang
         * entry at all.
         */
        public Input<Language> lang = Input.absent();

        public Builder setLang(Language language) {
            // fromNullable marks the input defined even for a null language, so setLang(null)
            // sends lang as an explicit null instead of leaving it out.
            this.lang = Input.fromNullable(language);
            return this;
        }

        public BannersQuery build() {
            return new BannersQuery(this.lang);
        }
    }

    /**
     * Holds the one optional variable in two forms: the typed Input, which the marshaller reads,
     * and a plain map, which valueMap() exposes read-only.
     */
    public static final class Variables extends Operation.Variables {

        public final Input<Language> lang;

        public final transient Map<String, Object> values = new LinkedHashMap<>();

        public Variables(Input<Language> input) {
            this.lang = input;
            // An absent input adds no key, and a defined one adds lang even when its value is
            // null, so the map's keys match what marshal() writes; the map keeps the Language
            // object itself, while marshal() writes its code string.
            if (input.defined) {
                values.put("lang", input.value);
            }
        }

        // Accessor used by the anonymous marshaller below.
        public static Input getLang(Variables variables) {
            return variables.lang;
        }

        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // Follows the same rule as the constructor: nothing is written for an absent
                    // lang. A defined lang is written as the language's getCode() string, or as
                    // null when its value is null, so a builder given no language produces no lang
                    // field.
                    if (Variables.getLang(Variables.this).defined) {
                        writer.writeString("lang", (Variables.getLang(Variables.this).value != null) ? ((Language) Variables.getLang(Variables.this).value).getCode() : null
                        );
                    }
                }
            };
        }

        @Override
        public Map<String, Object> valueMap() {
            return Collections.unmodifiableMap(values);
        }
    }

    /**
     * Root data object for the reply, holding only the aliased list of banners; FIELDS marks that
     * list optional, so it may be null.
     */
    @SuppressWarnings("WeakerAccess")
    public static class BannersData implements Operation.Data {

        /**
         * The single field is read under the response key banners while naming bannersV2 as the
         * schema field. Its argument map ties bannerInput.lang to the operation variable lang by
         * name, not by value.
         */
        public static final ResponseField[] FIELDS = {
                ResponseField.forList("banners", "bannersV2", new UnmodifiableMapBuilder<String, Object>(1)
                        .put("bannerInput", new UnmodifiableMapBuilder<String, Object>(1)
                                .put("lang", new UnmodifiableMapBuilder<String, Object>(2)
                                        .put("kind", "Variable")
                                        .put("variableName", "lang")
                                        .build())
                                .build())
                        .build(), true, Collections.<ResponseField.Condition>emptyList())
        };

        public final List<Banner2> banners;

        public BannersData(List<Banner2> banners) {
            this.banners = banners;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // Writes the list under the same FIELDS[0] that the Mapper reads, and writes
                    // each element through its own Banner2 marshaller, mirroring the read path.
                    writer.writeList(BannersData.FIELDS[0], banners, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List list, ResponseWriter.ListItemWriter writer) {
                            // The ListWriter interface hands over a raw List, hence the unchecked
                            // cast to Banner2 elements.
                            for (Banner2 banner : (List<Banner2>) list) {
                                writer.writeObject(banner.marshaller());
                            }
                        }
                    });
                }
            };
        }

        public static final class Mapper implements ResponseFieldMapper<BannersData> {
            /**
             * One BannerMapper is created per Mapper and reused for every list element; it has no
             * fields, so nothing carries over between calls.
             */
            public final Banner2.BannerMapper bannerMapper = new Banner2.BannerMapper();

            @Override
            public BannersData map(ResponseReader reader) {
                // Each list item is read as a nested object and passed to bannerMapper, so a
                // banner missing __typename or id makes the Banner2 constructor throw during this
                // read.
                return new BannersData(reader.readList(BannersData.FIELDS[0], new ResponseReader.ListReader<Banner2>() {
                    @Override
                    public Banner2 read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<Banner2>() {
                            @Override
                            public Banner2 read(ResponseReader responseReader) {
                                return bannerMapper.map(responseReader);
                            }
                        });
                    }
                }));
            }
        }

        /**
         * Lazy hash cache; hashCodeComputed is kept as a separate flag because a computed hash may
         * itself be 0.
         */
        public transient volatile int hashCodeCache;

        public transient volatile boolean hashCodeComputed;
        public transient volatile String stringCache;


        public List<Banner2> getBanners() {
            return banners;
        }

        @Override
        public String toString() {
            // Built on the first call and reused by every later call.
            if (stringCache == null) {
                stringCache = "Data{" +
                        "banners=" + banners +
                        "}";
            }
            return stringCache;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof BannersData) {
                BannersData that = (BannersData) o;
                // Two objects are equal when both lists are null or the lists are equal, and list
                // equality compares the Banner2 elements with their own equals.
                return ((banners == null) ? (that.banners == null) : banners.equals(that.banners));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                // A null list hashes to 1000003 ^ 0 = 1000003.
                hashCodeCache = 1000003 ^ ((banners == null) ? 0 : banners.hashCode());
                // The value is stored before the flag, and both are volatile, so a thread that
                // sees the flag set also sees the stored hash.
                hashCodeComputed = true;
            }
            return hashCodeCache;
        }

    }


    /**
     * One banner from the reply, with all twelve selected fields stored as they arrive; only
     * __typename and id are required.
     */
    public static class Banner2 {


        /**
         * Index order here is the contract: marshaller() writes by these positions and
         * BannerMapper reads by them, so inserting a field means shifting every later index in
         * both places. Only __typename and id are non-optional, and id and the two times are
         * custom scalars converted by whichever ScalarTypeAdapters are in use.
         */
        public static final ResponseField[] FIELDS = new ResponseField[] {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("bgImageUrl", "bgImageUrl", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("styleId", "styleId", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("dataType", "dataType", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("bannerIndex", "bannerIndex", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("imageUrl", "imageUrl", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("title", "title", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("description", "description", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forCustomType("expireTime", "expireTime", null, true, CustomType.DATETIME, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forCustomType("listingTime", "listingTime", null, true, CustomType.DATETIME, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("dataUrl", "dataUrl", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        public final String typename;

        /**
         * Read as the custom ID scalar, then cast to String in BannerMapper.
         */
        public final String bannerId;

        public final String bgImageUrl;

        public final String styleId;

        public final String dataType;

        public final String bannerIndex;

        public final String imageUrl;

        public final String title;

        public final String description;

        /**
         * Typed Object because it holds whatever the DATETIME adapter produces, and it is null
         * when the reply gives no value.
         */
        public final Object expireTime;

        public final Object listingTime;

        public final String dataUrl;

        // As BannerRepository reads a banner: position = styleId, type = dataType, target =
        // dataUrl, url = imageUrl (carousel image), image = bgImageUrl, name = title.
        public String image() {
            return bgImageUrl;
        }

        /**
         * Like image(), these return a stored field under another name; none of them exposes id,
         * bannerIndex, description or the two times.
         */
        public String type() {
            return dataType;
        }

        public String target() {
            return dataUrl;
        }

        public String url() {
            return imageUrl;
        }

        public String position() {
            return styleId;
        }

        public String name() {
            return title;
        }
        public Banner2(String typename, String bannerId, String bgImageUrl, String styleId, String dataType, String bannerIndex, String imageUrl, String title, String description, Object expireTime, Object listingTime, String dataUrl) {
            // Only the two fields that FIELDS marks non-optional are checked for null, so every
            // other argument may be null.
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.bannerId = Utils.checkNotNull(bannerId, "id == null");
            this.bgImageUrl = bgImageUrl;
            this.styleId = styleId;
            this.dataType = dataType;
            this.bannerIndex = bannerIndex;
            this.imageUrl = imageUrl;
            this.title = title;
            this.description = description;
            this.expireTime = expireTime;
            this.listingTime = listingTime;
            this.dataUrl = dataUrl;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    // The id and the two time fields go through writeCustom, using the same
                    // CustomTypeField casts the mapper uses when reading.
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], bannerId);
                    writer.writeString(FIELDS[2], bgImageUrl);
                    writer.writeString(FIELDS[3], styleId);
                    writer.writeString(FIELDS[4], dataType);
                    writer.writeString(FIELDS[5], bannerIndex);
                    writer.writeString(FIELDS[6], imageUrl);
                    writer.writeString(FIELDS[7], title);
                    writer.writeString(FIELDS[8], description);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[9], expireTime);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[10], listingTime);
                    writer.writeString(FIELDS[11], dataUrl);
                }
            };
        }

        public transient volatile String stringCache;
        public transient volatile int hashCodeCache;

        public transient volatile boolean hashCodeComputed;

        @Override
        public String toString() {
            if (stringCache == null) {
                stringCache = "Banner{"
                        + "__typename=" + typename + ", "
                        + "id=" + bannerId + ", "
                        + "bgImageUrl=" + bgImageUrl + ", "
                        + "styleId=" + styleId + ", "
                        + "dataType=" + dataType + ", "
                        + "bannerIndex=" + bannerIndex + ", "
                        + "imageUrl=" + imageUrl + ", "
                        + "title=" + title + ", "
                        + "description=" + description + ", "
                        + "expireTime=" + expireTime + ", "
                        + "listingTime=" + listingTime + ", "
                        + "dataUrl=" + dataUrl
                        + "}";
            }
            return stringCache;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Banner2) {
                Banner2 that = (Banner2) o;
                // typename and bannerId are compared without null checks because the constructor
                // rejects null for both, while each other field counts as equal when both sides
                // are null.
                return this.typename.equals(that.typename)
                        && this.bannerId.equals(that.bannerId)
                        && ((this.bgImageUrl == null) ? (that.bgImageUrl == null) : this.bgImageUrl.equals(that.bgImageUrl))
                        && ((this.styleId == null) ? (that.styleId == null) : this.styleId.equals(that.styleId))
                        && ((this.dataType == null) ? (that.dataType == null) : this.dataType.equals(that.dataType))
                        && ((this.bannerIndex == null) ? (that.bannerIndex == null) : this.bannerIndex.equals(that.bannerIndex))
                        && ((this.imageUrl == null) ? (that.imageUrl == null) : this.imageUrl.equals(that.imageUrl))
                        && ((this.title == null) ? (that.title == null) : this.title.equals(that.title))
                        && ((this.description == null) ? (that.description == null) : this.description.equals(that.description))
                        && ((this.expireTime == null) ? (that.expireTime == null) : this.expireTime.equals(that.expireTime))
                        && ((this.listingTime == null) ? (that.listingTime == null) : this.listingTime.equals(that.listingTime))
                        && ((this.dataUrl == null) ? (that.dataUrl == null) : this.dataUrl.equals(that.dataUrl));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                // Starts at 1. For each field in FIELDS order it multiplies by 1000003, then XORs
                // in that field's hash; a null field adds 0 but still takes the multiply, and int
                // overflow simply wraps. For example, a typename of A (hash 65) gives 1 * 1000003
                // ^ 65 = 999938 after the first step.
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= bannerId.hashCode();
                h *= 1000003;
                h ^= (bgImageUrl == null) ? 0 : bgImageUrl.hashCode();
                h *= 1000003;
                h ^= (styleId == null) ? 0 : styleId.hashCode();
                h *= 1000003;
                h ^= (dataType == null) ? 0 : dataType.hashCode();
                h *= 1000003;
                h ^= (bannerIndex == null) ? 0 : bannerIndex.hashCode();
                h *= 1000003;
                h ^= (imageUrl == null) ? 0 : imageUrl.hashCode();
                h *= 1000003;
                h ^= (title == null) ? 0 : title.hashCode();
                h *= 1000003;
                h ^= (description == null) ? 0 : description.hashCode();
                h *= 1000003;
                h ^= (expireTime == null) ? 0 : expireTime.hashCode();
                h *= 1000003;
                h ^= (listingTime == null) ? 0 : listingTime.hashCode();
                h *= 1000003;
                h ^= (dataUrl == null) ? 0 : dataUrl.hashCode();
                hashCodeCache = h;
                // The flag is set after the value, as in BannersData.hashCode.
                hashCodeComputed = true;
            }
            return hashCodeCache;
        }

        public static final class BannerMapper implements ResponseFieldMapper<Banner2> {
            @Override
            public Banner2 map(ResponseReader responseReader) {
                // Arguments are read in FIELDS index order. The cast of id to String relies on the
                // adapter for CustomType.ID returning a String; any other type fails here with
                // ClassCastException.
                return new Banner2(
                        responseReader.readString(FIELDS[0]),
                        (String) responseReader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]),
                        responseReader.readString(FIELDS[2]),
                        responseReader.readString(FIELDS[3]),
                        responseReader.readString(FIELDS[4]),
                        responseReader.readString(FIELDS[5]),
                        responseReader.readString(FIELDS[6]),
                        responseReader.readString(FIELDS[7]),
                        responseReader.readString(FIELDS[8]),
                        responseReader.readCustomType((ResponseField.CustomTypeField) FIELDS[9]),
                        responseReader.readCustomType((ResponseField.CustomTypeField) FIELDS[10]),
                        responseReader.readString(FIELDS[11])
                );
            }
        }
    }
}
