// Stand-in for the Outbrain SDK's OBRecommendation: the read-only recommendation the app displays.
package com.outbrain.OBSDK.Entities;

public interface OBRecommendation {
    String getContent();

    String getSourceName();

    boolean isPaid();

    boolean shouldDisplayDisclosureIcon();

    Thumbnail getThumbnail();

    Disclosure getDisclosure();

    interface Thumbnail {
        String getUrl();
    }

    interface Disclosure {
        String getIconUrl();

        String getClickUrl();
    }
}
