/*
 * Runs CallTracker against a local GraphQL endpoint that holds back the categories answer until
 * the account answer has gone out, so responses arrive in the reverse of the order the queries
 * were given. The first test checks that a group's results still come back in query order. The
 * second cancels one group, lets its late answer arrive, and checks that only the other group's
 * callback fires. Each test points ServerConfig.baseUrl at the server and restores it after.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.apollographql.apollo.api.Error;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.Query;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.asset.type.AccountRef;
import app.dorvevel.AccountQuery;
import app.dorvevel.CategoriesQuery;
import app.network.apollo.DataCallback;
import app.network.apollo.ListCallback;

/** CallTracker's own rules: results in the order of the queries, and a cancelled group stays silent. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // MarsApplication joins the build with the screens
public class CallTrackerGroupsTest {
    /**
     * Each latch is counted down once its answer is sent or fails; every test instance gets fresh
     * latches.
     */
    private final CountDownLatch accountAnswered = new CountDownLatch(1);
    private final CountDownLatch categoriesAnswered = new CountDownLatch(1);
    private HttpServer server;
    private String baseUrl;

    @Before
    public void startServer() throws Exception {
        // "categories" answers only after "account" has been answered
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/graphql", exchange -> {
            String body = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next();
            // The query is told apart by its operation name in the JSON body.
            boolean categories = body.contains("\"operationName\":\"categories\"");
            try {
                if (categories) {
                    // Waits at most 5 seconds, so a lost account request only delays the
                    // categories answer.
                    accountAnswered.await(5, TimeUnit.SECONDS);
                }
                byte[] answer = (categories
                        ? "{\"data\":{\"categories\":[{\"__typename\":\"CategoryType\",\"id\":\"1\",\"name\":\"Art\",\"nameCN\":\"Art\",\"slug\":\"art\"}]}}"
                        : "{\"data\":{\"account\":null}}").getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, answer.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(answer);
                }
            } catch (Exception ignored) {
                // the client went away
            } finally {
                (categories ? categoriesAnswered : accountAnswered).countDown();
            }
        });
        // A thread per exchange is needed: with the default single dispatcher thread, the waiting
        // categories handler would block the account request it waits for.
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        // The old value is kept so stopServer can put it back for other tests.
        baseUrl = ServerConfig.baseUrl;
        ServerConfig.baseUrl = "http://localhost:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stopServer() {
        server.stop(0);
        ServerConfig.baseUrl = baseUrl;
    }

    private static Query account() {
        return AccountQuery.builder().setId(AccountRef.builder().setAddress("0x1").build()).build();
    }

    private static void idleUntil(List<?> done) throws InterruptedException {
        // Up to 250 rounds of 20 ms, about 5 seconds, idling the main looper so posted callbacks
        // run.
        for (int i = 0; i < 250 && done.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void resultsComeInTheOrderOfTheQueries() throws Exception {
        final List<Operation.Data[]> results = new ArrayList<>();
        CallTracker tracker = new CallTracker();
        tracker.enqueueAll(3, Arrays.<Query>asList(CategoriesQuery.builder().build(), account()), new ListCallback() {
            @Override
            public void onAllSuccess(Operation.Data[] data) {
                results.add(data);
            }

            @Override
            public void onError(String message, List<Error> errors) {
                // A null entry ends the wait too, and the later indexing then fails the test.
                results.add(null);
            }
        });
        // Group 3 counts as running right after enqueueAll, before any answer.
        assertTrue(tracker.isRunning(3));
        idleUntil(results);
        // Categories was answered last yet sits first, as it was first in the list.
        assertTrue(results.get(0)[0] instanceof CategoriesQuery.CategoriesData);
        assertTrue(results.get(0)[1] instanceof AccountQuery.Data);
        assertFalse(tracker.isRunning(3));
    }

    @Test
    public void aCancelledGroupDeliversNothing() throws Exception {
        final List<String> delivered = new ArrayList<>();
        CallTracker tracker = new CallTracker();
        tracker.enqueue(1, CategoriesQuery.builder().build(), new DataCallback<CategoriesQuery.CategoriesData>() {
            @Override
            public void onSuccess(CategoriesQuery.CategoriesData data) {
                delivered.add("categories");
            }

            @Override
            public void onError(String message, List<Error> errors) {
                delivered.add("categories error");
            }
        });
        // Cancelled before any answer, group 1 must stop counting as running at once.
        tracker.cancelGroup(1);
        assertFalse(tracker.isRunning(1));
        tracker.enqueue(2, account(), new DataCallback<AccountQuery.Data>() {
            @Override
            public void onSuccess(AccountQuery.Data data) {
                delivered.add("account");
            }

            @Override
            public void onError(String message, List<Error> errors) {
                delivered.add("account error");
            }
        });
        idleUntil(delivered);
        // Waits until the cancelled categories request has been answered, then gives any late
        // callback 100 ms and an idle to show up.
        categoriesAnswered.await(1, TimeUnit.SECONDS);
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[account]", delivered.toString());
    }
}
