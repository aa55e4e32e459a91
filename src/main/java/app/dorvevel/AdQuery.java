/*
 * Defines the GraphQL query operation "ad" for the Apollo client. It carries one StyleInput
 * variable, builds the request body, and parses the JSON response into immutable Data and Ad value
 * objects. A caller constructs it directly or through Builder, and both reject a null input. On a
 * response, parse hands the source to SimpleOperationResponseParser, which drives DataMapper;
 * DataMapper reads the aliased "ad" list and maps each element with AdMapper. Data and Ad can also
 * be written back through their marshallers using the same FIELDS arrays, so reading and writing
 * share one field order.
 */
package app.dorvevel;

import app.asset.type.StyleInput;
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

/**
 * Uses Data as both the raw and the wrapped result type, which is why wrapData returns its
 * argument unchanged.
 */
public final class AdQuery implements Query<AdQuery.Data, AdQuery.Data, AdQuery.Variables> {
  /**
   * Returned by operationId(), which is how OperationRequestBodyComposer and other callers obtain
   * the identifier for this operation.
   */
  public static final String OPERATION_ID =
      "f3c9a840e9f14928ffdfd6696994a81d60ed529467310ab944a640849fdbfa75";

  /**
   * Minified once when the class loads; the response field "bannerApp" is aliased to "ad", and the
   * four selected scalars match the entries of Ad.FIELDS.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query ad($input: BannerAppInput!) {\n"
        + "  ad: bannerApp(bannerAppInput:$input) {\n"
        + "    __typename\n"
        + "    dataType\n"
        + "    imageUrl\n"
        + "    dataUrl\n"
        + "  }\n"
        + "}"
  );

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "ad";
    }
  };

  public final Variables variables;

  /**
   * The null check runs before Variables is built, so a Variables created here always holds a
   * non-null input that its marshaller can dereference.
   */
  public AdQuery(StyleInput input) {
    Utils.checkNotNull(input, "input == null");
    variables = new AdQuery.Variables(input);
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
  public AdQuery.Data wrapData(AdQuery.Data data) {
    return data;
  }

  @Override
  public AdQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<AdQuery.Data> responseFieldMapper() {
    return new AdQuery.Data.DataMapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Passes defaults that include the full query document and do not request automatic persisted
   * queries.
   */
  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  /**
   * Same as the overload above, but with the default scalar adapters.
   */
  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
      ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  @Override
  public Response<AdQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  /**
   * Copies the bytes into an okio Buffer so that the BufferedSource overload does the actual
   * parsing.
   */
  @Override
  public Response<AdQuery.Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    Buffer buffer = new Buffer();
    buffer.write(byteString);
    return parse(buffer, scalarTypeAdapters);
  }

  /**
   * This overload and the next fall back to ScalarTypeAdapters.DEFAULT.
   */
  @Override
  public Response<AdQuery.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<AdQuery.Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * input is a public mutable field and may hold null until build(), which is where the check
   * happens.
   */
  public static final class Builder {
    public StyleInput input;

    public Builder input(StyleInput input) {
      this.input = input;
      return this;
    }

    public AdQuery build() {
      Utils.checkNotNull(input, "input == null");
      return new AdQuery(input);
    }
  }

  public static final class Variables extends Operation.Variables {
    public final StyleInput input;

    /**
     * Transient, so Java serialization skips it; the LinkedHashMap keeps insertion order, and its
     * single "input" entry is filled once in the constructor.
     */
    public final transient Map<String, Object> valuesMap = new LinkedHashMap<>();

    public Variables(StyleInput input) {
      this.input = input;
      this.valuesMap.put("input", input);
    }

    /**
     * Returns a read-only view, so callers cannot add or remove variables through it.
     */
    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valuesMap);
    }

    /**
     * Writes the variable under the name "input" and delegates its contents to StyleInput's own
     * marshaller. It relies on input being non-null, which the AdQuery constructor guarantees.
     */
    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeObject("input", input.marshaller());
        }
      };
    }
  }

  public static class Ad  {
    /**
     * Order matters here, because marshaller and AdMapper address these entries by index 0 to 3.
     * __typename is the only field declared non-optional; the other three may be null in a
     * response.
     */
    public static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("dataType", "dataType", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("imageUrl", "imageUrl", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("dataUrl", "dataUrl", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    public final String typename;

    public final String dataType;

    public final String imageUrl;

    public final String dataUrl;

    /**
     * These fields cache the results of toString and hashCode. They are volatile so that a value
     * written by one thread is seen by others, and because all data fields are final, a race only
     * computes the same value twice.
     */
    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    /**
     * Throws on a null typename, while dataType, imageUrl and dataUrl may each be null, matching
     * their optional flags in FIELDS.
     */
    public Ad(String typename, String dataType, String imageUrl, String dataUrl) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.dataType = dataType;
      this.imageUrl = imageUrl;
      this.dataUrl = dataUrl;
    }

    public String getDataType(){
      return this.dataType;
    }

    public String getDataUrl() { return this.dataUrl; }

    public String getImageUrl() { return this.imageUrl; }



    /**
     * Writes the four fields in the same FIELDS order that AdMapper reads them.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeString(FIELDS[1], dataType);
          writer.writeString(FIELDS[2], imageUrl);
          writer.writeString(FIELDS[3], dataUrl);
        }
      };
    }

    /**
     * The string is built on the first call and reused afterwards; the fields are final, so the
     * cached string cannot go stale.
     */
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Ad{"
          + "__typename=" + typename + ", "
          + "dataType=" + dataType + ", "
          + "imageUrl=" + imageUrl + ", "
          + "dataUrl=" + dataUrl
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // typename is compared directly because the constructor guarantees it is non-null. The other
      // fields use a null-safe comparison, so two nulls count as equal.
      if (o instanceof Ad) {
        Ad that = (Ad) o;
        return this.typename.equals(that.typename)
         && ((this.dataType == null) ? (that.dataType == null) : this.dataType.equals(that.dataType))
         && ((this.imageUrl == null) ? (that.imageUrl == null) : this.imageUrl.equals(that.imageUrl))
         && ((this.dataUrl == null) ? (that.dataUrl == null) : this.dataUrl.equals(that.dataUrl));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Multiplies by 1000003 and then XORs in each field's hash in turn, with null fields
      // contributing 0. For example, when dataType, imageUrl and dataUrl are all null, the result
      // is (1*1000003 ^ typename.hashCode()) * 1000003 * 1000003 * 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (dataType == null) ? 0 : dataType.hashCode();
        h *= 1000003;
        h ^= (imageUrl == null) ? 0 : imageUrl.hashCode();
        h *= 1000003;
        h ^= (dataUrl == null) ? 0 : dataUrl.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class AdMapper implements ResponseFieldMapper<Ad> {
      @Override
      public AdQuery.Ad map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final String dataType = reader.readString(FIELDS[1]);
        final String imageUrl = reader.readString(FIELDS[2]);
        final String dataUrl = reader.readString(FIELDS[3]);
        return new AdQuery.Ad(typename, dataType, imageUrl, dataUrl);
      }
    }
  }

  public static class Data implements Operation.Data{
    /**
     * This single field is read and written as a list under the response name "ad", sourced from
     * "bannerApp". Its argument map binds "bannerAppInput" to the query variable named "input",
     * and the field is optional, so ads may be null.
     */
    public static final ResponseField[] FIELDS = {
      ResponseField.forList("ad", "bannerApp", new UnmodifiableMapBuilder<String, Object>(1)
        .put("bannerAppInput", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "input")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    public final List<AdQuery.Ad> ads;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    /**
     * Keeps the given list reference as is; ads may be null when the optional response field is
     * absent.
     */
    public Data(List<Ad> ads) {
      this.ads = ads;
    }

    public List<AdQuery.Ad> getAds() {
      return this.ads;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // writeList passes ads to the ListWriter, which marshals each Ad as a nested object
          // through that Ad's own marshaller.
          writer.writeList(FIELDS[0], ads, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              // The raw List is cast back to Ad elements, which holds because only ads is handed
              // to writeList above.
              for (AdQuery.Ad aAd : (List<AdQuery.Ad>) items) {
                listItemWriter.writeObject(aAd.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "ad=" + ads
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AdQuery.Data) {
        AdQuery.Data that = (AdQuery.Data) o;
        return (this.ads == null) ? (that.ads == null) : this.ads.equals(that.ads);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Uses the same multiply-then-XOR scheme as Ad; for a null ads list the result is 1 *
      // 1000003 ^ 0 = 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (ads == null) ? 0 : ads.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class DataMapper implements ResponseFieldMapper<Data> {
      /**
       * One AdMapper is created per DataMapper and reused for every list item, since it keeps no
       * state between calls.
       */
      public final AdQuery.Ad.AdMapper adMapper = new AdQuery.Ad.AdMapper();

      @Override
      public AdQuery.Data map(ResponseReader reader) {
        // Each list item is read as a nested object and handed to adMapper, which yields one Ad
        // per element in response order.
        final List<AdQuery.Ad> ads = reader.readList(FIELDS[0], new ResponseReader.ListReader<Ad>() {
          @Override
          public AdQuery.Ad read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<AdQuery.Ad>() {
              @Override
              public AdQuery.Ad read(ResponseReader reader) {
                return adMapper.map(reader);
              }
            });
          }
        });
        return new AdQuery.Data(ads);
      }
    }
  }
}
