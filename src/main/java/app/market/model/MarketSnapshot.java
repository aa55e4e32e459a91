/*
 * Turns the stats of a collection, from either collection model, into plain numeric fields through
 * applyQuote. The getters then format those fields for display. Without data or stats, every
 * number stays 0 and details stays an empty Attribute. Zero is treated as "no value" by most
 * getters.
 */
package app.market.model;

import app.account.CollectionDetailModel;
import app.account.CollectionModel;
import app.account.StatsModel;

import java.io.Serializable;

public class MarketSnapshot implements Serializable {
    public double open;
    public double high;
    public double low;
    public double close;
    public int rank;
    public int weight;
    public double change;
    public double average;

    /**
     * Starts as an empty Attribute, so details is non-null even when no stats or coin are present.
     */
    public Attribute details = new Attribute();

    /**
     * Both constructors do the same thing. Null data or missing stats skips applyQuote and leaves
     * all numbers at 0.
     */
    public MarketSnapshot(CollectionDetailModel data) {
        if (data != null && data.getStats() != null) {
            applyQuote(data.getStats().fragments().statsModel());
        }
    }

    public MarketSnapshot(CollectionModel data) {
        if (data != null && data.getStats() != null) {
            applyQuote(data.getStats().getFragments().getStatsModel());
        }
    }


    /**
     * A zero value prints as "--" instead of a formatted zero, and the same holds for high, change
     * and average.
     */
    public String getOpen() {
        return open == 0 ? "--" : NumberFormats.formatEth(open, 3);
    }

    public String getHigh() {
        return high == 0 ? "--" : NumberFormats.formatEth(high, 3);
    }

    /**
     * Unlike the price getters, weight and rank have no "--" case, so zero is formatted as a
     * number.
     */
    public String getWeight() {
        return NumberFormats.formatCompact(weight);
    }

    public String getChange() {
        return change == 0 ? "--" : NumberFormats.formatEth(change, 3);
    }

    public String getRank() {
        return NumberFormats.formatCompact(rank);
    }

    /**
     * low and close hold the 24h and 7d rise ratios, which is why these two getters format as
     * percentages rather than through formatEth.
     */
    public String getLow() {
        return low == 0 ? "--" : NumberFormats.formatPercent(low);
    }

    public String getClose() {
        return close == 0 ? "--" : NumberFormats.formatPercent(close);
    }

    public String getAverage() {
        return average == 0 ? "--" : NumberFormats.formatEth(average, 3);
    }

    /**
     * Maps the stats in this order: owner count to rank, asset count to weight, the 24h and 7d
     * amounts to open and high, the rise ratios to low and close, total volume to average, and
     * floor price to change. Because it is final, subclasses cannot override it and run their code
     * while the constructors call it.
     */
    public final void applyQuote(StatsModel quote) {
        rank = AssetUtils.toInt(quote.getOwnerCount());
        weight = AssetUtils.toInt(quote.getAssetCount());
        open = AssetUtils.toDouble(quote.getAmount24H());
        high = AssetUtils.toDouble(quote.getAmount7D());
        AssetUtils.toDouble(quote.getAvgPrice24H());
        AssetUtils.toDouble(quote.getAvgPrice7D());
        low = AssetUtils.toDouble(quote.getRiseRatio24H());
        close = AssetUtils.toDouble(quote.getRiseRatio7D());
        average = AssetUtils.toDouble(quote.getTotalVolume());
        AssetUtils.toDouble(quote.getAvgPrice());
        change = AssetUtils.toDouble(quote.getFloorPrice());
        // With no coin, details keeps its earlier value, which is the empty default on first use.
        if (quote.getCoin() != null) {
            details = new Attribute(quote.getCoin().fragments().coinModel());
        }
    }
}
