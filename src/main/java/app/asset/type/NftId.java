/*
 * Identifies one token by chain, contract address and token id, all three required, as an
 * immutable input. The Builder checks that each is non-null before construction, which lets
 * equals, hashCode and the marshaller use the fields directly. Marshalling nests the chain's own
 * marshaller, then writes the address as a custom scalar and the token id as a string.
 */
package app.asset.type;

import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

public final class NftId implements InputType {
	private final ChainRef blockChain;

	private final Object contractAddress;

	/**
	 * Kept as a String, so ids are compared by exact text; 01 and 1 count as different tokens.
	 */
	private final String tokenId;

	private volatile transient boolean hashComputed;
	private volatile transient int cachedHash;

	NftId(ChainRef blockChain, Object contractAddress, String tokenId) {
		this.blockChain = blockChain;
		this.contractAddress = contractAddress;
		this.tokenId = tokenId;
	}

	@Override
	public boolean equals(Object o) {
		if(o == this) {
			return true;
		}
		if(o instanceof NftId) {
			NftId that = (NftId) o;
			return this.blockChain.equals(that.blockChain)
					&& this.contractAddress.equals(that.contractAddress)
					&& this.tokenId.equals(that.tokenId);
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Cached after the first call, using the multiply-by-1000003-then-XOR mix over chain,
		// contract address and token id, in that order.
		if(!this.hashComputed) {
			int h = 1;
			h *= 1000003;
			h ^= this.blockChain.hashCode();
			h *= 1000003;
			h ^= this.contractAddress.hashCode();
			h *= 1000003;
			h ^= this.tokenId.hashCode();
			this.cachedHash = h;
			this.hashComputed = true;
		}
		return this.cachedHash;
	}

	public InputFieldMarshaller marshaller() {
		return new InputFieldMarshaller() {
			public void marshal(InputFieldWriter writer) throws IOException {
				// Unlike the optional fields in the filter inputs, blockChain is always written
				// here as a nested object, never as null.
				writer.writeObject("blockChain", NftId.this.blockChain.marshaller());
				writer.writeCustom("contractAddress", CustomType.ADDRESS, NftId.this.contractAddress);
				writer.writeString("tokenId", NftId.this.tokenId);
			}
		};
	}

	public static Builder builder() {
		return new Builder();
	}

	public static final class Builder {
		private ChainRef blockChain;

		private Object contractAddress;

		public String tokenId;

		Builder() {
		}

		public Builder setBlockChain(ChainRef blockChain) {
			this.blockChain = blockChain;
			return this;
		}

		public Builder setContractAddress(Object contractAddress) {
			this.contractAddress = contractAddress;
			return this;
		}

		public Builder setTokenId(String tokenId) {
			this.tokenId = tokenId;
			return this;
		}

		/**
		 * The checks run in field order, so when several values are missing the error names
		 * blockChain first.
		 */
		public NftId build() {
			Utils.checkNotNull(this.blockChain, "blockChain == null");
			Utils.checkNotNull(this.contractAddress, "contractAddress == null");
			Utils.checkNotNull(this.tokenId, "tokenId == null");
			return new NftId(this.blockChain, this.contractAddress, this.tokenId);
		}
	}
}
