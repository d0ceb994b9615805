package com.solledex.wallasports.ui.listeners;

/**
 * An interface implemented by the one that handles clicks on a more item.
 */
public interface IOnMoreItemClick {

    /**
     * Methods that represent the action taken when a more item is clicked.
     */
    void onMoreItemClick(String url, String id, String layoutID, String title);
}
