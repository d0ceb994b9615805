// Stand-in for the Outbrain SDK's OBRequest: a recommendations request for a page URL and widget id.
package com.outbrain.OBSDK.FetchRecommendations;

public class OBRequest {
    private final String url;
    private final String widgetId;
    private int widgetIndex;

    public OBRequest(String url, String widgetId) {
        this.url = url;
        this.widgetId = widgetId;
    }

    public void setWidgetIndex(int widgetIndex) {
        this.widgetIndex = widgetIndex;
    }

    @Override
    public String toString() {
        return "OBRequest{url='" + url + "', widgetId='" + widgetId + "', widgetIndex=" + widgetIndex + "}";
    }
}
