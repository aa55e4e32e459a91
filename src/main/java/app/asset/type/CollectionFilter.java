/*
 * Describes a collection search filter made of a query string, a sort key, owner and editor
 * account lists, a source kind and a chain list, each optional and kept in an Input. The Builder
 * sets the first four, build passes all six into an immutable instance, and the marshaller writes
 * each defined part in declaration order. Enum parts are sent by label, and the account and chain
 * lists are written as nested objects through the AccountRef and ChainRef marshallers.
 */
package app.asset.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

public final class CollectionFilter implements InputType {
	private final Input<String> querystring;

	/**
	 * Sent as the CollectionSortBy label, such as SevenDayAmount for SEVENDAYAMOUNT.
	 */
	private final Input<CollectionSortBy> sortBy;

	private final Input<List<AccountRef>> owners;

	private final Input<List<AccountRef>> editors;

	private final Input<SourceType> sourceType;

	private final Input<List<ChainRef>> blockChains;

	private volatile transient boolean hashComputed;

	private volatile transient int cachedHash;

	CollectionFilter(Input<String> querystring, Input<CollectionSortBy> sortBy, Input<List<AccountRef>> owners, Input<List<AccountRef>> editors, Input<SourceType> sourceType, Input<List<ChainRef>> blockChains) {
		this.querystring = querystring;
		this.sortBy = sortBy;
		this.owners = owners;
		this.editors = editors;
		this.sourceType = sourceType;
		this.blockChains = blockChains;
	}

	@Override
	public boolean equals(Object o) {
		if(o == this) {
			return true;
		}
		if(o instanceof CollectionFilter) {
			CollectionFilter that = (CollectionFilter) o;
			return this.querystring.equals(that.querystring)
					&& this.sortBy.equals(that.sortBy)
					&& this.owners.equals(that.owners)
					&& this.editors.equals(that.editors)
					&& this.sourceType.equals(that.sourceType)
					&& this.blockChains.equals(that.blockChains);
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Computed once: after querystring, h is 1000003 XOR its hash. That is multiplied by
		// 1000003 and XORed with the sortBy hash, and so on through all six fields. The value is
		// stored before the flag, so concurrent first callers at worst compute it twice.
		if(!this.hashComputed) {
			int h = 1;
			h *= 1000003;
			h ^= this.querystring.hashCode();
			h *= 1000003;
			h ^= this.sortBy.hashCode();
			h *= 1000003;
			h ^= this.owners.hashCode();
			h *= 1000003;
			h ^= this.editors.hashCode();
			h *= 1000003;
			h ^= this.sourceType.hashCode();
			h *= 1000003;
			h ^= this.blockChains.hashCode();
			this.cachedHash = h;
			this.hashComputed = true;
		}
		return this.cachedHash;
	}

	public InputFieldMarshaller marshaller() {
		return new InputFieldMarshaller() {
			public void marshal(InputFieldWriter writer) throws IOException {
				// Each part is written only if it is defined: a querystring set to null is sent as
				// null, and one never set is left out of the request.
				if(CollectionFilter.this.querystring.defined) {
					writer.writeString("querystring", (String)CollectionFilter.this.querystring.value);
				}

				if(CollectionFilter.this.sortBy.defined) {
					// The null check keeps a defined-but-null sort key from calling getLabel on
					// null.
					writer.writeString("sortBy", CollectionFilter.this.sortBy.value != null?((CollectionSortBy)CollectionFilter.this.sortBy.value).getLabel():null);
				}

				if(CollectionFilter.this.owners.defined) {
					// A null list becomes a null field, and null entries inside the list are
					// written as null items rather than skipped.
					writer.writeList("owners", CollectionFilter.this.owners.value != null?new InputFieldWriter.ListWriter() {
						public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
							Iterator iterator = ((List) CollectionFilter.this.owners.value).iterator();

							while(iterator.hasNext()) {
								AccountRef item = (AccountRef)iterator.next();
								listItemWriter.writeObject(item != null?item.marshaller():null);
							}

						}
					}:null);
				}

				if(CollectionFilter.this.editors.defined) {
					writer.writeList("editors", CollectionFilter.this.editors.value != null?new InputFieldWriter.ListWriter() {
						public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
							Iterator iterator = ((List) CollectionFilter.this.editors.value).iterator();

							while(iterator.hasNext()) {
								AccountRef item = (AccountRef)iterator.next();
								listItemWriter.writeObject(item != null?item.marshaller():null);
							}

						}
					}:null);
				}

				if(CollectionFilter.this.sourceType.defined) {
					// The source kind goes out by label; for example CHAIN is sent as Chain.
					writer.writeString("sourceType", CollectionFilter.this.sourceType.value != null?((SourceType)CollectionFilter.this.sourceType.value).getLabel():null);
				}

				if(CollectionFilter.this.blockChains.defined) {
					writer.writeList("blockChains", CollectionFilter.this.blockChains.value != null?new InputFieldWriter.ListWriter() {
						public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
							Iterator iterator = ((List) CollectionFilter.this.blockChains.value).iterator();

							while(iterator.hasNext()) {
								ChainRef item = (ChainRef)iterator.next();
								listItemWriter.writeObject(item != null?item.marshaller():null);
							}

						}
					}:null);
				}

			}
		};
	}

	public static Builder builder() {
		return new Builder();
	}

	/**
	 * This builder has no setter for sourceType or blockChains, so filters built here always leave
	 * both absent and the marshaller skips them.
	 */
	public static final class Builder {
		private Input<String> querystring = Input.absent();

		private Input<CollectionSortBy> sortBy = Input.absent();

		private Input<List<AccountRef>> owners = Input.absent();

		private Input<List<AccountRef>> editors = Input.absent();

		private Input<SourceType> sourceType = Input.absent();

		private Input<List<ChainRef>> blockChains = Input.absent();

		Builder() {
		}

		public Builder setQuerystring(String querystring) {
			this.querystring = Input.fromNullable(querystring);
			return this;
		}

		public Builder setSortBy(CollectionSortBy sortBy) {
			this.sortBy = Input.fromNullable(sortBy);
			return this;
		}

		/**
		 * Owners and editors are separate lists, and each entry is marshalled as its own nested
		 * account object.
		 */
		public Builder setOwners(List<AccountRef> owners) {
			this.owners = Input.fromNullable(owners);
			return this;
		}

		public Builder setEditors(List<AccountRef> editors) {
			this.editors = Input.fromNullable(editors);
			return this;
		}

		/**
		 * No field is required, so build never fails, and an untouched builder gives a filter that
		 * writes nothing.
		 */
		public CollectionFilter build() {
			return new CollectionFilter(this.querystring, this.sortBy, this.owners, this.editors, this.sourceType, this.blockChains);
		}
	}
}
