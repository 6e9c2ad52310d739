package com.kevin.yunfeng.yunzu;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Lets background work (the API server's replies, timers) reach the main looper in tests. */
public final class Wait {

    /** Starts the stand-in API server the app's base URL points at (once per JVM). */
    public static void server() {
        server.ApiServer.start(18080);
    }

    /** Idles the main looper until the condition holds, failing after ten seconds (a loaded machine answers slowly). */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets real time pass (java.util.Timer tasks), then runs what they posted. */
    public static void millis(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Wait() {
    }
}
