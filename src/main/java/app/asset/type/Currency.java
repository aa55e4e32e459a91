/*
 * Currencies a PriceFilter symbol may name; getLabel gives the text written out.
 */
package app.asset.type;

public enum Currency {
	ETH("ETH"),
	USD("USD"),
	UNKNOWN_VALUE("$UNKNOWN"),
	;

	private final String label;

	Currency(String s) {
		this.label = s;
	}

	public String getLabel() {
		return this.label;
	}
}
