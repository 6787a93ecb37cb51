/*
 * Drives StoreActivity under Robolectric against the test server from AppTestBase, checking what a
 * launch builds and how the home screen answers input. Each test starts the activity, either by
 * building it directly or through the package's launcher intent, then polls with waitFor, because
 * tabs, categories and payment keys can arrive after setup returns. Assertions compare the screen
 * with server.store data, the static PayUtil and Constants fields and static StoreActivity members
 * such as changeViewCopy and car_number. Tests that change process-wide state, the security
 * manager or the zenridor.server property, put it back in finally blocks.
 */
package com.zenridor.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenridor.AppTestBase;
import com.zenridor.activity.LoginAndRegisterActivity;
import com.zenridor.activity.R;
import com.zenridor.activity.StoreActivity;
import com.zenridor.model.GoodChild;
import com.zenridor.service.GoodService;
import com.zenridor.simcpux.Constants;
import com.zenridor.util.pay.PayUtil;

import java.net.ServerSocket;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Issue 3's jobs 1-4 and 6 on StoreActivity, and a launch with the server down. */
public class LaunchTest extends AppTestBase {

    /** Starts StoreActivity as other screens do and waits until its tabs are built. */
    private static ActivityController<StoreActivity> launch() {
        // setup() runs create, start, resume and visible in order. The adapter check is polled
        // because the tabs may not exist yet when setup returns, and a false result from waitFor
        // fails the launch.
        ActivityController<StoreActivity> c = Robolectric.buildActivity(StoreActivity.class).setup();
        assertTrue(waitFor(() -> pager(c.get()).getAdapter() != null));
        return c;
    }

    private static ViewPager pager(StoreActivity a) {
        return (ViewPager) a.findViewById(R.id.sotre_pager);
    }

    /**
     * Takes child 0 of category_strip as the row that holds one view per tab and reads each tab's
     * category_text. Titles come back in on-screen order, so the caller's list comparison also
     * checks the ordering.
     */
    private static List<String> categoryTabs(StoreActivity a) {
        List<String> titles = new ArrayList<>();
        ViewGroup tabs = (ViewGroup) ((ViewGroup) a.findViewById(R.id.category_strip)).getChildAt(0);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            titles.add(((TextView) tabs.getChildAt(i).findViewById(R.id.category_text)).getText().toString());
        }
        return titles;
    }

    @Test
    public void launchShowsServerCategoriesFourPagesAndPaymentKeys() {
        StoreActivity a = launch().get();
        List<String> expected = new ArrayList<>();
        // Expected titles are each server category's fl_name, in server order.
        for (JsonObject c : server.store.categories) {
            expected.add(c.get("fl_name").getAsString());
        }
        // Waits for the tab count rather than asserting at once, because the category list can
        // fill in after launch.
        assertTrue(waitFor(() -> a.findViewById(R.id.category_strip) != null && categoryTabs(a).size() == expected.size()));
        assertEquals(expected, categoryTabs(a));
        ViewPager pager = pager(a);
        // The adapter must report exactly four pages, and the pager must then hold a view for each
        // of them, not only the current page.
        assertEquals(4, pager.getAdapter().getCount());
        assertTrue(waitFor(() -> pager.getChildCount() == 4));

        // The payment keys come from the server and end up in static fields. The test waits on two
        // of them, then reads seller_id and mch_id straight away, so it relies on all four being
        // set together.
        JsonObject alipay = server.store.payKeys.getAsJsonObject("alipay");
        JsonObject wxpay = server.store.payKeys.getAsJsonObject("wxpay");
        assertTrue(waitFor(() -> alipay.get("partner_id").getAsString().equals(PayUtil.PARTNER)
                && wxpay.get("app_id").getAsString().equals(Constants.APP_ID)));
        assertEquals(alipay.get("seller_id").getAsString(), PayUtil.SELLER);
        assertEquals(wxpay.get("mch_id").getAsString(), Constants.MCH_ID);
    }

    @Test
    public void bottomRadiosAndChangeViewCopySwitchTabs() {
        StoreActivity a = launch().get();
        ViewPager pager = pager(a);
        // Indexed by page number, so radios[page] is the button for that page.
        int[] radios = {R.id.home_radio, R.id.car_radio, R.id.make_money_radio, R.id.my_radio};
        // The order 3, 1, 2, 0 makes every click land on a page different from the one before, and
        // it leaves the pager back on page 0.
        for (int page : new int[] {3, 1, 2, 0}) {
            a.findViewById(radios[page]).performClick();
            assertEquals(page, pager.getCurrentItem());
            assertTrue(((RadioButton) a.findViewById(radios[page])).isChecked());
        }
        // changeViewCopy is static, so it reaches the live activity without a reference. It must
        // move the pager and also check the matching radio, which unchecks the home radio.
        StoreActivity.changeViewCopy(1);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(((RadioButton) a.findViewById(R.id.car_radio)).isChecked());
        assertFalse(((RadioButton) a.findViewById(R.id.home_radio)).isChecked());
        StoreActivity.changeViewCopy(0);
        assertEquals(0, pager.getCurrentItem());
        assertTrue(((RadioButton) a.findViewById(R.id.home_radio)).isChecked());
    }

    /** Stands where the process would end: System.exit throws instead. */
    private static class ExitTrap extends SecurityManager {
        /**
         * Stays null until checkExit runs. An Integer is used so that "never called" can be told
         * apart from an exit code of 0.
         */
        Integer status;

        /**
         * Records the code, then throws, so System.exit unwinds back into the test as a
         * SecurityException instead of stopping the JVM.
         */
        @Override
        public void checkExit(int status) {
            this.status = status;
            throw new SecurityException("exit " + status);
        }

        /**
         * The empty body permits every other check, including the later setSecurityManager(null),
         * which the inherited check could refuse.
         */
        @Override
        public void checkPermission(Permission perm) {
        }
    }

    /**
     * The removal warnings come from SecurityManager and System.setSecurityManager, which newer
     * JDKs mark for removal.
     */
    @Test
    @SuppressWarnings("removal")
    public void doubleBackLeaves() throws Exception {
        StoreActivity a = launch().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first press only shows the toast and leaves the activity running.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());

        ExitTrap trap = new ExitTrap();
        // Installed only after the first press, so only the second press's exit is trapped.
        System.setSecurityManager(trap);
        try {
            a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            // Reached only if onKeyDown returned without calling System.exit.
            fail("the second back press should call System.exit");
        } catch (SecurityException expected) {
            assertEquals(Integer.valueOf(0), trap.status);
        } finally {
            // Cleared even when an assertion fails, so later tests can exit and set managers
            // normally.
            System.setSecurityManager(null);
        }
        // The activity is already finishing even though exit threw, so finish() runs before
        // System.exit in the key handler.
        assertTrue(a.isFinishing());
        // The first press's 2 s timer clears the exit flag for the next test.
        Thread.sleep(2100);
    }

    /** Starts the app from its launcher icon and waits until the home screen's tabs are built. */
    private static StoreActivity launchFromLauncher() throws Exception {
        // Uses the intent the package manager resolves for the package's launcher entry. The cast
        // requires that start returns a StoreActivity for it.
        StoreActivity a = (StoreActivity) start(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.zenridor.activity"));
        assertTrue(waitFor(() -> pager(a).getAdapter() != null));
        return a;
    }

    @Test
    public void firstLaunchOffersRedPacketThatCloseShutsAndLaterLaunchesDoNot() throws Exception {
        // The overlay shows on this launcher start. The second launch at the end of the test finds
        // it gone, so the first launch leaves a record that suppresses it.
        StoreActivity a = launchFromLauncher();
        View overlay = a.findViewById(R.id.homepage_hangbao_framelayout);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        a.findViewById(R.id.guanbi_image).performClick();
        assertEquals(View.GONE, overlay.getVisibility());
        // Closing the overlay must not start any activity.
        assertNull(shadowOf(a).getNextStartedActivity());

        assertEquals(View.GONE, launchFromLauncher().findViewById(R.id.homepage_hangbao_framelayout).getVisibility());
    }

    @Test
    public void redPacketBackgroundTapCloses() throws Exception {
        StoreActivity a = launchFromLauncher();
        // A tap on the background image closes the overlay like the close image does, again
        // without starting anything.
        a.findViewById(R.id.homepage_hangbao_bg_image).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.homepage_hangbao_framelayout).getVisibility());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void claimingRedPacketOpensLogin() throws Exception {
        StoreActivity a = launchFromLauncher();
        // Claiming closes the overlay and also starts LoginAndRegisterActivity.
        a.findViewById(R.id.lingqu_imageView).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.homepage_hangbao_framelayout).getVisibility());
        assertEquals(LoginAndRegisterActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void guestCartBadgeSumsLocalCartAndHidesAtZero() {
        GoodService cart = new GoodService(RuntimeEnvironment.getApplication());
        // Two rows with counts 2 and 3 give the badge "5", the sum of the counts, not "2", the
        // number of rows.
        String[][] rows = {{"g1", "2"}, {"g2", "3"}};
        for (String[] row : rows) {
            GoodChild good = new GoodChild(row[0], "商品" + row[0]);
            // The count is stored as a string.
            good.setGoods_count(row[1]);
            cart.save(good);
        }
        ActivityController<StoreActivity> c = launch();
        // car_number is a static field, read after launch.
        TextView badge = StoreActivity.car_number;
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("5", badge.getText().toString());

        cart.deleteAll();
        // Pause and resume make the activity count the now empty cart again. A total of 0 hides
        // the badge instead of showing "0".
        c.pause().resume();
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void launchWithServerDownShowsErrorToast() throws Exception {
        // Saved so the finally block can restore the address that the other tests use.
        String up = System.getProperty("zenridor.server");
        int closed;
        // Binding port 0 gets a free port. Closing the socket at the end of the try leaves nothing
        // listening there, so requests to it are refused and fail with ConnectException.
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        System.setProperty("zenridor.server", "http://127.0.0.1:" + closed + "/");
        try {
            StoreActivity a = Robolectric.buildActivity(StoreActivity.class).setup().get();
            // noRequestOpen comes from the test base. Waiting until it holds and a toast exists
            // means the launch's requests have all failed.
            assertTrue(waitFor(() -> noRequestOpen() && ShadowToast.getLatestToast() != null));
            // the home screen still opens, and its own failed requests toast after the launch's
            assertTrue(shadowOf(a.getApplication()).getShownToasts().stream().anyMatch(
                    t -> String.valueOf((Object) ReflectionHelpers.getField(shadowOf(t), "text")).contains("ConnectException")));
            assertFalse(a.isFinishing());
            assertNotNull(pager(a).getAdapter());
            // Tab switching still works after every request has failed.
            StoreActivity.changeViewCopy(1);
            assertEquals(1, pager(a).getCurrentItem());
        } finally {
            System.setProperty("zenridor.server", up);
        }
    }
}
