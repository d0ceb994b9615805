/*
 * Checks the More tab of MainScreen: the sections the server serves, listed above fixed rows, and
 * where a tap on each row leads. The first test takes the intent a section tap started, launches
 * FeedActivity from it and checks that the section loads. The second taps the mail, terms, privacy
 * and other-apps rows and reads each started intent from the Robolectric application shadow. Rows
 * are found by their shown texts through row(), which sees only rows currently laid out, so the
 * tests scroll before looking further down.
 */
package com.solledex.wallasports.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solledex.wallasports.R;
import com.solledex.wallasports.ui.activities.FeedActivity;
import com.solledex.wallasports.ui.activities.MainScreen;

import java.util.Arrays;

import org.junit.Test;

public class MoreFragmentTest extends MainTabsTestBase {

    @Test
    public void moreListsServedSectionsAndFixedRowsAndASectionOpensItsFeed() throws Exception {
        MainScreen main = bootToTab(MainScreen.MORE_FRAGMENT);
        RecyclerView list = main.findViewById(R.id.more_items);
        assertTrue(await(list::isShown, 5000));
        // Only rows that fit on screen are children, so this holds the three served sections and
        // four fixed rows, but not the notifications row further down.
        assertEquals(Arrays.asList("כדורגל ישראלי", "כדורגל עולמי", "כדורסל", "כתבו לנו", "תנאי שימוש", "מדיניות פרטיות", "אפליקציות נוספות"),
                texts(list));
        // Scrolling to position 7 lays out the eighth row, the notifications setting, which the
        // first screenful lacks.
        list.scrollToPosition(7);
        frames(200);
        assertTrue(texts(list).contains("קבלת התראות"));

        // Back to the top, so the section row is a child again before row() looks for it.
        list.scrollToPosition(0);
        frames(200);
        row(list, "כדורגל עולמי").performClick();
        // The tap only starts the intent; Robolectric does not create the activity, so the test
        // launches FeedActivity itself from the captured intent.
        Intent intent = awaitStarted(FeedActivity.class, 2000);
        // The section's id and its media name travel as extras, and the feed screen then fetches
        // /sections/157, which is checked at the end.
        assertEquals("157", intent.getStringExtra(FeedActivity.EXTRA_ID));
        assertEquals("world_football", intent.getStringExtra(FeedActivity.EXTRA_NEW_MEDIA));
        FeedActivity feed = launch(FeedActivity.class, intent).get();
        View content = feed.findViewById(R.id.fragmentPlaceHolder);
        assertTrue("section items shown", await(() -> texts(content).contains("ארגנטינה מול קרואטיה: כל מה שצריך לדעת לפני חצי הגמר"), 10000));
        assertTrue(texts(content).contains("בלוג לייב: ליל ההכרעה בפרמייר ליג"));
        assertEquals("כדורגל עולמי", texts(feed.findViewById(R.id.toolbar)).get(0));
        assertTrue(server.requests().contains("/sections/157"));
    }

    @Test
    public void fixedRowsStartMailTermsPrivacyAndTheNewsApp() throws Exception {
        MainScreen main = bootToTab(MainScreen.MORE_FRAGMENT);
        RecyclerView list = main.findViewById(R.id.more_items);
        assertTrue(await(list::isShown, 5000));
        // Drops intents started during boot, so each getNextStartedActivity below returns the one
        // its tap started.
        shadowOf(app()).clearNextStartedActivities();

        row(list, "כתבו לנו").performClick();
        Intent mail = shadowOf(app()).getNextStartedActivity();
        assertEquals("mailto:sports-app@solledex.co.il", mail.getDataString());
        assertEquals(main.getString(R.string.write_us), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        String details = mail.getStringExtra(Intent.EXTRA_TEXT);
        // The mail body carries device details; for the notification token only the label is
        // checked, not its value.
        assertTrue(details, details.contains(" PHONE MODEL : " + Build.MANUFACTURER + " - " + Build.MODEL));
        assertTrue(details, details.contains(" ANDROID VERSION : " + Build.VERSION.RELEASE));
        assertTrue(details, details.contains(" Notification Token : "));

        row(list, "תנאי שימוש").performClick();
        // Terms and privacy open pages under the test server's base URL.
        assertEquals(server.baseUrl() + "/page/terms", shadowOf(app()).getNextStartedActivity().getDataString());
        row(list, "מדיניות פרטיות").performClick();
        assertEquals(server.baseUrl() + "/page/privacy", shadowOf(app()).getNextStartedActivity().getDataString());

        row(list, "אפליקציות נוספות").performClick();
        assertEquals("market://details?id=com.solledex", shadowOf(app()).getNextStartedActivity().getDataString());

        // Registers a package with a launcher activity in the shadow package manager; the same row
        // now starts that activity instead of the market link.
        PackageInfo news = new PackageInfo();
        news.packageName = "com.solledex";
        shadowOf(app().getPackageManager()).installPackage(news);
        ComponentName launcher = new ComponentName("com.solledex", "com.solledex.Main");
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(launcher, filter);
        row(list, "אפליקציות נוספות").performClick();
        assertEquals(launcher, shadowOf(app()).getNextStartedActivity().getComponent());
    }

    /**
     * Returns the first laid-out child whose shown texts include the title. When none does, as
     * with a row scrolled off screen, it fails and reports the list's visible texts.
     */
    private static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(title)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + title + " in " + texts(list));
    }
}
