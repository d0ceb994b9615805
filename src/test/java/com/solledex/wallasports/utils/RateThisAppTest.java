/*
 * Checks RateThisApp's launch counter: launch plays one app start by calling onStart and then
 * showRateDialogIfNeeded in that order. Fewer than LAUNCH_TIMES launches show no dialog, the
 * LAUNCH_TIMES-th shows the rating prompt, and after its negative button a further launch shows
 * nothing.
 */
package com.solledex.wallasports.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.solledex.wallasports.AppTestBase;
import com.solledex.wallasports.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class RateThisAppTest extends AppTestBase {

    private void launch(Activity activity) {
        RateThisApp.onStart(activity);
        RateThisApp.showRateDialogIfNeeded(activity);
    }

    @Test
    public void ratingPromptShowsOnTheTenthLaunchAndNeverAfterNo() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Counts from 1, so the loop makes LAUNCH_TIMES − 1 launches, one short of the prompt.
        for (int i = 1; i < RateThisApp.LAUNCH_TIMES; i++) {
            launch(activity);
        }
        assertEquals(0, ShadowDialog.getShownDialogs().size());

        launch(activity);
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertEquals(activity.getString(R.string.rta_dialog_title), shadowOf(prompt).getTitle().toString());

        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs what the button click posted before the next launch is counted.
        shadowOf(Looper.getMainLooper()).idle();
        launch(activity);
        // Still one dialog in total: only the first prompt was ever shown.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }
}
