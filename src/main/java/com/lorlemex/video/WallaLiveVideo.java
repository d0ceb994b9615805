/*
 * Extends VideoView and registers itself as its own prepared, completion and error listener. It
 * keeps the MediaPlayer it receives once prepared and applies the initial mute or unmute from
 * mSoundOffAtStart. Before preparation, mute and unmute only update mIsSoundOn, because there is
 * no player to adjust yet. setPlayVideo starts or pauses playback and notifies the optional state
 * listener.
 */
package com.lorlemex.video;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.VideoView;

public class WallaLiveVideo extends VideoView implements
		MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
		MediaPlayer.OnErrorListener{
	private boolean mSoundOffAtStart = true;
	private MediaPlayer mediaPlayer;
	private boolean mIsSoundOn, mIsPlaying;
	private VideoStateListener mVideoStateListener;

	public WallaLiveVideo(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setOnPreparedListener(this);
		this.setOnCompletionListener(this);
		this.setOnErrorListener(this);		
	}

	/**
	 * Affects sound only if called before preparation, since onPrepared reads it once.
	 */
	public void setSoundOffAtStart(boolean soundOff) {
		mSoundOffAtStart = soundOff;
	}
	
	public void setVideoStateListener(VideoStateListener videoStateListener) {
		mVideoStateListener = videoStateListener;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		// Returning false leaves the error unhandled, so MediaPlayer goes on to call onCompletion.
		return false;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		mediaPlayer = mp;
		playSound();
		if(mVideoStateListener != null) 
			mVideoStateListener.onStartPlayVideo();
	}
	
	private void playSound() {
		if(mSoundOffAtStart){
			mute();
		} else {
			unmute();
		}
	}

	public void mute(){
		setVolume(0);
		mIsSoundOn = false;
	}
	
	public void unmute(){
		setVolume(100);
		mIsSoundOn = true;
	}

	// 0 is min
	// 100 is max
	private void setVolume(int volume) {
		try{
			if (mediaPlayer != null) {
				final int max = 100;
				// Maps 0..100 to a logarithmic gain. 100 gives gain 1 and 0 gives gain 0. 50 gives
				// 1 - ln50/ln100, about 0.15.
				final double numerator = max - volume > 0 ? Math.log(max - volume) : 0;
				final float logVolume = (float) (1 - (numerator / Math.log(max)));
				mediaPlayer.setVolume(logVolume, logVolume);
			}
		}
		catch(IllegalStateException e){
			
		}
	}
	
	public boolean isSoundOn() {
		return mIsSoundOn;
	}
	
	public void setPlayVideo(boolean doPlay) {
		if(doPlay) {
			start();
			if(mVideoStateListener != null) {
				mVideoStateListener.onPlayVideo();
			}
		} else {
			pause();
			if(mVideoStateListener != null) 
				mVideoStateListener.onPauseVideo();
		}
		// Records the requested state, not what the player actually reports.
		mIsPlaying = doPlay;
	}
	
	public boolean isVideoPlaying() {
		return mIsPlaying;
	}
	
	public interface VideoStateListener {
		public void onPauseVideo();
		public void onPlayVideo();
		public void onStartPlayVideo();
	}
}
