package app.asset.type;

import com.apollographql.apollo.api.ScalarType;

/**
 * The schema's custom scalars. className() names a default adapter of ScalarTypeAdapters: ID is
 * read as a String, the others as the raw JSON value.
 */
public enum CustomType implements ScalarType {
	ADDRESS("Address", "java.lang.Object"),
	CHAIN("Chain", "java.lang.Object"),
	CHAINID("ChainId", "java.lang.Object"),
	DATETIME("DateTime", "java.lang.Object"),
	ID("ID", "java.lang.String"),
	LONG("Long", "java.lang.Object"),
	;

	private final String typeName;
	private final String className;

	CustomType(String typeName, String className) {
		this.typeName = typeName;
		this.className = className;
	}

	@Override
	public String typeName() {
		return typeName;
	}

	@Override
	public String className() {
		return className;
	}
}
