/*
 * Holds a single listener fixed at construction. Arguments such as the comments count or the
 * delays are forwarded without checks or conversion.
 */
package com.solledex.wallasports.webinterfaces.item;

import android.webkit.JavascriptInterface;

/**
 * Added to the article WebView as "ItemWebInterface". The page calls these methods, for example
 * ItemWebInterface.removeLoader(), and each one is passed on to the screen's listener.
 */
public class ItemWebInterface {

    /**
     * A null listener makes every bridge call throw a NullPointerException.
     */
    private final ItemScreenWebInterface mListener;

    public ItemWebInterface(ItemScreenWebInterface listener) {
        mListener = listener;
    }

    /**
     * On API 17 and later, only methods marked this way can be reached from the page's JavaScript.
     */
    @JavascriptInterface
    public void removeLoader() {
        mListener.onRemoveLoaderCalled();
    }

    @JavascriptInterface
    public void whatsappShare() {
        mListener.onWhatsappShareClicked();
    }

    @JavascriptInterface
    public void facebookShare() {
        mListener.onFacebookShareClicked();
    }

    @JavascriptInterface
    public void generalShare() {
        mListener.onGeneralShareClicked();
    }

    /**
     * Any int the page sends, including a negative one, reaches the listener.
     */
    @JavascriptInterface
    public void updateCommentsCounter(int amount) {
        mListener.onCommentsCounterUpdate(amount);
    }

    /**
     * Runs off the UI thread, so the listener must post any view work.
     */
    @JavascriptInterface
    public void pauseSwipe(int delays) {
        mListener.onPauseSwipe(delays);
    }

    @JavascriptInterface
    public void resumeSwipe(int delays) {
        mListener.onResumeSwipe(delays);
    }

    @JavascriptInterface
    public void setPullToRefreshEnabled(boolean isEnabled) {
        mListener.setPullToRefreshEnabled(isEnabled);
    }
}
