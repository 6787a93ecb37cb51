package com.zenridor;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zenridor.stubserver.ShopServer;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Base of the app's tests: one stand-in shop server for the run, reached through zenridor.server. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static ShopServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        if (server == null) {
            server = new ShopServer();
            System.setProperty("zenridor.server", server.start(0));
        }
    }

    /** Runs the main looper (where Volley answers arrive) until the condition holds or 10 s pass. */
    protected static boolean waitFor(BooleanSupplier condition) {
        long end = System.nanoTime() + 10_000_000_000L;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.nanoTime() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
