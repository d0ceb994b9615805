/*
 * Extends the base Item with sports-specific path, parent, display, analytics, ad-flag, writer and
 * comment-count fields. getItemPathID joins three ids into a path, and cloneItem builds a new Item
 * by copying fields one by one.
 */
package com.solledex.wallasports.objects;

public class Item extends com.lorlemex.objects.Item {

    public String PathID;
    public String ParentId;

    public String Page = "";
    public String Analytics_Event = null;
    public String Duration = "";
    public String ClickItemType = "item";
    public String MediaTitle;
    public String MediaProviderName = "";
    public boolean IsMundial = false;

    public String WriterName;
    public String WriterID;

    public boolean OpenFromNotification = false;
    public boolean IsShowBannerAd = false;
    public boolean IsShowBannerKingAd = false;
    public int talkbacksCount;

    public String getItemPathID() {
        // Joins the vertical, path and item ids with slashes; for example, VerticalID "3", PathID
        // "12" and ID "77" give "3/12/77", and a null part is written as "null".
        return String.format("%s/%s/%s", VerticalID, PathID, ID);
    }

    /**
     * Shallow copy into a plain Item, so a subclass instance such as ItemAd loses its subtype.
     * Only fields assigned below carry over; others, such as talkbacksCount, keep their defaults
     * in the copy. A field added to the class must be added here to survive cloning.
     */
    public Item cloneItem() {
        Item item = new Item();
        item.ID = ID;
        item.Title = Title;
        item.Link = Link;
        item.Page = Page;
        item.BaseMediaUrl = BaseMediaUrl;
        item.MediaUrl_54_Big = MediaUrl_54_Big;
        item.MediaUrl_54_Small = MediaUrl_54_Small;
        item.MediaUrl_18 = MediaUrl_18;
        item.MediaUrl_41 = MediaUrl_41;
        item.MediaUrl_72 = MediaUrl_72;
        item.MediaUrl_29 = MediaUrl_29;
        item.VerticalID = VerticalID;
        item.PathID = PathID;
        item.SubTitle = SubTitle;
        item.RedLine = RedLine;
        item.IsLive = IsLive;
        item.Type = Type;
        item.IsPlayer = IsPlayer;
        item.IsGallery = IsGallery;
        item.IsAudio = IsAudio;
        item.WebUrl = WebUrl;
        item.ProviderId = ProviderId;
        item.OpenFromNotification = OpenFromNotification;
        item.IsShowBannerAd = IsShowBannerAd;
        item.IsShowBannerKingAd = IsShowBannerKingAd;
        item.Analytics_Event = Analytics_Event;
        item.Duration = Duration;
        item.ClickItemType = ClickItemType;
        item.MediaTitle = MediaTitle;
        item.MediaProviderName = MediaProviderName;
        item.Time = Time;
        item.Date = Date;
        item.WriterName = WriterName;
        item.WriterID = WriterID;
        item.ParentId = ParentId;
        item.IsMundial = IsMundial;
        return item;
    }
}
