package com.solledex.wallasports.ui.holders;

import android.content.Context;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.solledex.wallasports.R;
import com.solledex.wallasports.WallaSportsApplication;
import com.solledex.wallasports.ui.listeners.FragmentUtils;
import com.solledex.wallasports.utils.Consts;
import com.solledex.wallasports.utils.Dialogs;
import com.solledex.wallasports.utils.Fonts;

/**
 * Class that grab refs to settings notifications item.
 */
public class NotificationItem extends RecyclerView.ViewHolder {
    /**
     * Notification Variables
     */
    private CheckedTextView mCheckedTextView;
    private ProgressBar mChangeProgressBar;
    private ImageView mChangeFailed;

    /**
     * Processing views sates
     */
    private static final int PHASE_LOADING = 0;
    private static final int PHASE_LOADED = 1;
    private static final int PHASE_ERROR = 2;

    /**
     * Utils
     */
    protected Context mContext;
    private FragmentUtils mFragmentUtils;

    /**
     * The context is taken from the item view, so dialogs and font lookups use the view's context.
     */
    public NotificationItem(View view, FragmentUtils utils) {
        super(view);
        mContext = view.getContext();
        initViews(view);
        mFragmentUtils = utils;
    }

    /**
     * Find the used views.
     *
     * @param view source view.
     */
    private void initViews(View view) {
        mCheckedTextView = (CheckedTextView) view.findViewById(R.id.notification_checked_text_view);
        mChangeProgressBar = (ProgressBar) view.findViewById(R.id.notification_loading_indicator);
        mChangeFailed = (ImageView) view.findViewById(R.id.notification_error_indicator);
    }

    /**
     * set the views for item.
     */
    public void setViewForItem() {
        // A missing pref reads as true, so notifications show as enabled until the user turns them
        // off.
        setNotificationsState();// set the notifications state
        // set notifications text font.
        mCheckedTextView.setTypeface(Fonts.getInstance(mContext).mAlmoniRegular);
        // click listener for enable/disable notification option.
        mCheckedTextView.setOnClickListener(v -> {
            // The permission dialog shows only when turning notifications on while they are
            // blocked for the app. Turning them off always goes through, even when they are
            // blocked.
            if (!mCheckedTextView.isChecked() && !NotificationManagerCompat.from(mContext).areNotificationsEnabled()) {
                // Notifications are disabled for the app, ask the user to allow them.
                (new Dialogs()).getNotificationsPermissionDialog(mContext).show();
            } else {
                // Button was clicked
                mCheckedTextView.toggle(); // toggle checked button.
                // Stays disabled until the subscribe or unsubscribe callback re-enables it, so a
                // second tap cannot start an overlapping request.
                mCheckedTextView.setEnabled(false);// disable option push notification to avoid double click processing race condition.
                showProcessingRequestViews(PHASE_LOADING);// show loading view.
                // The toggle must come first, because this call reads isChecked() as the user's
                // new choice.
                changeReceiveNotification(); // process the request
            }
        });
    }

    /**
     * get the notifications state from prefs.
     */
    private void setNotificationsState() {
        // get the notifications state from pref.
        boolean prefBoolean = WallaSportsApplication.getInstance().getSharedPrefs().getPrefBoolean("Walla_Push_Notification", true);
        // set the notifications state
        mCheckedTextView.setChecked(prefBoolean);
    }

    /**
     * Change the Notifications state.
     */
    private void changeReceiveNotification() {
        // The Notification Option has been changed.
        final boolean notificationOption = mCheckedTextView.isChecked();
        // update pref with new notification choice.
        WallaSportsApplication.getInstance().getSharedPrefs().setPrefBoolean("Walla_Push_Notification", notificationOption);

        // The pref is saved before the request finishes. On failure, undoLastNotificationChange
        // reverts both the checkbox and the pref.
        if (notificationOption) {// Enable push notification
            // Send google analytics event.
            WallaSportsApplication.getInstance().sendGoogleAnalyticsEvent(Consts.ANALYTICS_UI_ACTION, Consts.ANALYTICS_UI_ACTION_CLICK, Consts.ANALYTICS_UI_SETTINGS_PUSH_PUSH_ON, 0L);
            // Subscribe to the sports topic.
            WallaSportsApplication.getInstance().mNotificationCore.subscribeToTopic(WallaSportsApplication.getInstance().getSportsTopic()).subscribe(syndiccation -> {
                // enable subscription choice.
                mCheckedTextView.setEnabled(true);
                showProcessingRequestViews(PHASE_LOADED);// show loaded.

            }, throwable -> {
                // push notifications change results in error
                undoLastNotificationChange(); // undo last change
                // Re-enabled only after the undo, so the next tap starts from the restored state.
                mCheckedTextView.setEnabled(true);
                showProcessingRequestViews(PHASE_ERROR);
            });
        } else { // disable push notifications.
            // Send google analytics event.
            WallaSportsApplication.getInstance().sendGoogleAnalyticsEvent(Consts.ANALYTICS_UI_ACTION, Consts.ANALYTICS_UI_ACTION_CLICK, Consts.ANALYTICS_UI_SETTINGS_PUSH_PUSH_OFF, 0L);
            // Unsubscribe from the sports topic.
            WallaSportsApplication.getInstance().mNotificationCore.unsubscribeToTopic(WallaSportsApplication.getInstance().getSportsTopic()).subscribe(syndiccation -> {
                // Same completion handling as the subscribe path.
                mCheckedTextView.setEnabled(true);
                showProcessingRequestViews(PHASE_LOADED);
            }, throwable -> { // undo last change and show error.
                undoLastNotificationChange();
                mCheckedTextView.setEnabled(true);
                showProcessingRequestViews(PHASE_ERROR);
            });
        }
    }

    /**
     * Show loading, error or loaded state when subscribing.
     *
     * @param phase processing state.
     */
    private void showProcessingRequestViews(int phase) {
        // LOADING shows only the spinner, LOADED hides both views, and ERROR shows only the error
        // icon. Any other value leaves both views unchanged.
        switch (phase) {
            case PHASE_LOADING:
                mChangeFailed.setVisibility(View.GONE);
                mChangeProgressBar.setVisibility(View.VISIBLE);
                break;
            case PHASE_LOADED:
                mChangeFailed.setVisibility(View.GONE);
                mChangeProgressBar.setVisibility(View.GONE);
                break;
            case PHASE_ERROR:
                mChangeProgressBar.setVisibility(View.GONE);
                mChangeFailed.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Undo the last change of notification i.e. revert the change that has been done.
     */
    private void undoLastNotificationChange() {
        // This reverses the click's toggle. The pref is then rewritten from the view, so the
        // checkbox and the pref stay equal before the fragment is told about the error.
        mCheckedTextView.toggle();
        WallaSportsApplication.getInstance().getSharedPrefs().setPrefBoolean("Walla_Push_Notification", mCheckedTextView.isChecked());
        mFragmentUtils.onError();
    }
}
