/*
 * Drives the TV-guide tab of MainScreen under Robolectric, using MainTabsTestBase's frame-by-frame
 * waiting, its tab helpers and the test server it inherits. Before each test the default time zone
 * is fixed to Asia/Jerusalem, and afterwards the previous zone is put back, so day headers and
 * times come out the same on any machine. One test checks the served rows, their grouping under
 * day headers and the channel logo request. The other makes the guide request fail, waits for the
 * error dialog, clears the failure and checks that retry fills the list.
 */
package com.solledex.wallasports.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solledex.wallasports.R;
import com.solledex.wallasports.ui.activities.MainScreen;
import com.solledex.wallasports.ui.adapters.BroadcastsAdapter;

import java.util.Arrays;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class BroadcastsFragmentTest extends MainTabsTestBase {

    /**
     * Default zone saved by israelTime and restored by restoreTime; TimeZone.setDefault is
     * JVM-wide, so leaving it changed would shift dates in later tests.
     */
    private TimeZone zone;

    @Before
    public void israelTime() {
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Jerusalem"));
    }

    @After
    public void restoreTime() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void tvGuideShowsServedBroadcastsUnderTheirDayHeaders() throws Exception {
        MainScreen main = bootToTab(MainScreen.BROADCAST_FRAGMENT);
        // Guards the rest of the test: with the custom tab's flag on, this position holds a
        // WebViewFragment instead, as WebViewFragmentTest checks.
        assertTrue("custom tab flag off", tab(main, MainScreen.BROADCAST_FRAGMENT) instanceof BroadcastsFragment);
        RecyclerView list = main.findViewById(R.id.broadcast_items);
        // Waits up to ten seconds of real time, advancing the main looper in 16 ms frames, until
        // the list is laid out with at least one child row.
        assertTrue("list shown", await(() -> list.isShown() && list.getChildCount() > 0, 10000));

        BroadcastsAdapter adapter = (BroadcastsAdapter) list.getAdapter();
        assertEquals(6, adapter.getItemCount());
        String[] headers = new String[6];
        // Headers are built through the adapter rather than read from the screen, because the
        // sticky header is drawn by a decoration, not held as a child view.
        for (int i = 0; i < 6; i++) {
            headers[i] = header(list, adapter, i);
        }
        assertEquals(Arrays.asList("יום ש׳ 18.05.24", "יום ש׳ 18.05.24", "יום ש׳ 18.05.24",
                "יום א׳ 19.05.24", "יום א׳ 19.05.24", "יום א׳ 19.05.24"), Arrays.asList(headers));
        // Rows 0 to 2 share one header id and row 3 starts a new one, which is what splits the six
        // rows into the two days asserted above.
        assertEquals(adapter.getHeaderId(0), adapter.getHeaderId(2));
        assertTrue(adapter.getHeaderId(2) != adapter.getHeaderId(3));

        // Child 0 shows the live badge, so its texts begin with LIVE. texts() skips hidden and
        // empty TextViews, so child 2, with no badge shown, begins with its time.
        assertEquals(Arrays.asList("LIVE", "19:30", "ספורט 1", "מכבי חיפה - הפועל באר שבע", "ליגת העל, מחזור 33"),
                texts(list.getChildAt(0)));
        assertEquals(Arrays.asList("17:00", "ספורט 5", "מגזין השבת", "כל התקצירים של המחזור"), texts(list.getChildAt(2)));
        assertTrue(server.requests().contains("/img/channels/sport1.png"));
        assertEquals("לוח שידורים", ((TextView) main.findViewById(R.id.actionbar_title)).getText().toString());
    }

    @Test
    public void failedGuideOffersRetryThatLoadsIt() throws Exception {
        // Every request to this path fails until clearFailures, so the first load ends in the
        // error dialog.
        server.failPath("/broadcasts");
        MainScreen main = bootToTab(MainScreen.BROADCAST_FRAGMENT);
        assertTrue("error dialog", await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10000));
        RecyclerView list = main.findViewById(R.id.broadcast_items);
        // While the error shows, the list stays hidden.
        assertEquals(View.GONE, list.getVisibility());

        server.clearFailures();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Retry, now with the failures cleared, should fetch again and fill the same six rows.
        dialog.findViewById(R.id.btn_retry).performClick();
        assertTrue("list shown after retry", await(() -> list.isShown() && list.getChildCount() > 0, 10000));
        assertEquals(6, list.getAdapter().getItemCount());
    }

    /** The sticky header the decoration draws above the row: the adapter's header view bound for that row. */
    private static String header(RecyclerView list, BroadcastsAdapter adapter, int position) {
        // Builds a fresh header holder on each call and binds it to the position, the same two
        // calls the decoration makes, then reads the date text.
        RecyclerView.ViewHolder holder = adapter.onCreateHeaderViewHolder(list);
        adapter.onBindHeaderViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(R.id.header_date)).getText().toString();
    }
}
