/*
 * Boots the app to its main screen, opens the more-apps dialog pointed at the apps URL from the
 * loaded settings, and waits for the list the dialog fills from that URL. It then checks the row
 * count, the rows' order and names, and which button each row shows, and finally closes the dialog
 * with its own close button.
 */
package com.lorlemex.appmatrix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlemex.api.GoogleAnalytics;
import com.solledex.wallasports.AppTestBase;
import com.solledex.wallasports.app_settings.settings.SettingsManager;

import mint.lib.R;

import org.junit.Test;

public class MatrixDialogTest extends AppTestBase {

    @Test
    public void dialogListsServedAppsInSortOrderWithOpenForInstalledOnes() throws Exception {
        Activity activity = bootToMain();
        GoogleAnalytics.getInstance().init(activity, 0); // the library's analytics, set up before use
        MatrixDialog matrix = new MatrixDialog();
        // The dialog reads its list from the apps URL in the settings that bootToMain loaded, not
        // from a default address.
        matrix.setCustomUrl(SettingsManager.getInstance().getSettings().getGetAppsUrl());
        Dialog dialog = matrix.getMoreAppsDialog(activity);
        dialog.show();

        ListView list = dialog.findViewById(R.id.apps_list);
        // The adapter is set only after the download is parsed; 250 steps of runFor(20) give it
        // about five seconds, and the assertions below report a timeout instead of hanging.
        for (int i = 0; i < 250 && list.getAdapter() == null; i++) {
            runFor(20);
        }
        // Once the list has arrived, the progress area must be hidden.
        assertEquals(View.GONE, dialog.findViewById(R.id.progress_container).getVisibility());
        ListAdapter apps = list.getAdapter();
        assertEquals(2, apps.getCount());
        View first = apps.getView(0, null, list); // sortIndex 1: this app, installed
        assertEquals("אפליקציית הספורט", ((TextView) first.findViewById(R.id.app_name)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.btn_open_app).getVisibility());
        // The second app is expected not to be installed, so its row shows the download button
        // instead of the open button.
        View second = apps.getView(1, null, list);
        assertEquals("אפליקציית החדשות", ((TextView) second.findViewById(R.id.app_name)).getText().toString());
        assertEquals(View.VISIBLE, second.findViewById(R.id.btn_download_app).getVisibility());

        // The close button must dismiss the dialog itself, not just hide the list.
        dialog.findViewById(R.id.btn_close_apps).performClick();
        assertTrue(!dialog.isShowing());
    }
}
