/*
 * Checks the address list and add screens against the addresses ShopServer stores per user. The
 * seed user's two addresses are only read. Tests that change addresses use userWithSeedAddresses,
 * which gives a fresh user copies of them under new ids, and job39 confirms that the seed still
 * has two. openList returns only after both list loads are answered and every row is laid out, so
 * taps act on final rows. defaults() reads the server's is_default_address flags in list order,
 * and pick() turns the region pickers as a scroll would.
 */
package com.zenridor.account;

import static com.zenridor.account.AccountTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenridor.activity.AddressAddActivity;
import com.zenridor.activity.AddressMangeActivity;
import com.zenridor.activity.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs 36–40: the delivery addresses (the seed user's are only read; changes go to fresh users). */
@Config(qualifiers = "w360dp-h2400dp")
public class AddressTest extends AccountTestBase {

    /**
     * The seed user's addresses: two rows, the first being the default with address_id "1"
     * (job40).
     */
    private static final String SEED = "13800000000";

    @Test
    public void job36_listTheAddresses() {
        logIn(SEED);
        AddressMangeActivity a = openList();
        // getChildCount counts rows actually laid out, which openList has already made equal to
        // the adapter's count.
        assertEquals(2, list(a).getChildCount());
        View first = list(a).getChildAt(0), second = list(a).getChildAt(1);
        assertEquals("张三", ((TextView) first.findViewById(R.id.userName)).getText().toString());
        assertEquals(SEED, ((TextView) first.findViewById(R.id.userPhone)).getText().toString());
        assertEquals("浙江省 杭州市 西湖区 文三路1号", ((TextView) first.findViewById(R.id.address)).getText().toString());
        assertTrue(((RadioButton) first.findViewById(R.id.checkBtn)).isChecked());
        assertEquals("李四", ((TextView) second.findViewById(R.id.userName)).getText().toString());
        assertFalse(((RadioButton) second.findViewById(R.id.checkBtn)).isChecked());
    }

    @Test
    public void job37_addAnAddressPickingTheProvinceCityAndDistrict() {
        String mobile = freshUser("secret1");
        logIn(mobile);
        // The list's controller is kept so it can be resumed after the add screen finishes.
        ActivityController<AddressMangeActivity> listScreen = Robolectric.buildActivity(AddressMangeActivity.class).setup();
        listScreen.get().findViewById(R.id.newAddressBtn).performClick();
        Intent intent = shadowOf(listScreen.get()).getNextStartedActivity();
        assertEquals(AddressAddActivity.class.getName(), intent.getComponent().getClassName());

        AddressAddActivity add = Robolectric.buildActivity(AddressAddActivity.class, intent).setup().get();
        // The add form prefills the phone with the logged-in mobile.
        assertEquals(mobile, ((TextView) add.findViewById(R.id.et_phone)).getText().toString());
        text(add, R.id.et_name, "王五");
        // The region field opens a popup; it is reached as the application's latest popup window.
        add.findViewById(R.id.sheng_shi_qu_edit).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        // Province, city and district are turned in the order a user turns them.
        pick(pop, R.id.id_province, "广东省");
        pick(pop, R.id.id_city, "深圳市");
        pick(pop, R.id.id_district, "南山区");
        pop.getContentView().findViewById(R.id.ok_btn).performClick();
        assertFalse(pop.isShowing());
        // The three picks are joined with spaces into the region field once OK closes the popup.
        assertEquals("广东省 深圳市 南山区", ((TextView) add.findViewById(R.id.sheng_shi_qu_edit)).getText().toString());
        text(add, R.id.address_info, "科技园1栋");
        add.findViewById(R.id.save_address).performClick();
        assertTrue(waitFor(add::isFinishing));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        // Resuming reloads the list; the new user's only address comes back as the default.
        listScreen.pause().resume();
        assertTrue(waitFor(() -> list(listScreen.get()).getChildCount() == 1));
        View row = list(listScreen.get()).getChildAt(0);
        assertEquals("广东省 深圳市 南山区 科技园1栋", ((TextView) row.findViewById(R.id.address)).getText().toString());
        assertTrue(((RadioButton) row.findViewById(R.id.checkBtn)).isChecked());
    }

    @Test
    public void job38_setTheDefaultAddress() {
        String mobile = userWithSeedAddresses();
        AddressMangeActivity a = openList();
        // Tapping the second row's radio must uncheck the first once the answer arrives, and the
        // server flags become [0, 1].
        list(a).getChildAt(1).findViewById(R.id.checkBtn).performClick();
        assertTrue(waitFor(() -> !((RadioButton) list(a).getChildAt(0).findViewById(R.id.checkBtn)).isChecked()));
        assertTrue(((RadioButton) list(a).getChildAt(1).findViewById(R.id.checkBtn)).isChecked());
        assertEquals(List.of(0, 1), defaults(mobile));
    }

    @Test
    public void job39_deleteTheDefaultAddress() {
        String mobile = userWithSeedAddresses();
        AddressMangeActivity a = openList();
        // Deleting the default first row leaves the second, which becomes the default both on
        // screen and on the server ([1]).
        list(a).getChildAt(0).findViewById(R.id.delBtn).performClick();
        assertTrue(waitFor(() -> list(a).getChildCount() == 1));
        assertEquals("李四", ((TextView) list(a).getChildAt(0).findViewById(R.id.userName)).getText().toString());
        assertTrue(waitFor(() -> ((RadioButton) list(a).getChildAt(0).findViewById(R.id.checkBtn)).isChecked()));
        assertEquals(List.of(1), defaults(mobile));
        // The copies have their own ids, so the seed user's addresses stay at two.
        assertEquals(2, server.store.users.get(SEED).getAsJsonArray("addresses").size());
    }

    @Test
    public void deletingTheDefaultDropsItsRowAlsoWhenTheNewDefaultCannotBeSent() {
        userWithSeedAddresses();
        AddressMangeActivity a = openList();
        // The device now reports no active network; the deleted row must still leave the list.
        shadowOf(a.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        list(a).getChildAt(0).findViewById(R.id.delBtn).performClick();
        assertTrue(waitFor(() -> list(a).getChildCount() == 1));
        assertEquals("李四", ((TextView) list(a).getChildAt(0).findViewById(R.id.userName)).getText().toString());
    }

    @Test
    public void tapsOnTwoRowsBeforeTheAnswersEachActOnTheirOwnRow() {
        String mobile = userWithSeedAddresses();
        AddressMangeActivity a = openList();
        // The delete on row 1 and the default on row 0 both go out before any answer; each answer
        // must act on its own row, leaving row 0, checked, with flags [1].
        list(a).getChildAt(1).findViewById(R.id.delBtn).performClick();
        list(a).getChildAt(0).findViewById(R.id.checkBtn).performClick();
        assertTrue(waitFor(() -> noRequestOpen() && list(a).getChildCount() == 1));
        assertEquals("张三", ((TextView) list(a).getChildAt(0).findViewById(R.id.userName)).getText().toString());
        assertTrue(((RadioButton) list(a).getChildAt(0).findViewById(R.id.checkBtn)).isChecked());
        assertEquals(List.of(1), defaults(mobile));
    }

    @Test
    public void job40_leavingTheListReturnsTheDefaultAddress() {
        logIn(SEED);
        AddressMangeActivity a = openList();
        a.findViewById(R.id.back).performClick();
        assertTrue(waitFor(a::isFinishing));
        // Back returns result code 1 with the default's address_id as the extra.
        assertEquals(1, shadowOf(a).getResultCode());
        assertEquals("1", shadowOf(a).getResultIntent().getStringExtra("address_id"));
    }

    @Test
    public void theListFollowsTheServerAndBackLeavesWhenTheServerIsDown() {
        String mobile = userWithSeedAddresses();
        ActivityController<AddressMangeActivity> c = Robolectric.buildActivity(AddressMangeActivity.class).setup();
        AddressMangeActivity a = c.get();
        // Both loads must be answered before the server data changes, or a late first answer could
        // refill the list.
        assertTrue(waitFor(() -> noRequestOpen() && list(a).getAdapter().getCount() == 2));
        // deleted on another phone: the reload shows none
        server.store.users.get(mobile).add("addresses", new JsonArray());
        c.pause().resume();
        assertTrue(waitFor(() -> noRequestOpen() && list(a).getAdapter().getCount() == 0));
        // Requests now go to a port where nothing listens, so the back press's request fails and
        // the screen must still finish; the finally block puts the address back for later tests.
        String up = System.getProperty("zenridor.server");
        System.setProperty("zenridor.server", "http://127.0.0.1:1/");
        try {
            a.findViewById(R.id.back).performClick();
            assertTrue(waitFor(a::isFinishing));
        } finally {
            System.setProperty("zenridor.server", up);
        }
    }

    @Test
    public void addressFieldsAreCheckedInTheCodesOrder() {
        logIn(freshUser("secret1"));
        AddressAddActivity add = Robolectric.buildActivity(AddressAddActivity.class).setup().get();
        // The phone is cleared first because the form prefills it, so the phone checks are
        // reached.
        text(add, R.id.et_phone, "");
        // Each round fills one more field and saves; the expected toast names the first field
        // still failing. Round 0 types nothing; round 2's seven-digit phone gives the wrong-number
        // toast; round 3's full phone moves on to the region check.
        int[] fields = {0, R.id.et_name, R.id.et_phone, R.id.et_phone, R.id.sheng_shi_qu_edit};
        String[] values = {null, "王五", "1380000", "13800001111", "北京市 北京市 东城区"};
        String[] toasts = {"请填写收货人姓名！", "请填写手机号码！", "请填写正确的手机号码！", "请填写省市区！", "请填写详细地址！"};
        for (int i = 0; i < toasts.length; i++) {
            if (values[i] != null) {
                text(add, fields[i], values[i]);
            }
            add.findViewById(R.id.save_address).performClick();
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
        }
        // No round passes every check, so the screen never finishes.
        assertFalse(add.isFinishing());
    }

    @Test
    public void aStaleAppKeyIsAnsweredAsNotLoggedIn() {
        String mobile = freshUser("secret1");
        logIn(mobile);
        // The server does not know this appKey, so it answers as for a logged-out user.
        prefs().put("appKey", "stale");
        AddressAddActivity add = Robolectric.buildActivity(AddressAddActivity.class).setup().get();
        text(add, R.id.et_name, "王五");
        text(add, R.id.sheng_shi_qu_edit, "北京市 北京市 东城区");
        text(add, R.id.address_info, "东直门1号");
        add.findViewById(R.id.save_address).performClick();
        assertTrue(waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(add.isFinishing());
        // The refused save must not create the user's addresses array.
        assertFalse(server.store.users.get(mobile).has("addresses"));
    }

    /** A fresh logged-in user holding copies of the seed user's two addresses (the first the default). */
    private String userWithSeedAddresses() {
        String mobile = freshUser("secret1");
        JsonArray copies = server.store.users.get(SEED).getAsJsonArray("addresses").deepCopy();
        // Each fresh user gets two ids: for mobile 13700000003, substring(7) is "0003", so id
        // starts at 9006 and the copies take 9007 and 9008; the next user starts at 9008 and takes
        // 9009 and 9010, so no two fresh users share an id.
        int id = 9000 + Integer.parseInt(mobile.substring(7)) * 2;
        for (JsonElement e : copies) {
            e.getAsJsonObject().addProperty("address_id", String.valueOf(++id));
        }
        // logIn returns the server's user object, so the copies are stored straight on it.
        logIn(mobile).add("addresses", copies);
        return mobile;
    }

    private static List<Integer> defaults(String mobile) {
        List<Integer> out = new ArrayList<>();
        for (JsonElement e : server.store.users.get(mobile).getAsJsonArray("addresses")) {
            // Flags are read in the server's stored order, which the tests compare with list
            // positions.
            out.add(((JsonObject) e).get("is_default_address").getAsInt());
        }
        return out;
    }

    private static AddressMangeActivity openList() {
        // Waiting for the child count to equal the adapter count means getChildAt reaches every
        // row.
        AddressMangeActivity a = Robolectric.buildActivity(AddressMangeActivity.class).setup().get();
        // the screen loads the list twice (onCreate and onResume): a tap between the answers would be undone
        assertTrue(waitFor(() -> noRequestOpen() && list(a).getAdapter().getCount() > 0
                && list(a).getChildCount() == list(a).getAdapter().getCount()));
        return a;
    }

    private static ListView list(AddressMangeActivity a) {
        return a.findViewById(R.id.addressListView);
    }

    /** Turns the picker to the value as a user's scroll does (the change listener hears it). */
    private static void pick(PopupWindow pop, int id, String value) {
        NumberPicker picker = pop.getContentView().findViewById(id);
        int old = picker.getValue();
        // setValue does not notify the change listener, so the listener is called by hand with the
        // old and new values; indexOf gives -1 for a value not shown.
        picker.setValue(List.of(picker.getDisplayedValues()).indexOf(value));
        if (shadowOf(picker).getOnValueChangeListener() != null) {
            shadowOf(picker).getOnValueChangeListener().onValueChange(picker, old, picker.getValue());
        }
    }
}
