/*
 * Holds one asset event read from a GraphQL response and can write it back as response fields.
 * AssetEventModelMapper reads the thirteen FIELDS entries in order through a ResponseReader. It
 * passes the nested asset, the two accounts and the payment token to the mappers of Asset, Account
 * and PaymentTokenContract. Each of those reads a __typename and then one fragment (AssetModel,
 * AccountModel or CoinFragment) from the same JSON object. marshaller() walks the same FIELDS
 * entries in the same order to write the values out, and each nested wrapper writes its fragment
 * through that fragment's own marshaller. Only __typename is required; every other top-level value
 * may be null.
 */
package app.account;

import app.asset.type.CustomType;
import app.asset.type.EventType;
import com.apollographql.apollo.api.GraphqlFragment;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.util.Collections;

/**
 * One asset event (fragment assetEventModel; its text is in DorveVelQuery). FIELDS indices are
 * shared by the marshaller and AssetEventModelMapper.
 */
public class AssetEventModel implements GraphqlFragment {
  /**
   * Order matters: marshal and map both address these entries by position, so inserting or moving
   * one means renumbering both. Only __typename is declared non-optional. eventName is an enum
   * field but travels as a string label. The four custom-type entries (eventTime, chain, chainId,
   * price) are converted by the adapter registered for their CustomType.
   */
  public static final ResponseField[] FIELDS = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forEnum("eventName", "eventName", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("eventTime", "eventTime", null, true, CustomType.DATETIME, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("chain", "chain", null, true, CustomType.CHAIN, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("chainId", "chainId", null, true, CustomType.CHAINID, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("price", "price", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forDouble("usdPrice", "usdPrice", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forInt("quantity", "quantity", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("txHash", "txHash", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("asset", "asset", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("fromAccount", "fromAccount", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("toAccount", "toAccount", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("paymentTokenContract", "paymentTokenContract", null, true, Collections.<ResponseField.Condition>emptyList())
  };

  /**
   * Required: the constructor rejects null with a NullPointerException raised by
   * Utils.checkNotNull.
   */
  public final String __typename;
  public final EventType eventName;
  /**
   * Custom scalars are held as Object. With the default adapters named by CustomType, eventTime,
   * chain, chainId and price come through as the raw JSON value, so their runtime type depends on
   * what the server sent.
   */
  public final Object eventTime;
  public final Object chain;
  public final Object chainId;
  /**
   * In the token's smallest unit.
   */
  public final Object price;
  /**
   * Boxed so that an absent usdPrice or quantity stays null rather than turning into zero.
   */
  public final Double usdPrice;
  public final Integer quantity;
  public final String txHash;
  /**
   * Each nested wrapper carries exactly one fragment; a non-null asset, account or payment token
   * always has it, because the nested constructors reject a missing one.
   */
  public final Asset asset;
  public final Account fromAccount;
  public final Account toAccount;
  public final PaymentTokenContract paymentTokenContract;

  /**
   * Only __typename is checked; every other argument may be null, matching the optional FIELDS
   * entries.
   */
  public AssetEventModel(String __typename, EventType eventName, Object eventTime, Object chain,
      Object chainId, Object price, Double usdPrice, Integer quantity, String txHash, Asset asset,
      Account fromAccount, Account toAccount, PaymentTokenContract paymentTokenContract) {
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.eventName = eventName;
    this.eventTime = eventTime;
    this.chain = chain;
    this.chainId = chainId;
    this.price = price;
    this.usdPrice = usdPrice;
    this.quantity = quantity;
    this.txHash = txHash;
    this.asset = asset;
    this.fromAccount = fromAccount;
    this.toAccount = toAccount;
    this.paymentTokenContract = paymentTokenContract;
  }

  public EventType getEventName() { return eventName; }
  public Object getEventTime() { return eventTime; }
  public Object getChain() { return chain; }
  public Object getChainId() { return chainId; }
  public Object getPrice() { return price; }
  public Double getUsdPrice() { return usdPrice; }
  public Integer getQuantity() { return quantity; }
  public String getTxHash() { return txHash; }
  public Asset getAsset() { return asset; }
  public Account getFromAccount() { return fromAccount; }
  public Account getToAccount() { return toAccount; }
  public PaymentTokenContract getPaymentTokenContract() { return paymentTokenContract; }

  /**
   * Returns a writer over this object's current fields. Writing follows FIELDS order, and each
   * nested object is either delegated to its own marshaller or written as null.
   */
  @Override
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString(FIELDS[0], __typename);
        // Writes the label rather than the enum constant's name, so reading it back through
        // EventType.fromLabel gives the same value.
        writer.writeString(FIELDS[1], eventName != null ? eventName.getLabel() : null);
        // The cast is needed because writeCustom takes a CustomTypeField. Entries 2 to 5 were
        // built with forCustomType, so the cast holds as long as FIELDS keeps that order.
        writer.writeCustom((ResponseField.CustomTypeField) FIELDS[2], eventTime);
        writer.writeCustom((ResponseField.CustomTypeField) FIELDS[3], chain);
        writer.writeCustom((ResponseField.CustomTypeField) FIELDS[4], chainId);
        writer.writeCustom((ResponseField.CustomTypeField) FIELDS[5], price);
        writer.writeDouble(FIELDS[6], usdPrice);
        writer.writeInt(FIELDS[7], quantity);
        writer.writeString(FIELDS[8], txHash);
        // A null nested object is written as a null field instead of calling a marshaller on it.
        writer.writeObject(FIELDS[9], asset != null ? asset.marshaller() : null);
        writer.writeObject(FIELDS[10], fromAccount != null ? fromAccount.marshaller() : null);
        writer.writeObject(FIELDS[11], toAccount != null ? toAccount.marshaller() : null);
        writer.writeObject(FIELDS[12], paymentTokenContract != null ? paymentTokenContract.marshaller() : null);
      }
    };
  }

  /**
   * Reads one event from the response. The three nested mappers are created once per mapper
   * instance and reused for every read; accountMapper serves both fromAccount and toAccount.
   */
  public static final class AssetEventModelMapper implements ResponseFieldMapper<AssetEventModel> {
    public final Asset.AssetMapper assetMapper = new Asset.AssetMapper();
    public final Account.AccountMapper accountMapper = new Account.AccountMapper();
    public final PaymentTokenContract.PaymentTokenContractMapper paymentTokenContractMapper = new PaymentTokenContract.PaymentTokenContractMapper();

    @Override
    public AssetEventModel map(ResponseReader reader) {
      // A null __typename here is not rejected until the constructor at the end, which then
      // throws.
      final String __typename = reader.readString(FIELDS[0]);
      // Sent by label; an unknown label gives UNKNOWN_VALUE.
      final String eventNameStr = reader.readString(FIELDS[1]);
      // Null stays null rather than becoming UNKNOWN_VALUE, so a missing eventName and an
      // unrecognised one can be told apart.
      final EventType eventName = eventNameStr != null ? EventType.fromLabel(eventNameStr) : null;
      // Each custom value comes from the adapter for its CustomType. price uses LONG, whose
      // default adapter returns whatever JSON value arrived, not necessarily a Long.
      final Object eventTime = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[2]);
      final Object chain = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[3]);
      final Object chainId = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[4]);
      final Object price = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[5]);
      final Double usdPrice = reader.readDouble(FIELDS[6]);
      final Integer quantity = reader.readInt(FIELDS[7]);
      final String txHash = reader.readString(FIELDS[8]);
      // Each nested object is read through an ObjectReader that hands the sub-reader for that
      // object to the matching mapper.
      final Asset asset = reader.readObject(FIELDS[9], new ResponseReader.ObjectReader<Asset>() {
        @Override
        public Asset read(ResponseReader reader) {
          return assetMapper.map(reader);
        }
      });
      final Account fromAccount = reader.readObject(FIELDS[10], new ResponseReader.ObjectReader<Account>() {
        @Override
        public Account read(ResponseReader reader) {
          return accountMapper.map(reader);
        }
      });
      // Same mapper as fromAccount; only the FIELDS position differs.
      final Account toAccount = reader.readObject(FIELDS[11], new ResponseReader.ObjectReader<Account>() {
        @Override
        public Account read(ResponseReader reader) {
          return accountMapper.map(reader);
        }
      });
      final PaymentTokenContract paymentTokenContract = reader.readObject(FIELDS[12], new ResponseReader.ObjectReader<PaymentTokenContract>() {
        @Override
        public PaymentTokenContract read(ResponseReader reader) {
          return paymentTokenContractMapper.map(reader);
        }
      });
      // Argument order matters here: fromAccount and toAccount share a type, so swapping them
      // would compile without error.
      return new AssetEventModel(__typename, eventName, eventTime, chain, chainId, price, usdPrice,
          quantity, txHash, asset, fromAccount, toAccount, paymentTokenContract);
    }
  }

  /**
   * Wrapper for the event's asset: a __typename plus the AssetModel fragment read from the same
   * JSON object.
   */
  public static class Asset {
    /**
     * The second entry is a fragment marker rather than a real key. readFragment and writeFragment
     * use it to read and write the fragment's fields in this same object.
     */
    public static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
    };

    public final String __typename;
    public final Fragments fragments;

    /**
     * Both values are required; a null fragments object throws a NullPointerException.
     */
    public Asset(String __typename, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public Fragments getFragments() { return fragments; }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          // No null check on fragments is needed, because the constructor already refused null.
          writer.writeFragment(fragments.assetModel.marshaller());
        }
      };
    }

    public static class Fragments {
      public final AssetModel assetModel;

      public Fragments(AssetModel assetModel) {
        this.assetModel = Utils.checkNotNull(assetModel, "assetModel == null");
      }

      public AssetModel getAssetModel() { return assetModel; }
    }

    /**
     * Reads __typename, then the AssetModel fragment, and wraps the fragment in Fragments. If the
     * fragment reader yields null, building Fragments throws.
     */
    public static final class AssetMapper implements ResponseFieldMapper<Asset> {
      public final AssetModel.AssetModelMapper modelMapper = new AssetModel.AssetModelMapper();

      @Override
      public Asset map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final AssetModel model = reader.readFragment(FIELDS[1], new ResponseReader.ObjectReader<AssetModel>() {
          @Override
          public AssetModel read(ResponseReader reader) {
            return modelMapper.map(reader);
          }
        });
        return new Asset(__typename, new Fragments(model));
      }
    }
  }

  /**
   * The from and to accounts.
   */
  public static class Account {
    /**
     * Same two-entry layout as Asset.FIELDS; here the account's fields are read as an AccountModel
     * fragment.
     */
    public static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
    };

    public final String __typename;
    public final Fragments fragments;

    public Account(String __typename, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public Fragments getFragments() { return fragments; }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          // The fragment is exposed as accountInfo while the mapper calls it model; both refer to
          // the single AccountModel.
          writer.writeFragment(fragments.accountInfo.marshaller());
        }
      };
    }

    public static class Fragments {
      public final AccountModel accountInfo;

      public Fragments(AccountModel accountInfo) {
        this.accountInfo = Utils.checkNotNull(accountInfo, "accountInfo == null");
      }

      public AccountModel getAccountInfo() { return accountInfo; }
    }

    /**
     * Same flow as AssetMapper, with AccountModel as the fragment type.
     */
    public static final class AccountMapper implements ResponseFieldMapper<Account> {
      public final AccountModel.AccountModelMapper modelMapper = new AccountModel.AccountModelMapper();

      @Override
      public Account map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final AccountModel model = reader.readFragment(FIELDS[1], new ResponseReader.ObjectReader<AccountModel>() {
          @Override
          public AccountModel read(ResponseReader reader) {
            return modelMapper.map(reader);
          }
        });
        return new Account(__typename, new Fragments(model));
      }
    }
  }

  /**
   * The payment token, as a coinModel.
   */
  public static class PaymentTokenContract {
    /**
     * Same layout as the other wrappers, here with a CoinFragment holding the payment token's
     * details.
     */
    public static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
    };

    public final String __typename;
    public final Fragments fragments;

    public PaymentTokenContract(String __typename, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public Fragments getFragments() { return fragments; }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          // Writes the CoinFragment's fields into this object through the fragment's own
          // marshaller.
          writer.writeFragment(fragments.paymentToken.marshaller());
        }
      };
    }

    public static class Fragments {
      public final CoinFragment paymentToken;

      public Fragments(CoinFragment paymentToken) {
        this.paymentToken = Utils.checkNotNull(paymentToken, "paymentToken == null");
      }

      public CoinFragment getPaymentToken() { return paymentToken; }
    }

    /**
     * Reads __typename, then the CoinFragment fields from the same object. A null fragment makes
     * the Fragments constructor throw.
     */
    public static final class PaymentTokenContractMapper implements ResponseFieldMapper<PaymentTokenContract> {
      public final CoinFragment.Mapper modelMapper = new CoinFragment.Mapper();

      @Override
      public PaymentTokenContract map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final CoinFragment model = reader.readFragment(FIELDS[1], new ResponseReader.ObjectReader<CoinFragment>() {
          @Override
          public CoinFragment read(ResponseReader reader) {
            return modelMapper.map(reader);
          }
        });
        return new PaymentTokenContract(__typename, new Fragments(model));
      }
    }
  }
}
