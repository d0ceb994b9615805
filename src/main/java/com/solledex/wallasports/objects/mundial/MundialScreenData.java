package com.solledex.wallasports.objects.mundial;

import com.google.gson.annotations.SerializedName;

/**
 * One screen of the mundial section: its tab text, analytics name, content link and ad unit.
 */
public class MundialScreenData {

    @SerializedName("text")
    private String text;

    @SerializedName("ename")
    private String ename;

    @SerializedName("link")
    private String link;

    @SerializedName("adUnit")
    private String adUnit;

    public String getText() {
        return text;
    }

    public String getEname() {
        return ename;
    }

    public String getLink() {
        return link;
    }

    public String getAdUnit() {
        return adUnit;
    }
}
