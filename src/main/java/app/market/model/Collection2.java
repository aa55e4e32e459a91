/*
 * Turns either a collection list model or a collection detail model into one serializable view
 * object for display. Both constructors fill slug, trimmed display name, summary, creators as
 * owners, a market snapshot and the verified flag. Both then pick image, banner and thumbnail URLs
 * through a fallback chain. Only the detail constructor fills the homepage and the social links,
 * which joinSocialUrl normalises. The accessors add display defaults, such as a localized
 * no-description text and a placeholder name.
 */
package app.market.model;

import android.text.TextUtils;

import app.account.CollectionDetailModel;
import app.account.CollectionModel;
import app.util.EmptyUtils;
import com.taldatec.mars24.R;
import com.taldatec.mars24.app.MarsApplication;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Collection2 implements Serializable {
    public String slug;
    /**
     * Placeholder kept until setDisplayName receives a non-blank name.
     */
    public String displayName = "--";
    public String summary;

    public String imageUrl;
    public String bannerUrl;
    public String thumbnailUrl;

    public List<AddressInfo> owners;
    public MarketSnapshot stats;
    public boolean verified;

    public int itemCount;

    public String homepage;
    public String twitterUrl;
    public String discordUrl;
    public String mediumUrl;
    public String telegramUrl;
    public String weiboUrl;

    public String instagramUrl;

    /**
     * Returns an empty string for null or empty text. Text that already starts with http, in any
     * letter case, is returned unchanged. Anything else, such as a bare handle abc, is appended to
     * the prefix.
     */
    public static String joinSocialUrl(String prefix, String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        if (text.toLowerCase().startsWith("http")) {
            return text;
        }
        return prefix + text;
    }

    public Collection2() {
    }

    /**
     * A null model leaves every field at its default, including the placeholder name.
     */
    public Collection2(CollectionModel model) {
        if (model != null) {
            slug = model.getSlug();
            setDisplayName(model.getName());
            summary = model.getDescription();

            owners = parseFeaturedOwners(model);
            stats = new MarketSnapshot(model);

            // A null verified flag from the model counts as not verified.
            verified = (model.getIsVerified() != null) ? model.getIsVerified() : false;

            itemCount = AssetUtils.toInt(model.getRoyalty());

            AssetUtils.toText(model.getRoyaltyAddress());

            // The main image prefers the featured image, then the banner, then the logo. Banner
            // and thumbnail below fall back to this chosen image, so all three are set whenever
            // any one source is present.
            if (EmptyUtils.isNotEmpty(model.getFeaturedImageUrl())) {
                imageUrl = model.getFeaturedImageUrl();
            } else
            if (EmptyUtils.isNotEmpty(model.getBannerImageUrl())) {
                imageUrl = model.getBannerImageUrl();
            } else {
                imageUrl = model.getLogo();
            }

            if (EmptyUtils.isNotEmpty(model.getBannerImageUrl())) {
                bannerUrl = model.getBannerImageUrl();
            } else {
                bannerUrl = imageUrl;
            }

            if (EmptyUtils.isNotEmpty(model.getLogo())) {
                thumbnailUrl = model.getLogo();
            } else {
                thumbnailUrl = imageUrl;
            }
        }
    }

    public Collection2(CollectionDetailModel collection) {
        if (collection != null) {
            slug = collection.getSlug();
            setDisplayName(collection.getName());
            summary = collection.getDescription();

            // Detail models expose creators through a fragments() accessor, so they need their own
            // parser.
            owners = parseOwners(collection);

            stats = new MarketSnapshot(collection);

            verified = (collection.getIsVerified() != null) ? collection.getIsVerified() : false;

            homepage = collection.getExternalUrl();

            // Each social field becomes an empty string rather than null when the model has none,
            // which hasSocialLinks treats as absent.
            weiboUrl = joinSocialUrl("https://weibo.com/", collection.getWeiboUrl());
            twitterUrl = joinSocialUrl("https://www.twitter.com/", collection.getTwitterUrl());
            telegramUrl = joinSocialUrl("https://t.me/", collection.getTelegramUrl());
            discordUrl = joinSocialUrl("https://discord.gg/", collection.getDiscordUrl());
            instagramUrl = joinSocialUrl("https://www.instagram.com/", collection.getInstagramUrl());
            mediumUrl = joinSocialUrl("https://medium.com/", collection.getMediumUrl());

            if (EmptyUtils.isNotEmpty(collection.getFeaturedImageUrl())) {
                imageUrl = collection.getFeaturedImageUrl();
            } else
            if (EmptyUtils.isNotEmpty(collection.getBannerImageUrl())) {
                imageUrl = collection.getBannerImageUrl();
            } else {
                imageUrl = collection.getLogo();
            }

            if (EmptyUtils.isNotEmpty(collection.getBannerImageUrl())) {
                bannerUrl = collection.getBannerImageUrl();
            } else {
                bannerUrl = imageUrl;
            }

            if (EmptyUtils.isNotEmpty(collection.getLogo())) {
                thumbnailUrl = collection.getLogo();
            } else {
                thumbnailUrl = imageUrl;
            }
        }
    }

    /**
     * Returns null, not an empty list, when the model is null or its creator list is missing or
     * empty. Null entries are skipped, so a list holding only nulls yields an empty result.
     */
    public static List<AddressInfo> parseOwners(CollectionDetailModel collection) {
        if (collection == null || !EmptyUtils.isNotEmpty(collection.getCreator())) return null;

        List<AddressInfo> list = new ArrayList<>();

        List<CollectionDetailModel.Creator> items = collection.getCreator();
        for (CollectionDetailModel.Creator item : items) {
            if (item != null) {
                list.add(new AddressInfo(item.fragments().accountModel()));
            }
        }
        return list;
    }

    /**
     * Same rules as parseOwners, but for the list model, whose creator wrapper uses getter-style
     * accessors.
     */
    public static List<AddressInfo> parseFeaturedOwners(CollectionModel collection) {
        if (collection == null || !EmptyUtils.isNotEmpty(collection.getCreator())) return null;

        List<AddressInfo> list = new ArrayList<>();

        List<CollectionModel.Creator> items = collection.getCreator();
        for (CollectionModel.Creator item : items) {
            if (item != null) {
                list.add(new AddressInfo(item.getFragments().getAccountModel()));
            }
        }
        return list;
    }

    /**
     * Null when there are no owners, including when the parser returned null.
     */
    public AddressInfo getFirstOwner() {
        return (owners != null && owners.size() > 0)
                ? owners.get(0)
                : null;
    }

    /**
     * A null or empty summary shows the localized no-description text.
     */
    public String getDescription() {
        return TextUtils.isEmpty(summary)
                ? MarsApplication.getStringFromCurrent(R.string.g_noDescription)
                : summary;
    }

    public String getCollectionUrl() {
        return String.format("https://www.tokenbazaar.example/collections/%s", slug);
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * True when the homepage or any social link is non-empty; in this file only the detail
     * constructor fills these fields.
     */
    public boolean hasSocialLinks() {
        boolean show = EmptyUtils.isNotEmpty(homepage)
                || EmptyUtils.isNotEmpty(twitterUrl)
                || EmptyUtils.isNotEmpty(weiboUrl)
                || EmptyUtils.isNotEmpty(telegramUrl)
                || EmptyUtils.isNotEmpty(instagramUrl)
                || EmptyUtils.isNotEmpty(discordUrl)
                || EmptyUtils.isNotEmpty(mediumUrl);
        return show;
    }

    /**
     * Trims surrounding whitespace. Null, empty or whitespace-only input resets the name to the
     * placeholder, so two spaces give --.
     */
    public void setDisplayName(String displayName) {
        if (displayName != null && EmptyUtils.isNotEmpty(displayName.trim())) {
            this.displayName = displayName.trim();
        } else {
            this.displayName = "--";
        }
    }
}
