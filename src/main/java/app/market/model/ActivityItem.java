/*
 * Turns one AssetEventModel into a serializable row of display fields for an asset event: type,
 * time, counterparties, price, payment-token icon, USD value, explorer link and asset listing. The
 * constructor fills every field once through the static builders, each of which checks its
 * optional source parts. The getters turn the stored event type and time into a label, relative
 * time text and icon. The label and icon getters need an Android Context to resolve resources.
 */
package app.market.model;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.taldatec.mars24.R;

import app.account.AssetEventModel;
import app.asset.type.EventType;
import app.util.EmptyUtils;
import app.util2.TimeUtils;

import java.io.Serializable;

/**
 * Asset event entry built from an AssetEventModel.
 */
public class ActivityItem implements Serializable {

    public EventType eventType;
    public long timestamp;
    public AddressInfo fromUser;
    public AddressInfo toUser;
    public int count;
    public String txUrl;
    public String priceText;
    public String chainName;
    public String quantityText;
    public Listing assetInfo;

    public ActivityItem(AssetEventModel sourceItem) {
        eventType = sourceItem.getEventName();
        // The parsed time is divided by 1000 before it is stored, and getTimeText hands this same
        // value to formatTimeAgo, so both must agree on the unit.
        timestamp = TimeUtils.parseIsoTime(sourceItem.getEventTime()) / 1000;
        priceText = formatPrice(sourceItem);
        chainName = buildChainName(sourceItem);
        quantityText = NumberFormats.formatUsd(sourceItem.getUsdPrice());
        // A missing quantity counts as a single item.
        count = sourceItem.getQuantity() != null ? sourceItem.getQuantity() : 1;

        fromUser = buildFrom(sourceItem);
        toUser = buildTo(sourceItem);

        txUrl = buildTxUrl(sourceItem);
        assetInfo = buildAssetInfo(sourceItem);
    }

    public static Listing buildAssetInfo(AssetEventModel sourceItem) {
        if (sourceItem.getAsset() != null) {
            return new Listing(sourceItem.getAsset().getFragments().getAssetModel());
        }
        return new Listing();
    }

    public static String buildTxUrl(AssetEventModel sourceItem) {
        if (!EmptyUtils.isEmpty(sourceItem.getTxHash()) && sourceItem.getChain() != null && sourceItem.getChainId() != null) {
            String explorerUrl = AssetUtils.explorerUrl(sourceItem.getChain().toString(), sourceItem.getChainId().toString());
            // Chain and id pairs that explorerUrl does not know give "", so no link is shown.
            if (EmptyUtils.isEmpty(explorerUrl)) {
                return "";
            }
            return String.format("%s/tx/%s", explorerUrl, sourceItem.getTxHash());
        }
        return "";
    }

    public static AddressInfo buildFrom(AssetEventModel sourceItem) {
        // Creation events never get a sender, even when the model carries a from-account.
        if (sourceItem.getFromAccount() != null && sourceItem.getEventName() != EventType.CREATED) {
            return new AddressInfo(sourceItem.getFromAccount().getFragments().getAccountInfo());
        }
        return null;
    }

    public static AddressInfo buildTo(AssetEventModel sourceItem) {
        if (sourceItem.getToAccount() != null) {
            return new AddressInfo(sourceItem.getToAccount().getFragments().getAccountInfo());
        }
        return null;
    }

    public static String formatPrice(AssetEventModel sourceItem) {
        // The raw price is an integer amount in the token's smallest unit. A null, unparsable or
        // non-positive price gives "".
        double priceAmount = AssetUtils.toDouble(sourceItem.getPrice());
        if (priceAmount > 0) {
            try {
                int decimals = sourceItem.getPaymentTokenContract().getFragments().getPaymentToken().getDecimal();
                int precision = sourceItem.getPaymentTokenContract().getFragments().getPaymentToken().getAccuracy();
                // Scales by the token's decimals. For example, "1500000000000000000" with 18
                // decimals gives 1.5.
                double price = priceAmount / Math.pow(10, decimals);
                return NumberFormats.formatPriceWithFallback(price, precision, "");
            }
            catch (Throwable ignore)
            {
            }
        }
        return "";
    }

    /**
     * Returns the payment token's icon URL (shown as the price unit), or "" without a token
     * contract.
     */
    public static String buildChainName(AssetEventModel sourceItem) {
        if (sourceItem.getPaymentTokenContract() != null) {
            return sourceItem.getPaymentTokenContract().getFragments().getPaymentToken().getIcon();
        }
        return "";
    }

    public String getEventLabel(Context context) {
        return AssetUtils.eventLabel(context, eventType);
    }

    public String getTimeText() {
        return TimeUtils.formatTimeAgo(timestamp, "");
    }

    public Drawable getEventIcon(Context context) {
        if (eventType != null) {
            // BIDCANCEL, OFFER and SALE share the sale icon, and LIST and CANCEL share the list
            // icon. A null or unlisted type gives null.
            switch (eventType) {
                case BIDCANCEL:
                case OFFER:
                case SALE: {
                    return context.getDrawable(R.mipmap.ic_event_sale);
                }
                case LIST:
                case CANCEL: {
                    return context.getDrawable(R.mipmap.ic_event_list);
                }
                case CREATED: {
                    return context.getDrawable(R.mipmap.ic_event_created);
                }
                case TRANSFER: {
                    return context.getDrawable(R.mipmap.ic_event_transfer);
                }
            }
        }
        return null;
    }

}
