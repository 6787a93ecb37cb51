/*
 * Checks the invite-code share button on InvitationFriendActivity and
 * FriendXiaoFeiTiChengActivity: the label text, its size span, the share flow and the rules page.
 * share taps the button and takes the latest dialog. findGrid then walks that dialog's view tree
 * for a GridView, and share clicks the cell whose label matches the wanted platform and waits for
 * the completion toast and for the dialog to close. The code at the start of each label comes from
 * the user_key preference, as the last test shows by rewriting it.
 */
package com.zenridor.points;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.widget.GridView;
import android.widget.TextView;

import com.zenridor.activity.FriendXiaoFeiTiChengActivity;
import com.zenridor.activity.InvitationFriendActivity;
import com.zenridor.activity.InvitationFriendRuleActivity;
import com.zenridor.activity.R;
import com.zenridor.util.utils.SharePreferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 52 and 53: sharing the invite code through the platform page and the ShareSDK stand-in. */
public class InviteTest extends PointsTestBase {

    /** Taps the share button, picks the platform labelled name, and waits for the stand-in's answer. */
    private static void share(Activity a, String name) {
        a.findViewById(R.id.share_friend).performClick();
        Dialog page = ShadowDialog.getLatestDialog();
        assertTrue(page.isShowing());
        GridView grid = findGrid(page.getWindow().getDecorView());
        for (int i = 0; i < grid.getCount(); i++) {
            // Passing a null convertView builds a new cell just to read its label; that cell, with
            // position and id both i, is what gets clicked.
            TextView cell = (TextView) grid.getAdapter().getView(i, null, grid);
            // The loop does not break, so every matching cell is clicked. If no label matches,
            // nothing is clicked and the toast wait below fails.
            if (name.equals(cell.getText().toString())) {
                grid.performItemClick(cell, i, i);
            }
        }
        // The expected toast is read from the app's own resources, so the check follows whatever
        // that string is.
        String done = a.getString(R.string.ssdk_oks_share_completed);
        assertTrue(waitFor(() -> done.equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(!page.isShowing());
    }

    /**
     * Depth-first in child order; returns the first GridView met, or null when the tree has none.
     */
    private static GridView findGrid(android.view.View v) {
        if (v instanceof GridView) {
            return (GridView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                GridView g = findGrid(((android.view.ViewGroup) v).getChildAt(i));
                if (g != null) {
                    return g;
                }
            }
        }
        return null;
    }

    @Test
    public void job52_shareTheInviteCodeAndReadTheRules() {
        InvitationFriendActivity a = Robolectric.buildActivity(InvitationFriendActivity.class).setup().get();
        // The text before the newline is the seed user's invite code.
        assertEquals("A1B2C3\n点击分享", ((TextView) a.findViewById(R.id.share_friend)).getText().toString());
        share(a, a.getString(R.string.ssdk_wechat));

        a.findViewById(R.id.share_rule).performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(InvitationFriendRuleActivity.class.getName(), intent.getComponent().getClassName());
        Activity rules = Robolectric.buildActivity(InvitationFriendRuleActivity.class, intent).setup().get();
        assertTrue(((TextView) rules.findViewById(R.id.share_rule)).getText().toString().startsWith("积分获得规则"));
    }

    @Test
    public void job53_shareFromTheCommissionPage() {
        FriendXiaoFeiTiChengActivity a = Robolectric.buildActivity(FriendXiaoFeiTiChengActivity.class).setup().get();
        Spanned label = (Spanned) ((TextView) a.findViewById(R.id.share_friend)).getText();
        assertEquals("A1B2C3\n邀请小伙伴", label.toString());
        // 邀请小伙伴 is 14dip to its last character.
        AbsoluteSizeSpan[] last = label.getSpans(label.length() - 1, label.length(), AbsoluteSizeSpan.class);
        // Exactly one size span may cover the last character, so no other size overrides the 14.
        assertEquals(1, last.length);
        assertEquals(14, last[0].getSize());
        share(a, a.getString(R.string.ssdk_qq));
    }

    @Test
    public void theCommissionButtonSizesACodeOfAnyLength() {
        SharePreferenceUtils prefs = new SharePreferenceUtils(RuntimeEnvironment.getApplication());
        // An eight-character code and an empty one. With the empty code the label starts with the
        // newline.
        for (String code : new String[] {"A1B2C3D4", ""}) {
            prefs.put("user_key", code);
            FriendXiaoFeiTiChengActivity a = Robolectric.buildActivity(FriendXiaoFeiTiChengActivity.class).setup().get();
            Spanned label = (Spanned) ((TextView) a.findViewById(R.id.share_friend)).getText();
            assertEquals(code + "\n邀请小伙伴", label.toString());
            AbsoluteSizeSpan[] last = label.getSpans(label.length() - 1, label.length(), AbsoluteSizeSpan.class);
            assertEquals(14, last[0].getSize());
            // The 14dip span starts just after the newline. A8 codes give 8 + 1 = 9, and the empty
            // code gives 0 + 1 = 1.
            assertEquals(code.length() + 1, label.getSpanStart(last[0]));
        }
    }
}
