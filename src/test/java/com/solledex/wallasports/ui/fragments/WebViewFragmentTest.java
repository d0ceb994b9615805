/*
 * Runs the statistics, live games and custom tabs of MainScreen with the PageLoadingWebView
 * shadow, so pages finish loading and enter the WebView's history. Each test reaches a tab, takes
 * its WebView from the tab fragment's view and calls that WebView's client directly with link
 * addresses. It then reads the shown URL or the started intent. Together the tests check which
 * links stay in the tab with query parameters appended and which open other screens or an outside
 * viewer. They also check how back and the reload button move through pages, and that a served
 * flag turns the guide position into a web tab.
 */
package com.solledex.wallasports.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solledex.wallasports.R;
import com.solledex.wallasports.ui.activities.ItemScreen;
import com.solledex.wallasports.ui.activities.MainScreen;
import com.solledex.wallasports.utils.Consts;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * Installs the WebView shadow for this class only, so client callbacks run and back can walk the
 * WebView's history.
 */
@Config(shadows = PageLoadingWebView.class)
public class WebViewFragmentTest extends MainTabsTestBase {

    @Test
    public void statisticsAndLiveScoresTabsLoadTheirPagesWithReloadAndBack() throws Exception {
        MainScreen main = bootToTab(MainScreen.STATISTICS_FRAGMENT);
        WebView stats = webView(main, MainScreen.STATISTICS_FRAGMENT);
        // The statistics tab hides the reload button, unlike the live games and custom tabs below.
        assertTrue(await(() -> loaded(stats).equals(server.baseUrl() + "/page/statistics"), 5000));
        assertEquals(View.GONE, main.findViewById(R.id.actionbar_reload).getVisibility());

        // A link to the custom tab's domain loads in the tab; back goes through the tab's pages, then home.
        assertTrue(client(stats).shouldOverrideUrlLoading(stats, "https://mundial.solledex.co.il/tables"));
        frames(300);
        assertEquals("https://mundial.solledex.co.il/tables?mobile=1&platform=android", loaded(stats));
        // The first back returns through the WebView's history; the second, with no earlier page,
        // leaves the tab for the home position.
        main.onBackPressed();
        frames(300);
        assertEquals(server.baseUrl() + "/page/statistics", loaded(stats));
        assertEquals(MainScreen.STATISTICS_FRAGMENT, main.getCurrentPosition());
        main.onBackPressed();
        frames(300);
        assertEquals(MainScreen.VERTICAL_FRAGMENT, main.getCurrentPosition());

        selectTab(main, MainScreen.LIVE_GAMES_FRAGMENT);
        WebView live = webView(main, MainScreen.LIVE_GAMES_FRAGMENT);
        assertTrue(await(() -> loaded(live).equals(server.baseUrl() + "/page/livegames"), 5000));
        assertEquals(View.VISIBLE, main.findViewById(R.id.actionbar_reload).getVisibility());
        // Moves the live tab off its start page; reload then returns to the tab's own page, not
        // the current one.
        client(live).shouldOverrideUrlLoading(live, "https://mundial.solledex.co.il/live");
        main.findViewById(R.id.actionbar_reload).performClick();
        frames(300);
        assertEquals(server.baseUrl() + "/page/livegames", loaded(live));
    }

    @Test
    public void linksGoWhereTheFragmentsRulesSendThem() throws Exception {
        MainScreen main = bootToTab(MainScreen.STATISTICS_FRAGMENT);
        WebView stats = webView(main, MainScreen.STATISTICS_FRAGMENT);
        WebViewClient client = client(stats);
        // Clears earlier starts, so each getNextStartedActivity below returns the intent of the
        // link just handled.
        shadowOf(app()).clearNextStartedActivities();

        // An /item/ link on the sports host opens ItemScreen, taking the last path segment as the
        // item id.
        assertTrue(client.shouldOverrideUrlLoading(stats, "https://sports.solledex.co.il/item/3051002"));
        Intent item = shadowOf(app()).getNextStartedActivity();
        assertEquals(ItemScreen.class.getName(), item.getComponent().getClassName());
        assertEquals("3051002", item.getStringExtra(Consts.ITEM_ID));

        // The app scheme's tvguide link starts MainScreen at the guide position through its
        // current-fragment extra.
        assertTrue(client.shouldOverrideUrlLoading(stats, "walla://tvguide"));
        Intent guide = shadowOf(app()).getNextStartedActivity();
        assertEquals(MainScreen.class.getName(), guide.getComponent().getClassName());
        assertEquals(MainScreen.BROADCAST_FRAGMENT, guide.getIntExtra(MainScreen.CURRENT_FRAGMENT_KEY, -1));

        // Links to other hosts open outside the app through ACTION_VIEW with the same address.
        assertTrue(client.shouldOverrideUrlLoading(stats, "https://www.example.com/story"));
        Intent outside = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("https://www.example.com/story", outside.getDataString());

        // A stray '%' (not two hex digits) does not break the decoding: the link still opens outside.
        assertTrue(client.shouldOverrideUrlLoading(stats, "https://www.example.com/100%zz"));
        assertEquals("https://www.example.com/100%zz", shadowOf(app()).getNextStartedActivity().getDataString());
        // None of these links changed the page the statistics tab shows.
        assertEquals(server.baseUrl() + "/page/statistics", loaded(stats));
    }

    @Test
    public void customTabReplacesTheGuideWhenItsFlagIsOn() throws Exception {
        // Reads the stub settings from disk and fills the base placeholder with the server's
        // address, so the edited custom_tab object keeps its served fields and differs only in its
        // flag.
        String settings = new String(Files.readAllBytes(Paths.get("stubs/server/data/settings.json")), StandardCharsets.UTF_8);
        JsonObject tab = JsonParser.parseString(settings.replace("{{base}}", server.baseUrl())).getAsJsonObject().getAsJsonObject("custom_tab");
        tab.addProperty("feature_flag", true);
        server.set("settings.json", "custom_tab", tab);

        MainScreen main = bootToTab(MainScreen.BROADCAST_FRAGMENT);
        // With the flag on, the guide's position holds a WebViewFragment instead of
        // BroadcastsFragment.
        assertTrue(tab(main, MainScreen.BROADCAST_FRAGMENT) instanceof WebViewFragment);
        WebView web = webView(main, MainScreen.BROADCAST_FRAGMENT);
        assertTrue(await(() -> loaded(web).equals(server.baseUrl() + "/page/custom_tab"), 5000));
        TabLayout tabs = main.findViewById(R.id.tabs);
        // Waits on the tab's custom view until it shows the served title; the icon request is
        // checked just after.
        assertTrue("tab titled after its icon loads",
                await(() -> texts(tabs.getTabAt(MainScreen.BROADCAST_FRAGMENT).getCustomView()).contains("מונדיאל"), 5000));
        assertTrue(server.requests().contains("/img/custom_tab_icon.png"));
        assertEquals("מונדיאל", ((TextView) main.findViewById(R.id.actionbar_title)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.actionbar_reload).getVisibility());

        // A link that already has a query gets the two parameters joined with & rather than ?.
        client(web).shouldOverrideUrlLoading(web, "https://mundial.solledex.co.il/groups?day=2");
        assertEquals("https://mundial.solledex.co.il/groups?day=2&mobile=1&platform=android", loaded(web));
    }

    private WebView webView(MainScreen main, int position) {
        // Needs the fragment's view to exist, so it is called only after the tab has been shown.
        return tab(main, position).getView().findViewById(R.id.item_webview);
    }

    private static WebViewClient client(WebView webView) {
        return shadowOf(webView).getWebViewClient();
    }

    /** The page the WebView shows. */
    private static String loaded(WebView webView) {
        // String.valueOf turns a null URL, before any page loads, into the text "null", so the
        // equals checks inside await never throw.
        return String.valueOf(webView.getUrl());
    }
}
