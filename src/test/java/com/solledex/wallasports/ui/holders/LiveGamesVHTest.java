/*
 * Exercises the home feed's live-games card end to end against the stub server from FeedTestBase.
 * Each test edits served JSON through server.set or server.failPath before or during the run,
 * boots the home screen, then polls the view tree with awaitText and runFor until the expected
 * text or visibility appears. The first test follows one card through rendering, blinking, an
 * in-place refresh and hiding once the served list is empty. The second checks where taps on a
 * game, the menu entry and the title lead, and the third checks that a failed first request hides
 * the card. The private helpers find the card row, climb from a text to its game row and count
 * nested views.
 */
package com.solledex.wallasports.ui.holders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solledex.wallasports.R;
import com.solledex.wallasports.ui.FeedTestBase;
import com.solledex.wallasports.ui.activities.ItemScreen;
import com.solledex.wallasports.ui.activities.MainScreen;
import com.solledex.wallasports.ui.activities.MundialActivity;
import com.solledex.wallasports.ui.widget.LiveGameItemView;
import com.solledex.wallasports.utils.Consts;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

public class LiveGamesVHTest extends FeedTestBase {

    @Test
    public void cardShowsServedGamesBlinksLiveOneAndRefreshesOnEachPoll() throws Exception {
        // Set before bootToHome so the app starts with this refresh value; the later checks expect
        // repeated polls within a few seconds.
        server.set("settings.json", "livegames_header_refresh", "1");
        MainScreen main = bootToHome();
        View root = main.getWindow().getDecorView();
        // Awaiting the live game's status both waits for the first poll to be drawn and gives the
        // anchor that gameOf climbs from to the game row.
        TextView liveStatus = awaitText(root, "67'");
        LiveGameItemView game = gameOf(liveStatus);
        assertEquals("מכבי חיפה", textOf(game, R.id.live_games_host_name));
        assertEquals("הפועל באר שבע", textOf(game, R.id.live_games_guest_name));
        assertEquals("2", textOf(game, R.id.live_games_team_1_score));
        assertEquals("1", textOf(game, R.id.live_games_team_2_score));
        // the Mundial game in its own card with the served menu; its timer has ended, so no countdown
        assertNotNull(text(root, "מונדיאל - חצי גמר"));
        assertNotNull(text(root, "ארגנטינה"));
        assertNotNull(text(root, "לוח משחקים"));
        assertNull(text(root, "המונדיאל יוצא לדרך בעוד"));

        // only the live game (statusId 2) blinks
        TextView plannedStatus = text(root, "21:00");
        // Samples alpha every 100 ms for 1.5 s and keeps the lowest value, so the check holds
        // whatever phase the blink is in when sampling starts; a single read could land on full
        // opacity.
        float lowest = 1f;
        for (int i = 0; i < 15; i++) {
            runFor(100);
            lowest = Math.min(lowest, liveStatus.getAlpha());
        }
        assertTrue(lowest < 0.5f);
        // A delta of 0 requires the planned game's status to stay exactly opaque throughout the
        // same run.
        assertEquals(1f, plannedStatus.getAlpha(), 0f);

        // the next poll updates the same rows in place
        String served = new String(Files.readAllBytes(Paths.get("stubs/server/data/livegames.json")), StandardCharsets.UTF_8)
                .replace("\"67'\"", "\"71'\"").replace("\"team1Score\": \"2\"", "\"team1Score\": \"3\"");
        server.set("livegames.json", "liveGames", JsonParser.parseString(served).getAsJsonObject().get("liveGames"));
        // assertSame shows the refresh rebound the existing row view instead of inflating a new
        // one.
        assertSame(game, gameOf(awaitText(root, "71'")));
        assertEquals("3", textOf(game, R.id.live_games_team_1_score));
        // Two rows, the live and the planned game; a refresh that appended rows instead of
        // rebinding them would raise this count.
        assertEquals(2, count(card(main), LiveGameItemView.class));

        // a poll without games hides the card and stops polling
        server.set("livegames.json", "liveGames", new JsonArray());
        // Waits at most 60 × 50 ms = 3 s and stops early once the card is no longer visible.
        for (int i = 0; i < 60 && card(main).getVisibility() == View.VISIBLE; i++) {
            runFor(50);
        }
        assertEquals(View.GONE, card(main).getVisibility());
        // Counts live-games requests after the card hid, then runs 2.5 s more; an equal count
        // afterwards shows no further poll was sent.
        long polls = server.requests().stream().filter(r -> r.startsWith("/livegames")).count();
        runFor(2500);
        assertEquals(polls, server.requests().stream().filter(r -> r.startsWith("/livegames")).count());
    }

    @Test
    public void gameOpensLinkedArticleMenuOpensMundialAndTitleOpensLiveScoresTab() throws Exception {
        MainScreen main = bootToHome();
        View root = main.getWindow().getDecorView();
        gameOf(awaitText(root, "67'")).performClick();
        Intent article = nextStarted();
        assertEquals(ItemScreen.class.getName(), article.getComponent().getClassName());
        // The item and vertical ids come from the live game's served link.
        assertEquals("3051001", article.getStringExtra(Consts.ITEM_ID));
        assertEquals("3", article.getStringExtra(Consts.VERTICAL_ID));

        text(root, "לוח משחקים").performClick();
        Intent mundial = nextStarted();
        assertEquals(MundialActivity.class.getName(), mundial.getComponent().getClassName());
        // The expected extra is read from the first served menu entry's ename, so the assertion
        // follows the fixture rather than a fixed string.
        assertEquals(servedLiveGames().getAsJsonObject("mundial_2018").getAsJsonArray("menu").get(0).getAsJsonObject().get("ename").getAsString(),
                mundial.getStringExtra("extra_view_type"));

        text(root, "משחקים חיים").performClick();
        // Gives the tab switch time to settle before the position is read.
        runFor(300);
        assertEquals(MainScreen.LIVE_GAMES_FRAGMENT, main.getCurrentPosition());
    }

    @Test
    public void failingFirstPollHidesTheCard() throws Exception {
        // Set before boot so the very first request already fails.
        server.failPath("/livegames");
        MainScreen main = bootToHome();
        // Waiting for a feed headline means the feed has been drawn, so the card row exists when
        // its visibility is read.
        awaitText(main.getWindow().getDecorView(), "מכבי חיפה ניצחה 2:1 את הפועל באר שבע וחזרה לפסגה");
        for (int i = 0; i < 60 && card(main).getVisibility() == View.VISIBLE; i++) {
            runFor(50);
        }
        // Shows the request was sent with type=main, so the hidden card follows from the failure
        // and not from a missing request.
        assertTrue(server.requests().contains("/livegames?type=main"));
        assertEquals(View.GONE, card(main).getVisibility());
    }

    private static JsonObject servedLiveGames() throws Exception {
        // Reads the same file the stub server serves, by a path relative to the working directory.
        return JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/data/livegames.json")), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static View card(MainScreen main) {
        RecyclerView list = main.findViewById(R.id.rvItems);
        // The card is the first row whose type is 4444 in rowTypes; it must be bound on screen,
        // since only bound positions have a holder.
        return list.findViewHolderForAdapterPosition(rowTypes(list).indexOf(4444)).itemView;
    }

    private static LiveGameItemView gameOf(View child) {
        View v = child;
        // The view passed in must sit inside a LiveGameItemView, or the walk runs past the top of
        // the hierarchy and fails.
        while (!(v instanceof LiveGameItemView)) {
            v = (View) v.getParent();
        }
        return (LiveGameItemView) v;
    }

    private static String textOf(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static int count(View v, Class<?> cls) {
        // Depth-first count that includes v itself; a card holding two game rows with nothing of
        // that class nested in them gives 2.
        int n = cls.isInstance(v) ? 1 : 0;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                n += count(((ViewGroup) v).getChildAt(i), cls);
            }
        }
        return n;
    }
}
