// Stand-in for the ArtiMedia SDK's AMEventType: the SDK events the player registers for.
package net.artimedia.artisdk.api;

public enum AMEventType {
    EVT_INIT_COMPLETE,
    EVT_PAUSE_REQUEST,
    EVT_RESUME_REQUEST,
    EVT_LINEAR_AD_START,
    EVT_LINEAR_AD_PAUSE,
    EVT_LINEAR_AD_RESUME,
    EVT_LINEAR_AD_STOP,
    EVT_SESSION_END
}
