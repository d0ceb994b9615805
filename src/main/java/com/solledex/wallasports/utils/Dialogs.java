/*
 * Builds full-screen dialogs for a network error, a general error and a notification-settings
 * prompt, plus a block of device details for support messages. Each dialog is created on its first
 * request and cached in a field of this object, so later calls hand back the same Dialog and
 * ignore the context and listener they pass. The two error dialogs share one builder that picks
 * image and message by type and reports the tapped button through the listener.
 */
package com.solledex.wallasports.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.TextView;

import com.solledex.wallasports.R;
import com.solledex.wallasports.WallaSportsApplication;

public class Dialogs{

    /**
     * Cached per Dialogs instance; each stays null until its getter first runs, and a new Dialogs
     * object builds fresh ones.
     */
    private Dialog mNetworkErrorDialog = null;
    private Dialog mGeneralErrorDialog = null;
    private Dialog mNotificationsPermissions = null;

    public Dialog getGeneralErrorDialog(Context ctx, final OnClickListener listener) {
        // Storing the result back means the next call finds it non-null and skips building.
        mGeneralErrorDialog = getErrorDialog(ctx, mGeneralErrorDialog, ErrorDialogType.GeneralError, listener);
        return mGeneralErrorDialog;
    }

    public Dialog getNetworkErrorDialog(Context ctx, final OnClickListener listener) {
        mNetworkErrorDialog = getErrorDialog(ctx, mNetworkErrorDialog, ErrorDialogType.NetworkError, listener);
        return mNetworkErrorDialog;
    }

    private Dialog getErrorDialog(Context ctx, Dialog dialog, ErrorDialogType errorType, final OnClickListener listener) {
        final Dialog errorDialog;
        // Only a null dialog is built; an existing one is returned untouched, still bound to the
        // listener and context it was first made with.
        if (dialog == null) {
            errorDialog = new Dialog(ctx, R.style.Dialog_Fullscreen_Walla);
            errorDialog.setContentView(R.layout.error);
            errorDialog.setCancelable(true);

            // Retry Btn
            TextView retryBtn = errorDialog.findViewById(R.id.btn_retry);
            // With a null listener neither button dismisses or reports anything, so the dialog
            // then closes only by cancelling.
            retryBtn.setOnClickListener(v -> {
                if (listener != null) {
                    errorDialog.dismiss();
                    listener.onClick(DialogButton.Retry);
                }
            });
            // Fonts.getInstance loads the typefaces once, so the repeated calls here only fetch
            // the shared instance.
            retryBtn.setTypeface(Fonts.getInstance(ctx).mAlmonBold);

            // Close Btn
            TextView closeBtn = errorDialog.findViewById(R.id.btn_close_app);
            closeBtn.setOnClickListener(v -> {
                if (listener != null) {
                    errorDialog.dismiss();
                    listener.onClick(DialogButton.Close);
                }
            });
            closeBtn.setTypeface(Fonts.getInstance(ctx).mAlmonBold);

            // Title
            ((TextView)errorDialog.findViewById(R.id.error_title)).setTypeface(Fonts.getInstance(ctx).mAlmonBold);

            // Error Text
            TextView errorTxt = errorDialog.findViewById(R.id.error_msg);
            errorTxt.setTypeface(Fonts.getInstance(ctx).mAlmoniRegular);

            // Network Error Image
            View networkErrorImage = errorDialog.findViewById(R.id.img_network_error);

            // General Error Image
            View generalErrorImage = errorDialog.findViewById(R.id.img_general_error);

            // Each branch sets both images and the message, so exactly one image shows for either
            // type.
            switch (errorType) {
                case GeneralError:
                    networkErrorImage.setVisibility(View.GONE);
                    generalErrorImage.setVisibility(View.VISIBLE);
                    errorTxt.setText(ctx.getString(R.string.error_general));
                    break;
                case NetworkError:
                    networkErrorImage.setVisibility(View.VISIBLE);
                    generalErrorImage.setVisibility(View.GONE);
                    errorTxt.setText(ctx.getString(R.string.error_no_network));
                    break;
            }
            // setCancelable(true) lets a back press cancel the dialog, and that is reported as
            // Close, the same as tapping the close button.
            errorDialog.setOnCancelListener(dialog1 -> {
                if (listener != null) {
                    listener.onClick(DialogButton.Close);
                }
                errorDialog.dismiss();
            });
        } else {
            errorDialog = dialog;
        }
        return errorDialog;
    }

    public static String addExtraDataToSupportContent(Context ctx) {
        StringBuilder sBuilder = new StringBuilder();
        String phoneModel = android.os.Build.MANUFACTURER + " - " + android.os.Build.MODEL;
        String androidVersion = android.os.Build.VERSION.RELEASE;

        // Stays empty if the package lookup throws, so the version line still prints, just blank.
        String appVersion = "";
        try {
            appVersion = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
        } catch (Exception e) {
        }

        WifiManager wm = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
        int ip = wm.getConnectionInfo().getIpAddress();

        // The IP address is stored in little-endian byte order
        String ipString = String.format("%d.%d.%d.%d", (ip & 0xff),
                (ip >> 8 & 0xff), (ip >> 16 & 0xff),
                (ip >> 24 & 0xff));

        WallaSportsApplication app = WallaSportsApplication.getInstance();
        // When no token is saved the four-letter text "null" is printed, not a null reference.
        String token =  app.getSharedPrefs().getPrefString("Walla_Push_Notification_Token", "null");

        // Three leading newlines keep the block apart from any text placed before it; each line
        // ends with CRLF.
        sBuilder.append('\n').append('\n').append('\n')
                .append(" PHONE MODEL : " + phoneModel).append("\r\n")
                .append(" ANDROID VERSION : " + androidVersion).append("\r\n")
                .append(" APP VERSION : " + appVersion).append("\r\n")
                .append(" IP ADDRESS : " + ipString).append("\r\n")
                .append(" Notification Token : " + token).append("\r\n");
        return sBuilder.toString();
    }

    public Dialog getNotificationsPermissionDialog(final Context ctx) {
        // Built once like the error dialogs; it reuses the support_confirm layout, hides its two
        // confirmation notes and relabels both buttons with hard-coded text rather than string
        // resources.
        if (mNotificationsPermissions == null) {
            mNotificationsPermissions = new Dialog(ctx, R.style.Dialog_Fullscreen_Walla);
            mNotificationsPermissions.setContentView(R.layout.support_confirm);
            mNotificationsPermissions.setCanceledOnTouchOutside(true);
            Fonts fonts = Fonts.getInstance(ctx);
            TextView details = mNotificationsPermissions.findViewById(R.id.support_confirm_details);
            details.setText("על מנת לקבל עדכונים יש להיכנס להגדרות המכשיר ולאשר קבלת התראות מוואלה! ספורט");
            details.setTypeface(fonts.mAlmoniRegular);

            TextView alertBeforeSend = mNotificationsPermissions.findViewById(R.id.support_confirm_must_confirm);
            alertBeforeSend.setVisibility(View.GONE);
            TextView beforeSend = mNotificationsPermissions.findViewById(R.id.support_confirm_before_send);
            beforeSend.setVisibility(View.GONE);

            TextView cancel = mNotificationsPermissions.findViewById(R.id.btn_cancel);
            cancel.setText("סגור");
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mNotificationsPermissions.dismiss();
                }
            });

            TextView updateSelections = mNotificationsPermissions.findViewById(R.id.btn_ok);
            updateSelections.setText("עבור להגדרות");
            updateSelections.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // Opens the system screen for this app's notification settings, passing the
                    // package name and uid as extras, and closes the prompt only after starting
                    // it.
                    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                    intent.putExtra("app_package", ctx.getPackageName());
                    intent.putExtra("app_uid", ctx.getApplicationInfo().uid);
                    ctx.startActivity(intent);
                    mNotificationsPermissions.dismiss();
                }
            });

        }
        return mNotificationsPermissions;
    }

    private enum ErrorDialogType {
        GeneralError, NetworkError
    }

    public enum DialogButton {
        Close,
        Retry
    }

    public interface OnClickListener {
        void onClick(DialogButton button);
    }
}
