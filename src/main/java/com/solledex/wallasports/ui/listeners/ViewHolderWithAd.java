package com.solledex.wallasports.ui.listeners;

import com.solledex.wallasports.app_settings.ad_settings.objects.AdLayout;

/**
 * To manage a View holder with an advertisement
 */
public interface ViewHolderWithAd {

    /**
     * Set AdLayout to the viewHolder
     * @param ad the AdLayout for this item
     */
    void setAdLayout(AdLayout ad);
}
