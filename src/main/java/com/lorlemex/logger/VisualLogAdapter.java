/*
 * Feeds Logger's filtered visual log to a ListView, one colored text row per entry. Every call
 * reads Logger.getVisualLogList afresh, so after the list is rebuilt or replaced, a
 * notifyDataSetChanged call is enough to show the new contents.
 */
package com.lorlemex.logger;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import mint.lib.R;

public class VisualLogAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private Context mContext;

    public VisualLogAdapter(Context ctx) {

        mInflater = LayoutInflater.from(ctx);
        mContext = ctx;
    }

    @Override
    public int getCount() {
        // A null list, which setFilteredVisualLogList can install, shows as empty.
        if (Logger.getVisualLogList() == null) return 0;
        return Logger.getVisualLogList().size();
    }

    @Override
    public Object getItem(int i) {
        return Logger.getVisualLogList().get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position serves as the id, so an entry's id changes when filters change.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // Reuse the supplied view, inflating only when none is given
        if (view == null) {
            view = mInflater.inflate(R.layout.log_debug_devices_item, null);
        }

        // get the data associated with the table row
        final LogMessage logMessage = (LogMessage) Logger.getVisualLogList().get(i);

        // The root of the row layout must be a TextView for this cast to work.
        TextView showTextView = (TextView)view;
        showTextView.setText(String.format("%s: %s", logMessage.getDateFormatted(), logMessage.mMessage));
        showTextView.setMovementMethod(LinkMovementMethod.getInstance());

        // Copies only the message, without the date prefix. Returning false leaves the long click
        // unconsumed.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(logMessage.mMessage);
                Toast.makeText(mContext,"copied to clipboard.", Toast.LENGTH_SHORT).show();
                return false;
            }
        });

        // Ads has no color of its own, so its row background is cleared to transparent.
        switch (logMessage.mLogLevel) {
            // Every branch sets a background, so a recycled row never keeps the previous entry's
            // color. Token's value has no alpha byte and is opaque, while the others are
            // translucent.
            case Token:
                view.setBackgroundColor(Color.parseColor("#63D700"));
                break;
            case Debug:
                view.setBackgroundColor(Color.parseColor("#77838383"));
                break;
            case Verbose:
                view.setBackgroundColor(Color.parseColor("#77FFFF00"));
                break;
            case Error:
                view.setBackgroundColor(Color.parseColor("#77FF0000"));
                break;
            default:
                view.setBackgroundColor(Color.TRANSPARENT);
                break;
        }

        // Stores the entry on the row so code holding the view can reach its message.
        view.setTag(logMessage);

        return view;
    }
    
}
