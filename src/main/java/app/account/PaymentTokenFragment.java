/*
 * Holds one payment-token record from a GraphQL response as an immutable value. The nested Mapper
 * builds an instance by reading each FIELDS entry through a ResponseReader. marshaller() writes
 * the same entries back through a ResponseWriter. FIELDS, the constructor's argument order, the
 * reader calls and the writer calls therefore all depend on one shared index order. equals,
 * hashCode and toString cover the same eleven values, and hashCode and toString compute their
 * results once and cache them in transient volatile fields.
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

public class PaymentTokenFragment implements GraphqlFragment {
    /**
     * Describes each response key with its GraphQL type and whether it may be absent; only
     * __typename and id pass false for the optional flag, matching the two checkNotNull calls in
     * the constructor. Entries built with forCustomType are cast to ResponseField.CustomTypeField
     * by index in marshal and map, so moving a plain entry into one of those slots ends in a
     * ClassCastException, and any reordering must be repeated in both methods.
     */
    public static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("name", "name", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("address", "address", null, true, CustomType.ADDRESS, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("icon", "icon", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("symbol", "symbol", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("chain", "chain", null, true, CustomType.CHAIN, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("chainId", "chainId", null, true, CustomType.CHAINID, Collections.<ResponseField.Condition>emptyList()), ResponseField.forInt("decimal", "decimal", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forInt("accuracy", "accuracy", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("usdPrice", "usdPrice", null, true, Collections.<ResponseField.Condition>emptyList())};
    /**
     * Custom scalars (address, chain, chainId) are held as Object because readCustomType returns
     * them untyped; only id is cast, to String, in Mapper.
     */
    public final Object address;
    public final Integer accuracy;
    public final Object chain;
    public final String id;
    public final String icon;
    public final String name;
    public final String symbol;
    public final String usdPrice;
    public final String __typename;
    public final Object chainId;
    public final Integer decimal;
    /**
     * Cached result of hashCode(), meaningful only once hashCodeMemoized is true; transient keeps
     * both out of Java serialization.
     */
    public transient volatile int hashCode;
    public transient volatile boolean hashCodeMemoized;
    /**
     * Cached toString() result; null means it has not been built yet.
     */
    public transient volatile String string;

    public PaymentTokenFragment(String __typename, String id, String name, Object address, String icon, String symbol, Object chain, Object chainId, Integer decimal, Integer accuracy, String usdPrice) {
        // __typename and id are the only values checked; equals and hashCode dereference them
        // without null checks, so a null would otherwise surface later as a NullPointerException.
        // The other nine arguments may be null and are stored as given.
        this.__typename = Utils.checkNotNull(__typename, "__typename == null");
        this.id = Utils.checkNotNull(id, "id == null");
        this.name = name;
        this.address = address;
        this.icon = icon;
        this.symbol = symbol;
        this.chain = chain;
        this.chainId = chainId;
        this.decimal = decimal;
        this.accuracy = accuracy;
        this.usdPrice = usdPrice;
    }

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public Object getAddress() {
        return this.address;
    }

    public String getIcon() {
        return this.icon;
    }

    public String getSymbol() {
        return this.symbol;
    }

    public Object getChain() {
        return this.chain;
    }

    public Object getChainId() {
        return this.chainId;
    }

    public Integer getDecimal() {
        return this.decimal;
    }

    public Integer getAccuracy() {
        return this.accuracy;
    }

    public String getUsdPrice() {
        return this.usdPrice;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
            @Override
            public void marshal(ResponseWriter responseWriter) {
                // Writes in FIELDS index order; decimal and accuracy go through writeInt, and null
                // optional values are passed to the writer unchanged.
                responseWriter.writeString(PaymentTokenFragment.FIELDS[0], PaymentTokenFragment.this.__typename);
                responseWriter.writeCustom((ResponseField.CustomTypeField) PaymentTokenFragment.FIELDS[1], PaymentTokenFragment.this.id);
                responseWriter.writeString(PaymentTokenFragment.FIELDS[2], PaymentTokenFragment.this.name);
                responseWriter.writeCustom((ResponseField.CustomTypeField) PaymentTokenFragment.FIELDS[3], PaymentTokenFragment.this.address);
                responseWriter.writeString(PaymentTokenFragment.FIELDS[4], PaymentTokenFragment.this.icon);
                responseWriter.writeString(PaymentTokenFragment.FIELDS[5], PaymentTokenFragment.this.symbol);
                responseWriter.writeCustom((ResponseField.CustomTypeField) PaymentTokenFragment.FIELDS[6], PaymentTokenFragment.this.chain);
                responseWriter.writeCustom((ResponseField.CustomTypeField) PaymentTokenFragment.FIELDS[7], PaymentTokenFragment.this.chainId);
                responseWriter.writeInt(PaymentTokenFragment.FIELDS[8], PaymentTokenFragment.this.decimal);
                responseWriter.writeInt(PaymentTokenFragment.FIELDS[9], PaymentTokenFragment.this.accuracy);
                responseWriter.writeString(PaymentTokenFragment.FIELDS[10], PaymentTokenFragment.this.usdPrice);
            }
        };
    }

    @Override
    public String toString() {
        // Built lazily on first call. Two threads racing here may each build the string, but both
        // derive identical text from final fields, so either write leaves the same value.
        if (this.string == null) {
            StringBuilder sb = new StringBuilder();
            sb.append("PaymentTokenModel{__typename=");
            sb.append(this.__typename);
            sb.append(", id=");
            sb.append(this.id);
            sb.append(", name=");
            sb.append(this.name);
            sb.append(", address=");
            sb.append(this.address);
            sb.append(", icon=");
            sb.append(this.icon);
            sb.append(", symbol=");
            sb.append(this.symbol);
            sb.append(", chain=");
            sb.append(this.chain);
            sb.append(", chainId=");
            sb.append(this.chainId);
            sb.append(", decimal=");
            sb.append(this.decimal);
            sb.append(", accuracy=");
            sb.append(this.accuracy);
            sb.append(", usdPrice=");
            sb.append(this.usdPrice);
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
        if (!(obj instanceof PaymentTokenFragment)) {
            return false;
        }
        PaymentTokenFragment paymentTokenFragment = (PaymentTokenFragment) obj;
        // __typename and id are compared directly because the constructor guarantees they are
        // non-null. Every other field treats two nulls as equal and a null against a value as
        // unequal. These are the same eleven fields hashCode mixes, so equal objects get equal
        // hash codes.
        return this.__typename.equals(paymentTokenFragment.__typename)
                && this.id.equals(paymentTokenFragment.id)
                && (this.name == null ? paymentTokenFragment.name == null : this.name.equals(paymentTokenFragment.name))
                && (this.address == null ? paymentTokenFragment.address == null : this.address.equals(paymentTokenFragment.address))
                && (this.icon == null ? paymentTokenFragment.icon == null : this.icon.equals(paymentTokenFragment.icon))
                && (this.symbol == null ? paymentTokenFragment.symbol == null : this.symbol.equals(paymentTokenFragment.symbol))
                && (this.chain == null ? paymentTokenFragment.chain == null : this.chain.equals(paymentTokenFragment.chain))
                && (this.chainId == null ? paymentTokenFragment.chainId == null : this.chainId.equals(paymentTokenFragment.chainId))
                && (this.decimal == null ? paymentTokenFragment.decimal == null : this.decimal.equals(paymentTokenFragment.decimal))
                && (this.accuracy == null ? paymentTokenFragment.accuracy == null : this.accuracy.equals(paymentTokenFragment.accuracy))
                && (this.usdPrice == null ? paymentTokenFragment.usdPrice == null : this.usdPrice.equals(paymentTokenFragment.usdPrice));
    }

    @Override
    public int hashCode() {
        // Folds each field in FIELDS order as result = (result ^ fieldHash) * 1000003, with null
        // contributing 0. For example, if name is null, result ^ 0 leaves result unchanged and
        // only the multiplication applies. The last field, usdPrice, is XORed in without a final
        // multiplication.
        if (!this.hashCodeMemoized) {
            int result = (((this.__typename.hashCode() ^ 1000003) * 1000003) ^ this.id.hashCode()) * 1000003;
            String name = this.name;
            result = (result ^ (name == null ? 0 : name.hashCode())) * 1000003;
            Object address = this.address;
            result = (result ^ (address == null ? 0 : address.hashCode())) * 1000003;
            String icon = this.icon;
            result = (result ^ (icon == null ? 0 : icon.hashCode())) * 1000003;
            String symbol = this.symbol;
            result = (result ^ (symbol == null ? 0 : symbol.hashCode())) * 1000003;
            Object chain = this.chain;
            result = (result ^ (chain == null ? 0 : chain.hashCode())) * 1000003;
            Object chainId = this.chainId;
            result = (result ^ (chainId == null ? 0 : chainId.hashCode())) * 1000003;
            Integer decimal = this.decimal;
            result = (result ^ (decimal == null ? 0 : decimal.hashCode())) * 1000003;
            Integer accuracy = this.accuracy;
            result = (result ^ (accuracy == null ? 0 : accuracy.hashCode())) * 1000003;
            String usdPrice = this.usdPrice;
            this.hashCode = result ^ (usdPrice != null ? usdPrice.hashCode() : 0);
            // Set after hashCode is written; because both are volatile, a thread that reads true
            // here also sees the stored hash.
            this.hashCodeMemoized = true;
        }
        return this.hashCode;
    }

    /**
     * Holds no state, so one instance can convert any number of responses.
     */
    public static final class Mapper implements ResponseFieldMapper<PaymentTokenFragment> {
        @Override
        public PaymentTokenFragment map(ResponseReader responseReader) {
            // Reads every field in FIELDS index order and passes the values positionally to the
            // constructor, so the argument list must match both. The id value is cast to String,
            // and a null __typename or id from the reader fails in the constructor's checks.
            return new PaymentTokenFragment(responseReader.readString(PaymentTokenFragment.FIELDS[0]), (String) responseReader.readCustomType((ResponseField.CustomTypeField) PaymentTokenFragment.FIELDS[1]), responseReader.readString(PaymentTokenFragment.FIELDS[2]), responseReader.readCustomType((ResponseField.CustomTypeField) PaymentTokenFragment.FIELDS[3]), responseReader.readString(PaymentTokenFragment.FIELDS[4]), responseReader.readString(PaymentTokenFragment.FIELDS[5]), responseReader.readCustomType((ResponseField.CustomTypeField) PaymentTokenFragment.FIELDS[6]), responseReader.readCustomType((ResponseField.CustomTypeField) PaymentTokenFragment.FIELDS[7]), responseReader.readInt(PaymentTokenFragment.FIELDS[8]), responseReader.readInt(PaymentTokenFragment.FIELDS[9]), responseReader.readString(PaymentTokenFragment.FIELDS[10]));
        }
    }
}
