/*
 * Checks the live-games onboarding that the home feed opens: with the onboarding flag switched on
 * in the served settings, the test boots to home, waits for OnBoardPageActivity to be started,
 * builds it, and clicks through its slides to finish. Opening the onboarding raises the seen
 * counter and sets the session flag in the preferences, and a counter already at 2 keeps it from
 * opening.
 */
package com.solledex.wallasports.live_games_component.view.onboard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.solledex.wallasports.R;
import com.solledex.wallasports.ui.FeedTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The live-games onboarding, as the home feed's live card opens it (tall screen, frames by clock: see FeedTestBase). */
public class OnBoardPageActivityTest extends FeedTestBase {

    /**
     * Polls every 50 ms; nextStarted removes each intent it reads, so activities started before
     * the onboarding are consumed and dropped.
     */
    private Intent awaitOnBoard(long timeoutMs) throws InterruptedException {
        for (long end = System.currentTimeMillis() + timeoutMs; System.currentTimeMillis() < end; ) {
            runFor(50);
            Intent next = nextStarted();
            if (next != null && next.getComponent().getClassName().equals(OnBoardPageActivity.class.getName())) return next;
        }
        return null;
    }

    @Test
    public void homeFeedWithALiveGameOpensOnboardingWhoseSlidesLeadToFinish() throws Exception {
        server.set("settings.json", "feature_flag_onboarding_livegames", true);
        bootToHome();
        Intent intent = awaitOnBoard(10000);
        assertTrue("onboarding not opened", intent != null);
        OnBoardPageActivity board = Robolectric.buildActivity(OnBoardPageActivity.class, intent).setup().get();
        // Opening the onboarding counts one view and sets the session flag.
        assertEquals(1, app().getSharedPrefs().getPrefInt("onboard_seen_counter", 0));
        assertTrue(app().getSharedPrefs().getPrefBoolean("walla_session", false));

        // The welcome pane covers the slides; the pager runs in reverse, so it opens on its last page.
        ViewPager pager = board.findViewById(R.id.mi_pager);
        TextView title = board.findViewById(R.id.title);
        assertEquals(2, pager.getCurrentItem());
        // Next hides the welcome pane and shows the pager's current slide title.
        board.findViewById(R.id.next).performClick();
        assertEquals(View.GONE, board.findViewById(R.id.welcome_container).getVisibility());
        assertEquals("לחצו על משחק ועברו לעמוד המשחק", title.getText().toString());

        // Two clicks move the reversed pager from page 2 to page 0; runFor(300) lets the page
        // change settle before the checks.
        board.findViewById(R.id.onBoardNext).performClick();
        board.findViewById(R.id.onBoardNext).performClick();
        runFor(300);
        assertEquals(0, pager.getCurrentItem());
        assertEquals("כל המידע על הקבוצות במקום אחד", title.getText().toString());
        // On the last slide the next button is hidden, leaving finish to close the activity.
        assertEquals(View.GONE, board.findViewById(R.id.onBoardNext).getVisibility());
        board.findViewById(R.id.onBoardFinish).performClick();
        assertTrue(board.isFinishing());
    }

    @Test
    public void onboardingSeenTwiceIsNotOpenedAgain() throws Exception {
        server.set("settings.json", "feature_flag_onboarding_livegames", true);
        // Preset to 2 before the boot, so the onboarding has been seen twice already.
        app().getSharedPrefs().setPrefInt("onboard_seen_counter", 2);
        bootToHome();
        assertNull(awaitOnBoard(4000));
        // The home feed still requested live games, so the onboarding stayed closed because of the
        // counter, not because of missing live data.
        assertTrue(server.requests().contains("/livegames?type=main"));
    }
}
