/*
 * Tests the general web page screen. Every test first boots to MainScreen in bootFirst. It then
 * reaches WebViewScreen either through the home FAB or directly with open, which fills in the page
 * URL, the name and the header type extras, using main as the intent's context. The checks cover
 * the loaded URL, the header colour and image, the header layout for each type, and how the
 * WebViewClient routes phone, item, in-app, outside and internal links.
 */
package com.solledex.wallasports.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.solledex.wallasports.AppTestBase;
import com.solledex.wallasports.R;
import com.solledex.wallasports.utils.Consts;
import com.solledex.wallasports.utils.Enums;


import org.junit.Before;
import org.junit.Test;

public class WebViewScreenTest extends AppTestBase {

    /**
     * Set in bootFirst before each test; open uses it as the context for building the intent.
     */
    private MainScreen main;

    @Before
    public void bootFirst() throws Exception {
        main = bootToMain();
    }

    private WebViewScreen open(Enums.WebViewType type, String name) {
        // The header type goes in as its ordinal, so reordering Enums.WebViewType changes which
        // header the screen shows.
        Intent intent = new Intent(main, WebViewScreen.class)
                .putExtra(WebViewScreen.ARG_URL, server.baseUrl() + "/page/fab")
                .putExtra(WebViewScreen.ARG_NAME, name)
                .putExtra(WebViewScreen.ARG_WEBVIEW_TYPE, type.ordinal());
        return launch(WebViewScreen.class, intent).get();
    }

    @Test
    public void fabOpensPageUnderFabHeader() throws Exception {
        View fab = null;
        // A FAB counts only once it is non-null, shown and clickable, and it is polled for up to
        // 15 s while the home feed loads.
        for (long end = System.currentTimeMillis() + 15000; fab == null && System.currentTimeMillis() < end; runFor(100)) {
            View candidate = main.findViewById(R.id.fab);
            fab = candidate != null && candidate.isShown() && candidate.hasOnClickListeners() ? candidate : null;
        }
        assertNotNull("home feed shows the FAB", fab);
        fab.performClick();
        WebViewScreen screen = startNext(WebViewScreen.class, 5000);

        assertEquals(server.baseUrl() + "/page/fab", shadowOf((WebView) screen.findViewById(R.id.webview)).getLastLoadedUrl());
        // The header colour is expected as the exact colour value, read from the toolbar's
        // ColorDrawable background.
        assertEquals(Color.parseColor("#1F8A4C"), ((ColorDrawable) screen.findViewById(R.id.toolbar).getBackground()).getColor());
        runFor(1000);
        // The header image arrives after the page opens, so one second of running comes before the
        // request list is checked.
        assertTrue(server.requests().toString(), server.requests().contains("/img/fab_header.png"));
    }

    @Test
    public void headerVariants() {
        WebViewScreen regular = open(Enums.WebViewType.Regular, "");
        assertEquals(server.baseUrl() + "/page/fab", shadowOf((WebView) regular.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals(View.VISIBLE, regular.findViewById(R.id.appbar).getVisibility());
        assertEquals(View.GONE, regular.findViewById(R.id.actionbar_title).getVisibility());

        WebViewScreen noHeader = open(Enums.WebViewType.Fab_No_Header, "");
        assertEquals(View.GONE, noHeader.findViewById(R.id.appbar).getVisibility());
        // Without a header the web container drops its top margin to 0, so the page starts at the
        // top.
        assertEquals(0, ((ViewGroup.MarginLayoutParams) noHeader.findViewById(R.id.webview_container).getLayoutParams()).topMargin);

        WebViewScreen title = open(Enums.WebViewType.Title, "לוח המשחקים");
        assertEquals(View.GONE, title.findViewById(R.id.actionbar_title_image).getVisibility());
        assertEquals("לוח המשחקים", ((TextView) title.findViewById(R.id.actionbar_title)).getText().toString());
    }

    @Test
    public void catchesPageLinks() {
        WebViewScreen screen = open(Enums.WebViewType.Regular, "");
        WebView webView = screen.findViewById(R.id.webview);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // Drains intents queued during the boot, so each getNextStartedActivity below sees only
        // what its own link started.
        while (shadowOf(screen).getNextStartedActivity() != null) {
            // drop what the boot started
        }

        // A tel: link is handed on as an intent that carries the same URI.
        assertTrue(client.shouldOverrideUrlLoading(webView, "tel:031234567"));
        assertEquals(Uri.parse("tel:031234567"), shadowOf(screen).getNextStartedActivity().getData());

        assertTrue(client.shouldOverrideUrlLoading(webView, "https://sports.solledex.co.il/item/3051005"));
        Intent item = shadowOf(screen).getNextStartedActivity();
        assertEquals(ItemScreen.class.getName(), item.getComponent().getClassName());
        assertEquals("3051005", item.getStringExtra(Consts.ITEM_ID));

        assertTrue(client.shouldOverrideUrlLoading(webView, "walla://statistics"));
        assertEquals(2, shadowOf(screen).getNextStartedActivity().getIntExtra(MainScreen.CURRENT_FRAGMENT_KEY, -1));

        assertTrue(client.shouldOverrideUrlLoading(webView, "https://www.example.org/other"));
        assertEquals(Uri.parse("https://www.example.org/other"), shadowOf(screen).getNextStartedActivity().getData());

        // page-resize is consumed and starts nothing.
        assertTrue(client.shouldOverrideUrlLoading(webView, "page-resize"));
        assertNull(shadowOf(screen).getNextStartedActivity());

        // This internal scheme finishes the screen instead of starting anything.
        assertTrue(client.shouldOverrideUrlLoading(webView, "wallasports://backpressed"));
        assertTrue(screen.isFinishing());
    }
}
