/*
 * Builds an immutable account object from a GraphQL response and writes it back out in the same
 * shape. AccountModelMapper reads the top-level fields in a fixed order, handing each nested
 * object to its own mapper: Identity, which maps BlockChain in turn; User, which maps its
 * Fragments and a UserModel; and Info. It then passes the results to the constructors. Each
 * marshaller goes the other way with a ResponseWriter, and uses the same static fields arrays by
 * index as the mappers. Every class checks its required values in its constructor and caches
 * hashCode and toString in transient volatile fields.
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
 * Root fragment: identity and info are required, while user is the only top-level member that may
 * be null.
 */
public class AccountModel implements GraphqlFragment {

    public final String typename;
    public final Identity identity;
    public final User user;
    public final Info info;
    /**
     * Lazily built by toString; null means not built yet, and it is never cleared because every
     * field it depends on is final.
     */
    public transient volatile String toStringValue;
    public transient volatile int hashCodeValue;
    /**
     * A separate flag is needed because zero is a legal hash, so hashCodeValue alone cannot tell
     * "not computed" from "computed as 0".
     */
    public transient volatile boolean hashCodeComputed;
    /**
     * The array position of each entry is shared with the mapper and the marshaller, which address
     * it as fields[0] to fields[3]; reordering it without changing both would mismatch reads and
     * writes. The fourth argument marks a field as optional, and here only user is.
     */
    public static final ResponseField[] fields = new ResponseField[] {
            ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
            ResponseField.forObject("identity", "identity", null, false, Collections.emptyList()),
            ResponseField.forObject("user", "user", null, true, Collections.emptyList()),
            ResponseField.forObject("info", "info", null, false, Collections.emptyList())
            };

    /**
     * Utils.checkNotNull throws with the given message when a required argument is null, so a
     * mapped response that lacks __typename, identity or info fails here; user is stored as given,
     * possibly null.
     */
    public AccountModel(String typename, Identity identity,
            User user, Info info) {
        this.typename = Utils.checkNotNull(typename, "__typename == null");
        this.identity = Utils.checkNotNull(identity, "identity == null");
        this.user = user;
        this.info = Utils.checkNotNull(info, "info == null");
    }

    public Identity getIdentity() {
        return this.identity;
    }

    public Info getInfo() {
        return this.info;
    }

    public User getUser() {
        return this.user;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof AccountModel) {
            AccountModel that = (AccountModel) o;
            // user is compared null-safely because it is the only member allowed to be null; two
            // models with null users are equal if the rest match.
            return this.typename.equals(that.typename) && this.identity.equals(that.identity)
                    && ((this.user == null) ? (that.user == null) : this.user.equals(that.user))
                    && this.info.equals(that.info);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each field is mixed in by multiplying by 1000003 and then XOR-ing the field's hash. For
        // example, the first two steps give 1 * 1000003 = 1000003, then 1000003 ^
        // typename.hashCode(). The int arithmetic wraps on overflow, which is intended.
        if (!hashCodeComputed) {
            int h = 1;
            h *= 1000003;
            h ^= typename.hashCode();
            h *= 1000003;
            h ^= identity.hashCode();
            h *= 1000003;
            // A null user adds 0, which keeps the hash consistent with the null-safe check in
            // equals.
            h ^= (user == null) ? 0 : user.hashCode();
            h *= 1000003;
            h ^= info.hashCode();
            // The value is stored before the volatile flag is set, so a thread that sees the flag
            // as true also sees the value. Concurrent first calls may each compute it, and they
            // get the same number because the fields are final.
            hashCodeValue = h;
            hashCodeComputed = true;
        }
        return hashCodeValue;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
        // Fields are written in the same order as the array. Nested objects are written through
        // their own marshallers, so each level serializes itself.
        return new ResponseFieldMarshaller() {
            @Override
            public void marshal(ResponseWriter writer) {
                writer.writeString(fields[0], typename);
                writer.writeObject(fields[1], identity.marshaller());
                // A null user is written as a null object instead of calling a marshaller on it.
                writer.writeObject(fields[2], user != null ? user.marshaller() : null);
                writer.writeObject(fields[3], info.marshaller());
            }
        };
    }

    @Override
    public String toString() {
        if (toStringValue == null) {
            // Nested members print through their own cached toString, so the string is built once
            // per object.
            toStringValue = "AccountModel{"
                    + "__typename=" + typename + ", "
                    + "identity=" + identity + ", "
                    + "user=" + user + ", "
                    + "info=" + info
                    + "}";
        }
        return toStringValue;
    }

    public static final class AccountModelMapper implements ResponseFieldMapper<AccountModel> {

        /**
         * The nested mappers are created once per AccountModelMapper and reused on every map call;
         * they hold no per-call state in this code.
         */
        public final Identity.IdentityMapper identityMapper = new Identity.IdentityMapper();
        public final User.UserMapper userMapper = new User.UserMapper();
        public final Info.InfoMapper infoMapper = new Info.InfoMapper();

        @Override
        public AccountModel map(ResponseReader reader) {
            // The reads use the same indices as the marshaller, and each nested object is read
            // through an ObjectReader callback that calls the matching nested mapper on the
            // sub-reader.
            final String __typename = reader.readString(fields[0]);
            final Identity identity = reader.readObject(fields[1], new ResponseReader.ObjectReader<Identity>() {
                @Override
                public Identity read(ResponseReader reader) {
                    return identityMapper.map(reader);
                }
            });
            final User user = reader.readObject(fields[2], new ResponseReader.ObjectReader<User>() {
                @Override
                public User read(ResponseReader reader) {
                    return userMapper.map(reader);
                }
            });
            final Info info = reader.readObject(fields[3], new ResponseReader.ObjectReader<Info>() {
                @Override
                public Info read(ResponseReader reader) {
                    return infoMapper.map(reader);
                }
            });
            // Any required value that came back null makes the constructor throw, so map never
            // returns a partly filled model.
            return new AccountModel(__typename, identity, user, info);
        }
    }

    /**
     * Identity nests an optional BlockChain. address is held as Object because its runtime type is
     * whatever readCustomType yields for CustomType.ADDRESS.
     */
    public static class Identity {

        public final String typename;
        public final Object address;
        public final BlockChain blockChain;
        public transient volatile String toStringValue;
        public transient volatile int hashCodeValue;
        public transient volatile boolean hashCodeComputed;
        public static final ResponseField[] fields = new ResponseField[]
                {
                        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                        ResponseField.forCustomType("address", "address", null, false, CustomType.ADDRESS, Collections.emptyList()),
                        ResponseField.forObject("blockChain", "blockChain", null, true, Collections.emptyList())
                };

        /**
         * typename and address must be non-null; blockChain may be null and is compared, hashed
         * and written null-safely below.
         */
        public Identity(String typename, Object address, BlockChain blockChain) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.address = Utils.checkNotNull(address, "address == null");
            this.blockChain = blockChain;
        }

        public Object getAddress() {
            return this.address;
        }

        public BlockChain getBlockChain() {
            return this.blockChain;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Identity) {
                Identity that = (Identity) o;
                return this.typename.equals(that.typename) && this.address.equals(that.address)
                        && ((this.blockChain == null) ? (that.blockChain == null) : this.blockChain.equals(that.blockChain));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Uses the same multiply-then-XOR scheme as the outer class over three fields, with a
            // null blockChain contributing 0.
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= address.hashCode();
                h *= 1000003;
                h ^= (blockChain == null) ? 0 : blockChain.hashCode();
                hashCodeValue = h;
                hashCodeComputed = true;
            }
            return hashCodeValue;
        }

        @Override
        public String toString() {
            if (toStringValue == null) {
                toStringValue = "Identity{"
                        + "__typename=" + typename + ", "
                        + "address=" + address + ", "
                        + "blockChain=" + blockChain
                        + "}";
            }
            return toStringValue;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(fields[0], typename);
                    // The cast holds because fields[1] was created by forCustomType, and
                    // writeCustom needs the CustomTypeField to look up how to serialize the
                    // scalar.
                    writer.writeCustom((ResponseField.CustomTypeField) fields[1], address);
                    // A missing chain is written as a null object rather than skipped.
                    writer.writeObject(fields[2], blockChain != null ? blockChain.marshaller() : null);
                }
            };
        }

        public static final class IdentityMapper implements ResponseFieldMapper<Identity> {
            public final BlockChain.BlockChainMapper blockChainMapper = new BlockChain.BlockChainMapper();

            @Override
            public Identity map(ResponseReader reader) {
                final String __typename = reader.readString(fields[0]);
                // The same CustomTypeField cast as in the marshaller; the value returned is stored
                // as-is in the untyped address field.
                final Object address = reader.readCustomType((ResponseField.CustomTypeField) fields[1]);
                final BlockChain blockChain = reader.readObject(fields[2], new ResponseReader.ObjectReader<BlockChain>() {
                    @Override
                    public BlockChain read(ResponseReader reader) {
                        return blockChainMapper.map(reader);
                    }
                });
                return new Identity(__typename, address, blockChain);
            }
        }
    }

    /**
     * BlockChain is a leaf of three required values: the type name and two custom scalars, chain
     * and chainId.
     */
    public static class BlockChain {

        public final String typename;
        public final Object chain;
        public final Object chainId;
        public transient volatile String toStringValue;
        public transient volatile int hashCodeValue;
        public transient volatile boolean hashCodeComputed;
        public static final ResponseField[] fields = new ResponseField[] {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forCustomType("chain", "chain", null, false, CustomType.CHAIN, Collections.emptyList()),
                ResponseField.forCustomType("chainId", "chainId", null, false, CustomType.CHAINID, Collections.emptyList())
        };

        /**
         * All three arguments are checked for null, so equals and hashCode below can call methods
         * on them without null guards.
         */
        public BlockChain(String typename, Object chain, Object chainId) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.chain = Utils.checkNotNull(chain, "chain == null");
            this.chainId = Utils.checkNotNull(chainId, "chainId == null");
        }

        public Object getChain() {
            return this.chain;
        }

        public Object getChainId() {
            return this.chainId;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof BlockChain) {
                BlockChain that = (BlockChain) o;
                return this.typename.equals(that.typename) && this.chain.equals(that.chain)
                        && this.chainId.equals(that.chainId);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= chain.hashCode();
                h *= 1000003;
                h ^= chainId.hashCode();
                hashCodeValue = h;
                hashCodeComputed = true;
            }
            return hashCodeValue;
        }

        @Override
        public String toString() {
            if (toStringValue == null) {
                toStringValue = "BlockChain{"
                        + "__typename=" + typename + ", "
                        + "chain=" + chain + ", "
                        + "chainId=" + chainId
                        + "}";
            }
            return toStringValue;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(fields[0], typename);
                    writer.writeCustom((ResponseField.CustomTypeField) fields[1], chain);
                    writer.writeCustom((ResponseField.CustomTypeField) fields[2], chainId);
                }
            };
        }

        /**
         * This mapper has no nested mappers, so it only reads the three scalar fields by index and
         * constructs the object.
         */
        public static final class BlockChainMapper implements ResponseFieldMapper<BlockChain> {
            @Override
            public BlockChain map(ResponseReader reader) {
                final String __typename = reader.readString(fields[0]);
                final Object chain = reader.readCustomType((ResponseField.CustomTypeField) fields[1]);
                final Object chainId = reader.readCustomType((ResponseField.CustomTypeField) fields[2]);
                return new BlockChain(__typename, chain, chainId);
            }
        }
    }

    /**
     * User carries no data fields of its own beyond __typename; its content comes from the
     * UserModel fragment inside Fragments.
     */
    public static class User {

        public final String typename;
        public final Fragments fragments;
        public transient volatile String toStringValue;
        public transient volatile int hashCodeValue;
        public transient volatile boolean hashCodeComputed;
        /**
         * In this class only index 0 is read or written; the fragment data is handled through
         * Fragments and its mapper.
         */
        public static final ResponseField[] fields = new ResponseField[] {
                ResponseField.forString("__typename", "__typename", null, false,
                        Collections.emptyList()),
                ResponseField.forString("__typename", "__typename", null, false,
                        Collections.emptyList())
                        };

        public User(String typename, Fragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            // fragments is required even though the enclosing AccountModel.user may itself be
            // null.
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public Fragments getFragments() {
            return this.fragments;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof User) {
                User that = (User) o;
                return this.typename.equals(that.typename) && this.fragments.equals(that.fragments);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= fragments.hashCode();
                hashCodeValue = h;
                hashCodeComputed = true;
            }
            return hashCodeValue;
        }

        @Override
        public String toString() {
            if (toStringValue == null) {
                toStringValue = "User{"
                        + "__typename=" + typename + ", "
                        + "fragments=" + fragments
                        + "}";
            }
            return toStringValue;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(fields[0], typename);
                    // The fragment marshaller writes into the same writer, so the UserModel's
                    // fields land next to __typename in this object instead of under a nested key.
                    final ResponseFieldMarshaller $fieldMarshaller = fragments.marshaller();
                    $fieldMarshaller.marshal(writer);
                }
            };
        }

        /**
         * Fragments wraps the UserModel fragment so it can be compared, hashed and written as one
         * required value.
         */
        public static class Fragments {

            public final UserModel userModel;
            public transient volatile String toStringValue;
            public transient volatile int hashCodeValue;
            public transient volatile boolean hashCodeComputed;

            public Fragments(UserModel userModel) {
                this.userModel = Utils.checkNotNull(userModel, "userModel == null");
            }

            public UserModel getUserModel() {
                return this.userModel;
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof Fragments) {
                    Fragments that = (Fragments) o;
                    return this.userModel.equals(that.userModel);
                }
                return false;
            }

            @Override
            public int hashCode() {
                if (!hashCodeComputed) {
                    int h = 1;
                    h *= 1000003;
                    // One member gives h = 1000003 ^ userModel.hashCode().
                    h ^= userModel.hashCode();
                    hashCodeValue = h;
                    hashCodeComputed = true;
                }
                return hashCodeValue;
            }

            @Override
            public String toString() {
                if (toStringValue == null) {
                    toStringValue = "Fragments{"
                            + "userModel=" + userModel
                            + "}";
                }
                return toStringValue;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        // writeFragment emits the fragment's own fields into the current object.
                        writer.writeFragment(userModel.marshaller());
                    }
                };
            }

            public static final class FragmentsMapper implements ResponseFieldMapper<Fragments> {
                /**
                 * Within FragmentsMapper, the name fields refers to this single-entry array and
                 * not to User.fields, because the nested declaration shadows the outer one.
                 */
                public static final ResponseField[] fields = new ResponseField[] {
                    ResponseField.forFragment("__typename", "__typename", Collections.emptyList())
                };
                public final UserModel.UserModelMapper userModelMapper = new UserModel.UserModelMapper();

                @Override
                public Fragments map(ResponseReader reader) {
                    // readFragment passes the callback a reader over the current object, so
                    // UserModel is mapped from the same response object that held User's
                    // __typename.
                    final UserModel userModel = reader.readFragment(fields[0], new ResponseReader.ObjectReader<UserModel>() {
                        @Override
                        public UserModel read(ResponseReader reader) {
                            return userModelMapper.map(reader);
                        }
                    });
                    // A null UserModel from the reader would make this constructor throw.
                    return new Fragments(userModel);
                }
            }
        }

        public static final class UserMapper implements ResponseFieldMapper<User> {
            public final Fragments.FragmentsMapper fragmentsMapper = new Fragments.FragmentsMapper();

            @Override
            public User map(ResponseReader reader) {
                final String __typename = reader.readString(fields[0]);
                // The fragment mapper is called directly on the same reader rather than through
                // readObject, because the fragment's data is not a nested object. __typename must
                // be read here before this call, matching the write order in the marshaller.
                final Fragments fragments = fragmentsMapper.map(reader);
                return new User(__typename, fragments);
            }
        }
    }

    /**
     * Info requires only __typename, while userName and profileImageUrl may be null.
     */
    public static class Info {

        public final String typename;
        public final String userName;
        public final String profileImageUrl;
        public transient volatile String toStringValue;
        public transient volatile int hashCodeValue;
        public transient volatile boolean hashCodeComputed;
        public static final ResponseField[] fields = new ResponseField[] {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forString("userName", "userName", null, true, Collections.emptyList()),
                ResponseField.forString("profileImageUrl", "profileImageUrl", null, true, Collections.emptyList())
        };

        /**
         * Only typename is checked for null; the other two strings are stored as given.
         */
        public Info(String typename, String userName, String profileImageUrl) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.userName = userName;
            this.profileImageUrl = profileImageUrl;
        }

        public String getProfileImageUrl()
        {
            return this.profileImageUrl;
        }
        public String getUserName() {
            return this.userName;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Info) {
                Info that = (Info) o;
                // Both optional strings use the null-safe comparison, so null equals null and null
                // never equals a non-null string.
                return this.typename.equals(that.typename)
                        && ((this.userName == null) ? (that.userName == null) : this.userName.equals(that.userName))
                        && ((this.profileImageUrl == null) ? (that.profileImageUrl == null) : this.profileImageUrl.equals(that.profileImageUrl));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                // A null userName or profileImageUrl contributes 0, the same as the outer class
                // does for a null user.
                h ^= (userName == null) ? 0 : userName.hashCode();
                h *= 1000003;
                h ^= (profileImageUrl == null) ? 0 : profileImageUrl.hashCode();
                hashCodeValue = h;
                hashCodeComputed = true;
            }
            return hashCodeValue;
        }

        @Override
        public String toString() {
            if (toStringValue == null) {
                toStringValue = "Info{"
                        + "__typename=" + typename + ", "
                        + "userName=" + userName + ", "
                        + "profileImageUrl=" + profileImageUrl
                        + "}";
            }
            return toStringValue;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(fields[0], typename);
                    // Null strings are passed straight to writeString; the field definitions mark
                    // them optional.
                    writer.writeString(fields[1], userName);
                    writer.writeString(fields[2], profileImageUrl);
                }
            };
        }

        /**
         * This is a flat mapper that reads three strings by index. A null from either optional
         * field goes into the constructor unchanged, while a null __typename makes it throw.
         */
        public static final class InfoMapper implements ResponseFieldMapper<Info> {
            @Override
            public Info map(ResponseReader reader) {
                final String __typename = reader.readString(fields[0]);
                final String userName = reader.readString(fields[1]);
                final String profileImageUrl = reader.readString(fields[2]);
                return new Info(__typename, userName, profileImageUrl);
            }
        }
    }
}
