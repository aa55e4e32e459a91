/*
 * Identifies one token by contract address, token id, chain and chain id, built from explicit
 * values or from one of three asset models. The model constructors and the two-argument
 * constructor default a missing chain to eth and chain id to 0x1. The accessors derive a network
 * name, explorer and marketplace URLs, shortened display forms and an NftId request object.
 */
package app.market.model;

import android.text.TextUtils;

import app.account.AssetDetailModel;
import app.account.AssetModel;
import app.account.ShortAssetFragment;
import app.asset.type.ChainRef;
import app.asset.type.NftId;
import app.util.EmptyUtils;

import java.io.Serializable;

public class TokenAsset implements Serializable {
    public String address;
    public String tokenId;

    public String chain;
    public String chainId;

    public TokenAsset(String address, String tokenId) {
        this.address = address;
        this.tokenId = tokenId;
        this.chain = "eth";
        this.chainId = "0x1";
    }

    public TokenAsset(String address, String tokenId, String chain, String chainId) {
        this.address = address;
        this.tokenId = tokenId;
        this.chain = chain;
        this.chainId = chainId;
    }

    /**
     * A null fragment leaves all four fields null; otherwise the fragment must carry a contract
     * address.
     */
    public TokenAsset(ShortAssetFragment shortAsset) {
        if (shortAsset != null) {
            this.address = shortAsset.getContractAddress().toString();
            this.tokenId = shortAsset.getTokenId();
            if (shortAsset.getChain() != null) {
                chain = shortAsset.getChain().toString();
            } else {
                chain = "eth";
            }
            if (shortAsset.getChainId() != null) {
                chainId = shortAsset.getChainId().toString();
            } else {
                chainId = "0x1";
            }
        }
    }

    public TokenAsset(AssetModel asset) {
        if (asset != null) {
            this.address = asset.getContractAddress().toString();
            this.tokenId = asset.getTokenId();
            if (asset.getChain() != null) {
                chain = asset.getChain().toString();
            } else {
                chain = "eth";
            }
            if (asset.getChainId() != null) {
                chainId = asset.getChainId().toString();
            } else {
                chainId = "0x1";
            }
        }
    }

    public TokenAsset(AssetDetailModel asset) {
        if (asset != null) {
            this.address = asset.getContractAddress().toString();
            this.tokenId = asset.getTokenId();
            if (asset.getChain() != null) {
                chain = asset.getChain().toString();
            } else {
                chain = "eth";
            }
            if (asset.getChainId() != null) {
                chainId = asset.getChainId().toString();
            } else {
                chainId = "0x1";
            }
        }
    }

    public String getNetworkName() {
        return AssetUtils.networkName(chain, chainId);
    }

    /**
     * Empty when AssetUtils returns no explorer base for the chain; otherwise the base followed by
     * /address/ and the contract.
     */
    public String getAddressUrl() {
        String basicUrl = AssetUtils.explorerUrl(chain, chainId);
        if (EmptyUtils.isEmpty(basicUrl)) {
            return "";
        }
        return String.format("%s/address/%s", basicUrl, address);
    }

    /**
     * An eth chain, matched ignoring case, or an empty chain omits the chain segment from the
     * path; other chains add it before the address.
     */
    public String getAssetUrl() {
        if ("eth".equalsIgnoreCase(chain) || TextUtils.isEmpty(chain)) {
            return String.format("https://www.tokenbazaar.example/assets/%s/%s", address, tokenId);
        }
        return String.format("https://www.tokenbazaar.example/assets/%s/%s/%s", chain, address, tokenId);
    }

    /**
     * Keeps the first 6 and last 4 characters, so a 42-character address becomes 13 characters
     * with ... between. A null address, or one shorter than 6 characters, gives an empty string.
     */
    public String getShortAddress() {
        try {
            int len = address.length();
            return address.substring(0, 6) + "..." + address.substring(len-4, len);
        } catch (Throwable e) {}
        return "";
    }

    /**
     * Ids longer than 16 characters are cut to their first 16 with no ellipsis; null becomes an
     * empty string.
     */
    public String getShortTokenId() {
        if (tokenId != null) {
            if (tokenId.length() > 16)
                return tokenId.substring(0, 16);

            return tokenId;
        }
        return "";
    }

    /**
     * Packs chain and chain id into a ChainRef and pairs it with address and token id, passing
     * each field as it stands.
     */
    public NftId toRequest() {
        NftId.Builder builder = NftId.builder();
        {
            ChainRef.Builder chainRefBuilder = ChainRef.builder();
            chainRefBuilder.setChain(chain);
            chainRefBuilder.setChainId(chainId);
            builder.setBlockChain(chainRefBuilder.build());
        }
        builder.setContractAddress(address);
        builder.setTokenId(tokenId);
        return builder.build();
    }
}
