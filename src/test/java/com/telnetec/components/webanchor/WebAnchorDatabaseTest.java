/*
 * Checks that WebAnchorDao keeps one row per unique id, with a later insert replacing the earlier
 * one, and that it lists only the anchors of the location asked for. Both inserts run on
 * background threads. The test then polls the LiveData list for marketplace until Room has
 * delivered both rows.
 */
package com.telnetec.components.webanchor;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.LiveData;

import com.telnetec.DemoSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/**
 * The web anchor store: each fetch's anchors replace the stored ones with the same unique id.
 */
@RunWith(RobolectricTestRunner.class)
public class WebAnchorDatabaseTest {

    @Test
    public void aFetchedAnchorReplacesTheStoredOneWithItsId() throws Exception {
        WebAnchorDao store = WebAnchorDatabase.Companion.getDatabase(RuntimeEnvironment.getApplication()).webAnchorDao();
        LiveData<List<WebAnchor>> marketplace = store.getWebAnchors("marketplace");
        // Room runs the query behind LiveData only while it has an observer, so an empty one keeps
        // it active.
        marketplace.observeForever(anchors -> { });

        // The employee-profile anchor belongs to another location and stays out of the marketplace
        // list.
        insert(store, anchor("marketplace.learning", "Learning"), anchor("employee-profile.reviews", "Reviews"));
        insert(store, anchor("marketplace.learning", "Learning Hub"), anchor("marketplace.perks", "Perks"));

        List<WebAnchor> listed = marketplace.getValue();
        // Polls for up to 200 rounds of 10 ms main-looper idling plus a 10 ms sleep, because Room
        // queries off the main thread and posts its results to it.
        for (int i = 0; i < 200 && (listed == null || listed.size() < 2); i++) {
            DemoSession.idle(10);
            Thread.sleep(10);
            listed = marketplace.getValue();
        }
        assertEquals(2, listed.size());
        assertEquals("Learning Hub", listed.get(0).getTitle());
        assertEquals("Perks", listed.get(1).getTitle());
    }

    private static WebAnchor anchor(String uniqueId, String title) {
        // The location is the id's part before the first dot, so marketplace.learning gives
        // marketplace; the dot is escaped because split takes a regex.
        return new WebAnchor(uniqueId, uniqueId, title, "/icon.png", "/app/", WebAnchorLocation.Companion.fromString(uniqueId.split("\\.")[0]));
    }

    /** Stores as a fetch does, off the main thread; fails with what the store threw. */
    private static void insert(WebAnchorDao store, WebAnchor... anchors) throws Exception {
        // A one-slot array carries a failure out of the lambda, where a local variable could not
        // be assigned.
        Throwable[] thrown = new Throwable[1];
        // Room refuses database work on the main thread unless told otherwise, so the insert runs
        // on its own thread.
        Thread fetch = new Thread(() -> {
            try {
                store.insert(Arrays.asList(anchors));
            } catch (Throwable t) {
                thrown[0] = t;
            }
        });
        fetch.start();
        // Waits for the insert to finish so the next insert and the poll see its rows.
        fetch.join();
        if (thrown[0] != null) {
            throw new AssertionError(thrown[0]);
        }
    }
}
