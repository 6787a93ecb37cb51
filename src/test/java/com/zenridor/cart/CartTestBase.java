/*
 * Shared setup for the cart tests, built on AppTestBase's stub server. Before each test it removes
 * the seed user's server cart and notes which orders exist. After each test it clears the cart
 * again, drops any order the test added and resets PayClient.paid, so every test starts from the
 * same server state. Seeding helpers write server carts as JSON or guest carts through
 * GoodService. The view helpers lay the screen out before reading list rows, because a list
 * creates its row views only during layout.
 */
package com.zenridor.cart;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenridor.AppTestBase;
import com.zenridor.activity.R;
import com.zenridor.activity.StoreActivity;
import com.zenridor.model.GoodChild;
import com.zenridor.service.GoodService;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import paysdk.PayClient;

/** A guest by default; puts back the seed user's cart and orders and the payment answer after each test. */
@Config(qualifiers = "w360dp-h2400dp")
public abstract class CartTestBase extends AppTestBase {


    /**
     * Order numbers present before the test; both newOrder and the reset compare against this set.
     */
    private Set<String> orders;

    @Before
    public void keepServerState() {
        user().remove("cart");
        orders = new HashSet<>(server.store.orders.keySet());
    }

    @After
    public void restoreServerState() {
        // finishRequests is called before the reset, so the store is put back last.
        finishRequests();
        user().remove("cart");
        // Keeps only the orders that existed before the test.
        server.store.orders.keySet().retainAll(orders);
        // Payment answers "not paid" unless a test sets this.
        PayClient.paid = false;
    }

    /**
     * The seed user's record in the stub store. Tests read and change it in place.
     */
    static JsonObject user() {
        return server.store.users.get(SEED_USER);
    }

    /** Puts lines "goodsId:count:status" into the seed user's server cart. */
    static void serverCart(String... lines) {
        JsonArray cart = new JsonArray();
        for (String l : lines) {
            // A line with fewer than three fields throws. All values are stored as strings, and
            // the new array replaces any cart the user had.
            String[] f = l.split(":");
            JsonObject line = new JsonObject();
            line.addProperty("goods_id", f[0]);
            line.addProperty("goods_count", f[1]);
            line.addProperty("goods_status", f[2]);
            cart.add(line);
        }
        user().add("cart", cart);
    }

    /** The server cart line of a good, or null. */
    static JsonObject serverLine(String goodsId) {
        // A user with no cart, as right after setup, has no lines.
        if (!user().has("cart")) {
            return null;
        }
        for (JsonElement l : user().getAsJsonArray("cart")) {
            if (goodsId.equals(l.getAsJsonObject().get("goods_id").getAsString())) {
                return l.getAsJsonObject();
            }
        }
        return null;
    }

    /** Puts lines "goodsId:count:status" into the guest cart (SQLite), with the catalog's data. */
    static void guestCart(String... lines) {
        GoodService gs = new GoodService(RuntimeEnvironment.getApplication());
        for (String l : lines) {
            String[] f = l.split(":");
            // The good must exist in the stub catalog, since its title, price, picture and
            // warehouse are copied from there.
            JsonObject g = server.store.goods.get(f[0]);
            GoodChild c = new GoodChild(f[0], g.get("goods_title").getAsString());
            c.setGoods_count(f[1]);
            c.setGoods_status(f[2]);
            c.setGoods_new_price(g.get("goods_new_price").getAsString());
            c.setGoods_tb(g.get("goods_tb").getAsString());
            c.setGoods_ck(g.get("goods_ck").getAsString());
            gs.save(c);
        }
    }

    /** Starts the main screen and shows the cart tab; waits until its requests are answered (and goods listed). */
    static StoreActivity openCart(boolean withGoods) {
        StoreActivity store = Robolectric.buildActivity(StoreActivity.class).setup().get();
        // Waits for the cart's select-all box to exist before tapping the cart tab.
        assertTrue(waitFor(() -> store.findViewById(R.id.goodCarIsCheck) != null));
        store.findViewById(R.id.car_radio).performClick();
        // With goods expected, it also waits for the list to have rows, which needs the layout
        // that cartList does.
        assertTrue(waitFor(() -> noRequestOpen() && (!withGoods || cartList(store).getChildCount() > 0)));
        return store;
    }

    /** Lays the screen out now, so lists show their rows; true. */
    static boolean laidOut(Activity a) {
        View root = a.getWindow().getDecorView();
        // Measures at the window's current size with EXACTLY and then lays out, so list adapters
        // create their row views. It returns true so it can sit inside waitFor conditions.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        return true;
    }

    static ExpandableListView cartList(StoreActivity store) {
        // Lays out first, so the list's children reflect the latest data.
        laidOut(store);
        return store.findViewById(R.id.listView);
    }

    /** The cart row of the good with this title. */
    static View row(StoreActivity store, String title) {
        ExpandableListView list = cartList(store);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Group rows lack the good-name view, so name is null for them and they are skipped.
            TextView name = list.getChildAt(i).findViewById(R.id.good_car_shop_name);
            if (name != null && title.equals(name.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + title);
    }

    /** The order the test made. */
    JsonObject newOrder() {
        JsonObject made = null;
        for (String no : server.store.orders.keySet()) {
            if (!orders.contains(no)) {
                // Fails if the test made more than one order; returns null when it made none.
                assertNull("more than one new order", made);
                made = server.store.orders.get(no);
            }
        }
        return made;
    }

    /** The warehouse names on the order screen, in order. */
    static List<String> groupNames(Activity confirm) {
        laidOut(confirm);
        // As in rows(), only laid-out children are read.
        ListView list = confirm.findViewById(R.id.orderGroupListView);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(text(list.getChildAt(i), R.id.confirmOrderName));
        }
        return out;
    }

    /**
     * These overloads fail with ClassCastException if the view is not a TextView.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }
}
