/*
 * Turns the draggable button into a debug log viewer: a tap toggles a fullscreen dialog that lists
 * Logger's filtered entries through VisualLogAdapter. The dialog is built on the first tap and is
 * only shown or hidden after that. Its checkboxes flip Logger's per-level filter flags, rebuild
 * the filtered list and refresh the adapter. Constructing the widget also records the stored push
 * token as a Token entry when visual logging is active.
 */
package com.lorlemex.logger;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlemex.shared.BaseMintApplication;

import mint.lib.R;

public class LogWidget extends DragButton implements ILogListener {

    /**
     * Raw screen coordinates of the last press, compared on release to detect a tap.
     */
    private float oldXvalue;
    private float oldYvalue;
    /**
     * Set by a near-stationary release and cleared right after opening, so one tap toggles the
     * dialog only once.
     */
    private boolean pressed = false;

    private static final int INVALID_POINTER_ID = -1;

    private Context mContext;
    private Dialog mLogDialog;
    private VisualLogAdapter mLogAdapter;
    private ListView mLogList;

    public LogWidget(Context context) {
        super(context);
        init(context);
    }

    public LogWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LogWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @Override
    public void updateLog(LogLevel logLevel, String subject, String content) {
        if (mLogAdapter != null)
            mLogAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onSingleTap() {
        super.onSingleTap();
        // During a near-stationary release the pressed path in onTouchEvent toggles the dialog
        // itself, so this skips it rather than toggling twice.
        if (!pressed)
            openWidget();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Raw screen coordinates are used because the view itself moves during a drag, which would
        // shift view-local positions.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            oldXvalue = ev.getRawX();
            oldYvalue = ev.getRawY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            float newXvalue = ev.getRawX();
            // A release within 20 px of the press on screen counts as a tap.
            if (Math.abs(newXvalue - oldXvalue) < 20 && Math.abs(ev.getRawY() - oldYvalue) < 20) {
                pressed = true;
            } else {
                pressed = false;
            }
        }
        // Example: a press at raw (100, 200) and a release at (110, 205) set pressed. The parent's
        // tap check then calls onSingleTap, which skips, and the block below opens the widget
        // once. A release 30 px away leaves pressed false, so only the parent's unmoved-position
        // check could open it.
        boolean handled = super.onTouchEvent(ev);
        if (pressed) {
            pressed = false;
            openWidget();
        }
        return handled;
    }

    private void openWidget() {
        // Once built, the dialog is reused: a tap hides it if it is showing and shows it
        // otherwise, so checkbox states and the list survive.
        if (mLogDialog != null) {
            if (mLogDialog.isShowing())
                mLogDialog.hide();
            else
                mLogDialog.show();
        } else {
            mLogDialog = new Dialog(mContext, R.style.Log_Fullscreen);
            mLogDialog.setContentView(R.layout.log_debug_devices);

            TextView settingsBtn = (TextView) mLogDialog.findViewById(R.id.log_settings_button);
            // The size is appended once, when the dialog is built, so later size changes are not
            // shown.
            settingsBtn.append(" File Size: " + getFileSize(Logger.getFileSize()));

            mLogDialog.findViewById(R.id.log_del_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setDeleteDialog();
                }
            });

            ((CheckBox) mLogDialog.findViewById(R.id.token_debug)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // A checked box means the level is shown, so the filter flag is its inverse.
                    // The list is rebuilt before the adapter is told to refresh.
                    Logger.isTokenFiltered = !isChecked;
                    Logger.filterVisualLog();
                    mLogAdapter.notifyDataSetChanged();
                }
            });

            ((CheckBox) mLogDialog.findViewById(R.id.checkbox_debug)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    Logger.isDebugFiltered = !isChecked;
                    Logger.filterVisualLog();
                    mLogAdapter.notifyDataSetChanged();
                }
            });

            ((CheckBox) mLogDialog.findViewById(R.id.checkbox_warning)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // isWarningFiltered is the flag Logger uses for Verbose entries.
                    Logger.isWarningFiltered = !isChecked;
                    Logger.filterVisualLog();
                    mLogAdapter.notifyDataSetChanged();
                }
            });

            ((CheckBox) mLogDialog.findViewById(R.id.checkbox_error)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    Logger.isErrorFiltered = !isChecked;
                    Logger.filterVisualLog();
                    mLogAdapter.notifyDataSetChanged();
                }
            });

            ((CheckBox) mLogDialog.findViewById(R.id.checkbox_ads)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    Logger.isAdsFiltered = !isChecked;
                    Logger.filterVisualLog();
                    mLogAdapter.notifyDataSetChanged();
                }
            });

            mLogList = (ListView) mLogDialog.findViewById(R.id.log_list);
            mLogAdapter = new VisualLogAdapter(mContext);
            mLogList.setAdapter(mLogAdapter);

            mLogDialog.show();
        }
    }

    private void setDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage("Delete Log File ?")
                .setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The refresh and toast happen only when deletion reports success. Cancel
                        // just closes the dialog.
                        if (Logger.deleteLogFile()) {
                            mLogAdapter.notifyDataSetChanged();
                            Toast.makeText(mContext, "Log file deleted", Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // User cancelled the dialog
                    }
                });
        AlertDialog deleteLogDialog = builder.create();
        deleteLogDialog.show();
    }

    /**
     * Formats a byte count in 1000-based units. Counts under 1000, negative ones included, come
     * back as bare digits with no unit. Otherwise each loop step divides by 1000 until the
     * quotient is below 1000. Example: 1500 gives 1.5, which becomes "1.5KB". 2,000,000 gives 2 at
     * the MB step, formatted "2.0" and trimmed to "2MB". Counts of 1000 TB or more return null.
     */
    private String getFileSize(long x) {
        double tempX = x;
        long y = 1000L;
        String[] out = new String[]{"KB", "MB", "GB", "TB"};
        if (x < y) {
            return Long.toString(x);
        }
        for (int i = 0; i < out.length; i++, tempX /= 1000) {
            if (tempX / 1000 < 1000) {
                // Whole hundreds use "%.0f", so 100000 gives "100KB". Everything else gets one
                // decimal, and a trailing ".0" is stripped below.
                String tempS = String.format("%s", String.format((tempX / 1000 % 100 == 0) ? "%.0f" : "%.1f", (tempX / 1000)));
                Integer index = Integer.valueOf(tempS.length());
                if (tempS.endsWith(".00")) {
                    tempS = tempS.substring(0, index - 3);
                } else if (tempS.endsWith(".0")) {
                    tempS = tempS.substring(0, index - 2);
                }
                tempS += out[i];
                return tempS;
            }
        }
        return null;
    }

    /**
     * Null references mark the dialog as not yet built, so openWidget creates it on the first tap.
     */
    private void init(Context context) {
        mContext = context;
        mLogAdapter = null;
        mLogList = null;
        mLogDialog = null;
        addTokenToLog();
    }

    private void addTokenToLog() {
        // This goes through Logger.updateVisualLog, so the token is listed only if logging is
        // already active. With appendToFile false it is not passed to the file, and a missing
        // preference shows "Not Set".
        Logger.updateVisualLog(LogLevel.Token, "Device Token", BaseMintApplication.getInstance().getSharedPrefs().getPrefString("Walla_Push_Notification_Token", "Not Set"), false);
    }
}
