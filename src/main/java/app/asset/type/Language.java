/*
 * Language codes that StyleInput writes as its lang field through getCode.
 */
package app.asset.type;

public enum Language {
	CN("CN"),
	EN("EN"),
	KR("KR"),
	UNKNOWN_VALUE("$UNKNOWN");

	private final String code;

	Language(String s) {
		this.code = s;
	}

	public String getCode() {
		return this.code;
	}
}
