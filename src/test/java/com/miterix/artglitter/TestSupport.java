package com.miterix.artglitter;

import android.os.Looper;

import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.Callable;

import stubserver.ApiServer;

/** The host's part for the tests: one stand-in server per JVM, and a wait that lets the main looper run. */
public final class TestSupport {
    private static ApiServer server;

    private TestSupport() {
    }

    /** Starts the stand-in server (once) and makes the app's data folder exist, as a device would. */
    public static synchronized ApiServer server() {
        if (server == null) {
            server = ApiServer.start();
        }
        new File("/data/data/com.miterix.artglitter").mkdirs();
        return server;
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            ShadowLooper.shadowMainLooper().idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(10);
        }
    }
}
