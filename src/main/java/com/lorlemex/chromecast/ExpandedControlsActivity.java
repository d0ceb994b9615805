package com.lorlemex.chromecast;

import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity;

/**
 * Full-screen controls of the media being cast, opened by ChromecastManager once the media has
 * loaded on the cast device. The cast framework's activity provides the whole screen.
 */
public class ExpandedControlsActivity extends ExpandedControllerActivity {
}
