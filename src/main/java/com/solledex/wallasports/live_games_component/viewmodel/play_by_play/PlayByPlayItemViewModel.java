/*
 * Turns one play-by-play event into bindable state for a timeline row. The constructor first
 * builds every observable field with GONE visibility, then picks by event type. Some types show
 * the event minute in the circle with both connector lines. Types 46 and 47 show a whistle image
 * with only one line, and any other type leaves everything hidden. The public setPlayerStatus,
 * setPlayerText and setTextGravity helpers keep no state, so a binding can call them per event to
 * get an icon, a label and an alignment.
 */
package com.solledex.wallasports.live_games_component.viewmodel.play_by_play;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableField;

import com.solledex.wallasports.R;
import com.solledex.wallasports.live_games_component.model.response.PlayByPlayResponse;

public class PlayByPlayItemViewModel {

    /**
     * Values distinct from every other case in setPlayerStatus, so each one selects its own arrow
     * drawable there.
     */
    public static final int VIEW_TYPE_SUBSTITUTE_IN = 111;
    public static final int VIEW_TYPE_SUBSTITUTE_OUT = 112;

    /**
     * initViews replaces all six fields, so they are non-null once the constructor returns. The
     * Integer fields hold View visibility constants.
     */
    public ObservableField<String> mCircleMinutes;
    public ObservableField<Integer> mCircleMinutesVisibility;
    public ObservableField<Drawable> mCircleImage;
    public ObservableField<Integer> mCircleImageVisibility;
    public ObservableField<Integer> mCircleUpLineVisibility;
    public ObservableField<Integer> mCircleDownLineVisibility;

    private final Context mContext;

    private PlayByPlayResponse.EventsEntity mEvent;

    public PlayByPlayItemViewModel(Context context, PlayByPlayResponse.EventsEntity data) {
        mContext = context;
        mEvent = data;
        // Must run before the switch, because setGameMinutes and setGameStateView call set on
        // these fields and would throw NullPointerException while they are still null.
        initViews();
        // Types not listed fall through the switch and keep the all-GONE state from initViews.
        switch (mEvent.getType()) {
            case 1:
            case 4:
            case 11:
            case 42:
            case 8:
            case 9:
                setGameMinutes();
                break;
            case 46:
            case 47:
                setGameStateView();
                break;
        }
    }

    private void initViews() {
        mCircleMinutes = new ObservableField<>();
        mCircleMinutesVisibility = new ObservableField<>(View.GONE);
        mCircleImage = new ObservableField<>();
        mCircleImageVisibility = new ObservableField<>(View.GONE);
        mCircleUpLineVisibility = new ObservableField<>(View.GONE);
        mCircleDownLineVisibility = new ObservableField<>(View.GONE);
    }

    /**
     * Loads a fresh drawable from the context on each call. For example, type 8 gives
     * live_games_yellow_card, and any unlisted type, including 11, 42, 46 and 47, returns null.
     */
    public Drawable setPlayerStatus(int type) {
        switch (type) {
            case 1:
                return ContextCompat.getDrawable(mContext, R.drawable.live_games_ball);
            case 4:
                return ContextCompat.getDrawable(mContext, R.drawable.live_games_ball_red);
            case 8:
                return ContextCompat.getDrawable(mContext, R.drawable.live_games_yellow_card);
            case 9:
                return ContextCompat.getDrawable(mContext, R.drawable.live_games_red_card);
            case VIEW_TYPE_SUBSTITUTE_IN:
                return ContextCompat.getDrawable(mContext, R.drawable.live_games_arrow_green);
            case VIEW_TYPE_SUBSTITUTE_OUT:
                return ContextCompat.getDrawable(mContext, R.drawable.live_games_arrow_red);
            default:
                return null;
        }
    }

    /**
     * Types 1 and 4 show the event's own text, and every other type shows the player name.
     */
    public String setPlayerText(PlayByPlayResponse.EventsEntity data) {
        int type = data.getType();
        if (type == 1 || type == 4) {
            return data.getText();
        }
        return data.getPlayerName();
    }

    /**
     * Matches setPlayerText: the two types that show event text align to START, and all others
     * center.
     */
    public int setTextGravity(PlayByPlayResponse.EventsEntity data) {
        int type = data.getType();
        if (type == 1 || type == 4) {
            return Gravity.START;
        }
        return Gravity.CENTER;
    }

    /**
     * The circle text is the event's time string, and both connector lines become visible.
     */
    private void setGameMinutes() {
        mCircleMinutesVisibility.set(View.VISIBLE);
        mCircleMinutes.set(mEvent.getTime());
        mCircleUpLineVisibility.set(View.VISIBLE);
        mCircleDownLineVisibility.set(View.VISIBLE);
        mCircleImageVisibility.set(View.GONE);
    }

    /**
     * The hidden line is set INVISIBLE rather than GONE, so it keeps its space in the layout and
     * the circle does not shift.
     */
    private void setGameStateView() {
        mCircleMinutesVisibility.set(View.GONE);
        mCircleImageVisibility.set(View.VISIBLE);

        // With any other type the image would stay null, but the constructor only sends types 46
        // and 47 here.
        if (mEvent.getType() == 46) {
            mCircleUpLineVisibility.set(View.VISIBLE);
            mCircleDownLineVisibility.set(View.INVISIBLE);
            mCircleImage.set(ContextCompat.getDrawable(mContext, R.drawable.live_games_whistle_startgame));
        } else if (mEvent.getType() == 47) {
            mCircleUpLineVisibility.set(View.INVISIBLE);
            mCircleDownLineVisibility.set(View.VISIBLE);
            mCircleImage.set(ContextCompat.getDrawable(mContext, R.drawable.live_games_whistle_end_game));
        }
    }
}
