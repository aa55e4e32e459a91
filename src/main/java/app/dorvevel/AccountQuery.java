/*
 * Builds and runs a GraphQL query that fetches one account by an AccountRef identity and maps the
 * reply into Data, which holds a nullable Account whose fields come from the AccountModel
 * fragment. Callers create the query through the constructor or the builder, and both reject a
 * null id. The id is stored once in Variables, whose valueMap and marshaller feed the request body
 * built by OperationRequestBodyComposer. Every parse overload ends in
 * SimpleOperationResponseParser, which drives Data.DataMapper, then Account.AccountMapper, then
 * AccountModelMapper. The marshaller methods walk the same tree the other way to write a parsed
 * result back out.
 */
package app.dorvevel;

import app.account.AccountModel;
import app.asset.type.AccountRef;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ScalarTypeAdapters;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer;
import com.apollographql.apollo.api.internal.QueryDocumentMinifier;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One account by address and chain.
 */
public final class AccountQuery implements Query<AccountQuery.Data, AccountQuery.Data, AccountQuery.Variables> {
  public static final String OPERATION_ID = "f15462a1ba3b371ce606a09b0327fdc99cced7b49eba88ac2c15f260fb60a165";

  /**
   * The accountModel fragment and the userModel fragment it spreads must both be defined in the
   * same document, since GraphQL rejects a spread whose fragment is not defined; minify collapses
   * the whitespace before the text is used.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query account($id: IdentityInput!) {\n"
        + "  account(identity: $id) {\n"
        + "    __typename\n"
        + "    ...accountModel\n"
        + "  }\n"
        + "}\n"
        + "fragment accountModel on AccountType {\n"
        + "  __typename\n"
        + "  identity {\n"
        + "    __typename\n"
        + "    address\n"
        + "    blockChain {\n"
        + "      __typename\n"
        + "      chain\n"
        + "      chainId\n"
        + "    }\n"
        + "  }\n"
        + "  user {\n"
        + "    __typename\n"
        + "    ...userModel\n"
        + "  }\n"
        + "  info {\n"
        + "    __typename\n"
        + "    userName\n"
        + "    profileImageUrl\n"
        + "  }\n"
        + "}\n"
        + "fragment userModel on UserType {\n"
        + "  __typename\n"
        + "  address\n"
        + "  userName\n"
        + "  profileImageUrl\n"
        + "}"
  );

  /**
   * One shared instance for every query object; the string matches the operation name declared in
   * QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "account";
    }
  };

  public final Variables variables;

  /**
   * Fails at once on a null id rather than letting a null reach Variables and the request body.
   */
  public AccountQuery(AccountRef id) {
    Utils.checkNotNull(id, "id == null");
    variables = new Variables(id);
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public Data wrapData(Data data) {
    return data;
  }

  @Override
  public Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    return new Data.DataMapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Defaults to a body that carries the full query document and no persisted-query hash; the
   * three-argument overload lets the caller choose both flags.
   */
  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
      ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  @Override
  public Response<Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  /**
   * Copies the bytes into an okio Buffer so that the BufferedSource overload does the actual
   * parsing; the two overloads without adapters route here or there with
   * ScalarTypeAdapters.DEFAULT.
   */
  @Override
  public Response<Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    Buffer buffer = new Buffer();
    buffer.write(byteString);
    return parse(buffer, scalarTypeAdapters);
  }

  @Override
  public Response<Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  public static AccountQueryBuilder builder() {
    return new AccountQueryBuilder();
  }

  /**
   * Mutable helper: id stays null until setId is called, and build throws in that case instead of
   * producing a query.
   */
  public static final class AccountQueryBuilder {
    public AccountRef id;

    public AccountQueryBuilder setId(AccountRef id) {
      this.id = id;
      return this;
    }

    public AccountQuery build() {
      Utils.checkNotNull(id, "id == null");
      return new AccountQuery(id);
    }
  }

  public static final class Variables extends Operation.Variables {
    public final AccountRef id;
    /**
     * LinkedHashMap keeps insertion order, and transient keeps the map out of Java serialization;
     * valueMap() hands out only a read-only view of it.
     */
    public final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    public Variables(AccountRef id) {
      this.id = id;
      this.valueMap.put("id", id);
    }

    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Writes id as a nested input object through its own marshaller, or an explicit null if
          // a null id came in through the public Variables constructor.
          writer.writeObject("id", id != null ? id.marshaller() : null);
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The account field takes one argument, identity, bound to the id variable, and is declared
     * nullable, so Data.account is null when the server returns no account.
     */
    public static final ResponseField[] FIELDS = {
      ResponseField.forObject("account", "account", new UnmodifiableMapBuilder<String, Object>(1)
          .put("identity", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "id")
          .build())
        .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    public final Account account;

    public Data(Account account) {
      this.account = account;
    }

    public Account getAccount() {
      return account;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeObject(FIELDS[0], account != null ? account.marshaller() : null);
        }
      };
    }

    public static final class DataMapper implements ResponseFieldMapper<Data> {
      public final Account.AccountMapper accountMapper = new Account.AccountMapper();

      @Override
      public Data map(ResponseReader reader) {
        final Account account = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<Account>() {
          @Override
          public Account read(ResponseReader reader) {
            return accountMapper.map(reader);
          }
        });
        return new Data(account);
      }
    }
  }

  public static class Account {
    /**
     * Both entries use the __typename key: the first reads it as a plain string, and the second is
     * the fragment marker that readFragment uses to read the AccountModel fields from the same
     * object.
     */
    public static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
    };

    public final String __typename;
    public final Fragments fragments;

    public Account(String __typename, Fragments fragments) {
      // Both values are required, so a reply missing __typename or the fragment data fails here
      // instead of yielding a partial Account.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public Fragments getFragments() {
      return fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          // writeFragment writes the fragment's fields into this same object rather than under a
          // new key, mirroring how AccountMapper read them.
          writer.writeFragment(fragments.accountFragment.marshaller());
        }
      };
    }

    public static final class AccountMapper implements ResponseFieldMapper<Account> {
      public final AccountModel.AccountModelMapper accountFragmentMapper = new AccountModel.AccountModelMapper();

      @Override
      public Account map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final AccountModel accountFragment = reader.readFragment(FIELDS[1], new ResponseReader.ObjectReader<AccountModel>() {
          @Override
          public AccountModel read(ResponseReader reader) {
            return accountFragmentMapper.map(reader);
          }
        });
        // Wraps the single fragment in Fragments, whose constructor checks it for null again.
        return new Account(__typename, new Fragments(accountFragment));
      }
    }

    public static class Fragments {
      public final AccountModel accountFragment;

      public Fragments(AccountModel accountFragment) {
        this.accountFragment = Utils.checkNotNull(accountFragment, "accountFragment == null");
      }

      public AccountModel getAccountFragment() {
        return accountFragment;
      }
    }
  }
}
