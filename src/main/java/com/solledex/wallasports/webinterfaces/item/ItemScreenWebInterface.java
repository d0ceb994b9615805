package com.solledex.wallasports.webinterfaces.item;

/**
 * What the item screen does when the article page calls ItemWebInterface. The calls arrive on the
 * WebView's JavaScript thread, not the UI thread.
 */
public interface ItemScreenWebInterface {

    void onRemoveLoaderCalled();

    void onWhatsappShareClicked();

    void onFacebookShareClicked();

    void onGeneralShareClicked();

    void onCommentsCounterUpdate(int amount);

    void onPauseSwipe(int delays);

    void onResumeSwipe(int delays);

    void setPullToRefreshEnabled(boolean isEnabled);
}
