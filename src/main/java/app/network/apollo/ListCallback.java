package app.network.apollo;

import com.apollographql.apollo.api.Error;
import com.apollographql.apollo.api.Operation;

import java.util.List;

/**
 * Result of several GraphQL calls run together, delivered once on the main thread: every call's
 * data in the order the calls were given, or the first error.
 */
public interface ListCallback {
    void onAllSuccess(Operation.Data[] results);

    void onError(String message, List<Error> errors);
}
