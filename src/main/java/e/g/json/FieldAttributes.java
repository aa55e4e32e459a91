package e.g.json;

import app.data.json.internal.Preconditions;

import java.lang.reflect.Field;

public final class FieldAttributes {
  public FieldAttributes(Field f) {
    // The field is only checked for null and is not stored.
    Preconditions.checkNotNull(f);
  }
}
