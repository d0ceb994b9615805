package com.solledex.wallasports.live_games_component.view.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.solledex.wallasports.R;
import com.solledex.wallasports.databinding.HeaderLayoutBinding;
import com.solledex.wallasports.live_games_component.viewmodel.main.HeaderViewModel;

/**
 * The game's score header, built on header_layout. It shows nothing until initHeader gives it a
 * view model.
 */
public class HeaderView extends RelativeLayout {

    /**
     * LiveGamesActivity reaches the view model through it to destroy it with the screen.
     */
    public HeaderLayoutBinding binding;

    /**
     * Every constructor inflates the layout, so the binding exists however the view is built.
     */
    public HeaderView(Context context) {
        super(context);
        initView(context);
    }

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.header_layout, this, true);
    }

    /**
     * Starts polling the header of the given game. The activity gets each response (for its FAB),
     * errors, and team clicks.
     */
    public void initHeader(String gameId, LiveGamesActivity activity) {
        binding.setViewModel(new HeaderViewModel(gameId, activity));
    }
}
