/*
 * Looks up the activity's views by id and stores them in its fields, then wires the back image's
 * click to onBackClicked. The one-argument constructor searches the window's decor view, so the
 * content view must already be set. The back image view is kept so unbind can later remove the
 * listener from that same view. unbind works once; a second call throws.
 */
package com.solledex.wallasports.ui.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.solledex.wallasports.R;

/**
 * Binds the view fields of MundialActivity and its back image click. unbind() nulls the fields and
 * removes the click listener.
 */
public class MundialActivity_ViewBinding implements Unbinder {
  private MundialActivity target;

  /**
   * Held only so unbind can detach the click listener it set.
   */
  private View viewBackImage;

  public MundialActivity_ViewBinding(MundialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MundialActivity_ViewBinding(final MundialActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the given class.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbarCenterImage = Utils.findRequiredViewAsType(source, R.id.actionbar_title_image, "field 'mToolbarCenterImage'", ImageView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarRightButton = Utils.findRequiredViewAsType(source, R.id.toolbar_right_button, "field 'mToolbarRightButton'", ImageView.class);
    // Only checks that the view exists, not its class; the description names the target method in
    // the error message.
    view = Utils.findRequiredView(source, R.id.mundial_web_view_back_image, "method 'onBackClicked'");
    viewBackImage = view;
    // Quick repeated taps reach onBackClicked once, not once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MundialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind fail the check above.
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mToolbarTitle = null;
    target.mToolbarCenterImage = null;
    target.mToolbar = null;
    target.mToolbarRightButton = null;

    // The listener captures the activity, so it is removed before the view reference is dropped.
    viewBackImage.setOnClickListener(null);
    viewBackImage = null;
  }
}
