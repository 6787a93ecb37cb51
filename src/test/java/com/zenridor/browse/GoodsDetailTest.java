/*
 * Opens GoodsDetailActivity for seeded goods ids and checks the title, prices, stock and sold-out
 * mark. It then follows the two ways of adding to the cart. A guest's adds land in the local
 * GoodService count, and a logged-in user's adds go to that user's cart in the test server's
 * store. open waits for the loaded stock and title before returning, so every test reads filled
 * views. The logged-in test puts the seed user's cart back afterwards.
 */
package com.zenridor.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenridor.AppTestBase;
import com.zenridor.activity.GoodsDetailActivity;
import com.zenridor.activity.R;
import com.zenridor.service.GoodService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Job 13: the goods detail screen, its add to cart and 立即购买 (the popup's own work is job 26, CartJobsTest). */
@Config(qualifiers = "w360dp-h2400dp")
public class GoodsDetailTest extends AppTestBase {

    private static GoodsDetailActivity open(String goodId) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("goodId", goodId);
        GoodsDetailActivity a = Robolectric.buildActivity(GoodsDetailActivity.class, i).setup().get();
        // An empty stock or title means the good's answer has not been drawn yet.
        assertTrue(waitFor(() -> text(a, R.id.kuCun).length() > 0 && text(a, R.id.top_title).length() > 0));
        return a;
    }

    private static String text(GoodsDetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheGoodAddsItToTheGuestCartAndOpensBuyNow() {
        GoodsDetailActivity a = open("1005");
        assertEquals("保湿面霜 50ml", text(a, R.id.top_title));
        assertEquals("￥129.00", text(a, R.id.newPrice));
        assertEquals("￥199.00", text(a, R.id.oldPrice));
        assertEquals("库存:30", text(a, R.id.kuCun));
        assertEquals(View.GONE, a.findViewById(R.id.shopInfo_shouwan).getVisibility());
        // Two clicks as a guest leave the local count for 1005 at 2, so each add increments it.
        a.findViewById(R.id.joinCar_layout).performClick();
        a.findViewById(R.id.joinCar_layout).performClick();
        assertEquals(2, new GoodService(a).getCount("1005"));
        assertEquals("加入购物车成功", ShadowToast.getTextOfLatestToast());
        // 立即购买 opens a popup, read as the application's latest popup window, showing the same
        // price.
        a.findViewById(R.id.now_buy).performClick();
        PopupWindow buy = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(buy.isShowing());
        assertEquals("￥129.00", ((TextView) buy.getContentView().findViewById(R.id.gbnl_good_price)).getText().toString());
    }

    @Test
    public void soldOutGoodIsMarked() {
        GoodsDetailActivity a = open("1004");
        assertEquals("库存:0", text(a, R.id.kuCun));
        assertEquals(View.VISIBLE, a.findViewById(R.id.shopInfo_shouwan).getVisibility());
    }

    @Test
    public void loggedInUserAddsToTheServerCart() {
        JsonObject user = server.store.users.get("13800000000");
        // Takes the seed user's cart off so the test sees a cart of exactly one item; Gson's
        // remove returns null when there was none, which the finally block checks.
        JsonElement cart = user.remove("cart");
        try {
            logInSeedUser();
            GoodsDetailActivity a = open("1010");
            a.findViewById(R.id.joinCar_layout).performClick();
            // Waits until no request is open and the server-side cart holds one entry.
            assertTrue(waitFor(() -> noRequestOpen() && user.has("cart") && user.getAsJsonArray("cart").size() == 1));
            assertEquals("1010", user.getAsJsonArray("cart").get(0).getAsJsonObject().get("goods_id").getAsString());
            // For a logged-in user nothing goes to the local cart.
            assertEquals(0, new GoodService(a).getGoodAllCount());
        } finally {
            // Drops the cart the test created, then puts back the original one if there was one.
            user.remove("cart");
            if (cart != null) {
                user.add("cart", cart);
            }
        }
    }
}
