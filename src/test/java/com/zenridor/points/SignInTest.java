/*
 * Drives QianDaoActivity against the test server, first seeding the seed user's qd record with a
 * month, a count of days and the last sign-in date. Grid cells are ticked by the number of
 * sign-ins and not by calendar date: with 2 days recorded, cells 0 and 1 are ticked and cell 2 is
 * next. Points are checked through figure("qd_point") before and after a tap. The tests cover a
 * normal sign-in, a failed month request, cell reuse, a second sign-in on the same day and the red
 * packet on the sixth sign-in.
 */
package com.zenridor.points;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenridor.activity.QianDaoActivity;
import com.zenridor.activity.R;

import java.time.LocalDate;
import java.time.YearMonth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 51: the daily sign-in, and the server's rules for it. */
public class SignInTest extends PointsTestBase {

    private QianDaoActivity open() {
        QianDaoActivity a = Robolectric.buildActivity(QianDaoActivity.class).setup().get();
        // getChildCount counts only cells that have been laid out, so this waits until the grid
        // has drawn at least one.
        assertTrue(waitFor(() -> ((GridView) a.findViewById(R.id.qianDaoGridview)).getChildCount() > 0));
        return a;
    }

    private static String text(QianDaoActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * getChildAt indexes laid-out children, and day is a zero-based cell index.
     */
    private static boolean ticked(QianDaoActivity a, int day) {
        return ((GridView) a.findViewById(R.id.qianDaoGridview)).getChildAt(day)
                .findViewById(R.id.yi_ling_qu_imageView).getVisibility() == View.VISIBLE;
    }

    /**
     * Replaces any qd record. PointsTestBase puts back the original after the test.
     */
    private void signedIn(int days, String month, String date) {
        JsonObject qd = new JsonObject();
        qd.addProperty("month", month);
        qd.addProperty("days", days);
        qd.addProperty("date", date);
        user().add("qd", qd);
    }

    @Test
    public void job51_signInTicksTodayAndEarnsPoints() {
        // A last sign-in dated yesterday leaves today open, so the button reads as ready.
        signedIn(2, YearMonth.now().toString(), LocalDate.now().minusDays(1).toString());
        QianDaoActivity a = open();
        assertEquals("本月签到2天", text(a, R.id.signDays));
        assertEquals(YearMonth.now().lengthOfMonth(), ((GridView) a.findViewById(R.id.qianDaoGridview)).getCount());
        assertTrue(ticked(a, 1));
        assertFalse(ticked(a, 2));
        assertEquals("立即签到", text(a, R.id.qianDaoBtn));
        int qd = figure("qd_point");

        a.findViewById(R.id.qianDaoBtn).performClick();
        assertTrue(waitFor(() -> "签到成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("本月签到3天", text(a, R.id.signDays));
        assertEquals("已签到", text(a, R.id.qianDaoBtn));
        assertFalse(a.findViewById(R.id.qianDaoBtn).isClickable());
        assertTrue(ticked(a, 2));
        assertFalse(a.findViewById(R.id.zheZhao).isShown());
        // A regular sign-in adds 40 to qd_point on the server.
        assertEquals(qd + 40, figure("qd_point"));

        a.findViewById(R.id.qianDaoRule).performClick();
        TextView rules = ShadowDialog.getLatestDialog().findViewById(R.id.message);
        assertTrue(rules.getText().toString().startsWith("1、每天签到即可领取当天的签到奖励"));
    }

    @Test
    public void whenTheMonthsInfoFailsItsDialogClosesAndASignInStillCounts() {
        signedIn(2, YearMonth.now().toString(), LocalDate.now().minusDays(1).toString());
        String up = System.getProperty("zenridor.server");
        // Nothing listens on port 1 of the loopback address, so the month request made during
        // setup fails.
        System.setProperty("zenridor.server", "http://127.0.0.1:1/");
        QianDaoActivity a;
        try {
            a = Robolectric.buildActivity(QianDaoActivity.class).setup().get();
            // Even after the failure, no request is left open and the progress dialog has closed.
            assertTrue(waitFor(() -> noRequestOpen()));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            System.setProperty("zenridor.server", up);
        }
        // The property is restored by now, so the sign-in request reaches the server.
        a.findViewById(R.id.qianDaoBtn).performClick();
        assertTrue(waitFor(() -> "本月签到3天".equals(text(a, R.id.signDays))));
        assertEquals("已签到", text(a, R.id.qianDaoBtn));
        // After the failed month request the cells appear only later, so this waits for more than
        // two before reading cell 2.
        assertTrue(waitFor(() -> ((GridView) a.findViewById(R.id.qianDaoGridview)).getChildCount() > 2));
        assertTrue(ticked(a, 2));
    }

    @Test
    public void aReusedDayCellShowsOnlyItsOwnTickAndReward() {
        signedIn(2, YearMonth.now().toString(), LocalDate.now().minusDays(1).toString());
        GridView grid = open().findViewById(R.id.qianDaoGridview);
        // Builds one cell and passes it back in as convertView, so each later getView redraws that
        // same view.
        View cell = grid.getAdapter().getView(0, null, grid);
        assertSame(cell, grid.getAdapter().getView(5, cell, grid));
        // Position 5 is beyond the two days signed in, so the reused cell must hide the tick it
        // may have had before.
        assertEquals(View.INVISIBLE, cell.findViewById(R.id.yi_ling_qu_imageView).getVisibility());
        grid.getAdapter().getView(1, cell, grid);
        // Drawn again for position 1, the cell takes that position's own reward drawable,
        // jifen_20.
        assertEquals(R.drawable.jifen_20, shadowOf(cell.findViewById(R.id.image_view).getBackground()).getCreatedFromResId());
    }

    @Test
    public void signedInTodayTheButtonIsOffAndTheServerRefusesAgain() {
        // A last sign-in dated today leaves the button off from the start.
        signedIn(1, YearMonth.now().toString(), LocalDate.now().toString());
        QianDaoActivity a = open();
        assertEquals("本月签到1天", text(a, R.id.signDays));
        assertEquals("已签到", text(a, R.id.qianDaoBtn));
        assertFalse(a.findViewById(R.id.qianDaoBtn).isClickable());
        int qd = figure("qd_point");

        // performClick still runs the click listener on a view that is not clickable, so the
        // request is sent and the server refuses it, leaving qd_point unchanged.
        a.findViewById(R.id.qianDaoBtn).performClick();
        assertTrue(waitFor(() -> "今日已签到".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(qd, figure("qd_point"));
    }

    @Test
    public void theSixthSignInOpensARedPacket() {
        // Five days already recorded make this tap the sixth sign-in, which shows the zheZhao
        // overlay.
        signedIn(5, YearMonth.now().toString(), LocalDate.now().minusDays(1).toString());
        QianDaoActivity a = open();
        int qd = figure("qd_point");
        a.findViewById(R.id.qianDaoBtn).performClick();
        assertTrue(waitFor(() -> a.findViewById(R.id.zheZhao).isShown()));
        int earned = figure("qd_point") - qd;
        // The red packet's amount varies, so only its 50 to 200 range is checked, and the label
        // must show the same amount the server added.
        assertTrue(earned >= 50 && earned <= 200);
        assertEquals("获得" + earned + "积分", text(a, R.id.hong_bao_jifen));
        assertEquals("本月签到6天", text(a, R.id.signDays));
        assertTrue(ticked(a, 5));

        // seeBtn_yilingquBtn closes the overlay.
        a.findViewById(R.id.seeBtn_yilingquBtn).performClick();
        assertFalse(a.findViewById(R.id.zheZhao).isShown());
    }
}
