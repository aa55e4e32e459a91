/*
 * Defines a GraphQL query that fetches every category with its id, names, slug and optional image
 * URL, and converts between that query's JSON response and immutable Java objects. The outer class
 * supplies the request side: the minified query text, the operation name, empty variables and
 * request-body composition, all delegated to Apollo helpers. Parsing hands the bytes to Apollo's
 * response parser, which calls responseFieldMapper(); CategoriesDataMapper then reads the list and
 * hands each element to CategoryMapper. The marshallers walk the same FIELDS arrays in the same
 * index order to write the objects back out.
 */
package app.dorvevel;

import app.asset.type.CustomType;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ScalarTypeAdapters;
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer;
import com.apollographql.apollo.api.internal.QueryDocumentMinifier;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.api.internal.Utils;
import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * The query takes no variables, so every instance behaves identically and the builder exists only
 * for API symmetry.
 */
public final class CategoriesQuery implements Query {
   /**
    * The selection order here matches the index order of Category.FIELDS, so a field added to the
    * query also needs a FIELDS entry, a mapper read and a marshaller write at the same position.
    */
   public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("query categories {\n" +
           "  categories {\n" +
           "    __typename\n" +
           "    id\n" +
           "    name\n" +
           "    nameCN\n" +
           "    slug\n" +
           "    imageUrl\n" +
           "  }\n" +
           "}");
   public static final OperationName OPERATION_NAME;
   /**
    * Holds Operation.EMPTY_VARIABLES because the query declares no variables; variables() returns
    * this instance.
    */
   public final Operation.Variables emptyVariables;

   public static CategoriesQuery.CategoriesQueryBuilder builder() {
      return new CategoriesQuery.CategoriesQueryBuilder();
   }

   public String operationId() {
      return "729d902381d6f95edbd62652901f81c654de84b5594098c0591024857cbb2e86";
   }

   public String queryDocument() {
      return QUERY_DOCUMENT;
   }

   public Operation.Variables variables() {
      return this.emptyVariables;
   }

   /**
    * A fresh mapper is built on each call; it creates its own CategoryMapper, so no parsing state
    * is shared between responses.
    */
   public ResponseFieldMapper<CategoriesQuery.CategoriesData> responseFieldMapper() {
      return new CategoriesQuery.CategoriesData.CategoriesDataMapper();
   }

   /**
    * Defaults to no automatic persisted query and includes the full query document, using the
    * default scalar adapters.
    */
   public ByteString composeRequestBody() {
      return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
   }

   public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
      return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
   }

   /**
    * Passes both flags straight through, for example to send only the persisted identifier when
    * withQueryDocument is false.
    */
   public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
      return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
   }

   public Response<CategoriesQuery.CategoriesData> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
      return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
   }

   /**
    * Copies the bytes into an okio Buffer, which is itself a BufferedSource, so every parse
    * overload ends in the source-based one.
    */
   public Response<CategoriesQuery.CategoriesData> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
      Buffer buffer = new Buffer();
      buffer.write(byteString);
      return this.parse(buffer, scalarTypeAdapters);
   }

   public Response<CategoriesQuery.CategoriesData> parse(BufferedSource source) throws IOException {
      return this.parse(source, ScalarTypeAdapters.DEFAULT);
   }

   public Response<CategoriesQuery.CategoriesData> parse(ByteString byteString) throws IOException {
      return this.parse(byteString, ScalarTypeAdapters.DEFAULT);
   }

   /**
    * Bridges the untyped interface method to the typed overload; any Data that is not a
    * CategoriesData fails the cast with ClassCastException.
    */
   public Object wrapData(Operation.Data data) {
      return this.wrapData((CategoriesQuery.CategoriesData)data);
   }

   public CategoriesQuery.CategoriesData wrapData(CategoriesQuery.CategoriesData data) {
      return data;
   }

   static {
      // Built in the static initializer; the returned name has to equal the operation name written
      // inside QUERY_DOCUMENT.
      OPERATION_NAME = new OperationName() {
         public String name() {
            return "categories";
         }
      };
   }

   public CategoriesQuery() {
      this.emptyVariables = Operation.EMPTY_VARIABLES;
   }

   public OperationName name() {
      return OPERATION_NAME;
   }

   public static final class CategoriesQueryBuilder {
      public CategoriesQueryBuilder() {
      }

      public CategoriesQuery build() {
         return new CategoriesQuery();
      }
   }

   /**
    * Top-level response object wrapping the non-null list of categories.
    */
   public static class CategoriesData implements Operation.Data {
      public static final ResponseField[] FIELDS;
      public final List<CategoriesQuery.Category> categories;
      /**
       * These three fields cache toString and hashCode results; because every data field is final,
       * a computed value never goes stale, and a race between threads only recomputes the same
       * value.
       */
      public transient volatile String toStringCache;
      public transient volatile int hashCodeCache;
      public transient volatile boolean hashCodeComputed;

      public CategoriesData(List<CategoriesQuery.Category> categories) {
         // Rejects a null list with the given message, matching the non-nullable list declared in
         // FIELDS.
         this.categories = (List)Utils.checkNotNull(categories, "categories == null");
      }

      public List<CategoriesQuery.Category> getCategories() {
         return this.categories;
      }

      public ResponseFieldMarshaller marshaller() {
         return new ResponseFieldMarshaller() {
            public void marshal(ResponseWriter writer) {
               // Each element is written by that element's own marshaller, so the list must not
               // contain null items.
               writer.writeList(CategoriesQuery.CategoriesData.FIELDS[0], CategoriesQuery.CategoriesData.this.categories, new ResponseWriter.ListWriter<CategoriesQuery.Category>() {
                  public void write(List<? extends CategoriesQuery.Category> items, ResponseWriter.ListItemWriter listItemWriter) {
                     Iterator<? extends CategoriesQuery.Category> iterator = items.iterator();

                     while(iterator.hasNext()) {
                        CategoriesQuery.Category item = (CategoriesQuery.Category)iterator.next();
                        listItemWriter.writeObject(item.marshaller());
                     }

                  }
               });
            }
         };
      }

      public String toString() {
         // The string is built once on first call and reused afterwards.
         if(this.toStringCache == null) {
            this.toStringCache = "Data{categories=" + this.categories + "}";
         }

         return this.toStringCache;
      }

      public boolean equals(Object o) {
         if(o == this) {
            return true;
         } else {
            if(o instanceof CategoriesQuery.CategoriesData) {
               CategoriesQuery.CategoriesData that = (CategoriesQuery.CategoriesData)o;
               // Delegates to List.equals, so both lists need the same categories in the same
               // order.
               return this.categories.equals(that.categories);
            } else {
               return false;
            }
         }
      }

      public int hashCode() {
         // Example: with an empty list, whose hashCode is 1, h becomes 1 * 1000003 = 1000003, then
         // 1000003 ^ 1 = 1000002, which is cached.
         if(!this.hashCodeComputed) {
            int h = 1;
            h *= 1000003;
            h ^= this.categories.hashCode();
            this.hashCodeCache = h;
            this.hashCodeComputed = true;
         }

         return this.hashCodeCache;
      }

      static {
         // Declares one non-nullable list field named categories with no arguments and no
         // conditions.
         FIELDS = new ResponseField[]{ResponseField.forList("categories", "categories", null, false, Collections.emptyList())};
      }

      public static final class CategoriesDataMapper implements ResponseFieldMapper<CategoriesQuery.CategoriesData> {
         /**
          * Created once per data mapper and reused for every list element.
          */
         public final CategoriesQuery.Category.CategoryMapper categoryMapper = new CategoriesQuery.Category.CategoryMapper();

         public CategoriesDataMapper() {
         }

         public CategoriesQuery.CategoriesData map(ResponseReader reader) {
            // readList calls the ListReader once per element; each call reads a nested object and
            // hands its reader to the shared CategoryMapper.
            List<CategoriesQuery.Category> categories = reader.readList(CategoriesQuery.CategoriesData.FIELDS[0], new ResponseReader.ListReader<CategoriesQuery.Category>() {
               public CategoriesQuery.Category read(ResponseReader.ListItemReader listItemReader) {
                  return (CategoriesQuery.Category)listItemReader.readObject(new ResponseReader.ObjectReader<CategoriesQuery.Category>() {
                     public CategoriesQuery.Category read(ResponseReader reader) {
                        return CategoriesDataMapper.this.categoryMapper.map(reader);
                     }
                  });
               }
            });
            return new CategoriesQuery.CategoriesData(categories);
         }
      }
   }

   /**
    * One category from the response; every field except categoryImageUrl must be non-null.
    */
   public static class Category {
      public static final ResponseField[] FIELDS;
      public final String __typename;
      public final String categoryId;
      public final String categoryName;
      public final String categoryNameCn;
      public final String categorySlug;
      public final String categoryImageUrl;
      public transient volatile String toStringCache;
      public transient volatile int hashCodeCache;
      /**
       * Set to true once hashCodeCache holds a valid value, despite what the flag's name suggests.
       */
      public transient volatile boolean $hashCode$Mutable;

      public Category(String __typename, String categoryId, String categoryName, String categoryNameCn, String categorySlug, String categoryImageUrl) {
         this.__typename = (String)Utils.checkNotNull(__typename, "__typename == null");
         this.categoryId = (String)Utils.checkNotNull(categoryId, "id == null");
         this.categoryName = (String)Utils.checkNotNull(categoryName, "name == null");
         this.categoryNameCn = (String)Utils.checkNotNull(categoryNameCn, "nameCN == null");
         this.categorySlug = (String)Utils.checkNotNull(categorySlug, "slug == null");
         // Left unchecked because FIELDS[5] declares imageUrl as nullable.
         this.categoryImageUrl = categoryImageUrl;
      }

      public String getCategoryId() {
         return this.categoryId;
      }

      public String getCategoryName() {
         return this.categoryName;
      }

      public String getCategoryNameCn() {
         return this.categoryNameCn;
      }

      public String getCategorySlug() {
         return this.categorySlug;
      }

      public ResponseFieldMarshaller marshaller() {
         return new ResponseFieldMarshaller() {
            public void marshal(ResponseWriter writer) {
               writer.writeString(CategoriesQuery.Category.FIELDS[0], CategoriesQuery.Category.this.__typename);
               // The id is a custom scalar of type CustomType.ID, so it goes through writeCustom
               // and the registered scalar adapter rather than writeString.
               writer.writeCustom((ResponseField.CustomTypeField)CategoriesQuery.Category.FIELDS[1], CategoriesQuery.Category.this.categoryId);
               writer.writeString(CategoriesQuery.Category.FIELDS[2], CategoriesQuery.Category.this.categoryName);
               writer.writeString(CategoriesQuery.Category.FIELDS[3], CategoriesQuery.Category.this.categoryNameCn);
               writer.writeString(CategoriesQuery.Category.FIELDS[4], CategoriesQuery.Category.this.categorySlug);
               writer.writeString(CategoriesQuery.Category.FIELDS[5], CategoriesQuery.Category.this.categoryImageUrl);
            }
         };
      }

      public String toString() {
         if(this.toStringCache == null) {
            this.toStringCache = "Category{__typename=" + this.__typename + ", id=" + this.categoryId + ", name=" + this.categoryName + ", nameCN=" + this.categoryNameCn + ", slug=" + this.categorySlug + ", imageUrl=" + this.categoryImageUrl + "}";
         }

         return this.toStringCache;
      }

      public boolean equals(Object o) {
         if(o == this) {
            return true;
         } else if(o instanceof CategoriesQuery.Category) {
            CategoriesQuery.Category that = (CategoriesQuery.Category)o;
            // Five fields are required to be non-null and are compared directly; only imageUrl
            // needs the null-aware comparison.
            return this.__typename.equals(that.__typename) && this.categoryId.equals(that.categoryId) && this.categoryName.equals(that.categoryName) && this.categoryNameCn.equals(that.categoryNameCn) && this.categorySlug.equals(that.categorySlug) && (this.categoryImageUrl == null?that.categoryImageUrl == null:this.categoryImageUrl.equals(that.categoryImageUrl));
         } else {
            return false;
         }
      }

      public int hashCode() {
         // Each step multiplies by 1000003 and XORs the next field's hash; int overflow wraps
         // silently, which is harmless for hashing, and a null imageUrl contributes 0.
         if(!this.$hashCode$Mutable) {
            int h = 1;
            h *= 1000003;
            h ^= this.__typename.hashCode();
            h *= 1000003;
            h ^= this.categoryId.hashCode();
            h *= 1000003;
            h ^= this.categoryName.hashCode();
            h *= 1000003;
            h ^= this.categoryNameCn.hashCode();
            h *= 1000003;
            h ^= this.categorySlug.hashCode();
            h *= 1000003;
            h ^= this.categoryImageUrl == null?0:this.categoryImageUrl.hashCode();
            this.hashCodeCache = h;
            this.$hashCode$Mutable = true;
         }

         return this.hashCodeCache;
      }

      static {
         // Index order fixes the read and write order: 0 __typename, 1 id as custom ID, 2 name, 3
         // nameCN, 4 slug, 5 imageUrl, and only imageUrl is nullable.
         FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()), ResponseField.forString("name", "name", null, false, Collections.emptyList()), ResponseField.forString("nameCN", "nameCN", null, false, Collections.emptyList()), ResponseField.forString("slug", "slug", null, false, Collections.emptyList()), ResponseField.forString("imageUrl", "imageUrl", null, true, Collections.emptyList())};
      }

      public static final class CategoryMapper implements ResponseFieldMapper<CategoriesQuery.Category> {
         public CategoryMapper() {
         }

         public CategoriesQuery.Category map(ResponseReader reader) {
            String __typename = reader.readString(CategoriesQuery.Category.FIELDS[0]);
            // The cast assumes the scalar adapter for CustomType.ID yields a String; any other
            // type throws ClassCastException here.
            String categoryId = (String)reader.readCustomType((ResponseField.CustomTypeField)CategoriesQuery.Category.FIELDS[1]);
            String categoryName = reader.readString(CategoriesQuery.Category.FIELDS[2]);
            String categoryNameCn = reader.readString(CategoriesQuery.Category.FIELDS[3]);
            String categorySlug = reader.readString(CategoriesQuery.Category.FIELDS[4]);
            String categoryImageUrl = reader.readString(CategoriesQuery.Category.FIELDS[5]);
            // The constructor's null checks turn a missing required field into an immediate
            // failure during mapping.
            return new CategoriesQuery.Category(__typename, categoryId, categoryName, categoryNameCn, categorySlug, categoryImageUrl);
         }
      }
   }
}
