/*
 * A VideoView that reports pause, start and stop to one optional listener, then carries on with
 * the normal VideoView behaviour. Each override calls the listener first and the superclass method
 * second, so the listener runs while the view is still in its earlier state.
 */
package com.lorlemex.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class MintVideoView extends VideoView {

    public MintVideoView(Context context)
    {
        super(context);
    }

    public MintVideoView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public MintVideoView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public interface VideoEventsListener
    {
        void pause();
        void start();
        void stop();
    }

    /**
     * This field is public and may be null, which means no listener; every override checks it
     * before calling.
     */
    public VideoEventsListener mVideoEventsListener;

    public void setVideoEventsListener(VideoEventsListener videoEventsListener)
    {
        mVideoEventsListener = videoEventsListener;
    }

    @Override
    public void pause()
    {
        if (mVideoEventsListener != null)
        {
            mVideoEventsListener.pause();
        }

        super.pause();
    }

    @Override
    public void start()
    {
        if (mVideoEventsListener != null)
        {
            mVideoEventsListener.start();
        }

        super.start();
    }

    @Override
    public void stopPlayback()
    {
        // Stopping playback is reported through the listener's stop callback.
        if (mVideoEventsListener != null)
        {
            mVideoEventsListener.stop();
        }

        super.stopPlayback();
    }
}
