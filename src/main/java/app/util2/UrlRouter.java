/*
 * Turns a URL into an in-app screen or a web page. resolveUrl lowercases and parses http(s) links
 * and accepts only hosts from getAllowedHosts. It tries the search, asset, collection and account
 * path resolvers in that order, and anything else opens WebActivity with the URL as given. Each
 * result is a Triple of a label, a second string that is the URL only for web pages, and an
 * Intent, which openUrl starts when present.
 */
package app.util2;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import android.support.annotation.NonNull;

import com.taldatec.mars24.ui.asset.AssetActivity;
import com.taldatec.mars24.ui.collection.CollectionActivity;
import com.taldatec.mars24.ui.main.WebActivity;
import com.taldatec.mars24.ui.market.SearchActivity;
import com.taldatec.mars24.ui.user.UserActivity;

import app.network.Pair2;
import app.network.Triple;
import app.util.EmptyUtils;
import app.util.NavigationUtils;
import app.market.model.AddressInfo;
import app.market.model.AssetUtils;
import app.market.model.TokenAsset;

import java.net.URL;
import java.util.HashSet;
import java.util.Set;

public class UrlRouter {



    /**
     * Matches /account/ followed by a value AssetUtils accepts as an address, and opens
     * UserActivity with an AddressInfo whose owner fields are fixed literals.
     */
    public static Triple<String, String, Intent> resolveAccountLink(Context context, String path) {
        if (path.startsWith("/account/")) {
            String address = path.substring("/account/".length());
            if (AssetUtils.isAddress(address)) {
                AddressInfo addressInfo = new AddressInfo();
                addressInfo.fullAddress = address;
                addressInfo.ownerName = "eth";
                addressInfo.ownerId = "0x1";
                Intent intent = new Intent(context, UserActivity.class);
                intent.putExtra("user", addressInfo);
                return new Triple<>("用户", "", intent);
            }
        }
        return null;
    }

    public static Triple<String, String, Intent> resolveAssetLink(Context context, String path) {
        if (path.startsWith("/assets/")) {
            // split drops trailing empty strings, so /assets/a/b/ still gives two parts; the path
            // is already lowercased by resolveUrl.
            String[] split = path.substring("/assets/".length()).split("/");
            // Two parts are an address and a token id. Three parts need polygon or bsc first, and
            // that name with its fixed second literal goes into the TokenAsset.
            if (split.length == 2) {
                if (AssetUtils.isAddress(split[0]) && EmptyUtils.isNotEmpty(split[1])) {
                    Intent intent = new Intent(context, AssetActivity.class);
                    intent.putExtra("assetIdentity", new TokenAsset(split[0], split[1]));
                    return new Triple<>("藏品", "", intent);
                }

            } else if (split.length == 3 && AssetUtils.isAddress(split[1]) && EmptyUtils.isNotEmpty(split[2])) {
                if ("polygon".equals(split[0])) {
                    Intent intent = new Intent(context, AssetActivity.class);
                    intent.putExtra("assetIdentity", new TokenAsset(split[1], split[2], "polygon", "0x89"));
                    return new Triple<>("藏品", "", intent);
                }
                if ("bsc".equals(split[0])) {
                    Intent intent = new Intent(context, AssetActivity.class);
                    intent.putExtra("assetIdentity", new TokenAsset(split[1], split[2], "bsc", "0x38"));
                    return new Triple<>("藏品", "", intent);
                }
            }
        }
        return null;
    }

    public static Triple<String, String, Intent> resolveCollectionLink(Context context, String path) {
        if (path.startsWith("/collections/")) {
            // Exactly one non-empty segment is required: /collections/x matches, while
            // /collections/ and /collections/x/y return null.
            String[] split = path.substring("/collections/".length()).split("/");
            if (split.length == 1 && EmptyUtils.isNotEmpty(split[0])) {
                Intent intent = new Intent(context, CollectionActivity.class);
                intent.putExtra("slug", split[0]);
                return new Triple<>("合集", "", intent);
            }
        }
        return null;
    }

    public static Set<String> getAllowedHosts() {
        // A new set is built per call; resolveUrl matches its entries by substring.
        Set<String> hosts = new HashSet<>();
        hosts.add(".tradehub.example");
        return hosts;
    }

    public static Pair2<String, String> openUrl(Context context, String url) {
        Triple<String, String, Intent> pair = resolveUrl(context, url);
        // resolveUrl returns a Triple on every path; its Intent is null only for an empty url, and
        // then nothing is started.
        Intent intent = pair.third;
        if (intent != null) {
            NavigationUtils.startSlideActivityFromContext(context, intent);
        }
        return new Pair2<>(pair.first, pair.second);
    }

    public static Triple<String, String, Intent> resolveUrl(Context context, String url) {
        if (TextUtils.isEmpty(url)) return new Triple<>("", "", null);
        String lowerUrl = url.toLowerCase();
        // 非 http/https 链接直接用网页打开
        if (!lowerUrl.startsWith("http://") && !lowerUrl.startsWith("https://")) {
            // Other schemes, or a bare path, go to the web screen without parsing.
            return resolveWebLink(context, url);
        }
        try {
            URL u = new URL(lowerUrl);
            String host = u.getHost();
            String path = u.getPath();
            if (TextUtils.isEmpty(host) || TextUtils.isEmpty(path)) {
                return resolveWebLink(context, url);
            }
            boolean isAllowedHost = false;
            for (String allowHost : getAllowedHosts()) {
                if (host.contains(allowHost)) {
                    isAllowedHost = true;
                    break;
                }
            }
            if (!isAllowedHost) {
                return resolveWebLink(context, url);
            }

            Triple<String, String, Intent> result;

            // The first non-null resolver wins. No match, or a URL parse failure, falls through to
            // the web screen with the original, not lowercased, url.
            if ((result = resolveSearchLink(context, path)) != null) return result;
            if ((result = resolveAssetLink(context, path)) != null) return result;
            if ((result = resolveCollectionLink(context, path)) != null) return result;
            if ((result = resolveAccountLink(context, path)) != null) return result;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return resolveWebLink(context, url);
    }

    public static Triple<String, String, Intent> resolveSearchLink(Context context, String path) {
        // Only the exact path /assets matches; /assets/ with anything after it is left to
        // resolveAssetLink.
        if (path.equals("/assets")) {
            Intent intent = new Intent(context, SearchActivity.class);
            return new Triple<>("搜索", "", intent);
        }
        return null;
    }

    public static Triple<String, String, Intent> resolveWebLink(Context context, @NonNull String url) {
        Intent intent = new Intent(context, WebActivity.class);
        // The original url is both the extra and the second value of the result.
        intent.putExtra("WEB_URL", url);
        return new Triple<>("网页", url, intent);
    }

}
