/*
 * Describes an activity query filter with five parts: asset, account, event names, collection
 * slugs and chains. Each part is optional and wrapped in Input, so that unset, set to null and set
 * to a value stay distinct. The Builder fills the parts and the instance is immutable. The
 * marshaller walks the parts in order, skips any part never set, and nests the NftId, AccountRef
 * and ChainRef marshallers for object values. Equality and the hash cover all five wrapped parts.
 */
package app.asset.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

public final class ActivityFilter implements InputType {
	private final Input<NftId> asset;

	private final Input<AccountRef> account;

	/**
	 * Sent as the EventType labels, not the enum names; for example SALE goes out as Sale.
	 */
	private final Input<List<EventType>> eventNames;

	private final Input<List<String>> collectionSlugs;

	private final Input<List<ChainRef>> blockChains;

	private volatile transient boolean hashComputed;
	private volatile transient int cachedHash;

	ActivityFilter(Input<NftId> asset, Input<AccountRef> account, Input<List<EventType>> eventNames, Input<List<String>> collectionSlugs, Input<List<ChainRef>> blockChains) {
		this.asset = asset;
		this.account = account;
		this.eventNames = eventNames;
		this.collectionSlugs = collectionSlugs;
		this.blockChains = blockChains;
	}

	@Override
	public boolean equals(Object o) {
		if(o == this) {
			return true;
		}
		if(o instanceof ActivityFilter) {
			ActivityFilter that = (ActivityFilter) o;
			return this.asset.equals(that.asset)
					&& this.account.equals(that.account)
					&& this.eventNames.equals(that.eventNames)
					&& this.collectionSlugs.equals(that.collectionSlugs)
					&& this.blockChains.equals(that.blockChains);
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Computed once and cached: start at 1, then for each field multiply by 1000003 and XOR in
		// its hash, in declaration order, so reordering the fields changes the result.
		if(!this.hashComputed) {
			int h = 1;
			h *= 1000003;
			h ^= this.asset.hashCode();
			h *= 1000003;
			h ^= this.account.hashCode();
			h *= 1000003;
			h ^= this.eventNames.hashCode();
			h *= 1000003;
			h ^= this.collectionSlugs.hashCode();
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
				// Each block writes its field only when its Input is defined, so a defined null
				// becomes an explicit null rather than an omitted key.
				if(ActivityFilter.this.asset.defined) {
					writer.writeObject("asset", ActivityFilter.this.asset.value != null?((NftId) ActivityFilter.this.asset.value).marshaller():null);
				}

				if(ActivityFilter.this.account.defined) {
					writer.writeObject("account", ActivityFilter.this.account.value != null?((AccountRef) ActivityFilter.this.account.value).marshaller():null);
				}

				if(ActivityFilter.this.eventNames.defined) {
					// A null list is written as null; otherwise each element goes through the item
					// writer, and null elements are kept as null entries rather than skipped.
					writer.writeList("eventNames", ActivityFilter.this.eventNames.value != null?new InputFieldWriter.ListWriter() {
						public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
							Iterator iterator = ((List) ActivityFilter.this.eventNames.value).iterator();

							while(iterator.hasNext()) {
								EventType item = (EventType)iterator.next();
								listItemWriter.writeString(item != null?item.getLabel():null);
							}

						}
					}:null);
				}

				if(ActivityFilter.this.collectionSlugs.defined) {
					writer.writeList("collectionSlugs", ActivityFilter.this.collectionSlugs.value != null?new InputFieldWriter.ListWriter() {
						public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
							Iterator iterator = ((List) ActivityFilter.this.collectionSlugs.value).iterator();

							while(iterator.hasNext()) {
								String item = (String)iterator.next();
								listItemWriter.writeString(item);
							}

						}
					}:null);
				}

				if(ActivityFilter.this.blockChains.defined) {
					writer.writeList("blockChains", ActivityFilter.this.blockChains.value != null?new InputFieldWriter.ListWriter() {
						public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
							Iterator iterator = ((List) ActivityFilter.this.blockChains.value).iterator();

							while(iterator.hasNext()) {
								ChainRef item = (ChainRef)iterator.next();
								// Each chain entry is written as a nested object through its own
								// marshaller.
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

	public static final class Builder {
		/**
		 * Filters built here always leave blockChains absent.
		 */
		private Input<NftId> asset = Input.absent();

		private Input<AccountRef> account = Input.absent();

		private Input<List<EventType>> eventNames = Input.absent();

		private Input<List<String>> collectionSlugs = Input.absent();

		private Input<List<ChainRef>> blockChains = Input.absent();

		Builder() {
		}

		/**
		 * Passing null here marks account as defined with a null value, so it is sent as null
		 * rather than omitted.
		 */
		public Builder setAccount(AccountRef account) {
			this.account = Input.fromNullable(account);
			return this;
		}

		public Builder setEventNames(List<EventType> eventNames) {
			this.eventNames = Input.fromNullable(eventNames);
			return this;
		}

		public Builder setAsset(NftId asset) {
			this.asset = Input.fromNullable(asset);
			return this;
		}

		/**
		 * Slugs are written as plain strings, in list order.
		 */
		public Builder setCollectionSlugs(List<String> collectionSlugs) {
			this.collectionSlugs = Input.fromNullable(collectionSlugs);
			return this;
		}

		/**
		 * Any setter that is not called leaves its part absent, so an untouched builder yields a
		 * filter that writes no fields.
		 */
		public ActivityFilter build() {
			return new ActivityFilter(this.asset, this.account, this.eventNames, this.collectionSlugs, this.blockChains);
		}
	}
}
