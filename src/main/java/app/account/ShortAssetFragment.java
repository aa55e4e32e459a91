/*
 * Holds a short asset record from a GraphQL response as an immutable value, with __typename,
 * contractAddress and tokenId required. Mapper reads each FIELDS entry through a ResponseReader
 * into the constructor. marshaller() writes the entries back through a ResponseWriter in the same
 * index order, so the array, the constructor arguments, the reads and the writes must stay
 * aligned. equals, hashCode and toString cover all eight values, and hashCode and toString are
 * cached in transient volatile fields after first use.
 */
package app.account;

import app.asset.type.CustomType;
import com.apollographql.apollo.api.GraphqlFragment;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.util.Collections;

public class ShortAssetFragment implements GraphqlFragment {
    /**
     * Three entries pass false for the optional flag (__typename, contractAddress, tokenId),
     * matching the three checkNotNull calls. Indexes 1, 3, 4 and 7 are custom scalars and are cast
     * to CustomTypeField wherever they are read or written, so moving these kinds in one place
     * alone breaks the casts.
     */
    public static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("contractAddress", "contractAddress", null, false, CustomType.ADDRESS, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("tokenId", "tokenId", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("chain", "chain", null, true, CustomType.CHAIN, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("chainId", "chainId", null, true, CustomType.CHAINID, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("name", "name", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("imagePreviewUrl", "imagePreviewUrl", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("supply", "supply", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList())};
    public final Object chain;
    public final Object chainId;
    public final Object contractAddress;
    public final String imagePreviewUrl;
    public final String name;
    public final String __typename;
    /**
     * supply is a CustomType.LONG scalar held as Object; nothing in this class converts it to a
     * number.
     */
    public final Object supply;
    public final String tokenId;
    public transient volatile int hashCode;
    public transient volatile boolean hashCodeMemoized;
    public transient volatile String string;

    public ShortAssetFragment(String __typename, Object contractAddress, String tokenId, Object chain, Object chainId, String name, String imagePreviewUrl, Object supply) {
        // Only these three values are checked; equals and hashCode dereference them directly, so
        // null is rejected here rather than failing later.
        this.__typename = Utils.checkNotNull(__typename, "__typename == null");
        this.contractAddress = Utils.checkNotNull(contractAddress, "contractAddress == null");
        this.tokenId = Utils.checkNotNull(tokenId, "tokenId == null");
        this.chain = chain;
        this.chainId = chainId;
        this.name = name;
        this.imagePreviewUrl = imagePreviewUrl;
        this.supply = supply;
    }

    public Object getContractAddress() {
        return this.contractAddress;
    }

    public String getTokenId() {
        return this.tokenId;
    }

    public Object getChain() {
        return this.chain;
    }

    public Object getChainId() {
        return this.chainId;
    }

    public String getName() {
        return this.name;
    }

    public String getImagePreviewUrl() {
        return this.imagePreviewUrl;
    }

    public Object getSupply() {
        return this.supply;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
            @Override
            public void marshal(ResponseWriter responseWriter) {
                // Writes in FIELDS order; custom scalars go through writeCustom with their stored
                // Object, and optional nulls are passed unchanged.
                responseWriter.writeString(ShortAssetFragment.FIELDS[0], ShortAssetFragment.this.__typename);
                responseWriter.writeCustom((ResponseField.CustomTypeField) ShortAssetFragment.FIELDS[1], ShortAssetFragment.this.contractAddress);
                responseWriter.writeString(ShortAssetFragment.FIELDS[2], ShortAssetFragment.this.tokenId);
                responseWriter.writeCustom((ResponseField.CustomTypeField) ShortAssetFragment.FIELDS[3], ShortAssetFragment.this.chain);
                responseWriter.writeCustom((ResponseField.CustomTypeField) ShortAssetFragment.FIELDS[4], ShortAssetFragment.this.chainId);
                responseWriter.writeString(ShortAssetFragment.FIELDS[5], ShortAssetFragment.this.name);
                responseWriter.writeString(ShortAssetFragment.FIELDS[6], ShortAssetFragment.this.imagePreviewUrl);
                responseWriter.writeCustom((ResponseField.CustomTypeField) ShortAssetFragment.FIELDS[7], ShortAssetFragment.this.supply);
            }
        };
    }

    @Override
    public String toString() {
        // Computed once from final fields; a concurrent first call may build it twice, producing
        // identical text.
        if (this.string == null) {
            StringBuilder sb = new StringBuilder();
            sb.append("ShortAssetModel{__typename=");
            sb.append(this.__typename);
            sb.append(", contractAddress=");
            sb.append(this.contractAddress);
            sb.append(", tokenId=");
            sb.append(this.tokenId);
            sb.append(", chain=");
            sb.append(this.chain);
            sb.append(", chainId=");
            sb.append(this.chainId);
            sb.append(", name=");
            sb.append(this.name);
            sb.append(", imagePreviewUrl=");
            sb.append(this.imagePreviewUrl);
            sb.append(", supply=");
            sb.append(this.supply);
            sb.append("}");
            this.string = sb.toString();
        }
        return this.string;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ShortAssetFragment)) {
            return false;
        }
        ShortAssetFragment shortAssetFragment = (ShortAssetFragment) obj;
        // The three required fields are compared without null checks since the constructor rules
        // out null, while the five optional ones treat two nulls as equal. The set of fields
        // matches hashCode, so equal objects get equal hash codes.
        return this.__typename.equals(shortAssetFragment.__typename)
                && this.contractAddress.equals(shortAssetFragment.contractAddress)
                && this.tokenId.equals(shortAssetFragment.tokenId)
                && (this.chain == null ? shortAssetFragment.chain == null : this.chain.equals(shortAssetFragment.chain))
                && (this.chainId == null ? shortAssetFragment.chainId == null : this.chainId.equals(shortAssetFragment.chainId))
                && (this.name == null ? shortAssetFragment.name == null : this.name.equals(shortAssetFragment.name))
                && (this.imagePreviewUrl == null ? shortAssetFragment.imagePreviewUrl == null : this.imagePreviewUrl.equals(shortAssetFragment.imagePreviewUrl))
                && (this.supply == null ? shortAssetFragment.supply == null : this.supply.equals(shortAssetFragment.supply));
    }

    @Override
    public int hashCode() {
        if (!this.hashCodeMemoized) {
            // Seeds the hash with the three required fields, each step being an XOR followed by a
            // multiply by 1000003; the optional fields follow the same way, with null counting as
            // 0.
            int result = (((((this.__typename.hashCode() ^ 1000003) * 1000003) ^ this.contractAddress.hashCode()) * 1000003) ^ this.tokenId.hashCode()) * 1000003;
            Object chain = this.chain;
            int supplyHash = 0;
            result = (result ^ (chain == null ? 0 : chain.hashCode())) * 1000003;
            Object chainId = this.chainId;
            result = (result ^ (chainId == null ? 0 : chainId.hashCode())) * 1000003;
            String name = this.name;
            result = (result ^ (name == null ? 0 : name.hashCode())) * 1000003;
            String imagePreviewUrl = this.imagePreviewUrl;
            result = (result ^ (imagePreviewUrl == null ? 0 : imagePreviewUrl.hashCode())) * 1000003;
            Object supply = this.supply;
            // supply is the last field, so it is XORed in without the trailing multiplication; a
            // null supply leaves supplyHash at 0 and the result unchanged.
            if (supply != null) {
                supplyHash = supply.hashCode();
            }
            this.hashCode = result ^ supplyHash;
            // Written after hashCode; both are volatile, so a reader that sees true also sees the
            // stored value.
            this.hashCodeMemoized = true;
        }
        return this.hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<ShortAssetFragment> {
        @Override
        public ShortAssetFragment map(ResponseReader responseReader) {
            // Arguments are read positionally from FIELDS and must line up with the constructor's
            // parameter order. contractAddress needs no cast since its parameter is Object. A
            // missing required value fails in the constructor's checks.
            return new ShortAssetFragment(responseReader.readString(ShortAssetFragment.FIELDS[0]), responseReader.readCustomType((ResponseField.CustomTypeField) ShortAssetFragment.FIELDS[1]), responseReader.readString(ShortAssetFragment.FIELDS[2]), responseReader.readCustomType((ResponseField.CustomTypeField) ShortAssetFragment.FIELDS[3]), responseReader.readCustomType((ResponseField.CustomTypeField) ShortAssetFragment.FIELDS[4]), responseReader.readString(ShortAssetFragment.FIELDS[5]), responseReader.readString(ShortAssetFragment.FIELDS[6]), responseReader.readCustomType((ResponseField.CustomTypeField) ShortAssetFragment.FIELDS[7]));
        }
    }
}
