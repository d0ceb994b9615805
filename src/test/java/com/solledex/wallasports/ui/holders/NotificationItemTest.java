/*
 * Checks the push-notification switch on the More tab against the stub push server. Each test
 * first plays the token handoff through deviceGetsPushToken and waits until the server lists the
 * device, then finds the switch with pushSwitch and clicks it. The switch is disabled while its
 * request runs, so every click is followed by waiting for it to be enabled again, and only then
 * are its checked state, the stored preference and the server's topics compared. The second test
 * adds a failing server, then notifications blocked at system level, where a dialog leads to the
 * settings screen and no request is sent.
 */
package com.solledex.wallasports.ui.holders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solledex.wallasports.R;
import com.solledex.wallasports.fcm.FCMService;
import com.solledex.wallasports.ui.activities.MainScreen;
import com.solledex.wallasports.ui.fragments.MainTabsTestBase;

import il.co.solledex.wcl.utils.WallaUserUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class NotificationItemTest extends MainTabsTestBase {

    /**
     * Preference key for the switch; it is read back with the opposite default to the expected
     * value, so a missing entry fails the check.
     */
    private static final String PREF = "Walla_Push_Notification";

    @Test
    public void pushSwitchUnsubscribesAndSubscribesTheTopicAndKeepsThePreference() throws Exception {
        MainScreen main = bootToTab(MainScreen.MORE_FRAGMENT);
        String device = deviceGetsPushToken();
        String topic = app().getSportsTopic();
        // Registering the token also subscribes the device to the sports topic, so the switch
        // starts checked.
        assertTrue(server.topics(device).contains(topic));
        CheckedTextView toggle = pushSwitch(main);
        assertTrue(toggle.isChecked());

        toggle.performClick();
        // The switch is enabled again once its request has finished, up to 5 s.
        assertTrue(await(toggle::isEnabled, 5000));
        assertFalse(toggle.isChecked());
        assertFalse(app().getSharedPrefs().getPrefBoolean(PREF, true));
        assertTrue(server.requests().contains("/push/unsubscribe"));
        assertFalse(server.topics(device).contains(topic));

        toggle.performClick();
        assertTrue(await(toggle::isEnabled, 5000));
        assertTrue(toggle.isChecked());
        assertTrue(app().getSharedPrefs().getPrefBoolean(PREF, false));
        assertTrue(server.topics(device).contains(topic));
    }

    @Test
    public void failedChangeIsUndoneAndBlockedNotificationsLeadToTheSettings() throws Exception {
        MainScreen main = bootToTab(MainScreen.MORE_FRAGMENT);
        deviceGetsPushToken();
        CheckedTextView toggle = pushSwitch(main);
        // The error indicator lives in the row, the switch's parent.
        View row = (View) toggle.getParent();

        // Makes the server fail the switch's push request, so the change cannot be saved.
        server.failPath("/push");
        toggle.performClick();
        assertTrue(await(toggle::isEnabled, 5000));
        // On failure the switch returns to checked, the preference stays true, the row shows its
        // error indicator and a dialog opens.
        assertTrue("undone", toggle.isChecked());
        assertTrue(app().getSharedPrefs().getPrefBoolean(PREF, false));
        assertEquals(View.VISIBLE, row.findViewById(R.id.notification_error_indicator).getVisibility());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Dismissed so the later getLatestDialog call returns the dialog of the blocked case.
        ShadowDialog.getLatestDialog().dismiss();

        // With failures cleared, the same click now succeeds and turns the switch off.
        server.clearFailures();
        toggle.performClick();
        assertTrue(await(toggle::isEnabled, 5000));
        assertFalse(toggle.isChecked());

        // Blocks notifications at system level; the request count taken next lets the end of the
        // test show the click sent nothing.
        shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        int requests = server.requests().size();
        toggle.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // While the dialog asks, the switch keeps its off state.
        assertFalse(toggle.isChecked());
        // Cleared so the next started activity is the one the dialog's button opens.
        shadowOf(app()).clearNextStartedActivities();
        dialog.findViewById(R.id.btn_ok).performClick();
        Intent settings = shadowOf(app()).getNextStartedActivity();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.getAction());
        assertEquals(app().getPackageName(), settings.getStringExtra("app_package"));
        // Gives a late request time to arrive before the count is compared.
        frames(300);
        assertEquals(requests, server.requests().size());
    }

    /** FCM's part: it hands the app a token, which FCMService registers with the push server. */
    private String deviceGetsPushToken() throws InterruptedException {
        // Robolectric creates the service; onNewToken then registers the device with the push
        // server.
        Robolectric.setupService(FCMService.class).onNewToken("fcm-token-1");
        String device = WallaUserUtils.getUniqueDeviceID(app());
        // The server keys registrations by the same device id the app derives, which the caller
        // uses to read topics.
        assertTrue("registered", await(() -> server.registrations().containsKey(device), 5000));
        return device;
    }

    /** The push row, last in the More list. */
    private CheckedTextView pushSwitch(MainScreen main) throws InterruptedException {
        RecyclerView list = main.findViewById(R.id.more_items);
        assertTrue(await(list::isShown, 5000));
        // Scrolls to the last position because RecyclerView only creates views for positions it
        // lays out.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        CheckedTextView[] found = new CheckedTextView[1];
        // A one-slot array lets the lambda store its result; the lookup is repeated until the
        // switch appears, for up to 2 s.
        assertTrue(await(() -> (found[0] = main.findViewById(R.id.notification_checked_text_view)) != null, 2000));
        return found[0];
    }
}
