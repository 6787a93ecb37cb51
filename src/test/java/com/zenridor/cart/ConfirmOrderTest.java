/*
 * Opens the order screen directly in two modes. In "goodDetail" mode it gets a prepared one-good
 * list from buyNow, and in "goodCar" mode it reads the seed user's server cart. Tests wait for the
 * address block to show before tapping pay. They then check the new order through newOrder, along
 * with the toasts and the screen's state. PayClient.paid decides whether payment succeeds;
 * CartTestBase resets it and drops new orders after each test.
 */
package com.zenridor.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenridor.activity.AddressMangeActivity;
import com.zenridor.activity.ConfirmOrderActivity;
import com.zenridor.activity.LoginAndRegisterActivity;
import com.zenridor.activity.R;
import com.zenridor.model.GoodChild;
import com.zenridor.stubserver.Store;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import paysdk.PayClient;

/** The order screen's modes, address choice and payment answers. */
public class ConfirmOrderTest extends CartTestBase {

    /** Buy now: cream (bonded warehouse, 129.00) ×2. */
    static ConfirmOrderActivity buyNow() {
        // Fields the order screen reads from the list: status 1 (selected), warehouse bsq, and two
        // pieces at 129.00.
        GoodChild cream = new GoodChild("1005", "保湿面霜 50ml");
        cream.setGoods_status("1");
        cream.setGoods_ck("bsq");
        cream.setGoods_count("2");
        cream.setGoods_new_price("129.00");
        cream.setGoods_tb("img/g1005.png");
        // Passed as an ArrayList, which the intent carries as a Serializable extra.
        ArrayList<GoodChild> list = new ArrayList<>(Arrays.asList(cream));
        return Robolectric.buildActivity(ConfirmOrderActivity.class,
                new Intent().putExtra("tag", "goodDetail").putExtra("listChild", list)).setup().get();
    }

    static boolean addressShown(ConfirmOrderActivity confirm) {
        return confirm.findViewById(R.id.address_layout).getVisibility() == View.VISIBLE;
    }

    @Test
    public void buyNowOrdersOnlyThatGoodAndLeavesTheCart() {
        logInSeedUser();
        serverCart("1001:2:1");
        ConfirmOrderActivity confirm = buyNow();
        assertEquals(Arrays.asList("保税仓"), groupNames(confirm));
        // 2 × 129.00 = 258.00.
        assertEquals("合计:￥258.00", text(confirm, R.id.heJiPrice));
        assertTrue(waitFor(() -> addressShown(confirm)));

        confirm.findViewById(R.id.goPayMoneybtn).performClick();
        assertTrue(waitFor(() -> noRequestOpen() && newOrder() != null));
        JsonObject order = newOrder();
        assertEquals("258.00", Store.str(order, "order_real_je"));
        JsonArray goods = order.getAsJsonArray("goods_list");
        assertEquals(1, goods.size());
        assertEquals("1005", Store.str(goods.get(0).getAsJsonObject(), "goods_id"));
        assertEquals("2", Store.str(goods.get(0).getAsJsonObject(), "goods_count"));
        // The cart's milk line keeps its 2 pieces, so buying now leaves the cart untouched.
        assertEquals("2", serverLine("1001").get("goods_count").getAsString());
    }

    @Test
    public void addressChosenInTheListGoesIntoTheOrder() {
        logInSeedUser();
        ConfirmOrderActivity confirm = buyNow();
        assertTrue(waitFor(() -> addressShown(confirm)));
        // Tapping the address opens the address list for a result.
        confirm.findViewById(R.id.address_layout).performClick();
        ShadowActivity.IntentForResult chosen = shadowOf(confirm).getNextStartedActivityForResult();
        assertEquals(AddressMangeActivity.class.getName(), chosen.intent.getComponent().getClassName());

        // Feeds back address 2 as that list's answer, with request code 1.
        shadowOf(confirm).receiveResult(chosen.intent, 1, new Intent().putExtra("address_id", "2"));
        assertTrue(waitFor(() -> "李四".equals(text(confirm, R.id.name))));
        assertEquals("上海市 上海市 浦东新区 世纪大道100号", text(confirm, R.id.address));
        confirm.findViewById(R.id.goPayMoneybtn).performClick();
        assertTrue(waitFor(() -> noRequestOpen() && newOrder() != null));
        // The order uses the chosen address rather than the default 1.
        assertEquals("2", Store.str(newOrder(), "order_address_id"));
    }

    @Test
    public void paidOrderClosesTheScreen() {
        logInSeedUser();
        // Makes payment succeed; the flag is reset after the test.
        PayClient.paid = true;
        ConfirmOrderActivity confirm = buyNow();
        assertTrue(waitFor(() -> addressShown(confirm)));
        confirm.findViewById(R.id.goPayMoneybtn).performClick();
        assertTrue(waitFor(confirm::isFinishing));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutAnAddressNoOrderIsMade() {
        logInSeedUser();
        // Removes the user's addresses and puts them back in finally, so later tests still have
        // them.
        JsonElement addresses = user().remove("addresses");
        try {
            ConfirmOrderActivity confirm = buyNow();
            assertTrue(waitFor(() -> "请添加收货地址".equals(ShadowToast.getTextOfLatestToast())));
            confirm.findViewById(R.id.goPayMoneybtn).performClick();
            // Pay is refused with a toast, and the add-address view shows instead.
            assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
            assertEquals(View.VISIBLE, confirm.findViewById(R.id.order_add_address).getVisibility());
            assertNull(newOrder());
        } finally {
            user().add("addresses", addresses);
        }
    }

    @Test
    public void guestIsSentToLogIn() {
        // No login: pay sends the user to log in, and no order is made.
        ConfirmOrderActivity confirm = buyNow();
        confirm.findViewById(R.id.goPayMoneybtn).performClick();
        assertEquals(LoginAndRegisterActivity.class.getName(),
                shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
        assertNull(newOrder());
    }

    @Test
    public void cartWithNothingSelectedMakesNoOrder() {
        logInSeedUser();
        // The only line is unselected.
        serverCart("1006:1:0");
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class,
                new Intent().putExtra("tag", "goodCar")).setup().get();
        assertTrue(waitFor(() -> addressShown(confirm)));
        confirm.findViewById(R.id.goPayMoneybtn).performClick();
        assertTrue(waitFor(() -> "请选择要购买的商品!".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(newOrder());
    }
}
