/*
 * Drives TeMaiDetailActivity through Robolectric with the extras a carousel entry passes. One test
 * checks the header title, the goods grid and the sold-out mark. The other covers the video
 * player's clock, seekbar, pause, seek and replay. Each test builds its activity from page(...),
 * waits on the grid or the time label through waitFor, and reads views by id. The video test calls
 * the surface callbacks by hand in place of the system, and moves playback by advancing the main
 * looper's clock.
 */
package com.zenridor.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zenridor.AppTestBase;
import com.zenridor.activity.R;
import com.zenridor.activity.TeMaiDetailActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** Jobs 11-12: an activity page's header and goods, and its video. */
@Config(qualifiers = "w360dp-h2400dp")
public class ActivityPageTest extends AppTestBase {

    /** The extras a carousel entry with several goods passes. */
    private static Intent page(String id, String name, String desc, String uu, String vu) {
        // Builds the intent for an activity page: id, name and description under their keys, an
        // image path derived from the id ("11" gives "img/a11.png"), and the uu and vu video
        // extras, which the first test leaves empty.
        return new Intent(RuntimeEnvironment.getApplication(), TeMaiDetailActivity.class).putExtra("activeId", id)
                .putExtra("activeName", name).putExtra("activeDesc", desc).putExtra("activeImage", "img/a" + id + ".png")
                .putExtra("uu", uu).putExtra("vu", vu);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Lets the player's one-second ticker post at least once more. */
    private static void tick() {
        // Sleeps on the wall clock, which idleFor does not move, then runs whatever the main
        // looper holds; an interrupt is rethrown unchecked so callers need no throws clause.
        try {
            Thread.sleep(1500);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pageShowsItsHeaderAndGoodsWithSoldOutMarked() {
        // Empty uu and vu make a page with no video.
        TeMaiDetailActivity a = Robolectric.buildActivity(TeMaiDetailActivity.class, page("11", "母婴特卖", "全场5折起", "", ""))
                .setup().get();
        GridView grid = (GridView) a.findViewById(R.id.teMaiGridview);
        // Two cells for the header, whose first cell carries the description, then the four goods
        // starting at index 2.
        assertTrue(waitFor(() -> grid.getAdapter().getCount() == 2 + 4));
        assertEquals("母婴特卖", text(a.getWindow().getDecorView(), R.id.te_mai_title));
        assertEquals("全场5折起", text(grid.getAdapter().getView(0, null, grid), R.id.te_mai_desc));
        View first = grid.getAdapter().getView(2, null, grid);
        assertEquals("进口纯牛奶 1L×6", text(first, R.id.teMaiDetailShopName));
        assertEquals(View.GONE, first.findViewById(R.id.shouwan).getVisibility());
        // The fourth good, at index 2 + 3, is the sold-out one and shows its shouwan mark.
        View soldOut = grid.getAdapter().getView(2 + 3, null, grid);
        assertEquals("宝宝有机米粉 225g", text(soldOut, R.id.teMaiDetailShopName));
        assertEquals(View.VISIBLE, soldOut.findViewById(R.id.shouwan).getVisibility());
        // With no video extras the start button stays hidden.
        assertEquals(View.GONE, a.findViewById(R.id.start).getVisibility());
    }

    @Test
    public void videoPlaysPausesAndSeeks() {
        ActivityController<TeMaiDetailActivity> c = Robolectric.buildActivity(TeMaiDetailActivity.class,
                page("13", "美妆节", "大牌护肤低至6折", "zr0001", "v13")).setup();
        TeMaiDetailActivity a = c.get();
        // The controller is destroyed in finally, so the activity is torn down even when an
        // assertion fails.
        try {
            TextView time = (TextView) a.findViewById(R.id.time);
            // The label reads minutes:seconds over the total, so 0:0/2:0 is the start of a 120 s
            // video.
            assertTrue(waitFor(() -> "0:0/2:0".equals(time.getText().toString())));
            assertEquals(View.VISIBLE, a.findViewById(R.id.boFangLayout).getVisibility());
            a.findViewById(R.id.start).performClick();
            assertEquals(View.VISIBLE, a.findViewById(R.id.videoLayout).getVisibility());
            // Clicking start shows the video layout; the first child of its container is the
            // SurfaceView whose holder callbacks are called next.
            SurfaceView video = (SurfaceView) ((ViewGroup) a.findViewById(R.id.videoContainer)).getChildAt(0);
            // The system creates the video's surface.
            for (SurfaceHolder.Callback cb : shadowOf(video).getFakeSurfaceHolder().getCallbacks()) {
                cb.surfaceCreated(video.getHolder());
            }
            // Thirty seconds on the looper clock are 30 of the 120 s, a quarter, which the seekbar
            // shows as progress 25.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
            SeekBar seek = (SeekBar) a.findViewById(R.id.seekbar_def);
            assertTrue(waitFor(() -> "0:30/2:0".equals(time.getText().toString())));
            assertEquals(25, seek.getProgress());
            a.findViewById(R.id.startImage).performClick();
            assertEquals(View.VISIBLE, a.findViewById(R.id.da_video_start).getVisibility());
            // After the pause, 10 s of looper time and a real tick must leave the label at 0:30.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            tick();
            assertEquals("0:30/2:0", time.getText().toString());
            // Progress 50 is half way, 60 s of 120, applied through the listener's
            // onStopTrackingTouch; the label then reads 1:0.
            seek.setProgress(50);
            shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
            assertTrue(waitFor(() -> "1:0/2:0".equals(time.getText().toString())));

            // Played to its end: the thumbnail comes back and the system destroys the hidden surface; start plays again.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
            // From 60 s, 61 more run past the 120 s end, so the video layout is hidden.
            assertEquals(View.GONE, a.findViewById(R.id.videoLayout).getVisibility());
            for (SurfaceHolder.Callback cb : shadowOf(video).getFakeSurfaceHolder().getCallbacks()) {
                cb.surfaceDestroyed(video.getHolder());
            }
            // After the surface is destroyed, start shows the layout again and needs a new
            // surfaceCreated before it plays.
            a.findViewById(R.id.start).performClick();
            assertEquals(View.VISIBLE, a.findViewById(R.id.videoLayout).getVisibility());
            // The system calls the callbacks in the order they were added (the fake holder keeps no order).
            for (String cb : new String[] {"surfaceCallback", "surfaceCallbackCopy"}) {
                ReflectionHelpers.<SurfaceHolder.Callback>getField(a, cb).surfaceCreated(video.getHolder());
            }
            // Five seconds after the new surface the label reads 0:5, so the replay starts from
            // zero.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            assertTrue(waitFor(() -> "0:5/2:0".equals(time.getText().toString())));
        } finally {
            c.destroy();
        }
    }
}
