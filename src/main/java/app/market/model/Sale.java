/*
 * Builds a display record of one order. It holds the closing time, formatted price, USD volume
 * text, quantity, the payment token as an Attribute, the maker as owner and a Listing for the
 * asset. Missing nested objects become empty AddressInfo, Attribute or Listing objects. The
 * exception is the taker, which parseCreator returns as null.
 */
package app.market.model;

import app.account.OrderDetailModel;
import app.util2.TimeUtils;

import java.io.Serializable;

public class Sale implements Serializable {
    public String priceText;
    public String volumeText;
    public String usdText;
    public Double price;
    public long timestamp;
    public int quantity;
    public int decimals;

    public AddressInfo owner;
    public Attribute assetInfo;
    /**
     * Marked transient, so a deserialized Sale has a null listing.
     */
    public transient Listing listing;

    public Sale(OrderDetailModel order) {
        order.getId();
        AssetUtils.toText(order.getChain());
        AssetUtils.toText(order.getChainId());
        this.timestamp = TimeUtils.parseIsoTime(order.getClosingDate()) / 1000;
        AssetUtils.toLong(order.getListingTime());
        // parsePrice sets price as a side effect; the assignment from the order further down runs
        // later and gives the final value.
        this.priceText = parsePrice(order);
        // Holds the payment token's icon, or an empty string when the order has no token.
        this.usdText = parseSymbol(order);
        this.volumeText = NumberFormats.formatUsd(order.getPriceUSD());
        this.price = order.getPrice();
        this.assetInfo = parseAssetInfo(order);
        // A missing or zero quantity counts as 1.
        this.quantity = Math.max(1, AssetUtils.toInt(order.getQuantity()));
        this.decimals = AssetUtils.toInt(order.getSide());
        AssetUtils.toInt(order.getSaleKind());
        order.getEnglishAuctionReservePrice();
        this.owner = parseOwner(order);
        parseCreator(order);
        this.listing = parseListing(order);
    }

    public String getTimestampText() {
        return TimeUtils.formatTimeUntil(timestamp, "--");
    }

    public static Listing parseListing(OrderDetailModel order) {
        return (order.getAsset() != null)
                ? new Listing(order.getAsset().fragments().shortAssetModel())
                : new Listing();
    }

    public static AddressInfo parseOwner(OrderDetailModel order) {
        return (order.getMakerAccount() != null)
                ? new AddressInfo(order.getMakerAccount().fragments().accountModel())
                : new AddressInfo();
    }

    public static AddressInfo parseCreator(OrderDetailModel order) {
        return (order.getTakerAccount() != null)
                ? new AddressInfo(order.getTakerAccount().fragments().accountModel())
                : null;
    }

    public static Attribute parseAssetInfo(OrderDetailModel order) {
        return ((order.getPaymentTokenContract() != null))
                ? new Attribute(order.getPaymentTokenContract().fragments().coinModel())
                : new Attribute();
    }

    public static String parseSymbol(OrderDetailModel order) {
        return order.getPaymentTokenContract() != null
                ? order.getPaymentTokenContract().fragments().coinModel().getIcon()
                : "";
    }

    /**
     * Returns -- for a price of zero or less. It also returns -- when the payment token chain is
     * missing, caught here as an exception. Otherwise it formats the price with the token's
     * accuracy as the fraction digits.
     */
    public final String parsePrice(OrderDetailModel order) {
        this.price = AssetUtils.toDouble(order.getPrice());
        if (this.price > 0) {
            try {
                int accuracy = order.getPaymentTokenContract().fragments().coinModel().getAccuracy();
                return NumberFormats.formatPrice(this.price, accuracy);
            } catch (Throwable e) {
                return "--";
            }
        }
        return "--";
    }

}
