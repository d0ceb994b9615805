/*
 * Wires the annotated container fields of MundialCounterView to views found by id under a source
 * view, and clears them again on unbind. The one-argument constructor uses the target as its own
 * source.
 */
package com.solledex.wallasports.ui.widget;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solledex.wallasports.R;

public class MundialCounterView_ViewBinding implements Unbinder {
    private MundialCounterView target;

    public MundialCounterView_ViewBinding(MundialCounterView target) {
        this(target, target);
    }

    public MundialCounterView_ViewBinding(MundialCounterView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type; the
        // quoted field name appears in that error.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.mundial_counter_view_title, "field 'mTitle'", TextView.class);
        target.mSecView = Utils.findRequiredViewAsType(source, R.id.mundial_counter_view_sec_ticker, "field 'mSecView'", RelativeLayout.class);
        target.mMinView = Utils.findRequiredViewAsType(source, R.id.mundial_counter_view_min_ticker, "field 'mMinView'", RelativeLayout.class);
        target.mHourView = Utils.findRequiredViewAsType(source, R.id.mundial_counter_view_hour_ticker, "field 'mHourView'", RelativeLayout.class);
        target.mDaysView = Utils.findRequiredViewAsType(source, R.id.mundial_counter_view_days_ticker, "field 'mDaysView'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        MundialCounterView target = this.target;
        // A second unbind is rejected rather than ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mSecView = null;
        target.mMinView = null;
        target.mHourView = null;
        target.mDaysView = null;
    }
}
