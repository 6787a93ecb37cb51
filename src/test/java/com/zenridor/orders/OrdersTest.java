/*
 * Checks OrderActivity against the orders the server store holds for the seed user. It covers
 * which orders each tab lists, which buttons and badge each row shows for its state, and what
 * cancelling, paying, confirming receipt, tracking, claiming points and deleting do on screen and
 * on the server. @Before clears and reseeds the orders and snapshots the point state; @After puts
 * that state back. Tests open the activity with a currentOrderType extra, wait for the rows with
 * shownOrders and find rows by order number after forcing a layout. The tall screen qualifier lets
 * the list lay out every row at once.
 */
package com.zenridor.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenridor.AppTestBase;
import com.zenridor.activity.ConfirmOrderActivity;
import com.zenridor.activity.IntegralActivity;
import com.zenridor.activity.OrderActivity;
import com.zenridor.activity.R;
import com.zenridor.activity.StoreActivity;
import com.zenridor.activity.WuLiuActivity;
import com.zenridor.base.BaseApplication;
import com.zenridor.model.OrderBean;
import com.zenridor.stubserver.OrderApi;
import com.zenridor.stubserver.Store;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 41–48: the seed user's orders (seed-orders.json) by state, and the actions on them. */
@Config(qualifiers = "w360dp-h2400dp")
public class OrdersTest extends AppTestBase {

    private static final String OTHER_USER = "13900000077";
    /**
     * The six seeded orders, one per state. The all tab lists them in the order written here.
     */
    private static final String UNPAID = "2024050610000007", TO_SEND = "2024050509000006", SHIPPED = "2024050208000005",
            RECEIVED = "2024042820000004", FINISHED = "2024042012000003", CANCELLED = "2024041511000002";

    private int pointLogSize;
    private JsonObject points;

    @Before
    public void resetOrders() {
        // Drops every order of both users, including any a test changed, so the seed below starts
        // from the same data each time.
        server.store.orders.values().removeIf(o -> SEED_USER.equals(Store.str(o, "user_mobile"))
                || OTHER_USER.equals(Store.str(o, "user_mobile")));
        OrderApi.seed(server.store);
        pointLogSize = server.store.pointLog.size();
        // deepCopy keeps the snapshot apart from the live object, which claiming points changes on
        // the server.
        points = server.store.users.get(SEED_USER).getAsJsonObject("points").deepCopy();
        logInSeedUser();
    }

    @After
    public void restore() {
        finishRequests();
        // Clearing the subList removes only the log entries added during the test and keeps the
        // earlier ones.
        server.store.pointLog.subList(pointLogSize, server.store.pointLog.size()).clear();
        server.store.users.remove(OTHER_USER);
        // Replaces the points property with the snapshot. resetOrders then reseeds the orders and
        // logs the seed user in again.
        server.store.users.get(SEED_USER).add("points", points);
        resetOrders();
    }

    @Test
    public void job41_myTabButtonOpensItsTabWithTheServersOrders() {
        StoreActivity host = Robolectric.buildActivity(StoreActivity.class).setup().get();
        // The order button only exists once the "my" page has been built.
        assertTrue(waitFor(() -> host.findViewById(R.id.dai_shou_huo) != null));
        host.findViewById(R.id.my_radio).performClick();
        host.findViewById(R.id.dai_shou_huo).performClick();
        // Robolectric records the start without running it, so the test builds OrderActivity
        // itself from the recorded intent.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), intent.getComponent().getClassName());

        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class, intent).setup().get();
        assertEquals(Arrays.asList(SHIPPED), shownOrders(orders));
        assertTrue(((android.widget.RadioButton) orders.findViewById(R.id.dai_shou_huo_radio)).isChecked());
    }

    @Test
    public void job42_cancelAnUnpaidOrder() {
        // Tab "0" lists only the unpaid order.
        OrderActivity orders = open("0");
        assertEquals(Arrays.asList(UNPAID), shownOrders(orders));
        row(orders, UNPAID).findViewById(R.id.cancel_btn_order).performClick();
        confirm("确定取消订单么?");
        assertTrue(waitFor(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast())));
        // After cancelling, the server status is "7" and the unpaid tab is left empty.
        assertEquals("7", status(UNPAID));
        assertEquals(0, list(orders).getAdapter().getCount());
    }

    @Test
    public void job43_payAnUnpaidOrderLeavesItUnpaid() {
        OrderActivity orders = open("0");
        // Called only to wait until the rows are laid out.
        shownOrders(orders);
        row(orders, UNPAID).findViewById(R.id.goPayBtn).performClick();
        Intent intent = shadowOf(orders).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("order", intent.getStringExtra("tag"));
        assertEquals(UNPAID, ((OrderBean) intent.getSerializableExtra("orderInfo")).getOrder_no());

        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, intent).setup().get();
        // The total comes from the seeded order.
        assertEquals("合计:￥156.30", ((TextView) confirm.findViewById(R.id.heJiPrice)).getText().toString());
        // pay_type is cleared so that the check below shows the pay request itself set it to "1".
        server.store.orders.get(UNPAID).addProperty("pay_type", "");
        confirm.findViewById(R.id.goPayMoneybtn).performClick();
        // The payment does not complete, so the order keeps status "1" and still shows in tab "0".
        assertTrue(waitFor(() -> "支付未完成,订单待支付".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("1", Store.str(server.store.orders.get(UNPAID), "pay_type"));
        assertEquals("1", status(UNPAID));
        assertEquals(Arrays.asList(UNPAID), shownOrders(open("0")));
    }

    @Test
    public void job44_confirmReceiptOfAShippedOrder() {
        OrderActivity orders = open("2");
        shownOrders(orders);
        // On a shipped row goPayBtn confirms receipt and cancel_btn_order opens tracking, matching
        // the labels that allTabShowsTheActionsOfEachState reads.
        row(orders, SHIPPED).findViewById(R.id.goPayBtn).performClick();
        confirm("确定确认收到货了么?");
        assertTrue(waitFor(() -> "确认收货成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("4", status(SHIPPED));
        assertEquals(0, list(orders).getAdapter().getCount());
    }

    @Test
    public void job45_trackAShipmentAsksQueryKdForTheOrder() throws Exception {
        OrderActivity orders = open("2");
        shownOrders(orders);
        row(orders, SHIPPED).findViewById(R.id.cancel_btn_order).performClick();
        Intent intent = shadowOf(orders).getNextStartedActivity();
        assertEquals(WuLiuActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<WuLiuActivity> c = Robolectric.buildActivity(WuLiuActivity.class, intent).setup();
        WuLiuActivity wuLiu = c.get();
        WebView web = wuLiu.findViewById(R.id.base_webview);
        // The screen loads the local asset page, which defines the function the later call uses.
        assertEquals("file:///android_asset/wuliu.html", shadowOf(web).getLastLoadedUrl());
        try (InputStream page = wuLiu.getAssets().open("wuliu.html")) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("function getWuLiuInFo(url)"));
        }
        // The shadow WebView runs no page, so onPageFinished is called by hand. The client answers
        // by loading a javascript: URL.
        shadowOf(web).getWebViewClient().onPageFinished(web, "file:///android_asset/wuliu.html");
        String call = shadowOf(web).getLastLoadedUrl();
        assertTrue(call, call.startsWith("javascript:getWuLiuInFo('") && call.endsWith("')"));
        // Strips the call prefix and the trailing two characters "')" to leave the bare URL.
        String url = call.substring("javascript:getWuLiuInFo('".length(), call.length() - 2);
        assertTrue(url, url.contains("/order/query_kd/" + SHIPPED + "?"));

        // Fetches the URL as the page would and expects the order's kd_list back unchanged, with
        // time and context in each step.
        JsonObject answer = get(url);
        assertTrue(answer.get("success").getAsBoolean());
        JsonArray steps = answer.getAsJsonArray("data");
        assertEquals(server.store.orders.get(SHIPPED).getAsJsonArray("kd_list"), steps);
        assertTrue(steps.size() > 0 && steps.get(0).getAsJsonObject().has("time")
                && steps.get(0).getAsJsonObject().has("context"));
        // Destroying the activity must also destroy its WebView.
        c.destroy();
        assertTrue(shadowOf(web).wasDestroyCalled());
    }

    @Test
    public void job46_claimThePointsOfAReceivedOrder() {
        OrderActivity orders = open("3");
        shownOrders(orders);
        Button claim = row(orders, RECEIVED).findViewById(R.id.goPayBtn);
        assertEquals("领取积分", claim.getText().toString());
        // getOrDefault gives 0 when the user has no entry for this week yet.
        int weekBefore = server.store.weekPoints(0).getOrDefault(SEED_USER, 0);
        claim.performClick();
        assertTrue(waitFor(() -> "领取积分成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("5", status(RECEIVED));
        // Claiming adds 89 points to this week's total and sets the status to "5".
        assertEquals(weekBefore + 89, (int) server.store.weekPoints(0).get(SEED_USER));
        IntegralActivity mine = Robolectric.buildActivity(IntegralActivity.class).setup().get();
        // The points screen must show cost_point from the snapshot plus the same 89.
        String cost = String.valueOf(points.get("cost_point").getAsInt() + 89);
        assertTrue(waitFor(() -> cost.equals(((TextView) mine.findViewById(R.id.xiao_fei_jifen)).getText().toString())));
        // The row is looked up again, and its claim button is now hidden.
        assertEquals(View.GONE, row(orders, RECEIVED).findViewById(R.id.goPayBtn).getVisibility());
    }

    @Test
    public void job47_deleteACancelledOrder() {
        OrderActivity orders = open("3");
        shownOrders(orders);
        // On a cancelled row goPayBtn deletes the order.
        row(orders, CANCELLED).findViewById(R.id.goPayBtn).performClick();
        confirm("确定删除订单么?");
        assertTrue(waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(server.store.orders.get(CANCELLED));
        // Only the other two orders stay in tab "3" after the server removes the cancelled one.
        assertEquals(Arrays.asList(RECEIVED, FINISHED), orderNos(orders));
    }

    @Test
    public void job48_goShoppingFromAnEmptyTabReturnsToTheStore() {
        otherUserLoggedIn();
        OrderActivity orders = open("4");
        // With no orders the empty view shows and the list's scroll view is hidden.
        assertTrue(waitFor(() -> orders.findViewById(R.id.noOrderLin).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, orders.findViewById(R.id.pullScrollView).getVisibility());
        // The empty view's button starts StoreActivity and finishes this screen.
        orders.findViewById(R.id.guangguang).performClick();
        assertEquals(StoreActivity.class.getName(), shadowOf(orders).getNextStartedActivity().getComponent().getClassName());
        assertTrue(orders.isFinishing());
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void progressClosesOnceAPhoneScreenShowsTheList() {
        OrderActivity orders = open("4");
        assertEquals(6, shownOrders(orders).size());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void eachTabListsItsStates() {
        OrderActivity orders = open("4");
        assertEquals(Arrays.asList(UNPAID, TO_SEND, SHIPPED, RECEIVED, FINISHED, CANCELLED), shownOrders(orders));
        // Radios in tab order; expected.get(i) is what radio i must list.
        int[] radios = {R.id.dai_fu_kuan_radio, R.id.dai_fa_huo_radio, R.id.dai_shou_huo_radio, R.id.over_radio};
        List<List<String>> expected = Arrays.asList(Arrays.asList(UNPAID), Arrays.asList(TO_SEND),
                Arrays.asList(SHIPPED), Arrays.asList(RECEIVED, FINISHED, CANCELLED));
        for (int i = 0; i < radios.length; i++) {
            orders.findViewById(radios[i]).performClick();
            List<String> want = expected.get(i);
            assertTrue(want.toString(), waitFor(() -> orderNos(orders).equals(want)));
        }
    }

    @Test
    public void allTabShowsTheActionsOfEachState() {
        OrderActivity orders = open("4");
        shownOrders(orders);
        // Each result reads cancel text, pay text, then "badge" when the state badge shows; an
        // empty slot means that button is hidden.
        assertEquals("取消订单|立即付款|", actions(orders, UNPAID));
        assertEquals("||", actions(orders, TO_SEND));
        assertEquals("查看物流|确认收货|", actions(orders, SHIPPED));
        assertEquals("|领取积分|", actions(orders, RECEIVED));
        assertEquals("||badge", actions(orders, FINISHED));
        assertEquals("|删除订单|badge", actions(orders, CANCELLED));
    }

    @Test
    public void cancelInTheAllTabKeepsTheRowAsCancelled() {
        OrderActivity orders = open("4");
        shownOrders(orders);
        row(orders, UNPAID).findViewById(R.id.cancel_btn_order).performClick();
        confirm("确定取消订单么?");
        assertTrue(waitFor(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast())));
        // In the all tab a cancelled order stays listed, now with the delete button and badge,
        // unlike tab "0", which drops it.
        assertTrue(waitFor(() -> "|删除订单|badge".equals(actions(orders, UNPAID))));
        assertEquals("7", status(UNPAID));
    }

    @Test
    public void aListRefusedByTheServerShowsItsMessage() {
        // A wrong key makes the server refuse the list. Its message shows as a toast, the list
        // stays empty and the progress dialog closes.
        logIn(SEED_USER, "wrongkey");
        OrderActivity orders = open("4");
        assertTrue(waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(0, list(orders).getAdapter().getCount());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    // ---- helpers

    /** A user with no orders, logged in. */
    private static void otherUserLoggedIn() {
        // The record needs only the mobile and an appKey of "key" plus the mobile, the same key
        // logIn sends.
        JsonObject u = new JsonObject();
        u.addProperty("user_mobile", OTHER_USER);
        u.addProperty("appKey", "key" + OTHER_USER);
        server.store.users.put(OTHER_USER, u);
        logIn(OTHER_USER, "key" + OTHER_USER);
    }

    /**
     * The tests use "0" for unpaid, "2" for shipped, "3" for the finished group and "4" for all.
     */
    private static OrderActivity open(String tab) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class);
        intent.putExtra("currentOrderType", tab);
        return Robolectric.buildActivity(OrderActivity.class, intent).setup().get();
    }

    private static ListView list(Activity a) {
        return a.findViewById(R.id.orderListView);
    }

    /** Waits for the list to fill, then its order numbers. */
    private static List<String> shownOrders(OrderActivity a) {
        // Waits until rows exist and every adapter item has a child view, meaning the whole list
        // is laid out. A tab with no orders never passes, so empty tabs are checked another way.
        assertTrue(waitFor(() -> orderNos(a).size() > 0 && list(a).getChildCount() == list(a).getAdapter().getCount()));
        return orderNos(a);
    }

    /** The order numbers of the rows on screen. */
    private static List<String> orderNos(Activity a) {
        View root = a.getWindow().getDecorView();
        // Measures and lays out at the decor view's current size, so the ListView builds its child
        // views from the latest adapter data before they are read.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        ListView lv = list(a);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < lv.getChildCount(); i++) {
            // Strips the label prefix, full-width colon included, to leave the bare order number.
            out.add(((TextView) lv.getChildAt(i).findViewById(R.id.orderNo)).getText().toString().replace("订单号：", ""));
        }
        return out;
    }

    private static View row(Activity a, String orderNo) {
        // The index into orderNos is also the child index, since both read the children in order.
        // -1 fails with the order number in the message.
        int i = orderNos(a).indexOf(orderNo);
        assertTrue(orderNo + " not shown", i >= 0);
        return list(a).getChildAt(i);
    }

    /** The row's visible buttons' texts and whether the state badge shows: "cancel|pay|badge". */
    private static String actions(Activity a, String orderNo) {
        View row = row(a, orderNo);
        return text(row.findViewById(R.id.cancel_btn_order)) + "|" + text(row.findViewById(R.id.goPayBtn)) + "|"
                + (row.findViewById(R.id.order_cancel_or_over).getVisibility() == View.VISIBLE ? "badge" : "");
    }

    private static String text(View button) {
        // A hidden button counts as "".
        return button.getVisibility() == View.VISIBLE ? ((TextView) button).getText().toString() : "";
    }

    /** Checks the confirm dialog's question and presses 确定. */
    private static void confirm(String question) {
        // The confirm dialog must be the most recent one shown. Its message is checked before the
        // positive button is pressed.
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d);
        assertEquals(question, ((TextView) d.findViewById(R.id.message)).getText().toString());
        d.findViewById(R.id.positiveButton).performClick();
    }

    private static String status(String orderNo) {
        // Reads order_status from the server store, not from the screen.
        return Store.str(server.store.orders.get(orderNo), "order_status");
    }

    /** GETs the URL the way the tracking page does, through the app's host rewriting. */
    private static JsonObject get(String url) throws Exception {
        // Opens the rewritten URL with a plain stream and parses the whole body as a JSON object.
        // A body that is not an object throws.
        try (InputStream in = new URL(BaseApplication.urlRewriter.rewriteUrl(url)).openStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
