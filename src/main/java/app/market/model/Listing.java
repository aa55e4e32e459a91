/*
 * Represents an asset as a market listing, built from a full asset model or a short asset
 * fragment. The full constructor copies the token, texts, owner balances and collection basics.
 * applyOrder then wraps the trade's best ask, best bid and last sale as TradeDetail objects.
 * refreshState derives the sale type, display prices and currency from those three fields, so it
 * must run again whenever any of them changes. An exception during the full build is printed, and
 * the fields not yet set keep their defaults.
 */
package app.market.model;

import android.text.TextUtils;

import app.account.AssetModel;
import app.account.ShortAssetFragment;
import app.account.TradeSummaryModel;
import com.taldatec.mars24.R;
import com.taldatec.mars24.app.MarsApplication;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class Listing implements Serializable {
    public TokenAsset token;
    public String title;
    public String description;
    /**
     * Both constructors fill this with the image preview URL.
     */
    public String status;

    public int quantity;
    public int totalCount;

    public List<Bid> offers;

    /**
     * 0 means not listed, 1 fixed price, 2 minimum bid and 3 best bid. refreshState sets the value
     * and getSaleTypeLabel turns it into text.
     */
    public int saleType;
    /**
     * auction holds the best ask, bestBid the best bid and floorAuction the last sale, as
     * applyOrder fills them.
     */
    public TradeDetail auction;
    public TradeDetail bestBid;
    public TradeDetail floorAuction;

    public String priceText;
    public String floorText;
    public String priceUsdText;
    public Double price;
    public String currencySymbol;

    public String floorSymbol;
    public long timestamp;
    public long expiry;

    /**
     * Starts non-null so the asset constructor can set fields on it directly; its remaining fields
     * stay at their defaults.
     */
    public Collection2 collection = new Collection2();

    public Listing() {
    }

    public Listing(AssetModel asset) {
        try {
            AssetUtils.detectMediaType(asset.getAnimationAttrs(), asset.getAnimationUrl());

            token = new TokenAsset(asset);

            title = asset.getName();
            description = asset.getDescription();
            status = asset.getImagePreviewUrl();

            // Offers here are the asset's owners with their balances, taken from the owner edges.
            offers = parseOffers(asset);

            totalCount = AssetUtils.toInt(asset.getOwnershipCount());

            quantity = AssetUtils.toInt(asset.getSupply());

            if (asset.getCollection() != null) {
                collection.slug = asset.getCollection().getSlug();

                collection.setDisplayName(asset.getCollection().getName());

                if (asset.getCollection().getIsVerified() != null) {
                    collection.verified = asset.getCollection().getIsVerified();
                }
            }

            // An exception in any earlier step skips this call, leaving saleType at 0 and the
            // price texts null.
            applyOrder(asset);

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the asset has no owners connection. Edges missing a node or an account are
     * skipped, and each remaining owner becomes a Bid with its balance as the amount.
     */
    public static List<Bid> parseOffers(AssetModel asset) {
        if (asset == null || asset.getAssetOwners() == null) return null;

        List<Bid> list = new ArrayList<>();

        List<AssetModel.Edge> edgeList = asset.getAssetOwners().edges();
        for (AssetModel.Edge edge : edgeList) {
            if (edge == null || edge.node() == null || edge.node().account() == null) continue;

            Bid offer = new Bid();

            offer.account = new AddressInfo(edge.node().account().fragments().accountModel());

            offer.amount = AssetUtils.toLong(edge.node().balance());

            list.add(offer);
        }
        return list;
    }

    public String getDescription() {
        return TextUtils.isEmpty(description)
                ? MarsApplication.getStringFromCurrent(R.string.g_noDescription)
                : description;
    }

    /**
     * Returns null for a missing list, or for an index outside 0 to size minus 1, instead of
     * throwing.
     */
    public Bid getOffer(int i) {
        if (offers == null || i < 0 || i >= offers.size()) {
            return null;
        }
        return offers.get(i);
    }

    /**
     * Any value other than 0, 1 or 2, including 3, shows the best bid label.
     */
    public String getSaleTypeLabel() {
        switch (saleType) {
            case 0:
                return MarsApplication.getStringFromCurrent(R.string.order_notList);
            case 1:
                return MarsApplication.getStringFromCurrent(R.string.order_fixedPrice);
            case 2:
                return MarsApplication.getStringFromCurrent(R.string.order_minBid);
            default:
                return MarsApplication.getStringFromCurrent(R.string.order_bestBid);
        }
    }

    /**
     * Parses the best ask's hash text as JSON and divides englishAuctionReservePrice by ten to the
     * power of the count of auction.user. For example, 1500000000000000000 with 18 decimals gives
     * 1.5. Returns null when there is no ask, the hash is empty, or parsing fails.
     */
    public Double getReservePrice() {
        try {
            if (auction == null || TextUtils.isEmpty(auction.hash)) return null;

            // the order's JSON payload holds the reserve price in the token's smallest unit
            JSONObject json = new JSONObject(auction.hash);
            double reservePrice = json.getDouble("englishAuctionReservePrice");

            int decimals = 18; // used when the token declares no decimals
            if (auction.user.count != null) {
                decimals = auction.user.count;
            }
            double fixedPrice = reservePrice / Math.pow(10.0, decimals);

            String message = "reservePrice=" + fixedPrice;
            return fixedPrice;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getFormattedReservePrice() {
        Double reservePrice = getReservePrice();
        // Uses auction.user.total as the accuracy; a null reserve price formats as --.
        return NumberFormats.formatPrice(reservePrice, auction == null ? null : auction.user.total);
    }

    /**
     * Each of ask, bid and last sale is replaced only when the trade supplies it, so earlier
     * values survive otherwise. refreshState then recomputes every derived field.
     */
    public final void applyOrder(AssetModel asset) {
        if (asset.getTrade() != null) {
            TradeSummaryModel trade = asset.getTrade().fragments().tradeSummaryModel();
            if (trade.getBestAsk() != null) {
                this.auction = new TradeDetail(trade.getBestAsk());
            }
            if (trade.getBestBid() != null) {
                this.bestBid = new TradeDetail(trade.getBestBid());
            }
            if (trade.getLastSale() != null) {
                this.floorAuction = new TradeDetail(trade.getLastSale());
            }
        }
        this.refreshState();
    }

    public void refreshState() {
        TradeDetail order = null;
        if (this.auction != null) {
            this.timestamp = this.auction.timestamp;
            // expiry is set from startTime only for an ask whose status or type is 1; otherwise it
            // keeps its previous value.
            if (this.auction.status == 1 || this.auction.type == 1) {
                this.expiry = this.auction.startTime;
            }
        }

        // Without a last sale the floor text is -- while floorSymbol keeps its previous value.
        if (this.floorAuction != null) {
            this.floorSymbol = this.floorAuction.user.displayType;

            NumberFormats.formatPrice(this.floorAuction.price, this.floorAuction.user.total);
            this.floorText = NumberFormats.formatEth(this.floorAuction.price, this.floorAuction.user.total);
        } else {
            this.floorText = "--";
        }

        // An ask with status 0 is a fixed-price sale. An ask with any other status defers to a
        // best bid if one exists, and otherwise shows as a minimum bid. With no ask, a best bid
        // alone gives type 3. For example, an ask with status 1 plus a bid gives saleType 3 and
        // the bid's price.
        if (this.auction != null) {
            if (this.auction.status == 0) {
                this.saleType = 1;
                order = this.auction;
            } else if (this.bestBid != null) {
                this.saleType = 3;
                order = this.bestBid;
            } else {
                this.saleType = 2;
                order = this.auction;
            }
        } else if (this.bestBid != null) {
            this.saleType = 3;
            order = this.bestBid;
        } else {
            this.saleType = 0; // Not List
        }

        // currencySymbol keeps its previous value when there is no order, while the three price
        // fields are reset.
        if (order != null) {
            priceText = NumberFormats.formatPrice(order.price, order.user.total);
            priceUsdText = NumberFormats.formatEth(order.price, order.user.total);
            price = order.amount;
            currencySymbol = order.user.displayType;
        } else {
            priceText = "--";
            priceUsdText = "--";
            price = null;
        }
    }

    /**
     * Only token, title, image preview and supply are set here, so saleType stays 0 and the price
     * texts stay null unless refreshState runs.
     */
    public Listing(ShortAssetFragment asset) {
        if (asset != null) {
            token = new TokenAsset(asset);
            title = asset.getName();
            status = asset.getImagePreviewUrl();

            quantity = AssetUtils.toInt(asset.getSupply());
        }
    }
}
