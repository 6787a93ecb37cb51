/*
 * Drives the shop's cart and checkout screens under Robolectric and checks what the user sees
 * against the stub server's state. Most tests log the seed user in and seed a server cart of milk
 * (1001), cleanser (1006) and nuts (1009) through loggedInCart. They then open the cart tab, tap
 * buttons and assert the on-screen total, the badge and the server's cart lines. Because answers
 * arrive asynchronously, each change on the server is checked inside waitFor together with
 * noRequestOpen, while screen state is asserted straight away. The helpers rows, groupRow and
 * statuses read the laid-out list and the seed user's JSON cart, and CartTestBase puts the cart
 * and orders back after each test.
 */
package com.zenridor.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.RadioButton;

import com.google.gson.JsonObject;
import com.zenridor.AppTestBase;
import com.zenridor.activity.ConfirmOrderActivity;
import com.zenridor.activity.GoodsDetailActivity;
import com.zenridor.activity.R;
import com.zenridor.activity.SearchResultActivity;
import com.zenridor.activity.StoreActivity;
import com.zenridor.model.GoodChild;
import com.zenridor.model.TuiJianBean;
import com.zenridor.stubserver.Store;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 17–27: the cart and checkout, on carts made on the server or in the guest's SQLite. */
@SuppressWarnings("unchecked")
public class CartJobsTest extends CartTestBase {

    /**
     * Good titles as the cart rows show them. Milk is good 1001, cleanser 1006 and nuts 1009, as
     * the server lines checked in job21, job22 and job27 show.
     */
    static final String MILK = "进口纯牛奶 1L×6", NUTS = "每日坚果礼盒 1.2kg", CLEANSER = "氨基酸洁面乳 120g";

    /** Milk ×2 and nuts ×1 selected, cleanser ×1 not: 59.90×2 + 99.00 = 218.80, 4 pieces. */
    static StoreActivity loggedInCart() {
        logInSeedUser();
        // Lines are "id:count:status", and status 1 marks a line as selected, so the unselected
        // cleanser counts toward the badge but not toward the total.
        serverCart("1001:2:1", "1006:1:0", "1009:1:1");
        // true makes openCart wait until the list has rows, not only until requests end.
        return openCart(true);
    }

    @Test
    public void job17_addFromASearchResultCard() {
        logInSeedUser();
        // This is a logged-in search, so the add must reach the server cart, not the device.
        SearchResultActivity search = Robolectric.buildActivity(SearchResultActivity.class,
                new Intent().putExtra("searchName", "牛奶")).setup().get();
        GridView grid = search.findViewById(R.id.searchResultGridview);
        // the badge's count answer must not come after the add's
        assertTrue(waitFor(() -> noRequestOpen() && laidOut(search) && grid.getChildCount() > 0));
        // Taps the cart icon on the first card, which the checks below show is good 1001.
        grid.getChildAt(0).findViewById(R.id.searchResultCar).performClick();
        // Advances the main looper one second so that the delayed work started by the tap can
        // finish before the badges are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // The badges are static fields on SearchResultActivity. Both the grid's badge and the
        // floating badge must show the one piece.
        assertTrue(waitFor(() -> "1".equals(SearchResultActivity.searchResult_car_number.getText().toString())));
        assertEquals("1", SearchResultActivity.xuan_fu_car_number.getText().toString());
        assertEquals("1", serverLine("1001").get("goods_count").getAsString());
        assertEquals("加入购物车成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void job18_subScreenCartIconShowsTheCartTab() {
        // A guest with an empty cart; false stops openCart from waiting for rows.
        StoreActivity store = openCart(false);
        // Moves off the cart tab first, so the checks below prove that the search screen's icon
        // brings the cart tab back.
        store.findViewById(R.id.home_radio).performClick();
        SearchResultActivity search = Robolectric.buildActivity(SearchResultActivity.class, new Intent()).setup().get();
        search.findViewById(R.id.searchResult_car).performClick();

        // Page 1 of the pager is the cart tab, and its radio button must follow the page. The
        // search screen must also close.
        assertEquals(1, ((ViewPager) store.findViewById(R.id.sotre_pager)).getCurrentItem());
        assertTrue(((RadioButton) store.findViewById(R.id.car_radio)).isChecked());
        assertTrue(search.isFinishing());
    }

    @Test
    public void job19_cartGroupedByWarehouseWithTotalAndBadge() {
        StoreActivity store = loggedInCart();
        // Rows come out as a warehouse header followed by its goods, one warehouse at a time: milk
        // under 保税仓, nuts under 国内仓, cleanser under 海外直邮.
        assertEquals(Arrays.asList("保税仓", MILK, "国内仓", NUTS, "海外直邮", CLEANSER), rows(store));
        assertEquals("合计:￥218.80", text(store, R.id.heJiPrice));
        // The badge counts pieces in every line, selected or not: 2 + 1 + 1 = 4.
        assertEquals("4", StoreActivity.car_number.getText().toString());
    }

    @Test
    public void job20_emptyCartShowsRecommendationsAndGoShopping() {
        logInSeedUser();
        // No cart is seeded, so the empty-cart layout and its recommendation grid show instead of
        // the list.
        StoreActivity store = openCart(false);
        GridView grid = store.findViewById(R.id.noGoodCarGridview);
        assertTrue(waitFor(() -> grid.getAdapter().getCount() > 1));
        assertEquals(View.VISIBLE, store.findViewById(R.id.no_good_car_layout).getVisibility());
        List<String> ids = new ArrayList<>();
        ListAdapter items = grid.getAdapter();
        for (int i = 0; i < items.getCount(); i++) {
            // The adapter mixes TuiJianBean goods with other items. Only the goods are collected
            // and compared, in order, with the stub store's recommendation ids.
            if (items.getItem(i) instanceof TuiJianBean) {
                ids.add(((TuiJianBean) items.getItem(i)).getGoods_id());
            }
        }
        assertEquals(server.store.ids("recommend", "car"), ids);

        // "Go shopping" starts the main screen again and finishes this one.
        store.findViewById(R.id.go_guang_guang).performClick();
        assertEquals(StoreActivity.class.getName(), shadowOf(store).getNextStartedActivity().getComponent().getClassName());
        assertTrue(store.isFinishing());
    }

    @Test
    public void emptyCartRecommendationWithoutAnOldPriceShowsFullPrice() {
        // The body runs with good 1003 set up without an old price.
        withNoOldPrice("1003", () -> {
            logInSeedUser();
            GridView grid = openCart(false).findViewById(R.id.noGoodCarGridview);
            assertTrue(waitFor(() -> grid.getAdapter().getCount() > 1));
            ListAdapter items = grid.getAdapter();
            int i = 0;
            // Finds the grid index of good 1003. The loop has no upper bound, so it relies on 1003
            // being among the recommendations.
            while (!(items.getItem(i) instanceof TuiJianBean) || !"1003".equals(((TuiJianBean) items.getItem(i)).getGoods_id())) {
                i++;
            }
            // With no old price, the discount label must read full price, 10.0折.
            assertEquals("10.0折", text(items.getView(i, null, grid), R.id.zheKou));
        });
    }

    @Test
    public void job21_plusAddsOnePiece() {
        StoreActivity store = loggedInCart();
        // Milk goes from 2 to 3 pieces: 3 × 59.90 + 99.00 = 278.70, and the badge goes from 4 to
        // 5.
        row(store, MILK).findViewById(R.id.car_good_add_btn).performClick();
        assertEquals("3", text(row(store, MILK), R.id.car_good_count_edit));
        assertEquals("合计:￥278.70", text(store, R.id.heJiPrice));
        assertEquals("5", StoreActivity.car_number.getText().toString());
        // The screen changes at once; the server line is checked only after the request has ended.
        assertTrue(waitFor(() -> noRequestOpen() && "3".equals(serverLine("1001").get("goods_count").getAsString())));
    }

    @Test
    public void job22_minusAtOneRemovesTheGoodAfterConfirming() {
        StoreActivity store = loggedInCart();
        // Nuts are at one piece, so minus asks to delete the good instead of going down to zero.
        row(store, NUTS).findViewById(R.id.car_good_sub_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定删除商品么?", text(dialog, R.id.message));
        dialog.findViewById(R.id.positiveButton).performClick();

        // With the good gone, its warehouse group 国内仓 disappears too. The total becomes 59.90 × 2
        // = 119.80 and the badge 2 + 1 = 3.
        assertEquals(Arrays.asList("保税仓", MILK, "海外直邮", CLEANSER), rows(store));
        assertEquals("合计:￥119.80", text(store, R.id.heJiPrice));
        assertEquals("3", StoreActivity.car_number.getText().toString());
        // Nuts are good 1009, and the server must drop the whole line.
        assertTrue(waitFor(() -> noRequestOpen() && serverLine("1009") == null));
    }

    @Test
    public void job23_selectGoodGroupOrAll() {
        StoreActivity store = loggedInCart();
        // Unchecking milk leaves only nuts in the total: 99.00.
        row(store, MILK).findViewById(R.id.car_good_check).performClick();
        assertEquals("合计:￥99.00", text(store, R.id.heJiPrice));
        // Checking the 海外直邮 group selects the cleanser, which adds 45.00 to reach 144.00.
        groupRow(store, "海外直邮").findViewById(R.id.chbGroup).performClick();
        assertEquals("合计:￥144.00", text(store, R.id.heJiPrice));
        // the select-all's answer must not come before the single selections'
        assertTrue(waitFor(AppTestBase::noRequestOpen));
        // Not everything is selected, so this tap selects all: 119.80 + 99.00 + 45.00 = 263.80,
        // and every server line gets status 1.
        store.findViewById(R.id.goodCarIsCheck).performClick();
        assertEquals("合计:￥263.80", text(store, R.id.heJiPrice));
        assertTrue(waitFor(() -> noRequestOpen() && statuses().equals(Arrays.asList("1", "1", "1"))));

        // With everything selected, the same button clears every selection and the total drops to
        // 0.00.
        store.findViewById(R.id.goodCarIsCheck).performClick();
        assertEquals("合计:￥0.00", text(store, R.id.heJiPrice));
        assertTrue(waitFor(() -> noRequestOpen() && statuses().equals(Arrays.asList("0", "0", "0"))));
        // jobs.md P-3: the next check counts from zero
        row(store, NUTS).findViewById(R.id.car_good_check).performClick();
        assertEquals("合计:￥99.00", text(store, R.id.heJiPrice));
    }

    @Test
    public void job24_editModeDeletesTheSelectedThenAll() {
        StoreActivity store = loggedInCart();
        // The edit button shows the delete bar. Delete then removes the selected milk and nuts.
        store.findViewById(R.id.top_bianji_or_over).performClick();
        assertEquals(View.VISIBLE, store.findViewById(R.id.delete_layout).getVisibility());
        store.findViewById(R.id.car_delete_btn).performClick();
        assertTrue(waitFor(() -> rows(store).equals(Arrays.asList("海外直邮", CLEANSER))));
        // One line is left on the server: the unselected cleanser.
        assertEquals(1, user().getAsJsonArray("cart").size());

        // Selects everything that is left, so the second delete empties the cart and the
        // empty-cart layout shows.
        store.findViewById(R.id.goodCarIsCheck).performClick();
        store.findViewById(R.id.car_delete_btn).performClick();
        assertEquals(View.VISIBLE, store.findViewById(R.id.no_good_car_layout).getVisibility());
        assertTrue(waitFor(() -> noRequestOpen() && user().getAsJsonArray("cart").size() == 0));
    }

    @Test
    public void deleteWithoutNetworkKeepsTheCart() {
        StoreActivity store = loggedInCart();
        store.findViewById(R.id.top_bianji_or_over).performClick();
        // With no active network, the delete must leave all three rows in place.
        shadowOf(store.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        store.findViewById(R.id.car_delete_btn).performClick();
        assertEquals(Arrays.asList("保税仓", MILK, "国内仓", NUTS, "海外直邮", CLEANSER), rows(store));
        // Selecting all afterwards totals all three goods, 263.80, so the lines are still in the
        // cart's data and not only on screen.
        store.findViewById(R.id.goodCarIsCheck).performClick();
        assertEquals("合计:￥263.80", text(store, R.id.heJiPrice));
    }

    @Test
    public void job25_checkOutOpensTheOrderScreenForTheCart() {
        StoreActivity store = loggedInCart();
        // Milk and nuts are selected, so checkout goes ahead.
        store.findViewById(R.id.goPayMoneybtn).performClick();
        Intent intent = shadowOf(store).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), intent.getComponent().getClassName());
        // The "goodCar" tag makes the order screen take its goods from the cart, as job27 shows.
        assertEquals("goodCar", intent.getStringExtra("tag"));
    }

    @Test
    public void job26_buyNowFromTheGoodsPage() {
        logInSeedUser();
        // Good 1005 is the face cream. The title check waits for its details to load.
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent().putExtra("goodId", "1005")).setup().get();
        assertTrue(waitFor(() -> "保湿面霜 50ml".equals(text(detail, R.id.top_title))));
        detail.findViewById(R.id.now_buy).performClick();
        // Buy now opens a popup sheet, whose content view is taken from the latest popup
        // Robolectric recorded.
        View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Minus at one leaves the count at 1. The next taps give 1 + 1 + 1 − 1 = 2.
        sheet.findViewById(R.id.gbnl_sub_btn).performClick();
        assertEquals("1", text(sheet, R.id.gbnl_good_count));
        sheet.findViewById(R.id.gbnl_add_btn).performClick();
        sheet.findViewById(R.id.gbnl_add_btn).performClick();
        sheet.findViewById(R.id.gbnl_sub_btn).performClick();
        assertEquals("2", text(sheet, R.id.gbnl_good_count));

        sheet.findViewById(R.id.gbnl_buy_btn).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("goodDetail", intent.getStringExtra("tag"));
        // The order screen gets a one-element list of GoodChild carrying the chosen count, the
        // price and the warehouse code bsq.
        GoodChild good = ((List<GoodChild>) intent.getSerializableExtra("listChild")).get(0);
        assertEquals(Arrays.asList("1005", "2", "129.00", "bsq"),
                Arrays.asList(good.getGoods_id(), good.getGoods_count(), good.getGoods_new_price(), good.getGoods_ck()));
    }

    @Test
    public void job26_minusAndPlusLeaveAClearedCountToTheUser() {
        // Runs as a guest; the sheet's count handling is checked without any login.
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent().putExtra("goodId", "1005")).setup().get();
        assertTrue(waitFor(() -> "保湿面霜 50ml".equals(text(detail, R.id.top_title))));
        detail.findViewById(R.id.now_buy).performClick();
        View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) sheet.findViewById(R.id.gbnl_good_count)).setText("");
        sheet.findViewById(R.id.gbnl_sub_btn).performClick();
        sheet.findViewById(R.id.gbnl_add_btn).performClick();
        assertEquals("", text(sheet, R.id.gbnl_good_count));
    }

    @Test
    public void job27_confirmTheCartOrderAndPayLeavesItUnpaid() {
        logInSeedUser();
        // The same cart as loggedInCart, but the order screen is opened directly with the cart
        // tag.
        serverCart("1001:2:1", "1006:1:0", "1009:1:1");
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class,
                new Intent().putExtra("tag", "goodCar")).setup().get();
        // Waits for both the address block and the cart's total to load.
        assertTrue(waitFor(() -> confirm.findViewById(R.id.address_layout).getVisibility() == View.VISIBLE
                && text(confirm, R.id.heJiPrice).equals("合计:￥218.80")));
        assertEquals("张三", text(confirm, R.id.name));
        assertEquals("浙江省 杭州市 西湖区 文三路1号", text(confirm, R.id.address));
        // Only warehouses with selected goods appear; 海外直邮 holds just the unselected cleanser.
        assertEquals(Arrays.asList("保税仓", "国内仓"), groupNames(confirm));

        // PayClient.paid is false here because CartTestBase resets it, so payment does not
        // complete and the order stays at status 1.
        confirm.findViewById(R.id.goPayMoneybtn).performClick();
        assertTrue(waitFor(() -> "订单待支付".equals(text(confirm, R.id.te_mai_title))));
        assertEquals("支付未完成,订单待支付", ShadowToast.getTextOfLatestToast());
        JsonObject order = newOrder();
        assertEquals("1", Store.str(order, "order_status"));
        assertEquals("218.80", Store.str(order, "order_real_je"));
        assertEquals("1", Store.str(order, "order_address_id"));
        // The order carries the two selected goods and the seed user's address 1. The ordered milk
        // line leaves the server cart, while the unselected cleanser stays.
        assertEquals(2, order.getAsJsonArray("goods_list").size());
        assertNull(serverLine("1001"));
        assertNotNull(serverLine("1006"));
    }

    /** The texts of the cart's rows: warehouse names and good titles, in order. */
    static List<String> rows(StoreActivity store) {
        // getChildCount covers only the rows on screen. The tall screen set in CartTestBase keeps
        // all of them there.
        android.widget.ExpandableListView list = cartList(store);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i);
            View group = v.findViewById(R.id.tvGroup);
            // Group rows have a tvGroup view and good rows do not, so each row yields either its
            // warehouse name or its good title.
            out.add(text(v, group != null ? R.id.tvGroup : R.id.good_car_shop_name));
        }
        return out;
    }

    /**
     * Returns the first on-screen group row whose warehouse name matches; otherwise the test
     * fails.
     */
    static View groupRow(StoreActivity store, String name) {
        android.widget.ExpandableListView list = cartList(store);
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i);
            if (v.findViewById(R.id.tvGroup) != null && name.equals(text(v, R.id.tvGroup))) {
                return v;
            }
        }
        throw new AssertionError("no group " + name);
    }

    /** The statuses of the server cart's lines, in order. */
    static List<String> statuses() {
        List<String> out = new ArrayList<>();
        // Reads goods_status of each server line, in the order the stub store keeps them.
        user().getAsJsonArray("cart").forEach(l -> out.add(l.getAsJsonObject().get("goods_status").getAsString()));
        return out;
    }
}
