package com.solledex.wallasports.ui.listeners;

import com.solledex.wallasports.ui.fragments.VerticalFragment;

/**
 * Callbacks from in-app fragments to whatever owns the action bar. Attach and detach calls
 * identify a fragment by the same string id.
 */
public interface IActionBarStatus {

    /**
     * Whether to show the back button on the action bar or not
     */
    void onShowBackButton(boolean isShow);

    /**
     * Whether to show the action bar (spinning) loader or not
     */
    void onShowInterstitialLoader(boolean isShow);

    /**
     * Triggered when an in-app fragment is attached
     * @param id the object id
     * @param videoFragment the fragment itself
     */
    void onFragmentAttach(String id, VerticalFragment videoFragment);

    /**
     * Triggered when an in-app fragment is detached
     */
    void onFragmentDetach(String id);
}
