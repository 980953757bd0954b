package com.daltalor.app;

import com.daltalor.backend.BackendServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;

/** Tests against the backend stand-in: started once per class, the main looper idled after each test. */
public abstract class BackendTest {
    protected static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Runs before Robolectric creates the application, so the base URL property is already set
        // when the app reads it.
        backend = TestBackend.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /** Runs what the last click posted (ButterKnife re-enables clicks that way) and what answers are still due. */
    @After
    public void idle() {
        // Keeps late answers and posted work from one test out of the next.
        TestBackend.settle();
    }
}
