package app.market.model;

/**
 * One owner of an asset and the amount it holds, built by Listing.parseOffers.
 */
public class Bid {
    public AddressInfo account;
    public long amount;
}
