/*
 * Opens IntegralActivity against the test server and checks its seven points figures, its share
 * link, and IntegralRuleActivity with its red-coloured bonus text. The server figures change
 * through PointsApi.earn, and PointsTestBase puts them back after each test.
 */
package com.zenridor.points;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.zenridor.activity.IntegralActivity;
import com.zenridor.activity.IntegralRuleActivity;
import com.zenridor.activity.InvitationFriendActivity;
import com.zenridor.activity.R;
import com.zenridor.stubserver.PointsApi;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 49 and 50: my points by source, and the points rules. */
public class MyPointsTest extends PointsTestBase {

    private static String text(IntegralActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void job49_theSevenFiguresComeFromTheServer() {
        // Records 5 points under login_point in the server store before the activity requests its
        // figures, so the page shows figures read after that change.
        PointsApi.earn(server.store, SEED_USER, "login_point", 5);
        IntegralActivity a = Robolectric.buildActivity(IntegralActivity.class).setup().get();
        // the layout shows "0" until the answer comes, which closes the progress dialog
        assertTrue(waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
        assertEquals("1265", text(a, R.id.gou_wu_ji_fen));
        assertEquals("0", text(a, R.id.ti_xian_jifen));
        assertEquals("140", text(a, R.id.qian_dao_jifen));
        assertEquals("120", text(a, R.id.xiao_fei_jifen));
        assertEquals("0", text(a, R.id.tui_guang_jifen));
        assertEquals("0", text(a, R.id.friend_zeng_song_jifen));
        assertEquals("1005", text(a, R.id.huo_dong_jifen));

        // goShare leads to InvitationFriendActivity.
        a.findViewById(R.id.goShare).performClick();
        assertEquals(InvitationFriendActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void job50_theRulesShowWithTheBonusInRed() {
        IntegralActivity a = Robolectric.buildActivity(IntegralActivity.class).setup().get();
        a.findViewById(R.id.jifen_rule).performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(IntegralRuleActivity.class.getName(), intent.getComponent().getClassName());

        // Built from the captured intent so the rules page gets the same extras as a real launch.
        IntegralRuleActivity rules = Robolectric.buildActivity(IntegralRuleActivity.class, intent).setup().get();
        assertTrue(((TextView) rules.findViewById(R.id.dikou)).getText().toString().startsWith("下单购买现金抵扣"));
        Spanned huodong = (Spanned) ((TextView) rules.findViewById(R.id.huodong)).getText();
        ForegroundColorSpan red = null;
        // Keeps the last span whose colour equals Color.RED exactly. Spans in any other colour are
        // ignored.
        for (ForegroundColorSpan span : huodong.getSpans(0, huodong.length(), ForegroundColorSpan.class)) {
            if (span.getForegroundColor() == Color.RED) {
                red = span;
            }
        }
        // The red span must cover exactly this text, not more and not less.
        assertEquals("1000积分", huodong.subSequence(huodong.getSpanStart(red), huodong.getSpanEnd(red)).toString());
    }
}
