// Stand-in for the ArtiMedia SDK's AMSDKAPI: the video ad API (the stand-in AMSDK hands out none).
package net.artimedia.artisdk.api;

public interface AMSDKAPI {
    void registerEvent(AMEventType eventType, AMEventListener listener);

    void initialize(AMInitParams params);

    void pauseAd();

    void resumeAd();

    void destroy();

    void updateVideoState(AMContentState state);

    void updateVideoTime(float seconds);
}
