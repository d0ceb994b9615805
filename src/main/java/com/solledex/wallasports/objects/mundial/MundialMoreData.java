package com.solledex.wallasports.objects.mundial;

import com.google.gson.annotations.SerializedName;

/**
 * One row of the mundial "more" list. The id is the sub vertical the row opens.
 */
public class MundialMoreData {

    @SerializedName("id")
    private String id;

    @SerializedName("text")
    private String text;

    @SerializedName("ename")
    private String ename;

    @SerializedName("adUnitPrefix")
    private String adUnitPrefix;

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public String getEname() {
        return ename;
    }

    public String getAdUnitPrefix() {
        return adUnitPrefix;
    }
}
