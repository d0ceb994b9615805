/*
 * Contract for an overlay view that can be shown or hidden and reports its direction.
 */
package com.lorlemex.video;

import android.view.View;

public interface IVideoOverlay {

    boolean getIsDisplayed();

	View getView();

	void toggleDisplay();

	VideoEnums.OverlayDirection getDirection();
}
