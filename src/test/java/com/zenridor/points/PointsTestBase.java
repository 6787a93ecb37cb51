/*
 * Before each test this base class saves the seed user's points object, the optional qd sign-in
 * record and the length of the server's pointLog, and then logs in. After the test it waits for
 * open requests and puts all three back, so subclasses may change figures and append ledger
 * entries freely. user and figure read the live server store directly.
 */
package com.zenridor.points;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenridor.AppTestBase;
import com.zenridor.util.utils.SharePreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Logs the seed user in, and puts back afterwards the points, sign-ins and ledger a test changed. */
@Config(qualifiers = "w360dp-h2400dp")
public abstract class PointsTestBase extends AppTestBase {


    private JsonObject points;
    private JsonElement signIns;
    private int ledgerSize;

    @Before
    public void keepServerState() {
        JsonObject u = user();
        // deepCopy keeps the snapshot apart from the live object that tests and requests go on
        // changing.
        points = u.getAsJsonObject("points").deepCopy();
        // Null means the user had no qd record, and restoreServerState then leaves it absent.
        signIns = u.has("qd") ? u.get("qd").deepCopy() : null;
        ledgerSize = server.store.pointLog.size();
        logInSeedUser();
    }

    @After
    public void restoreServerState() {
        // Waits for requests still in flight first, so none of them can write to the store after
        // the restore.
        finishRequests();
        JsonObject u = user();
        u.add("points", points);
        // Removed even when one is re-added, so that a qd record created by a test does not
        // survive.
        u.remove("qd");
        if (signIns != null) {
            u.add("qd", signIns);
        }
        // Trims only the entries appended after the snapshot. Removed entries are not brought
        // back, so a test that removes entries must restore the ledger itself.
        server.store.pointLog.subList(ledgerSize, server.store.pointLog.size()).clear();
    }

    static JsonObject user() {
        return server.store.users.get(SEED_USER);
    }

    static int figure(String name) {
        return user().getAsJsonObject("points").get(name).getAsInt();
    }

    static void logOut() {
        SharePreferenceUtils prefs = new SharePreferenceUtils(RuntimeEnvironment.getApplication());
        prefs.remove("user_mobile");
        prefs.remove("appKey");
        prefs.remove("user_key");
    }
}
