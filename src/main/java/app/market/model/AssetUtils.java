/*
 * Static helpers for asset path keys, chain tables and loose value conversion. Asset paths are
 * read from the text after "/assets/". Chain names with hex chain ids map to display names and
 * explorer base URLs through two switch tables keyed on the same pairs. Three ChainRef constants
 * built in the static block act as parse defaults. The numeric and text converters return 0 or ""
 * instead of throwing on bad input.
 */
package app.market.model;

import android.content.Context;

import com.taldatec.mars24.R;

import org.json.JSONObject;

import app.account.AssetModel;
import app.asset.type.ChainRef;
import app.asset.type.EventType;
import app.asset.type.NftId;
import app.util.EmptyUtils;

public class AssetUtils {

    /**
     * Parses the chain, contract address and token id that follow "/assets/" in the given path.
     */
    public static NftId parseAssetKey(String idString) {
        String trimmedString = trimTrailingSlash(idString);
        // A path without "/assets/", or with other than two or three segments after it, yields
        // null. A null argument throws here.
        int startPos = trimmedString.indexOf("/assets/");
        if (startPos >= 0) {
            startPos += "/assets/".length();
            String assetPath = trimmedString.substring(startPos);
            // For "/x/assets/polygon/0xabc/7", the split gives ["polygon", "0xabc", "7"], so the
            // chain is POLYGON_CHAIN, the contract is 0xabc and the token is 7.
            String[] pathArray = assetPath.split("/");
            if (pathArray.length == 2 || pathArray.length == 3) {
                ChainRef chain = null;
                if (pathArray.length == 3) {
                    chain = chainByName(pathArray[0]);
                }
                // Two-segment paths and unrecognised chain names both fall back to Ethereum
                // mainnet.
                if (chain == null) {
                    chain = AssetUtils.ETHEREUM_CHAIN;
                }
                NftId.Builder builder = NftId.builder();
                builder.setBlockChain(chain);
                builder.setContractAddress(pathArray[pathArray.length - 2]);
                builder.setTokenId(pathArray[pathArray.length - 1]);
                return builder.build();
            }
        }

        return null;
    }

    /**
     * Builds a key from the contract address and token id, prefixed by the network name
     * unless it is Ethereum or unknown.
     */
    public static String buildEventKey(AssetModel asset) {
        String contractAddress =  toText(asset.getContractAddress());
        String tokenId = toText(asset.getTokenId());

        String chainName = toText(asset.getChain());
        String chainId = toText(asset.getChainId());
        String chainLabel = networkName(chainName, chainId);
        // Examples: chain "polygon" with id "0x89" and contract 0xabc, token 7 give
        // "Polygon_0xabc_7". Ethereum mainnet, or any pair networkName does not know, gives
        // "0xabc_7".
        if (!chainLabel.equals("Ethereum") && !chainLabel.isEmpty()) {
            return chainLabel + "_" + contractAddress + "_" + tokenId;
        }
        return contractAddress + "_" + tokenId;
    }


    /**
     * Returns the part after "/assets/" with slashes replaced by underscores.
     */
    public static String assetPathKey(String idString) {
        String trimmedString = trimTrailingSlash(idString);
        int startPos = trimmedString.indexOf("/assets/");
        if (startPos >= 0) {
            startPos += "/assets/".length();
            String assetPath = trimmedString.substring(startPos);
            // For example, "/assets/eth/0xabc/7/" becomes "eth_0xabc_7", because the trailing
            // slash is trimmed first.
            assetPath = assetPath.replace("/", "_");
            return assetPath;
        }
        return null;
    }

    public static int detectMediaType(String animAttrs, String animUrl) {
        // 1 for mp4, 2 for mp3, 0 otherwise
        int mediaType = 0;

        // The JSON "format" value wins over the URL. Malformed JSON, or a missing "format" key
        // that makes JSONObject.get throw, is swallowed and leaves 0.
        if (EmptyUtils.isNotEmpty(animAttrs)) {
            try {
                JSONObject json = new JSONObject(animAttrs);
                Object format = json.get("format");
                if (format.toString().contains("mp4")) {
                    mediaType = 1;
                }
                else if (format.toString().contains("mp3")) {
                    mediaType =  2;
                }
            } catch (Throwable ignore) {
            }
        }
        // The URL suffix is consulted only when the attributes gave nothing. The match is
        // case-sensitive, so ".MP4" stays 0.
        if (mediaType == 0 && EmptyUtils.isNotEmpty(animUrl)) {
            if (animUrl.endsWith(".mp4")) {
                mediaType =  1;
            }
            else if (animUrl.endsWith(".mp3")) {
                mediaType =  2;
            }
        }

        return mediaType;
    }

    public static double toDouble(Object value) {
        try {
            // Numbers convert directly, and anything else is parsed from its text. A null value
            // throws inside the try, so null and unparsable input both return 0.
            if (value instanceof Number) {
                return ((Number) value).doubleValue();
            }
            return Double.valueOf(value.toString());
        } catch (Throwable ignore) {}
        return 0f;
    }

    public static int toInt(Object value) {
        try {
            if (value instanceof Number) {
                return ((Number) value).intValue();
            }
            // Integer parsing rejects decimals, so "3.5" returns 0 rather than 3.
            return Integer.valueOf(value.toString());
        } catch (Throwable ignore) {}
        return 0;
    }

    public static long toLong(Object value) {
        try {
            if (value instanceof Number) {
                return ((Number) value).longValue();
            }
            return Long.valueOf(value.toString());
        } catch (Throwable ignore) {}
        return 0L;
    }

    public static String toText(Object value) {
        return value != null ? value.toString() : "";
    }

    public static String lastPathSegment(String uri) {
        String trimmedUri = AssetUtils.trimTrailingSlash(uri);
        String[] uriParts = trimmedUri.split("/");
        // Needs at least one slash. "abc" gives "", while "a/b/" and "/b" both give "b". A null
        // uri throws.
        if (uriParts.length > 1) {
            return uriParts[uriParts.length - 1];
        }
        return "";
    }

    public static String eventLabel(Context context, EventType eventName) {
        String label = "";
        // A null or unlisted event type returns "".
        if (eventName != null) {
            switch (eventName) {
                case LIST: {
                    label = context.getString(R.string.event_list);
                    break;
                }
                case CANCEL: {
                    label = context.getString(R.string.event_cancel);
                    break;
                }
                case CREATED: {
                    label = context.getString(R.string.event_created);
                    break;
                }
                case TRANSFER: {
                    label = context.getString(R.string.event_transfer);
                    break;
                }
                case SALE: {
                    label = context.getString(R.string.event_sale);
                    break;
                }
                case OFFER: {
                    label = context.getString(R.string.event_offer);
                    break;
                }
                case BIDCANCEL: {
                    label = context.getString(R.string.event_bidcancel);
                    break;
                }
            }
        }
        return label;
    }

    public static String explorerUrl(String chainName, String chainId) {
        if (chainName != null) {
            // The chain name is matched case-insensitively, but the chain id must match exactly,
            // including the lowercase "0x". Pairs not listed here return "".
            String name = chainName.toLowerCase();
            switch (name) {
                case "eth": {
                    if ("0x1".equals(chainId)) {
                        return "https://cn.etherscan.com";
                    }
                    else if ("0x4".equals(chainId)) {
                        return "https://rinkeby.etherscan.io";
                    }
                    break;
                }
                case "polygon": {
                    if ("0x89".equals(chainId)) {
                        return "https://explorer.polygon.network";
                    }
                    else if ("0x13881".equals(chainId)) {
                        return "https://mumbai.polygon.io";
                    }
                    break;
                }
                case "bsc": {
                    if ("0x38".equals(chainId)) {
                        return "https://bscscan.com";
                    }
                    break;
                }
            }
        }
        return "";
    }

    /**
     * Uses the same chain and id pairs as explorerUrl. buildEventKey depends on the mainnet
     * Ethereum entry returning exactly "Ethereum".
     */
    public static String networkName(String chainName, String chainId) {
        if (chainName != null) {
            String name = chainName.toLowerCase();
            switch (name) {
                case "eth": {
                    if ("0x1".equals(chainId)) {
                        return "Ethereum";
                    }
                    else if ("0x4".equals(chainId)) {
                        return "Rinkeby";
                    }
                    break;
                }
                case "polygon": {
                    if ("0x89".equals(chainId)) {
                        return "Polygon";
                    }
                    else if ("0x13881".equals(chainId)) {
                        return "Mumbai";
                    }
                    break;
                }
                case "bsc": {
                    if ("0x38".equals(chainId)) {
                        return "BSC";
                    }
                    break;
                }
            }
        }
        return "";
    }

    public static ChainRef chainByName(String name) {
        if (name != null) {
            name = name.toLowerCase();
            // Accepts the full name "ethereum", not the "eth" code used by explorerUrl and
            // networkName. Other names and null return null.
            switch (name) {
                case "ethereum": {
                    return ETHEREUM_CHAIN;
                }
                case "polygon": {
                    return POLYGON_CHAIN;
                }
                case "bsc": {
                    return BSC_CHAIN;
                }
            }
        }
        return null;
    }

    public static boolean isAddress(CharSequence input) {
        boolean valid = false;
        if (input != null) {
            int length = input.length();
            // A valid address is "0x" plus 40 hex digits, 42 characters in all, with letters
            // compared case-insensitively.
            if (length == 42) {
                String value = input.toString().toLowerCase();
                if (value.startsWith("0x")) {
                    valid = true;
                    boolean onlyZeros = true;
                    for (int i = 2; i < value.length(); i++) {
                        char c = value.charAt(i);
                        if ((c >= '0') && (c <= '9')) {
                            //ok
                        }
                        else if ((c >= 'a') && (c <= 'f')) {
                            //ok
                        }
                        else {
                            valid = false;
                            break;
                        }
                        if (c != '0') {
                            onlyZeros = false;
                        }
                    }
                    // An address made only of zero digits is rejected even though its format is
                    // valid.
                    if (onlyZeros) {
                        valid = false;
                    }
                }
            }
        }
        return valid;
    }

    public static boolean isBsc(String chainName) {
        // Case-insensitive, and null safe because the call is made on the literal.
        return "bsc".equalsIgnoreCase(chainName);
    }

    public static boolean isPolygon(String chainName) {
        return "polygon".equalsIgnoreCase(chainName);
    }

    public static boolean isCollection(String assetType) {
        // Unlike the chain checks, this one is case-sensitive.
        return "collection".equals(assetType);
    }

    public static boolean isItem(String assetType) {
        return "item".equals(assetType);
    }

    public static String trimTrailingSlash(String idString) {
        // Removes at most one trailing slash, so "a//" becomes "a/". A null value is returned
        // unchanged.
        if (idString != null && idString.endsWith("/")) {
            idString = idString.substring(0, idString.length() - 1);
        }
        return idString;
    }

    public static final ChainRef ETHEREUM_CHAIN;
    public static final ChainRef POLYGON_CHAIN;
    public static final ChainRef BSC_CHAIN;

    static {
        // Each constant uses a fresh builder. The name and id pairs match the mainnet entries in
        // explorerUrl and networkName, so these refs resolve to "Ethereum", "Polygon" and "BSC"
        // there.
        ChainRef.Builder builder = ChainRef.builder();
        builder.setChain("eth");
        builder.setChainId("0x1");
        ETHEREUM_CHAIN = builder.build();

        builder = ChainRef.builder();
        builder.setChain("polygon");
        builder.setChainId("0x89");
        POLYGON_CHAIN = builder.build();

        builder = ChainRef.builder();
        builder.setChain("bsc");
        builder.setChainId("0x38");
        BSC_CHAIN = builder.build();
    }


}
