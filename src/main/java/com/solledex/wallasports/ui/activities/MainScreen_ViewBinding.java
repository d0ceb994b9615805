/*
 * Looks up nine views of a MainScreen by resource id and assigns them to its fields: the root
 * layout, app bar, toolbar with its title, image and reload button, view pager, tabs and branding
 * header. unbind nulls those fields again. The one-argument constructor searches the window's
 * decor view, and the other searches any root view it is given.
 */
package com.solledex.wallasports.ui.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.solledex.wallasports.R;
import com.solledex.wallasports.ui.widget.ToggleSwipeViewPager;

public class MainScreen_ViewBinding implements Unbinder {
  private MainScreen target;

  public MainScreen_ViewBinding(MainScreen target) {
    // The decor view is only a useful search root after setContentView; before that, the first
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public MainScreen_ViewBinding(MainScreen target, View source) {
    this.target = target;

    target.mRootView = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mRootView'", CoordinatorLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarReloadButton = Utils.findRequiredViewAsType(source, R.id.actionbar_reload, "field 'mToolbarReloadButton'", ImageView.class);
    // The pager view must be a ToggleSwipeViewPager; a view of another class under that id fails
    // the typed lookup with an error naming mViewPager.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ToggleSwipeViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbarImage = Utils.findRequiredViewAsType(source, R.id.actionbar_title_image, "field 'mToolbarImage'", ImageView.class);
    target.mBrandingAdHeader = Utils.findRequiredViewAsType(source, R.id.branding_ad_header, "field 'mBrandingAdHeader'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MainScreen target = this.target;
    // Clearing twice throws; this.target is nulled before the fields so the binding no longer
    // refers to the screen.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mAppBarLayout = null;
    target.mToolbar = null;
    target.mToolbarReloadButton = null;
    target.mViewPager = null;
    target.mTabLayout = null;
    target.mToolbarTitle = null;
    target.mToolbarImage = null;
    target.mBrandingAdHeader = null;
  }
}
