/*
 * Builds a fullscreen More Apps dialog that shows a progress view while GetApps downloads the
 * list. It then shows either an error view or a list backed by AppMatrixAdapter. The download
 * starts inside getMoreAppsDialog, so the request is already running when the dialog is returned.
 * A custom URL must therefore be set before that call.
 */
package com.lorlemex.appmatrix;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlemex.api.GoogleAnalytics;
import com.lorlemex.utils.Consts;

import mint.lib.R;

/**
 * A dialog that can be presented to the user to show the "More Applications"
 */
public class MatrixDialog {

    private String moreUrl;
    /**
     * Replaced on each getMoreAppsDialog call. The done callback reads this field when it runs,
     * not a local copy.
     */
    private GetApps mGetApps;
    /**
     * Get pre-configured dialog so the user can activate it when needed.
     *
     * @return A dialog with the app matrix layout.
     */
    public Dialog getMoreAppsDialog(final Context context) {
        final Dialog dialog = new Dialog(context, R.style.Dialog_Fullscreen_Walla);
        dialog.setContentView(R.layout.appmatrix);
        dialog.setCancelable(true);
        // The back button closes the dialog, but touches outside it do not.
        dialog.setCanceledOnTouchOutside(false);

        TextView appMatrixClose = (TextView) dialog.findViewById(R.id.btn_close_apps);
        appMatrixClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the dialog rather than dismissing it, so the same dialog can be shown
                // again.
                dialog.hide();
            }
        });

        final ListView listView = (ListView) dialog.findViewById(R.id.apps_list);
        final LinearLayout contentContainer = (LinearLayout) dialog.findViewById(R.id.appmatrix_content_container);
        final LinearLayout progressContainer = (LinearLayout) dialog.findViewById(R.id.progress_container);
        final LinearLayout errorContainer = (LinearLayout) dialog.findViewById(R.id.error_container);

        // Starts in the loading state. The content container's visibility is left to the layout
        // until data arrives.
        progressContainer.setVisibility(View.VISIBLE);
        errorContainer.setVisibility(View.GONE);

        mGetApps = new GetApps(context, new IGeneralListener() {
            @Override
            public void onDone(int command, int status) {
                // Only -1 counts as failure, and any other status shows the list.
                if (status == ListenerStatus.Fail.getIntListenerStatus()) {
                    errorContainer.setVisibility(View.VISIBLE);
                    progressContainer.setVisibility(View.GONE);
                } else {
                    AppMatrixAdapter appMatrixAdapter = new AppMatrixAdapter(context, mGetApps);
                    listView.setAdapter(appMatrixAdapter);
                    contentContainer.setVisibility(View.VISIBLE);
                    progressContainer.setVisibility(View.GONE);

                    GoogleAnalytics.getInstance().sendGoogleAnalyticsPageView(Consts.ANALYTICS_MORE_APPS);
                    // Checks installed apps again and notifies the list, although the adapter's
                    // constructor has already run the same check.
                    appMatrixAdapter.reloadData();
                }
            }
        });

        if (moreUrl != null) {
            mGetApps.setCustomUrl(moreUrl);
        }

        mGetApps.call();
        return dialog;
    }

    /**
     * Set custom "more apps" url.
     *
     * @param moreUrl More apps url.
     */
    public void setCustomUrl(String moreUrl) {
        this.moreUrl = moreUrl;
    }

    /**
     * Mirrors the status values that GetApps reports: -1 for failure and 0 for success.
     */
    private enum ListenerStatus {
        Fail(-1),
        Success(0);

        private int mstatus;

        ListenerStatus(int status) {
            mstatus = status;
        }

        public int getIntListenerStatus() {
            return mstatus;
        }
    }

}
