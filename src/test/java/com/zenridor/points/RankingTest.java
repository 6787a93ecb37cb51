/*
 * Opens the ranking page inside StoreActivity's earn tab and reads rows from two ListViews:
 * pai_hang_two_listView for this week and pai_hang_one_listView for the week chosen with
 * last_month_radio. The user's own line is read from the static RankingListFragment.pai_hang_desc.
 * Rows are rendered through each adapter's getView and flattened to strings. Extra ledger entries
 * come from the server store, and PointsTestBase trims those appended entries afterwards.
 */
package com.zenridor.points;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenridor.activity.R;
import com.zenridor.activity.StoreActivity;
import com.zenridor.fragment.RankingListFragment;
import com.zenridor.stubserver.Store;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Job 57: the weekly ranking from the points ledger, with masked mobiles and the user's own rank. */
public class RankingTest extends PointsTestBase {

    private StoreActivity store;

    /** Opens the ranking page of the earn tab and waits for this week's list and the user's line. */
    private ListView openRanking() {
        store = Robolectric.buildActivity(StoreActivity.class).setup().get();
        assertTrue(waitFor(() -> ((ViewPager) store.findViewById(R.id.sotre_pager)).getAdapter() != null));
        store.findViewById(R.id.make_money_radio).performClick();
        assertTrue(waitFor(() -> store.findViewById(R.id.pai_hang_bang_radio) != null));
        store.findViewById(R.id.pai_hang_bang_radio).performClick();
        // Waits for the list adapter and also for the description to start with its fixed opening
        // and contain no '?', so the asserts see the line after the server's answer arrives.
        assertTrue(waitFor(() -> list(R.id.pai_hang_two_listView) != null && list(R.id.pai_hang_two_listView).getAdapter() != null
                && desc().startsWith("您本周赚取") && !desc().contains("?")));
        return list(R.id.pai_hang_two_listView);
    }

    private ListView list(int id) {
        return store.findViewById(id);
    }

    private static String desc() {
        // The field is static and stays null until the fragment has built its view; in that case
        // an empty string is returned so the wait can keep polling.
        return RankingListFragment.pai_hang_desc == null ? "" : RankingListFragment.pai_hang_desc.getText().toString();
    }

    /** Each row as "rank mobile points reward", the reward only when shown. */
    private static List<String> rows(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // Fields are joined with spaces, and the reward is added only when the jiangLi view is
            // visible.
            out.add(((TextView) row.findViewById(R.id.paiMing)).getText() + " " + ((TextView) row.findViewById(R.id.userPhone)).getText()
                    + " " + ((TextView) row.findViewById(R.id.jifen)).getText()
                    + (row.findViewById(R.id.jiangLi).getVisibility() == View.VISIBLE ? " " + ((TextView) row.findViewById(R.id.jiangLi)).getText() : ""));
        }
        return out;
    }

    @Test
    public void job57_thisWeekAndLastWeekWithMyRank() {
        ListView thisWeek = openRanking();
        // Mobiles keep their first three and last four digits, with four asterisks between them.
        assertEquals(Arrays.asList("1 136****1234 520 1000积分", "2 186****6666 400 800积分", "3 139****5678 260 600积分",
                "4 150****2222 140 400积分", "5 138****0000 60 200积分"), rows(thisWeek));
        // The seed user's 60 points rank fifth. The 461 gap is one more than the leader's 520
        // minus 60.
        assertEquals("您本周赚取60积分,排名第5名,距离榜首还差461积分，快快冲榜吧", desc());

        store.findViewById(R.id.last_month_radio).performClick();
        assertTrue(waitFor(() -> list(R.id.pai_hang_one_listView).getAdapter() != null));
        assertEquals(Arrays.asList("1 139****5678 980 1000积分", "2 136****1234 760 800积分", "3 138****0000 120 600积分",
                "4 150****2222 90 400积分"),
                rows(list(R.id.pai_hang_one_listView)));

        store.findViewById(R.id.pai_ming_rule).performClick();
        TextView rules = ShadowDialog.getLatestDialog().findViewById(R.id.message);
        assertTrue(rules.getText().toString().startsWith("1、本排行榜以一周为周期"));
    }

    @Test
    public void onlyTheTopTenAreListedAndTheGapIsToTheLast() {
        for (int i = 1; i <= 10; i++) {
            // Adds ten users, 13700000000 to 13700000009, with 1001 to 1010 points this week.
            server.store.addPoints("1370000000" + (i - 1), 1000 + i);
        }
        ListView thisWeek = openRanking();
        List<String> rows = rows(thisWeek);
        // Only ten rows are listed, and the five users seeded earlier drop out of the list.
        assertEquals(10, rows.size());
        assertEquals("1 137****0009 1010 1000积分", rows.get(0));
        assertEquals("10 137****0000 1001 100积分", rows.get(9));
        // The seed user is now 15th, and the 942 gap is measured to the tenth row: one more than
        // 1001 minus 60.
        assertEquals("您本周赚取60积分,排名第15名,距离榜单还差942积分，快快冲榜吧", desc());
    }

    @Test
    public void noPointsThisWeekMeansNoRank() {
        // Keeps a full copy, because the base class trims only appended entries and cannot bring
        // back the ones removed here.
        List<JsonObject> ledger = new ArrayList<>(server.store.pointLog);
        long hourAgo = System.currentTimeMillis() - 3600_000L;
        // Drops the seed user's entries from the last hour, so this week holds none of them.
        server.store.pointLog.removeIf(p -> SEED_USER.equals(Store.str(p, "user_mobile")) && p.get("time").getAsLong() > hourAgo);
        try {
            assertTrue(!server.store.weekPoints(0).containsKey(SEED_USER));
            openRanking();
            assertEquals("您本周赚取0积分,排名第0名,距离榜单还差140积分，快快冲榜吧", desc());
        } finally {
            finishRequests();
            // Waits for requests before putting back the whole saved ledger.
            server.store.pointLog.clear();
            server.store.pointLog.addAll(ledger);
        }
    }
}
