/*
 * Holds an account reference, an address plus an optional chain, as an immutable request input
 * that writes itself through an Apollo field writer. The Builder is the way in from outside the
 * package: it requires a non-null address, and the marshaller writes blockChain only when the
 * builder set it.
 */
package app.asset.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

public final class AccountRef implements InputType {
	private final Object address;

	private final Input<ChainRef> blockChain;

	private volatile transient boolean hashComputed;

	private volatile transient int cachedHash;

	AccountRef(Object address, Input<ChainRef> blockChain) {
		this.address = address;
		this.blockChain = blockChain;
	}

	public Object getAddress() {
		return this.address;
	}

	/**
	 * Returns null both when no chain was set and when null was passed to the builder.
	 */
	public ChainRef getBlockChain() {
		return this.blockChain.value;
	}

	@Override
	public boolean equals(Object o) {
		if(o == this) {
			return true;
		}
		if(o instanceof AccountRef) {
			AccountRef that = (AccountRef) o;
			return this.address.equals(that.address)
					&& this.blockChain.equals(that.blockChain);
		}
		return false;
	}

	@Override
	public int hashCode() {
		// The hash is cached after the first call. A race between threads only recomputes the same
		// value, and cachedHash is written before the volatile flag, so a reader that sees the
		// flag as true also sees the hash.
		if(!this.hashComputed) {
			int h = 1;
			h *= 1000003;
			h ^= this.address.hashCode();
			h *= 1000003;
			h ^= this.blockChain.hashCode();
			this.cachedHash = h;
			this.hashComputed = true;
		}
		return this.cachedHash;
	}

	public InputFieldMarshaller marshaller() {
		return new InputFieldMarshaller() {
			public void marshal(InputFieldWriter writer) throws IOException {
				writer.writeCustom("address", CustomType.ADDRESS, AccountRef.this.address);
				// An absent blockChain is left out entirely, while one set to null is written as
				// an explicit null.
				if(AccountRef.this.blockChain.defined) {
					writer.writeObject("blockChain", AccountRef.this.blockChain.value != null?((ChainRef)AccountRef.this.blockChain.value).marshaller():null);
				}

			}
		};
	}

	public static Builder builder() {
		return new Builder();
	}

	public static final class Builder {
		private Object address;

		private Input<ChainRef> blockChain = Input.absent();

		Builder() {
		}

        public Builder setAddress(Object address) {
            this.address = address;
            return this;
        }

		public Builder setBlockChain(ChainRef blockChain) {
			this.blockChain = Input.fromNullable(blockChain);
			return this;
		}

		public AccountRef build() {
			Utils.checkNotNull(this.address, "address == null");
			return new AccountRef(this.address, this.blockChain);
		}
	}
}
