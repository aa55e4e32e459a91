package com.taldatec.mars24.ui.common;

import java.io.Serializable;

/**
 * Trading config from the config API (ConfigApi.loadConfig). Fees are in basis points (250 = 2.5%),
 * the minimums in ETH.
 */
public class ConfigData implements Serializable {
    public int relayerFee;
    public double offerMinEth;
    public double engReserveMinEth;
}
