package com.solledex.wallasports.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.solledex.wallasports.R;
import com.solledex.wallasports.ui.FeedTestBase;
import com.solledex.wallasports.ui.activities.splash.view.SplashActivity;
import com.solledex.wallasports.ui.fragments.MoreFragment;
import com.solledex.wallasports.ui.fragments.VerticalFragment;
import com.solledex.wallasports.ui.fragments.WebViewFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MundialActivityTest extends FeedTestBase {

    @Test
    public void specialLinkOpensMundialWithServedTabsInCodeOrder() throws Exception {
        launch(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("walla://special")));
        // SplashActivity only asks for MundialActivity to be started; the helper creates it from
        // that intent.
        MundialActivity mundial = awaitStartedActivity(MundialActivity.class);
        FragmentPagerAdapter pages = awaitPages(mundial);

        // The server sends main, board, tables, more; the code reverses them onto its fixed pages.
        TabLayout tabs = mundial.findViewById(R.id.tabs);
        List<String> titles = new ArrayList<>();
        List<Class<?>> kinds = new ArrayList<>();
        // Each title is read from the tab's custom TextView and each page kind from the adapter
        // item at the same index, so the two lists line up by position.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(((TextView) tabs.getTabAt(i).getCustomView()).getText().toString());
            kinds.add(pages.getItem(i).getClass());
        }
        // The server order main, board, tables, more comes out reversed, so index 0 is More and
        // the last index is the section feed.
        assertEquals(Arrays.asList("עוד", "טבלאות", "לוח משחקים", "מונדיאל"), titles);
        assertEquals(Arrays.asList(MoreFragment.class, WebViewFragment.class, WebViewFragment.class, VerticalFragment.class), kinds);

        // Without a requested page the section feed opens, fed from its served link, with the live card's
        // Mundial games but not its menu; the board tab beside it loads its served page.
        assertEquals(MundialActivity.VERTICAL_FRAGMENT, ((ViewPager) mundial.findViewById(R.id.viewpager)).getCurrentItem());
        View root = mundial.getWindow().getDecorView();
        awaitText(root, "ארגנטינה מול קרואטיה: כל מה שצריך לדעת לפני חצי הגמר");
        assertTrue(server.requests().contains("/sections/1600"));
        awaitText(root, "מונדיאל - חצי גמר");
        // The live card's menu button is absent from this screen's view tree, so findViewById
        // returns null.
        assertNull(mundial.findViewById(R.id.mundial_bottom_view_1_btn));
        // The board page's WebView is found through the adapter's fragment view, and must have
        // loaded the page URL served for the board.
        WebView board = pages.getItem(MundialActivity.GAME_BOARD_FRAGMENT).getView().findViewById(R.id.item_webview);
        assertEquals(server.baseUrl() + "/page/mundial_board", shadowOf(board).getLastLoadedUrl());
    }

    @Test
    public void liveCardMenuOpensItsTabAndMoreRowOpensItsSection() throws Exception {
        MainScreen main = bootToHome();
        TextView boardButton = main.findViewById(R.id.mundial_bottom_view_1_btn);
        // The home live card appears asynchronously, so the button is looked up again after every
        // runFor(50) for up to 10 s.
        for (long end = System.currentTimeMillis() + 10000; boardButton == null && System.currentTimeMillis() < end; ) {
            runFor(50);
            boardButton = main.findViewById(R.id.mundial_bottom_view_1_btn);
        }
        assertNotNull("home live card shows the Mundial menu", boardButton);
        assertEquals("לוח משחקים", boardButton.getText().toString());
        boardButton.performClick();

        // The menu entry's ename opens the section on its page, a web tab with the refresh button.
        MundialActivity mundial = awaitStartedActivity(MundialActivity.class);
        awaitPages(mundial);
        ViewPager pager = mundial.findViewById(R.id.viewpager);
        View refresh = mundial.findViewById(R.id.toolbar_right_button);
        // The menu entry picks the board page, so the pager opens there instead of on the feed.
        assertEquals(MundialActivity.GAME_BOARD_FRAGMENT, pager.getCurrentItem());
        assertEquals(View.VISIBLE, refresh.getVisibility());

        // The More tab lists the served rows.
        ((TabLayout) mundial.findViewById(R.id.tabs)).getTabAt(MundialActivity.MORE_FRAGMENT).view.performClick();
        TextView worldFootball = awaitText(mundial.getWindow().getDecorView(), "כדורגל עולמי");
        assertEquals(MundialActivity.MORE_FRAGMENT, pager.getCurrentItem());
        assertEquals(View.GONE, refresh.getVisibility());
        RecyclerView list = mundial.findViewById(R.id.more_items);
        // Exactly two served rows are expected in the More list.
        assertEquals(2, list.getAdapter().getItemCount());
        assertNotNull(text(list, "חדשות המונדיאל"));

        // A row opens its section inside the feed tab, titled in the toolbar.
        ((View) worldFootball.getParent()).performClick();
        runFor(1500);
        assertEquals(MundialActivity.VERTICAL_FRAGMENT, pager.getCurrentItem());
        Fragment section = mundial.getSupportFragmentManager().findFragmentById(R.id.fragmentPlaceHolder);
        assertTrue(section instanceof VerticalFragment);
        // The section is opened through a VerticalFragment whose category argument is 157, and its
        // feed is then requested from /sections/157.
        assertEquals("157", section.getArguments().getString(VerticalFragment.EXTRA_KEY_CATEGORY_ID));
        assertTrue(server.requests().contains("/sections/157"));
        assertEquals("כדורגל עולמי", ((TextView) mundial.findViewById(R.id.actionbar_title)).getText().toString());
    }

    /** Runs the app until it starts an activity of the class, then does the host's part and starts it. */
    private <T extends Activity> T awaitStartedActivity(Class<T> cls) throws InterruptedException {
        // Polls for up to 20 s, taking one started intent per pass after runFor(20); intents for
        // other classes are discarded, and the first match is built with setup(), which runs the
        // activity through create, start and resume.
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; ) {
            runFor(20);
            Intent next = nextStarted();
            if (next != null && next.getComponent() != null && next.getComponent().getClassName().equals(cls.getName())) {
                return Robolectric.buildActivity(cls, next).setup().get();
            }
        }
        // Reached only when no matching intent appeared within the 20 s.
        throw new AssertionError(cls.getSimpleName() + " was not started");
    }

    private FragmentPagerAdapter awaitPages(MundialActivity mundial) throws InterruptedException {
        ViewPager pager = mundial.findViewById(R.id.viewpager);
        // The adapter is set only after the served tabs arrive, so this waits up to 10 s for it.
        for (long end = System.currentTimeMillis() + 10000; pager.getAdapter() == null && System.currentTimeMillis() < end; ) {
            runFor(50);
        }
        assertNotNull("served tabs arrived", pager.getAdapter());
        // The extra 200 ms gives the pager's fragments time to create their views before callers
        // read them.
        runFor(200);
        return (FragmentPagerAdapter) pager.getAdapter();
    }
}
