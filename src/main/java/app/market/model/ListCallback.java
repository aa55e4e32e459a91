/*
 * Delivers a list result, whether it came from cache, and an error message.
 */
package app.market.model;

import java.util.List;

public interface ListCallback<T> {
    void onResult(List<T> list, boolean fromCache, String errorMsg);
}
