/*
 * Builds its bar of views in code once, then drives whatever MediaPlayerControl setMediaPlayer
 * supplies; until one is set, every method that needs the player returns early and the buttons do
 * nothing to playback. show starts a self-reposting progress loop and arms the hide timer, and
 * hide cancels both, so the two timers run only while the controls are visible. Each button press
 * or finished drag calls scheduleHide to restart the countdown. The seek bar works in thousandths
 * of the duration, and the same scale converts between bar and player in both directions.
 */
package com.lorlemex.video;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

/**
 * Playback controls shown along the bottom of the player: play/pause, position bar, elapsed and
 * total time, and a full-screen button. The controls are hidden until toggleDisplay shows them,
 * and hide again SHOW_TIMEOUT_MS after the last use.
 */
public class VideoControllerView extends FrameLayout {

	private static final int SHOW_TIMEOUT_MS = 3000;
	private static final int PROGRESS_UPDATE_MS = 500;

	private MediaPlayerControl mPlayer;
	private boolean mShowing = false;
	private boolean mDragging = false;
	/**
	 * Bound to the main looper, so the hide and progress runnables always touch the views on the
	 * UI thread.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	private ImageButton mPauseButton;
	private ImageButton mFullScreenButton;
	private SeekBar mProgress;
	private TextView mCurrentTime;
	private TextView mEndTime;

	private final Runnable mHideRunnable = new Runnable() {
		@Override
		public void run() {
			hide();
		}
	};

	private final Runnable mProgressRunnable = new Runnable() {
		@Override
		public void run() {
			// The loop ends itself once hidden, so a post still queued at hide time does not
			// restart it.
			if (!mShowing) {
				return;
			}
			// While the user drags, the thumb is left where the finger put it; the loop still
			// reposts so updates resume after release.
			if (!mDragging) {
				updateProgress();
			}
			mHandler.postDelayed(this, PROGRESS_UPDATE_MS);
		}
	};

	public VideoControllerView(Context context) {
		super(context);
		buildControls(context);
		// Starts gone to match mShowing being false.
		setVisibility(View.GONE);
	}

	public void setMediaPlayer(MediaPlayerControl player) {
		mPlayer = player;
		updatePausePlay();
		updateFullScreen();
	}

	/**
	 * Places the controls along the bottom of the anchor. Calling it again moves them from their
	 * previous parent.
	 */
	public void setAnchorView(FrameLayout anchor) {
		if (getParent() != null) {
			((ViewGroup) getParent()).removeView(this);
		}
		anchor.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		// Re-showing after a move restarts the progress loop and the hide countdown on the new
		// parent.
		if (mShowing) {
			show();
		}
	}

	public void toggleDisplay() {
		if (mShowing) {
			hide();
		} else {
			show();
		}
	}

	/**
	 * Marks the full-screen button as selected while the player is full screen.
	 */
	public void updateFullScreen() {
		if (mPlayer == null) {
			return;
		}
		mFullScreenButton.setSelected(mPlayer.isFullScreen());
	}

	private void show() {
		mShowing = true;
		setVisibility(View.VISIBLE);
		updatePausePlay();
		updateFullScreen();
		// Removing first keeps repeated show calls from running two progress loops at once.
		mHandler.removeCallbacks(mProgressRunnable);
		mHandler.post(mProgressRunnable);
		scheduleHide();
	}

	private void hide() {
		mShowing = false;
		setVisibility(View.GONE);
		mHandler.removeCallbacks(mProgressRunnable);
		mHandler.removeCallbacks(mHideRunnable);
	}

	private void scheduleHide() {
		mHandler.removeCallbacks(mHideRunnable);
		mHandler.postDelayed(mHideRunnable, SHOW_TIMEOUT_MS);
	}

	private void buildControls(Context context) {
		LinearLayout bar = new LinearLayout(context);
		bar.setOrientation(LinearLayout.HORIZONTAL);
		bar.setGravity(Gravity.CENTER_VERTICAL);
		bar.setBackgroundColor(Color.argb(0xB0, 0, 0, 0));

		mPauseButton = new ImageButton(context);
		mPauseButton.setBackgroundColor(Color.TRANSPARENT);
		mPauseButton.setImageResource(android.R.drawable.ic_media_play);
		mPauseButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				doPauseResume();
				scheduleHide();
			}
		});
		bar.addView(mPauseButton);

		mCurrentTime = createTimeText(context);
		bar.addView(mCurrentTime);

		mProgress = new SeekBar(context);
		// Progress is in thousandths of the duration: with a 200000 ms duration, progress 250
		// means 50000 ms.
		mProgress.setMax(1000);
		mProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				if (!fromUser || mPlayer == null) {
					return;
				}
				// The long cast keeps duration times progress from overflowing int once the
				// duration passes 2147483 ms.
				int position = (int) ((long) mPlayer.getDuration() * progress / 1000L);
				mCurrentTime.setText(formatTime(position));
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				mDragging = true;
				// No auto-hide while a finger is on the bar; onStopTrackingTouch re-arms it.
				mHandler.removeCallbacks(mHideRunnable);
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				mDragging = false;
				if (mPlayer != null) {
					int position = (int) ((long) mPlayer.getDuration() * seekBar.getProgress() / 1000L);
					// The seek direction is judged against the live position, and a seek the
					// player refuses is dropped; updateProgress then puts the thumb back at the
					// real position.
					boolean forward = position > mPlayer.getCurrentPosition();
					if (forward ? mPlayer.canSeekForward() : mPlayer.canSeekBackward()) {
						mPlayer.seekTo(position);
					}
				}
				updateProgress();
				scheduleHide();
			}
		});
		bar.addView(mProgress, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

		mEndTime = createTimeText(context);
		bar.addView(mEndTime);

		mFullScreenButton = new ImageButton(context);
		mFullScreenButton.setBackgroundColor(Color.TRANSPARENT);
		mFullScreenButton.setImageResource(android.R.drawable.ic_menu_zoom);
		mFullScreenButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mPlayer != null) {
					mPlayer.toggleFullScreen();
				}
				scheduleHide();
			}
		});
		bar.addView(mFullScreenButton);

		addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	private TextView createTimeText(Context context) {
		TextView textView = new TextView(context);
		textView.setTextColor(Color.WHITE);
		textView.setPadding(8, 0, 8, 0);
		textView.setText(formatTime(0));
		return textView;
	}

	private void doPauseResume() {
		if (mPlayer == null) {
			return;
		}
		if (mPlayer.isPlaying()) {
			if (mPlayer.canPause()) {
				mPlayer.pause();
			}
		} else {
			mPlayer.start();
		}
		updatePausePlay();
	}

	private void updatePausePlay() {
		if (mPlayer == null) {
			return;
		}
		mPauseButton.setImageResource(mPlayer.isPlaying() ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
		// The button stays usable to start a paused player even when the player cannot pause.
		mPauseButton.setEnabled(mPlayer.canPause() || !mPlayer.isPlaying());
	}

	private void updateProgress() {
		if (mPlayer == null) {
			return;
		}
		int position = mPlayer.getCurrentPosition();
		int duration = mPlayer.getDuration();
		// A zero or negative duration leaves the bar as it was and avoids dividing by zero.
		if (duration > 0) {
			mProgress.setProgress((int) (1000L * position / duration));
		}
		// The 0 to 100 buffer percentage times 10 fits the bar's 0 to 1000 scale.
		mProgress.setSecondaryProgress(mPlayer.getBufferPercentage() * 10);
		mCurrentTime.setText(formatTime(position));
		mEndTime.setText(formatTime(duration));
		updatePausePlay();
	}

	/**
	 * "m:ss", or "h:mm:ss" from one hour. For example 75000 ms gives "1:15".
	 */
	private String formatTime(int timeMs) {
		// Negative times show as 0:00; for example 3725000 ms is 3725 s, which gives 1:02:05.
		int totalSeconds = Math.max(timeMs, 0) / 1000;
		int seconds = totalSeconds % 60;
		int minutes = (totalSeconds / 60) % 60;
		int hours = totalSeconds / 3600;
		if (hours > 0) {
			// A fixed locale keeps the digits and separators the same on every device language.
			return String.format(Locale.ENGLISH, "%d:%02d:%02d", hours, minutes, seconds);
		}
		return String.format(Locale.ENGLISH, "%d:%02d", minutes, seconds);
	}

	/**
	 * What the controls need from the player.
	 */
	public interface MediaPlayerControl {
		void start();

		void pause();

		int getDuration();

		int getCurrentPosition();

		void seekTo(int pos);

		boolean isPlaying();

		int getBufferPercentage();

		boolean canPause();

		boolean canSeekBackward();

		boolean canSeekForward();

		boolean isFullScreen();

		void toggleFullScreen();
	}
}
