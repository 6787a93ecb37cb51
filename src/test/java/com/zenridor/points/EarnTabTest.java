/*
 * Drives StoreActivity under Robolectric to its earn tab, which is index 2 of the outer
 * sotre_pager, and checks the inner make_money_sotre_pager, its radios and tiles, and the pages
 * they start. Each test must call openEarnTab first, because earn, touch, checked and nextStarted
 * all read the store field it sets. Swipes are built as a bare down/up pair sent to the whole
 * activity, and the main looper is then drained. Launches are read from Robolectric's queue of
 * started activities, and each read takes one launch off it.
 */
package com.zenridor.points;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;

import com.zenridor.activity.FriendXiaoFeiTiChengActivity;
import com.zenridor.activity.InvitationFriendActivity;
import com.zenridor.activity.LoginAndRegisterActivity;
import com.zenridor.activity.QianDaoActivity;
import com.zenridor.activity.R;
import com.zenridor.activity.StoreActivity;
import com.zenridor.activity.XiaoDiKouXianActivity;
import com.zenridor.activity.XiaoFeiFanXianActivity;
import com.zenridor.fragment.MakeMoneyFragment;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Jobs 54, 55, 56 and 58: the earn tab's pages, its tiles, the spend-points pages and the QR code. */
public class EarnTabTest extends PointsTestBase {

    /**
     * Null until openEarnTab builds the activity; every helper below depends on it.
     */
    private StoreActivity store;

    /**
     * MakeMoneyFragment.isHuaDong is static, so a swipe in one test would otherwise carry over
     * into the next and could stop its tile clicks.
     */
    @Before
    public void noSwipeYet() {
        MakeMoneyFragment.isHuaDong = false;
    }

    /** Starts the app and opens the earn tab; returns its pager. */
    private ViewPager openEarnTab() {
        store = Robolectric.buildActivity(StoreActivity.class).setup().get();
        // The outer pager has no adapter until the activity has loaded, and clicking the earn
        // radio before then would have no page to switch to.
        assertTrue(waitFor(() -> ((ViewPager) store.findViewById(R.id.sotre_pager)).getAdapter() != null));
        store.findViewById(R.id.make_money_radio).performClick();
        // Waits until the inner pager has inflated a page holding the qian_dao tile, so later
        // lookups find real views.
        assertTrue(waitFor(() -> store.findViewById(R.id.make_money_sotre_pager) != null
                && store.findViewById(R.id.make_money_sotre_pager).findViewById(R.id.qian_dao) != null));
        assertEquals(2, ((ViewPager) store.findViewById(R.id.sotre_pager)).getCurrentItem());
        return (ViewPager) store.findViewById(R.id.make_money_sotre_pager);
    }

    private View earn(int id) {
        // Searches from the inner pager's parent, so a single lookup reaches the radios beside the
        // pager as well as the tiles inside its pages.
        return ((View) store.findViewById(R.id.make_money_sotre_pager).getParent()).findViewById(id);
    }

    /**
     * Sends a down at fromX and an up at toX 100 ms later, both at y 600, with no move events
     * between them. A positive toX minus fromX is a rightward drag.
     */
    private void touch(int fromX, int toX) {
        long t = SystemClock.uptimeMillis();
        store.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 600, 0));
        store.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, 600, 0));
        // Runs the posted main-thread work so the page change and radio update are done before the
        // asserts read them.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private boolean checked(int id) {
        return ((RadioButton) store.findViewById(id)).isChecked();
    }

    private String nextStarted() {
        // Null when nothing was started. Because the queue is consumed, each launch is seen only
        // once.
        Intent next = shadowOf(store).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void job54_radiosAndSwipesSwitchThePagesWrappingAround() {
        ViewPager pages = openEarnTab();
        earn(R.id.pai_hang_bang_radio).performClick();
        assertEquals(2, pages.getCurrentItem());
        earn(R.id.zhuan_bu_ting_radio).performClick();
        assertEquals(0, pages.getCurrentItem());

        // A rightward swipe on page 0 wraps to the last page, 3. The leftward swipes then go 3 to
        // 0 and 0 to 1, and the matching radio is checked each time.
        touch(300, 500);
        assertEquals(3, pages.getCurrentItem());
        assertTrue(checked(R.id.wei_xin_hong_bao_radio));
        assertFalse(checked(R.id.zhuan_bu_ting_radio));
        touch(500, 300);
        assertEquals(0, pages.getCurrentItem());
        assertTrue(checked(R.id.zhuan_bu_ting_radio));
        touch(500, 300);
        assertEquals(1, pages.getCurrentItem());
        assertTrue(checked(R.id.hua_bu_wan_radio));
    }

    @Test
    public void aTapThatEndsASwipeOpensNothing() {
        openEarnTab();
        // Two opposite swipes leave isHuaDong set, and the tap that follows them starts nothing.
        touch(500, 300);
        touch(300, 500);
        assertTrue(MakeMoneyFragment.isHuaDong);
        earn(R.id.qian_dao).performClick();
        assertNull(nextStarted());

        // A 30-pixel drag is too short to change the page, and after it the same tap opens
        // QianDaoActivity again.
        touch(300, 330);
        assertEquals(0, ((ViewPager) store.findViewById(R.id.make_money_sotre_pager)).getCurrentItem());
        earn(R.id.qian_dao).performClick();
        assertEquals(QianDaoActivity.class.getName(), nextStarted());
    }

    @Test
    public void job55_tilesSendAGuestToLogIn() {
        // Removes the stored login keys, so the tiles now see a guest.
        logOut();
        openEarnTab();
        // Each of these four tiles sends the guest to LoginAndRegisterActivity. The
        // xiao_fei_fan_xian tile, checked next, opens its own page even without a login.
        for (int tile : new int[] {R.id.newUserHongBao, R.id.qian_dao, R.id.yao_qing_friend, R.id.friend_xiao_fei_ti_cheng}) {
            earn(tile).performClick();
            assertEquals(LoginAndRegisterActivity.class.getName(), nextStarted());
        }
        earn(R.id.xiao_fei_fan_xian).performClick();
        assertEquals(XiaoFeiFanXianActivity.class.getName(), nextStarted());
    }

    @Test
    public void job55_tilesOpenTheirPagesWhenLoggedIn() {
        openEarnTab();
        earn(R.id.qian_dao).performClick();
        assertEquals(QianDaoActivity.class.getName(), nextStarted());
        earn(R.id.yao_qing_friend).performClick();
        assertEquals(InvitationFriendActivity.class.getName(), nextStarted());
        earn(R.id.friend_xiao_fei_ti_cheng).performClick();
        assertEquals(FriendXiaoFeiTiChengActivity.class.getName(), nextStarted());
        earn(R.id.xiao_fei_fan_xian).performClick();
        assertEquals(XiaoFeiFanXianActivity.class.getName(), nextStarted());
        earn(R.id.newUserHongBao).performClick();
        // For the logged-in seed user, newUserHongBao shows a toast and starts no activity.
        assertEquals("您已领取新人红包", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }

    @Test
    public void job56_spendPointsPagesGoShoppingOnTheHomeTab() {
        openEarnTab();
        earn(R.id.hua_bu_wan_radio).performClick();
        earn(R.id.tiXian).performClick();
        assertEquals("敬请期待!", ShadowToast.getTextOfLatestToast());
        earn(R.id.xiaoFeiDiKou).performClick();
        Intent intent = shadowOf(store).getNextStartedActivity();
        assertEquals(XiaoDiKouXianActivity.class.getName(), intent.getComponent().getClassName());

        // Replays the captured intent so the spend page is built exactly as the store started it.
        Activity page = Robolectric.buildActivity(XiaoDiKouXianActivity.class, intent).setup().get();
        page.findViewById(R.id.goShoping).performClick();
        assertTrue(page.isFinishing());
        // Tapping goShoping on the spend page finishes it and also moves the store's outer pager
        // back to the home page, with home_radio checked.
        assertEquals(0, ((ViewPager) store.findViewById(R.id.sotre_pager)).getCurrentItem());
        assertTrue(checked(R.id.home_radio));

        // Goes back to the earn tab first, so the index 0 checked below can only come from the
        // cash-back page's button.
        store.findViewById(R.id.make_money_radio).performClick();
        Activity cashBack = Robolectric.buildActivity(XiaoFeiFanXianActivity.class).setup().get();
        cashBack.findViewById(R.id.goShoping).performClick();
        assertTrue(cashBack.isFinishing());
        assertEquals(0, ((ViewPager) store.findViewById(R.id.sotre_pager)).getCurrentItem());
    }

    @Test
    public void job58_saveTheWeChatQrCode() {
        // The image is written to the host file system. Deleting it first means that a non-zero
        // length afterwards proves this run wrote it.
        File sdcard = new File("/sdcard");
        boolean hadSdcard = sdcard.exists();
        File image = new File("/sdcard/myImage/erweima.jpg");
        image.delete();
        try {
            openEarnTab();
            earn(R.id.wei_xin_hong_bao_radio).performClick();
            assertEquals(3, ((ViewPager) store.findViewById(R.id.make_money_sotre_pager)).getCurrentItem());
            earn(R.id.imageView_wei_xin).performClick();
            assertEquals("图片保存成功!", ShadowToast.getTextOfLatestToast());
            assertTrue(image.length() > 0);
        } finally {
            image.delete();
            // A directory is removed only if the run created /sdcard. File.delete fails quietly on
            // a directory that is not empty.
            if (!hadSdcard) {
                new File("/sdcard/myImage").delete();
                sdcard.delete();
            }
        }
    }
}
