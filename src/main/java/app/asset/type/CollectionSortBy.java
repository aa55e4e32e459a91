/*
 * Sort keys for collection queries; CollectionFilter writes the label, not the constant name, so
 * OneDayChange is sent for ONEDAYCHANGE.
 */
package app.asset.type;

public enum CollectionSortBy {
	CREATEDATE("CreateDate"),
	SEVENDAYAMOUNT("SevenDayAmount"),
	SEVENDAYCHANGE("SevenDayChange"),
	ONEDAYAMOUNT("OneDayAmount"),
	ONEDAYCHANGE("OneDayChange"),
	TOTALVOLUME("TotalVolume"),
	AVGPRICE("AvgPrice"),
	OWNERS("Owners"),
	ASSETS("Assets"),
	UNKNOWN_VALUE("$UNKNOWN");

	private final String label;

	CollectionSortBy(String s) {
		this.label = s;
	}

	public String getLabel() {
		return this.label;
	}
}
