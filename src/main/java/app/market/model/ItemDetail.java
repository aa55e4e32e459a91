/*
 * Builds a Listing subclass from an AssetDetailModel. Inherited Listing fields such as token,
 * title, offers, auction and collection are filled alongside this class's own lists. Nested model
 * lists are converted by static builders that skip null entries. parseMetadata then reads the
 * trade summary and calls refreshState. All of this runs inside one try, so a failure part way
 * through leaves later fields at their defaults instead of propagating. The two image getters turn
 * the stored URI into a fetchable or abbreviated form.
 */
package app.market.model;

import app.account.AssetDetailModel;
import app.account.TradeSummaryDetailModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ItemDetail extends Listing implements Serializable {

    public String name;
    public String imageUri;
    public ImageSize creator;
    public AddressInfo collection2;
    public long blockTime;
    public List<ActivityItem2> offers2;
    public List<ActivityItem2> transfers;
    public List<ActivityItem2> bids;
    public List<Attribute> traits;

    public String getImageUrl() {
        if (imageUri == null) {
            return "";
        }
        // The lowercased copy is used only for prefix tests. The substrings are cut from the
        // original field so the case of a content hash is kept.
        String imageUri = this.imageUri.toLowerCase();
        if (imageUri.startsWith("ipfs://ipfs/")) {
            imageUri = this.imageUri.substring("ipfs://ipfs/".length());
            imageUri = "https://ipfs.io/ipfs/" + imageUri;
        }
        else if (imageUri.startsWith("ipfs://")) {
            imageUri = this.imageUri.substring("ipfs://".length());
            imageUri = "https://ipfs.io/ipfs/" + imageUri;
        }
        else if (imageUri.startsWith("http://") || imageUri.startsWith("https://")) {
            imageUri = this.imageUri;
        }
        else {
            // Any other scheme, such as "data:" or a bare path, gives "".
            return "";
        }
        return imageUri;
    }

    public String getShortImageUrl() {
        if (imageUri == null) {
            return "";
        }
        String imageUri = this.imageUri.toLowerCase();
        if (imageUri.startsWith("ipfs://") || imageUri.startsWith("ipfs://ipfs/") || imageUri.startsWith("http://") || imageUri.startsWith("https://")) {
            // For a 30-character URI the result is its first 11 characters, then "...", then
            // characters 19 to 22. The last 7 characters are dropped.
            int startPos = this.imageUri.length() - 11;
            int endPos = this.imageUri.length() - 7;
            String shortName = this.imageUri.substring(0, 11) + "..." + this.imageUri.substring(startPos, endPos);
            return shortName;
        }
        else {
            return "";
        }
    }

    public ItemDetail(AssetDetailModel item) {
        // Any Throwable from a step below is printed, and the remaining assignments are skipped.
        try {
            AssetUtils.detectMediaType(item.getAnimationAttrs(), item.getAnimationUrl());
            token = new TokenAsset(item);
            title = item.getName();
            description = item.getDescription();

            imageUri = item.getUri();
            status = item.getImagePreviewUrl();
            item.getImageUrl();
            name = item.getImageThumbnailUrl();
            creator = new ImageSize(item.getImageAttrs());

            collection2 = buildCollection(item);
            offers = buildPrices(item);
            // The counts go through toInt and toLong, so null or unparsable values become 0.
            totalCount = AssetUtils.toInt(item.getOwnershipCount());
            blockTime = AssetUtils.toLong(item.getOwnedQuantity());
            transfers = buildTransfers(item);
            offers2 = buildOffers(item);
            bids = buildBids(item);
            quantity = AssetUtils.toInt(item.getSupply());

            // The inherited collection is set only when the model carries one, otherwise it keeps
            // its prior value.
            if (item.getCollection() != null) {
                collection = new app.market.model.Collection2(item.getCollection().getFragments().getCollectionModel());
            }

            traits = buildTraits(item);

            // Runs last so refreshState sees the fields assigned above.
            parseMetadata(item);
        }
        catch (Throwable error) {
            error.printStackTrace();
        }
    }

    public static AddressInfo buildCollection(AssetDetailModel item) {
        if (item.getCreator() != null) {
            return new AddressInfo(item.getCreator().getFragments().getAccountInfo());
        }
        return null;
    }

    public static List<ActivityItem2> buildOffers(AssetDetailModel item) {
        // A null source list yields null rather than an empty list, and null entries are skipped.
        // buildTransfers and buildBids follow the same rule.
        if (item.getLevels() != null) {
            List<ActivityItem2> offerList = new ArrayList<>();
            for (AssetDetailModel.Level stat: item.getLevels()) {
                if (stat != null) {
                    offerList.add(new ActivityItem2(stat));
                }
            }
            return offerList;
        }
        return null;
    }

    public static List<ActivityItem2> buildTransfers(AssetDetailModel item) {
        if (item.getProperties() != null) {
            List<ActivityItem2> offerList = new ArrayList<>();
            for (AssetDetailModel.Property property: item.getProperties()) {
                if (property != null) {
                    offerList.add(new ActivityItem2(property));
                }
            }
            return offerList;
        }
        return null;
    }

    public static List<ActivityItem2> buildBids(AssetDetailModel item) {
        if (item.getStats() != null) {
            List<ActivityItem2> bidList = new ArrayList<>();
            for (AssetDetailModel.Stat stat: item.getStats()) {
                if (stat != null) {
                    bidList.add(new ActivityItem2(stat));
                }
            }
            return bidList;
        }
        return null;
    }

    //item.paymentTokens
    public static List<Attribute> buildTraits(AssetDetailModel item) {
        // Unlike the other builders, this one always returns a list, empty when there are no
        // payment tokens.
        List<Attribute> traits = new ArrayList<>();
        if (item.getPaymentTokens() != null) {
            for (AssetDetailModel.PaymentToken paymentToken: item.getPaymentTokens()) {
                if (paymentToken != null) {
                    traits.add(new Attribute(paymentToken.getFragments().getPaymentTokenInfo()));
                }
            }
        }
        return traits;
    }

    public static List<Bid> buildPrices(AssetDetailModel item) {
        List<Bid> offerList = null;
        if (item.getAssetOwners() != null) {
            offerList = new ArrayList<>();
            for (AssetDetailModel.Edge edge: item.getAssetOwners().getEdges()) {
                if (edge != null) {
                    // Only edges with both a node and an account produce a Bid. Its amount is the
                    // node quantity, or 0 if that quantity is unparsable.
                    if (edge.getNode() != null && edge.getNode().getAccount() != null) {
                        Bid nodeItem = new Bid();
                        nodeItem.account = new AddressInfo(edge.getNode().getAccount().getFragments().getAccountInfo());

                        nodeItem.amount = AssetUtils.toLong(edge.getNode().getQuantity());
                        offerList.add(nodeItem);
                    }
                }
            }
        }
        return offerList;
    }

    public final void parseMetadata(AssetDetailModel item) {
        // Each of best ask, best bid and last sale is assigned only when present. The last sale is
        // stored in floorAuction.
        if (item.getTradeSummary() != null) {
            TradeSummaryDetailModel summary = item.getTradeSummary().getFragments().getTradeSummaryDetail();
            if (summary.getBestAsk() != null) {
                auction = new TradeDetail(summary.getBestAsk());
            }
            if (summary.getBestBid() != null) {
                bestBid = new TradeDetail(summary.getBestBid());
            }
            if (summary.getLastSale() != null) {
                floorAuction = new TradeDetail(summary.getLastSale());
            }
        }

        refreshState();
    }


}
