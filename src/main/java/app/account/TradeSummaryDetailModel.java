/*
 * Holds one trade-summary fragment read from a GraphQL response: a required __typename plus three
 * optional nested objects, lastSale, bestBid and bestAsk, each carrying prices, custom-scalar
 * dates or quantities and a token contract that wraps a CoinFragment. Each type's static fields
 * array fixes the order and kind of its response fields. The mapper for a type reads those fields
 * in that order from a ResponseReader and hands nested objects to child mappers, down to
 * CoinFragment.Mapper. The marshallers walk the same path in reverse through a ResponseWriter.
 * Every value is immutable after construction apart from the lazily filled toString and hash
 * caches.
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

/**
 * Top-level fragment value; only typename must be non-null, and any of the three nested objects
 * may be null.
 */
public class TradeSummaryDetailModel implements GraphqlFragment {
	/**
	 * Index 0 is __typename, 1 lastSale, 2 bestBid and 3 bestAsk; the marshaller and the mapper
	 * both address entries by index, so reordering this array breaks both. The boolean argument is
	 * false only for __typename, which matches the constructor's null check on typename alone.
	 */
	public static final ResponseField[] fields =  { ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forObject("lastSale", "lastSale", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forObject("bestBid", "bestBid", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forObject("bestAsk", "bestAsk", null, true, Collections.<ResponseField.Condition>emptyList()) };

	/**
	 * Never null once constructed, so equals and hashCode call its methods directly without a null
	 * test.
	 */
	public final String typename;

	/**
	 * This and the next two nested values may be null; equals, hashCode, toString and the
	 * marshaller each test for null before use.
	 */
	public final LastSale lastSale;

	public final BestBid bestBid;

	public final BestAsk bestAsk;

	/**
	 * Null until the first toString call. Two threads may both build the text at once, and since
	 * each builds an equal string, either write can remain.
	 */
	public transient volatile String toStringValue;

	/**
	 * Meaningful only once hashCalculated is true; 0 is a legal hash, so the separate flag, not a
	 * zero test, marks the cache as filled.
	 */
	public transient volatile int hash;

	/**
	 * Set after hash is stored; both fields are volatile, so a thread that reads true here also
	 * sees the stored hash.
	 */
	public transient volatile boolean hashCalculated;

	/**
	 * Rejects a null typename with a NullPointerException carrying the given message; the nested
	 * objects are stored as passed, null included.
	 */
	public TradeSummaryDetailModel(final String typename, final LastSale lastSale, final BestBid bestBid, final BestAsk bestAsk) {
		this.typename = Utils.checkNotNull(typename, "__typename == null");
		this.lastSale = lastSale;
		this.bestBid = bestBid;
		this.bestAsk = bestAsk;
	}

	/**
	 * Each call returns a new marshaller that reads this object's final fields when marshal runs,
	 * writing them in the order of the fields array.
	 */
	@Override
	public ResponseFieldMarshaller marshaller() {
		return new ResponseFieldMarshaller() {
			@Override
			public void marshal(final ResponseWriter writer) {
				writer.writeString(TradeSummaryDetailModel.fields[0], TradeSummaryDetailModel.this.typename);
				// A null nested object is written as a null marshaller for that field, so an
				// absent lastSale, bestBid or bestAsk round-trips as null.
				writer.writeObject(TradeSummaryDetailModel.fields[1], TradeSummaryDetailModel.this.lastSale != null ? TradeSummaryDetailModel.this.lastSale.marshaller() : null);
				writer.writeObject(TradeSummaryDetailModel.fields[2], TradeSummaryDetailModel.this.bestBid != null ? TradeSummaryDetailModel.this.bestBid.marshaller() : null);
				writer.writeObject(TradeSummaryDetailModel.fields[3], TradeSummaryDetailModel.this.bestAsk != null ? TradeSummaryDetailModel.this.bestAsk.marshaller() : null);
			}
		};
	}

	/**
	 * Builds the text once and then returns the cached string; nested values print through their
	 * own cached toString.
	 */
	@Override
	public String toString() {
		if (this.toStringValue == null) {
			this.toStringValue = "TradeSummaryDetailModel{" + "__typename=" + this.typename + ", " + "lastSale=" + this.lastSale + ", " + "bestBid=" + this.bestBid + ", " + "bestAsk=" + this.bestAsk + "}";
		}
		return this.toStringValue;
	}

	/**
	 * Accepts any TradeSummaryDetailModel instance, including one of a subclass, and compares all
	 * four fields by value.
	 */
	@Override
	public boolean equals(final Object o) {
		if (o == this) {
			return true;
		}
		if (o instanceof TradeSummaryDetailModel) {
			final TradeSummaryDetailModel that = (TradeSummaryDetailModel) o;
			// typename is compared directly because the constructor guarantees it is non-null;
			// each nested field is equal when both sides are null or when equals holds.
			return this.typename.equals(that.typename) && (this.lastSale == null ? that.lastSale == null : this.lastSale.equals(that.lastSale)) && (this.bestBid == null ? that.bestBid == null : this.bestBid.equals(that.bestBid)) && (this.bestAsk == null ? that.bestAsk == null : this.bestAsk.equals(that.bestAsk));
		}
		return false;
	}

	/**
	 * Mixes the fields in the same order equals compares them, so equal objects yield equal
	 * hashes. With typename hash t and all three nested objects null, each xor with 0 leaves h
	 * unchanged, giving ((1000003 ^ t) * 1000003 * 1000003 * 1000003), with int multiplication
	 * wrapping modulo 2^32.
	 */
	@Override
	public int hashCode() {
		if (!hashCalculated) {
			int h = 1;
			h *= 1000003;
			h ^= typename.hashCode();
			h *= 1000003;
			h ^= (lastSale == null) ? 0 : lastSale.hashCode();
			h *= 1000003;
			h ^= (bestBid == null) ? 0 : bestBid.hashCode();
			h *= 1000003;
			h ^= (bestAsk == null) ? 0 : bestAsk.hashCode();
			hash = h;
			hashCalculated = true;
		}
		return hash;
	}

	/**
	 * Returns the stored nested value, which may be null; the same holds for the two getters
	 * below.
	 */
	public BestAsk getBestAsk() {
		return bestAsk;
	}

	public BestBid getBestBid() {
		return bestBid;
	}

	public LastSale getLastSale() {
		return lastSale;
	}

	/**
	 * Builds a TradeSummaryDetailModel from a reader positioned on this fragment's object.
	 */
	public static final class TradeSummaryDetailModelMapper implements ResponseFieldMapper<TradeSummaryDetailModel> {
		/**
		 * Child mappers are created once per mapper and reused on every map call; each holds only
		 * its own child mappers.
		 */
		public final LastSale.LastSaleMapper lastSaleFieldMapper = new LastSale.LastSaleMapper();

		public final BestBid.BestBidMapper bestBidFieldMapper = new BestBid.BestBidMapper();

		public final BestAsk.BestAskMapper bestAskFieldMapper = new BestAsk.BestAskMapper();

		@Override
		public TradeSummaryDetailModel map(final ResponseReader reader) {
			// Fields are read in index order; a missing __typename makes the constructor call
			// below fail on its null check.
			final String typename = reader.readString(fields[0]);
			// Each nested object is read through its field entry and decoded by the shared child
			// mapper; a null result is passed to the constructor, which accepts it.
			final LastSale lastSale = reader.readObject(fields[1], new ResponseReader.ObjectReader<LastSale>() {
				@Override
				public LastSale read(final ResponseReader reader) {
					return lastSaleFieldMapper.map(reader);
				}
			});
			final BestBid bestBid = reader.readObject(fields[2], new ResponseReader.ObjectReader<BestBid>() {
				@Override
				public BestBid read(final ResponseReader reader) {
					return bestBidFieldMapper.map(reader);
				}
			});
			final BestAsk bestAsk = reader.readObject(fields[3], new ResponseReader.ObjectReader<BestAsk>() {
				@Override
				public BestAsk read(final ResponseReader reader) {
					return bestAskFieldMapper.map(reader);
				}
			});
			// The argument order must match the constructor's parameter order, because the three
			// nested types differ and the compiler enforces only the types.
			return new TradeSummaryDetailModel(typename, lastSale, bestBid, bestAsk);
		}
	}

	/**
	 * Nested value for the lastSale field; only typename is required.
	 */
	public static class LastSale {
		/**
		 * Index 0 is __typename, 1 and 2 are doubles, 3 is a DATETIME custom scalar, 4 is an int
		 * and 5 is the token contract object. toString labels values with these response names,
		 * not the shorter Java field names.
		 */
		public static final ResponseField[] fields =  { ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forDouble("lastSalePrice", "lastSalePrice", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forDouble("lastSalePriceUSD", "lastSalePriceUSD", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("lastSaleDate", "lastSaleDate", null, true, CustomType.DATETIME, Collections.<ResponseField.Condition>emptyList()), ResponseField.forInt("lastSaleQuantity", "lastSaleQuantity", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forObject("lastSaleTokenContract", "lastSaleTokenContract", null, true, Collections.<ResponseField.Condition>emptyList()) };

		public final String typename;

		public final Double price;

		public final Double priceUSD;

		/**
		 * Stored as Object because readCustomType returns Object; its concrete class depends on
		 * how the DATETIME custom type is converted.
		 */
		public final Object date;

		public final Integer quantity;

		public final LastSaleTokenContract tokenContract;

		/**
		 * Lazily built toString text, null until first use.
		 */
		public transient volatile String stringCache;

		public transient volatile int hash;

		public transient volatile boolean hashCalculated;

		/**
		 * Only typename is checked; all other values may be null and are kept as passed.
		 */
		public LastSale(final String typename, final Double price, final Double priceUSD, final Object date, final Integer quantity, final LastSaleTokenContract tokenContract) {
			this.typename = Utils.checkNotNull(typename, "__typename == null");
			this.price = price;
			this.priceUSD = priceUSD;
			this.date = date;
			this.quantity = quantity;
			this.tokenContract = tokenContract;
		}

		/**
		 * Writes values in the order of LastSale.fields, so index i of the array always pairs with
		 * the same Java field.
		 */
		public ResponseFieldMarshaller marshaller() {
			return new ResponseFieldMarshaller() {
				@Override
				public void marshal(final ResponseWriter writer) {
					writer.writeString(LastSale.fields[0], LastSale.this.typename);
					writer.writeDouble(LastSale.fields[1], LastSale.this.price);
					writer.writeDouble(LastSale.fields[2], LastSale.this.priceUSD);
					// The cast holds because entry 3 was created with forCustomType; moving a
					// plain field to that index would make the cast throw ClassCastException.
					writer.writeCustom((ResponseField.CustomTypeField) LastSale.fields[3], LastSale.this.date);
					writer.writeInt(LastSale.fields[4], LastSale.this.quantity);
					writer.writeObject(LastSale.fields[5], LastSale.this.tokenContract != null ? LastSale.this.tokenContract.marshaller() : null);
				}
			};
		}

		/**
		 * Labels use the response names such as lastSalePrice, so the text can be matched against
		 * the raw response.
		 */
		@Override
		public String toString() {
			if (this.stringCache == null) {
				this.stringCache = "LastSale{" + "__typename=" + this.typename + ", " + "lastSalePrice=" + this.price + ", " + "lastSalePriceUSD=" + this.priceUSD + ", " + "lastSaleDate=" + this.date + ", " + "lastSaleQuantity=" + this.quantity + ", " + "lastSaleTokenContract=" + this.tokenContract + "}";
			}
			return this.stringCache;
		}

		/**
		 * Same scheme as the outer equals, applied over six fields.
		 */
		@Override
		public boolean equals(final Object o) {
			if (o == this) {
				return true;
			}
			if (o instanceof LastSale) {
				final LastSale that = (LastSale) o;
				// The Double fields use Double.equals, so NaN equals NaN while 0.0 and -0.0 are
				// unequal; hashCode uses Double.hashCode and stays consistent with this.
				return this.typename.equals(that.typename) && (this.price == null ? that.price == null : this.price.equals(that.price)) && (this.priceUSD == null ? that.priceUSD == null : this.priceUSD.equals(that.priceUSD)) && (this.date == null ? that.date == null : this.date.equals(that.date)) && (this.quantity == null ? that.quantity == null : this.quantity.equals(that.quantity)) && (this.tokenContract == null ? that.tokenContract == null : this.tokenContract.equals(that.tokenContract));
			}
			return false;
		}

		/**
		 * Six rounds of multiply-then-xor in the same field order as equals; a null field
		 * contributes 0 to its round.
		 */
		@Override
		public int hashCode() {
			if (!hashCalculated) {
				int h = 1;
				h *= 1000003;
				h ^= this.typename.hashCode();
				h *= 1000003;
				h ^= (this.price == null) ? 0 : this.price.hashCode();
				h *= 1000003;
				h ^= (this.priceUSD == null) ? 0 : this.priceUSD.hashCode();
				h *= 1000003;
				h ^= (this.date == null) ? 0 : this.date.hashCode();
				h *= 1000003;
				h ^= (this.quantity == null) ? 0 : this.quantity.hashCode();
				h *= 1000003;
				h ^= (tokenContract == null) ? 0 : tokenContract.hashCode();
				this.hash = h;
				hashCalculated = true;
			}
			return this.hash;
		}

		/**
		 * Returns the custom-scalar value as Object, which the caller must cast to whatever type
		 * the DATETIME conversion produced.
		 */
		public Object getDate() {
			return date;
		}

		public Double getPrice() {
			return price;
		}

		public Double getPriceUSD() {
			return priceUSD;
		}

		public LastSaleTokenContract getTokenContract() {
			return tokenContract;
		}

		/**
		 * Maps one lastSale object; the token contract mapper is created once and reused.
		 */
		public static final class LastSaleMapper implements ResponseFieldMapper<LastSale> {
			public final LastSaleTokenContract.LastSaleTokenContractMapper lastSaleTokenContractFieldMapper = new LastSaleTokenContract.LastSaleTokenContractMapper();

			@Override
			public LastSale map(final ResponseReader reader) {
				final String typename = reader.readString(fields[0]);
				final Double price = reader.readDouble(fields[1]);
				final Double priceUSD = reader.readDouble(fields[2]);
				// The cast to CustomTypeField is required by readCustomType and holds because
				// entry 3 was built by forCustomType.
				final Object date = reader.readCustomType((ResponseField.CustomTypeField) fields[3]);
				final Integer quantity = reader.readInt(fields[4]);
				// The token contract's own mapper reads __typename and then the CoinFragment from
				// the same nested object.
				final LastSaleTokenContract tokenContract = reader.readObject(fields[5], new ResponseReader.ObjectReader<LastSaleTokenContract>() {
					@Override
					public LastSaleTokenContract read(final ResponseReader reader) {
						return lastSaleTokenContractFieldMapper.map(reader);
					}
				});
				// Argument order follows the constructor: typename, price, priceUSD, date,
				// quantity, tokenContract.
				return new LastSale(typename, price, priceUSD, date, quantity, tokenContract);
			}
		}
	}

	/**
	 * Nested value for the bestBid field, with eight response fields of which only typename is
	 * required.
	 */
	public static class BestBid {
		/**
		 * Index 0 is __typename, 1 and 2 are doubles, 3 and 4 are DATETIME custom scalars, 5 is a
		 * LONG custom scalar, 6 is a string and 7 is the token contract object.
		 */
		public static final ResponseField[] fields =  { ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forDouble("bestBidPrice", "bestBidPrice", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forDouble("bestBidPriceUSD", "bestBidPriceUSD", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("bestBidListingDate", "bestBidListingDate", null, true, CustomType.DATETIME, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("bestBidCreatedDate", "bestBidCreatedDate", null, true, CustomType.DATETIME, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("bestBidOrderQuantity", "bestBidOrderQuantity", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("bestBidOrderString", "bestBidOrderString", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forObject("bestBidTokenContract", "bestBidTokenContract", null, true, Collections.<ResponseField.Condition>emptyList()) };

		public final String typename;

		public final Double price;

		public final Double priceUSD;

		/**
		 * Both date fields are Object because they come from readCustomType.
		 */
		public final Object listingDate;

		public final Object createdDate;

		/**
		 * A LONG custom scalar, so it is held as Object rather than Long, and the caller must cast
		 * it.
		 */
		public final Object orderQuantity;

		public final String orderString;

		public final BestBidTokenContract tokenContract;

		public transient volatile String stringCache;

		public transient volatile int hash;

		public transient volatile boolean hashCalculated;

		/**
		 * Only typename is checked; the other seven values may be null.
		 */
		public BestBid(final String typename, final Double price, final Double priceUSD, final Object listingDate, final Object createdDate, final Object orderQuantity, final String orderString, final BestBidTokenContract tokenContract) {
			this.typename = Utils.checkNotNull(typename, "__typename == null");
			this.price = price;
			this.priceUSD = priceUSD;
			this.listingDate = listingDate;
			this.createdDate = createdDate;
			this.orderQuantity = orderQuantity;
			this.orderString = orderString;
			this.tokenContract = tokenContract;
		}

		/**
		 * Writes the eight values in the order of BestBid.fields, custom scalars through
		 * writeCustom.
		 */
		public ResponseFieldMarshaller marshaller() {
			return new ResponseFieldMarshaller() {
				@Override
				public void marshal(final ResponseWriter writer) {
					writer.writeString(BestBid.fields[0], BestBid.this.typename);
					writer.writeDouble(BestBid.fields[1], BestBid.this.price);
					writer.writeDouble(BestBid.fields[2], BestBid.this.priceUSD);
					// Entries 3, 4 and 5 were built with forCustomType, so these three casts hold.
					writer.writeCustom((ResponseField.CustomTypeField) BestBid.fields[3], BestBid.this.listingDate);
					writer.writeCustom((ResponseField.CustomTypeField) BestBid.fields[4], BestBid.this.createdDate);
					writer.writeCustom((ResponseField.CustomTypeField) BestBid.fields[5], BestBid.this.orderQuantity);
					writer.writeString(BestBid.fields[6], BestBid.this.orderString);
					writer.writeObject(BestBid.fields[7], BestBid.this.tokenContract != null ? BestBid.this.tokenContract.marshaller() : null);
				}
			};
		}

		/**
		 * Cached on first use; the nested token contract prints through its own toString.
		 */
		@Override
		public String toString() {
			if (this.stringCache == null) {
				this.stringCache = "BestBid{" + "__typename=" + this.typename + ", " + "bestBidPrice=" + this.price + ", " + "bestBidPriceUSD=" + this.priceUSD + ", " + "bestBidListingDate=" + this.listingDate + ", " + "bestBidCreatedDate=" + this.createdDate + ", " + "bestBidOrderQuantity=" + this.orderQuantity + ", " + "bestBidOrderString=" + this.orderString + ", " + "bestBidTokenContract=" + this.tokenContract + "}";
			}
			return this.stringCache;
		}

		/**
		 * Compares all eight fields, with a null value equal only to another null.
		 */
		@Override
		public boolean equals(final Object o) {
			if (o == this) {
				return true;
			}
			if (o instanceof BestBid) {
				final BestBid that = (BestBid) o;
				// orderQuantity is compared with Object.equals on whatever class the custom
				// conversion produced, so two quantities of different classes compare unequal.
				return this.typename.equals(that.typename) && (this.price == null ? that.price == null : this.price.equals(that.price)) && (this.priceUSD == null ? that.priceUSD == null : this.priceUSD.equals(that.priceUSD)) && (this.listingDate == null ? that.listingDate == null : this.listingDate.equals(that.listingDate)) && (this.createdDate == null ? that.createdDate == null : this.createdDate.equals(that.createdDate)) && (this.orderQuantity == null ? that.orderQuantity == null : this.orderQuantity.equals(that.orderQuantity)) && (this.orderString == null ? that.orderString == null : this.orderString.equals(that.orderString)) && (this.tokenContract == null ? that.tokenContract == null : this.tokenContract.equals(that.tokenContract));
			}
			return false;
		}

		/**
		 * Eight rounds in the same order as equals, each starting with a multiply by 1000003 that
		 * wraps on overflow.
		 */
		@Override
		public int hashCode() {
			if (!hashCalculated) {
				int h = 1;
				h *= 1000003;
				h ^= this.typename.hashCode();
				h *= 1000003;
				h ^= (this.price == null) ? 0 : this.price.hashCode();
				h *= 1000003;
				h ^= (this.priceUSD == null) ? 0 : this.priceUSD.hashCode();
				h *= 1000003;
				h ^= (this.listingDate == null) ? 0 : this.listingDate.hashCode();
				h *= 1000003;
				h ^= (this.createdDate == null) ? 0 : this.createdDate.hashCode();
				h *= 1000003;
				h ^= (this.orderQuantity == null) ? 0 : this.orderQuantity.hashCode();
				h *= 1000003;
				h ^= (orderString == null) ? 0 : orderString.hashCode();
				h *= 1000003;
				h ^= (tokenContract == null) ? 0 : tokenContract.hashCode();
				this.hash = h;
				hashCalculated = true;
			}
			return this.hash;
		}

		/**
		 * Returns the DATETIME value as Object, or null when absent.
		 */
		public Object getCreatedDate() {
			return createdDate;
		}

		public Object getListingDate() {
			return listingDate;
		}

		/**
		 * Returns the LONG custom scalar as Object, which the caller must cast.
		 */
		public Object getOrderQuantity() {
			return orderQuantity;
		}

		public String getOrderString() {
			return orderString;
		}

		public Double getPrice() {
			return price;
		}

		public Double getPriceUSD() {
			return priceUSD;
		}

		public BestBidTokenContract getTokenContract() {
			return tokenContract;
		}

		/**
		 * Maps one bestBid object; the token contract mapper is shared across calls.
		 */
		public static final class BestBidMapper implements ResponseFieldMapper<BestBid> {
			public final BestBidTokenContract.BestBidTokenContractMapper bestBidTokenContractFieldMapper = new BestBidTokenContract.BestBidTokenContractMapper();

			@Override
			public BestBid map(final ResponseReader reader) {
				final String typename = reader.readString(fields[0]);
				final Double price = reader.readDouble(fields[1]);
				final Double priceUSD = reader.readDouble(fields[2]);
				final Object listingDate = reader.readCustomType((ResponseField.CustomTypeField) fields[3]);
				final Object createdDate = reader.readCustomType((ResponseField.CustomTypeField) fields[4]);
				// Read as a custom type, not as an int, because entry 5 is declared as the LONG
				// custom scalar.
				final Object orderQuantity = reader.readCustomType((ResponseField.CustomTypeField) fields[5]);
				final String orderString = reader.readString(fields[6]);
				final BestBidTokenContract tokenContract = reader.readObject(fields[7], new ResponseReader.ObjectReader<BestBidTokenContract>() {
					@Override
					public BestBidTokenContract read(final ResponseReader reader) {
						return bestBidTokenContractFieldMapper.map(reader);
					}
				});
				// Eight arguments in constructor order; two adjacent Object dates and an Object
				// quantity could be swapped without a compile error.
				return new BestBid(typename, price, priceUSD, listingDate, createdDate, orderQuantity, orderString, tokenContract);
			}
		}
	}

	/**
	 * Nested value for the bestAsk field, with eleven response fields of which only typename is
	 * required.
	 */
	public static class BestAsk {
		/**
		 * Index 0 is __typename, 1 and 2 are doubles, 3 and 4 are DATETIME scalars, 5 is a LONG
		 * scalar, 6 is an int, 7 is a LONG scalar, 8 is an int, 9 is a string and 10 is the token
		 * contract object.
		 */
		public static final ResponseField[] fields =  { ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forDouble("bestAskPrice", "bestAskPrice", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forDouble("bestAskPriceUSD", "bestAskPriceUSD", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("bestAskListingDate", "bestAskListingDate", null, true, CustomType.DATETIME, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("bestAskCreatedDate", "bestAskCreatedDate", null, true, CustomType.DATETIME, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("bestAskExpirationDate", "bestAskExpirationDate", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList()), ResponseField.forInt("bestAskSaleKind", "bestAskSaleKind", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("bestAskOrderQuantity", "bestAskOrderQuantity", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList()), ResponseField.forInt("bestAskOrderType", "bestAskOrderType", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("bestAskOrderString", "bestAskOrderString", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forObject("bestAskTokenContract", "bestAskTokenContract", null, true, Collections.<ResponseField.Condition>emptyList()) };

		public final String typename;

		public final Double price;

		public final Double priceUSD;

		public final Object listingDate;

		public final Object createdDate;

		/**
		 * Declared as the LONG custom scalar, not DATETIME, so its class can differ from the two
		 * dates above.
		 */
		public final Object expirationDate;

		/**
		 * Plain nullable Integer; the code gives no meaning to particular values.
		 */
		public final Integer saleKind;

		public final Object orderQuantity;

		public final Integer orderType;

		public final String orderString;

		public final BestAskTokenContract tokenContract;

		public transient volatile String stringCache;

		public transient volatile int hash;

		public transient volatile boolean hashCalculated;

		/**
		 * Eleven parameters in the same order as the mapper's constructor call; only typename is
		 * checked.
		 */
		public BestAsk(final String typename, final Double price, final Double priceUSD, final Object listingDate, final Object createdDate, final Object expirationDate, final Integer saleKind, final Object orderQuantity, final Integer orderType, final String orderString, final BestAskTokenContract tokenContract) {
			this.typename = Utils.checkNotNull(typename, "__typename == null");
			this.price = price;
			this.priceUSD = priceUSD;
			this.listingDate = listingDate;
			this.createdDate = createdDate;
			this.expirationDate = expirationDate;
			this.saleKind = saleKind;
			this.orderQuantity = orderQuantity;
			this.orderType = orderType;
			this.orderString = orderString;
			this.tokenContract = tokenContract;
		}

		/**
		 * Writes the eleven values in the order of BestAsk.fields; each index must keep the writer
		 * method matching its declared kind.
		 */
		public ResponseFieldMarshaller marshaller() {
			return new ResponseFieldMarshaller() {
				@Override
				public void marshal(final ResponseWriter writer) {
					writer.writeString(BestAsk.fields[0], BestAsk.this.typename);
					writer.writeDouble(BestAsk.fields[1], BestAsk.this.price);
					writer.writeDouble(BestAsk.fields[2], BestAsk.this.priceUSD);
					writer.writeCustom((ResponseField.CustomTypeField) BestAsk.fields[3], BestAsk.this.listingDate);
					writer.writeCustom((ResponseField.CustomTypeField) BestAsk.fields[4], BestAsk.this.createdDate);
					// Entries 5 and 7 are LONG custom scalars, so they go through writeCustom
					// rather than writeInt or writeDouble.
					writer.writeCustom((ResponseField.CustomTypeField) BestAsk.fields[5], BestAsk.this.expirationDate);
					writer.writeInt(BestAsk.fields[6], BestAsk.this.saleKind);
					writer.writeCustom((ResponseField.CustomTypeField) BestAsk.fields[7], BestAsk.this.orderQuantity);
					writer.writeInt(BestAsk.fields[8], BestAsk.this.orderType);
					writer.writeString(BestAsk.fields[9], BestAsk.this.orderString);
					writer.writeObject(BestAsk.fields[10], BestAsk.this.tokenContract != null ? BestAsk.this.tokenContract.marshaller() : null);
				}
			};
		}

		/**
		 * Cached text using the bestAsk response names; it is built once per instance.
		 */
		@Override
		public String toString() {
			if (this.stringCache == null) {
				this.stringCache = "BestAsk{" + "__typename=" + this.typename + ", " + "bestAskPrice=" + this.price + ", " + "bestAskPriceUSD=" + this.priceUSD + ", " + "bestAskListingDate=" + this.listingDate + ", " + "bestAskCreatedDate=" + this.createdDate + ", " + "bestAskExpirationDate=" + this.expirationDate + ", " + "bestAskSaleKind=" + this.saleKind + ", " + "bestAskOrderQuantity=" + this.orderQuantity + ", " + "bestAskOrderType=" + this.orderType + ", " + "bestAskOrderString=" + this.orderString + ", " + "bestAskTokenContract=" + this.tokenContract + "}";
			}
			return this.stringCache;
		}

		/**
		 * Compares all eleven fields; two instances are equal only if every pair is null together
		 * or equal.
		 */
		@Override
		public boolean equals(final Object o) {
			if (o == this) {
				return true;
			}
			if (o instanceof BestAsk) {
				final BestAsk that = (BestAsk) o;
				// Integer and Object fields use their own equals, so an orderQuantity of a
				// different class compares unequal even when the number matches.
				return this.typename.equals(that.typename) && (this.price == null ? that.price == null : this.price.equals(that.price)) && (this.priceUSD == null ? that.priceUSD == null : this.priceUSD.equals(that.priceUSD)) && (this.listingDate == null ? that.listingDate == null : this.listingDate.equals(that.listingDate)) && (this.createdDate == null ? that.createdDate == null : this.createdDate.equals(that.createdDate)) && (this.expirationDate == null ? that.expirationDate == null : this.expirationDate.equals(that.expirationDate)) && (this.saleKind == null ? that.saleKind == null : this.saleKind.equals(that.saleKind)) && (this.orderQuantity == null ? that.orderQuantity == null : this.orderQuantity.equals(that.orderQuantity)) && (this.orderType == null ? that.orderType == null : this.orderType.equals(that.orderType)) && (this.orderString == null ? that.orderString == null : this.orderString.equals(that.orderString)) && (this.tokenContract == null ? that.tokenContract == null : this.tokenContract.equals(that.tokenContract));
			}
			return false;
		}

		/**
		 * Eleven multiply-then-xor rounds matching the field order of equals, so equal instances
		 * always hash alike.
		 */
		@Override
		public int hashCode() {
			if (!hashCalculated) {
				int h = 1;
				h *= 1000003;
				h ^= this.typename.hashCode();
				h *= 1000003;
				h ^= (this.price == null) ? 0 : this.price.hashCode();
				h *= 1000003;
				h ^= (this.priceUSD == null) ? 0 : this.priceUSD.hashCode();
				h *= 1000003;
				h ^= (this.listingDate == null) ? 0 : this.listingDate.hashCode();
				h *= 1000003;
				h ^= (this.createdDate == null) ? 0 : this.createdDate.hashCode();
				h *= 1000003;
				h ^= (this.expirationDate == null) ? 0 : this.expirationDate.hashCode();
				h *= 1000003;
				h ^= (this.saleKind == null) ? 0 : this.saleKind.hashCode();
				h *= 1000003;
				h ^= (this.orderQuantity == null) ? 0 : this.orderQuantity.hashCode();
				h *= 1000003;
				h ^= (this.orderType == null) ? 0 : this.orderType.hashCode();
				h *= 1000003;
				h ^= (orderString == null) ? 0 : orderString.hashCode();
				h *= 1000003;
				h ^= (tokenContract == null) ? 0 : tokenContract.hashCode();
				this.hash = h;
				hashCalculated = true;
			}
			return this.hash;
		}

		/**
		 * Returns the DATETIME value as Object, or null.
		 */
		public Object getCreatedDate() {
			return createdDate;
		}

		/**
		 * Returns the LONG custom scalar as Object, which the caller must cast.
		 */
		public Object getExpirationDate() {
			return expirationDate;
		}

		public Object getListingDate() {
			return listingDate;
		}

		/**
		 * Returns the LONG custom scalar as Object, or null.
		 */
		public Object getOrderQuantity() {
			return orderQuantity;
		}

		public String getOrderString() {
			return orderString;
		}

		public Integer getOrderType() {
			return orderType;
		}

		public Double getPrice() {
			return price;
		}

		public Double getPriceUSD() {
			return priceUSD;
		}

		public Integer getSaleKind() {
			return saleKind;
		}

		public BestAskTokenContract getTokenContract() {
			return tokenContract;
		}

		/**
		 * Maps one bestAsk object; the token contract mapper is created once per mapper.
		 */
		public static final class BestAskMapper implements ResponseFieldMapper<BestAsk> {
			public final BestAskTokenContract.BestAskTokenContractMapper bestAskTokenContractFieldMapper = new BestAskTokenContract.BestAskTokenContractMapper();

			@Override
			public BestAsk map(final ResponseReader reader) {
				final String typename = reader.readString(fields[0]);
				final Double price = reader.readDouble(fields[1]);
				final Double priceUSD = reader.readDouble(fields[2]);
				final Object listingDate = reader.readCustomType((ResponseField.CustomTypeField) fields[3]);
				final Object createdDate = reader.readCustomType((ResponseField.CustomTypeField) fields[4]);
				// Entries 5 and 7 use readCustomType because they are declared as LONG custom
				// scalars.
				final Object expirationDate = reader.readCustomType((ResponseField.CustomTypeField) fields[5]);
				final Integer saleKind = reader.readInt(fields[6]);
				final Object orderQuantity = reader.readCustomType((ResponseField.CustomTypeField) fields[7]);
				final Integer orderType = reader.readInt(fields[8]);
				final String orderString = reader.readString(fields[9]);
				// The token contract is decoded by its own mapper, which reads the wrapped
				// CoinFragment from the same nested object.
				final BestAskTokenContract tokenContract = reader.readObject(fields[10], new ResponseReader.ObjectReader<BestAskTokenContract>() {
					@Override
					public BestAskTokenContract read(final ResponseReader reader) {
						return bestAskTokenContractFieldMapper.map(reader);
					}
				});
				// Eleven arguments in constructor order; several adjacent Object and Integer
				// parameters could be swapped without a compile error.
				return new BestAsk(typename, price, priceUSD, listingDate, createdDate, expirationDate, saleKind, orderQuantity, orderType, orderString, tokenContract);
			}
		}
	}

	/**
	 * Wrapper around the lastSale token contract: a required typename plus a required holder for
	 * the CoinFragment read from the same object.
	 */
	public static class LastSaleTokenContract {
		/**
		 * Only entry 0 is read or written by the mapper and marshaller of this class.
		 */
		public static final ResponseField[] fields =  { ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()) };

		public final String typename;

		/**
		 * Never null; the constructor rejects null, so equals and hashCode use it directly.
		 */
		public final LastSaleFragments fragments;

		public transient volatile String stringCache;

		public transient volatile int hash;

		public transient volatile boolean hashCalculated;

		/**
		 * Both arguments are required, and each null is rejected with its own message.
		 */
		public LastSaleTokenContract(final String typename, final LastSaleFragments fragments) {
			this.typename = Utils.checkNotNull(typename, "__typename == null");
			this.fragments = Utils.checkNotNull(fragments, "fragments == null");
		}

		public LastSaleFragments getFragments() {
			return this.fragments;
		}

		/**
		 * Writes typename and then lets the fragment holder write into the same writer, so the
		 * CoinFragment's fields sit beside __typename rather than under a nested key.
		 */
		public ResponseFieldMarshaller marshaller() {
			return new ResponseFieldMarshaller() {
				@Override
				public void marshal(final ResponseWriter writer) {
					writer.writeString(LastSaleTokenContract.fields[0], LastSaleTokenContract.this.typename);
					// Reads the final field once into a local; the holder's marshaller then emits
					// the CoinFragment.
					final LastSaleFragments $fragments = fragments;
					$fragments.marshaller().marshal(writer);
				}
			};
		}

		@Override
		public String toString() {
			if (this.stringCache == null) {
				this.stringCache = "LastSaleTokenContract{" + "__typename=" + this.typename + ", " + "fragments=" + this.fragments + "}";
			}
			return this.stringCache;
		}

		/**
		 * Neither field can be null, so both comparisons call equals directly.
		 */
		@Override
		public boolean equals(final Object o) {
			if (o == this) {
				return true;
			}
			if (o instanceof LastSaleTokenContract) {
				final LastSaleTokenContract that = (LastSaleTokenContract) o;
				return this.typename.equals(that.typename) && this.fragments.equals(that.fragments);
			}
			return false;
		}

		/**
		 * With typename hash t and fragments hash f the result is ((1000003 ^ t) * 1000003) ^ f,
		 * computed in wrapping int arithmetic.
		 */
		@Override
		public int hashCode() {
			if (!hashCalculated) {
				int h = 1;
				h *= 1000003;
				h ^= this.typename.hashCode();
				h *= 1000003;
				h ^= this.fragments.hashCode();
				this.hash = h;
				hashCalculated = true;
			}
			return this.hash;
		}

		/**
		 * Reads __typename and then passes the same reader to the fragments mapper, so both values
		 * come from one response object.
		 */
		public static final class LastSaleTokenContractMapper implements ResponseFieldMapper<LastSaleTokenContract> {
			public final LastSaleFragments.LastSaleFragmentsMapper lastSaleFragmentsFieldMapper = new LastSaleFragments.LastSaleFragmentsMapper();

			@Override
			public LastSaleTokenContract map(final ResponseReader reader) {
				final String typename = reader.readString(fields[0]);
				// No field entry is consumed here; the fragments mapper reads the fragment itself
				// through its own forFragment entry.
				final LastSaleFragments fragments = lastSaleFragmentsFieldMapper.map(reader);
				return new LastSaleTokenContract(typename, fragments);
			}
		}

		/**
		 * Holder for the CoinFragment spread into the lastSale token contract.
		 */
		public static class LastSaleFragments {
			public final CoinFragment coinModel;

			public transient volatile String stringCache;

			public transient volatile int hash;

			public transient volatile boolean hashCalculated;

			/**
			 * A null coinModel, for example when the fragment read yields nothing, fails here with
			 * the given message.
			 */
			public LastSaleFragments(final CoinFragment coinModel) {
				this.coinModel = Utils.checkNotNull(coinModel, "coinModel == null");
			}

			public CoinFragment getCoinModel() {
				return this.coinModel;
			}

			/**
			 * Writes the CoinFragment through writeFragment, so its fields merge into the
			 * enclosing object instead of opening a new one.
			 */
			public ResponseFieldMarshaller marshaller() {
				return new ResponseFieldMarshaller() {
					@Override
					public void marshal(final ResponseWriter writer) {
						final ResponseFieldMarshaller fieldMarshaller = coinModel.marshaller();
						writer.writeFragment(fieldMarshaller);
					}
				};
			}

			/**
			 * The text begins with the plain prefix Fragments, which the bestBid and bestAsk
			 * holders also use.
			 */
			@Override
			public String toString() {
				if (this.stringCache == null) {
					this.stringCache = "Fragments{" + "coinModel=" + this.coinModel + "}";
				}
				return this.stringCache;
			}

			@Override
			public boolean equals(final Object o) {
				if (o == this) {
					return true;
				}
				if (o instanceof LastSaleFragments) {
					final LastSaleFragments that = (LastSaleFragments) o;
					return this.coinModel.equals(that.coinModel);
				}
				return false;
			}

			/**
			 * Single round: if coinModel.hashCode() were 5, h = 1000003 ^ 5 = 1000006, since the
			 * low bits 011 xor 101 give 110.
			 */
			@Override
			public int hashCode() {
				if (!hashCalculated) {
					int h = 1;
					h *= 1000003;
					h ^= this.coinModel.hashCode();
					this.hash = h;
					hashCalculated = true;
				}
				return this.hash;
			}

			public static final class LastSaleFragmentsMapper implements ResponseFieldMapper<LastSaleFragments> {
				/**
				 * A fragment entry keyed on __typename; readFragment uses it to decode the
				 * CoinFragment from the current object.
				 */
				public static final ResponseField[] fields =  { ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList()) };

				public final CoinFragment.Mapper coinModelFieldMapper = new CoinFragment.Mapper();

				@Override
				public LastSaleFragments map(final ResponseReader reader) {
					// The CoinFragment mapper is created once per holder mapper and reused on each
					// read.
					final CoinFragment coinModel = reader.readFragment(fields[0], new ResponseReader.ObjectReader<CoinFragment>() {
						@Override
						public CoinFragment read(final ResponseReader reader) {
							return coinModelFieldMapper.map(reader);
						}
					});
					return new LastSaleFragments(coinModel);
				}
			}
		}
	}

	/**
	 * Wrapper around the bestBid token contract, built the same way as the lastSale one but with
	 * its own holder type.
	 */
	public static class BestBidTokenContract {
		/**
		 * Only entry 0 is used by this class's mapper and marshaller.
		 */
		public static final ResponseField[] fields =  { ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()) };

		public final String typename;

		public final BestBidFragments fragments;

		public transient volatile String stringCache;

		public transient volatile int hash;

		public transient volatile boolean hashCalculated;

		/**
		 * Both values are required, and each null is rejected with its own message.
		 */
		public BestBidTokenContract(final String typename, final BestBidFragments fragments) {
			this.typename = Utils.checkNotNull(typename, "__typename == null");
			this.fragments = Utils.checkNotNull(fragments, "fragments == null");
		}

		public BestBidFragments getFragments() {
			return this.fragments;
		}

		/**
		 * Writes typename first and then the CoinFragment fields into the same writer, matching
		 * the order the mapper reads them.
		 */
		public ResponseFieldMarshaller marshaller() {
			return new ResponseFieldMarshaller() {
				@Override
				public void marshal(final ResponseWriter writer) {
					writer.writeString(BestBidTokenContract.fields[0], BestBidTokenContract.this.typename);
					final BestBidFragments $fragments = fragments;
					$fragments.marshaller().marshal(writer);
				}
			};
		}

		@Override
		public String toString() {
			if (this.stringCache == null) {
				this.stringCache = "BestBidTokenContract{" + "__typename=" + this.typename + ", " + "fragments=" + this.fragments + "}";
			}
			return this.stringCache;
		}

		/**
		 * Both fields are non-null by construction, so they are compared without null checks.
		 */
		@Override
		public boolean equals(final Object o) {
			if (o == this) {
				return true;
			}
			if (o instanceof BestBidTokenContract) {
				final BestBidTokenContract that = (BestBidTokenContract) o;
				return this.typename.equals(that.typename) && this.fragments.equals(that.fragments);
			}
			return false;
		}

		/**
		 * Two rounds: typename, then the fragment holder, combined as in the lastSale wrapper.
		 */
		@Override
		public int hashCode() {
			if (!hashCalculated) {
				int h = 1;
				h *= 1000003;
				h ^= this.typename.hashCode();
				h *= 1000003;
				h ^= this.fragments.hashCode();
				this.hash = h;
				hashCalculated = true;
			}
			return this.hash;
		}

		/**
		 * Reads __typename and then reuses the same reader for the fragment holder.
		 */
		public static final class BestBidTokenContractMapper implements ResponseFieldMapper<BestBidTokenContract> {
			public final BestBidFragments.BestBidFragmentsMapper bestBidFragmentsFieldMapper = new BestBidFragments.BestBidFragmentsMapper();

			@Override
			public BestBidTokenContract map(final ResponseReader reader) {
				final String typename = reader.readString(fields[0]);
				final BestBidFragments fragments = bestBidFragmentsFieldMapper.map(reader);
				return new BestBidTokenContract(typename, fragments);
			}
		}

		/**
		 * Holder for the CoinFragment inside the bestBid token contract.
		 */
		public static class BestBidFragments {
			public final CoinFragment coinModel;

			public transient volatile String stringCache;

			public transient volatile int hash;

			public transient volatile boolean hashCalculated;

			/**
			 * Fails when the fragment read produced null, since coinModel is required.
			 */
			public BestBidFragments(final CoinFragment coinModel) {
				this.coinModel = Utils.checkNotNull(coinModel, "coinModel == null");
			}

			public CoinFragment getCoinModel() {
				return this.coinModel;
			}

			/**
			 * Emits the CoinFragment inline through writeFragment rather than as a nested object.
			 */
			public ResponseFieldMarshaller marshaller() {
				return new ResponseFieldMarshaller() {
					@Override
					public void marshal(final ResponseWriter writer) {
						final ResponseFieldMarshaller fieldMarshaller = coinModel.marshaller();
						writer.writeFragment(fieldMarshaller);
					}
				};
			}

			/**
			 * Shares the Fragments prefix with the other two holders, so the text alone does not
			 * show which one printed it.
			 */
			@Override
			public String toString() {
				if (this.stringCache == null) {
					this.stringCache = "Fragments{" + "coinModel=" + this.coinModel + "}";
				}
				return this.stringCache;
			}

			@Override
			public boolean equals(final Object o) {
				if (o == this) {
					return true;
				}
				if (o instanceof BestBidFragments) {
					final BestBidFragments that = (BestBidFragments) o;
					return this.coinModel.equals(that.coinModel);
				}
				return false;
			}

			/**
			 * Single multiply-then-xor round over coinModel's hash.
			 */
			@Override
			public int hashCode() {
				if (!hashCalculated) {
					int h = 1;
					h *= 1000003;
					h ^= this.coinModel.hashCode();
					this.hash = h;
					hashCalculated = true;
				}
				return this.hash;
			}

			/**
			 * Decodes a BestBidFragments from the reader already positioned on the token contract
			 * object.
			 */
			public static final class BestBidFragmentsMapper implements ResponseFieldMapper<BestBidFragments> {
				public static final ResponseField[] fields =  { ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList()) };

				public final CoinFragment.Mapper coinModelFieldMapper = new CoinFragment.Mapper();

				@Override
				public BestBidFragments map(final ResponseReader reader) {
					// The CoinFragment mapper is a field, so repeated map calls reuse one
					// instance.
					final CoinFragment coinModel = reader.readFragment(fields[0], new ResponseReader.ObjectReader<CoinFragment>() {
						@Override
						public CoinFragment read(final ResponseReader reader) {
							return coinModelFieldMapper.map(reader);
						}
					});
					return new BestBidFragments(coinModel);
				}
			}
		}
	}

	/**
	 * Wrapper around the bestAsk token contract, with the same layout as the other two wrappers
	 * and its own holder type.
	 */
	public static class BestAskTokenContract {
		/**
		 * Only entry 0 is read or written by this class.
		 */
		public static final ResponseField[] fields =  { ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()) };

		public final String typename;

		public final BestAskFragments fragments;

		public transient volatile String stringCache;

		public transient volatile int hash;

		public transient volatile boolean hashCalculated;

		/**
		 * Rejects a null typename or a null fragment holder, each with its own message.
		 */
		public BestAskTokenContract(final String typename, final BestAskFragments fragments) {
			this.typename = Utils.checkNotNull(typename, "__typename == null");
			this.fragments = Utils.checkNotNull(fragments, "fragments == null");
		}

		public BestAskFragments getFragments() {
			return this.fragments;
		}

		/**
		 * Writes typename and then the CoinFragment fields into the same writer, in the order the
		 * mapper reads them.
		 */
		public ResponseFieldMarshaller marshaller() {
			return new ResponseFieldMarshaller() {
				@Override
				public void marshal(final ResponseWriter writer) {
					writer.writeString(BestAskTokenContract.fields[0], BestAskTokenContract.this.typename);
					final BestAskFragments $fragments = fragments;
					$fragments.marshaller().marshal(writer);
				}
			};
		}

		@Override
		public String toString() {
			if (this.stringCache == null) {
				this.stringCache = "BestAskTokenContract{" + "__typename=" + this.typename + ", " + "fragments=" + this.fragments + "}";
			}
			return this.stringCache;
		}

		/**
		 * Compares typename and the holder by value; both are guaranteed non-null.
		 */
		@Override
		public boolean equals(final Object o) {
			if (o == this) {
				return true;
			}
			if (o instanceof BestAskTokenContract) {
				final BestAskTokenContract that = (BestAskTokenContract) o;
				return this.typename.equals(that.typename) && this.fragments.equals(that.fragments);
			}
			return false;
		}

		/**
		 * Two rounds, typename and then the holder, yielding ((1000003 ^ t) * 1000003) ^ f.
		 */
		@Override
		public int hashCode() {
			if (!hashCalculated) {
				int h = 1;
				h *= 1000003;
				h ^= this.typename.hashCode();
				h *= 1000003;
				h ^= this.fragments.hashCode();
				this.hash = h;
				hashCalculated = true;
			}
			return this.hash;
		}

		/**
		 * Reads __typename and then hands the same reader to the holder mapper.
		 */
		public static final class BestAskTokenContractMapper implements ResponseFieldMapper<BestAskTokenContract> {
			public final BestAskFragments.BestAskFragmentsMapper bestAskFragmentsFieldMapper = new BestAskFragments.BestAskFragmentsMapper();

			@Override
			public BestAskTokenContract map(final ResponseReader reader) {
				final String typename = reader.readString(fields[0]);
				// The holder mapper reads the fragment through its own forFragment entry, not
				// through this class's fields.
				final BestAskFragments fragments = bestAskFragmentsFieldMapper.map(reader);
				return new BestAskTokenContract(typename, fragments);
			}
		}

		/**
		 * Holder for the CoinFragment inside the bestAsk token contract.
		 */
		public static class BestAskFragments {
			public final CoinFragment coinModel;

			public transient volatile String stringCache;

			public transient volatile int hash;

			public transient volatile boolean hashCalculated;

			/**
			 * coinModel is required, so a missing fragment makes construction fail here.
			 */
			public BestAskFragments(final CoinFragment coinModel) {
				this.coinModel = Utils.checkNotNull(coinModel, "coinModel == null");
			}

			public CoinFragment getCoinModel() {
				return this.coinModel;
			}

			/**
			 * Emits the CoinFragment inline via writeFragment, keeping it at the token contract's
			 * level.
			 */
			public ResponseFieldMarshaller marshaller() {
				return new ResponseFieldMarshaller() {
					@Override
					public void marshal(final ResponseWriter writer) {
						final ResponseFieldMarshaller fieldMarshaller = coinModel.marshaller();
						writer.writeFragment(fieldMarshaller);
					}
				};
			}

			/**
			 * Cached text with the shared Fragments prefix.
			 */
			@Override
			public String toString() {
				if (this.stringCache == null) {
					this.stringCache = "Fragments{" + "coinModel=" + this.coinModel + "}";
				}
				return this.stringCache;
			}

			@Override
			public boolean equals(final Object o) {
				if (o == this) {
					return true;
				}
				if (o instanceof BestAskFragments) {
					final BestAskFragments that = (BestAskFragments) o;
					return this.coinModel.equals(that.coinModel);
				}
				return false;
			}

			/**
			 * Single round over coinModel's hash, cached after the first call.
			 */
			@Override
			public int hashCode() {
				if (!hashCalculated) {
					int h = 1;
					h *= 1000003;
					h ^= this.coinModel.hashCode();
					this.hash = h;
					hashCalculated = true;
				}
				return this.hash;
			}

			/**
			 * Decodes a BestAskFragments from the reader positioned on the token contract object.
			 */
			public static final class BestAskFragmentsMapper implements ResponseFieldMapper<BestAskFragments> {
				public static final ResponseField[] fields =  { ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList()) };

				public final CoinFragment.Mapper coinModelFieldMapper = new CoinFragment.Mapper();

				@Override
				public BestAskFragments map(final ResponseReader reader) {
					// Reads the fragment with the shared CoinFragment mapper held by this mapper.
					final CoinFragment coinModel = reader.readFragment(fields[0], new ResponseReader.ObjectReader<CoinFragment>() {
						@Override
						public CoinFragment read(final ResponseReader reader) {
							return coinModelFieldMapper.map(reader);
						}
					});
					// The constructor's null check makes a missing CoinFragment fail here rather
					// than leave a holder with no fragment.
					return new BestAskFragments(coinModel);
				}
			}
		}
	}
}
