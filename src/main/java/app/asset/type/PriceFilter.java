/*
 * Restricts results to a price range in one currency: symbol is required, while min and max are
 * optional bounds held in Input. The Builder checks the symbol. The marshaller always writes the
 * symbol by label and writes each bound only when it was set.
 */
package app.asset.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

public final class PriceFilter implements InputType {
	private final Currency symbol;

	private final Input<Double> min;

	private final Input<Double> max;

	private volatile transient boolean hashComputed;

	private volatile transient int cachedHash;

	PriceFilter(Currency symbol, Input<Double> min, Input<Double> max) {
		this.symbol = symbol;
		this.min = min;
		this.max = max;
	}

	@Override
	public boolean equals(Object o) {
		if(o == this) {
			return true;
		}
		if(o instanceof PriceFilter) {
			PriceFilter that = (PriceFilter) o;
			return this.symbol.equals(that.symbol)
					&& this.min.equals(that.min)
					&& this.max.equals(that.max);
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Cached hash: start at 1, then for symbol, min and max in turn multiply by 1000003 and
		// XOR in that part's hash; the flag is written last.
		if(!this.hashComputed) {
			int h = 1;
			h *= 1000003;
			h ^= this.symbol.hashCode();
			h *= 1000003;
			h ^= this.min.hashCode();
			h *= 1000003;
			h ^= this.max.hashCode();
			this.cachedHash = h;
			this.hashComputed = true;
		}
		return this.cachedHash;
	}

	public InputFieldMarshaller marshaller() {
		return new InputFieldMarshaller() {
			public void marshal(InputFieldWriter writer) throws IOException {
				// No null check is needed here because build rejects a missing symbol, so getLabel
				// always has a receiver.
				writer.writeString("symbol", PriceFilter.this.symbol.getLabel());
				// A bound set through setMin(null) is defined, so it goes out as an explicit null,
				// while a bound never set is omitted.
				if(PriceFilter.this.min.defined) {
					writer.writeDouble("min", (Double) PriceFilter.this.min.value);
				}

				if(PriceFilter.this.max.defined) {
					writer.writeDouble("max", (Double) PriceFilter.this.max.value);
				}

			}
		};
	}

	public static Builder builder() {
		return new Builder();
	}

	public static final class Builder {
		private Currency symbol;

		private Input<Double> min = Input.absent();

		private Input<Double> max = Input.absent();

		Builder() {
		}

		public Builder setSymbol(Currency symbol) {
			this.symbol = symbol;
			return this;
		}

		public Builder setMin(Double min) {
			this.min = Input.fromNullable(min);
			return this;
		}

		public Builder setMax(Double max) {
			this.max = Input.fromNullable(max);
			return this;
		}

		/**
		 * Only the symbol is checked; min and max may be absent, null or any value.
		 */
		public PriceFilter build() {
			Utils.checkNotNull(this.symbol, "symbol == null");
			return new PriceFilter(this.symbol, this.min, this.max);
		}
	}
}
