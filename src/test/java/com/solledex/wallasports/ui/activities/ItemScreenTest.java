/*
 * Drives the item screen under Robolectric against the local test server. Each test reaches an
 * ItemScreen in one of two ways: by tapping a feed row after booting to MainScreen, or by
 * launching SplashActivity with a deep link and then starting the ItemScreen intent it produces.
 * The tests then act through the WebView's shadow, its WebViewClient, the JavaScript interfaces
 * registered on it and the screen's own controls. They check loaded URLs, cookies, requests the
 * server saw, view visibility and started intents. openFromLink sets mIsIdxPermutiveOn before the
 * screen is created, and findText walks the view tree to find feed rows by their text.
 */
package com.solledex.wallasports.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.solledex.wallasports.AppTestBase;
import com.solledex.wallasports.R;
import com.solledex.wallasports.ui.activities.splash.view.SplashActivity;
import com.solledex.wallasports.utils.Consts;
import com.solledex.wallasports.webinterfaces.item.ItemWebInterface;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

public class ItemScreenTest extends AppTestBase {

    /**
     * Title of item 3051001 as the feed shows it; findText needs the whole text of a TextView to
     * match it exactly, so a partial title would never be found.
     */
    private static final String TITLE_3051001 = "מכבי חיפה ניצחה 2:1 את הפועל באר שבע וחזרה לפסגה";

    @Test
    public void feedTapOpensTheItemPage() throws Exception {
        MainScreen main = bootToMain();
        View title = null;
        // The feed fills asynchronously, so this polls against 15 s of wall-clock time and calls
        // runFor(100) between tries; title stays null if the deadline passes, and the assertion
        // below reports that.
        for (long end = System.currentTimeMillis() + 15000; title == null && System.currentTimeMillis() < end; runFor(100)) {
            title = findText(main.getWindow().getDecorView(), TITLE_3051001);
        }
        assertNotNull("feed shows item 3051001", title);
        // The matched TextView carries no click listener itself, so the loop climbs through
        // parents until it reaches the row view that opens the item.
        while (!title.hasOnClickListeners()) {
            title = (View) title.getParent();
        }
        title.performClick();
        ItemScreen screen = startNext(ItemScreen.class, 5000);

        ShadowWebView web = shadowOf((WebView) screen.findViewById(R.id.item_webview));
        // The screen builds the page URL from the server base, the fixed article path and the item
        // id taken from the tapped row.
        String url = server.baseUrl() + "/article/sports.solledex.co.il/3051001";
        assertEquals(url, web.getLastLoadedUrl());
        String cookies = CookieManager.getInstance().getCookie(url);
        // All three cookies must be set for the page URL, and the advertiser id is expected as the
        // literal text null.
        assertTrue(cookies, cookies.contains("app_name=") && cookies.contains("app_version=") && cookies.contains("advertiser_id=null"));
        assertTrue(((WebView) screen.findViewById(R.id.item_webview)).getSettings().getUserAgentString().contains(" WebViewApp WallaSports/"));
        assertNotNull(web.getJavascriptInterface("ItemWebInterface"));
        assertNotNull(web.getJavascriptInterface("AnalyticsWebInterface"));
        // The feed passed the comments count, so the mini item is not fetched.
        assertFalse(server.requests().contains("/items/3051001"));
        // Ad requests carry the category's ad unit.
        assertEquals("premier_league", ReflectionHelpers.getField(screen, "mAdUnit"));

        // The page script removes the loader from the WebView's JavaScript thread: the page shows.
        Thread script = new Thread(((ItemWebInterface) web.getJavascriptInterface("ItemWebInterface"))::removeLoader);
        // removeLoader runs on its own thread, as a page script would call a JavaScript interface
        // off the main thread; join waits for the call, and runFor(100) lets the app apply the
        // result before visibility is checked.
        script.start();
        script.join();
        runFor(100);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.item_webview).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.progress_container).getVisibility());
    }

    @Test
    public void linkedItemPageControlsWork() throws Exception {
        // Passing false leaves mIsIdxPermutiveOn off for this screen.
        ItemScreen screen = openFromLink("walla://article?itemId=3051004&verticalId=3", false);
        WebView webView = screen.findViewById(R.id.item_webview);
        ShadowWebView web = shadowOf(webView);
        assertEquals(server.baseUrl() + "/article/sports.solledex.co.il/3051004", web.getLastLoadedUrl());
        // Unlike a feed tap, a link carries no comments count, so the screen fetches the mini
        // item; one second of running gives that request time to reach the server.
        runFor(1000);
        assertTrue("count not passed: mini item fetched", server.requests().contains("/items/3051004"));

        // Page finished: the page shows, at the saved font size + 1.
        web.getWebViewClient().onPageFinished(webView, web.getLastLoadedUrl());
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.progress_container).getVisibility());
        // The font size reaches the page as a javascript: URL ending in resize(n); nothing is
        // saved yet, so the stored 0 plus 1 gives resize(1).
        assertTrue(web.getLastLoadedUrl(), web.getLastLoadedUrl().endsWith(".resize(1)"));

        // Font size control: sent to the page, saved when the drag ends.
        screen.findViewById(R.id.item_header_change_font_size).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.change_font_container).getVisibility());
        SeekBar seekBar = screen.findViewById(R.id.seekbar_change_font);
        // setProgress(3) fires onProgressChanged, which sends resize(4) (3 + 1) straight away; the
        // preference is written only in onStopTrackingTouch, which setProgress does not trigger,
        // so that is called through the shadow's listener.
        seekBar.setProgress(3);
        assertTrue(web.getLastLoadedUrl(), web.getLastLoadedUrl().endsWith(".resize(4)"));
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        assertEquals(3, app().getSharedPrefs().getPrefInt("itemFontSize", 0));

        // Comments: the button opens them in the page; the page reports the count.
        screen.findViewById(R.id.comments_CL).performClick();
        // The comments button does not open a screen; it loads a javascript: URL that asks the
        // page to open its comments.
        assertEquals("javascript:Walla.openTalkbacks()", web.getLastLoadedUrl());
        ((ItemWebInterface) web.getJavascriptInterface("ItemWebInterface")).updateCommentsCounter(1234);
        // updateCommentsCounter is called on the test thread; runFor(100) lets the UI update reach
        // the TextView.
        runFor(100);
        // Counts in the thousands are shortened to one decimal with a k suffix: 1234 becomes 1.2k.
        assertEquals("1.2k", ((TextView) screen.findViewById(R.id.comments_tv)).getText().toString());

        // Pull-to-refresh reloads the page.
        SwipeRefreshLayout swipe = screen.findViewById(R.id.item_swipe_layout);
        // SwipeRefreshLayout offers no getter for its refresh listener, so the private mListener
        // field is read by reflection and onRefresh is invoked directly; renaming that field in
        // the library would break this step.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // Exactly one reload() call on the WebView is expected from one refresh.
        assertEquals(1, web.getReloadInvocations());
    }

    @Test
    public void pageStartShowsInterstitialAndPermutiveFetchesTags() throws Exception {
        // True here, so the screen's page view requests the item tags, which the assertion below
        // waits for.
        ItemScreen screen = openFromLink("walla://article?itemId=3051001&verticalId=3", true);
        runFor(1000);
        assertTrue("Permutive page view fetches the item tags", server.requests().contains("/items/3051001/tags"));

        // One-element arrays let the anonymous ad's overrides record values into locals of the
        // test.
        Activity[] shownOn = new Activity[1];
        FullScreenContentCallback[] callback = new FullScreenContentCallback[1];
        // Fusion and the sponsorship ad are set after the screen exists; the screen acts on them
        // when the page starts, not at creation.
        app().mIsFusionOn = true;
        // An anonymous AdManagerInterstitialAd that overrides only the two calls the screen makes,
        // capturing the callback and the activity passed to show.
        app().mSponsorshipAd = new AdManagerInterstitialAd() {
            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback c) {
                callback[0] = c;
            }

            @Override
            public void show(Activity activity) {
                shownOn[0] = activity;
            }
        };
        WebView webView = screen.findViewById(R.id.item_webview);
        // onPageStarted is called by hand, which is what makes the screen show the sponsorship ad
        // on itself.
        shadowOf(webView).getWebViewClient().onPageStarted(webView, shadowOf(webView).getLastLoadedUrl(), null);
        assertSame(screen, shownOn[0]);
        // Dismissing the ad through the captured callback must leave mSponsorshipAd null in the
        // app.
        callback[0].onAdDismissedFullScreenContent();
        assertNull(app().mSponsorshipAd);
    }

    @Test
    public void pageLinksOpenItemsRoutesOrOutside() throws Exception {
        ItemScreen screen = openFromLink("walla://article?itemId=3051001&verticalId=3", false);
        WebView webView = screen.findViewById(R.id.item_webview);
        WebViewClient client = shadowOf(webView).getWebViewClient();

        // A true return means the client handled the URL itself; an item URL on the site opens
        // another ItemScreen with the id from the path and vertical 3 from the current screen.
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://sports.solledex.co.il/item/3051002"));
        Intent item = shadowOf(screen).getNextStartedActivity();
        assertEquals(ItemScreen.class.getName(), item.getComponent().getClassName());
        assertEquals("3051002", item.getStringExtra(Consts.ITEM_ID));
        assertEquals("3", item.getStringExtra(Consts.VERTICAL_ID));

        assertTrue(client.shouldOverrideUrlLoading(webView, "walla://tvguide"));
        Intent tv = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainScreen.class.getName(), tv.getComponent().getClassName());
        assertEquals(1, tv.getIntExtra(MainScreen.CURRENT_FRAGMENT_KEY, -1));

        // A host the app does not know goes out as an ACTION_VIEW intent carrying the same URI.
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://www.example.org/story"));
        Intent outside = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals(Uri.parse("https://www.example.org/story"), outside.getData());
    }

    @Test
    public void offlineItemPageLoadsOnRetryOnceOnline() throws Exception {
        // The boot runs while still online so that SplashActivity produces the ItemScreen intent;
        // the network is removed only afterwards.
        launch(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("walla://article?itemId=3051004&verticalId=3")));
        Intent intent = awaitStarted(ItemScreen.class, 20000);
        ConnectivityManager connectivity = app().getSystemService(ConnectivityManager.class);
        // The online NetworkInfo is kept so it can be restored before the retry.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        ShadowConnectivityManager network = shadowOf(connectivity);
        // A null active network makes the device look offline when ItemScreen is created.
        network.setActiveNetworkInfo(null);
        ItemScreen screen = launch(ItemScreen.class, intent).get();
        runFor(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        network.setActiveNetworkInfo(online);
        // With the network restored, Retry makes the screen load the page URL it skipped while
        // offline.
        dialog.findViewById(R.id.btn_retry).performClick();
        assertEquals(server.baseUrl() + "/article/sports.solledex.co.il/3051004",
                shadowOf((WebView) screen.findViewById(R.id.item_webview)).getLastLoadedUrl());
    }

    /** Starts the app from a tapped link and the ItemScreen it asks for (Permutive flag set as the settings would). */
    private ItemScreen openFromLink(String link, boolean permutive) throws Exception {
        launch(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        Intent intent = awaitStarted(ItemScreen.class, 20000);
        assertNotNull("ItemScreen started", intent);
        // Set before launch, so the value is already in place when the ItemScreen is created.
        app().mIsIdxPermutiveOn = permutive;
        return launch(ItemScreen.class, intent).get();
    }

    /**
     * Depth-first search from view that returns the first TextView whose text equals the given
     * string, or null when none matches; contentEquals compares against the CharSequence, so
     * styled text matches too.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
