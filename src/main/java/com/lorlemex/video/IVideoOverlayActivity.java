/*
 * Overlay contract that also takes a player controller, shows or hides the next chapter, and
 * handles back.
 */
package com.lorlemex.video;

public interface IVideoOverlayActivity extends IVideoOverlay {
    void setWallaVideoPlayer(WallaPlayerViewController wallaVideoPlayer);
    void hideNextChapter();
    void showNextChapter(int time);

    void onBackClicked();
}
