/*
 * Builds a serializable summary of an account from an AccountModel: the chain name and id, a user
 * name, a profile image URL and an address string. Values from the user fragment are preferred,
 * and the account info and identity fill any field left empty. abbreviate() then gives a short
 * form of the full address.
 */
package app.market.model;

import app.account.AccountModel;
import app.account.UserModel;
import app.util.EmptyUtils;

import java.io.Serializable;

public class AddressInfo implements Serializable {

    public String ownerId;
    public String ownerName;
    public String address;
    public String fullAddress;
    public String tokenSymbol;

    public AddressInfo() {
    }

    /**
     * A null user leaves every field null. The chain fields are set only when the identity has a
     * blockchain, and they have no fallback.
     */
    public AddressInfo(AccountModel user) {
        if (user != null) {
            if (user.getIdentity().getBlockChain() != null) {
                ownerName = user.getIdentity().getBlockChain().getChain().toString();
                ownerId = user.getIdentity().getBlockChain().getChainId().toString();
            }
            if (user.getUser() != null) {
                UserModel userInfo = user.getUser().getFragments().getUserModel();
                address = userInfo.getUserName();
                tokenSymbol = userInfo.getProfileImageUrl();
                fullAddress = userInfo.getAddress().toString();
            }
            // The fallbacks run after the user fragment, so they only fill values that it did not
            // give or gave as empty.
            if (EmptyUtils.isEmpty(address)) {
                address = user.getInfo().getUserName();
            }
            if (EmptyUtils.isEmpty(tokenSymbol)) {
                tokenSymbol = user.getInfo().getProfileImageUrl();
            }
            if (EmptyUtils.isEmpty(fullAddress)) {
                // The identity's address is the last source for fullAddress, used when the user
                // fragment was absent or gave an empty address.
                fullAddress = user.getIdentity().getAddress().toString();
            }
        }
    }

    // Shortens the address to its first 6 and last 4 characters; "" if that fails
    public String abbreviate() {
        // For example, "0x1234567890abcdef" (18 chars) becomes "0x1234" + "..." + "cdef". Between
        // 6 and 9 characters the two parts overlap: "abcdefg" becomes "abcdef...defg". Anything
        // shorter than 6 characters throws and is caught.
        try {
            int length = fullAddress.length();
            return fullAddress.substring(0, 6) + "..." + fullAddress.substring(length - 4);
        } catch (Throwable ignored) {
            return "";
        }
    }
}
