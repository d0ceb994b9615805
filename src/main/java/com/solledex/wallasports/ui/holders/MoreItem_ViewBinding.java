/*
 * ButterKnife binding for MoreItem: the constructor fills its title and arrow fields from the row
 * view, and unbind clears them.
 */
package com.solledex.wallasports.ui.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solledex.wallasports.R;

public class MoreItem_ViewBinding implements Unbinder {
  private MoreItem target;

  public MoreItem_ViewBinding(MoreItem target, View source) {
    this.target = target;

    // Required lookups, so a missing or mistyped view fails at bind time with an exception naming
    // the field.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.more_item_title, "field 'mTitle'", TextView.class);
    target.mArrowIcon = Utils.findRequiredViewAsType(source, R.id.more_item_arrow, "field 'mArrowIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    MoreItem target = this.target;
    // A second unbind throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mArrowIcon = null;
  }
}
