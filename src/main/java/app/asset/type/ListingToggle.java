/*
 * Listing filter toggles; each constant carries the label written to the query, and $UNKNOWN is
 * the catch-all.
 */
package app.asset.type;

public enum ListingToggle {
  BUY_NOW("BUY_NOW"),

  ON_AUCTION("ON_AUCTION"),

  IS_NEW("IS_NEW"),

  HAS_OFFERS("HAS_OFFERS"),

  /**
   * Constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  public final String label;

  ListingToggle(String label) {
    this.label = label;
  }

  public String label() {
    return label;
  }
}
