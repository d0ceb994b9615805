/*
 * Checks that the counter in the home live card counts down to a served end time. The test writes
 * END_TIME into the fixture's timer, boots, finds the counter as the parent of its title, and
 * reads days, hours, minutes and seconds from four tickers as one number of seconds. That number
 * is compared with the wall clock taken before and after boot, then the main looper is advanced 61
 * s and the drop is checked.
 */
package com.solledex.wallasports.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solledex.wallasports.R;
import com.solledex.wallasports.ui.FeedTestBase;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;

public class MundialCounterViewTest extends FeedTestBase {

    /**
     * Epoch milliseconds; it must lie after the test's wall clock, or the counter would not show a
     * countdown.
     */
    private static final long END_TIME = 4116412800000L;

    @Test
    public void homeLiveCardCountsDownToServedEndTime() throws Exception {
        JsonObject mundial = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/data/livegames.json")),
                StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("mundial_2018");
        mundial.getAsJsonObject("timer").addProperty("end_time", END_TIME);
        server.set("livegames.json", "mundial_2018", mundial);
        // The wall clock bounds the time left to the served end; uptime measures how far the
        // looper clock ran during boot, since the counter ticks on that clock.
        long before = System.currentTimeMillis();
        long clockBefore = SystemClock.uptimeMillis();

        TextView title = awaitText(bootToHome().getWindow().getDecorView(), "המונדיאל יוצא לדרך בעוד");
        long after = System.currentTimeMillis();
        long ticked = SystemClock.uptimeMillis() - clockBefore;
        View counter = (View) title.getParent();
        assertTrue(counter instanceof MundialCounterView);

        // The tickers show the time left from the device clock to the served end, then count down with the
        // clock the timer runs on.
        long shown = secondsShown(counter);
        // The upper bound is the time left when the test started. The lower bound also subtracts
        // the uptime run during boot and one second for rounding down: with END_TIME − after = 100
        // 500 ms and ticked = 2 000 ms it is 98 − 1 = 97 s.
        assertTrue(shown + " s left", shown <= (END_TIME - before) / 1000 && shown >= (END_TIME - after - ticked) / 1000 - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        long passed = shown - secondsShown(counter);
        // 61 s of looper time allows 60 to 62 s shown, depending on where the second boundaries
        // fall.
        assertTrue(passed + " s passed", passed >= 60 && passed <= 62);
        assertEquals(View.VISIBLE, counter.getVisibility());
    }

    /** Days, hours, minutes and seconds on the tickers, as seconds. */
    private static long secondsShown(View counter) {
        // Example: 1 day, 2 h, 3 min, 4 s gives ((1 × 24 + 2) × 60 + 3) × 60 + 4 = 93 784 s.
        return ((tick(counter, R.id.mundial_counter_view_days_ticker) * 24
                + tick(counter, R.id.mundial_counter_view_hour_ticker)) * 60
                + tick(counter, R.id.mundial_counter_view_min_ticker)) * 60
                + tick(counter, R.id.mundial_counter_view_sec_ticker);
    }

    private static long tick(View counter, int tickerId) {
        // Each ticker is a sub-view whose digits sit in mundial_tick_ticker; parseLong throws if
        // that text is not a plain number.
        TextView digits = counter.findViewById(tickerId).findViewById(R.id.mundial_tick_ticker);
        return Long.parseLong(digits.getText().toString());
    }
}
