package com.daltalor.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.daltalor.backend.BackendServer;

import java.io.IOException;
import java.util.function.BooleanSupplier;

/** Starts the backend stand-in on a free port and points the app at it (before the app starts). */
public final class TestBackend {
    private TestBackend() {
    }

    public static BackendServer start() throws IOException {
        // Port 0 lets the system choose a free port.
        BackendServer server = BackendServer.start(0);
        // The app takes its base URL from this property, so it must be set before the app starts.
        System.setProperty(BackendServer.PROPERTY, server.baseUrl());
        return server;
    }

    /** Runs the main looper until the condition holds (requests answer on okhttp's threads). */
    public static void await(BooleanSupplier condition) {
        assertTrue("timed out", runUntil(condition));
    }

    /** Lets the requests in flight answer and runs what they post, so that none reaches the next test. */
    public static void settle() {
        okhttp3.Dispatcher calls = com.zhy.http.okhttp.OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        BooleanSupplier idle = () -> {
            shadowOf(Looper.getMainLooper()).idle();
            return calls.runningCallsCount() + calls.queuedCallsCount() == 0;
        };
        // The count is checked on two passes in a row, because a callback run by the first pass
        // may start a new call. A timeout is ignored here.
        runUntil(() -> idle.getAsBoolean() && idle.getAsBoolean());
    }

    /** Whether the condition came to hold within 8 s. */
    private static boolean runUntil(BooleanSupplier condition) {
        // Deadline of 8 s, after which the caller sees false.
        long end = System.currentTimeMillis() + 8000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() >= end) {
                return false;
            }
            // Answers are posted to the main looper, which only runs when idled here.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // Gives OkHttp's threads time to make progress between passes.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt turns into a test failure.
                throw new AssertionError(e);
            }
        }
        return true;
    }
}
