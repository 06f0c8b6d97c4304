/*
 * Base for the Robolectric tests that talk to the backend. Before each test it starts
 * BackendServer on port 8080 and stores a logged-in user; after each test it drains the main
 * looper and stops the server. store and stored use the same preference file the app reads through
 * Application.preferences. clickForToast and waitFor let a test wait for answers that arrive on
 * the main looper.
 */
package com.galtevel.earn_bucks;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import backend.BackendServer;

import com.sun.net.httpserver.HttpServer;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the backend stand-in on the port that server_url names, with a user logged in as the
 * absent login screen would leave it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestCase {
    protected HttpServer server;

    @Before
    public void startServer() throws Exception {
        // A new server per test starts with no users, so balances and task days never carry over
        // between tests.
        server = BackendServer.start(8080);
        login("me");
    }

    @After
    public void stopServer() {
        // ButterKnife takes no click until the main looper has run after the last one.
        shadowOf(Looper.getMainLooper()).idle();
        // stop(0) closes at once without waiting for open exchanges.
        server.stop(0);
    }

    protected static void store(String key, String value) {
        // commit() writes synchronously, so the value is in place before the activity launches.
        RuntimeEnvironment.getApplication().getSharedPreferences("earn_bucks", 0).edit().putString(key, value).commit();
    }

    protected static String stored(String key) {
        return RuntimeEnvironment.getApplication().getSharedPreferences("earn_bucks", 0).getString(key, null);
    }

    protected static void login(String uniqueId) {
        // The server creates a user on first sight of a uniqueId, so calling this with another id
        // switches to another account.
        store("Token", "token-" + uniqueId);
        store("UniqueId", uniqueId);
        store("VideoAd1Limit", "5");
        store("AppUpdateLink", "https://example.com/app");
    }

    /**
     * Clicks the view and waits for the server's answer, which ends in a toast; returns its text.
     */
    protected static String clickForToast(View view) throws Exception {
        // Without the reset, an older toast would satisfy the wait at once.
        ShadowToast.reset();
        view.performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Runs the main looper, where the server's answers arrive, until the condition holds.
     */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // Ten-second budget: each round idles the looper and checks, then fails the test once the
        // deadline has passed, sleeping 10 ms between rounds so the server thread can answer.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("the condition did not hold in time", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }
}
