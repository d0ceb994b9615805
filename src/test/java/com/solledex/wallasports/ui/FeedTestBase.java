package com.solledex.wallasports.ui;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solledex.wallasports.AppTestBase;
import com.solledex.wallasports.ui.activities.MainScreen;
import com.solledex.wallasports.ui.activities.splash.view.SplashActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * Boots to MainScreen on a tall screen, so that the home feed lays out down to its group rows.
 * The live card's status blinks without end; with frames driven by the test clock (Choreographer
 * paused) each step runs a bounded number of frames instead of idling forever.
 */
@Config(qualifiers = "w360dp-h2400dp")
public abstract class FeedTestBase extends AppTestBase {

    @Before
    public void driveFramesByClock() {
        ShadowChoreographer.setPaused(true);
    }

    /** Runs the main looper for the given real time, moving the clock one frame at a time. */
    @Override
    protected void runFor(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            Thread.sleep(10);
        }
    }

    /** The user's start: SplashActivity until MainScreen is started, then MainScreen with its home feed loaded. */
    protected MainScreen bootToHome() throws InterruptedException {
        launch(SplashActivity.class, null);
        Intent main = null;
        for (long end = System.currentTimeMillis() + 20000; main == null && System.currentTimeMillis() < end; ) {
            runFor(20);
            Intent next = nextStarted();
            if (next != null && next.getComponent() != null && next.getComponent().getClassName().equals(MainScreen.class.getName())) {
                main = next;
            }
        }
        assertNotNull("MainScreen started", main);
        MainScreen screen = Robolectric.buildActivity(MainScreen.class, main).setup().get();
        runFor(1500);
        return screen;
    }

    /** A finger dragged across the view from one point to another, as the host delivers it. */
    protected static void drag(View view, float fromX, float fromY, float toX, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE,
                    fromX + (toX - fromX) * i / 10, fromY + (toY - fromY) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    /** The view types of the list's rows, in order. */
    protected static List<Integer> rowTypes(RecyclerView list) {
        List<Integer> types = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            types.add(list.getAdapter().getItemViewType(i));
        }
        return types;
    }

    /** The next activity intent the app started, or null. */
    protected Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Runs the main looper until a view under root shows the text (at most 10 s). */
    protected TextView awaitText(View root, String text) throws InterruptedException {
        TextView found = text(root, text);
        for (long end = System.currentTimeMillis() + 10000; found == null && System.currentTimeMillis() < end; ) {
            runFor(50);
            found = text(root, text);
        }
        assertNotNull("shown: " + text, found);
        return found;
    }

    /** The first shown view under root whose text is the given text. */
    protected static TextView text(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
