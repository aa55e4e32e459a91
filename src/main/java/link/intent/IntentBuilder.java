/*
 * Declares one static builder that takes a context and a parameter map but returns null without
 * reading either.
 */
package link.intent;

import android.content.Context;
import android.content.Intent;

import app.network.Pair2;

import java.util.Map;

public class IntentBuilder {

    public static Pair2<Intent, String> buildIntent(Context context, Map<String, String> paramMap) {
        return null;
    }
}
