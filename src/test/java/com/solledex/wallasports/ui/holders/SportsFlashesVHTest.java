/*
 * Covers the flashes ticker at the top of the home feed. The first test waits for the served flash
 * headlines and taps one, expecting the article whose id is in that row's tag. The other two serve
 * an empty list or a failure and expect the ticker row hidden, reading it through
 * tickerAfterItsAnswer, which boots, waits for the feed and the flashes request, and then gives
 * the answer time to be applied.
 */
package com.solledex.wallasports.ui.holders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.solledex.wallasports.R;
import com.solledex.wallasports.ui.FeedTestBase;
import com.solledex.wallasports.ui.activities.ItemScreen;
import com.solledex.wallasports.ui.activities.MainScreen;
import com.solledex.wallasports.utils.Consts;

import org.junit.Test;

public class SportsFlashesVHTest extends FeedTestBase {

    @Test
    public void tickerShowsServedFlashesAndTapOpensThatArticle() throws Exception {
        MainScreen main = bootToHome();
        View root = main.getWindow().getDecorView();
        awaitText(root, "מכבי חיפה ניצחה 2:1 את באר שבע וחזרה לפסגה");
        assertNotNull(text(root, "קפטן באר שבע: \"לא נוותר על האליפות\""));
        assertNotNull(text(root, "מכבי ת\"א בגמר אחרי 89:81 על הפועל ירושלים"));
        assertNotNull(text(root, "מונדיאל: ארגנטינה וקרואטיה בחצי הגמר"));

        RecyclerView ticker = (RecyclerView) ticker(main);
        // The second visible flash; its tag holds the item id the tap must open.
        View flash = ticker.getChildAt(1);
        // Start and end at the same point 5 px inside the flash, so the gesture reaches the ticker
        // as a tap by touch events on that row.
        drag(ticker, flash.getLeft() + 5, flash.getTop() + 5, flash.getLeft() + 5, flash.getTop() + 5);
        runFor(300);
        Intent article = nextStarted();
        assertEquals(ItemScreen.class.getName(), article.getComponent().getClassName());
        assertEquals(flash.getTag(), article.getStringExtra(Consts.ITEM_ID));
    }

    @Test
    public void emptyFlashesHideTheTicker() throws Exception {
        server.set("flashes.json", "items", new JsonArray());
        assertEquals(View.GONE, tickerAfterItsAnswer().getVisibility());
    }

    @Test
    public void failingFlashesHideTheTicker() throws Exception {
        server.failPath("/flashes");
        assertEquals(View.GONE, tickerAfterItsAnswer().getVisibility());
    }

    private View tickerAfterItsAnswer() throws Exception {
        MainScreen main = bootToHome();
        awaitText(main.getWindow().getDecorView(), "מכבי חיפה ניצחה 2:1 את הפועל באר שבע וחזרה לפסגה");
        // Waits up to 100 × 50 ms = 5 s for the flashes request, then 500 ms more so the response
        // is handled before visibility is read.
        for (int i = 0; i < 100 && !server.requests().contains("/flashes"); i++) {
            runFor(50);
        }
        runFor(500);
        return ticker(main);
    }

    private static View ticker(MainScreen main) {
        // The ticker is expected at adapter position 0 of the feed list and must be bound there.
        return ((RecyclerView) main.findViewById(R.id.rvItems)).findViewHolderForAdapterPosition(0).itemView;
    }
}
