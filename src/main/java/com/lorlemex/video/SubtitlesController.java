package com.lorlemex.video;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

/**
 * Shows the selected subtitles of the current item over the player. The file is downloaded by a
 * SubtitleManager; while the player is in the Video state, the cue at the playback position is
 * written into the player's subtitles view every UPDATE_INTERVAL_MS. Nothing is shown when the
 * options hold no subtitle or the selected index is out of range.
 */
public class SubtitlesController {

	private static final int UPDATE_INTERVAL_MS = 250;

	private final IVideoSubtitle mPlayer;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private SubtitleManager mSubtitleManager;
	private TextView mSubtitlesTextView;

	private final Runnable mUpdateRunnable = new Runnable() {
		@Override
		public void run() {
			updateSubtitle();
			mHandler.postDelayed(this, UPDATE_INTERVAL_MS);
		}
	};

	public SubtitlesController(SubtitleOptions subtitleOptions, IVideoSubtitle player) {
		mPlayer = player;

		if (subtitleOptions == null || subtitleOptions.SubtitleTypes == null) {
			return;
		}
		int selected = subtitleOptions.SelectedType;
		if (selected < 0 || selected >= subtitleOptions.SubtitleTypes.size()) {
			return;
		}
		SubtitleType subtitleType = subtitleOptions.SubtitleTypes.get(selected);
		if (subtitleType == null || subtitleType.SubtitlesURL == null || subtitleType.SubtitlesURL.isEmpty()) {
			return;
		}

		mSubtitlesTextView = getSubtitlesTextView();
		if (mSubtitlesTextView == null) {
			return;
		}

		mSubtitleManager = new SubtitleManager(subtitleType.SubtitlesURL);
		mHandler.post(mUpdateRunnable);
	}

	/**
	 * Stops the updates and clears the text. The controller cannot be started again; a new one is
	 * made for the next item.
	 */
	public void stopSubtitle() {
		mHandler.removeCallbacks(mUpdateRunnable);
		if (mSubtitlesTextView != null) {
			mSubtitlesTextView.setText("");
			mSubtitlesTextView.setVisibility(View.GONE);
		}
	}

	/**
	 * The player's subtitles view when it is a TextView. Any other view is replaced, at the same
	 * place and with the same layout params, by a TextView made here.
	 */
	private TextView getSubtitlesTextView() {
		View subtitlesView = mPlayer.getSubtitlesView();
		if (subtitlesView == null) {
			return null;
		}
		if (subtitlesView instanceof TextView) {
			return (TextView) subtitlesView;
		}

		TextView textView = new TextView(subtitlesView.getContext());
		textView.setId(subtitlesView.getId());
		textView.setLayoutParams(subtitlesView.getLayoutParams());
		mPlayer.setSubtitlesView(textView);
		return textView;
	}

	private void updateSubtitle() {
		if (mSubtitleManager == null || !mSubtitleManager.isPrepared || mPlayer.getPlayerState() != WallaPlayerState.Video) {
			mSubtitlesTextView.setVisibility(View.GONE);
			return;
		}

		SubtitleData subtitleData = mSubtitleManager.getSub(mPlayer.getCurrentPosition());
		if (subtitleData == null) {
			mSubtitlesTextView.setText("");
			mSubtitlesTextView.setVisibility(View.GONE);
		} else {
			mSubtitlesTextView.setText(subtitleData.Text);
			mSubtitlesTextView.setVisibility(View.VISIBLE);
		}
	}
}
