/*
 * Gives each Robolectric test its own BackendServer, started before and stopped after every test,
 * and publishes its base URL in the thwy.server system property. The two static helpers let tests
 * wait for work done off the main thread: waitFor polls a condition against a deadline, while
 * settle idles for a fixed time.
 */
package thwy.cust.android;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import backend.BackendServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against a fresh backend stand-in on a free port of this machine.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {
    protected BackendServer server;

    @Before
    public void startServer() {
        // Port 0 is handed to the server, and the port it actually uses is read back for the URL.
        server = BackendServer.start(0);
        // The trailing slash lets callers append paths directly, as the {server}img/... data in
        // ShopRowsTest does.
        System.setProperty("thwy.server", "http://127.0.0.1:" + server.getPort() + "/");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Idles the main looper until the condition holds, failing after twenty seconds. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            // Idling before each check runs whatever was posted to the main thread, so the
            // condition sees those results.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Idles the main looper until no request is outstanding for a while. */
    protected static void settle() {
        // Checks no condition: it simply runs 15 rounds of idling and a 20 ms sleep, about 300 ms
        // in all.
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
