/*
 * Finds the splash activity's image view once, at construction, and clears it on the first unbind;
 * a later unbind throws.
 */
package com.solledex.wallasports.ui.activities.splash.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solledex.wallasports.R;

/**
 * Binds the splash image of SplashActivity by id. unbind() nulls it so the screen stops holding the
 * view.
 */
public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target) {
    // Searches the window's decor view, so the activity's layout must be set before this runs or
    // the required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.splashImgVw = Utils.findRequiredViewAsType(source, R.id.splashImgVw, "field 'splashImgVw'", ImageView.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field makes any repeat call hit the check above.
    this.target = null;

    target.splashImgVw = null;
  }
}
