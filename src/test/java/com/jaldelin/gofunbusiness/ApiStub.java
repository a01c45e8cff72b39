package com.jaldelin.gofunbusiness;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.function.BooleanSupplier;

import app.common.UserPrefs;
import app.core.AppContext;
import stub.api.ApiServer;

/**
 * Starts the API stand-in once for the test JVM and points the app at it through its own host
 * setting (read while AppContext.debug is on).
 */
public final class ApiStub {

    public static ApiServer server;

    /**
     * The server starts only once per JVM and is reused. Debug and the host are set on every call,
     * not only the first, so each test points the app at the server even when it was started
     * earlier.
     */
    public static ApiServer use() throws Exception {
        if (server == null) {
            server = ApiServer.start(AppContext.getApplication().getString(R.string.gofun_secret_debug));
        }
        AppContext.debug = true;
        UserPrefs.setApiHost(server.url());
        return server;
    }

    /** Runs the main looper until the condition holds (the calls answer on other threads). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // Allows up to 500 rounds of 20 ms, about 10 seconds, before failing. The looper is idled
        // before each check so callbacks posted by an answer run first.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /** The next screen started, once the call that starts it has answered. */
    public static Intent started() throws InterruptedException {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        await(() -> app.peekNextStartedActivity() != null);
        return app.getNextStartedActivity();
    }
}
