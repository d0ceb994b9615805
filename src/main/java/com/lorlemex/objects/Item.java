package com.lorlemex.objects;

/**
 * Article as listed in a feed. Fields are public and filled by the parsers; the MediaUrl_* fields
 * are ready image URLs built from BaseMediaUrl, a format pattern.
 */
public class Item {

    public String ID;
    public String Title;
    public String SubTitle;
    public String RedLine;
    public String Link;
    public String WebUrl;
    public String VerticalID;
    public String ProviderId;
    public String Type;
    public String Time;
    public String Date;

    public String BaseMediaUrl;
    public String MediaUrl_18;
    public String MediaUrl_29;
    public String MediaUrl_41;
    public String MediaUrl_54_Big;
    public String MediaUrl_54_Small;
    public String MediaUrl_72;

    public boolean IsLive = false;
    public boolean IsPlayer = false;
    public boolean IsGallery = false;
    public boolean IsAudio = false;
    public boolean IsBlog = false;
    public boolean IsQuote = false;

    public String getVerticalId() {
        return VerticalID;
    }

    public boolean isBlog() {
        return IsBlog;
    }

    public boolean isQuote() {
        return IsQuote;
    }
}
