/*
 * Shows a countdown as two-digit hours, minutes and seconds, with the ticking delegated to
 * CountDownService. start() puts a Messenger and the current millisecond count into an Intent and
 * starts the service. Each Message that comes back through the Messenger carries a millisecond
 * count in obj, which the Handler stores and renders. A count of exactly zero also fires the
 * TimerListener, if one is set. stop() stops the service through the same Intent.
 */
package com.solledex.wallasports.live_games_component.view.playbyplay;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.solledex.wallasports.R;
import com.solledex.wallasports.live_games_component.services.CountDownService;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.TimeZone;

public class CountDownView extends RelativeLayout
{
    private final Calendar time = Calendar.getInstance();
    /**
     * Pads to at least two digits, so 5 reads "05"; larger values print in full, so 120 hours
     * reads "120".
     */
    private final DecimalFormat formatter = new DecimalFormat("00");
    private TextView hours;
    private TextView minutes;
    private TextView seconds;
    /**
     * Last count shown on screen; start() sends it to the service as the value to count from.
     */
    private long currentMillis;
    private Intent timerIntent;
    private TimerListener listener;
    /**
     * A no-argument Handler binds to the Looper of the thread that builds the view, so the
     * messages and the UI updates they trigger run on that thread.
     */
    private Messenger messenger = new Messenger( new Handler()
    {
        @Override
        public void handleMessage( Message msg )
        {
            // obj must hold a Long, because the cast unboxes it; null or any other type throws
            // here.
            currentMillis = (long) msg.obj;
            // Only an exact zero fires the listener, and it is called before the final render.
            if ( currentMillis == 0 && listener != null )
            {
                listener.timerElapsed();
            }
            updateUI( currentMillis );
        }
    } );

    public CountDownView( Context context )
    {
        this( context, null );
    }

    public CountDownView( Context context, @Nullable AttributeSet attrs )
    {
        this( context, attrs, 0 );
    }

    public CountDownView( Context context, @Nullable AttributeSet attrs, int defStyleAttr )
    {
        super( context, attrs, defStyleAttr );
        // UTC keeps the duration free of any local offset: 3,725,000 ms reads 01:02:05.
        // Hours are counted from the whole duration, so 13 hours reads 13.
        time.setTimeZone( TimeZone.getTimeZone( "UTC" ) );
        // Built once and reused by start() and stop(), so stop() addresses the same service
        // component that start() launched.
        timerIntent = new Intent( context, CountDownService.class );
        LayoutInflater
                .from( context )
                .inflate( R.layout.countdownview, this, true );
        ViewStub hoursStub = findViewById( R.id.hours_stub );
        View hoursInflated = hoursStub.inflate();
        hours = hoursInflated.findViewById( R.id.hours );

        ViewStub minutesStub = findViewById( R.id.minutes_stub );
        View minutesInflated = minutesStub.inflate();
        minutes = minutesInflated.findViewById( R.id.minutes );

        ViewStub secondsStub = findViewById( R.id.seconds_stub );
        View secondsInflated = secondsStub.inflate();
        seconds = secondsInflated.findViewById( R.id.seconds );
    }

    public void setListener( TimerListener listener )
    {
        this.listener = listener;
    }

    public void setInitialTime( long targetMillis )
    {
        setCurrentTime( targetMillis );
    }

    /**
     * Used both for the first value and for later corrections; it renders at once without
     * contacting the service.
     */
    public void setCurrentTime( long targetMillis )
    {
        currentMillis = targetMillis;
        updateUI( targetMillis );
    }

    private void updateUI( long targetMillis )
    {
        // The Calendar supplies only minutes and seconds; hours come from plain division. For
        // example, 90,061,000 ms gives 25 hours, 1 minute and 1 second, which reads 25:01:01.
        time.setTimeInMillis( targetMillis );
        if ( hours != null )
        {
            hours.setText( formatter.format( targetMillis / 3600000L ) );
        }
        if ( minutes != null )
        {
            minutes.setText( formatter.format( time.get( Calendar.MINUTE ) ) );
        }
        if ( seconds != null )
        {
            seconds.setText( formatter.format( time.get( Calendar.SECOND ) ) );
        }
    }

    public void start()
    {
        // Messenger is Parcelable, so it can travel as an extra; these two keys must match the
        // ones the service reads.
        timerIntent.putExtra( "messenger", messenger );
        timerIntent.putExtra( "millis_counter", currentMillis );
        // Calling this while the service is running delivers a new start command carrying the
        // latest count.
        getContext().startService( timerIntent );
    }

    public void stop()
    {
        getContext().stopService( timerIntent );
    }
}
