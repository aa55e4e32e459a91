package app.asset.type;

/**
 * Sent by label. The CollectionFilter builder has no setter that uses it.
 */
public enum SourceType {
	ELEMENT("Element"),
	CHAIN("Chain"),
	UNKNOWN_VALUE("$UNKNOWN");

	private final String label;

	SourceType(String s) {
		this.label = s;
	}

	public String getLabel() {
		return this.label;
	}
}
