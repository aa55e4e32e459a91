/*
 * Keeps the logged-in user as a CacheKey in a static field mirrored to the local_user preference.
 * loadUser restores it at startup. setCurrentUser saves every call and, when the value changes,
 * posts event_login on RxBus and calls AppContext.warmContext.
 */
package app.util2;

import android.text.TextUtils;

import android.support.annotation.Nullable;

import rx.bus.RxBus;
import app.util.EqualityUtils;
import app.util.PrefsUtils;
import app.core.base.event.Event;
import app.market.model.CacheKey;
import app.context.AppContext;

public class UserSession {

    @Nullable
    public static String getUserId() {
        // Read once into a local so the checks and the returned key come from the same object.
        CacheKey cacheKey = currentUser;
        // A null user or version 0 counts as logged out and gives an empty string rather than
        // null.
        if (cacheKey == null || cacheKey.version == 0) return "";
        return cacheKey.key;
    }

    @Nullable
    public static CacheKey getCurrentUser() {
        return currentUser;
    }

    public static boolean isLoggedIn() {
        return !TextUtils.isEmpty(getUserId());
    }

    public static void loadUser() {
        currentUser = CacheKey.deserialize(PrefsUtils.getString("local_user"));
    }

    public static void setCurrentUser(@Nullable CacheKey cacheKey) {
        CacheKey oldValue = currentUser;
        currentUser = cacheKey;
        PrefsUtils.putString2("local_user", CacheKey.serialize(cacheKey));
        if (!EqualityUtils.isEqual(cacheKey, oldValue)) {
            RxBus.getInstance().post("event_login", new Event());
            AppContext.warmContext();
        }
    }

    @Nullable
    public static CacheKey currentUser;

}
