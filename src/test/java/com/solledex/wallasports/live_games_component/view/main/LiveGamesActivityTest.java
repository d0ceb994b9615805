package com.solledex.wallasports.live_games_component.view.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonParser;
import com.solledex.wallasports.AppTestBase;
import com.solledex.wallasports.R;
import com.solledex.wallasports.live_games_component.services.CountDownService;
import com.solledex.wallasports.live_games_component.view.formation.FormationFragment;
import com.solledex.wallasports.live_games_component.view.last_games.LastGamesFragment;
import com.solledex.wallasports.live_games_component.view.league.LeagueFragment;
import com.solledex.wallasports.live_games_component.view.playbyplay.PlayByPlayFragment;
import com.solledex.wallasports.live_games_component.view.teams.TeamWebViewActivity;
import com.solledex.wallasports.live_games_component.view.teams.TeamsFragment;
import com.solledex.wallasports.ui.activities.ItemScreen;
import com.solledex.wallasports.ui.activities.splash.view.SplashActivity;
import com.solledex.wallasports.utils.Consts;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The live game screen as walla://gamepopup?gameId=.. opens it, on a tall screen so every row of a tab is laid out. */
@Config(qualifiers = "w360dp-h1600dp")
public class LiveGamesActivityTest extends AppTestBase {

    /**
     * Set by openGame; stays null when a test fails before building the activity, and the resume
     * test drives its lifecycle directly.
     */
    private ActivityController<LiveGamesActivity> game;

    /**
     * Allows 20 s for the splash boot, then 1.5 s for the screen's first requests to answer before
     * any assertion.
     */
    private LiveGamesActivity openGame(String gameId) throws InterruptedException {
        launch(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("walla://gamepopup?gameId=" + gameId)));
        Intent intent = awaitStarted(LiveGamesActivity.class, 20000);
        assertNotNull("the link opens no LiveGamesActivity", intent);
        game = Robolectric.buildActivity(LiveGamesActivity.class, intent).setup();
        runFor(1500);
        return game.get();
    }

    /** Ends the screen's polling with it. */
    @After
    public void closeGame() {
        // The null check covers tests that fail before openGame built the activity.
        if (game != null) game.pause().stop().destroy();
    }

    /**
     * The adapter finds the tab's index by fragment class; getView returns null while that
     * fragment has no view yet.
     */
    private static View tab(LiveGamesActivity activity, Class<?> cls) {
        GamePagerAdapter adapter = (GamePagerAdapter) ((ViewPager) activity.findViewById(R.id.viewpager)).getAdapter();
        return adapter.getItem(adapter.getItemIndex(cls)).getView();
    }

    /** The texts a user sees in the view, in layout order, each followed by '|'. */
    private static String texts(View view) {
        StringBuilder b = new StringBuilder();
        collect(view, b);
        return b.toString();
    }

    private static void collect(View view, StringBuilder b) {
        // A hidden view ends the walk, so nothing under an INVISIBLE or GONE parent is collected
        // either.
        if (view.getVisibility() != View.VISIBLE) return;
        // Subclasses of TextView, buttons among them, count as text too.
        if (view instanceof TextView) b.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), b);
        }
    }

    /**
     * Lets the screen work, up to 10 s on a slow machine, until the view shows every part. A frame's callbacks
     * (data binding's rebinds among them) wait for the test's clock, so each round moves it on a frame.
     */
    private void assertShows(View view, String... parts) throws InterruptedException {
        // One deadline is shared by all the parts, so the whole call waits at most 10 s, not 10 s
        // per part.
        long end = System.currentTimeMillis() + 10000;
        String shown = texts(view);
        for (String part : parts) {
            while (!shown.contains(part) && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
                runFor(50);
                shown = texts(view);
            }
            // On failure the message shows the whole collected text, which makes a wrong order or
            // spelling visible.
            assertTrue("'" + part + "' not in: " + shown, shown.contains(part));
        }
    }

    @Test
    public void gamePopupLinkOpensTheGameWithItsServedHeaderAndArticleFab() throws Exception {
        // Rx's clock moves only when told: the header answers before the FAB's first state passes its debounce.
        TestScheduler clock = new TestScheduler();
        // While the handler is set, code that asks for the computation scheduler gets the test
        // clock; setting it to null afterwards gives later requests the default scheduler again.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        LiveGamesActivity activity = openGame("1123401");
        RxJavaPlugins.setComputationSchedulerHandler(null);
        // triggerActions runs only the tasks already due at the clock's current time; the 50 ms
        // advance further down then lets the debounced FAB state through.
        clock.triggerActions();
        runFor(1500);
        clock.advanceTimeBy(50, TimeUnit.MILLISECONDS);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        // The lookup goes to /livegames with type=main and the link's game id.
        assertTrue(server.requests().contains("/livegames?type=main&gameId=1123401"));
        // Team 2 on the left, team 1 on the right, status between the scores.
        assertEquals("הפועל באר שבע|1|67'|2|מכבי חיפה|", texts(activity.findViewById(R.id.header)));
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // Five tabs, and the pager opens on the formation tab.
        assertEquals(5, pager.getAdapter().getCount());
        assertTrue(((GamePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()) instanceof FormationFragment);

        View fab = activity.findViewById(R.id.fab);
        assertEquals(View.VISIBLE, fab.getVisibility());
        // The click is expected to start ItemScreen with the game's article, item 3051001.
        fab.performClick();
        Intent article = awaitStarted(ItemScreen.class, 3000);
        assertNotNull("the FAB opens no article", article);
        assertEquals("3051001", article.getStringExtra(Consts.ITEM_ID));
    }

    @Test
    public void eachTabShowsItsServedCard() throws Exception {
        LiveGamesActivity activity = openGame("1123401");

        assertShows(tab(activity, TeamsFragment.class), "הפועל באר שבע|", "מכבי חיפה|");
        // The table's rows are checked as separate parts, each of which must appear in the
        // collected text.
        assertShows(tab(activity, LeagueFragment.class), "ליגת העל - פלייאוף עליון|",
                "1|מכבי חיפה|73|62:25|33|2|הפועל באר שבע|71|58:27|33|3|מכבי תל אביב|", "4|בית\"ר ירושלים|49|41:38|33|");
        // Each team's image row, then its games: result letter (ת draw, נ win, ה loss), home team, score away:home, away team.
        assertShows(tab(activity, LastGamesFragment.class),
                "מכבי חיפה|ת|מכבי תל אביב|1:1|מכבי חיפה|נ|מכבי חיפה|0:3|בית\"ר ירושלים|",
                "הפועל באר שבע|נ|הפועל באר שבע|0:2|בית\"ר ירושלים|ה|מכבי תל אביב|1:2|הפועל באר שבע|");
        // Team 1 from its goalkeeper forward, team 2 back to its goalkeeper, then coaches and substitutes side by side.
        assertShows(tab(activity, FormationFragment.class), "אצטדיון: |סמי עופר|שופט: |אורי ארבל|",
                "4-3-3|שריף כיוף|פייר קורנו|עלי מוחמד|שון גולדברג|רוי רביבו|ג'יבריל נג'אי|",
                "מיגל ויטור|עומר גורדון|4-4-2|מאמנים|מסאי דגו|בארק בכר|מחליפים|ליאור רפאלוב|מוסטפה שייח'|ערן זהבי|");
        // Goal: its text; card: the player; substitution: both players; commentary: its text.
        assertShows(tab(activity, PlayByPlayFragment.class), "23'|שער! שי אליאס מבקיע|", "31'|עלי מוחמד|",
                "60'|מוסטפה שייח'|אנסו|", "65'|חיפה לוחצת, באר שבע נסוגה להגנה|");
    }

    @Test
    public void headerAndEventsRefreshOnTheNextPoll() throws Exception {
        // Both refresh settings are set to 1 before the screen opens, so the next polls fall
        // within the 2.5 s wait below.
        server.set("settings.json", "livegames_header_refresh", "1");
        server.set("settings.json", "livegames_events_refresh", "1");
        LiveGamesActivity activity = openGame("1123401");
        // Team 1's score before the change; team 1 sits on the right of the header, so its score
        // comes just before its name.
        assertShows(activity.findViewById(R.id.header), "|2|מכבי חיפה|");

        // Changing the served score to 3 and replacing the events list must both show up without
        // reopening the screen.
        server.set("games/1123401/header.json", "team1Score", "3");
        server.set("games/1123401/events.json", "events", JsonParser.parseString(
                "[{\"id\":507,\"type\":1,\"teamId\":\"1001\",\"time\":\"70\",\"text\":\"שער! דין דוד מבקיע\"}]"));
        runFor(2500);

        assertShows(activity.findViewById(R.id.header), "|3|מכבי חיפה|");
        assertShows(tab(activity, PlayByPlayFragment.class), "70'|שער! דין דוד מבקיע|");
    }

    @Test
    public void aTeamOpensTeamWebViewOnItsLink() throws Exception {
        LiveGamesActivity activity = openGame("1123401");
        View teams = tab(activity, TeamsFragment.class);
        View team1 = null;
        // Of the touchable views, the one whose only visible text is team 1's name is its row; if
        // several match, the last one wins.
        for (View v : teams.getTouchables()) {
            if (texts(v).equals("מכבי חיפה|")) team1 = v;
        }
        assertNotNull(team1);
        team1.performClick();

        TeamWebViewActivity page = startNext(TeamWebViewActivity.class, 3000);
        WebView web = page.findViewById(R.id.team_web_view);
        // The team's link is loaded into the web view, the served page for team 1001.
        assertEquals(server.baseUrl() + "/page/team_1001", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void beforeKickOffTheEventsTabCountsDown() throws Exception {
        // Kick-off 3 h 12 min 30 s from now.
        long kickOff = System.currentTimeMillis() / 1000 + 3 * 3600 + 12 * 60 + 30;
        // The timestamp is in seconds: 3 * 3600 + 12 * 60 + 30 = 11550 s ahead, shown as 03 hours
        // and 12 minutes; the seconds are not compared, since they tick.
        server.set("games/1123455/events.json", "stimeTimestamp", kickOff);
        LiveGamesActivity activity = openGame("1123455");
        View events = tab(activity, PlayByPlayFragment.class);
        assertShows(events, "זמן לפתיחת המשחק|03|:|12|:|");

        // The host's part: start the service the counter asked for, and let a second pass.
        Intent service;
        // Drains the started-service queue until CountDownService turns up; other services are
        // read and dropped, and an empty queue ends the loop with null.
        do {
            service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (service != null && !service.getComponent().getClassName().equals(CountDownService.class.getName()));
        assertNotNull("the counter starts no CountDownService", service);
        String before = texts(events);
        // Creates the service and delivers one start command (flags 0, start id 1), as the host
        // would.
        Robolectric.buildService(CountDownService.class, service).create().startCommand(0, 1);
        // Moving the clock two seconds lets the counter tick; the hours and minutes stay 03:12,
        // while the check below shows the text changed.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertShows(events, "זמן לפתיחת המשחק|03|:|12|:|");
        assertTrue(!before.equals(texts(events)));
    }

    @Test
    public void aKickOffThirteenHoursAwayCountsDownFromThirteenHours() throws Exception {
        // Past the 12-hour clock: 13 h 12 min 30 s from now.
        long kickOff = System.currentTimeMillis() / 1000 + 13 * 3600 + 12 * 60 + 30;
        // 13 * 3600 + 12 * 60 + 30 = 47550 s ahead; expecting 13 and not 01 shows the hours are
        // not wrapped to a 12-hour clock.
        server.set("games/1123455/events.json", "stimeTimestamp", kickOff);
        LiveGamesActivity activity = openGame("1123455");
        assertShows(tab(activity, PlayByPlayFragment.class), "זמן לפתיחת המשחק|13|:|12|:|");
    }

    @Test
    public void aFailedGameLookupLeavesTheScreenOpen() throws Exception {
        // An unhandled error would reach the app's crash handler and escape the looper run in openGame.
        server.failPath("/livegames");
        // openGame still returns, because the failed lookup does not escape the looper run.
        LiveGamesActivity activity = openGame("1123401");

        assertTrue(server.requests().contains("/livegames?type=main&gameId=1123401"));
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void aLineUpLoadedOnResumeReplacesTheErrorMessage() throws Exception {
        // Only the lineup path fails, so the formation tab shows its error message while the other
        // tabs load.
        server.failPath("/leagues/40/games/1123401/lineup");
        LiveGamesActivity activity = openGame("1123401");
        View formation = tab(activity, FormationFragment.class);
        assertEquals(View.VISIBLE, formation.findViewById(R.id.formation_error_msg).getVisibility());

        // With the failure cleared, pausing and resuming makes the screen load the lineup again,
        // and the message is hidden once it arrives.
        server.clearFailures();
        game.pause().resume();
        runFor(1500);
        assertEquals(View.GONE, formation.findViewById(R.id.formation_error_msg).getVisibility());
        assertShows(formation, "4-3-3|שריף כיוף|");
    }
}
