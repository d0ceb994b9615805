/*
 * Activity showing a game's header (team names, scores, logos and status) above a web view of the
 * linked item. onCreate binds views and reads the intent extras, then asks the presenter to start
 * header polling and to load the item. Header updates arrive repeatedly through onHeaderDataReady.
 * setItem runs once the item loads and wires the web view, share, font-size and comments controls.
 * Errors from either path open one reused dialog, and onDestroy stops polling.
 */
package com.solledex.wallasports.play_by_play;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lorlemex.helpers.ShareHelper;
import com.solledex.wallasports.R;
import com.solledex.wallasports.WallaSportsApplication;
import com.solledex.wallasports.live_games_component.model.response.HeaderResponse;
import com.solledex.wallasports.objects.Item;
import com.solledex.wallasports.utils.Consts;
import com.solledex.wallasports.utils.Dialogs;
import com.solledex.wallasports.utils.Helpers;

public class PlayByPlayScreen extends BaseItemScreen implements PlayByPlayContract.playByPlayViewContract, BaseItemScreen.BaseItemCallbacks {

    private PlayByPlayPresenter presenter;
    private String mHeaderGameId;
    private String linkedEventId;
    private String verticalID;
    private Dialog mDialog;
    // Blinking of the game state while the game is live
    private AnimatorSet minuteAnimatorSet;

    @BindView(R.id.left_team_name)
    TextView leftTeamName;
    @BindView(R.id.right_team_name)
    TextView rightTeamName;
    @BindView(R.id.left_team_score)
    TextView leftTeamScore;
    @BindView(R.id.right_team_score)
    TextView rightTeamScore;
    @BindView(R.id.game_state)
    TextView gameState;
    @BindView(R.id.left_team_image)
    ImageView leftTeamImage;
    @BindView(R.id.right_team_image)
    ImageView rightTeamImage;
    @BindView(R.id.pb_web_view)
    ProgressBar mWebPb;
    @BindView(R.id.header_title)
    TextView header_title;

    /**
     * Null until setItem runs. The comments click handler reads it, which is why that handler is
     * attached only from setItem.
     */
    private Item item;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_by_play);
        // Views must be bound before the presenter starts, because its callbacks write into these
        // fields.
        ButterKnife.bind(this);
        // Extras are read before the presenter calls so the ids are set. With no extras all three
        // stay null, and getItem reports an error.
        getExtras();
        presenter = new PlayByPlayPresenter(this);
        presenter.startFetchingHeaderData(mHeaderGameId);
        presenter.getItem(linkedEventId, verticalID);
        handleBackClick();
    }

    private void handleComments() {
        ConstraintLayout cl = findViewById(R.id.comments_CL);
        // Attached only after the item loads, so taps before then have no handler.
        cl.setOnClickListener(v -> {
            openComments();
            // The event label is the comment count as text (12 becomes "12"), and the count is
            // also sent as the numeric value.
            WallaSportsApplication.getInstance().sendGoogleAnalyticsEvent(
                    Consts.ANALYTICS_CATEGORY_COMMENTS_ITEM,
                    Consts.ANALYTICS_UI_ACTION_OPEN,
                    "" + item.talkbacksCount,
                    item.talkbacksCount);
        });
    }

    private void updateCommentsNumber(int number) {
        TextView tv = findViewById(R.id.comments_tv);
        tv.setText(Helpers.getScaleNumber(number));
    }

    private void setPbpWebView(Item item) {
        WebView webView = findViewById(R.id.pbp_web_view);
        // Passes this activity, which implements BaseItemCallbacks, so the base screen can reach
        // hideProgressBar, updateCommentsCounter and goBack.
        setUp(webView, null, item, this);
    }


    private void handleShareClick(Item item) {
        ImageView headerShare = findViewById(R.id.header_share);
        ImageView headerShareWhatsapp = findViewById(R.id.header_share_whatsapp);
        ImageView headerShareFacebook = findViewById(R.id.header_share_facebook);
        // The three buttons share the same item, each with a different ShareItemType.
        headerShare.setOnClickListener(view -> Helpers.shareItem(PlayByPlayScreen.this, item, ShareHelper.ShareItemType.generalSports));
        headerShareWhatsapp.setOnClickListener(view -> Helpers.shareItem(PlayByPlayScreen.this, item, ShareHelper.ShareItemType.whatsappSports));
        headerShareFacebook.setOnClickListener(view -> Helpers.shareItem(PlayByPlayScreen.this, item, ShareHelper.ShareItemType.facebookSports));
    }

    public void getExtras() {
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // The game id has no fallback. The linked event id defaults to null and the vertical
            // id to "3" when missing.
            mHeaderGameId = extras.getString("live_header_game_id_extra");
            linkedEventId = extras.getString("live_game_linked_event_id", null);
            verticalID = extras.getString("live_game_vertical_id", "3");
        }
    }

    @Override
    public void onHeaderDataReady(HeaderResponse response) {
        // The left side shows team 2 and the right side team 1, for names, scores and logos alike.
        leftTeamName.setText(response.getTeam2Name());
        leftTeamScore.setText(response.getTeam2Score());
        rightTeamName.setText(response.getTeam1Name());
        rightTeamScore.setText(response.getTeam1Score());
        gameState.setText(response.getStatusDisplay());
        // Logos are requested again on every poll tick. Glide.with ties each load to this
        // activity's lifecycle.
        Glide.with(PlayByPlayScreen.this).load(response.getTeam1Img()).into(rightTeamImage);
        Glide.with(PlayByPlayScreen.this).load(response.getTeam2Img()).into(leftTeamImage);
    }

    @Override
    public void onError() {
        showErrorDialog();
    }

    @Override
    public void manageMinuteAnimation(boolean isLive) {
        if (isLive) {
            // Returning while a blink is running stops repeated polls from stacking animators.
            if (minuteAnimatorSet != null && minuteAnimatorSet.isRunning()) {
                return;
            }
            AnimatorSet animatorSet = new AnimatorSet();
            // An endless fade of the status text between alpha 0 and 1, 1100 ms each way,
            // reversing every cycle.
            ObjectAnimator fadeOutAnimation = ObjectAnimator.ofFloat(gameState, View.ALPHA, 0, 1).setDuration(1100);
            fadeOutAnimation.setRepeatCount(ObjectAnimator.INFINITE);
            fadeOutAnimation.setRepeatMode(ObjectAnimator.REVERSE);
            animatorSet.play(fadeOutAnimation);
            animatorSet.start();
            minuteAnimatorSet = animatorSet;
        } else {
            if (minuteAnimatorSet != null && minuteAnimatorSet.isRunning()) {
                // After cancelling, alpha is reset to 1, because the animation can stop with the
                // text partly faded.
                minuteAnimatorSet.cancel();
                gameState.setAlpha(1f);
            }
        }
    }

    @Override
    public void setItem(Item item) {
        // Stored first, because the comments listener attached below reads item.talkbacksCount on
        // click.
        this.item = item;
        setPbpWebView(item);
        handleShareClick(item);
        updateCommentsNumber(item.talkbacksCount);
        handleChangeFontSize();
        handleComments();
    }

    private void handleChangeFontSize() {
        ImageView changeFontSizeHeader = findViewById(R.id.item_header_change_font_size);
        changeFontSizeHeader.setOnClickListener(view -> {
            // Logs a text-size click with value 0, then opens the font-size control.
            WallaSportsApplication.getInstance().sendGoogleAnalyticsEvent(
                    Consts.ANALYTICS_UI_ACTION,
                    Consts.ANALYTICS_UI_ACTION_CLICK,
                    Consts.ANALYTICS_UI_TEXT_SIZE,
                    0L);
            Helpers.showChangeFontSizeScroll(PlayByPlayScreen.this);
        });
    }

    public void showErrorDialog() {
        if (mDialog == null) {
            // Built once and reused, so errors from polling and item loading do not stack dialogs.
            // Close finishes the activity. Retry recreates it, which runs onCreate again and
            // restarts both requests.
            mDialog = new Dialogs().getGeneralErrorDialog(this, buttonClick -> {
                switch (buttonClick) {
                    case Close:
                        finish();
                        break;
                    case Retry:
                        recreate();
                        break;
                }
            });
        }
        // While the activity is not visible, the dialog is created but not shown.
        if (mIsActivityVisible) {
            mDialog.show();
        }
    }

    private void handleBackClick() {
        ImageView headerBack = findViewById(R.id.header_back_image);
        // The header back arrow goes through onBackPressed, the same path as the system back key.
        headerBack.setOnClickListener(view -> onBackPressed());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Stops header polling so its callbacks no longer reach the destroyed activity.
            presenter.unsubscribe();
        }
    }

    @Override
    public void hideProgressBar() {
        mWebPb.setVisibility(View.GONE);
    }

    @Override
    public void updateCommentsCounter(int commentsCount) {
        // Refreshes only the on-screen count. item.talkbacksCount keeps the loaded value, so the
        // comments analytics event still sends that value.
        updateCommentsNumber(commentsCount);
    }

    @Override
    public void goBack() {
        // Ends through finish, after which onDestroy disposes the header polling.
        finish();
    }
}
