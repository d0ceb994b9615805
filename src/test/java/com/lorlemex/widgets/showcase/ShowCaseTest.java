/*
 * Checks the auto-advancing pager: each page gets one indicator dot, and the current page's dot is
 * tinted blue while the others are white. After three seconds on the main looper's clock, the
 * pager moves to the next page and the dots follow. A click on a page reaches the listener with
 * that page's tag.
 */
package com.lorlemex.widgets.showcase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solledex.wallasports.AppTestBase;

import mint.lib.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;

public class ShowCaseTest extends AppTestBase {

    private static PorterDuffColorFilter dot(LinearLayout dots, int i) {
        // The cast assumes each indicator is an ImageView whose drawable carries a
        // PorterDuffColorFilter.
        return (PorterDuffColorFilter) ((ImageView) dots.getChildAt(i)).getDrawable().getColorFilter();
    }

    @Test
    public void showCaseAdvancesPagesAndMarksTheCurrentDot() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<View> pages = new ArrayList<>();
        for (String title : new String[] {"כדורגל", "כדורסל", "טניס"}) {
            TextView page = new TextView(activity);
            page.setText(title);
            pages.add(page);
        }
        ArrayList<Object> clicked = new ArrayList<>();
        ShowCase showCase = new ShowCase(activity);
        showCase.setShowCaseViewItemList(pages);
        showCase.setListener(v -> clicked.add(v.getTag()));
        activity.setContentView(showCase);
        // Runs the work posted to the main looper so the pager and its indicator dots exist before
        // they are checked.
        shadowOf(Looper.getMainLooper()).idle();

        LinearLayout dots = showCase.findViewById(R.id.indicator);
        assertEquals(3, dots.getChildCount());
        // PorterDuffColorFilter compares by color and mode, so a newly built filter can stand for
        // the expected selected tint.
        PorterDuffColorFilter selected = new PorterDuffColorFilter(Color.BLUE, PorterDuff.Mode.SRC_ATOP);
        assertEquals(selected, dot(dots, 0));

        // Moving the main looper's clock forward by three seconds runs the delayed page change,
        // from page 0 to page 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, showCase.getCurrentItem());
        assertEquals(selected, dot(dots, 1));
        assertEquals(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP), dot(dots, 0));

        pages.get(1).performClick();
        // The listener received the clicked page's tag, which is expected to be that page's index,
        // 1.
        assertEquals(1, clicked.get(0));
    }
}
