/*
 * Runs GraphQL queries as batches filed under a group number and hands each batch's outcome to its
 * callback once, on the main thread. enqueueAll starts one call per query and stores the batch
 * under its group. Every call result is posted through the main-thread handler to deliver, which
 * fills the batch under the tracker's lock until all results are in or an error appears. finish
 * then cancels the batch and drops it from its group. cancelGroup and cancelAll mark batches done,
 * so late results are dropped. isRunning reads the same group map.
 */
package app.network;

import android.os.Handler;
import android.os.Looper;

import app.network.apollo.DataCallback;
import app.network.apollo.ListCallback;

import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.ApolloClient;
import com.apollographql.apollo.api.Error;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.apollographql.apollo.exception.ApolloNetworkException;
import com.taldatec.mars24.R;
import com.taldatec.mars24.app.MarsApplication;

import okhttp3.OkHttpClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs the GraphQL queries of one screen. Calls go in numbered groups (0 when none is given) so a
 * screen can cancel one group or all of them. Results and errors arrive on the main thread; a
 * cancelled call delivers nothing.
 */
public class CallTracker {
    /**
     * Static, so every tracker shares one client. Both fields are only touched inside the
     * class-locked apolloClient().
     */
    private static ApolloClient apolloClient;
    private static String apolloUrl;

    /**
     * Posting through this handler is what puts every callback on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Group number to the batches not yet finished or cancelled. isRunning depends on finish
     * removing each batch here.
     */
    private final Map<Integer, List<Batch>> groups = new HashMap<>();
    private boolean active = true;

    /**
     * The client for ServerConfig.baseUrl, made again when that setting changes.
     */
    public static synchronized ApolloClient apolloClient() {
        String url = ServerConfig.baseUrl + "graphql";
        if (apolloClient == null || !url.equals(apolloUrl)) {
            apolloClient = ApolloClient.builder().serverUrl(url).okHttpClient(new OkHttpClient()).build();
            apolloUrl = url;
        }
        return apolloClient;
    }

    public <T> void enqueue(Query query, DataCallback<T> callback) {
        enqueue(0, query, callback);
    }

    public <T> void enqueue(int group, Query query, final DataCallback<T> callback) {
        // A single query becomes a batch of one, so its data is always results[0].
        enqueueAll(group, Collections.singletonList(query), new ListCallback() {
            @Override
            @SuppressWarnings("unchecked")
            public void onAllSuccess(Operation.Data[] results) {
                callback.onSuccess((T) results[0]);
            }

            @Override
            public void onError(String message, List<Error> errors) {
                callback.onError(message, errors);
            }
        });
    }

    /**
     * Runs the queries together. The callback gets every result in the order of queries, or the
     * first error once; the other calls are then cancelled.
     */
    public synchronized void enqueueAll(int group, List<Query> queries, ListCallback callback) {
        // Starting any call makes isActive true again, even right after cancelAll.
        active = true;
        final Batch batch = new Batch(group, queries.size(), callback);
        List<Batch> list = groups.get(group);
        if (list == null) {
            list = new ArrayList<>();
            groups.put(group, list);
        }
        list.add(batch);
        // With no queries, nothing calls back. This delivery matches no branch in deliver, and
        // with pending already 0 the batch finishes at once with an empty results array.
        if (queries.isEmpty()) {
            deliver(batch, 0, null, null);
        }
        for (int i = 0; i < queries.size(); i++) {
            final int index = i;
            ApolloCall<?> call = apolloClient().query(queries.get(i));
            // The call is kept in the batch so finishing or cancelling the batch can stop it.
            batch.calls.add(call);
            call.enqueue(new ApolloCall.Callback() {
                @Override
                public void onResponse(Response response) {
                    deliver(batch, index, response, null);
                }

                @Override
                public void onFailure(ApolloException e) {
                    deliver(batch, index, null, e);
                }
            });
        }
    }

    private void deliver(final Batch batch, final int index, final Response<?> response, final ApolloException failure) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                String message = null;
                List<Error> errors = Collections.emptyList();
                synchronized (CallTracker.this) {
                    // A batch that was cancelled or already reported ignores later results, so its
                    // callback runs at most once.
                    if (batch.done) {
                        return;
                    }
                    if (failure instanceof ApolloNetworkException) {
                        // the server was not reached: the same text as the REST layer's
                        message = MarsApplication.getStringFromCurrent(R.string.api_toast_net_error);
                    } else if (failure != null) {
                        message = failure.getMessage();
                    } else if (response != null && response.hasErrors()) {
                        errors = response.getErrors();
                        message = errors.get(0).getMessage();
                    } else if (response != null && response.getData() == null) {
                        message = "No data in response";
                    } else if (response != null) {
                        // Results go in by query index, not arrival order. With queries A and B,
                        // if B answers first it fills results[1] and pending goes from 2 to 1. A
                        // then fills results[0], pending reaches 0, and onAllSuccess gets them in
                        // query order.
                        batch.results[index] = (Operation.Data) response.getData();
                        batch.pending--;
                    }
                    // A success while other calls are still out waits for them. An error finishes
                    // the batch at once.
                    if (message == null && batch.pending > 0) {
                        return;
                    }
                    finish(batch);
                }
                // The callback runs after the lock is released, with the batch already removed
                // from its group.
                if (message != null) {
                    batch.callback.onError(message, errors);
                } else {
                    batch.callback.onAllSuccess(batch.results);
                }
            }
        });
    }

    private synchronized void finish(Batch batch) {
        // Marks the batch done and cancels all of its calls, including the ones that already
        // answered.
        batch.cancel();
        List<Batch> list = groups.get(batch.group);
        if (list != null) {
            list.remove(batch);
        }
    }

    public synchronized void cancelGroup(int group) {
        // Removing the whole list makes isRunning false for this group right away.
        List<Batch> list = groups.remove(group);
        if (list != null) {
            for (Batch batch : list) {
                batch.cancel();
            }
        }
    }

    /** Same as cancelGroup. */
    public void cancel(int group) {
        cancelGroup(group);
    }

    /** Same as cancelGroup. */
    public void setState(int group) {
        cancelGroup(group);
    }

    /**
     * Cancels every group; isActive stays false until the next call is started.
     */
    public synchronized void cancelAll() {
        for (List<Batch> list : groups.values()) {
            for (Batch batch : list) {
                batch.cancel();
            }
        }
        groups.clear();
        active = false;
    }

    public synchronized boolean isActive() {
        return active;
    }

    /**
     * Whether a call of the group is still waiting for its result.
     */
    public synchronized boolean isRunning(int group) {
        List<Batch> list = groups.get(group);
        return list != null && !list.isEmpty();
    }

    public boolean isRequesting(int group) {
        return isRunning(group);
    }

    public boolean isLoading(int group) {
        return isRunning(group);
    }

    public boolean isRequestRunning(int group) {
        return isRunning(group);
    }

    private static final class Batch {
        final int group;
        final ListCallback callback;
        final Operation.Data[] results;
        final List<ApolloCall<?>> calls = new ArrayList<>();
        /**
         * Count of results still missing. It starts at the number of queries and drops by one per
         * successful response.
         */
        int pending;
        boolean done;

        Batch(int group, int size, ListCallback callback) {
            this.group = group;
            this.callback = callback;
            this.results = new Operation.Data[size];
            this.pending = size;
        }

        void cancel() {
            done = true;
            for (ApolloCall<?> call : calls) {
                call.cancel();
            }
        }
    }
}
