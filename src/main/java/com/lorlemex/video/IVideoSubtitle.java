/*
 * Supplies the playback position, the player state and the view where subtitles render.
 */
package com.lorlemex.video;

import android.view.View;

public interface IVideoSubtitle {

	int getCurrentPosition();

	View getSubtitlesView();

	void setSubtitlesView(View subtitlesView);

	WallaPlayerState getPlayerState();
}
