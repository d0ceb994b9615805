/*
 * Drives WallaUrlScheme.schemeParse with app links and web links from a booted main screen and
 * inspects the intents it starts, as recorded by Robolectric. bootFirst drains what the boot
 * started, so each route call sees only the intent its link produced; route asserts something was
 * started and, when a class is given, that class. The tests cover tab routes and the fallback,
 * item routes and the pages ItemScreen then loads, links on known web domains, webview links with
 * the in-app or browser choice, and game, special and video routes.
 */
package com.solledex.wallasports.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.lorlemex.video.WallaPlayerViewController;
import com.solledex.wallasports.AppTestBase;
import com.solledex.wallasports.R;
import com.solledex.wallasports.ui.activities.ItemScreen;
import com.solledex.wallasports.ui.activities.MainScreen;
import com.solledex.wallasports.ui.activities.MundialActivity;
import com.solledex.wallasports.ui.activities.WebViewScreen;


import org.junit.Before;
import org.junit.Test;

public class WallaUrlSchemeTest extends AppTestBase {

    /**
     * Booted before each test and used as the context every link is routed from.
     */
    private Activity main;

    @Before
    public void bootFirst() throws Exception {
        main = bootToMain();
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drop what the boot started
        }
    }

    /** Routes the link from the main screen and returns what it started (of the expected class, if given). */
    private Intent route(String link, Class<? extends Activity> expected) {
        // The third argument is false here; with true, as in itemRoutesOpenItemScreenOnTheirPages,
        // the item intent carries OPENED_FROM_NOTIFICATION.
        WallaUrlScheme.getInstance().schemeParse(link, main, false);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertNotNull(link + " started nothing", started);
        if (expected != null) {
            assertEquals(link, expected.getName(), started.getComponent().getClassName());
        }
        return started;
    }

    @Test
    public void tabRoutesAndFallbackOpenMainScreen() {
        String[] links = {"walla://main", "walla://livegames", "walla://statistics", "wallasports://tvguide?utm_source=push"};
        // Tab index expected for each link at the same position; the tracking query on the last
        // link does not change its tab.
        int[] tabs = {4, 3, 2, 1};
        for (int i = 0; i < links.length; i++) {
            assertEquals(links[i], tabs[i], route(links[i], MainScreen.class).getIntExtra(MainScreen.CURRENT_FRAGMENT_KEY, -1));
        }
        Intent sub = route("walla://subvertical?subverticalId=156&verticalId=3", MainScreen.class);
        // A subvertical opens tab 4 with the subvertical id as an extra.
        assertEquals(4, sub.getIntExtra(MainScreen.CURRENT_FRAGMENT_KEY, -1));
        assertEquals("156", sub.getStringExtra(MainScreen.SUB_VERTICAL_ID_KEY));

        Intent unknown = route("walla://newsflash", MainScreen.class);
        // An unknown host still opens the main screen, with no tab extra and with CLEAR_TOP set.
        assertFalse(unknown.hasExtra(MainScreen.CURRENT_FRAGMENT_KEY));
        assertTrue((unknown.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void itemRoutesOpenItemScreenOnTheirPages() {
        WallaUrlScheme.getInstance().schemeParse("walla://article?itemId=3051001&verticalId=3&pathId=1561&page=2", main, true);
        Intent article = shadowOf(main).getNextStartedActivity();
        assertEquals(ItemScreen.class.getName(), article.getComponent().getClassName());
        assertEquals("3051001", article.getStringExtra(Consts.ITEM_ID));
        assertEquals("3", article.getStringExtra(Consts.VERTICAL_ID));
        assertEquals("1561", article.getStringExtra(Consts.ITEM_PATH));
        assertEquals("2", article.getStringExtra(Consts.ITEM_PAGE));
        assertTrue(article.getBooleanExtra(Consts.OPENED_FROM_NOTIFICATION, false));

        String base = server.baseUrl();
        // Each pair is a link and the URL its item screen must load; the expected URLs are built
        // on the stub server's base.
        String[][] cases = {
                {"walla://blog?itemId=3051003&verticalId=3&pathId=157", base + "/article/sports.solledex.co.il/3051003?type=blog"},
                {"walla://quote?itemId=3051004&verticalId=3&pathId=1561", base + "/article/sports.solledex.co.il/3051004?type=quote"},
                {"walla://writer?writerId=77&verticalId=3", base + "/writer/sports.solledex.co.il/77"},
        };
        ItemScreen screen = null;
        for (String[] c : cases) {
            // Launches ItemScreen with the routed intent so the web view's loaded URL can be read.
            screen = launch(ItemScreen.class, route(c[0], ItemScreen.class)).get();
            assertEquals(c[1], shadowOf((WebView) screen.findViewById(R.id.item_webview)).getLastLoadedUrl());
        }
        // The writer page (the last) hides the share and font header.
        assertEquals(View.GONE, screen.findViewById(R.id.right_item_header).getVisibility());
        // Only the share and font part is hidden; the title container stays visible.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.title_item_header_container).getVisibility());
    }

    @Test
    public void httpLinksMapThroughVerticalDomains() {
        Intent item = route("https://sports.solledex.co.il/item/3051002?utm_source=facebook", ItemScreen.class);
        // The tracking query is cut off, leaving the bare item id, and the domain maps to vertical
        // 3.
        assertEquals("3051002", item.getStringExtra(Consts.ITEM_ID));
        assertEquals("3", item.getStringExtra(Consts.VERTICAL_ID));

        Intent blog = route("https://sports.solledex.co.il/blog/3051003?utm_source=facebook", ItemScreen.class);
        assertEquals("3051003", blog.getStringExtra(Consts.ITEM_ID));
        // The blog path sets ITEM_IS_BLOG, and the quote path below sets ITEM_IS_QUOTE.
        assertTrue(blog.getBooleanExtra(Consts.ITEM_IS_BLOG, false));
        assertEquals("7700001", route("https://sports.solledex.co.il/blog/7700001", ItemScreen.class).getStringExtra(Consts.ITEM_ID));
        assertTrue(route("https://sports.solledex.co.il/quote/7700002", ItemScreen.class).getBooleanExtra(Consts.ITEM_IS_QUOTE, false));

        Intent category = route("https://sports.solledex.co.il/category/156", MainScreen.class);
        assertEquals("156", category.getStringExtra(MainScreen.SUB_VERTICAL_ID_KEY));

        // A query that is not utm ends the item and category ids too.
        assertEquals("3051002", route("https://sports.solledex.co.il/item/3051002?layout=2", ItemScreen.class).getStringExtra(Consts.ITEM_ID));
        assertEquals("156", route("https://sports.solledex.co.il/category/156?x=y", MainScreen.class).getStringExtra(MainScreen.SUB_VERTICAL_ID_KEY));

        // The domain root opens the main screen with no subvertical.
        assertNull(route("https://sports.solledex.co.il/", MainScreen.class).getStringExtra(MainScreen.SUB_VERTICAL_ID_KEY));
        // A link on a domain the scheme does not map opens WebViewScreen with the full URL.
        assertEquals("https://www.example.org/page", route("https://www.example.org/page", WebViewScreen.class).getStringExtra(WebViewScreen.ARG_URL));
    }

    @Test
    public void webviewRouteOpensWebViewScreenOrTheBrowser() {
        Intent web = route("walla://webview?https://www.example.org/page", WebViewScreen.class);
        assertEquals("https://www.example.org/page", web.getStringExtra(WebViewScreen.ARG_URL));
        // The three-argument call defaults to the Regular type, sent as its ordinal.
        assertEquals(Enums.WebViewType.Regular.ordinal(), web.getIntExtra(WebViewScreen.ARG_WEBVIEW_TYPE, -1));

        // The four-argument call passes the given type through to the screen.
        WallaUrlScheme.getInstance().schemeParse("walla://webview?https://www.example.org/page", main, false, Enums.WebViewType.Fab);
        assertEquals(Enums.WebViewType.Fab.ordinal(), shadowOf(main).getNextStartedActivity().getIntExtra(WebViewScreen.ARG_WEBVIEW_TYPE, -1));

        // isExternalBrowser with a value other than true stays in the app.
        route("walla://webview?https://www.example.org/page?isExternalBrowser=false", WebViewScreen.class);

        WallaUrlScheme.getInstance().schemeParse("walla://webview?https://www.example.org/page?isExternalBrowser=true", main, false);
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The browser intent's data drops the isExternalBrowser query.
        assertEquals(Uri.parse("https://www.example.org/page"), browser.getData());
    }

    @Test
    public void gameSpecialAndVideoRoutesOpenTheirScreens() {
        // The game screen itself is tested in LiveGamesActivityTest; here only: a screen gets the game id.
        Intent game = route("walla://gamepopup?gameId=1123401", null);
        assertEquals("1123401", game.getStringExtra("live_scheme_game_id"));
        route("walla://special", MundialActivity.class);

        // Main screen first, then the player on top (the last started comes out first).
        route("walla://playvideo?itemId=3051001&mediaId=884512&verticalId=3&pathId=1561", WallaPlayerViewController.class);
        // The player intent was started last and is read first, so the main screen comes out next.
        assertEquals(MainScreen.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
