package com.solledex.wallasports.live_games_component.services;

import android.app.Service;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

/**
 * Counts down from the "millis_counter" extra (milliseconds) and sends the time left, as a Long in
 * Message.obj, to the "messenger" extra about once a second. The last message is exactly 0, after
 * which the service stops itself. A new start replaces the running count.
 */
public class CountDownService extends Service {

    private static final String TAG = "CountDownService";
    private static final long TICK_MILLIS = 1000;

    private CountDownTimer timer;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        cancelTimer();
        final Messenger messenger = intent.getParcelableExtra("messenger");
        long millis = intent.getLongExtra("millis_counter", 0);
        // A start time already past gives a value at or below 0: the timer finishes at once and
        // only the final 0 is sent.
        timer = new CountDownTimer(Math.max(millis, 0), TICK_MILLIS) {
            @Override
            public void onTick(long millisUntilFinished) {
                send(messenger, millisUntilFinished);
            }

            @Override
            public void onFinish() {
                send(messenger, 0L);
                stopSelf();
            }
        };
        timer.start();
        // The messenger belongs to a view of the process that started the count, so a restarted
        // service would have no one to report to.
        return START_NOT_STICKY;
    }

    private void send(Messenger messenger, long millisLeft) {
        Message message = Message.obtain();
        message.obj = millisLeft;
        try {
            messenger.send(message);
        } catch (RemoteException e) {
            Log.e(TAG, "send failed: " + e);
        }
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onDestroy() {
        // stopService from the view ends the count; nothing is sent afterwards.
        cancelTimer();
        super.onDestroy();
    }
}
