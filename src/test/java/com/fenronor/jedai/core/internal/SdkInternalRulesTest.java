/*
 * Plain JUnit checks, run under Robolectric, of several internal SDK types, one rule per test. A
 * recording fake scheduler captures the tracker's calls, and a one-shot loopback server thread
 * sends a truncated chunked response to HttpFetcher.
 */
package com.fenronor.jedai.core.internal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Rules inside the SDK: when two request criteria are the same, what starting and stopping the location
 * tracker schedules, joining column lists, the database upgrader's injection, equal visits and POI details,
 * and a response body that the server cuts off. DispatchQueue,
 * DatabaseHelper, HttpResponse and LogRecordFormatter read hidden strings on the paths their mends touch,
 * so those are not run here.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkInternalRulesTest {

    @Test
    public void criteriaAreTheSameOnlyWhenTheirValuesMatch() {
        // isSameAs must compare both values: changing only the delay, or only the first count,
        // makes the criteria differ.
        assertTrue(new TimedPoint(5f, 60000L).isSameAs(new TimedPoint(5f, 60000L)));
        assertFalse(new TimedPoint(5f, 60000L).isSameAs(new TimedPoint(5f, 30000L)));
        assertTrue(new ScoredCandidate(2, 7).isSameAs(new ScoredCandidate(2, 7)));
        assertFalse(new ScoredCandidate(2, 7).isSameAs(new ScoredCandidate(3, 7)));
    }

    @Test
    public void trackerIsScheduledWhenStartedAndCancelledWhenStopped() {
        final List<String> calls = new ArrayList<>();
        // Only cancel and schedule record anything, so calls lists exactly what the tracker asked
        // of the scheduler, in order.
        EventSink scheduler = new EventSink() {
            public void cancel(Scanner.Listener listener) { calls.add("cancel"); }
            public void flush() { }
            public void schedule(Scanner.Listener listener, long delay) { calls.add("schedule " + delay); }
            public void start() { }
            public void stop() { }
        };
        // The other five constructor arguments are null, so start and stop must finish without
        // using them.
        LocationTracker tracker = new LocationTracker(scheduler, null, null, null, null, null);

        tracker.start();
        tracker.stop();

        // start must schedule with a delay of 60000 ms, and stop must then cancel.
        assertEquals(Arrays.asList("schedule 60000", "cancel"), calls);
    }

    @Test
    public void concatenationKeepsEveryArray() {
        // The result holds the first array's items, then the second's.
        assertArrayEquals(new String[]{"a", "b", "c"},
                LocationPairHolder.concatArrays(new String[]{"a"}, new String[]{"b", "c"}));
    }

    @Test
    public void upgraderGetsItsDependenciesFromTheInjectorsProviders() {
        Context context = RuntimeEnvironment.getApplication();
        DatabaseUpgrader upgrader = new DatabaseUpgrader();
        // Of the eight suppliers, only the third returns the context; the upgrader must receive
        // that same object and still get a non-null databaseHelper.
        new FieldInjector(() -> null, () -> null, () -> context, () -> null, () -> null, () -> null, () -> null,
                () -> null).injectMembers(upgrader);
        assertSame(context, upgrader.context);
        assertNotNull(upgrader.databaseHelper);
    }

    @Test
    public void equalVisitsAndPoiDetailsMatchEvenWithEmptyFields() {
        Set<StoredVisit> visits = new HashSet<>();
        // Two visits with identical fields, including a null, must collapse to one HashSet entry,
        // so equals and hashCode agree and both accept the null.
        visits.add(new StoredVisit(1000L, 2000L, 1000L, 2000L, 48.1, 11.5, 500.0, 20, null, "de", "de"));
        visits.add(new StoredVisit(1000L, 2000L, 1000L, 2000L, 48.1, 11.5, 500.0, 20, null, "de", "de"));
        assertEquals(1, visits.size());

        // Two default PoiDetails are equal, and setting only name makes them differ.
        assertTrue(new PoiDetails().equals(new PoiDetails()));
        PoiDetails named = new PoiDetails();
        named.name = "Office";
        assertFalse(new PoiDetails().equals(named));
    }

    @Test
    public void bodyCutOffByTheServerIsNoResponse() throws Exception {
        // Port 0 lets the system pick a free loopback port, and the backlog is 1 because a single
        // request is expected.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Thread thread = new Thread(() -> {
                try (Socket socket = server.accept()) {
                    BufferedReader request = new BufferedReader(new InputStreamReader(socket.getInputStream()));
                    while (!request.readLine().isEmpty()) {
                        // the request head is read up to its blank line
                    }
                    OutputStream out = socket.getOutputStream();
                    // The chunk header announces hex 10, which is 16 bytes, but only 4 bytes
                    // follow before the socket closes, so the body is cut off.
                    out.write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n10\r\nhalf".getBytes("US-ASCII"));
                    out.flush();
                } catch (Exception ignored) {
                }
            });
            thread.start();
            // With the base URL pointing at the local server, fetch must return null for the
            // truncated body rather than its partial text.
            ServerSettings.setBaseUrl("http://localhost:" + server.getLocalPort());
            try {
                assertNull(HttpFetcher.fetch("http://sdk.invalid/config", null));
            } finally {
                // The finally block restores the base URL from its system property so that later
                // tests do not keep this port.
                ServerSettings.setBaseUrl(System.getProperty(ServerSettings.PROPERTY));
            }
            // join waits for the server thread to finish before the server socket is closed.
            thread.join();
        }
    }
}
