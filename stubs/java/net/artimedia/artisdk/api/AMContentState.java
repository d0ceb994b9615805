// Stand-in for the ArtiMedia SDK's AMContentState: the content video states the player reports.
package net.artimedia.artisdk.api;

public enum AMContentState {
    VIDEO_STATE_PLAY,
    VIDEO_STATE_PAUSE,
    VIDEO_STATE_STOP
}
