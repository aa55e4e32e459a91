/*
 * Copies a payment token or coin description into a general serializable attribute holder, reusing
 * trait-style fields for token data: name, address, accuracy, icon, chain, chain id, decimals,
 * symbol and USD price. Both data constructors map the fields the same way. Address, chain and
 * chain id become null when the source value is null; otherwise they are stored as text.
 */
package app.market.model;

import app.account.CoinFragment;
import app.account.PaymentTokenFragment;

import java.io.Serializable;

public class Attribute implements Serializable {
    public String traitType;
    public String value;
    public Integer count;
    public Integer total;

    public String displayType;

    public String link;
    public String name;

    public String description;
    public String tooltip;

    /**
     * Leaves every field null; Sale uses this when an order has no payment token.
     */
    public Attribute() {}

    /**
     * Accuracy is stored in total and decimals in count, so readers must look under those names
     * rather than the token's own.
     */
    public Attribute(PaymentTokenFragment token) {
        this.traitType = token.getName();
        this.value = token.getAddress() != null ? token.getAddress().toString() : null;
        this.total = token.getAccuracy();
        this.displayType = token.getIcon();
        this.link = token.getChain() != null ? token.getChain().toString() : null;
        this.description = token.getChainId() != null ? token.getChainId().toString() : null;
        this.count = token.getDecimal();
        this.name = token.getSymbol();
        this.tooltip = token.getUsdPrice();
        token.getId();
    }

    public Attribute(CoinFragment coin) {
        this.traitType = coin.getName();

        this.value = coin.getAddress() != null ? coin.getAddress().toString() : null;

        this.total = coin.getAccuracy();
        this.displayType = coin.getIcon();

        this.link = coin.getChain() != null ? coin.getChain().toString() : null;
        this.description = coin.getChainId() != null ? coin.getChainId().toString() : null;

        this.count = coin.getDecimal();

        this.name = coin.getSymbol();

        this.tooltip = coin.getUsdPrice();

        coin.getId();
    }


}
