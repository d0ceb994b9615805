package com.solledex.wallasports.ui.fragments;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.solledex.wallasports.AppTestBase;
import com.solledex.wallasports.R;
import com.solledex.wallasports.ui.activities.MainScreen;
import com.solledex.wallasports.ui.adapters.TabsAdapter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowChoreographer;

/**
 * Reaches MainScreen's tabs as a user does. The home feed's flashes ticker scrolls without end, and Robolectric runs
 * each animation frame at once inside idle(), so once MainScreen shows, the looper is run here frame by frame: the
 * clock moves on 16 ms a step while the app's background work runs in real time.
 */
public abstract class MainTabsTestBase extends AppTestBase {

    /** Runs frames until the condition holds or the time is up; returns the condition. */
    protected boolean await(BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        ShadowChoreographer.setPaused(true);
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return true;
    }

    protected void frames(long ms) throws InterruptedException {
        await(() -> false, ms);
    }

    /** Boots to MainScreen and taps the tab at the position. */
    protected MainScreen bootToTab(int position) throws InterruptedException {
        MainScreen main = bootToMain();
        frames(300);
        selectTab(main, position);
        return main;
    }

    protected void selectTab(MainScreen main, int position) throws InterruptedException {
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(position).select();
        frames(300);
    }

    /** The fragment the pager holds at the tab position. */
    protected Fragment tab(MainScreen main, int position) {
        return ((TabsAdapter) ((ViewPager) main.findViewById(R.id.viewpager)).getAdapter()).getItem(position);
    }

    /** The texts of the shown TextViews under the view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
