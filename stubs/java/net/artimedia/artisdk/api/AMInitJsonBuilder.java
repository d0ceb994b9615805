// Stand-in for the ArtiMedia SDK's AMInitJsonBuilder: chained init settings (kept nowhere, nothing is served).
package net.artimedia.artisdk.api;

import android.content.Context;

/**
 * Each put method ignores its value and returns the same builder, so no setting is kept.
 */
public class AMInitJsonBuilder {
    public AMInitJsonBuilder(Context context) {
    }

    public AMInitJsonBuilder putPlacementSiteKey(String siteKey) {
        return this;
    }

    public AMInitJsonBuilder putPlacementCategory(String category) {
        return this;
    }

    public AMInitJsonBuilder putPlacementIsLive(boolean isLive) {
        return this;
    }

    public AMInitJsonBuilder putContentId(String contentId) {
        return this;
    }

    public AMInitJsonBuilder putContentType(String contentType) {
        return this;
    }

    public AMInitJsonBuilder putContentVideoUrl(String videoUrl) {
        return this;
    }
}
