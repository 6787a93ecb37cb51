/*
 * Starts StoreActivity and drives the home page's pager fragments: the home list with its
 * carousel, specials, recommendations, timed sales and goods, and a category tab's list. Tests
 * reach the fragments through HomePageFragment's static pager and adapter. They read list rows
 * through the HeaderViewListAdapter's wrapped adapter, and follow taps through the next intent the
 * store starts. Several tests edit the test server's store or the updateTime preferences to force
 * a case, then finish open requests and undo the edit in finally. Update times are written as
 * "yyyy-MM-dd HH:mm:ss"; a tab updated 130 minutes ago reloads, one updated 10 minutes ago does
 * not.
 */
package com.zenridor.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenridor.AppTestBase;
import com.zenridor.activity.GoodsDetailActivity;
import com.zenridor.activity.R;
import com.zenridor.activity.StoreActivity;
import com.zenridor.activity.TeMaiDetailActivity;
import com.zenridor.base.BaseApplication;
import com.zenridor.fragment.ClassificationFragment;
import com.zenridor.fragment.HomePageFragment;
import com.zenridor.fragment.HomePageInsideFragment;
import com.zenridor.model.TeMaiBean;
import com.zenridor.model.TuiJianListBean;
import com.zenridor.net.RequestManager;
import com.zenridor.testimageview.RollViewPagerShopInfo;
import com.zenridor.util.utils.GalleryDemo;
import com.zenridor.util.utils.SharePreferenceUtils;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Collections;
import java.util.Date;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Jobs 7-10: the home page, a category tab, reloading a stale tab or home page, opening an activity page. */
@Config(qualifiers = "w360dp-h2400dp")
public class HomeTest extends AppTestBase {

    /**
     * Set by home(); the closing test drives this controller through pause, stop and destroy.
     */
    private ActivityController<StoreActivity> host;
    private StoreActivity store;

    /**
     * pager is static, so the context check tells this store's pager from one left by an earlier
     * activity; the test then waits for the home fragment's teMaiAdapter to be set.
     */
    private HomePageInsideFragment home() {
        host = Robolectric.buildActivity(StoreActivity.class).setup();
        store = host.get();
        assertTrue(waitFor(() -> HomePageFragment.pager != null && HomePageFragment.pager.getContext() == store));
        HomePageInsideFragment f = (HomePageInsideFragment) page(0);
        assertTrue(waitFor(() -> f.teMaiAdapter != null));
        return f;
    }

    private static Fragment page(int i) {
        // Asks the static adapter for the fragment at index i of the static pager: 0 is the home
        // page, 2 the category used here.
        return (Fragment) HomePageFragment.adapter.instantiateItem(HomePageFragment.pager, i);
    }

    private static ListView list(Fragment f, int id) {
        return (ListView) f.getView().findViewById(id);
    }

    /** The list's rows without its header. */
    private static ListAdapter rows(ListView l) {
        // The wrapped adapter leaves out the header, so counts such as 2 + 4 are sale rows plus
        // goods rows only.
        return ((HeaderViewListAdapter) l.getAdapter()).getWrappedAdapter();
    }

    /** The header above the rows: the carousel, and on the home page the specials and recommendations. */
    private static View header(ListView l) {
        // Position 0 of the header-wrapped adapter is the header, so drawing it gives the header
        // view.
        return l.getAdapter().getView(0, null, l);
    }

    private static TextView text(View v, int id) {
        return (TextView) v.findViewById(id);
    }

    /** Taps the carousel page shown at index i, as a finger would. */
    private static void tapCarousel(View header, int i) {
        // The carousel is the first child of the viewpager container; a down and an up at the same
        // point, 50 ms apart, form a tap, so the carousel's own touch handling decides what opens.
        RollViewPagerShopInfo roll = (RollViewPagerShopInfo) ((ViewGroup) header.findViewById(R.id.viewpager)).getChildAt(0);
        roll.setCurrentItem(i);
        View page = roll.getChildAt(0);
        long t = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    private static void selectTab(int i) {
        // The first child of category_strip holds one view per tab, in tab order.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) HomePageFragment.pager.getRootView().findViewById(R.id.category_strip)).getChildAt(0);
        tabs.getChildAt(i).performClick();
    }

    private static String time(long ms) {
        // Formats a moment in the form the tests write into updateTime keys and sale end times.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    private static Intent next(StoreActivity store) {
        // Waits for a started activity and pops it, so calls in sequence see the intents in the
        // order they were started.
        assertTrue(waitFor(() -> shadowOf(store).peekNextStartedActivity() != null));
        return shadowOf(store).getNextStartedActivity();
    }

    @Test
    public void homePageShowsItsSectionsAndCountsDown() {
        HomePageInsideFragment f = home();
        ListView l = list(f, R.id.teMaiListView);
        View top = header(l);
        // The header shows two carousel pages, the specials label and six recommendations.
        assertEquals(2, ((RollViewPagerShopInfo) ((ViewGroup) top.findViewById(R.id.viewpager)).getChildAt(0)).getAdapter().getCount());
        assertEquals(View.VISIBLE, top.findViewById(R.id.teHuiTextView).getVisibility());
        assertEquals(6, ((GridView) top.findViewById(R.id.tuijian_griview)).getAdapter().getCount());
        // Two timed sales (6 h and 30 h left), then the category's 8 goods two a row.
        ListAdapter rows = rows(l);
        assertEquals(2 + 4, rows.getCount());
        // Six hours left reads 0 days and 5 hours once any time has passed; 30 hours reads 1 day
        // and 5.
        assertTrue(text(rows.getView(0, null, l), R.id.time).getText().toString().startsWith("剩0天5:"));
        assertTrue(text(rows.getView(1, null, l), R.id.time).getText().toString().startsWith("剩1天5:"));
        assertEquals("进口纯牛奶 1L×6", text(rows.getView(2, null, l), R.id.name).getText().toString());
        // goodss is static; one second of looper time must lower the first sale's remaining time
        // by more than 0 and at most 1000 ms.
        long left = HomePageInsideFragment.goodss.get(0).getTime();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        long now = HomePageInsideFragment.goodss.get(0).getTime();
        assertTrue(now < left && now >= left - 1000);
    }

    /** The ids of the goods the server lists for a category ("0": the home page). */
    private static JsonArray categoryGoods(String category) {
        return server.store.catalog.getAsJsonObject("category_goods").getAsJsonArray(category);
    }

    @Test
    public void categoryTabShowsItsCarouselSalesAndGoods() {
        // Adding 1002 to category 2 makes five goods, in rows of 2, 2 and 1, which gives 1 sale
        // row + 3 goods rows.
        JsonArray goods = categoryGoods("2");
        goods.add("1002");
        try {
            home();
            selectTab(2);
            ClassificationFragment c = (ClassificationFragment) page(2);
            assertTrue(waitFor(() -> c.listView.getAdapter() != null));
            ListView l = c.listView;
            assertEquals(1, ((RollViewPagerShopInfo) ((ViewGroup) header(l).findViewById(R.id.viewpager)).getChildAt(0)).getAdapter().getCount());
            ListAdapter rows = rows(l);
            assertEquals(1 + 3, rows.getCount());
            // Row 1 is the first goods row, holding two cards.
            View row = rows.getView(1, null, l);
            assertEquals("保湿面霜 50ml", text(row, R.id.name).getText().toString());
            assertEquals("氨基酸洁面乳 120g", text(row, R.id.name_two).getText().toString());
            // The fifth good's row has no second card, also where it reuses a full row's view.
            assertEquals(View.INVISIBLE, rows.getView(3, row, l).findViewById(R.id.two_layout).getVisibility());
            assertEquals("婴儿纸尿裤 L码 52片", text(row, R.id.name).getText().toString());
            // The sale row's image opens its activity page, id 24, and the list keeps its row
            // count afterwards.
            rows.getView(0, null, l).findViewById(R.id.teMaiImage).performClick();
            assertEquals("24", next(store).getStringExtra("activeId"));
            assertEquals(1 + 3, rows.getCount());
        } finally {
            // Requests are finished before the added id, the last entry, is removed, so later
            // tests see the seed list.
            finishRequests();
            goods.remove(goods.size() - 1);
        }
    }

    @Test
    public void categoryCarouselOpensItsActivityPageWithItsVideo() {
        home();
        selectTab(2);
        ClassificationFragment c = (ClassificationFragment) page(2);
        assertTrue(waitFor(() -> c.listView.getAdapter() != null));
        // Page 0 of category 2's carousel carries the video extras that ActivityPageTest's video
        // test uses.
        tapCarousel(header(c.listView), 0);
        Intent page = next(store);
        assertEquals(TeMaiDetailActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("13", page.getStringExtra("activeId"));
        assertEquals("zr0001", page.getStringExtra("uu"));
        assertEquals("v13", page.getStringExtra("vu"));
    }

    @Test
    public void reselectingAStaleCategoryReloadsIt() {
        home();
        selectTab(2);
        ClassificationFragment c = (ClassificationFragment) page(2);
        assertTrue(waitFor(() -> c.listView.getAdapter() != null));
        // The rows adapter is kept so a reload shows up as a new adapter instance.
        ListAdapter before = rows(c.listView);
        SharePreferenceUtils prefs = new SharePreferenceUtils(store);
        // A time 130 minutes old is stale: leaving the tab and coming back must reload it and
        // store a new updateTime2.
        String stale = time(System.currentTimeMillis() - 130 * 60 * 1000);
        prefs.put("updateTime2", stale);
        selectTab(1);
        selectTab(2);
        assertTrue(waitFor(() -> rows(c.listView) != before));
        assertNotEquals(stale, prefs.getString("updateTime2", ""));

        // A stale home page reloads too, and its list draws the new answer: the two sales, then 9 goods two a row.
        assertTrue(waitFor(AppTestBase::noRequestOpen));
        // Adding 1004 makes nine goods, in five rows; row 6, the last, holds 1004 alone.
        JsonArray goods = categoryGoods("0");
        goods.add("1004");
        try {
            prefs.put("updateTime0", stale);
            selectTab(0);
            ListView l = list(page(0), R.id.teMaiListView);
            assertTrue(waitFor(() -> rows(l).getCount() == 2 + 5));
            assertEquals("宝宝有机米粉 225g", text(rows(l).getView(6, null, l), R.id.name).getText().toString());
        } finally {
            finishRequests();
            goods.remove(goods.size() - 1);
        }
    }

    @Test
    public void aCategoryUpdatedTenMinutesAgoIsNotReloaded() {
        home();
        SharePreferenceUtils prefs = new SharePreferenceUtils(store);
        // A time ten minutes old is fresh: selecting the tab leaves the stored time as it was, so
        // no reload wrote it.
        String fresh = time(System.currentTimeMillis() - 10 * 60 * 1000);
        prefs.put("updateTime2", fresh);
        selectTab(2);
        assertEquals(fresh, prefs.getString("updateTime2", ""));
    }

    @Test
    public void anExpiredSaleLeavesTheOtherBannersInPlace() {
        // Sale 22 is set to end 2 s from now; after 5 s of looper time it is gone, while the other
        // sale and all four goods rows stay.
        JsonObject sale = server.store.activities.get("22");
        String end = sale.get("active_end_time").getAsString();
        sale.addProperty("active_end_time", time(System.currentTimeMillis() + 2000));
        try {
            ListView l = list(home(), R.id.teMaiListView);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            ListAdapter rows = rows(l);
            assertEquals(1 + 4, rows.getCount());
            assertTrue(text(rows.getView(0, null, l), R.id.time).getText().toString().startsWith("剩0天5:"));
            // The one left still counts down a second a second.
            long left = HomePageInsideFragment.goodss.get(0).getTime();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertTrue(HomePageInsideFragment.goodss.get(0).getTime() >= left - 1000);
        } finally {
            finishRequests();
            sale.addProperty("active_end_time", end);
        }
    }

    @Test
    public void aClosedHomePageStopsCountingDown() {
        home();
        // Lets the loads finish before the host is closed.
        assertTrue(waitFor(AppTestBase::noRequestOpen));
        // After destroy, a second of looper time must leave the first sale's remaining time
        // unchanged.
        host.pause().stop().destroy();
        long left = HomePageInsideFragment.goodss.get(0).getTime();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(left, HomePageInsideFragment.goodss.get(0).getTime());
    }

    @Test
    public void goodsAnswersWithNoListShowTheSalesAlone() {
        JsonObject lists = server.store.catalog.getAsJsonObject("category_goods");
        // Without the goods lists of the home page and category 2, only sales remain: two rows at
        // home and one in the category.
        JsonElement homeGoods = lists.remove("0"), beautyGoods = lists.remove("2");
        try {
            ListView l = list(home(), R.id.teMaiListView);
            assertEquals(2, rows(l).getCount());
            selectTab(2);
            ClassificationFragment c = (ClassificationFragment) page(2);
            assertTrue(waitFor(() -> c.listView.getAdapter() != null));
            assertEquals(1, rows(c.listView).getCount());
        } finally {
            finishRequests();
            // add puts each list back under its key.
            lists.add("0", homeGoods);
            lists.add("2", beautyGoods);
        }
    }

    @Test
    public void aSaleWhoseEndTimeDoesNotParseCountsAsEnded() {
        JsonObject homeSale = server.store.activities.get("22"), categorySale = server.store.activities.get("24");
        String homeEnd = homeSale.get("active_end_time").getAsString(), categoryEnd = categorySale.get("active_end_time").getAsString();
        // A date with no time part does not fit the end-time form; the home list then drops that
        // sale, leaving 1 sale + 4 goods rows, while the category keeps its sale row with a
        // remaining time of 0.
        homeSale.addProperty("active_end_time", "2099-12-31");
        categorySale.addProperty("active_end_time", "2099-12-31");
        try {
            ListView l = list(home(), R.id.teMaiListView);
            assertTrue(waitFor(() -> rows(l).getCount() == 1 + 4));
            selectTab(2);
            ClassificationFragment c = (ClassificationFragment) page(2);
            assertTrue(waitFor(() -> c.listView.getAdapter() != null));
            assertEquals(1 + 2, rows(c.listView).getCount());
            // The row is drawn before its item's time is read.
            rows(c.listView).getView(0, null, c.listView);
            assertEquals(0, ((TeMaiBean) rows(c.listView).getItem(0)).getTime());
        } finally {
            // The end times are put back before the requests are finished.
            homeSale.addProperty("active_end_time", homeEnd);
            categorySale.addProperty("active_end_time", categoryEnd);
            finishRequests();
        }
    }

    @Test
    public void carouselSpecialAndSaleOpenTheGoodOrTheActivityPage() {
        HomePageInsideFragment f = home();
        ListView l = list(f, R.id.teMaiListView);
        // Carousel page 1 opens the detail of good 1007, the first special opens activity 31, and
        // the first sale row opens activity 21 with its name.
        tapCarousel(header(l), 1);
        Intent detail = next(store);
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1007", detail.getStringExtra("goodId"));
        GalleryDemo specials = (GalleryDemo) header(l).findViewById(R.id.gallery);
        specials.performItemClick(null, 0, 0);
        assertEquals("31", next(store).getStringExtra("activeId"));
        rows(l).getView(0, null, l).findViewById(R.id.teMaiImage).performClick();
        Intent page = next(store);
        assertEquals(TeMaiDetailActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("21", page.getStringExtra("activeId"));
        assertEquals("限时秒杀·奶粉", page.getStringExtra("activeName"));
        // The sale's goods went to its page; the list keeps its own.
        assertEquals(2 + 4, rows(l).getCount());
        assertEquals("进口纯牛奶 1L×6", text(rows(l).getView(2, null, l), R.id.name).getText().toString());
    }

    @Test
    public void getRequestCarriesItsParameters() throws Exception {
        // Tag 99 marks this request so the cancel filter below can find it among others in the
        // queue.
        String url = "https://appapi.shop.example/rest/api/v1.3/index/goods/tj/index?APIKEY=YOUR_API_KEY&&APP=ANDRIOD";
        // requestGet appends the params as one jsonstring parameter: {"goods_id":"1005"},
        // URL-encoded as %7B%22goods_id%22%3A%221005%22%7D.
        new RequestManager().requestGet(0, url, 99, Collections.<String, Object>singletonMap("goods_id", "1005"),
                TuiJianListBean.class);
        // A one-element array lets the lambda hand the url out.
        String[] sent = new String[1];
        // takes the request off the queue unanswered, reading its url
        BaseApplication.getRequestQueuemanager().cancelAll(r -> {
            // Integer.valueOf(99).equals is false for a null or non-Integer tag, so other requests
            // stay queued.
            if (!Integer.valueOf(99).equals(r.getTag())) {
                return false;
            }
            sent[0] = r.getUrl();
            return true;
        });
        assertEquals(url + "&jsonstring=" + URLEncoder.encode("{\"goods_id\":\"1005\"}", "UTF-8"), sent[0]);
    }
}
