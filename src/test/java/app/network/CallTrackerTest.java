/*
 * Each test starts MarketServer on a free port, points ServerConfig.baseUrl at it and restores the
 * old value after. The ranking helper sends a collection ranking query through CallTracker and
 * records what the callback reports, so each test compares one list of strings.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.asset.type.ChainRef;
import app.asset.type.CollectionSortBy;
import app.dorvevel.CollectionRankingQuery;
import app.network.apollo.DataCallback;
import standin.MarketServer;

/** A query goes through CallTracker to the stand-in server and comes back as the app's models. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // MarsApplication joins the build with the screens
public class CallTrackerTest {
    private String baseUrl;

    @Before
    public void startServer() throws Exception {
        baseUrl = ServerConfig.baseUrl;
        // start(0) returns the port it bound.
        ServerConfig.baseUrl = "http://localhost:" + MarketServer.start(0) + "/";
    }

    @After
    public void stopServer() {
        MarketServer.stop();
        ServerConfig.baseUrl = baseUrl;
    }

    /** Runs the ranking of Ethereum from the given cursor: its slugs then "end", or the error's message. */
    private static List<String> ranking(String after) throws Exception {
        ChainRef.Builder eth = ChainRef.builder();
        eth.setChain("eth");
        eth.setChainId("0x1");
        CollectionRankingQuery query = CollectionRankingQuery.builder()
                .sortBy(CollectionSortBy.SEVENDAYAMOUNT).chain(eth.build()).after(after).build();
        final List<String> answer = new ArrayList<>();
        // The loop below idles the main looper, where the callback is delivered, up to 500 times
        // 20 ms, about 10 seconds.
        new CallTracker().enqueue(query, new DataCallback<CollectionRankingQuery.Data>() {
            @Override
            public void onSuccess(CollectionRankingQuery.Data data) {
                for (CollectionRankingQuery.Edge edge : data.getItems().getEdges()) {
                    answer.add(edge.getNode().getCollection().getOwner().getDetails().getSlug());
                }
                // The end marker shows a success even when there are no edges, unlike an empty
                // list, which means no answer yet.
                answer.add("end");
            }

            @Override
            public void onError(String message, List<com.apollographql.apollo.api.Error> errors) {
                // Any error becomes one entry, so an error and a success never mix in the list.
                answer.add("error: " + message);
            }
        });
        for (int i = 0; i < 500 && answer.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return answer;
    }

    @Test
    public void rankingOfOneChainArrivesParsedOnTheMainThread() throws Exception {
        // only the Ethereum collections, the larger week's sales first
        assertEquals("[pixel-cats, block-stamps, end]", ranking(null).toString());
    }

    @Test
    public void anErrorThatTheServerSendsKeepsItsOwnMessage() throws Exception {
        // The cursor bad makes the server fail the query, and its message must reach onError
        // unchanged.
        assertEquals("[error: Invalid cursor: bad]", ranking("bad").toString());
    }
}
