/*
 * Renders one live game row. setLiveGame fills the title, status, scores, team images and names
 * into child views that must already exist under this view, and hides the whole view when given
 * null. The row is clickable only when the game carries a non-blank live game id. A looping fade
 * on the status text runs for games whose status id is 2; it is held in mAnimationSet, rebuilt on
 * each bind, torn down on detach and rebuilt on reattach. A click opens ItemScreen and sends an
 * analytics event whose label depends on the mundial flag given at bind time.
 */
package com.solledex.wallasports.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solledex.wallasports.R;
import com.solledex.wallasports.WallaSportsApplication;
import com.solledex.wallasports.objects.LiveGamesObject;
import com.solledex.wallasports.ui.activities.ItemScreen;
import com.solledex.wallasports.utils.Consts;
import com.solledex.wallasports.utils.Fonts;

public class LiveGameItemView extends RelativeLayout implements View.OnClickListener {
    /**
     * The game id fills %s, so game id 42 gives the label LiveGames_OpenGame_42.
     */
    public static final String ANALYTICS_FORMAT = "LiveGames_OpenGame_%s";
    public static final String ANALYTICS_FORMAT_MUNDIAL = "LiveGames_mundial_OpenGame_%s";
    /**
     * Last bound game, read by onClick and by the animation code, so it must be set before either
     * runs.
     */
    private LiveGamesObject.LiveGamesBean mLiveGame;
    private boolean mIsMundial;
    /**
     * Current blinking animation; it is null when none was built or after a detach, and
     * onAttachedToWindow uses null to decide whether to rebuild it.
     */
    private AnimatorSet mAnimationSet;

    public LiveGameItemView(Context context) {
        super(context);
    }

    public LiveGameItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveGameItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLiveGame(LiveGamesObject.LiveGamesBean liveGame, boolean isMundial) {
        if (liveGame != null) {
            mIsMundial = isMundial;
            mLiveGame = liveGame;
            // Set Title
            TextView title = (TextView) findViewById(R.id.live_games_section_title);

            // Blank or whitespace-only titles hide the title view rather than leaving an empty
            // gap.
            if (liveGame.getTitle() != null
                    && !liveGame.getTitle().trim().isEmpty()) {
                title.setVisibility(VISIBLE);
                title.setText(liveGame.getTitle());
            } else {
                title.setVisibility(GONE);
            }

            // Set Status
            TextView gameStatus = (TextView) findViewById(R.id.live_games_time_txt);
            gameStatus.setText(liveGame.getStatusDisplay());
            // Must come after mLiveGame is assigned, since the animation choice reads its status
            // id.
            setMinutesAnimation(gameStatus);

            // Game Team 1 Score
            TextView team1Score = (TextView) findViewById(R.id.live_games_team_1_score);
            team1Score.setText(String.valueOf(liveGame.getTeam1Score()));

            // Game Team 2 Score
            TextView team2Score = (TextView) findViewById(R.id.live_games_team_2_score);
            team2Score.setText(String.valueOf(liveGame.getTeam2Score()));

            // Team 1 image
            ImageView team1Image = (ImageView) findViewById(R.id.live_games_host_image);
            loadImage(team1Image, liveGame.getTeam1Img());

            // Team1 name
            TextView team1Name = (TextView) findViewById(R.id.live_games_host_name);
            team1Name.setText(liveGame.getTeam1Name());
            team1Name.setTypeface(Fonts.getInstance(getContext()).mAlmonDemiBold);

            // Team 2 image
            ImageView team2Image = (ImageView) findViewById(R.id.live_games_guest_image);
            loadImage(team2Image, liveGame.getTeam2Img());

            // Team2 name
            TextView team2Name = (TextView) findViewById(R.id.live_games_guest_name);
            team2Name.setText(liveGame.getTeam2Name());
            team2Name.setTypeface(Fonts.getInstance(getContext()).mAlmonDemiBold);

            ImageButton openGame = (ImageButton) findViewById(R.id.live_games_open_game_btn);
            String liveGameId = liveGame.getExtraData().getLiveGameId();
            // Clicks are wired only when there is a live game id; the else branch also clears the
            // row listener so a view rebound from an earlier clickable game stops responding.
            if (liveGameId != null && !liveGameId.trim().isEmpty()) {
                openGame.setVisibility(VISIBLE);
                setOnClickListener(this);
                openGame.setOnClickListener(this);
            } else {
                openGame.setVisibility(GONE);
                setOnClickListener(null);
            }

            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    private void setMinutesAnimation(final View gameStatus) {
        // Listeners are removed before cancel because cancelling ends the set, and the end
        // listener below would otherwise start it again.
        if (mAnimationSet != null) {
            mAnimationSet.removeAllListeners();
            mAnimationSet.cancel();
        }
        // Resets alpha so a view rebound from a blinking game to a non-blinking one is not left
        // faded.
        gameStatus.setAlpha(1.0f);
        if (mLiveGame.getStatusId() == 2) {
            mAnimationSet = new AnimatorSet();

            ObjectAnimator firstAnimation = ObjectAnimator.ofFloat(gameStatus, "alpha", 1.0f, 0);
            firstAnimation.setDuration(750).setStartDelay(500);

            ObjectAnimator lastAnimation = ObjectAnimator.ofFloat(gameStatus, "alpha", 0, 1.0f);
            lastAnimation.setDuration(750);

            // Fade in for 750 ms, then wait 500 ms and fade out for 750 ms, so one cycle lasts
            // 2000 ms and ends at alpha 0 before the restart fades it back in.
            mAnimationSet.playSequentially(lastAnimation, firstAnimation);
            // Restart the blinking each time it ends
            mAnimationSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    mAnimationSet.start();
                }
            });

            mAnimationSet.start();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detaching nulls the set, so this rebuilds it after a detach and reattach; the status id
        // check inside still decides whether anything blinks.
        if (mLiveGame != null && mAnimationSet == null) {
            setMinutesAnimation(findViewById(R.id.live_games_time_txt));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimationSet != null) {
            mAnimationSet.removeAllListeners();
            mAnimationSet.cancel();
            mAnimationSet = null;
        }
        super.onDetachedFromWindow();
    }

    private void loadImage(ImageView imageView, String url) {
        // Any exception from starting the Glide load is ignored, so one bad image does not stop
        // the rest of the row from being bound.
        try {
            Glide.with(getContext())
                    .load(url)
                    .into(imageView);
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View v) {

        // Both the row and the open button route here.
        openNormalItem(mLiveGame);

        String ga;
        if (mIsMundial) {
            ga = ANALYTICS_FORMAT_MUNDIAL;
        } else {
            ga = ANALYTICS_FORMAT;
        }


        WallaSportsApplication.getInstance().sendGoogleAnalyticsEvent(Consts.ANALYTICS_UI_ACTION, Consts.ANALYTICS_UI_ACTION_CLICK,
                String.format(ga, mLiveGame.getExtraData().getGameId()), 0L);
    }

    private void openNormalItem(LiveGamesObject.LiveGamesBean liveGames) {
        Intent intent = new Intent(getContext(), ItemScreen.class);
        // ItemScreen receives the linked event id and the vertical id, not the live game id that
        // decided clickability.
        intent.putExtra(Consts.ITEM_ID, liveGames.getExtraData().getLinkedEventId());
        intent.putExtra(Consts.VERTICAL_ID, liveGames.getExtraData().getVerticalId());
        getContext().startActivity(intent);
    }

}
