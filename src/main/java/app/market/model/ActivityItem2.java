/*
 * Builds a serializable event record from one of three asset detail entries. A level or a stat
 * fills the type plus a start and an end time converted to longs. A property fills the type and a
 * transaction hash instead.
 */
package app.market.model;

import app.account.AssetDetailModel;

import java.io.Serializable;

public class ActivityItem2 implements Serializable {
    public String eventType;
    public long startTime;
    public long endTime;

    public String txHash;

    public ActivityItem2(AssetDetailModel.Level level) {
        this.eventType = level.getKey();
        this.startTime = AssetUtils.toLong(level.getValue());
        this.endTime = AssetUtils.toLong(level.getMax());
    }

    public ActivityItem2(AssetDetailModel.Stat stat) {
        this.eventType = stat.getKey();
        this.startTime = AssetUtils.toLong(stat.getValue());
        this.endTime = AssetUtils.toLong(stat.getMax());
    }

    /**
     * startTime and endTime stay at zero here, because a property supplies only a key and a text
     * value.
     */
    public ActivityItem2(AssetDetailModel.Property property) {
        this.eventType = property.getKey();
        this.txHash = property.getValue();
    }


}
