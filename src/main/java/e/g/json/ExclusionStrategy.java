/*
 * Callback pair deciding whether a given field or class should be skipped.
 */
package e.g.json;

public interface ExclusionStrategy {
  boolean shouldSkipField(FieldAttributes paramFieldAttributes);
  
  boolean shouldSkipClass(Class<?> paramClass);
}
