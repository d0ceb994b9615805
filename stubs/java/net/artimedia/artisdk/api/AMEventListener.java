// Stand-in for the ArtiMedia SDK's AMEventListener: receives SDK events.
package net.artimedia.artisdk.api;

public interface AMEventListener {
    void onAMSDKEvent(AMEventType eventType, Object data);
}
