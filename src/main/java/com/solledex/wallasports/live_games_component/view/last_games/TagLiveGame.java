package com.solledex.wallasports.live_games_component.view.last_games;

import android.os.Bundle;

/**
 * Carries whether the game is live and the live game id, read from the arguments, to the list items
 */

public class TagLiveGame {

     boolean mIsLiveGame;

     String mLiveGameId;
    /**
     * The bundle must not be null. A missing status reads as not live, and a missing id becomes an
     * empty string, never null.
     */
    public TagLiveGame(Bundle data) {
        // status id 2 marks a live game
        mIsLiveGame = data.getInt("live_game_status_id", -1) == 2;
        mLiveGameId = data.getString("live_game_id_extra", "");

    }

    public boolean isLiveGame() {
        return mIsLiveGame;
    }
    public String getLiveGameId (){
        return mLiveGameId;
    }
}
