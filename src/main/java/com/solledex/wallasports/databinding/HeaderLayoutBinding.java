/*
 * Abstract binding for R.layout.header_layout: it holds eight views (team names, images and
 * scores, the game state text and a progress bar) and the HeaderViewModel slot. Subclasses supply
 * the views through the constructor and implement setViewModel. The static inflate overloads
 * create the layout through ViewDataBinding.inflateInternal, and bind wraps a view that already
 * exists. Overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.solledex.wallasports.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solledex.wallasports.R;
import com.solledex.wallasports.live_games_component.viewmodel.main.HeaderViewModel;

public abstract class HeaderLayoutBinding extends ViewDataBinding {

    @NonNull
    public final TextView gameState;

    @NonNull
    public final ImageView leftTeamImage;

    @NonNull
    public final TextView leftTeamName;

    @NonNull
    public final TextView leftTeamScore;

    @NonNull
    public final ProgressBar pb;

    @NonNull
    public final ImageView rightTeamImage;

    @NonNull
    public final TextView rightTeamName;

    @NonNull
    public final TextView rightTeamScore;

    @Bindable
    protected HeaderViewModel mViewModel;

    /**
     * _localFieldCount is passed straight to ViewDataBinding; the view fields are final and are
     * set only here.
     */
    protected HeaderLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  TextView gameState, ImageView leftTeamImage, TextView leftTeamName,
                                  TextView leftTeamScore, ProgressBar pb, ImageView rightTeamImage,
                                  TextView rightTeamName, TextView rightTeamScore) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gameState = gameState;
        this.leftTeamImage = leftTeamImage;
        this.leftTeamName = leftTeamName;
        this.leftTeamScore = leftTeamScore;
        this.pb = pb;
        this.rightTeamImage = rightTeamImage;
        this.rightTeamName = rightTeamName;
        this.rightTeamScore = rightTeamScore;
    }

    public abstract void setViewModel(@Nullable HeaderViewModel viewModel);

    @Nullable
    public HeaderViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static HeaderLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; the parent and attachToRoot are passed on unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HeaderLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root is the optional parent, and attachToRoot decides whether the inflated layout is
        // added to it.
        return ViewDataBinding.<HeaderLayoutBinding>inflateInternal(inflater, R.layout.header_layout, root, attachToRoot, component);
    }

    @NonNull
    public static HeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HeaderLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must attach the returned
        // binding's root itself.
        return ViewDataBinding.<HeaderLayoutBinding>inflateInternal(inflater, R.layout.header_layout, null, false, component);
    }

    public static HeaderLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static HeaderLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view by its layout id, then casts the ViewDataBinding result
        // to this type.
        return (HeaderLayoutBinding)bind(component, view, R.layout.header_layout);
    }
}
