/*
 * Plays a playlist of videos in full screen. The intent supplies a list of item descriptors, each
 * item's JSON data is fetched, and the media URL found there plays in a MintVideoView. With fusion
 * ads on, a small state machine in mPlayerState runs the pre-roll first, a timer checks for
 * mid-rolls each second, and videoPlayBackDidFinish walks through post-rolls to the next item.
 * When the artimedia flag is also on, the content starts at once and the AMSDK ad API pauses and
 * resumes it through onAMSDKEvent. On pause, the content position is saved to a history database
 * so a later open can offer to resume, and the watched time is reported to a count URL.
 */
package com.lorlemex.video;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;

import com.lorlemex.fusionads.FusionAdListener;
import com.lorlemex.fusionads.FusionAdsManager;
import com.lorlemex.fusionads.VideoFusionAd;
import com.lorlemex.helpers.GeneralUtils;
import com.lorlemex.helpers.retrofit_services.ServiceManager;
import com.lorlemex.logger.LogLevel;
import com.lorlemex.logger.Logger;
import com.lorlemex.shared.BaseMintApplication;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import mint.lib.R;

import net.artimedia.artisdk.api.AMContentState;
import net.artimedia.artisdk.api.AMEventListener;
import net.artimedia.artisdk.api.AMEventType;
import net.artimedia.artisdk.api.AMInitJsonBuilder;
import net.artimedia.artisdk.api.AMInitParams;
import net.artimedia.artisdk.api.AMSDK;
import net.artimedia.artisdk.api.AMSDKAPI;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the buffering listener for the player, the subtitle host used by SubtitlesController and
 * the AMSDK event listener. Most state lives in fields changed on the main thread, but the ad
 * timer and the position executor also read these fields from their own threads, and the timer
 * writes mLastPosition.
 */
public class WallaPlayerViewController extends Activity implements MediaPlayer.OnBufferingUpdateListener,IVideoSubtitle,AMEventListener {

    /**
     * Single-thread executor that polls the playback position. It is created lazily in
     * startUpdateVideoPosition and shut down and nulled in onDestroy and onNewIntent.
     */
    ScheduledExecutorService mScheduledExecutorService;

    public static final String EXTRA__ITEM_LIST = "item_list";
    public static final String EXTRA__ITEM_INDEX = "item_index";
    public static final String EXTRA__IS_LOOP = "isloop";
    /**
     * Integer ordinal of a FailoverMode constant. init uses it directly as an index into
     * FailoverMode.values(), so it must fall inside the enum's range.
     */
    public static final String EXTRA__FAILOVER_MODE = "failover";
    public static final String EXTRA__FEATURE_FALG_ARTIMEDIA = "artimedia";
    public static final String EXTRA__FEATURE_FALG_FUSION = "fusion";

    /**
     * Seconds before the end at which the overlay's next-chapter prompt appears; the default of -1
     * turns the prompt off. The play extra that follows is only passed on to the overlay and
     * defaults to 11.
     */
    public static final String EXTRA__TIME_TO_SHOW_NEXT_CHAPTER = "time_to_show_next_chapter";
    public static final String EXTRA__TIME_TO_PLAY_NEXT_CHAPTER = "time_to_play_next_chapter";
    public static final String EXTRA__GOOGLE_DFP_VAST_LINK = "google_dfp_vast_link";

    public static final String EXTRA__ITEM_IDS = "item_ids";

    private Handler mHandler;
    private Timer mAdsTimer;
    private Dialog mProgressDialog;
    private MediaController mMediaController;
    private View mSubtitlesView;
    private MintVideoView mVideoView;
    private VideoAdItem mVideoAdItem;
    private SubtitlesController mSubtitlesController;
    /**
     * Playlist from the intent. mCurrentItemIndex indexes it; init, buildErrorAlert and
     * videoPlayBackDidFinish keep that index inside the list or wrap it back to 0.
     */
    private ArrayList<VideoItemInitData> mItemDataList;
    private boolean mIsLoopPlaylist;
    /**
     * Fetched data for the current item. It is null between initItem and a successful fetch, and
     * onResume and the ad timer check for that.
     */
    private WallaPlayerItem mCurrentItem;
    private int mCurrentItemIndex;
    /**
     * Set by initItem so that the first prepared callback of the main content checks history for a
     * resume position. It is cleared after that single check.
     */
    private boolean mIsCheckForItemInHistory = false;

    private BaseMintApplication mApp;
    private VideoFusionAd mVideoFusionAd;
    /**
     * Current phase. Preroll, Midroll and Postroll mean the video view is showing an ad or an
     * AMSDK break; Video means the main content is showing.
     */
    private WallaPlayerState mPlayerState;
    /**
     * Content position in milliseconds. playVideo and the AMSDK resume branch seek to it, which is
     * how content continues after an ad break.
     */
    private int mLastPosition;
    private FailoverMode mFailoverMode;
    private boolean mFusionOn;
    private boolean mArtimediaOn;
    private int mTimeToShowNextChapter;
    private int mTimeToPlayNextChapter;

    private IVideoOverlayActivity mOverlay = null;
    private int mCounterTimerTicks = 0;
    /**
     * Lets buildErrorAlert queue only one error dialog at a time. The dialog's OK action resets
     * it.
     */
    private boolean mErrorDialogShowing = false;
    /**
     * Content duration in whole seconds, taken from the prepared callback; -1 until the first
     * prepare.
     */
    private int mDuration = -1;
    /**
     * Makes showNextChapter run once each time playback enters the end window; it is reset when a
     * tick finds the position outside the window.
     */
    private boolean nextChapterShowed = false;

    private static final String ARTIMEDIA_SITE_KEY= "walla";
    private AMSDKAPI amsdkapi;

    /**
     * Wall-clock milliseconds at which an AMSDK pause request took over the screen.
     * sendArtimediaAnalytics measures the ad time from it.
     */
    private long mStartArtimediaTime=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // All setup lives in init so that onNewIntent can run it again for a new playlist.
        init();
    }

    /**
     * Puts the overlay that the application supplies for the current item index into the container
     * for its direction, with Right as the default. If the list, the entry or its view is missing,
     * it returns early and any earlier overlay stays as it was.
     */
    private void setOverlay() {

        BaseMintApplication app = (BaseMintApplication)getApplication();
        if (app.mVideoOverlays == null)
        {
            return;
        }

        // The overlay list runs parallel to the playlist, so a shorter list means this item has no
        // overlay. Example: with three overlays, index 3 returns here.
        if (app.mVideoOverlays.size() <= mCurrentItemIndex)
        {
            return;
        }

        IVideoOverlay overlay = app.mVideoOverlays.get(mCurrentItemIndex);
        if (overlay == null)
        {
            return;
        }

        VideoEnums.OverlayDirection direction = overlay.getDirection();

        if (direction == null)
        {
            direction = VideoEnums.OverlayDirection.Right;
        }

        View view = overlay.getView();
        if (view == null)
        {
            return;
        }

        // The overlay must also implement IVideoOverlayActivity. It gets a back reference to this
        // player so it can query the state and position.
        mOverlay = (IVideoOverlayActivity) overlay;
        mOverlayDirection = direction;
        mOverlay.setWallaVideoPlayer(this);

        LinearLayout layout = null;

        switch(mOverlayDirection)
        {
            case Top:

                layout = (LinearLayout)findViewById(R.id.overlayTop);

                break;

            case Right:

                layout = (LinearLayout)findViewById(R.id.overlayRight);
                break;

            case Bottom:

                layout = (LinearLayout)findViewById(R.id.overlayBottom);
                break;

            case Left:

                layout = (LinearLayout)findViewById(R.id.overlayLeft);
                break;
        }

        // Clears whatever an earlier item put in this container before the new view is added.
        layout.removeAllViews();

        // A view can have only one parent, so it is detached from wherever it was attached before
        // being added here.
        if (view.getParent() != null)
        {
            ((ViewGroup) view.getParent()).removeView(view);
        }

        layout.addView(view);

        updateOverlayVisiblity();
    }

    /**
     * Shows the overlay container only in the Video phase and hides it during ads and AMSDK
     * breaks. Every state change that swaps what the video view shows calls this method.
     */
    private void updateOverlayVisiblity() {

        if (mOverlay == null || mOverlayDirection == null)
        {
            return;
        }

        LinearLayout layout = null;

        switch(mOverlayDirection)
        {
            case Top:

                layout = (LinearLayout)findViewById(R.id.overlayTop);

                break;

            case Right:

                layout = (LinearLayout)findViewById(R.id.overlayRight);
                break;

            case Bottom:

                layout = (LinearLayout)findViewById(R.id.overlayBottom);
                break;

            case Left:

                layout = (LinearLayout)findViewById(R.id.overlayLeft);
                break;
        }

        if (mPlayerState == WallaPlayerState.Video)
        {
            layout.setVisibility(View.VISIBLE);
        }
        else
        {
            layout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs only when an item is loaded and nothing is playing. With AMSDK active, its ad is
        // resumed. Otherwise an ad phase is treated as finished, which moves on to the next ad or
        // to the content, and the content phase restarts at mLastPosition.
        if (mVideoView != null && !mVideoView.isPlaying() && mCurrentItem != null) {
            if (amsdkapi !=null){
                amsdkapi.resumeAd();
            }else {
                if (mPlayerState == WallaPlayerState.Preroll || mPlayerState == WallaPlayerState.Midroll || mPlayerState == WallaPlayerState.Postroll) {
                    setLoading(true);
                    videoPlayBackDidFinish();
                } else if (mPlayerState == WallaPlayerState.Video) {
                    setLoading(true);
                    playVideo();
                }
            }
        }

    }

    /**
     * Every back key event is consumed; its release goes to onBackPressed, so the overlay is told
     * through onBackClicked.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK)
        {
            if (event.getAction() == KeyEvent.ACTION_UP)
            {
                onBackPressed();
            }
            return true;
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onBackPressed() {

        // The default handling finishes the activity; the overlay is told about the back press
        // afterwards.
        super.onBackPressed();

        if (mOverlay != null)
        {
            mOverlay.onBackClicked();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The loading dialog is dismissed in every case; the null-view check below guards only the
        // playback steps.
        setLoading(false);
        Logger.l("set loading false 3");

        if (mVideoView == null) {
            return;
        }

        mVideoView.pause();

        if (mOverlay != null){
            mOverlay.hideNextChapter();
        }

        if(amsdkapi !=null) {
            amsdkapi.pauseAd();
        }

        // Only the content phase writes history, so a position inside an ad never replaces the
        // content entry. The entry is keyed by getItemIdForDb.
        if (mPlayerState == WallaPlayerState.Video) {
            mLastPosition = mVideoView.getCurrentPosition();
            mApp.mPlayerHistoryDB.addToHistory(getItemIdForDb(), mLastPosition, mVideoView.getDuration());
        }

        // The view count is sent only once some content position is known. The ##TIME##
        // placeholder added by prepareVideoCountUrl is replaced by a number of seconds.
        if (mCurrentItem != null && mCurrentItem.mVideoCountUrl != null && mLastPosition > 0) {
            String countUrl = mCurrentItem.mVideoCountUrl;
            // Leaving during the pre-roll reports -1 as the time.
            if (mPlayerState == WallaPlayerState.Preroll){
                countUrl = countUrl.replace("##TIME##", "-1");
            }
            else {
                // movieLength is read from a query parameter of the count URL. If it is missing or
                // not a number, parsing throws, the value stays -1 and the raw position is used.
                int movieLength = -1;
                try {
                    Uri uri = Uri.parse(countUrl);
                    String mlStr = uri.getQueryParameter("movieLength");
                    movieLength = Integer.parseInt(mlStr);

                } catch(Exception ignore){}


                // Caps the reported seconds at the movie length. Example: with movieLength 120 and
                // mLastPosition 125000 ms, 125 > 120, so 120 is sent; with 90000 ms, 90 is sent.
                if (movieLength > 0 && mLastPosition/1000 > movieLength)
                    countUrl = countUrl.replace("##TIME##", String.valueOf(movieLength));
                else
                    countUrl = countUrl.replace("##TIME##", String.valueOf(mLastPosition/1000));
            }

            // Fire-and-forget request: both callbacks ignore the outcome.
            ServiceManager sm = new ServiceManager();
            sm.fetchDataAsync(countUrl, new ServiceManager.CallBack() {
                @Override
                public void onSuccess(String data) {

                }

                @Override
                public void onFail() {

                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancels the ad timer and the position executor so that no further ticks are scheduled
        // once the activity is gone.
        if (mAdsTimer != null) {
            mAdsTimer.cancel();
            mAdsTimer = null;
        }

        if (mScheduledExecutorService != null){
            mScheduledExecutorService.shutdownNow();
            mScheduledExecutorService=null;
        }

        Logger.l("destroy player");

        // Releases the player and nulls the view reference.
        if (mVideoView != null) {
            mVideoView.stopPlayback();
            mVideoView = null;
        }

        if(amsdkapi !=null) {
            amsdkapi.destroy();
        }
    }

    /**
     * Reads the intent extras, wires the video view listeners and starts loading the selected
     * item. If the list is null, the error alert is built in Stop mode, so pressing OK finishes
     * the activity before any layout is set.
     */
    private void init() {

        Intent intent = getIntent();
        mApp = (BaseMintApplication) getApplication();
        mHandler = new Handler();
        nextChapterShowed=false;

        // If reading the extras throws, the fields after the failing call keep their earlier
        // values; the null list case is handled just below.
        try {
            mItemDataList = intent.getParcelableArrayListExtra(EXTRA__ITEM_LIST);
            // Fusion ads default to on and AMSDK ads default to off.
            mFusionOn = intent.getBooleanExtra(EXTRA__FEATURE_FALG_FUSION, true);
            mArtimediaOn = intent.getBooleanExtra(EXTRA__FEATURE_FALG_ARTIMEDIA,false);
            mTimeToShowNextChapter = intent.getIntExtra(EXTRA__TIME_TO_SHOW_NEXT_CHAPTER, -1);
            mTimeToPlayNextChapter = intent.getIntExtra(EXTRA__TIME_TO_PLAY_NEXT_CHAPTER, 11);
        }
        catch(Exception ex){}

        if (mItemDataList == null)
        {
            Log.e("wallavod", "Item data list is null");
            mFailoverMode = FailoverMode.Stop;
            buildErrorAlert();
            return;
        }

        setContentView(R.layout.video_player);

        int failover = intent.getIntExtra(EXTRA__FAILOVER_MODE, 0);
        mFailoverMode = FailoverMode.values()[failover];
        mIsLoopPlaylist = intent.getBooleanExtra(EXTRA__IS_LOOP, false);
        int itemIndex = intent.getIntExtra(EXTRA__ITEM_INDEX, 0);

        // An out-of-range index falls back to the first item. Example: with five items, an index
        // of 7 or -1 starts at 0.
        if (itemIndex < 0 || itemIndex >= mItemDataList.size()) {
            mCurrentItemIndex = 0;
        }
        else {
            mCurrentItemIndex = itemIndex;
        }

        mSubtitlesView = findViewById(R.id.subtitle);
        mVideoView = (MintVideoView) findViewById(R.id.video_view);
        // Completion drives the phase machine: an ad moves on to the next ad or to the content,
        // and the content moves to post-roll.
        mVideoView.setOnCompletionListener((mp) -> {
                videoPlayBackDidFinish();
            });
        // An error during an ad skips to the next phase as if the ad had finished; only a content
        // error shows the alert. Returning true reports the error as handled.
        mVideoView.setOnErrorListener((mp, what, extra) -> {
                Log.e("wallavod", String.format("video player error what=%d and extra=%d", what, extra));
                // The player is reset before moving on, so the next setVideoURI starts from an
                // idle player.
                mp.reset();
                if (mPlayerState != WallaPlayerState.Video) {
                    videoPlayBackDidFinish();
                }
                else {
                    buildErrorAlert();
                }
                return true;
            });

        // Returning false still lets the view handle the touch, which shows or hides the attached
        // controller.
        mVideoView.setOnTouchListener((View v, MotionEvent event) -> {
                if (mOverlay == null) {
                    return false;
                }

                mOverlay.toggleDisplay();

                return false;
            });

        // Stores the duration in whole seconds for the next-chapter check; for example, 1805000 ms
        // becomes 1805.
        mVideoView.setOnPreparedListener((MediaPlayer mediaPlayer) -> {

                mDuration = mediaPlayer.getDuration()/1000;
                mediaPlayer.setOnBufferingUpdateListener(WallaPlayerViewController.this);
                mHandler.post(() -> {

                        setLoading(false);

                        // A resume is offered only in the content phase and only on the first
                        // prepare after initItem. Re-preparing the content after an ad break
                        // therefore does not ask again.
                        if (mPlayerState == WallaPlayerState.Video && mIsCheckForItemInHistory) {
                            mIsCheckForItemInHistory = false;

                            try {
                                int itemPosition = mApp.mPlayerHistoryDB.getItemPosition(getItemIdForDb());
                                // A stored position of 0 or less means there is nothing to resume.
                                if (itemPosition > 0) {
                                    buildResumeAlert(itemPosition);
                                }
                            }
                            catch (Exception ex) {
                                Logger.l(ex);
                            }
                        }
                    });
            });

        // The dialog must exist before initItem calls setLoading(true); otherwise no loading
        // indicator would appear.
        initProgressDialog();
        initItem();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes init read the extras of the new intent.
        setIntent(intent);

        // The timer and executor of the previous playlist are stopped before init starts the new
        // one.
        if (mAdsTimer != null) {
            mAdsTimer.cancel();
            mAdsTimer = null;
        }

        if (mScheduledExecutorService != null){
            mScheduledExecutorService.shutdownNow();
            mScheduledExecutorService=null;
        }

        init();
    }

    /**
     * Resets the per-item state and starts the async fetch. mCurrentItem stays null until the
     * fetch succeeds, and mLastPosition starts at 0 so the content plays from the start unless the
     * user chooses to resume.
     */
    private void initItem() {
        setLoading(true);
        mCurrentItem = null;
        mIsCheckForItemInHistory = true;
        mLastPosition = 0;
        loadVideoDate(mItemDataList.get(mCurrentItemIndex));
    }

    /**
     * Fills one of two URL templates from the fusion settings and fetches the item data. On
     * success the JSON becomes a WallaPlayerItem and onItemLoaded continues; a failed request or a
     * JSONException shows the error alert.
     */
    private void loadVideoDate(final VideoItemInitData initData) {

        if (mApp.mFusionSettings == null) {
            Logger.l("fusion settings are null.");
            buildErrorAlert();
            return;
        }

        // Both templates must be present, even though each item uses only one of them.
        if (mApp.mFusionSettings.mFlvplUrl == null || mApp.mFusionSettings.mFlvplLiveUrl == null) {
            Logger.l("flvplurl is null.");
            buildErrorAlert();
            return;
        }

        String url;

        // A non-empty live channel name selects the live template, which is filled with the item
        // id and the channel name; otherwise the item id and the media id fill the on-demand
        // template.
        if (initData.LiveChannelName != null && initData.LiveChannelName.length() > 0) {
            url = String.format(mApp.mFusionSettings.mFlvplLiveUrl, initData.ItemID, initData.LiveChannelName);
        }
        else {
            url = String.format(mApp.mFusionSettings.mFlvplUrl, initData.ItemID, initData.MediaID);
        }

        ServiceManager serviceManager = new ServiceManager();
        serviceManager.fetchDataAsync(url, new ServiceManager.CallBack() {

            @Override
            public void onSuccess(String data) {

                // A null body reaches neither onItemLoaded nor the error alert.
                if (data != null) {
                    try {
                        JSONObject item = new JSONObject(data);
                        String mediaUrl;

                        // The media URL key depends on the device class and the API level: tablets
                        // and handsets each have one key for Ice Cream Sandwich and later and
                        // another for older releases.
                        if (GeneralUtils.isTablet(mApp.getApplicationContext()))
                        {
                            if (isICSOrHigher())
                            {
                                mediaUrl = item.getString("video_src_ipad");
                            }
                            else
                            {
                                mediaUrl = item.getString("video_src_android_tablet");
                            }
                        }
                        else
                        {
                            if (isICSOrHigher())
                            {
                                mediaUrl = item.getString("video_src_iphone");
                            }
                            else
                            {
                                mediaUrl = item.getString("video_src_android_handset");
                            }
                        }

                        // Promotions, subtitles and the count URL are parsed before the item is
                        // built. A missing videoCount key or items.item object throws
                        // JSONException and ends in the error alert.
                        VideoPromotionsManager promotions = parsePromotions(item, initData.MediaZone);
                        SubtitleOptions subtitleOptions = parseSubtitles(item);
                        String videoCountUrl = prepareVideoCountUrl(item.getString("videoCount"));

                        JSONObject itemMedia = item.getJSONObject("items").getJSONObject("item");
                        // The duration is optional and is an empty string when absent.
                        String duration = itemMedia.has("duration") ? itemMedia.getString("duration") : "";
                        mCurrentItem = new WallaPlayerItem(mediaUrl, promotions, subtitleOptions, videoCountUrl, duration);

                        onItemLoaded();
                    }
                    catch (JSONException ex) {
                        buildErrorAlert();
                    }
                }
            }

            @Override
            public void onFail() {
                buildErrorAlert();
            }
        });
    }

    /**
     * Adds the device id, location, app version and a new transaction id to the count URL and
     * leaves ##TIME## for onPause to fill. The parameters start with &, so the URL must already
     * contain a query string. Example: device id abc, no location and version 2.1 add
     * &tuid=mint_abc&l=&playerVersion=2.1&timeKey=##TIME##&unique_slot=0&client_id= followed by a
     * UUID.
     */
    private String prepareVideoCountUrl(String url) {

        if (url == null) {
            return url;
        }

        String uid = GeneralUtils.getUniqueDeviceID(mApp);
        if (uid == null) {
            uid = "mint_nouid";
        }
        else {
            uid = "mint_" + uid;
        }

        // Each item load gets a new random UUID.
        String transId = UUID.randomUUID().toString();
        String location = mItemDataList.get(mCurrentItemIndex).Location;
        if (location == null) {
            location = "";
        }

        String version = GeneralUtils.getAppVersion(mApp);
        if (version == null) {
            version = "0.0";
        }

        url += ("&tuid=" + uid + "&l=" + location + "&playerVersion=" + version + "&timeKey=##TIME##&unique_slot=0&client_id=" + transId);
        return url;
    }

    /**
     * Stops the subtitles of the previous item, creates a controller for this item's options and
     * then chooses between the ad path and the plain path.
     */
    private void onItemLoaded() {

        if (mSubtitlesController != null) {
            mSubtitlesController.stopSubtitle();
        }

        if (mCurrentItem.mSubtitleOptions != null) {
            mSubtitlesController = new SubtitlesController(mCurrentItem.mSubtitleOptions, WallaPlayerViewController.this);
        }

        if (mFusionOn){
            loadVideoWithAds();
        } else {
            loadVideoWithoutAds();
        }



    }

    /**
     * With AMSDK on, the content starts at once and the SDK is then initialized to run its own
     * breaks. Otherwise the Preroll phase starts, a fresh ad-check timer is scheduled, and the
     * first pre-roll ad is loaded, or the content plays if there is none.
     */
    private void loadVideoWithAds() {
        if(mArtimediaOn){
            mPlayerState = WallaPlayerState.Video;
            playVideo();
            initArtimediaSdk();
        }
        else {
            mPlayerState = WallaPlayerState.Preroll;

            // Periodically check whether a mid-roll ad is due
            if (mAdsTimer != null) {
                mAdsTimer.cancel();
            }
            mAdsTimer = new Timer("AdsTimer");
            // The first check runs after 5 s and then every 1 s; the task ignores ticks outside
            // the content phase.
            mAdsTimer.schedule(new AdCheckTimerTask(), 5000, 1000);

            if (mCurrentItem.mPromotions != null) {
                // Type 0 asks the promotions manager for a pre-roll ad, matching the time 0 that
                // parsePromotions gives pre-roll items.
                mVideoAdItem = mCurrentItem.mPromotions.checkVideoAdWithType(0);
            }

            if (mVideoAdItem != null) {
                new LoadVideoAd().execute(mVideoAdItem);
            } else {
                mPlayerState = WallaPlayerState.Video;
                playVideo();
            }
        }
        // Both branches attach the overlay and start position polling, which feeds the AMSDK time
        // updates and the next-chapter check.
        setOverlay();

        startUpdateVideoPosition();

    }

    /**
     * This path sets no ad timer and no position polling; it only attaches the overlay and plays
     * the content.
     */
    private void loadVideoWithoutAds() {
        mPlayerState = WallaPlayerState.Video;
        setOverlay();
        playVideo();
    }

    /**
     * Registers this activity for the SDK's init, pause and resume request, linear-ad and session
     * events, then initializes the SDK on the ad frame view. It also forwards the content view's
     * start, pause and stop to the SDK as content state.
     */
    private void initArtimediaSdk(){

        amsdkapi = AMSDK.getVideoAdvAPI();
        if (amsdkapi != null) {
            amsdkapi.registerEvent(AMEventType.EVT_INIT_COMPLETE, this);
            amsdkapi.registerEvent(AMEventType.EVT_PAUSE_REQUEST,this);
            amsdkapi.registerEvent(AMEventType.EVT_RESUME_REQUEST,this);
            amsdkapi.registerEvent(AMEventType.EVT_LINEAR_AD_START,this);
            amsdkapi.registerEvent(AMEventType.EVT_LINEAR_AD_PAUSE,this);
            amsdkapi.registerEvent(AMEventType.EVT_LINEAR_AD_RESUME,this);
            amsdkapi.registerEvent(AMEventType.EVT_LINEAR_AD_STOP,this);
            amsdkapi.registerEvent(AMEventType.EVT_SESSION_END, this);
            amsdkapi.initialize(new AMInitParams(findViewById(R.id.ad_video_frame),getInitParamsJSON()));

            if(mVideoView!=null) {
                mVideoView.setVideoEventsListener(new MintVideoView.VideoEventsListener() {
                    @Override
                    public void start() {
                        updateArtimediaVideoState(AMContentState.VIDEO_STATE_PLAY);
                    }

                    @Override
                    public void pause() {
                        updateArtimediaVideoState(AMContentState.VIDEO_STATE_PAUSE);
                    }

                    @Override
                    public void stop() {
                        updateArtimediaVideoState(AMContentState.VIDEO_STATE_STOP);
                    }
                });
            }
        }
    }

    /**
     * Builds the placement and content data for the SDK from the current playlist item. The
     * content URL is URL-encoded and added only when it is non-empty.
     */
    private AMInitJsonBuilder getInitParamsJSON(){
        AMInitJsonBuilder jsonBuilder = new AMInitJsonBuilder(getApplicationContext());
        try {
            VideoItemInitData videoItemInitData = mItemDataList.get(mCurrentItemIndex);
            jsonBuilder.putPlacementSiteKey(ARTIMEDIA_SITE_KEY)
                    .putPlacementCategory(videoItemInitData.ArtimediaMediaZone)
                    .putPlacementIsLive(videoItemInitData.isLive())
                    .putContentId(videoItemInitData.ItemID)
                    .putContentType(videoItemInitData.MediaZone);

            if (videoItemInitData.ContentUrl != null && !videoItemInitData.ContentUrl.isEmpty()) {
                jsonBuilder.putContentVideoUrl(URLEncoder.encode(videoItemInitData.ContentUrl, "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return jsonBuilder;
    }

    /**
     * Schedules a task that runs every second after a 3 s delay on the executor thread. While
     * content plays, it passes the position in seconds to the SDK and to the next-chapter check.
     */
    private void startUpdateVideoPosition(){

        // The executor is reused across items until onNewIntent or onDestroy shuts it down.
        if (mScheduledExecutorService == null) {
            mScheduledExecutorService = new ScheduledThreadPoolExecutor(1);
        }

        mScheduledExecutorService.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {

                if ((mVideoView != null) && (mVideoView.isPlaying())) {

                    int cPosition = mVideoView.getCurrentPosition();
                    float position = cPosition/1000;

                    if(amsdkapi!=null){
                        amsdkapi.updateVideoTime(position);
                    }

                    isTimeForNextChapter(position);

                }
            }
        }, 3000, 1000, TimeUnit.MILLISECONDS);
    }

    /**
     * Runs on the executor thread, so the overlay calls are posted to the main looper. Example:
     * with mDuration 600 and mTimeToShowNextChapter 10, the prompt shows once pos reaches 590;
     * earlier ticks hide it and re-arm nextChapterShowed.
     */
    private void isTimeForNextChapter(final float pos){
        if(mOverlay!=null && mTimeToShowNextChapter != -1) {
            if (mDuration - pos <= (float) mTimeToShowNextChapter) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // The flag is tested on the main thread, so repeated ticks inside the
                        // window show the prompt only once.
                        if (mOverlay != null && !nextChapterShowed) {
                            nextChapterShowed = true;
                            mOverlay.showNextChapter(mTimeToPlayNextChapter);
                        }
                    }
                });
            } else {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (mOverlay != null) {
                            nextChapterShowed = false;
                            mOverlay.hideNextChapter();
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onAMSDKEvent(AMEventType amEventType, Object o) {
        switch (amEventType) {
            case EVT_PAUSE_REQUEST:
                if (mPlayerState == WallaPlayerState.Video) {
                    mPlayerState = WallaPlayerState.Postroll;
                    mLastPosition = mVideoView.getCurrentPosition();
                    mVideoView.pause();
                    setLoading(false);
                    mVideoView.setVisibility(View.INVISIBLE);
                    updateOverlayVisiblity();
                    mStartArtimediaTime = System.currentTimeMillis();
                }
                updateArtimediaVideoState(AMContentState.VIDEO_STATE_PAUSE);
                break;
            case EVT_RESUME_REQUEST:
                if(mPlayerState != WallaPlayerState.Video) {
                    mPlayerState = WallaPlayerState.Video;
                    mVideoView.setVisibility(View.VISIBLE);
                    updateOverlayVisiblity();
                    mVideoView.seekTo(mLastPosition);
                    mVideoView.start();
                    sendArtimediaAnalytics();
                }
                updateArtimediaVideoState(AMContentState.VIDEO_STATE_PLAY);
                break;
        }

    }

    /**
     * The label is the media zone and item id of the first playlist item. The value is the content
     * position and the time the ad was shown, both in seconds. Example: 65000 ms and 12400 ms
     * shown give 65_12.
     */
    private void sendArtimediaAnalytics(){
        if(mItemDataList!=null && !mItemDataList.isEmpty()){
            VideoItemInitData videoItemiNitData = mItemDataList.get(0);
            String label = String.format("%s_%s",videoItemiNitData.MediaZone,videoItemiNitData.ItemID);
            long timeShown = System.currentTimeMillis() - mStartArtimediaTime;
            // A zero or negative span is sent without conversion to seconds.
            if (timeShown > 0){
                timeShown = timeShown / 1000;
            }

            String value = String.format("%d_%d",(mLastPosition > 0 ? mLastPosition / 1000 : mLastPosition),timeShown);
            BaseMintApplication.getInstance().sendGoogleAnalyticsEvent("artimedia_show_ad",value,label,1);
        }
    }

    private void updateArtimediaVideoState(AMContentState videoState){
        if(amsdkapi!=null){
            amsdkapi.updateVideoState(videoState);
        }
    }

    /**
     * Builds a new media controller, hides the ad footer, loads the current item's media URL and
     * starts from mLastPosition. If no video view can be found, it finishes the activity.
     */
    private void playVideo() {
        // The video view may have been released, so look it up again.
        if (mVideoView == null){
            // The view may have been released, so it is looked up again in the layout.
            mVideoView = (MintVideoView) findViewById(R.id.video_view);
        }
        if (mVideoView == null){
            finish();
            return;
        }
        try {
            mMediaController = new MediaController(this, true);
            mMediaController.setMediaPlayer(mVideoView);
            mMediaController.setAnchorView(mVideoView);
            mVideoView.setMediaController(mMediaController);

            LinearLayout footer = (LinearLayout) findViewById(R.id.footer);
            footer.setVisibility(View.GONE);

            updateOverlayVisiblity();

            // The URI is set on every call, so coming back from an ad reloads the content and the
            // seek restores the saved position.
            mVideoView.setVideoURI(Uri.parse(mCurrentItem.mMediaUrl));
            mVideoView.seekTo(mLastPosition);
            mVideoView.start();

        }
        catch(IllegalStateException ex){
            Logger.l(ex);

        } catch (Exception e) {
            Logger.l(e);
        }
    }

    /**
     * Creates the loading dialog once. Its content is a progress view shared through the
     * application, which is first detached from any earlier parent. If that view is missing, the
     * dialog is still created but is empty.
     */
    private void initProgressDialog() {

        if (mProgressDialog != null) {
            return;
        }

        mProgressDialog = new Dialog(this, R.style.Dialog_Loading);

        if (mApp.mVideoPlayerProgressView == null) {
            return;
        }

        if (mApp.mVideoPlayerProgressView.getParent() != null) {
            ((ViewGroup) mApp.mVideoPlayerProgressView.getParent()).removeView(mApp.mVideoPlayerProgressView);
        }

        try {
            mProgressDialog.addContentView(mApp.mVideoPlayerProgressView, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        } catch (Exception ex) {

        }
    }

    /**
     * Asks whether to resume. Yes seeks to the stored position in milliseconds and records it in
     * mLastPosition so later restarts use it; No closes the dialog and playback goes on from its
     * current position.
     */
    private void buildResumeAlert(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage(R.string.video_resume_alert)
                .setCancelable(false)
                .setPositiveButton(R.string.video_resume_yes, new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mVideoView != null) {
                                    mVideoView.seekTo(position);
                                }

                                mLastPosition = position;
                            }
                        });
                    }
                });

        builder.setNegativeButton(R.string.video_resume_no, new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int id) {
                dialog.dismiss();
            }
        });

        builder.create().show();
    }

    /**
     * Shows one non-cancelable error dialog at a time. OK either finishes the activity (Stop
     * failover) or skips to the next item, wrapping to 0 when looping. Example: three items, index
     * 2, no loop: the index becomes 3 and the activity finishes.
     */
    private void buildErrorAlert() {

        if (mErrorDialogShowing) {
            return;
        }

        final Runnable errorRunnable = () -> {

            if (mFailoverMode == FailoverMode.Stop) {
                finish();
            }
            else {
                mCurrentItemIndex++;
                if (mCurrentItemIndex >= mItemDataList.size()) {
                    if (mIsLoopPlaylist) {
                        mCurrentItemIndex = 0;
                    } else {
                        finish();
                        mErrorDialogShowing = false;
                        return;
                    }
                }

                // The next item starts in the pre-roll phase.
                mPlayerState = WallaPlayerState.Preroll;
                initItem();
            }

            mErrorDialogShowing = false;
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.video_error_alert)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (dialog, id) ->  mHandler.post(errorRunnable));

        if (!isFinishing()) {
            builder.create().show();
        }

        mErrorDialogShowing = true;
    }

    /**
     * Shows or dismisses the loading dialog. Calls made before the dialog exists are ignored, and
     * any exception from showing or dismissing it is swallowed.
     */
    private void setLoading(final boolean isShowLoading) {

        try {

            if (mProgressDialog == null) {
                return;
            }

            if (isShowLoading) {
                if (!mProgressDialog.isShowing()) {
                    mProgressDialog.show();
                }
            }
            else {
                mProgressDialog.dismiss();
            }

        } catch (Exception ex) {
        }
    }

    /**
     * Advances the phase machine when an ad or the content ends or fails. Preroll asks for the
     * next pre-roll or plays the content; Midroll returns to the content; Video clears history and
     * recurses as Postroll; Postroll plays any remaining post-roll ads, then moves to the next
     * item or finishes.
     */
    private void videoPlayBackDidFinish() {

        switch (mPlayerState) {
            case Preroll: {
                setLoading(true);
                if (mVideoAdItem != null) {
                    // The ad that just played is flagged before the next lookup of the same type.
                    mVideoAdItem.IsAlreadyPlayed = true;
                }

                if (mCurrentItem.mPromotions != null) {
                    mVideoAdItem = mCurrentItem.mPromotions.checkVideoAdWithType(0);
                } else {
                    mVideoAdItem = null;
                }

                if (mVideoAdItem != null) {
                    new LoadVideoAd().execute(mVideoAdItem);
                } else {
                    mPlayerState = WallaPlayerState.Video;
                    playVideo();
                }
                break;
            }
            case Postroll: {
                if (mVideoAdItem != null) {
                    mVideoAdItem.IsAlreadyPlayed = true;
                }

                if (mCurrentItem.mPromotions != null) {
                    // Type -1 selects post-roll ads, matching the time -1 that parsePromotions
                    // gives post-roll items.
                    mVideoAdItem = mCurrentItem.mPromotions.checkVideoAdWithType(-1);
                } else {
                    mVideoAdItem = null;
                }

                if (mVideoAdItem != null) {
                    setLoading(true);
                    new LoadVideoAd().execute(mVideoAdItem);
                } else {

                    // Past the last index the playlist either wraps to 0 when looping or finishes.
                    // Example: two items at index 1: the index becomes 2, so a loop resets it to
                    // 0, otherwise the activity finishes.
                    mCurrentItemIndex++;
                    if (mCurrentItemIndex >= mItemDataList.size()) {
                        if (mIsLoopPlaylist) {
                            mCurrentItemIndex = 0;
                        } else {
                            finish();
                            return;
                        }
                    }

                    mPlayerState = WallaPlayerState.Preroll;
                    initItem();

                }

                break;


            }
            case Midroll: {
                setLoading(true);
                if (mVideoAdItem != null) {
                    mVideoAdItem.IsAlreadyPlayed = true;
                }

                mVideoAdItem = null;
                mPlayerState = WallaPlayerState.Video;
                playVideo();

                break;
            }
            case Video: {
                // The content played to its end, so its resume entry is removed.
                mApp.mPlayerHistoryDB.removeFromHistory(getItemIdForDb());
                mPlayerState = WallaPlayerState.Postroll;
                videoPlayBackDidFinish();
                break;


            }
        }
    }

    /**
     * Player position in milliseconds, or 0 once the view has been released.
     */
    @Override
    public int getCurrentPosition() {
        if (mVideoView == null) {
            return 0;
        }

        return mVideoView.getCurrentPosition();
    }

    @Override
    public View getSubtitlesView() {
        return mSubtitlesView;
    }

    /**
     * Swaps the subtitle view in place: the new view takes the old one's parent and child index,
     * so the layout order is kept. The current view must have a parent.
     */
    @Override
    public void setSubtitlesView(View view) {
        ViewGroup viewGroup = (ViewGroup) mSubtitlesView.getParent();
        int viewIndex = viewGroup.indexOfChild(mSubtitlesView);
        viewGroup.removeView(mSubtitlesView);
        mSubtitlesView = view;
        viewGroup.addView(mSubtitlesView, viewIndex);
    }

    @Override
    public WallaPlayerState getPlayerState() {
        return mPlayerState;
    }

    /**
     * Runs on the Timer thread every second. While content plays, it records the position, and
     * when the promotions manager reports an ad for that position, it switches to Midroll on the
     * main thread.
     */
    private class AdCheckTimerTask extends TimerTask {

        @Override
        public void run() {

            try {

                if (mVideoView == null) {
                    mVideoView = (MintVideoView) findViewById(R.id.video_view);
                }

                if (mVideoView == null) {
                    return;
                }

                if (mCurrentItem == null) {
                    return;
                }

                if (mPlayerState != WallaPlayerState.Video) {
                    return;
                }

                if (!mVideoView.isPlaying()) {
                    return;
                }

                // Dismisses the loading dialog once content is seen playing.
                setLoading(false);
                mLastPosition = mVideoView.getCurrentPosition();

                if (mCurrentItem.mPromotions == null) {
                    return;
                }

                // The item is captured so that the posted switch is dropped if another item or
                // phase has taken over by the time it runs on the main thread.
                final WallaPlayerItem checkedItem = mCurrentItem;
                final VideoAdItem midrollItem = checkedItem.mPromotions.checkVideoAdWithType(mVideoView.getCurrentPosition());
                if (midrollItem != null) {
                    mHandler.post(() -> {
                        if (mCurrentItem == checkedItem && mPlayerState == WallaPlayerState.Video) {
                            mVideoAdItem = midrollItem;
                            mPlayerState = WallaPlayerState.Midroll;
                            new LoadVideoAd().execute(mVideoAdItem);
                        }
                    });
                }

                mCounterTimerTicks++;
                if (mCounterTimerTicks == 60) {
                    mCounterTimerTicks = 0;

                }
            }
            catch(IllegalStateException ex){
                Logger.l(ex);
            }
            catch(Exception ex) {
                Logger.l(ex);
            }
        }
    }

    /**
     * Builds a FusionAdsManager for each ad on a background thread. Its listener posts the result
     * to the main thread, where a null ad ends the phase as if it had played and a real ad is
     * shown. An exception during construction also ends the phase.
     */
    private class LoadVideoAd extends AsyncTask<VideoAdItem, Void, VideoFusionAd> {

        @Override
        protected VideoFusionAd doInBackground(VideoAdItem... params) {

            for (VideoAdItem videoAdItem : params)
            {
                try {
                    new FusionAdsManager(mItemDataList.get(mCurrentItemIndex), videoAdItem.Url, mApp, mApp.mFusionSettings, false, videoAdItem.BreakNumber, videoAdItem.MediaZone, videoAdItem.Space, new FusionAdListener() {

                        @Override
                        public void LoadAd(final VideoFusionAd ad) {
                            mHandler.post(() -> {
                                if (ad == null) {
                                    videoPlayBackDidFinish();
                                } else {
                                    mVideoFusionAd = ad;
                                    showVideoAd();
                                    Logger.updateVisualLog(LogLevel.Ads, "VideoAd", "Ad id: " + mVideoFusionAd.AdID + ", Ad type: " + mVideoFusionAd.AdSpace);
                                }
                            });
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                    mHandler.post(() -> videoPlayBackDidFinish());
                }
            }
            // The ad arrives through the listener, not through the task result.
            return null;
        }

        @Override
        protected void onPostExecute(VideoFusionAd videoFusionAd) {
        }
    }

    /**
     * Allows one landing-page open per ad shown; showVideoAd resets it.
     */
    private boolean mAdClicked;

    /**
     * Plays the ad in the same video view: it saves the content position for mid-rolls, stops
     * playback, counts a view, and removes the media controller so no playback controls appear. It
     * also shows a footer whose click opens the ad's landing page.
     */
    private void showVideoAd() {

        if (mVideoView == null) {
            return;
        }

        // Pre-rolls and post-rolls leave mLastPosition unchanged; for a mid-roll it has to be read
        // before stopPlayback.
        if (mPlayerState == WallaPlayerState.Midroll) {
            mLastPosition = mVideoView.getCurrentPosition();
        }
        mVideoView.stopPlayback();
        mAdClicked = false;

        final VideoFusionAd videoAd = mVideoFusionAd;
        videoAd.countAdView(mApp);

        mVideoView.setMediaController(null);
        mVideoView.setVideoURI(Uri.parse(videoAd.VideoUrl));

        LinearLayout footer = (LinearLayout) findViewById(R.id.footer);
        footer.setVisibility(View.VISIBLE);

        updateOverlayVisiblity();

        TextView footerText = (TextView) findViewById(R.id.footer_text);
        footerText.setText(getString(R.string.videoAdFooter));
        final View footerView = findViewById(R.id.footer);
        footerView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Ignored after the first click, or when the ad has no landing page.
                if (mAdClicked || TextUtils.isEmpty(videoAd.LandingPageUrl)) {
                    return;
                }

                mAdClicked = true;

                try {
                    videoAd.countAdClick(mApp);
                    String url = videoAd.LandingPageUrl;
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                } catch (Exception e) {
                    Logger.l(e);
                }
            }
        });

        mVideoView.start();
    }

    private boolean isICSOrHigher() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    /**
     * Reads subtitles.subtitle[] as title and src pairs, with the first entry as the default.
     * Malformed entries are skipped and a missing block gives an empty list, so a non-null options
     * object is always returned.
     */
    private SubtitleOptions parseSubtitles(JSONObject itemData) {
        ArrayList<SubtitleType> subtiles = new ArrayList<SubtitleType>();

        try {
            if (itemData.has("subtitles")) {
                JSONObject subtitles = itemData.getJSONObject("subtitles");

                if (subtitles.has("subtitle")) {
                    JSONArray subtitleSrcsArray = subtitles.getJSONArray("subtitle");
                    for (int i = 0; i < subtitleSrcsArray.length(); i++) {
                        boolean isDefault = i == 0;
                        try {
                            JSONObject srcObject = subtitleSrcsArray.getJSONObject(i);
                            String title = srcObject.getString("title");
                            String src = srcObject.getString("src");
                            subtiles.add(new SubtitleType(title, src, isDefault));
                        }
                        catch(Exception ex){
                        }
                    }
                }
            }
        } catch (Exception e) {
        }

        return new SubtitleOptions(subtiles, 0);
    }
    /**
     * Builds pre-roll, mid-roll and post-roll lists from the fusion block and pairs mid-roll URLs
     * by index with break times from items.item.add_break_points.bp. Pre-roll ads get time 0 and
     * break 1, and mid-roll ads get their break time and break i+1. If parsing fails, whatever was
     * collected so far is returned.
     */
    private VideoPromotionsManager parsePromotions(JSONObject itemData, String mediaZone) {
        ArrayList<VideoAdItem> preItems = new ArrayList<VideoAdItem>();
        ArrayList<VideoAdItem> midItems = new ArrayList<VideoAdItem>();
        ArrayList<VideoAdItem> postItems = new ArrayList<VideoAdItem>();

        ArrayList<Integer> breakPoints;

        try {
            breakPoints = new ArrayList<Integer>();
            if (itemData.has("items")) {
                JSONObject items = itemData.getJSONObject("items");
                if (items.has("item")) {
                    JSONObject item = items.getJSONObject("item");
                    if (item.has("add_break_points")) {
                        JSONObject addBreakPoints = item.getJSONObject("add_break_points");
                        if (addBreakPoints.has("bp")) {
                            JSONArray breakPointsArray = addBreakPoints.getJSONArray("bp");
                            for (int i = 0; i < breakPointsArray.length(); i++) {
                                // Important: accept add break points time even in case of error
                                try {
                                    int bpTime = breakPointsArray.getJSONObject(i).getInt("time");
                                    breakPoints.add(bpTime);
                                } catch (Exception ignore) {}
                            }

                        }
                    }
                }
            }


            if (itemData.has("fusion")) {
                JSONObject adTag = itemData.getJSONObject("fusion");

                if (adTag.has("pre")) {
                    JSONObject preTag = adTag.getJSONObject("pre");
                    if (preTag.has("url")) {
                        JSONArray preUrlTags = preTag.getJSONArray("url");
                        for (int i = 0; i < preUrlTags.length(); i++) {
                            // Important: accept ads even in case of error
                            try {
                                String preUrl = preUrlTags.getString(i);
                                preUrl = normalizeFusioUrl(preUrl, mediaZone);
                                preItems.add(new VideoAdItem(preUrl, 0, 1, mediaZone, "pre"));
                            } catch (Exception e) {
                            }
                        }
                    }
                }

                if (adTag.has("mid")) {
                    JSONObject midTag = adTag.getJSONObject("mid");
                    if (midTag.has("url")) {
                        JSONArray midUrlTags = midTag.getJSONArray("url");
                        for (int i = 0; i < midUrlTags.length(); i++) {
                            // Mid-roll URLs beyond the number of parsed break points are dropped:
                            // three URLs and two break points give two mid-roll items.
                            if (i < breakPoints.size()) {
                                // Important: accept ads even in case of error
                                try {
                                    String midUrl = midUrlTags.getString(i);
                                    midUrl = normalizeFusioUrl(midUrl, mediaZone);
                                    int bpTime = breakPoints.get(i);

                                    midItems.add(new VideoAdItem(midUrl, bpTime, i + 1, mediaZone, "mid"));
                                } catch (Exception e) {
                                }
                            } else {
                                break;
                            }
                        }
                    }
                }

                if (adTag.has("post")) {
                    JSONObject postTag = adTag.getJSONObject("post");
                    if (postTag.has("url")) {
                        JSONArray postUrlTags = postTag.getJSONArray("url");
                        for (int i = 0; i < postUrlTags.length(); i++) {
                            // Important: accept ads even in case of error
                            try {
                                String postUrl = postUrlTags.getString(i);
                                postUrl = normalizeFusioUrl(postUrl, mediaZone);
                                // The post-roll break number follows the last break: after
                                // mid-rolls numbered up to 3 it is 4, with only pre-rolls it is 2,
                                // and with no other ads it is 1.
                                int breakNumber = 0;

                                if (midItems.size() > 0) {
                                    VideoAdItem item = midItems.get(midItems.size() - 1);
                                    breakNumber = item.BreakNumber + 1;
                                } else if (preItems.size() > 0) {
                                    breakNumber = 2;
                                } else {
                                    breakNumber = 1;
                                }
                                postItems.add(new VideoAdItem(postUrl, -1, breakNumber, mediaZone, "post"));
                            } catch (Exception e) {
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }

        return new VideoPromotionsManager(preItems, midItems, postItems);
    }

    /**
     * Direction of the attached overlay. It stays null until setOverlay succeeds, and until then
     * updateOverlayVisiblity does nothing.
     */
    private VideoEnums.OverlayDirection mOverlayDirection = null;

    /**
     * Fills RANDOM_NUMBER with a value from 1 to 10000000, replaces every vast substring with
     * json, fills MEDIA_ZONE and appends the app version as &app_version=, so the URL must already
     * carry a query string.
     */
    private String normalizeFusioUrl(String url, String mediaZone) {

        String randomTrimmer = Integer.toString((int) (Math.random() * 10000000) + 1);
        return url.replace("RANDOM_NUMBER", randomTrimmer).replace("vast", "json").replace("MEDIA_ZONE", mediaZone) + "&app_version=" + GeneralUtils.getAppVersion(mApp);
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        Log.d("wallaplayer", "buffering : " + percent);
    }

    /**
     * History key: the item id, followed by an underscore and the media id when there is one.
     * Example: item 42 with media 7 gives 42_7; without a media id it is 42.
     */
    private String getItemIdForDb() {
        VideoItemInitData itemData = mItemDataList.get(mCurrentItemIndex);
        String id = itemData.ItemID;
        String mediaId = (itemData.MediaID != null) ? "_" + itemData.MediaID : "";
        return id + mediaId;
    }
}
