/*
 * Sort orders for an item search, each paired with the mixed-case label that ItemSearchInput
 * writes as the sortBy value, with $UNKNOWN as the catch-all.
 */
package app.asset.type;

public enum SortField {
  RECENTLYLISTED("RecentlyListed"),

  RECENTLYCREATED("RecentlyCreated"),

  RECENTLYSOLD("RecentlySold"),

  ENDINGSOON("EndingSoon"),

  PRICELOWTOHIGH("PriceLowToHigh"),

  PRICEHIGHTOLOW("PriceHighToLow"),

  HIGHESTLASTSALE("HighestLastSale"),

  OLDEST("Oldest"),

  RECENTLYTRANSFERRED("RecentlyTransferred"),
  $UNKNOWN("$UNKNOWN");

  public final String label;

  SortField(String label) {
    this.label = label;
  }

  public String label() {
    return label;
  }
}
