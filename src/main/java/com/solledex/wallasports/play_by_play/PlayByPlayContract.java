/*
 * Pairs the play-by-play view and presenter interfaces. The presenter fetches header data and the
 * linked item, then pushes results, errors and the live-blink flag back through the view
 * callbacks. unsubscribe stops that work.
 */
package com.solledex.wallasports.play_by_play;

import com.solledex.wallasports.live_games_component.model.response.HeaderResponse;
import com.solledex.wallasports.objects.Item;

public interface PlayByPlayContract {

    interface playByPlayViewContract {
        void onHeaderDataReady(HeaderResponse response);

        void onError();

        void manageMinuteAnimation(boolean isLive);

        void setItem(Item item);
    }

    interface playByPlayPresenterContract {
        void startFetchingHeaderData(String headerGameId);

        void getItem(String linkedEventId, String verticalID);

        void unsubscribe();
    }
}
