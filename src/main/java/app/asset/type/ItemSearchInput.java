/*
 * Holds the optional filters and sort settings of an item search and writes them out as a GraphQL
 * input object. Each field is an Apollo Input, so a filter can be absent (left out of the output),
 * defined with null (written as null), or defined with a value. An instance comes from the
 * constructor or from builder(), and marshaller() later walks the thirteen fields in a fixed
 * order. Enums go out as their labels, and nested inputs go through their own marshallers.
 * Equality and the cached hash are built from all thirteen Input wrappers.
 */
package app.asset.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;

import java.io.IOException;
import java.util.List;

public final class ItemSearchInput implements InputType {
  // Hash code is computed once and cached
  public volatile transient int cachedHashCode;

  /**
   * Set only after cachedHashCode has been written; because it is volatile, a thread that reads
   * true also sees the stored hash.
   */
  public volatile transient boolean hashCodeComputed;

  public final Input<String> querystring;

  public final Input<List<String>> categorySlugs;

  public final Input<List<String>> collectionSlugs;

  public final Input<SortField> sortBy;

  public final Input<Boolean> sortAscending;

  public final Input<List<ListingToggle>> toggles;

  /**
   * Raw address values are not written as plain strings: marshal passes them to writeCustom under
   * CustomType.ADDRESS, as it does for creatorAddress and hiderAddress.
   */
  public final Input<Object> ownerAddress;

  public final Input<Object> creatorAddress;

  public final Input<List<ChainRef>> blockChains;

  public final Input<List<String>> paymentTokens;

  public final Input<PriceFilter> priceFilter;

  public final Input<List<StringTrait>> stringTraits;

  public final Input<Object> hiderAddress;

  /**
   * Stores the wrappers as given, with no null checks. Every argument must be a non-null Input,
   * using Input.absent() for an unset filter, because marshal, equals and hashCode dereference
   * each one.
   */
  public ItemSearchInput(Input<String> querystring, Input<List<String>> categorySlugs,
      Input<List<String>> collectionSlugs, Input<SortField> sortBy,
      Input<Boolean> sortAscending, Input<List<ListingToggle>> toggles,
      Input<Object> ownerAddress, Input<Object> creatorAddress,
      Input<List<ChainRef>> blockChains, Input<List<String>> paymentTokens,
      Input<PriceFilter> priceFilter, Input<List<StringTrait>> stringTraits,
      Input<Object> hiderAddress) {
    this.querystring = querystring;
    this.categorySlugs = categorySlugs;
    this.collectionSlugs = collectionSlugs;
    this.sortBy = sortBy;
    this.sortAscending = sortAscending;
    this.toggles = toggles;
    this.ownerAddress = ownerAddress;
    this.creatorAddress = creatorAddress;
    this.blockChains = blockChains;
    this.paymentTokens = paymentTokens;
    this.priceFilter = priceFilter;
    this.stringTraits = stringTraits;
    this.hiderAddress = hiderAddress;
  }

  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      // Writes only the fields whose Input is defined. A defined null list is written as a null
      // list. A defined non-null list is streamed item by item through a ListWriter, which reads
      // the field's value when the writer invokes it.
      @Override public void marshal(InputFieldWriter writer) throws IOException {
        if (ItemSearchInput.this.querystring.defined) {
          writer.writeString("querystring", ItemSearchInput.this.querystring.value);
        }
        if (ItemSearchInput.this.categorySlugs.defined) {
          // Example: categorySlugs defined with two slugs writes a two-item string list, while
          // Input.absent() writes no categorySlugs key at all.
          writer.writeList("categorySlugs", ItemSearchInput.this.categorySlugs.value != null ? new InputFieldWriter.ListWriter() {
            @Override public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (String $item : ItemSearchInput.this.categorySlugs.value) {
                listItemWriter.writeString($item);
              }
            }
          } : null);
        }
        if (ItemSearchInput.this.collectionSlugs.defined) {
          writer.writeList("collectionSlugs", ItemSearchInput.this.collectionSlugs.value != null ? new InputFieldWriter.ListWriter() {
            @Override public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (String $item : ItemSearchInput.this.collectionSlugs.value) {
                listItemWriter.writeString($item);
              }
            }
          } : null);
        }
        if (ItemSearchInput.this.sortBy.defined) {
          // Enum values are written as their label, so SortField.PRICELOWTOHIGH goes out as
          // PriceLowToHigh; a defined null stays null.
          writer.writeString("sortBy", ItemSearchInput.this.sortBy.value != null ? ItemSearchInput.this.sortBy.value.label() : null);
        }
        if (ItemSearchInput.this.sortAscending.defined) {
          writer.writeBoolean("sortAscending", ItemSearchInput.this.sortAscending.value);
        }
        if (ItemSearchInput.this.toggles.defined) {
          writer.writeList("toggles", ItemSearchInput.this.toggles.value != null ? new InputFieldWriter.ListWriter() {
            @Override public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (ListingToggle $item : ItemSearchInput.this.toggles.value) {
                // Null elements inside the list are kept as null entries rather than dropped.
                listItemWriter.writeString($item != null ? $item.label() : null);
              }
            }
          } : null);
        }
        if (ItemSearchInput.this.ownerAddress.defined) {
          writer.writeCustom("ownerAddress", CustomType.ADDRESS, ItemSearchInput.this.ownerAddress.value != null ? ItemSearchInput.this.ownerAddress.value : null);
        }
        if (ItemSearchInput.this.creatorAddress.defined) {
          writer.writeCustom("creatorAddress", CustomType.ADDRESS, ItemSearchInput.this.creatorAddress.value != null ? ItemSearchInput.this.creatorAddress.value : null);
        }
        if (ItemSearchInput.this.blockChains.defined) {
          writer.writeList("blockChains", ItemSearchInput.this.blockChains.value != null ? new InputFieldWriter.ListWriter() {
            @Override public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (ChainRef $item : ItemSearchInput.this.blockChains.value) {
                // Nested input objects are written through their own marshaller, so ChainRef
                // controls which of its fields appear.
                listItemWriter.writeObject($item != null ? $item.marshaller() : null);
              }
            }
          } : null);
        }
        if (ItemSearchInput.this.paymentTokens.defined) {
          writer.writeList("paymentTokens", ItemSearchInput.this.paymentTokens.value != null ? new InputFieldWriter.ListWriter() {
            @Override public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (String $item : ItemSearchInput.this.paymentTokens.value) {
                listItemWriter.writeString($item);
              }
            }
          } : null);
        }
        if (ItemSearchInput.this.priceFilter.defined) {
          writer.writeObject("priceFilter", ItemSearchInput.this.priceFilter.value != null ? ItemSearchInput.this.priceFilter.value.marshaller() : null);
        }
        if (ItemSearchInput.this.stringTraits.defined) {
          writer.writeList("stringTraits", ItemSearchInput.this.stringTraits.value != null ? new InputFieldWriter.ListWriter() {
            @Override public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (StringTrait $item : ItemSearchInput.this.stringTraits.value) {
                listItemWriter.writeObject($item != null ? $item.marshaller() : null);
              }
            }
          } : null);
        }
        if (ItemSearchInput.this.hiderAddress.defined) {
          writer.writeCustom("hiderAddress", CustomType.ADDRESS, ItemSearchInput.this.hiderAddress.value != null ? ItemSearchInput.this.hiderAddress.value : null);
        }
      }
    };
  }

  /**
   * Two instances are equal only if all thirteen wrappers are equal by Input.equals. The cached
   * hash fields play no part in the comparison.
   */
  @Override public boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if (other instanceof ItemSearchInput) {
      ItemSearchInput that = (ItemSearchInput) other;
      return (this.querystring.equals(that.querystring))
          && (this.categorySlugs.equals(that.categorySlugs))
          && (this.collectionSlugs.equals(that.collectionSlugs))
          && (this.sortBy.equals(that.sortBy))
          && (this.sortAscending.equals(that.sortAscending))
          && (this.toggles.equals(that.toggles))
          && (this.ownerAddress.equals(that.ownerAddress))
          && (this.creatorAddress.equals(that.creatorAddress))
          && (this.blockChains.equals(that.blockChains))
          && (this.paymentTokens.equals(that.paymentTokens))
          && (this.priceFilter.equals(that.priceFilter))
          && (this.stringTraits.equals(that.stringTraits))
          && (this.hiderAddress.equals(that.hiderAddress));
    }
    return false;
  }

  /**
   * Folds the wrapper hashes in field order. Start at 1, then for each field multiply by 1000003
   * and XOR in its hash, with int overflow wrapping. The first step gives 1000003 ^
   * querystring.hashCode(). Two threads making the first call together may both compute, but they
   * store the same value.
   */
  @Override public int hashCode() {
    if (!hashCodeComputed) {
      int h = 1;
      h *= 1000003;
      h ^= this.querystring.hashCode();
      h *= 1000003;
      h ^= this.categorySlugs.hashCode();
      h *= 1000003;
      h ^= this.collectionSlugs.hashCode();
      h *= 1000003;
      h ^= this.sortBy.hashCode();
      h *= 1000003;
      h ^= this.sortAscending.hashCode();
      h *= 1000003;
      h ^= this.toggles.hashCode();
      h *= 1000003;
      h ^= this.ownerAddress.hashCode();
      h *= 1000003;
      h ^= this.creatorAddress.hashCode();
      h *= 1000003;
      h ^= this.blockChains.hashCode();
      h *= 1000003;
      h ^= this.paymentTokens.hashCode();
      h *= 1000003;
      h ^= this.priceFilter.hashCode();
      h *= 1000003;
      h ^= this.stringTraits.hashCode();
      h *= 1000003;
      h ^= this.hiderAddress.hashCode();
      // The value is stored before the flag, so the volatile write of true publishes it.
      cachedHashCode = h;
      hashCodeComputed = true;
    }
    return cachedHashCode;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Every field starts absent, so anything left unset is omitted from the marshalled output. Each
   * setter wraps its argument with Input.fromNullable, so passing null marks the field as defined
   * with a null value. The fields without a setter (the three addresses, paymentTokens and
   * stringTraits) are public and can be assigned directly.
   */
  public static final class Builder {
    public Input<String> querystring = Input.absent();

    public Input<List<String>> categorySlugs = Input.absent();

    public Input<List<String>> collectionSlugs = Input.absent();

    public Input<SortField> sortBy = Input.absent();

    public Input<Boolean> sortAscending = Input.absent();

    public Input<List<ListingToggle>> toggles = Input.absent();

    public Input<Object> ownerAddress = Input.absent();

    public Input<Object> creatorAddress = Input.absent();

    public Input<List<ChainRef>> blockChains = Input.absent();

    public Input<List<String>> paymentTokens = Input.absent();

    public Input<PriceFilter> priceFilter = Input.absent();

    public Input<List<StringTrait>> stringTraits = Input.absent();

    public Input<Object> hiderAddress = Input.absent();

    public Builder querystring(String querystring) {
      this.querystring = Input.fromNullable(querystring);
      return this;
    }

    public Builder categorySlugs(List<String> categorySlugs) {
      this.categorySlugs = Input.fromNullable(categorySlugs);
      return this;
    }

    public Builder collectionSlugs(List<String> collectionSlugs) {
      this.collectionSlugs = Input.fromNullable(collectionSlugs);
      return this;
    }

    public Builder sortBy(SortField sortBy) {
      this.sortBy = Input.fromNullable(sortBy);
      return this;
    }

    public Builder sortAscending(Boolean sortAscending) {
      this.sortAscending = Input.fromNullable(sortAscending);
      return this;
    }

    public Builder toggles(List<ListingToggle> toggles) {
      this.toggles = Input.fromNullable(toggles);
      return this;
    }

    public Builder blockChains(List<ChainRef> blockChains) {
      this.blockChains = Input.fromNullable(blockChains);
      return this;
    }

    public Builder priceFilter(PriceFilter priceFilter) {
      this.priceFilter = Input.<PriceFilter>fromNullable(priceFilter);
      return this;
    }

    /**
     * The argument order must match the constructor's parameter order. Because every argument is
     * an Input, swapping two fields of the same type, such as the two slug lists, would still
     * compile.
     */
    public ItemSearchInput build() {
      return new ItemSearchInput(querystring, categorySlugs, collectionSlugs, sortBy, sortAscending, toggles, ownerAddress, creatorAddress, blockChains, paymentTokens, priceFilter, stringTraits, hiderAddress);
    }
  }
}
