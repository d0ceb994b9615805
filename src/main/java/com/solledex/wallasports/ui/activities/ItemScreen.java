/*
 * Shows one article in a web view, described by an Item built from the intent extras. It adds a
 * toolbar for sharing and text size, pull-to-refresh, a comments counter and optional Chromecast
 * controls. onCreate sets the layout, fills mItem, wires the views and may then fetch the item to
 * learn its comment count. mItem is shared by the share buttons, the web-view setup in
 * BaseItemScreen and the analytics events. BaseItemScreen calls back into this activity through
 * hideProgressBar and updateCommentsCounter.
 */
package com.solledex.wallasports.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;
import com.lorlemex.chromecast.ChromecastManager;
import com.lorlemex.helpers.ShareHelper;
import com.solledex.wallasports.R;
import com.solledex.wallasports.WallaSportsApplication;
import com.solledex.wallasports.objects.Item;
import com.solledex.wallasports.play_by_play.BaseItemScreen;
import com.solledex.wallasports.ui.activities.splash.view.SplashActivity;
import com.solledex.wallasports.utils.Consts;
import com.solledex.wallasports.utils.Dialogs;
import com.solledex.wallasports.utils.Fonts;
import com.solledex.wallasports.utils.Helpers;
import com.solledex.wallasports.utils.ItemResponse;

@SuppressWarnings("ALL")
public class ItemScreen extends BaseItemScreen implements BaseItemScreen.BaseItemCallbacks {

    protected Dialogs        mDialogs = null;

    private SwipeRefreshLayout mSwipeLayout;
    private WebView            mWebView;
    private RelativeLayout     mProgressContainer;
    private Context            mContext;
    private Snackbar           mSnackbar;

    /**
     * Starts empty and is filled by initItemFromExtras before any other setup reads it.
     */
    private Item mItem = new Item();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_screen);
        mDialogs = new Dialogs();
        mContext = this;
        // The extras must be read before init, because initActionBar checks WriterID and the push
        // analytics event uses ID; checkItem also relies on ID and talkbacksCount.
        initItemFromExtras();
        init();
        checkItem();
    }

    @Override
    public void onResume() {
        super.onResume();
        // BaseWallaActivity.onResume has run initService, which stores the application id that
        // initCastingActivity needs.
        if (WallaSportsApplication.getInstance().mChromecastOn) {
            initChromeCast();
        }
    }

    @Override
    public void goBack() {
        // When the screen was opened from a notification, the splash activity is started before
        // this one finishes, so leaving leads into the app's start flow instead of just closing.
        if (mIsOpenFromPush){
            startActivity(new Intent(ItemScreen.this, SplashActivity.class));
        }
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar home button takes the same path as the custom back arrow, and the call
            // still falls through to the superclass.
            case android.R.id.home:
                goBack();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void init() {
        mProgressContainer = findViewById(R.id.progress_container);
        initActionBar();
        // initSwipeLayout must run before initWebViewArticle, which passes mSwipeLayout to setUp;
        // in the reverse order setUp would receive null.
        initSwipeLayout();
        initWebViewArticle();
        handleCommentsLayout();

        if (mIsOpenFromPush){
            WallaSportsApplication.getInstance().sendGoogleAnalyticsEvent(Consts.ANALYTICS_UI_ACTION, Consts.ANALYTICS_UI_ACTION_CLICK, String.format(Consts.ANALYTICS_UI_OPEN_FROM_PUSH, mItem.ID), 0);
        }

        ProgressBar progressBar = (ProgressBar) mProgressContainer.findViewById(R.id.progress_bar);
        int loaderColor;
        // The getColor overload that takes a theme exists only from API 23 (M), so older versions
        // use the deprecated one-argument form.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            //noinspection deprecation
            loaderColor = getResources().getColor(R.color.WallaSportColor);
        } else {
            loaderColor = getResources().getColor(R.color.WallaSportColor, getTheme());
        }
        // SRC_IN tints the indeterminate drawable with the loader color while keeping its shape,
        // and the swipe spinner gets the same color.
        progressBar.getIndeterminateDrawable().setColorFilter(loaderColor, PorterDuff.Mode.SRC_IN);
        mSwipeLayout.setColorSchemeColors(loaderColor);
    }

    private void checkItem() {
        // The item is fetched only when no positive count came in the extras and there is an id to
        // request. For example, an extras count of 12 skips the request, while a count of 0 with
        // an id triggers it. The callback only copies the count into mItem and does not refresh
        // the counter view.
        if (mItem.talkbacksCount <= 0 && mItem.ID != null) {
            Helpers.getItem(mItem.ID, mItem.VerticalID, "ItemScreen", new ItemResponse() {
                @Override
                public void onFetchingItem(Item item) {
                    mItem.talkbacksCount = item.talkbacksCount;
                }

                @Override
                public void onError() {

                }
            });
        }
    }

    private void initItemFromExtras() {
        Intent intent = getIntent();
        mItem.ID = intent.getStringExtra(Consts.ITEM_ID);
        mItem.PathID = intent.getStringExtra(Consts.ITEM_PATH);
        mItem.VerticalID = intent.getStringExtra(Consts.VERTICAL_ID);
        mItem.Page = intent.getStringExtra(Consts.ITEM_PAGE);
        mItem.ProviderId = intent.getStringExtra(Consts.PROVIDER_ID);
        // Missing booleans default to false and a missing count defaults to 0, while missing
        // strings stay null; a null ITEM_ID therefore makes checkItem skip its request.
        mItem.IsPlayer = intent.getBooleanExtra(Consts.ITEM_IS_PLAYER, false);
        mItem.IsLive = intent.getBooleanExtra(Consts.ITEM_IS_LIVE, false);
        mItem.ParentId = intent.getStringExtra(Consts.ITEM_PARENT_ID);
        mItem.WriterID = intent.getStringExtra(Consts.WRITER_ID);
        mIsOpenFromPush = intent.getBooleanExtra(Consts.OPENED_FROM_NOTIFICATION, false);
        mItem.talkbacksCount = intent.getIntExtra(Consts.TALKBACK_COUNT, 0);
        mItem.IsBlog = intent.getBooleanExtra(Consts.ITEM_IS_BLOG, false);
        mItem.IsQuote = intent.getBooleanExtra(Consts.ITEM_IS_QUOTE, false);

    }

    private void handleCommentsLayout() {
        ConstraintLayout constraintLayout = findViewById(R.id.comments_CL);
        constraintLayout.setOnClickListener(v -> {
            openComments();
            // The comment count is sent twice in the event, once as the label string and once as
            // the numeric value.
            WallaSportsApplication.getInstance().sendGoogleAnalyticsEvent(Consts.ANALYTICS_CATEGORY_COMMENTS_ITEM, Consts.ANALYTICS_UI_ACTION_OPEN, mItem.talkbacksCount + "", mItem.talkbacksCount);
        });
    }

    private void initWebViewArticle() {
        mWebView = findViewById(R.id.item_webview);
        // This activity is passed as the callbacks object, which is how setUp reaches
        // hideProgressBar and updateCommentsCounter.
        setUp(mWebView, this.mSwipeLayout, this.mItem, this);
    }

    private void initChromeCast() {
        MediaRouteButton mCastButton = findViewById(R.id.item_header_chrome_cast);
        // The first callback shows an indefinite snackbar, and the next two hide it and log
        // casting-session on and off. The error callback shows a network dialog, where Close
        // finishes the screen and Retry repeats the last cast.
        ChromecastManager.getInstance().initCastingActivity(this, mCastButton,
                () -> showChromecastSnackbar(true),
                () -> {
                    showChromecastSnackbar(false);
                    WallaSportsApplication.getInstance().sendGoogleAnalyticsEvent(Consts.ANALYTICS_UI_ACTION, Consts.ANALYTICS_UI_ACTION_CLICK, Consts.ANALYTICS_CASTING_SESSION_ON, 0);
                },
                () -> {
                    showChromecastSnackbar(false);
                    WallaSportsApplication.getInstance().sendGoogleAnalyticsEvent(Consts.ANALYTICS_UI_ACTION, Consts.ANALYTICS_UI_ACTION_CLICK, Consts.ANALYTICS_CASTING_SESSION_OFF, 0);
                },
                exception -> mDialogs.getNetworkErrorDialog(ItemScreen.this, result -> {
                    switch (result) {
                        case Close:
                            ItemScreen.this.finish();
                            break;
                        case Retry:
                            ChromecastManager.getInstance().retryLastCast(mContext);
                            break;
                    }
                }).show()
        );
    }

    private void showChromecastSnackbar(boolean show) {
        if (show) {
            // LENGTH_INDEFINITE keeps the snackbar on screen until the hide branch dismisses it.
            mSnackbar = Snackbar.make(mSwipeLayout, "מתחבר לChromecast...", Snackbar.LENGTH_INDEFINITE);

            View snackbarView = mSnackbar.getView();
            snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.WallaHeaderBlack));
            TextView textView = snackbarView.findViewById(R.id.snackbar_text);
            textView.setTextColor(ContextCompat.getColor(this, R.color.white));
            // setTextAlignment exists from API 17; TEXT_ALIGNMENT_GRAVITY hands alignment to the
            // RIGHT gravity set next.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
                textView.setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY);
            }
            textView.setGravity(Gravity.RIGHT);

            mSnackbar.show();
        } else {
            // Hiding does nothing when no snackbar has been created yet or it is already gone.
            if (mSnackbar != null && mSnackbar.isShown()) {
                mSnackbar.dismiss();
            }
        }
    }

    private void initActionBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ImageView arrowBack = toolbar.findViewById(R.id.item_header_back);
        arrowBack.setOnClickListener(v -> goBack());

        // A writer id switches the header to the writer-page layout, so the font-size and share
        // buttons get no listeners.
        if (mItem.WriterID != null) {
            showAndRemoveHeaderImagesForWriterPage();
        } else {
            ImageView fontSize = toolbar.findViewById(R.id.item_header_change_font_size);
            ImageView share = toolbar.findViewById(R.id.item_header_item_share);
            ImageView shareFacebook = toolbar.findViewById(R.id.item_header_item_share_facebook);
            ImageView shareWhatsapp = toolbar.findViewById(R.id.item_header_item_share_whatsapp);
            fontSize.setOnClickListener(v -> {
                WallaSportsApplication.getInstance().sendGoogleAnalyticsEvent(Consts.ANALYTICS_UI_ACTION, Consts.ANALYTICS_UI_ACTION_CLICK, Consts.ANALYTICS_UI_TEXT_SIZE, 0);
                Helpers.showChangeFontSizeScroll(this);
            });
            share.setOnClickListener(v -> Helpers.shareItem(this.mContext, this.mItem, ShareHelper.ShareItemType.generalSports));
            shareFacebook.setOnClickListener(v -> Helpers.shareItem(this.mContext, this.mItem, ShareHelper.ShareItemType.facebookSports));
            shareWhatsapp.setOnClickListener(v -> Helpers.shareItem(this.mContext, this.mItem, ShareHelper.ShareItemType.whatsappSports));
        }
    }

    private void showAndRemoveHeaderImagesForWriterPage() {
        LinearLayout rightItemHeader = (LinearLayout) this.findViewById(R.id.right_item_header);
        // Each header part is changed only if the current layout contains it.
        if (rightItemHeader != null) {
            rightItemHeader.setVisibility(View.GONE);
        }
        LinearLayout centerItemHeader = (LinearLayout) this.findViewById(R.id.center_item_header);
        if (centerItemHeader != null) {
            centerItemHeader.setVisibility(View.GONE);
        }
        LinearLayout titleHeaderContainer = (LinearLayout) this.findViewById(R.id.title_item_header_container);
        if (titleHeaderContainer != null) {
            TextView verticalTitle = titleHeaderContainer.findViewById(R.id.vertical_title);
            verticalTitle.setTypeface(Fonts.getInstance(this).mAlmonBold);
            titleHeaderContainer.setVisibility(View.VISIBLE);
        }
    }

    private void initSwipeLayout() {
        mSwipeLayout = findViewById(R.id.item_swipe_layout);
        // mWebView is assigned only after this listener is set, hence the null check before
        // reloading.
        mSwipeLayout.setOnRefreshListener(() -> {
            if (mWebView != null) {
                mWebView.reload();
            }
        });
    }

    @Override
    public void hideProgressBar() {
        mProgressContainer.setVisibility(View.GONE);
    }

    @Override
    public void updateCommentsCounter(int length) {
        String text = Helpers.getScaleNumber(length);
        TextView commentsTV = findViewById(R.id.comments_tv);
        // post queues the setText onto the UI thread, so the text changes there whichever thread
        // calls this method.
        commentsTV.post(() -> commentsTV.setText(text));
    }
}
