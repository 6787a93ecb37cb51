/*
 * Launches the app's launcher activity, lays the window out by hand until the home list has an
 * adapter and over one child, then prints the visible non-empty texts of the category strip and of
 * the whole screen, depth first.
 */
package com.zenridor.stubserver;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zenridor.AppTestBase;
import com.zenridor.activity.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Starts the app against the stand-in server and prints its first screen:
 * mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 * The screen is made tall so that the whole home page is laid out.
 */
@Config(qualifiers = "w360dp-h2400dp")
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.zenridor.activity");
        System.out.println("server " + server.baseUrl() + ", launcher " + launch.getComponent().getClassName());
        Activity activity = start(launch);
        View root = activity.getWindow().getDecorView();
        boolean shown = waitFor(() -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
            root.layout(0, 0, root.getWidth(), root.getHeight());
            ListView home = root.findViewById(R.id.teMaiListView);
            return home != null && home.getAdapter() != null && home.getChildCount() > 1;
        });
        System.out.println(shown ? "first screen:" : "the home page did not fill within 10 s; the screen shows:");
        View tabs = root.findViewById(R.id.category_strip);
        if (tabs != null) {
            List<String> titles = new ArrayList<>();
            texts(tabs, titles);
            System.out.println("category tabs: " + String.join(" / ", titles));
        }
        List<String> all = new ArrayList<>();
        texts(root, all);
        System.out.println("  " + String.join("\n  ", all));
    }

    /** The texts of the non-empty TextViews on screen under v, in layout order. */
    private static void texts(View v, List<String> out) {
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString().replace('\n', ' '));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
