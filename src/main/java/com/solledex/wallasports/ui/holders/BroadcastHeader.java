/*
 * Fills a broadcast-list header row with a weekday name, put into a string resource, followed by
 * the date as dd.MM.yy.
 */
package com.solledex.wallasports.ui.holders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solledex.wallasports.R;
import com.solledex.wallasports.objects.broadcasts.Broadcast;
import com.solledex.wallasports.utils.Consts;
import com.solledex.wallasports.utils.Fonts;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class BroadcastHeader extends RecyclerView.ViewHolder {

    private TextView mHeaderTitle;
    private Context mContext;


    public BroadcastHeader(View bcView, Context context) {
        super(bcView);
        mHeaderTitle = bcView.findViewById(R.id.header_date);
        mContext = context;
    }


    public void setViewsForItem(Broadcast broadcastItem) {
        mHeaderTitle.setTypeface(Fonts.getInstance(mContext).mAlmonBold);
        // DateHeaderInUnix is in seconds. Multiplying by 1000L gives the milliseconds Date
        // expects, and the long literal keeps the product in long arithmetic.
        Date broadcastDate = new Date(broadcastItem.DateHeaderInUnix * 1000L);
        Calendar cal = Calendar.getInstance();
        cal.setTime(broadcastDate);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday) in the device's default time zone.
        // Subtracting one gives a 0-based index, so Tuesday (3) reads entry 2.
        int day_of_week = cal.get(Calendar.DAY_OF_WEEK);
        String dayOfWeek = String.format(mContext.getString(R.string.day_in_week), Consts.DAY_OF_THE_WEEK[day_of_week - 1]);
        String date = new SimpleDateFormat("dd" + "." + "MM" + "." + "yy").format(broadcastDate);
        mHeaderTitle.setText(dayOfWeek + " " + date);

    }


}
