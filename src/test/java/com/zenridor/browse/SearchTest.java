/*
 * Covers searching from the home page's search box, the refusal of a blank keyword, and the sorry
 * message with recommendations for a keyword with no match. It also covers the history that
 * SearchActivity keeps in preferences. search() types into et_search_content and clicks search.
 * The result screen is then started from the intent the search screen produced, and its grid is
 * read once waitFor sees the expected count.
 */
package com.zenridor.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.zenridor.AppTestBase;
import com.zenridor.activity.R;
import com.zenridor.activity.SearchActivity;
import com.zenridor.activity.SearchActivityCopy;
import com.zenridor.activity.SearchResultActivity;
import com.zenridor.activity.StoreActivity;
import com.zenridor.fragment.HomePageFragment;
import com.zenridor.util.utils.SharePreferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Jobs 14-15 (search and its empty result) and SearchActivity's history. */
@Config(qualifiers = "w360dp-h2400dp")
public class SearchTest extends AppTestBase {

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static <T extends Activity> T start(Class<T> c, Intent i) {
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /**
     * Builds an intent for the result screen with the keyword under searchName, without going
     * through a search screen.
     */
    private static Intent result(String name) {
        return new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class).putExtra("searchName", name);
    }

    private static void search(Activity a, String words) {
        ((EditText) a.findViewById(R.id.et_search_content)).setText(words);
        a.findViewById(R.id.search).performClick();
    }

    @Test
    public void searchBoxKeywordShowsTheServersMatches() {
        StoreActivity store = Robolectric.buildActivity(StoreActivity.class).setup().get();
        assertTrue(waitFor(() -> HomePageFragment.pager != null && HomePageFragment.pager.getContext() == store));
        HomePageFragment.pager.getRootView().findViewById(R.id.et_search_content).performClick();
        Intent box = shadowOf(store).getNextStartedActivity();
        assertEquals(SearchActivityCopy.class.getName(), box.getComponent().getClassName());
        SearchActivityCopy copy = start(SearchActivityCopy.class, box);
        // The spaces around the keyword are trimmed: " 面 " arrives as "面".
        search(copy, " 面 ");
        Intent found = shadowOf(copy).getNextStartedActivity();
        assertEquals("面", found.getStringExtra("searchName"));
        SearchResultActivity a = start(SearchResultActivity.class, found);
        GridView grid = (GridView) a.findViewById(R.id.searchResultGridview);
        // Three matches and no header, so the goods start at index 0.
        assertTrue(waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3));
        assertEquals("面", text(a.getWindow().getDecorView(), R.id.searchTopTitle));
        assertEquals("保湿面霜 50ml", text(grid.getAdapter().getView(0, null, grid), R.id.searchResultShopName));
        assertEquals("氨基酸洁面乳 120g", text(grid.getAdapter().getView(1, null, grid), R.id.searchResultShopName));
        assertEquals("补水面膜 10片", text(grid.getAdapter().getView(2, null, grid), R.id.searchResultShopName));
    }

    @Test
    public void emptyKeywordIsRefused() {
        SearchActivityCopy copy = start(SearchActivityCopy.class, new Intent());
        // A keyword of spaces only trims to empty, so the result is a toast and no new activity.
        search(copy, "  ");
        assertEquals("请输入要搜索的商品名称!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(copy).getNextStartedActivity());
    }

    @Test
    public void noMatchShowsSorryAndRecommendations() {
        // 咖啡 matches nothing, so the grid shows the sorry header and then recommendations.
        SearchResultActivity a = start(SearchResultActivity.class, result("咖啡"));
        GridView grid = (GridView) a.findViewById(R.id.searchResultGridview);
        // The header takes the first row's two cells.
        assertTrue(waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2 + 4));
        assertEquals("抱歉,暂无相关产品\n请换一个关键词", text(grid.getAdapter().getView(0, null, grid), R.id.noGood));
        assertEquals("婴儿纸尿裤 L码 52片", text(grid.getAdapter().getView(2, null, grid), R.id.tuijianShopName));
    }

    @Test
    public void aRecommendationWithoutAnOldPriceShowsFullPrice() {
        // Index 2 is the first recommendation; once withNoOldPrice has removed 1002's old price,
        // the cell shows 10.0折, the whole price.
        withNoOldPrice("1002", () -> {
            GridView grid = (GridView) start(SearchResultActivity.class, result("咖啡")).findViewById(R.id.searchResultGridview);
            assertTrue(waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2 + 4));
            assertEquals("10.0折", text(grid.getAdapter().getView(2, null, grid), R.id.zheKou));
        });
    }

    @Test
    public void historyIsSavedShownAndCleared() {
        SearchActivity a = start(SearchActivity.class, new Intent());
        // With no history saved yet, the history layout starts hidden.
        assertEquals(View.GONE, a.findViewById(R.id.historyLayout).getVisibility());
        search(a, "面膜");
        search(a, "奶粉");
        // The repeated 面膜 is stored only once, so the saved string is "面膜:奶粉".
        search(a, "面膜");
        SharePreferenceUtils prefs = new SharePreferenceUtils(a);
        assertEquals("面膜:奶粉", prefs.getString("searchHistory", ""));
        // A new SearchActivity reads the saved history and shows one view per entry.
        SearchActivity again = start(SearchActivity.class, new Intent());
        ViewGroup history = (ViewGroup) again.findViewById(R.id.historyLayout);
        assertEquals(View.VISIBLE, history.getVisibility());
        assertEquals(2, history.getChildCount());
        assertEquals("面膜", ((TextView) history.getChildAt(0)).getText().toString());
        // Clearing hides the layout and empties the stored string.
        again.findViewById(R.id.clearHistory).performClick();
        assertEquals(View.GONE, history.getVisibility());
        assertEquals("", prefs.getString("searchHistory", ""));
    }
}
