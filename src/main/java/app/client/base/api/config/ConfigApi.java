package app.client.base.api.config;

import com.taldatec.mars24.ui.common.CoinRate;
import com.taldatec.mars24.ui.common.ConfigData;

import app.net.rpc.DataCallback;
import app.net.rpc.RequestHandler;
import app.net.rpc.RequestSigner;
import app.net.rpc.annotation.CallbackParam;
import app.net.rpc.annotation.Get;
import app.net.rpc.annotation.NamedPart;
import app.net.rpc.annotation.ResultType;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Proxy;
import java.util.Map;

/**
 * REST client of the trading config, the coin rates and the wallet balances. Paths are relative to
 * the server address (ServerConfig.baseUrl); each call runs in the background and answers on the
 * main thread with the envelope {"code", "status", "data"}.
 */
public interface ConfigApi {

    @Get("api/config")
    @ResultType(ConfigData.class)
    Disposable config(@CallbackParam DataCallback<ConfigData> callback);

    /** The value of amount tokens at unixSeconds, in ETH and USD. */
    @Get("api/coin/rate")
    @ResultType(CoinRate.class)
    Disposable coinRate(@NamedPart("chain") String chain, @NamedPart("chainId") String chainId,
                        @NamedPart("token") String tokenAddress, @NamedPart("amount") String amount,
                        @NamedPart("time") long unixSeconds, @CallbackParam DataCallback<CoinRate> callback);

    /** What the account at address holds of a token, in the token's smallest unit. */
    @Get("api/balance")
    @ResultType(Double.class)
    Disposable balance(@NamedPart("address") String address, @NamedPart("chain") String chain,
                       @NamedPart("chainId") String chainId, @NamedPart("token") String tokenAddress,
                       @CallbackParam DataCallback<Double> callback);

    ConfigApi SERVICE = (ConfigApi) Proxy.newProxyInstance(ConfigApi.class.getClassLoader(),
            new Class[]{ConfigApi.class}, new RequestHandler(new PlainSigner()));

    static Disposable loadConfig(DataCallback<ConfigData> callback) {
        return SERVICE.config(callback);
    }

    static Disposable fetchCoinRate(String chain, String chainId, String tokenAddress, String amount,
                                    long unixSeconds, DataCallback<CoinRate> callback) {
        return SERVICE.coinRate(chain, chainId, tokenAddress, amount, unixSeconds, callback);
    }

    static Disposable fetchBalance(String address, String chain, String chainId, String tokenAddress,
                                   DataCallback<Double> callback) {
        return SERVICE.balance(address, chain, chainId, tokenAddress, callback);
    }

    /** The config server takes requests as they are: no signature headers, URLs unchanged. */
    class PlainSigner implements RequestSigner {
        @Override
        public String encrypt(String source) {
            return source;
        }

        @Override
        public String decrypt(String text) {
            return text;
        }

        @Override
        public void addHeaders(String method, Map<String, String> headers, Map<String, String> body,
                               Map<String, String> signs, boolean encryption) {
        }
    }
}
