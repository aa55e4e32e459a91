package com.taldatec.mars24.ui.h5;

import com.taldatec.mars24.R;

import app.client.base.api.config.ConfigApi;
import app.market.model.Attribute;
import app.util2.ThreadUtils;
import app.util2.ToastUtils;
import app.util2.UserSession;

import java.lang.ref.WeakReference;

/**
 * Bridge to an external web wallet (WalletConnect, MetaMask). The wallet is an outside sign-in
 * service that this app does not include, so this stand-in reports that no wallet is available:
 * it logs nobody in. Logging in by address goes through UserSession instead, and the balances of
 * that address come from the server (ConfigApi).
 */
public class H5Manager {
    public static final H5Manager INSTANCE = new H5Manager();

    /**
     * 0 = WalletConnect, 1 = MetaMask. Without a wallet the user is told so and stays logged out.
     */
    public void requestUrl(int type) {
        ToastUtils.showToast(R.string.wallet_unavailable);
    }

    /**
     * Answers on the main thread, null when logged out or unknown. The callback is held weakly,
     * since its caller keeps it alive while it waits.
     */
    public void fetchBalance(Attribute coin, BalanceCallback callback) {
        WeakReference<BalanceCallback> ref = new WeakReference<>(callback);
        if (UserSession.isLoggedIn()) {
            ConfigApi.fetchBalance(UserSession.getUserId(), coin.link, coin.description, coin.value, data -> {
                BalanceCallback cb = ref.get();
                if (cb != null) {
                    cb.onBalance(data.data);
                }
            });
            return;
        }
        ThreadUtils.getMainHandler().post(() -> {
            BalanceCallback cb = ref.get();
            if (cb != null) {
                cb.onBalance(null);
            }
        });
    }

    /**
     * amount is the raw balance in the token's smallest unit, or null when unknown.
     */
    public interface BalanceCallback {
        void onBalance(Double amount);
    }
}
