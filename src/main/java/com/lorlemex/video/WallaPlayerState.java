/*
 * Lists the player states: the three ad-roll phases, the main video, resume and item loading.
 */
package com.lorlemex.video;

public enum WallaPlayerState {
	Preroll,
	Midroll,
	Postroll,
	Video,
	Resume,
	LoadingItem
}
