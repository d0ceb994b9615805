/*
 * Shows a titled countdown to a timer's end time as four two-digit tickers for days, hours,
 * minutes and seconds. Construction inflates the layout into this view and binds the container
 * fields through ButterKnife. setCounter then looks up each ticker's text views, computes the
 * remaining milliseconds and starts a CountDownTimer whose ticks feed updateUI. updateUI hides the
 * view and stops the timer once TimeDateWrapper reports the time is up. Owners can call
 * stopCountDownTimer to halt updates.
 */
package com.solledex.wallasports.ui.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlemex.helpers.GeneralUtils;
import com.solledex.wallasports.R;
import com.solledex.wallasports.objects.LiveGamesObject;
import com.solledex.wallasports.utils.Fonts;

import il.co.solledex.wcl.dates_and_times.TimeDateWrapper;

import java.text.DecimalFormat;

public class MundialCounterView extends RelativeLayout {

    /**
     * Selectors used only by initTickView; each picks which ticker container gets wired.
     */
    private final int TIME_TYPE_SECONDS = 1;
    private final int TIME_TYPE_MINUTES = 2;
    private final int TIME_TYPE_HOUR = 3;
    private final int TIME_TYPE_DAYS = 4;
    private final String START_TIME = "00";
    @BindView(R.id.mundial_counter_view_title)
    TextView mTitle;
    @BindView(R.id.mundial_counter_view_sec_ticker)
    RelativeLayout mSecView;
    @BindView(R.id.mundial_counter_view_min_ticker)
    RelativeLayout mMinView;
    @BindView(R.id.mundial_counter_view_hour_ticker)
    RelativeLayout mHourView;
    @BindView(R.id.mundial_counter_view_days_ticker)
    RelativeLayout mDaysView;
    private TextView mSeconds, mMinutes, mHours, mDays;
    private CountDownTimer countDownTimer;
    private long currentMillis;

    /**
     * Pads to at least two digits: 5 becomes 05, while 123 stays 123.
     */
    private final DecimalFormat formatter = new DecimalFormat("00");

    public MundialCounterView(Context context) {
        super(context);
        init();
    }

    public MundialCounterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MundialCounterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.mundial_counter_view, this, true);
        // Requests full parent width and a fixed 60 dp height.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, GeneralUtils.dpToPx(60)));
        setBackgroundColor(getResources().getColor(R.color.mundial_blue));
        // Binding must follow inflation, since the bound containers are looked up among the
        // inflated children.
        ButterKnife.bind(this);
    }

    public void setCounter(LiveGamesObject.Mundial2018Bean.TimerBean counterData) {
        if (counterData != null) {
            mTitle.setText(counterData.getTitle());
            mTitle.setTypeface(Fonts.getInstance(getContext()).mAlmoniMedium);

            initTickView(TIME_TYPE_SECONDS);
            initTickView(TIME_TYPE_MINUTES);
            initTickView(TIME_TYPE_HOUR);
            initTickView(TIME_TYPE_DAYS);

            // The remaining time is the end time minus the device clock, so end_time must use the
            // same epoch-millisecond scale as System.currentTimeMillis; an end 90,000 ms away
            // yields 90000.
            currentMillis = counterData.getEnd_time() - System.currentTimeMillis();
            updateUI(currentMillis);
            // The immediate updateUI fills the tickers before the first timer tick arrives.
            startCountDown();
        }
    }

    /**
     * Every container holds children with the same ids, so lookups are scoped to that container
     * rather than to this view.
     */
    private void initTickView(int type) {
        switch (type) {
            case TIME_TYPE_SECONDS: {
                TextView name = (TextView) mSecView.findViewById(R.id.mundial_tick_name);
                name.setText(getResources().getString(R.string.seconds));

                mSeconds = (TextView) mSecView.findViewById(R.id.mundial_tick_ticker);
                mSeconds.setText(START_TIME);
                break;
            }
            case TIME_TYPE_MINUTES: {
                TextView name = (TextView) mMinView.findViewById(R.id.mundial_tick_name);
                name.setText(getResources().getString(R.string.minutes));

                mMinutes = (TextView) mMinView.findViewById(R.id.mundial_tick_ticker);
                mMinutes.setText(START_TIME);
                break;
            }

            case TIME_TYPE_HOUR: {
                TextView name = (TextView) mHourView.findViewById(R.id.mundial_tick_name);
                name.setText(getResources().getString(R.string.hours));

                mHours = (TextView) mHourView.findViewById(R.id.mundial_tick_ticker);
                mHours.setText(START_TIME);
                break;
            }

            case TIME_TYPE_DAYS: {
                TextView name = (TextView) mDaysView.findViewById(R.id.mundial_tick_name);
                name.setText(getResources().getString(R.string.days));

                mDays = (TextView) mDaysView.findViewById(R.id.mundial_tick_ticker);
                mDays.setText(START_TIME);
                break;
            }
        }
    }


    private void updateUI(long currentTime) {
        TimeDateWrapper timeDateWrapper = new TimeDateWrapper(currentTime);
        // Checked first so an expired timer hides the view instead of showing digits.
        if (timeDateWrapper.timesUp()) {
            setVisibility(GONE);
            stopCountDownTimer();
            return;
        }

        // Null checks skip tickers that initTickView has not yet looked up.
        if (mDays != null) {
            mDays.setText(formatter.format(timeDateWrapper.getDays()));
        }
        if (mHours != null) {
            mHours.setText(formatter.format(timeDateWrapper.getHours()));
        }
        if (mMinutes != null) {
            mMinutes.setText(formatter.format(timeDateWrapper.getMinutes()));
        }
        if (mSeconds != null) {
            mSeconds.setText(formatter.format(timeDateWrapper.getSeconds()));
        }

    }

    private void startCountDown() {
        // Cancels any earlier timer first, so calling setCounter again does not leave two timers
        // writing to the same tickers.
        stopCountDownTimer();
        // Ticks every 10 ms and redraws all four tickers each time, so the seconds value changes
        // only about once per hundred ticks.
        countDownTimer = new CountDownTimer(currentMillis, 10) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Kept current so currentMillis holds the latest remaining time.
                currentMillis = millisUntilFinished;
                updateUI(currentMillis);
            }

            @Override
            public void onFinish() {
                // Passes zero remaining time for the final update.
                updateUI(0);
            }
        }.start();
    }


    public void stopCountDownTimer() {
        // The reference is kept after cancel; cancelling an already cancelled timer has no further
        // effect.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

}
