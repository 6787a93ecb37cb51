/*
 * Opens the scanner, either from the home page's 扫一扫 button or directly, and submits a code
 * through its screen. It then checks the screen the scanner starts: a known bar code opens that
 * good's detail, and an unknown one opens the recommendations screen. The recommendation grid is
 * also checked for a good whose old price is absent, which must show as full price.
 */
package com.zenridor.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.zbar.lib.CaptureActivity;
import com.zenridor.AppTestBase;
import com.zenridor.activity.GoodsDetailActivity;
import com.zenridor.activity.R;
import com.zenridor.activity.SaoYiSaoTuiJianActivity;
import com.zenridor.activity.StoreActivity;
import com.zenridor.fragment.HomePageFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** Job 16: 扫一扫 finds a good by its bar code, or recommends goods. */
@Config(qualifiers = "w360dp-h2400dp")
public class ScanTest extends AppTestBase {

    /** Reads the code with the scanner and returns the screen it opens. */
    private static Intent scan(Intent scanner, String code) {
        // In the scanner's content view, child 0 is the code field and child 1 the view that
        // submits it.
        CaptureActivity a = Robolectric.buildActivity(CaptureActivity.class, scanner).setup().get();
        ViewGroup screen = (ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) screen.getChildAt(0)).setText(code);
        screen.getChildAt(1).performClick();
        assertTrue(waitFor(() -> shadowOf(a).peekNextStartedActivity() != null));
        // The scanner finishes itself once it has started the next screen.
        assertTrue(a.isFinishing());
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void scannedBarCodeOpensItsGood() {
        StoreActivity store = Robolectric.buildActivity(StoreActivity.class).setup().get();
        assertTrue(waitFor(() -> HomePageFragment.pager != null && HomePageFragment.pager.getContext() == store));
        HomePageFragment.pager.getRootView().findViewById(R.id.sao_yi_sao).performClick();
        Intent scanner = shadowOf(store).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scanner.getComponent().getClassName());
        // Bar code 6901234561007 must lead to the detail of good 1007.
        Intent good = scan(scanner, "6901234561007");
        assertEquals(GoodsDetailActivity.class.getName(), good.getComponent().getClassName());
        assertEquals("1007", good.getStringExtra("goodId"));
    }

    @Test
    public void unknownCodeShowsRecommendations() {
        // An empty intent is enough for the scanner; code 123456 matches no good.
        Intent tuiJian = scan(new Intent(), "123456");
        assertEquals(SaoYiSaoTuiJianActivity.class.getName(), tuiJian.getComponent().getClassName());
        SaoYiSaoTuiJianActivity a = Robolectric.buildActivity(SaoYiSaoTuiJianActivity.class, tuiJian).setup().get();
        GridView grid = (GridView) a.findViewById(R.id.tuijianGridview);
        // The header's row, then the four scan recommendations.
        assertTrue(waitFor(() -> grid.getAdapter().getCount() == 2 + 4));
    }

    @Test
    public void aRecommendationWithoutAnOldPriceShowsFullPrice() {
        // Runs the body through withNoOldPrice for good 1001; index 2 is the first recommendation
        // after the header's two cells, and 10.0折 means the whole price.
        withNoOldPrice("1001", () -> {
            GridView grid = Robolectric.buildActivity(SaoYiSaoTuiJianActivity.class).setup().get().findViewById(R.id.tuijianGridview);
            assertTrue(waitFor(() -> grid.getAdapter().getCount() == 2 + 4));
            assertEquals("10.0折", ((TextView) grid.getAdapter().getView(2, null, grid).findViewById(R.id.zheKou)).getText().toString());
        });
    }
}
