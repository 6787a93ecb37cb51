/*
 * Checks the cart rules that the job tests leave out. A guest's cart lives in the device's SQLite
 * through GoodService, read back by local(), and these tests check that it stays out of the
 * server's cart. Guest tests seed rows with guestCart, tap the screens, then check both the total
 * and the saved rows. Several tests tap two grid cells before the delayed add finishes, to check
 * that each good is saved exactly once. The logged-in test here checks that checkout refuses an
 * empty selection.
 */
package com.zenridor.cart;

import static com.zenridor.cart.CartJobsTest.CLEANSER;
import static com.zenridor.cart.CartJobsTest.MILK;
import static com.zenridor.cart.CartJobsTest.NUTS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.zenridor.activity.LoginAndRegisterActivity;
import com.zenridor.activity.R;
import com.zenridor.activity.SaoYiSaoTuiJianActivity;
import com.zenridor.activity.SearchResultActivity;
import com.zenridor.activity.StoreActivity;
import com.zenridor.activity.TeMaiDetailActivity;
import com.zenridor.model.GoodChild;
import com.zenridor.service.GoodService;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The cart's rules: the guest's cart on the device, its total after unselect-all, the checkout checks. */
public class CartRulesTest extends CartTestBase {

    /**
     * A new GoodService on the test application reads the same SQLite cart that the screens write.
     */
    static GoodService local() {
        return new GoodService(RuntimeEnvironment.getApplication());
    }

    @Test
    public void guestAddFromScanRecommendationsSavesThenCountsUp() {
        // Opened as a guest, so the add goes to the device.
        SaoYiSaoTuiJianActivity scan = Robolectric.buildActivity(SaoYiSaoTuiJianActivity.class).setup().get();
        GridView grid = scan.findViewById(R.id.tuijianGridview);
        // rows 0 and 1: the header and its filler
        assertTrue(waitFor(() -> laidOut(scan) && grid.getChildCount() > 2));
        // Cell 2 is the first good. The first tap must save it at one piece and the second must
        // raise it to two.
        View card = grid.getChildAt(2);
        for (String expected : new String[] {"1", "2"}) {
            card.findViewById(R.id.tuijianCar).performClick();
            // Lets the delayed part of the add run before the badges are read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(expected, SaoYiSaoTuiJianActivity.tuijian_car_number.getText().toString());
            assertEquals(expected, SaoYiSaoTuiJianActivity.xuan_fu_car_number.getText().toString());
        }
        List<GoodChild> saved = local().queryAll();
        assertEquals(1, saved.size());
        assertEquals("1001", saved.get(0).getGoods_id());
        assertEquals("2", saved.get(0).getGoods_count());
        assertEquals("1", saved.get(0).getGoods_status());
        assertEquals("bsq", saved.get(0).getGoods_ck());
        // The seed user's cart was removed before the test, so null shows that nothing reached the
        // server.
        assertNull(user().get("cart"));
    }

    @Test
    public void twoScanRecommendationsTappedWithinOneFlightAreEachAddedOnce() {
        // Index 2 skips the header and its filler in the recommendation grid.
        addTwoWithinOneFlight(Robolectric.buildActivity(SaoYiSaoTuiJianActivity.class).setup().get(),
                R.id.tuijianGridview, R.id.tuijianCar, 2);
    }

    @Test
    public void twoSearchResultsTappedWithinOneFlightAreEachAddedOnce() {
        // Search results start at index 0, and the helper needs this search to show at least two
        // cells.
        addTwoWithinOneFlight(Robolectric.buildActivity(SearchResultActivity.class, new Intent().putExtra("searchName", "面"))
                .setup().get(), R.id.searchResultGridview, R.id.searchResultCar, 0);
    }

    @Test
    public void twoSearchRecommendationsTappedWithinOneFlightAreEachAddedOnce() {
        // Uses the recommendation cells' icon, tuijianCar, starting at index 2 of the search grid.
        addTwoWithinOneFlight(Robolectric.buildActivity(SearchResultActivity.class, new Intent().putExtra("searchName", "咖啡"))
                .setup().get(), R.id.searchResultGridview, R.id.tuijianCar, 2);
    }

    @Test
    public void twoActivityPageGoodsTappedWithinOneFlightAreEachAddedOnce() {
        // The extras the activity page reads when it starts; uu and vu are left empty.
        Intent page = new Intent().putExtra("activeId", "11").putExtra("activeName", "母婴特卖").putExtra("activeDesc", "全场5折起")
                .putExtra("activeImage", "img/a11.png").putExtra("uu", "").putExtra("vu", "");
        addTwoWithinOneFlight(Robolectric.buildActivity(TeMaiDetailActivity.class, page).setup().get(),
                R.id.teMaiGridview, R.id.teMaiDetailCar, 2);
    }

    /** Taps the cart icons of grid cells i and i + 1 before the first ball lands: the guest's cart gets each good once. */
    private static void addTwoWithinOneFlight(Activity a, int gridId, int carId, int i) {
        GridView grid = a.findViewById(gridId);
        // Waits until both cells exist and no request is open.
        assertTrue(waitFor(() -> noRequestOpen() && laidOut(a) && grid.getChildCount() > i + 1));
        grid.getChildAt(i).findViewById(carId).performClick();
        // Both taps happen before the looper is advanced, so the second starts while the first is
        // still in flight.
        grid.getChildAt(i + 1).findViewById(carId).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        List<GoodChild> saved = local().queryAll();
        // Two rows, each at count 1: neither tap may be lost or counted twice.
        assertEquals(2, saved.size());
        assertEquals("1", saved.get(0).getGoods_count());
        assertEquals("1", saved.get(1).getGoods_count());
    }

    @Test
    public void guestCartChangesStayOnTheDevice() {
        // Milk ×2 is selected and cleanser ×1 is not: 59.90 × 2 = 119.80.
        guestCart("1001:2:1", "1006:1:0");
        StoreActivity store = openCart(true);
        assertEquals("合计:￥119.80", text(store, R.id.heJiPrice));
        row(store, MILK).findViewById(R.id.car_good_add_btn).performClick();
        row(store, CLEANSER).findViewById(R.id.car_good_check).performClick();
        // Milk goes to 3 and the cleanser is checked: 179.70 + 45.00 = 224.70.
        assertEquals("合计:￥224.70", text(store, R.id.heJiPrice));
        assertEquals(3, local().getCount("1001"));
        // Row 1 of the saved cart is the cleanser, now stored as selected.
        assertEquals("1", local().queryAll().get(1).getGoods_status());

        // At one piece, minus asks for confirmation. Deleting leaves milk alone at 179.70.
        row(store, CLEANSER).findViewById(R.id.car_good_sub_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        assertEquals("合计:￥179.70", text(store, R.id.heJiPrice));
        assertEquals(1, local().queryAll().size());
        assertNull(user().get("cart"));
    }

    @Test
    public void guestDeletesTheSelectedGoods() {
        guestCart("1001:2:1", "1006:1:0", "1009:1:1");
        StoreActivity store = openCart(true);
        store.findViewById(R.id.top_bianji_or_over).performClick();
        store.findViewById(R.id.car_delete_btn).performClick();
        // Milk and nuts were selected, so only the cleanser and its group remain, and the badge
        // counts its one piece.
        assertEquals(Arrays.asList("海外直邮", CLEANSER), CartJobsTest.rows(store));
        assertEquals(1, local().queryAll().size());
        assertEquals("1", StoreActivity.car_number.getText().toString());
    }

    /** jobs.md P-3: after "unselect all", checking one good must total that good alone (logged in: job23). */
    @Test
    public void guestUnselectAllThenSelectOneTotalsOnlyThatOne() {
        guestCart("1001:2:1", "1009:1:1");
        StoreActivity store = openCart(true);
        // Both goods start selected, so this tap unselects all.
        store.findViewById(R.id.goodCarIsCheck).performClick();
        assertEquals("合计:￥0.00", text(store, R.id.heJiPrice));
        row(store, NUTS).findViewById(R.id.car_good_check).performClick();
        assertEquals("合计:￥99.00", text(store, R.id.heJiPrice));
    }

    @Test
    public void guestCheckoutGoesToLogIn() {
        guestCart("1001:1:1");
        StoreActivity store = openCart(true);
        // A guest is sent to log in instead of to the order screen.
        store.findViewById(R.id.goPayMoneybtn).performClick();
        assertEquals(LoginAndRegisterActivity.class.getName(),
                shadowOf(store).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void checkoutWithNothingSelectedSaysSo() {
        logInSeedUser();
        // The only line is unselected, so checkout warns and starts nothing.
        serverCart("1006:1:0");
        StoreActivity store = openCart(true);
        store.findViewById(R.id.goPayMoneybtn).performClick();
        assertEquals("请选择要购买的商品!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(store).getNextStartedActivity());
    }
}
