/*
 * Custom RelativeLayout that inflates player_layout into itself and shows one Player through a
 * PlayerViewModel. Each constructor runs initView, so the binding exists whichever way the view is
 * created, from code or from XML.
 */
package com.solledex.wallasports.live_games_component.view.formation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.solledex.wallasports.R;
import com.solledex.wallasports.databinding.PlayerLayoutBinding;
import com.solledex.wallasports.live_games_component.model.response.Player;
import com.solledex.wallasports.live_games_component.viewmodel.formation.PlayerViewModel;

public class PlayerLayout extends RelativeLayout {

    PlayerLayoutBinding binding;

    public PlayerLayout(Context context) {
        super(context);
        initView(context);
    }

    public PlayerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public PlayerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Attaches the inflated layout to this view, so its views become this layout's children.
        binding = DataBindingUtil.inflate(inflater, R.layout.player_layout, this, true);
    }


    /**
     * Call after construction; each call builds a fresh view model and binds at once.
     */
    public void initPlayer(Player player) {
        binding.setViewModel(new PlayerViewModel(player, binding));
        binding.executePendingBindings();
    }
}
