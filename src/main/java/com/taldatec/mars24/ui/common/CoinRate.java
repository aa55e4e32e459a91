package com.taldatec.mars24.ui.common;

import java.io.Serializable;

/**
 * Value of an amount of a token (ConfigApi.fetchCoinRate): in ETH, in USD, and the token's
 * decimals, which turn a raw balance into tokens.
 */
public class CoinRate implements Serializable {
    public String ethAmount;
    public String usdAmount;
    public int decimal;
}
