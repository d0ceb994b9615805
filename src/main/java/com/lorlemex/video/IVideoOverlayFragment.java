/*
 * Overlay contract that takes the fragment player controller and is given the current item
 * position.
 */
package com.lorlemex.video;

public interface IVideoOverlayFragment extends IVideoOverlay {
    void setWallaVideoPlayer(WallaPlayerViewControllerFragment wallaVideoPlayer);

    void setCurrentItem(int position);
}
