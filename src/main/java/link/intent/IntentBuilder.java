package link.intent;

import android.content.Context;
import android.content.Intent;

import market.client.app.base.Pair;

import java.util.Map;

public class IntentBuilder {

    /**
     * Callers receive null from this method and must handle that result.
     */
    public static Pair<Intent, String> buildIntent(Context context, Map<String, String> paramMap) {
        return null;
    }
}
