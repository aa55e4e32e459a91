/*
 * A named trait filter holding one name and a list of accepted string values, written as a GraphQL
 * input object. Both fields are public and mutable, and marshal, equals and hashCode read them
 * directly.
 */
package app.asset.type;

import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;

import java.io.IOException;
import java.util.List;

public final class StringTrait implements InputType {

  public String name;

  public List<String> values;

  public volatile transient int cachedHashCode;

  public volatile transient boolean hashCodeComputed;

  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override public void marshal(InputFieldWriter writer) throws IOException {
        writer.writeString("name", StringTrait.this.name);
        // Unlike the list fields in ItemSearchInput, values is not checked for null here, so it
        // must be set before marshalling or the loop throws.
        writer.writeList("values", new InputFieldWriter.ListWriter() {
          @Override public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
            for (String $item : StringTrait.this.values) {
              listItemWriter.writeString($item);
            }
          }
        });
      }
    };
  }

  @Override public boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if (other instanceof StringTrait) {
      StringTrait that = (StringTrait) other;
      return (this.name.equals(that.name))
          && (this.values.equals(that.values));
    }
    return false;
  }

  /**
   * Uses the same multiply-and-XOR scheme as ItemSearchInput. The cache is not cleared if name or
   * values change later, so set both before the first hashCode call.
   */
  @Override public int hashCode() {
    if (!hashCodeComputed) {
      int h = 1;
      h *= 1000003;
      h ^= this.name.hashCode();
      h *= 1000003;
      h ^= this.values.hashCode();
      cachedHashCode = h;
      hashCodeComputed = true;
    }
    return cachedHashCode;
  }
}
