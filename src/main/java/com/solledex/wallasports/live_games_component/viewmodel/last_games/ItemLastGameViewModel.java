/*
 * Turns one Game into observable fields for a data-bound last-games row: the two team names, the
 * score text, a result letter with its color, and whether the live tag shows. All values are
 * computed once in the constructor. resultColor is filled as a side effect of createLetter, so it
 * must already exist when that method runs.
 */
package com.solledex.wallasports.live_games_component.viewmodel.last_games;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableField;

import com.solledex.wallasports.R;
import com.solledex.wallasports.live_games_component.model.response.Game;
import com.solledex.wallasports.live_games_component.view.last_games.TagLiveGame;

public class ItemLastGameViewModel {

    private final String DEFUALT_SCORE = "0:0";
    private final Context context;
    public ObservableField<String> teamNameLeft;
    public ObservableField<String> teamNameRight;
    public ObservableField<Integer> tagLiveGameVisible;
    public ObservableField<String> score;
    public ObservableField<String> resultLetter;
    public ObservableField<Integer> resultColor;

    public ItemLastGameViewModel(@NonNull Context context, @NonNull Game game, @NonNull TagLiveGame tagLiveGame) {
        this.context = context;
        // Created first because createLetter, called for resultLetter below, sets it; moving this
        // after the resultLetter assignment would leave it null at that point.
        resultColor = new ObservableField<>();
        tagLiveGameVisible = new ObservableField<>(showLiveGame(game, tagLiveGame));
        // The away team goes on the left and the home team on the right, matching the away:home
        // order of the score text.
        teamNameLeft = new ObservableField<>(game.getAwayTeamName());
        score = new ObservableField<>(computeScore(game));
        teamNameRight = new ObservableField<>(game.getHomeTeamName());
        resultLetter = new ObservableField<>(createLetter(game.getSourceResult()));
    }

    /**
     * Returns VISIBLE only when the tag has an id, reports a live game, and that id equals this
     * game's id as a string, e.g. game id 123 matches "123". Otherwise it returns INVISIBLE, which
     * keeps the tag's layout space.
     */
    private int showLiveGame(@NonNull Game game, @NonNull TagLiveGame tagLiveGame) {
        String gameId = String.valueOf(game.getGameId());
        if (tagLiveGame.getLiveGameId() != null && tagLiveGame.isLiveGame() && tagLiveGame.getLiveGameId().equals(gameId)) {
            return View.VISIBLE;
        }
        return View.INVISIBLE;
    }

    /**
     * Maps result code 0, 1 and 2 to the draw, win and loss strings and colors. Any other code
     * gives an empty letter and a transparent color. The Integer is unboxed by the switch.
     */
    private String createLetter(@NonNull Integer letter) {
        switch (letter) {
            case 0:
                resultColor.set(ContextCompat.getColor(context, R.color.last_game_draw));
                return context.getString(R.string.last_game_draw);
            case 1:
                resultColor.set(ContextCompat.getColor(context, R.color.last_game_win));
                return context.getString(R.string.last_game_win);
            case 2:
                resultColor.set(ContextCompat.getColor(context, R.color.last_game_loss));
                return context.getString(R.string.last_game_loss);
            default:
                resultColor.set(ContextCompat.getColor(context, android.R.color.transparent));
                return "";
        }
    }

    /**
     * Falls back to "0:0" when either final score is empty; otherwise away "2" and home "1" give
     * "2:1".
     */
    private String computeScore(@NonNull Game game) {
        if (game.getAwayFinalScore().isEmpty() || game.getHomeFinalScore().isEmpty()) {
            return DEFUALT_SCORE;
        }
        return String.format("%s:%s", game.getAwayFinalScore(), game.getHomeFinalScore());
    }

}
