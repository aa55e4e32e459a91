/*
 * Carries optional style settings, a style id, a data type and a language, as an immutable input
 * whose parts are each wrapped in Input. The Builder sets the id and the language. The marshaller
 * writes each part only when it is defined and sends the language by its code.
 */
package app.asset.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;

import java.io.IOException;

public final class StyleInput implements InputType {
	private final Input<String> styleId;

	private final Input<String> dataType;

	private final Input<Language> lang;

	private volatile transient boolean hashComputed;
	private volatile transient int cachedHash;

	StyleInput(Input<String> styleId, Input<String> dataType, Input<Language> lang) {
		this.styleId = styleId;
		this.dataType = dataType;
		this.lang = lang;
	}

	@Override
	public boolean equals(Object o) {
		if(o == this) {
			return true;
		}
		if(o instanceof StyleInput) {
			StyleInput that = (StyleInput) o;
			return this.styleId.equals(that.styleId)
					&& this.dataType.equals(that.dataType)
					&& this.lang.equals(that.lang);
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Cached after the first call: start at 1, then multiply by 1000003 and XOR in each part's
		// hash in field order. A concurrent first call only repeats the same work.
		if(!this.hashComputed) {
			int h = 1;
			h *= 1000003;
			h ^= this.styleId.hashCode();
			h *= 1000003;
			h ^= this.dataType.hashCode();
			h *= 1000003;
			h ^= this.lang.hashCode();
			this.cachedHash = h;
			this.hashComputed = true;
		}
		return this.cachedHash;
	}

	public InputFieldMarshaller marshaller() {
		return new InputFieldMarshaller() {
			public void marshal(InputFieldWriter writer) throws IOException {
				if(StyleInput.this.styleId.defined) {
					writer.writeString("styleId", (String)StyleInput.this.styleId.value);
				}

				if(StyleInput.this.dataType.defined) {
					writer.writeString("dataType", (String)StyleInput.this.dataType.value);
				}

				if(StyleInput.this.lang.defined) {
					// Guards the defined-but-null case so getCode is not called on null, and
					// writes an explicit null instead.
					writer.writeString("lang", StyleInput.this.lang.value != null?((Language)StyleInput.this.lang.value).getCode():null);
				}

			}
		};
	}

	public static Builder builder() {
		return new Builder();
	}

	/**
	 * This builder has no dataType setter, so every StyleInput built here leaves dataType absent
	 * and never writes it.
	 */
	public static final class Builder {
		private Input<String> styleId = Input.absent();

		private Input<String> dataType = Input.absent();

		private Input<Language> lang = Input.absent();

		Builder() {
		}

		public Builder setStyleId(String styleId) {
			this.styleId = Input.fromNullable(styleId);
			return this;
		}

        public Builder setLang(Language lang) {
			this.lang = Input.fromNullable(lang);
			return this;
		}

		public StyleInput build() {
			return new StyleInput(this.styleId, this.dataType, this.lang);
		}
	}
}
