/*
 * Holds one user record (a typename, an address of the custom scalar type ADDRESS, and an optional
 * user name and profile image URL) and converts it to and from an Apollo response reader and
 * writer. UserModelMapper reads the fields in FIELDS order to build an immutable instance, and
 * marshaller writes them back in the same order. toString and hashCode cache their results in
 * transient volatile fields, which works because the data fields are final.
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

public class UserModel implements GraphqlFragment {
  /**
   * Positions here are used by the mapper and the marshaller. typename and address are required
   * (false), while userName and profileImageUrl are optional.
   */
  public final static ResponseField[] FIELDS = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("address", "address", null, false, CustomType.ADDRESS, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("userName", "userName", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("profileImageUrl", "profileImageUrl", null, true, Collections.<ResponseField.Condition>emptyList())
  };
  
  public final String typename;
  /**
   * Held as Object because readCustomType returns whatever value is produced for ADDRESS, so
   * equals and hashCode use that value's own implementations.
   */
  public final Object address;
  public final String userName;
  public final String profileImageUrl;

  public transient volatile String $toString;
  public transient volatile int $hashCode;
  public transient volatile boolean $hashCodeMemoized;
  
	public UserModel(String typename, Object address, String userName,
      String profileImageUrl) {
    this.typename = Utils.checkNotNull(typename, "__typename == null");
    // Both checks matter because equals and hashCode dereference typename and address without
    // testing for null.
    this.address = Utils.checkNotNull(address, "address == null");
    this.userName = userName;
    this.profileImageUrl = profileImageUrl;
  }

  public Object getAddress() {
    return this.address;
  }

  public String getUserName() {
    return this.userName;
  }

  public String getProfileImageUrl() {
    return this.profileImageUrl;
  }

  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString(FIELDS[0], typename);
        // The cast is needed because FIELDS is typed ResponseField[] while writeCustom takes a
        // CustomTypeField. It works only as long as FIELDS[1] stays a forCustomType entry.
        writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], address);
        writer.writeString(FIELDS[2], userName);
        writer.writeString(FIELDS[3], profileImageUrl);
      }
    };
  }

  @Override
  public String toString() {
    if ($toString == null) {
      $toString = "UserModel{"
               + "__typename=" + typename + ", "
               + "address=" + address + ", "
               + "userName=" + userName + ", "
               + "profileImageUrl=" + profileImageUrl
               + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof UserModel) {
      UserModel that = (UserModel) o;
      return this.typename.equals(that.typename)
       && this.address.equals(that.address)
       && (this.userName == null ? that.userName == null : this.userName.equals(that.userName))
       && (this.profileImageUrl == null ? that.profileImageUrl == null : this.profileImageUrl.equals(that.profileImageUrl));
    }
    return false;
   }

  @Override
   public int hashCode() {
    if (!$hashCodeMemoized) {
      // Same multiply-xor scheme with 1000003 over the four fields in order; a null userName or
      // profileImageUrl contributes 0.
      int h = 1;
      h *= 1000003;
      h ^= typename.hashCode();
      h *= 1000003;
      h ^= address.hashCode();
      h *= 1000003;
      h ^= (userName == null) ? 0 : userName.hashCode();
      h *= 1000003;
      h ^= (profileImageUrl == null) ? 0 : profileImageUrl.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }
  
  static public final class UserModelMapper implements ResponseFieldMapper<UserModel> {
    @Override
    public UserModel map(ResponseReader reader) {
      final String typename = reader.readString(FIELDS[0]);
      // Same cast as in marshaller; the constructor then rejects a null address.
      final Object address = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
      final String userName = reader.readString(FIELDS[2]);
      final String profileImageUrl = reader.readString(FIELDS[3]);
      return new UserModel(typename, address, userName, profileImageUrl);
    }
  }
}
