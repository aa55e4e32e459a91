/*
 * Accepts a reflected field, checking only that it is not null.
 */
package e.g.json;

import com.google.gson.internal.$Gson$Preconditions;

import java.lang.reflect.Field;

public final class FieldAttributes {
  public FieldAttributes(Field f) {
    $Gson$Preconditions.checkNotNull(f);
  }
}
