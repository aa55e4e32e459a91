/*
 * Delivers a single result, whether it came from cache, and an error message.
 */
package app.market.model;

public interface ResultCallback<T> {
    void onResult(T t, boolean fromCache, String errorMsg);
}
