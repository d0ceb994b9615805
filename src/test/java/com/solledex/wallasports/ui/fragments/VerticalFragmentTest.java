/*
 * Exercises the home feed tab of MainScreen through FeedTestBase's boot, wait and touch helpers
 * against the test server. It covers served items and groups and what tapping an item or the
 * floating button starts. It follows a group title into a sub-section and a category and back out.
 * It checks pull to refresh and the error dialog with retry, both for a failing request and while
 * offline. It also checks which row types the list holds for an empty feed and with the middle-row
 * flag on, compared as the int codes rowTypes reports.
 */
package com.solledex.wallasports.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solledex.wallasports.R;
import com.solledex.wallasports.ui.FeedTestBase;
import com.solledex.wallasports.ui.activities.ItemScreen;
import com.solledex.wallasports.ui.activities.MainScreen;
import com.solledex.wallasports.ui.activities.WebViewScreen;
import com.solledex.wallasports.utils.Consts;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

public class VerticalFragmentTest extends FeedTestBase {

    /**
     * Title of the first served home item; several tests wait for it to know the feed has loaded.
     */
    private static final String FIRST = "מכבי חיפה ניצחה 2:1 את הפועל באר שבע וחזרה לפסגה";

    @Test
    public void homeShowsServedItemsAndGroupsAndOpensItemAndFab() throws Exception {
        MainScreen main = bootToHome();
        View root = main.getWindow().getDecorView();
        TextView first = awaitText(root, FIRST);
        assertNotNull(text(root, "שער בדקה ה-88 של דין דוד הכריע את משחק הצמרת בסמי עופר. הירוקים עם יתרון של שתי נקודות"));
        assertNotNull(text(root, "בלוג לייב: ליל ההכרעה בפרמייר ליג"));
        assertNotNull(text(root, "כתבות נוספות בכדורסל"));
        // images come through base_media_url, 600 wide on this screen
        assertTrue(server.requests().contains("/img/600/2904561.png"));
        // the "more" group's gallery lead keeps its indicator beside a small item that has none
        View group = (View) text(root, "כדורגל ישראלי").getParent();
        assertEquals(View.VISIBLE, group.findViewById(R.id.item_indicator).getVisibility());
        // served flag outbrain off: no middle row
        assertFalse(rowTypes(main.findViewById(R.id.rvItems)).contains(6666));

        ((View) first.getParent()).performClick();
        // Tapping the item's row, the title's parent, starts ItemScreen with the item id and a
        // path value of 1561.
        Intent item = nextStarted();
        assertEquals(ItemScreen.class.getName(), item.getComponent().getClassName());
        assertEquals("3051001", item.getStringExtra(Consts.ITEM_ID));
        assertEquals("1561", item.getStringExtra(Consts.ITEM_PATH));

        // the FAB shows the served icon and opens fab_icon_click_url
        assertTrue(server.requests().contains("/img/fab_icon.png"));
        View fab = main.findViewById(R.id.fab);
        assertEquals(View.VISIBLE, fab.getVisibility());
        fab.performClick();
        runFor(200);
        Intent web = nextStarted();
        assertEquals(WebViewScreen.class.getName(), web.getComponent().getClassName());
        // WebViewScreen receives the address in a plain "url" extra.
        assertEquals(server.baseUrl() + "/page/fab", web.getStringExtra("url"));
    }

    @Test
    public void groupTitlesOpenSubSectionThenCategoryWhoseLinkItemOpensLink() throws Exception {
        MainScreen main = bootToHome();
        View root = main.getWindow().getDecorView();
        TextView title = main.findViewById(R.id.actionbar_title);
        // Tapping a group title opens that group's sub-section in the fragment holder and titles
        // the action bar after it.
        awaitText(root, "כדורגל ישראלי").performClick();
        // sub-section 156: its first page split into rows, then its "more" group 1561
        awaitText(main.findViewById(R.id.fragmentPlaceHolder), "ליגת העל");
        assertTrue(server.requests().contains("/sections/156"));
        assertEquals("כדורגל ישראלי", title.getText().toString());
        assertNotNull(text(main.findViewById(R.id.fragmentPlaceHolder), "הפועל תל אביב הודיעה על מאמן חדש לעונה הבאה"));

        // A group title inside the sub-section opens the deeper category 1561, and the action bar
        // title follows it.
        text(main.findViewById(R.id.fragmentPlaceHolder), "ליגת העל").performClick();
        TextView link = awaitText(root, "כרטיסים למשחקי ליגת העל");
        assertTrue(server.requests().contains("/sections/1561"));
        assertEquals("ליגת העל", title.getText().toString());
        // an item with an empty id and a link opens the link
        ((View) link.getParent()).performClick();
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://tickets.example.org/ligat-haal", view.getDataString());

        // Each back press pops one level: first to the sub-section, whose title returns, then to
        // home, where the action bar title is hidden and the activity stays open.
        main.onBackPressed();
        runFor(300);
        assertEquals("כדורגל ישראלי", title.getText().toString());
        main.onBackPressed();
        runFor(300);
        assertEquals(View.GONE, title.getVisibility());
        assertFalse(main.isFinishing());
    }

    @Test
    public void pullToRefreshFetchesTheSectionAgain() throws Exception {
        MainScreen main = bootToHome();
        awaitText(main.getWindow().getDecorView(), FIRST);
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipeContainer);
        // A 600 px downward drag on the swipe container starts the refresh spinner.
        drag(swipe, 100, 100, 100, 700);
        assertTrue(swipe.isRefreshing());
        // the spinner calls the listener when its settle animation has been drawn to the end; no frames are drawn here
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        runFor(1000);
        // Boot fetched /sections/3 once and the refresh fetched it once more, so exactly two
        // requests.
        assertEquals(2, server.requests().stream().filter("/sections/3"::equals).count());
        assertNotNull(text(main.getWindow().getDecorView(), FIRST));
        // After the refetch the feed still shows its first item and the spinner is off.
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void failingSectionShowsErrorAndRetryLoadsIt() throws Exception {
        server.failPath("/sections/3");
        MainScreen main = bootToHome();
        Dialog dialog = null;
        // Polls in 50 ms steps, at most 200 times, about ten seconds of looper time, until a
        // dialog has been shown.
        for (int i = 0; i < 200 && dialog == null; i++) {
            runFor(50);
            dialog = ShadowDialog.getLatestDialog();
        }
        assertNotNull("error dialog", dialog);
        // With the failure cleared, retry must fetch again and show the feed.
        server.clearFailures();
        dialog.findViewById(R.id.btn_retry).performClick();
        awaitText(main.getWindow().getDecorView(), FIRST);
    }

    @Test
    public void offlineRefreshShowsOneNetworkErrorAndRetryKeepsItShowing() throws Exception {
        MainScreen main = bootToHome();
        awaitText(main.getWindow().getDecorView(), FIRST);
        // A null active network makes the app see no connection.
        shadowOf(app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        SwipeRefreshLayout.OnRefreshListener pull = ReflectionHelpers.getField(main.findViewById(R.id.swipeContainer), "mListener");
        // Two offline pulls: the second error finds the first dialog still up.
        pull.onRefresh();
        pull.onRefresh();
        runFor(200);
        assertEquals("one error dialog after two offline pulls", 1, showingDialogs());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Offline, the dialog shows its network-error image.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.img_network_error).getVisibility());

        // Retry while still offline: the error is shown again, not left closed and not stacked.
        dialog.findViewById(R.id.btn_retry).performClick();
        runFor(200);
        assertTrue("error dialog showing after offline retry", ShadowDialog.getLatestDialog().isShowing());
        assertEquals("one error dialog after retry", 1, showingDialogs());
    }

    /** Distinct dialogs now showing (ShadowDialog lists a dialog once per show()). */
    private static long showingDialogs() {
        // distinct() collapses repeated entries for one dialog and isShowing drops dismissed ones,
        // so a dialog shown again by retry counts once.
        return ShadowDialog.getShownDialogs().stream().distinct().filter(Dialog::isShowing).count();
    }

    @Test
    public void homeFeedWithoutItemsShowsFlashesKingAdAndLiveGamesWithoutTheKidumStrip() throws Exception {
        // Empties both item lists of the served home section, so only rows built from other data
        // can remain.
        server.set("sections/3.json", "items", List.of());
        server.set("sections/3.json", "more", List.of());
        MainScreen main = bootToHome();
        runFor(1000);
        // Exactly these three row codes, in this order, and nothing else.
        assertEquals(List.of(5555, 9999, 4444), rowTypes(main.findViewById(R.id.rvItems)));
    }

    @Test
    public void outbrainOnAddsMiddleRowAfterFirstGroup() throws Exception {
        // Sets the middle-row flag in the served settings before boot, so the first settings the
        // app receives carry it.
        server.set("settings.json", "feature_flag_outbrain", true);
        MainScreen main = bootToHome();
        awaitText(main.getWindow().getDecorView(), FIRST);
        RecyclerView list = main.findViewById(R.id.rvItems);
        // Finds the first row of type 2, the first group, and expects the 6666 row right after it.
        int group = rowTypes(list).indexOf(2);
        assertEquals(6666, (int) rowTypes(list).get(group + 1));
    }
}
