/*
 * Turns bids, asks and last sales from two source model families into one serializable trade
 * record. The detail-model constructors fill the USD amount, quantity, order string and a full
 * Attribute built from the token contract's coin model. The summary-model constructors fill only a
 * few fields and copy the token's icon and accuracy into an empty Attribute. All dates that go
 * through toSeconds end up as whole seconds.
 */
package app.market.model;

import app.account.TradeSummaryDetailModel;
import app.account.TradeSummaryModel;
import app.util2.TimeUtils;

import java.io.Serializable;

public class TradeDetail implements Serializable {

    /**
     * The boxed Doubles let amount stay null: the three summary-model constructors never set it.
     */
    public Double price;
    public Double amount;
    public long timestamp;
    /**
     * startTime holds the expiration value as converted by AssetUtils.toLong; it does not go
     * through toSeconds.
     */
    public long startTime;
    public long quantity;
    /**
     * Every constructor assigns user, so it is never null after construction.
     */
    public Attribute user;
    public int status;
    public int type;
    public String hash;

    public TradeDetail(TradeSummaryDetailModel.BestBid data) {
        price = data.getPrice();
        amount = data.getPriceUSD();
        timestamp = toSeconds(data.getListingDate());
        toSeconds(data.getCreatedDate());
        quantity = AssetUtils.toLong(data.getOrderQuantity());
        hash = data.getOrderString();
        // When the token contract is missing, an empty Attribute is used so that callers can still
        // read user.
        if (data.getTokenContract() != null) {
            user = new Attribute(data.getTokenContract().getFragments().getCoinModel());
        } else {
            user = new Attribute();
        }
    }

    public TradeDetail(TradeSummaryModel.BestBid data) {
        price = data.bestBidPrice();
        user = new Attribute();
        if (data.token() != null) {
            // Only displayType (from the icon) and total (from the accuracy) are set; the other
            // Attribute fields keep their defaults.
            user.displayType = data.token().icon();
            user.total = data.token().accuracy();
        }
    }

    public TradeDetail(TradeSummaryModel.BestAsk data) {
        price = data.bestAskPrice();
        timestamp = toSeconds(data.bestAskListingDate());
        startTime = AssetUtils.toLong(data.bestAskExpirationDate());
        type = AssetUtils.toInt(data.bestAskSaleKind());
        // status comes from the order type and type comes from the sale kind; the detail-model ask
        // uses the same mapping.
        status = AssetUtils.toInt(data.orderType);
        user = new Attribute();
        if (data.token() != null) {
            user.displayType = data.token().icon();
            user.total = data.token().accuracy();
        }
    }

    public TradeDetail(TradeSummaryModel.LastSale data) {
        price = data.lastSalePrice();
        user = new Attribute();
        if (data.token() != null) {
            user.displayType = data.token().icon();
            user.total = data.token().accuracy();
        }
    }

    public TradeDetail(TradeSummaryDetailModel.BestAsk data) {
        price = data.getPrice();
        amount = data.getPriceUSD();
        timestamp = toSeconds(data.getListingDate());
        toSeconds(data.getCreatedDate());
        startTime = AssetUtils.toLong(data.getExpirationDate());
        quantity = AssetUtils.toLong(data.getOrderQuantity());
        status = AssetUtils.toInt(data.getOrderType());
        type = AssetUtils.toInt(data.getSaleKind());
        hash = data.getOrderString();
        if (data.getTokenContract() != null) {
            user = new Attribute(data.getTokenContract().getFragments().getCoinModel());
        } else {
            user = new Attribute();
        }
    }

    public TradeDetail(TradeSummaryDetailModel.LastSale data) {
        price = data.getPrice();
        amount = data.getPriceUSD();
        timestamp = toSeconds(data.getDate());
        if (data.getTokenContract() != null) {
            user = new Attribute(data.getTokenContract().getFragments().getCoinModel());
        } else {
            user = new Attribute();
        }
    }

    /**
     * Divides TimeUtils.parseIsoTime's result by 1000 using long division, so any remainder is
     * dropped: 12,999 becomes 12.
     */
    public static long toSeconds(Object obj) {
        return TimeUtils.parseIsoTime(obj) / 1000;
    }
}
