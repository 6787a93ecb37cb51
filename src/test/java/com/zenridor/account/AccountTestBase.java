package com.zenridor.account;

import android.view.View;

import com.google.gson.JsonObject;
import com.zenridor.AppTestBase;
import com.zenridor.stubserver.AccountApi;
import com.zenridor.util.utils.MD5Utils;
import com.zenridor.util.utils.SharePreferenceUtils;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;

/** Account tests: fresh users (mobiles 1370000xxxx, removed after each test) and the SMS code as printed. */
public abstract class AccountTestBase extends AppTestBase {

    private static int made;
    private final List<String> fresh = new ArrayList<>();

    @After
    public void removeFreshUsers() {
        finishRequests();
        for (String mobile : fresh) {
            server.store.users.remove(mobile);
        }
    }

    protected String freshMobile() {
        String mobile = String.format("1370000%04d", ++made);
        fresh.add(mobile);
        return mobile;
    }

    /** A registered user with this password, not yet logged in anywhere (no appKey). */
    protected String freshUser(String password) {
        String mobile = freshMobile();
        AccountApi.newUser(server.store, mobile, MD5Utils.Md5(password));
        return mobile;
    }

    protected static SharePreferenceUtils prefs() {
        return new SharePreferenceUtils(RuntimeEnvironment.getApplication());
    }

    /** Logs the user in on the device (prefs), giving it the appKey "key" + mobile if it has none. */
    protected static JsonObject logIn(String mobile) {
        JsonObject u = server.store.users.get(mobile);
        if (!u.has("appKey")) {
            u.addProperty("appKey", "key" + mobile);
        }
        prefs().put("user_mobile", mobile);
        prefs().put("appKey", u.get("appKey").getAsString());
        prefs().put("user_key", u.get("user_key").getAsString());
        return u;
    }

    /**
     * Clicks the get-code button and returns the code the server printed for mobile, as its user reads it; returns once
     * the app has handled the send-code answer, so its toast cannot come after a later answer's.
     */
    protected static String sendCode(View button, String mobile) {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        Matcher m = Pattern.compile("SMS code for " + mobile + ": (\\d{6})").matcher("");
        try {
            button.performClick();
            waitFor(() -> noRequestOpen() && m.reset(printed.toString()).find());
        } finally {
            System.setOut(out);
            out.print(printed);
        }
        return m.reset(printed.toString()).find() ? m.group(1) : null;
    }
}
