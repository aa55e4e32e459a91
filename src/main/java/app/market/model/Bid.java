/*
 * Pairs one owner account with the balance it holds of an asset.
 */
package app.market.model;

public class Bid implements java.io.Serializable {
    public AddressInfo account;
    public long amount;
}
