/*
 * Item subclass holding the state of one block of Outbrain recommendations. The page type and
 * vertical domain are fixed by the constructor, while the request, the fetched recommendations and
 * the loaded flag are set later through setters. Until then isLoaded is false and obRequest and
 * recommendations are null, so readers must check before use. toString prints all five fields.
 */
package com.solledex.wallasports.objects;

import com.outbrain.OBSDK.Entities.OBRecommendation;
import com.outbrain.OBSDK.FetchRecommendations.OBRequest;

import java.util.ArrayList;

public class OutbrainMiddleItems extends Item {
    /**
     * Kind of page the block belongs to; it is set only by the constructor and has no setter.
     */
    public enum PageType {
        HOME_PAGE,
        SECTION_FRONT,
    }

    private OBRequest obRequest;
    private ArrayList<OBRecommendation> recommendations;
    /**
     * Starts false and changes only through setLoaded; nothing here ties it to whether
     * recommendations is set.
     */
    private boolean isLoaded = false;
    private PageType pageType;
    private final String verticalDomain;

    public OutbrainMiddleItems(PageType pageType, String verticalDomain) {
        this.pageType = pageType;
        this.verticalDomain = verticalDomain;
    }

    public OBRequest getObRequest() {
        return obRequest;
    }

    public void setObRequest(OBRequest obRequest) {
        this.obRequest = obRequest;
    }

    public ArrayList<OBRecommendation> getRecommendations() {
        return recommendations;
    }

    public void setRecommendations(ArrayList<OBRecommendation> recommendations) {
        this.recommendations = recommendations;
    }

    public boolean isLoaded() {
        return isLoaded;
    }

    public void setLoaded(boolean loaded) {
        isLoaded = loaded;
    }

    public PageType getPageType() {
        return pageType;
    }

    public String getVerticalDomain() {
        return verticalDomain;
    }

    @Override
    public String toString() {
        return "OutbrainMiddleItems{" +
                "pageType=" + pageType +
                ", obRequest=" + obRequest +
                ", recommendations=" + recommendations +
                ", isLoaded=" + isLoaded +
                ", verticalDomain='" + verticalDomain + '\'' +
                '}';
    }
}
