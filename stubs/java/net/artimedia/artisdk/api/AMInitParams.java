// Stand-in for the ArtiMedia SDK's AMInitParams: the ad frame and init settings passed to initialize.
package net.artimedia.artisdk.api;

import android.view.View;

public class AMInitParams {
    public AMInitParams(View adFrame, AMInitJsonBuilder initJson) {
    }
}
