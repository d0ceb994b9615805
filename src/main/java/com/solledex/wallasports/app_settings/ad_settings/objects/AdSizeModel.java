/*
 * Gson-mapped size of one ad slot; AdLayout reads height 0 as a request to use the named dfpSize,
 * and width 0 with a nonzero height as full width.
 */
package com.solledex.wallasports.app_settings.ad_settings.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdSizeModel {

    @SerializedName("width")
    @Expose
    private int width;

    @SerializedName("height")
    @Expose
    private int height;

    @SerializedName("dfpSize")
    @Expose
    private String dfpSize;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getDfpSize() {
        return dfpSize;
    }
}
