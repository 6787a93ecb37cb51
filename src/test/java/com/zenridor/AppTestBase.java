package com.zenridor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.zenridor.base.BaseApplication;
import com.zenridor.stubserver.ShopServer;
import com.zenridor.util.utils.SharePreferenceUtils;
import com.zenridor.util.utils.Utils;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Base of the app's tests: one stand-in shop server for the run, reached through zenridor.server. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static ShopServer server;

    /** The seed user of stubs/server/data/seed-users.json. */
    protected static final String SEED_USER = "13800000000";

    @BeforeClass
    public static void startServer() throws IOException {
        if (server == null) {
            server = new ShopServer();
            System.setProperty("zenridor.server", server.start(0));
        }
    }

    /** The run's statics outlive each test's app: a tap in the last test must not count as a double tap here. */
    @Before
    public void forgetLastTap() {
        ReflectionHelpers.setStaticField(Utils.class, "lastClickTime", 0L);
    }

    /**
     * Lets the test's requests (on the app's one static Volley queue) answer, so none lands in the next test. Bases that
     * restore server state in an @After call this first (a base's @After runs before this one).
     */
    @After
    public void finishRequests() {
        waitFor(AppTestBase::noRequestOpen);
    }

    /** True when no request on the app's Volley queue still waits for its answer to be handled. */
    protected static boolean noRequestOpen() {
        int[] open = new int[1];
        BaseApplication.getRequestQueuemanager().cancelAll(r -> {
            open[0]++;
            return false;
        });
        return open[0] == 0;
    }

    /** Leaves the prefs as a finished login of this user does. */
    protected static void logIn(String mobile, String appKey) {
        SharePreferenceUtils prefs = new SharePreferenceUtils(RuntimeEnvironment.getApplication());
        prefs.put("user_mobile", mobile);
        prefs.put("appKey", appKey);
        prefs.put("user_key", "A1B2C3");
    }

    protected static void logInSeedUser() {
        logIn(SEED_USER, "key" + SEED_USER);
    }

    /** Starts the activity the intent names, as the system does, and follows a screen that hands on and finishes (the welcome screen). */
    protected static Activity start(Intent intent) throws ClassNotFoundException {
        Activity a = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class),
                intent).setup().get();
        Intent next = shadowOf(a).getNextStartedActivity();
        return a.isFinishing() && next != null ? start(next) : a;
    }

    /** Runs the check while the stand-in's good has an old price of 0, then puts its price back. */
    protected static void withNoOldPrice(String goodsId, Runnable check) {
        JsonObject good = server.store.goods.get(goodsId);
        String old = good.get("goods_old_price").getAsString();
        good.addProperty("goods_old_price", "0");
        try {
            check.run();
        } finally {
            good.addProperty("goods_old_price", old);
            waitFor(AppTestBase::noRequestOpen);
        }
    }

    /** Runs the main looper (where Volley answers arrive) until the condition holds or 30 s pass. */
    protected static boolean waitFor(BooleanSupplier condition) {
        long end = System.nanoTime() + 30_000_000_000L;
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
