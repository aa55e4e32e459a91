/*
 * Identifies a chain by two required custom-scalar values, chain and chainId, as an immutable
 * input whose marshaller always writes both. The Builder rejects a missing value, which lets
 * equals and hashCode call the fields' methods without null checks.
 */
package app.asset.type;

import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

public final class ChainRef implements InputType {
	private final Object chain;

	private final Object chainId;

	private volatile transient boolean hashComputed;

	private volatile transient int cachedHash;

	ChainRef(Object chain, Object chainId) {
		this.chain = chain;
		this.chainId = chainId;
	}

	public Object getChain() {
		return this.chain;
	}

	public Object getChainId() {
		return this.chainId;
	}

	@Override
	public boolean equals(Object o) {
		if(o == this) {
			return true;
		}
		if(o instanceof ChainRef) {
			ChainRef that = (ChainRef) o;
			return this.chain.equals(that.chain)
					&& this.chainId.equals(that.chainId);
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Cached hash: 1 times 1000003, XOR the chain hash, times 1000003 again, XOR the chainId
		// hash. The flag is set last, so a reader that sees it also sees the value.
		if(!this.hashComputed) {
			int h = 1;
			h *= 1000003;
			h ^= this.chain.hashCode();
			h *= 1000003;
			h ^= this.chainId.hashCode();
			this.cachedHash = h;
			this.hashComputed = true;
		}
		return this.cachedHash;
	}

	public InputFieldMarshaller marshaller() {
		return new InputFieldMarshaller() {
			public void marshal(InputFieldWriter writer) throws IOException {
				// Both values are written as custom scalars tagged CHAIN and CHAINID.
				writer.writeCustom("chain", CustomType.CHAIN, ChainRef.this.chain);
				writer.writeCustom("chainId", CustomType.CHAINID, ChainRef.this.chainId);
			}
		};
	}

	public static Builder builder() {
		return new Builder();
	}

	public static final class Builder {
		private Object chain;

		private Object chainId;

		Builder() {
		}

		public Builder setChain(Object chain) {
			this.chain = chain;
			return this;
		}

		public Builder setChainId(Object chainId) {
			this.chainId = chainId;
			return this;
		}

		/**
		 * Fails fast with a named message when either value was never set or was set to null.
		 */
		public ChainRef build() {
			Utils.checkNotNull(this.chain, "chain == null");
			Utils.checkNotNull(this.chainId, "chainId == null");
			return new ChainRef(this.chain, this.chainId);
		}
	}
}
