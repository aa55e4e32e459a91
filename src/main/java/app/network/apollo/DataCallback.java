package app.network.apollo;

import com.apollographql.apollo.api.Error;

import java.util.List;

/**
 * Result of one GraphQL call, delivered on the main thread. errors is empty when the call failed
 * without a GraphQL error (network, HTTP or parse failure).
 */
public interface DataCallback<T> {
    void onSuccess(T data);

    void onError(String message, List<Error> errors);
}
