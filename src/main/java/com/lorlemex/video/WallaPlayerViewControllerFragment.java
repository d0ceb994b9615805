/*
 * Plays a playlist of video items inside a fragment and wraps each item with pre-roll, mid-roll
 * and post-roll ads and an optional overlay. For each item, initItem fetches a JSON description
 * from a URL built from the app's fusion settings. parsePromotions and parseSubtitles turn that
 * JSON into a WallaPlayerItem, and onItemLoaded starts the pre-roll chain. The mPlayerState field
 * drives a state machine in videoPlayBackDidFinish: completions, errors during ads and failed ad
 * loads all go through it, and it moves Preroll to Video to Postroll and then to the next item. A
 * timer checks the playing video each second to start mid-rolls at break points and to record the
 * position, which onPause writes to history and reports to a view-count URL. The host activity
 * must implement IWallaPlayerInterface, and initDefaultsParams must run before the view is created
 * because init reads the list and start index it sets.
 */
package com.lorlemex.video;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.lorlemex.fusionads.FusionAdListener;
import com.lorlemex.fusionads.FusionAdsManager;
import com.lorlemex.fusionads.VideoFusionAd;
import com.lorlemex.helpers.Fonts;
import com.lorlemex.helpers.GeneralUtils;
import com.lorlemex.helpers.retrofit_services.ServiceManager;
import com.lorlemex.logger.LogLevel;
import com.lorlemex.logger.Logger;
import com.lorlemex.shared.BaseMintApplication;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import mint.lib.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WallaPlayerViewControllerFragment extends Fragment implements MediaPlayer.OnBufferingUpdateListener,
        com.lorlemex.video.VideoControllerView.MediaPlayerControl, IVideoSubtitle {

    /**
     * Callbacks the host activity must provide; onAttach rejects any activity that does not
     * implement them.
     */
    public static interface IWallaPlayerInterface {
        void onOrientationBtnClicked();

        /**
         * Receives the index of the current item from playVideo on every play attempt, whether or
         * not playback actually starts.
         */
        void setCurrentVideoPosition(int currentVideoPosition);
    }

    private FrameLayout mRootView = null;
    private ProgressBar mProgressDialog = null;
    /**
     * Created in init on the thread that runs onCreateView; the timer, error and dialog callbacks
     * post through it so player work happens on that thread.
     */
    private Handler mHandler; // handler for events
    /**
     * Taken by reference from the application in initDefaultsParams and read by mCurrentItemIndex
     * throughout.
     */
    private ArrayList<VideoItemWallaNews> mItemDataList = null;
    private VideoView mVideoView = null;
    /**
     * Ad currently loading or playing, or null when none is pending; it is marked IsAlreadyPlayed
     * when its playback ends.
     */
    private VideoAdItem mVideoAdItem = null;
    /**
     * Current phase of the item; null until onItemLoaded first sets it.
     */
    private WallaPlayerState mPlayerState;
    private VideoFusionAd mVideoFusionAd;
    private IWallaPlayerInterface mCallBack;
    /**
     * Parsed description of the current item; initItem sets it to null while the JSON loads, and
     * the timer and onResume check for that before acting.
     */
    private WallaPlayerItem mCurrentItem;
    private View mSubtitlesView;
    /**
     * Drives AdCheckTimerTask; recreated for each loaded item and cancelled in init and onDestroy.
     */
    private Timer mTimer;
    /**
     * Playlist index to begin at; init falls back to 0 when it is out of range, and playVideo
     * compares against it so the first item plays even when mPlayNextVideo is false.
     */
    private int mStartIndex;

    /**
     * Set in init; any value other than FailoverMode.Stop lets the error alert's OK button move to
     * the next item.
     */
    private FailoverMode mFailoverMode;

    private FusionAdsManager mAdsManager;

    private int mCurrentItemIndex;
    private SubtitlesController mSubtitlesController;
    /**
     * Position in milliseconds to play from: reset to 0 per item, refreshed by the ad timer and
     * onPause, and saved by showVideoAd before a mid-roll so startVideoPlay can seek back to it.
     */
    private int mLastPosition;
    private boolean mIsLoopPlaylist = false; // whether player should repeat playlist or not.
    private VideoControllerView mController;

    private BaseMintApplication mApp;
    /**
     * Set by initItem and cleared on the first prepared callback in the Video state, so the resume
     * prompt appears at most once per item.
     */
    private boolean mIsCheckForItemInHistory = false; // offer to resume from the position saved in history

    private IVideoOverlayFragment mOverlay = null;
    private VideoEnums.OverlayDirection mOverlayDirection = null;
    /**
     * The MediaPlayer behind mVideoView, captured in onPrepared to attach the buffering listener.
     */
    private MediaPlayer mInnerMediaPlayer = null;
    private boolean mIsFullScreen = false;
    /**
     * When false, only the item at mStartIndex starts on its own; later items load but stop with
     * the spinner hidden.
     */
    private boolean mPlayNextVideo = true;

    /**
     * loading content view
     *
     * @param inflater initial layout inflater.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflates the layout, creates the controller and runs init, which starts loading the
        // first item right away, so mItemDataList must already be set by initDefaultsParams.
        super.onCreateView(inflater, container, savedInstanceState);
        mRootView = (FrameLayout)inflater.inflate(R.layout.video_player_fragment, container, false);
        mController = new VideoControllerView(getActivity());
        init();
        return mRootView;
    }

    @Override
    public void onAttach(final Activity activity) { // This makes sure that the container activity has implemented the callback interface. If not it throws an exception.
        super.onAttach(activity);
        try {
            mCallBack = (IWallaPlayerInterface)activity;
        } catch (final ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement IWallaPlayerInterface");
        }
    }

    /**
     * Attaches an overlay on the first successful call: it takes the entry of mApp.mVideoOverlays
     * at the current item index, uses Right when the direction is null, and places the overlay's
     * view in the matching edge container. A missing list, entry or view returns without
     * attaching, so a later item can still attach one. Once attached, later calls only pass the
     * current item index to the overlay.
     */
    private void setOverlay() {
        if (mOverlay == null) {
            if (mApp.mVideoOverlays == null) {
                return;
            }
            // Example: with two overlays and mCurrentItemIndex 2, size 2 is not greater than 2, so
            // this item gets no overlay.
            if (mApp.mVideoOverlays.size() <= mCurrentItemIndex) {
                return;
            }
            final IVideoOverlay currentOverlay = mApp.mVideoOverlays.get(mCurrentItemIndex);
            if (currentOverlay == null) {
                return;
            }
            VideoEnums.OverlayDirection overlayDirection = currentOverlay.getDirection();
            if (overlayDirection == null) {
                overlayDirection = VideoEnums.OverlayDirection.Right;
            }
            final View view = currentOverlay.getView();
            if (view == null) {
                return;
            }
            // The overlay is cast to IVideoOverlayFragment; an overlay that does not implement it
            // throws ClassCastException here.
            mOverlay = (IVideoOverlayFragment)currentOverlay;
            mOverlayDirection = overlayDirection;
            mOverlay.setWallaVideoPlayer(this);
            LinearLayout i = null;
            switch (mOverlayDirection) {
                case Top:
                    i = (LinearLayout)mRootView.findViewById(R.id.overlayTop);
                    break;
                case Right:
                    i = (LinearLayout)mRootView.findViewById(R.id.overlayRight);
                    break;
                case Bottom:
                    i = (LinearLayout)mRootView.findViewById(R.id.overlayBottom);
                    break;
                case Left:
                    i = (LinearLayout)mRootView.findViewById(R.id.overlayLeft);
                    break;
            }
            // The container is cleared and the view detached from any earlier parent, because
            // addView throws when the child already has a parent.
            i.removeAllViews();
            if (view.getParent() != null) {
                ((ViewGroup)view.getParent()).removeView(view);
            }
            i.addView(view);
            // The container starts hidden, because onItemLoaded sets Preroll just before this
            // call.
            updateOverlayVisiblity();
        }
        mOverlay.setCurrentItem(mCurrentItemIndex);
    }

    /**
     * Shows the overlay's edge container only while the main video plays and hides it during ads;
     * called whenever an ad or the video starts.
     */
    private void updateOverlayVisiblity() {
        if (mOverlay != null) {
            if (mOverlayDirection == null) {
                return;
            }
            LinearLayout i = null;
            switch (mOverlayDirection) {
                case Top:
                    i = (LinearLayout)mRootView.findViewById(R.id.overlayTop);
                    break;
                case Right:
                    i = (LinearLayout)mRootView.findViewById(R.id.overlayRight);
                    break;
                case Bottom:
                    i = (LinearLayout)mRootView.findViewById(R.id.overlayBottom);
                    break;
                case Left:
                    i = (LinearLayout)mRootView.findViewById(R.id.overlayLeft);
                    break;
            }
            if (mPlayerState == WallaPlayerState.Video) {
                i.setVisibility(View.VISIBLE);
            } else {
                i.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroy() {
        // The ad timer is stopped first so no further checks are posted, then playback is
        // released.
        super.onDestroy();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        Logger.l("destroy player");
        if (mVideoView != null) {
            mVideoView.stopPlayback();
            mVideoView = null;
        }
    }

    /**
     * Pauses playback, stores the position in history while the main video plays, and reports the
     * watched time to the item's view-count URL.
     */
    @Override
    public void onPause() {
        super.onPause();
        setLoading(false);
        Logger.l("set loading false 3");
        mVideoView.pause();
        // Only the main video's position is saved; during an ad mLastPosition keeps its earlier
        // value.
        if (mPlayerState == WallaPlayerState.Video) {
            mLastPosition = mVideoView.getCurrentPosition();
            mApp.mPlayerHistoryDB.addToHistory(mItemDataList.get(mCurrentItemIndex).ItemID, mLastPosition, mVideoView.getDuration());
        }
        // report the watched time to the video count url
        if (mCurrentItem != null) {
            if (mCurrentItem.mVideoCountUrl != null) {
                // Nothing is reported while no position has been recorded, for example before the
                // timer's first tick.
                if (mLastPosition > 0) {
                    final String timeUrl = mCurrentItem.mVideoCountUrl;
                    String finalUrl = null;
                    // Time goes in whole seconds, -1 during a pre-roll, and is capped at the
                    // movieLength query value when that parses. Example: 125400 ms gives 125, and
                    // with movieLength=120 the URL gets 120. A missing or unparsable movieLength
                    // leaves length at -1, so there is no cap.
                    if (mPlayerState == WallaPlayerState.Preroll) {
                        finalUrl = timeUrl.replace("##TIME##", "-1");
                    } else {
                        int length = -1;
                        try {
                            length = Integer.parseInt(Uri.parse(timeUrl).getQueryParameter("movieLength"));
                        } catch (final Exception e) {
                        }
                        if (length > 0 && (mLastPosition / 1000) > length) {
                            finalUrl = timeUrl.replace("##TIME##", String.valueOf(length));
                        } else {
                            finalUrl = timeUrl.replace("##TIME##", String.valueOf(mLastPosition / 1000));
                        }
                    }
                    // The report is sent without waiting; both callbacks ignore the outcome.
                    final ServiceManager manager = new ServiceManager();
                    manager.fetchDataAsync(finalUrl, new ServiceManager.CallBack() {
                        @Override
                        public void onSuccess(final String response) {
                        }

                        @Override
                        public void onFail() {
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onResume() {
        // Shows the spinner and restarts what the pause interrupted: an interrupted ad counts as
        // finished, so its phase advances, while the main video plays again from mLastPosition.
        super.onResume();
        setLoading(true);
        if (mVideoView != null) {
            if (!mVideoView.isPlaying()) {
                if (mCurrentItem != null) {
                    if (mPlayerState == WallaPlayerState.Preroll || mPlayerState == WallaPlayerState.Midroll || mPlayerState == WallaPlayerState.Postroll) {
                        videoPlayBackDidFinish();
                    } else if (mPlayerState == WallaPlayerState.Video) {
                        playVideo();
                    }
                }
            }
        }
    }

    public void initDefaultsParams(final int itemStartIndex, final BaseMintApplication app) {
        // Stores the application's shared list and the start index; a null list shows the error
        // alert instead.
        mApp = app;
        try {
            mItemDataList = app.mVideoDataList;
        } catch (final Exception e) {
        }
        if (mItemDataList == null) {
            Log.e("wallavod", "Item data list is null");
            buildErrorAlert();
        }
        mStartIndex = itemStartIndex;
    }

    /**
     * Sets up the handler, listeners and spinner on the fresh view, then loads the current item.
     * The listeners are attached before initItem so they catch callbacks from the first playback.
     */
    public void init() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        mHandler = new Handler();
        // Picks the second FailoverMode constant.
        mFailoverMode = FailoverMode.values()[1];
        // Example: start index 5 in a 3-item list falls back to item 0.
        if (mStartIndex >= 0 && mStartIndex < mItemDataList.size()) {
            mCurrentItemIndex = mStartIndex;
        } else {
            mCurrentItemIndex = 0;
        }
        mSubtitlesView = mRootView.findViewById(R.id.subtitle);
        mVideoView = (VideoView)mRootView.findViewById(R.id.video_view);
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(final MediaPlayer mp) {
                videoPlayBackDidFinish();
            }
        });
        // Work is posted to the handler. Returning true marks the error handled, so VideoView
        // neither shows its own error dialog nor calls the completion listener. An error outside
        // the main video resets the player and moves on as if the ad had finished; an error in the
        // main video shows the error alert.
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(final MediaPlayer mp, final int what, final int extra) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("wallavod", String.format("video player error what=%d and extra=%d", what, extra));
                        if (mPlayerState != WallaPlayerState.Video) {
                            mp.reset();
                            videoPlayBackDidFinish();
                        } else {
                            buildErrorAlert();
                        }
                    }
                });
                return true;
            }
        });
        // Taps toggle the controller and overlay only while the main video plays; returning false
        // leaves the event unconsumed.
        mVideoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View v, final MotionEvent event) {
                if (mPlayerState == WallaPlayerState.Video) {
                    mController.toggleDisplay();
                    if (mOverlay == null) {
                        return false;
                    }
                    mOverlay.toggleDisplay();
                }
                return false;
            }
        });
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(final MediaPlayer mp) {
                // Runs every time a source is prepared, including ads, so the controller is
                // rebound to this fragment and anchored to the root view each time.
                mController.setMediaPlayer(WallaPlayerViewControllerFragment.this);
                mController.setAnchorView(mRootView);

                mInnerMediaPlayer = mp;
                mInnerMediaPlayer.setOnBufferingUpdateListener(WallaPlayerViewControllerFragment.this);
                mInnerMediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                    @Override
                    public void onSeekComplete(final MediaPlayer mp) {
                    }
                });
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        setLoading(false);
                        // The resume prompt is offered only for the main video, once per item, and
                        // only when history holds a positive position.
                        if (mPlayerState == WallaPlayerState.Video) {
                            if (mIsCheckForItemInHistory) {
                                mIsCheckForItemInHistory = false;
                                try {
                                    final int itemPosition = mApp.mPlayerHistoryDB.getItemPosition(mItemDataList.get(mCurrentItemIndex).ItemID);
                                    if (itemPosition > 0) {
                                        buildResumeAlert(itemPosition);
                                    }
                                } catch (final Exception e) {
                                    Logger.l(e);
                                }
                            }
                        }
                    }
                });
            }
        });
        initProgressDialog();

        initItem();
    }

    /**
     * Resets per-item state and starts the asynchronous load; the spinner stays until onPrepared
     * or the timer hides it.
     */
    private void initItem() {
        setLoading(true);
        mCurrentItem = null;
        mIsCheckForItemInHistory = true;
        mLastPosition = 0;
        loadVideoDate(mItemDataList.get(mCurrentItemIndex));
    }

    /**
     * Builds the item's JSON URL by formatting the fusion settings templates: the live template
     * with ItemID and LiveChannelName when a channel name is present, otherwise the plain one with
     * ItemID. Missing settings show the error alert.
     */
    private void loadVideoDate(final VideoItemInitData itemInitData) {
        if (mApp.mFusionSettings == null) {
            Logger.l("fusion settings are null.");
            buildErrorAlert();
            return;
        }
        if (mApp.mFusionSettings.mFlvplUrl == null || mApp.mFusionSettings.mFlvplLiveUrl == null) {
            Logger.l("flvplurl is null.");
            buildErrorAlert();
            return;
        }
        String url;
        if (itemInitData.LiveChannelName != null && itemInitData.LiveChannelName.length() > 0) {
            url = String.format(mApp.mFusionSettings.mFlvplLiveUrl, itemInitData.ItemID, itemInitData.LiveChannelName);
        } else {
            url = String.format(mApp.mFusionSettings.mFlvplUrl, itemInitData.ItemID);
        }
        final ServiceManager manager = new ServiceManager();
        manager.fetchDataAsync(url, new ServiceManager.CallBack() {

            @Override
            public void onSuccess(final String response) {
                // A null response is ignored and leaves the spinner showing.
                if (response != null) {
                    try {
                        final JSONObject mainObject = new JSONObject(response);
                        String url = null;
                        // The media URL key depends on device class and on whether the OS is Ice
                        // Cream Sandwich or newer; a missing key throws JSONException and shows
                        // the error alert.
                        final boolean isTablet = GeneralUtils.isTablet(mApp.getApplicationContext());
                        if (isTablet) {
                            if (isICSOrHigher()) {
                                url = mainObject.getString("video_src_ipad");
                            } else {
                                url = mainObject.getString("video_src_android_tablet");
                            }
                        } else {
                            if (isICSOrHigher()) {
                                url = mainObject.getString("video_src_iphone");
                            } else {
                                url = mainObject.getString("video_src_android_handset");
                            }
                        }
                        final VideoPromotionsManager promotions = parsePromotions(mainObject, itemInitData.MediaZone);
                        final SubtitleOptions mSubtitleOptions = parseSubtitles(mainObject);
                        // videoCount, items and items.item are required here, unlike promotions
                        // and subtitles, whose parsers fall back to empty lists.
                        final String urlForVideoCount = prepareVideoCountUrl(mainObject.getString("videoCount"));
                        final JSONObject items = mainObject.getJSONObject("items");
                        final JSONObject item = items.getJSONObject("item");
                        String duration = "";
                        if (item.has("duration")) {
                            duration = item.getString("duration");
                        }
                        mCurrentItem = new WallaPlayerItem(url, promotions, mSubtitleOptions, urlForVideoCount, duration);
                        // mCurrentItem must be set before onItemLoaded, which reads it.
                        onItemLoaded();
                    } catch (final JSONException e) {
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
     * Appends tracking parameters and a ##TIME## placeholder that onPause later replaces with the
     * watched seconds. The parameters are joined with &, so they extend the query string already
     * in url. client_id is a new random UUID on every load, and a null device ID or version falls
     * back to fixed strings.
     */
    private String prepareVideoCountUrl(String url) {
        if (url == null) {
            return url;
        }
        String uid = GeneralUtils.getUniqueDeviceID(mApp);
        if (uid == null) {
            uid = "mint_nouid";
        } else {
            uid = "mint_" + uid;
        }
        final String uuid = UUID.randomUUID().toString();
        String location = "";
        if (mItemDataList.get(mCurrentItemIndex).Location != null) {
            location = mItemDataList.get(mCurrentItemIndex).Location;
        }
        String version = GeneralUtils.getAppVersion(mApp);
        if (version == null) {
            version = "0.0";
        }
        // Example: device ID abc and version 2.1 append
        // &tuid=mint_abc&l=&playerVersion=2.1&timeKey=##TIME##&unique_slot=0&client_id= followed
        // by the UUID.
        url += "&tuid=" + uid + "&l=" + location + "&playerVersion=" + version + "&timeKey=##TIME##&unique_slot=0&client_id=" + uuid;
        return url;
    }

    /**
     * Starts the item: creates a subtitles controller when options exist, enters Preroll, attaches
     * the overlay and restarts the ad timer, then plays the first pre-roll or, when there is none,
     * goes straight to the video.
     */
    private void onItemLoaded() {
        if (mCurrentItem.mSubtitleOptions != null) {
            mSubtitlesController = new SubtitlesController(mCurrentItem.mSubtitleOptions, this);
        }
        mPlayerState = WallaPlayerState.Preroll;
        setOverlay();
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer("AdsTimer");
        // The first check runs 5 s after the item loads and then every 1 s. The task runs on the
        // timer's own thread and posts the check to the main thread.
        mTimer.schedule(new AdCheckTimerTask(), 5000, 1000);
        if (mCurrentItem.mPromotions != null) {
            // Zero is passed when asking for a pre-roll; parsePromotions builds pre-roll items
            // with time 0.
            mVideoAdItem = mCurrentItem.mPromotions.checkVideoAdWithType(0);
        }
        if (mVideoAdItem != null) {
            new LoadVideoAd().execute(new VideoAdItem[] {
                mVideoAdItem
            });
        } else {
            mPlayerState = WallaPlayerState.Video;
            playVideo();
        }
    }

    /**
     * Starts the main video for the start item every time, and for later items only when
     * mPlayNextVideo is true; otherwise it just hides the spinner. The host gets the current index
     * either way.
     */
    private void playVideo() {
        if (mStartIndex == mCurrentItemIndex) {
            startVideoPlay();
        } else {
            if (mPlayNextVideo) {
                startVideoPlay();
            } else {
                setLoading(false);
            }
        }
        if (mCallBack != null) {
            mCallBack.setCurrentVideoPosition(mCurrentItemIndex);
        }
    }

    /**
     * Hides the ad footer, shows the title and restores the overlay, then plays from
     * mLastPosition: 0 for a new item, or the position saved before a mid-roll or by onPause.
     */
    private void startVideoPlay() {
        ((LinearLayout)mRootView.findViewById(R.id.footer)).setVisibility(View.GONE);
        setVideoTitle();
        updateOverlayVisiblity();
        mVideoView.setVideoURI(Uri.parse(mCurrentItem.mMediaUrl));
        mVideoView.seekTo(mLastPosition);
        mVideoView.start();
    }

    /**
     * Shows a prefixed title for 10 seconds. The prefix is 12 characters long, so span 0 to 12
     * colors it, and span 12 to the end applies the mAlmonBold span only when a title exists.
     */
    private void setVideoTitle() {
        final TextView tv = (TextView)mRootView.findViewById(R.id.video_title_text);
        final String title = mItemDataList.get(mCurrentItemIndex).Title;
        final SpannableString ss1 = new SpannableString("עכשיו מנגן: " + title);
        ss1.setSpan(new ForegroundColorSpan(Color.parseColor("#EB2330")), 0, 12, 0);
        if (title != null && title.isEmpty() == false) {
            ss1.setSpan(Fonts.getInstance(mApp).mAlmonBold, 12, ss1.length(), 0);
        }
        tv.setText(ss1);
        tv.setVisibility(View.VISIBLE);
        // new Handler() binds to the looper of the calling thread, so the hide runs there after
        // 10000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                tv.setVisibility(View.GONE);
            }
        }, 10000);
    }

    /**
     * Looks up the spinner once; later calls keep the first reference.
     */
    private void initProgressDialog() {
        if (mProgressDialog != null) {
            return;
        }
        mProgressDialog = (ProgressBar)mRootView.findViewById(R.id.loading_layout);
    }

    /**
     * Asks whether to continue from the saved position, and the dialog cannot be cancelled without
     * a choice. Yes seeks through the handler after checking that the view still exists; No leaves
     * playback where it is.
     */
    private void buildResumeAlert(final int position) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.video_resume_alert).setCancelable(false).setPositiveButton(R.string.video_resume_yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int id) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mVideoView != null) {
                            mVideoView.seekTo(position);
                        }
                    }
                });
            }
        });
        builder.setNegativeButton(R.string.video_resume_no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int id) {
                dialog.dismiss();
            }
        });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Shows a non-cancelable error dialog whose OK skips to the next item unless the failover mode
     * is Stop. At the end of a non-looping playlist OK does nothing more. Any exception while
     * building or showing the dialog is swallowed.
     */
    private void buildErrorAlert() {
        try {
            final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(R.string.video_error_alert).setCancelable(false).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int id) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mFailoverMode != FailoverMode.Stop) {
                                mCurrentItemIndex++;
                                // Example: index 2 in a 3-item list becomes 3, which wraps to 0
                                // when looping and otherwise ends here.
                                if (mCurrentItemIndex >= mItemDataList.size()) {
                                    if (mIsLoopPlaylist) {
                                        mCurrentItemIndex = 0;
                                    } else {
                                        return;
                                    }
                                }
                                mPlayerState = WallaPlayerState.Preroll;
                                initItem();
                            }
                        }
                    });
                }
            });

            final AlertDialog alert = builder.create();
            alert.show();
        } catch (final Exception e) {

        }
    }

    /**
     * Toggles the spinner; calls made before initProgressDialog do nothing, and exceptions are
     * swallowed.
     */
    private void setLoading(final boolean isShowLoading) {
        try {
            if (mProgressDialog == null) {
                return;
            }
            if (isShowLoading) {
                if (!mProgressDialog.isShown()) {
                    mProgressDialog.setVisibility(View.VISIBLE);
                }
            } else {
                mProgressDialog.setVisibility(View.GONE);
            }
        } catch (final Exception e) {

        }
    }

    /**
     * Central transition, run whenever something finishes or fails to load. The Preroll and
     * Postroll phases chain ads until none remain, Midroll returns to the video at the saved
     * position, and the end of the video clears its history entry and falls into the Postroll
     * phase, after which the next item loads.
     */
    private void videoPlayBackDidFinish() {
        switch (mPlayerState) {
            case Preroll:
                setLoading(true);
                if (mVideoAdItem != null) {
                    mVideoAdItem.IsAlreadyPlayed = true;
                }
                if (mCurrentItem.mPromotions != null) {
                    // Asking again with 0 lets several pre-rolls play back to back; the video
                    // starts only when none is returned.
                    mVideoAdItem = mCurrentItem.mPromotions.checkVideoAdWithType(0);
                } else {
                    mVideoAdItem = null;
                }
                if (mVideoAdItem != null) {
                    new LoadVideoAd().execute(new VideoAdItem[] {
                        mVideoAdItem
                    });
                } else {
                    mPlayerState = WallaPlayerState.Video;
                    playVideo();
                }
                break;
            case Midroll:
                setLoading(true);
                if (mVideoAdItem != null) {
                    mVideoAdItem.IsAlreadyPlayed = true;
                }
                // The video resumes after a mid-roll: playVideo seeks to mLastPosition, which
                // showVideoAd saved before the ad.
                mVideoAdItem = null;
                mPlayerState = WallaPlayerState.Video;
                playVideo();
                break;
            case Postroll:
                if (mVideoAdItem != null) {
                    mVideoAdItem.IsAlreadyPlayed = true;
                }
                if (mCurrentItem.mPromotions != null) {
                    // -1 asks for post-rolls, matching the time parsePromotions gives them.
                    mVideoAdItem = mCurrentItem.mPromotions.checkVideoAdWithType(-1);
                } else {
                    mVideoAdItem = null;
                }
                if (mVideoAdItem != null) {
                    setLoading(true);
                    new LoadVideoAd().execute(new VideoAdItem[] {
                        mVideoAdItem
                    });
                } else {
                    // Example: finishing index 4 of a 5-item list makes the index 5; with looping
                    // it wraps to 0, otherwise playback stops with the state left at Postroll.
                    mCurrentItemIndex++;
                    if (mCurrentItemIndex >= mItemDataList.size()) {
                        if (mIsLoopPlaylist) {
                            mCurrentItemIndex = 0;
                        } else {
                            break;
                        }
                    }
                    mPlayerState = WallaPlayerState.Preroll;
                    initItem();
                }
                break;
            case Video:
                // A fully watched video loses its history entry, so no resume prompt appears for
                // it later; the recursive call then handles the Postroll case.
                mApp.mPlayerHistoryDB.removeFromHistory(mItemDataList.get(mCurrentItemIndex).ItemID);
                mPlayerState = WallaPlayerState.Postroll;
                videoPlayBackDidFinish();
                break;
        }
    }

    @Override
    public View getSubtitlesView() {
        return mSubtitlesView;
    }

    @Override
    public void setSubtitlesView(final View view) {
        // Swaps the subtitles view in place, at the same index in the same parent, so its position
        // among its siblings is kept.
        final ViewGroup parent = (ViewGroup)mSubtitlesView.getParent();
        final int index = parent.indexOfChild(mSubtitlesView);
        parent.removeView(mSubtitlesView);
        mSubtitlesView = view;
        parent.addView(view, index);
    }

    /**
     * Creates an ads manager for each given ad off the main thread; its listener either shows the
     * loaded ad or, on a null ad, advances the state machine as if the ad had played. Results
     * arrive only through the listener, and the task's own result is always null.
     */
    private class LoadVideoAd extends AsyncTask<VideoAdItem, Void, VideoFusionAd> {

        @Override
        protected VideoFusionAd doInBackground(final VideoAdItem... ads) {
            for (final VideoAdItem item : ads) {
                try {
                    // Each new manager replaces mAdsManager; callers pass a single item, so one
                    // manager is kept.
                    mAdsManager = new FusionAdsManager(mItemDataList.get(mCurrentItemIndex), item.Url, mApp, mApp.mFusionSettings, false, item.BreakNumber, item.MediaZone, item.Space,
                            new FusionAdListener() {

                                @Override
                                public void LoadAd(final VideoFusionAd ad) {
                                    if (ad == null) {
                                        videoPlayBackDidFinish();
                                    } else {
                                        mVideoFusionAd = ad;
                                        showVideoAd();
                                        Logger.updateVisualLog(LogLevel.Ads, "VideoAd", "Ad id: " + mVideoFusionAd.AdID + ", Ad type: " + mVideoFusionAd.AdSpace);
                                    }
                                }
                            });
                } catch (final Exception e) {
                    // A failure to create the manager is posted to the main thread and skips the
                    // ad.
                    e.printStackTrace();
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            videoPlayBackDidFinish();
                        }
                    });
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(final VideoFusionAd result) {
        }

    }

    /**
     * Limits the ad footer to one landing-page open per ad; showVideoAd resets it.
     */
    private boolean mAdClicked;

    /**
     * Switches the player source to the loaded ad, counts a view, removes the media controller,
     * and shows the footer with the ad's text while hiding the title and overlay. During a
     * mid-roll it first records where the video stopped.
     */
    private void showVideoAd() {
        if (mVideoView == null) {
            return;
        }
        if (mPlayerState == WallaPlayerState.Midroll) {
            mLastPosition = mVideoView.getCurrentPosition();
        }
        mVideoView.stopPlayback();
        mAdClicked = false;
        final VideoFusionAd videoAd = mVideoFusionAd;
        videoAd.countAdView(mApp);
        mVideoView.setMediaController(null);
        mVideoView.setVideoURI(Uri.parse(videoAd.VideoUrl));
        ((LinearLayout)mRootView.findViewById(R.id.footer)).setVisibility(View.VISIBLE);
        ((TextView)mRootView.findViewById(R.id.video_title_text)).setVisibility(View.GONE);
        updateOverlayVisiblity();
        ((TextView)mRootView.findViewById(R.id.footer_text)).setText(videoAd.VideoText);
        // A click with no landing page does nothing and does not use up the single allowed click.
        // Otherwise the click is counted and the page opens with ACTION_VIEW; a failure to start
        // the activity is only logged.
        mRootView.findViewById(R.id.footer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View arg0) {
                if (mAdClicked) {
                    return;
                }
                if (videoAd.LandingPageUrl == null || videoAd.LandingPageUrl.isEmpty()) {
                    return;
                }
                mAdClicked = true;
                try {
                    videoAd.countAdClick(mApp);
                    final String url = videoAd.LandingPageUrl;
                    final Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                } catch (final Exception e) {
                    Logger.l(e);
                }
            }
        });
        mVideoView.start();
    }

    private boolean isHoneycombOrHigher() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    /**
     * Ice Cream Sandwich is API level 14.
     */
    private boolean isICSOrHigher() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    /**
     * Reads subtitles.subtitle into a list and skips any entry without a title or src. Only array
     * position 0 is flagged as default, so if that entry is skipped none is. Missing or malformed
     * JSON gives an empty list, and the second argument to SubtitleOptions is always 0.
     */
    private SubtitleOptions parseSubtitles(final JSONObject mainObject) {
        final ArrayList<SubtitleType> subtitles = new ArrayList<SubtitleType>();
        try {
            if (mainObject.has("subtitles")) {
                final JSONObject subtitleObject = mainObject.getJSONObject("subtitles");
                if (subtitleObject.has("subtitle")) {
                    final JSONArray subtitlesArray = subtitleObject.getJSONArray("subtitle");
                    for (int i = 0; i < subtitlesArray.length(); i++) {
                        try {
                            final JSONObject adInfo = subtitlesArray.getJSONObject(i);
                            final String title = adInfo.getString("title");
                            final String src = adInfo.getString("src");
                            final boolean isDefault = i == 0; // first subtitle is default.
                            subtitles.add(new SubtitleType(title, src, isDefault));
                        } catch (final Exception e) {
                        }
                    }
                }
            }
        } catch (final Exception e) {

        }
        return new SubtitleOptions(subtitles, 0);
    }

    /**
     * Builds the three ad lists from the fusion section. Break points come from the time values in
     * items.item.add_break_points.bp, and the nth mid-roll URL is paired with the nth break point.
     * An exception stops parsing but keeps whatever was added so far.
     */
    private VideoPromotionsManager parsePromotions(final JSONObject mainObject, final String mediaZone) {
        final ArrayList<VideoAdItem> preroll = new ArrayList<VideoAdItem>();
        final ArrayList<VideoAdItem> midroll = new ArrayList<VideoAdItem>();
        final ArrayList<VideoAdItem> postroll = new ArrayList<VideoAdItem>();
        try {
            final ArrayList<Integer> breakPointsArray = new ArrayList<Integer>();
            if (mainObject.has("items")) {
                final JSONObject items = mainObject.getJSONObject("items");
                if (items.has("item")) {
                    final JSONObject item = items.getJSONObject("item");
                    if (item.has("add_break_points")) {
                        final JSONObject breakPoints = item.getJSONObject("add_break_points");
                        if (breakPoints.has("bp")) {
                            final JSONArray breakPointsJsonArray = breakPoints.getJSONArray("bp");
                            for (int i = 0; i < breakPointsJsonArray.length(); i++) {
                                try {
                                    final JSONObject bp = breakPointsJsonArray.getJSONObject(i);
                                    breakPointsArray.add(bp.getInt("time"));
                                } catch (final Exception e) {
                                }
                            }
                        }
                    }
                }
            }

            if (mainObject.has("fusion")) {
                final JSONObject fusion = mainObject.getJSONObject("fusion");
                if (fusion.has("pre")) {
                    final JSONObject prerollObject = fusion.getJSONObject("pre");
                    if (prerollObject.has("url")) {
                        final JSONArray urls = prerollObject.getJSONArray("url");
                        for (int i = 0; i < urls.length(); i++) {
                            try {
                                final String url = normalizeFusioUrl(urls.getString(i), mediaZone);
                                // Pre-rolls get time 0 and break number 1.
                                final VideoAdItem adItem = new VideoAdItem(url, 0, 1, mediaZone, "pre");
                                preroll.add(adItem);
                            } catch (final Exception e) {
                            }
                        }
                    }
                }
                if (fusion.has("mid")) {
                    final JSONObject midrollObject = fusion.getJSONObject("mid");
                    if (midrollObject.has("url")) {
                        final JSONArray urls = midrollObject.getJSONArray("url");
                        for (int i = 0; i < urls.length(); i++) {
                            // Example: three mid URLs with two break points give two mid-rolls
                            // numbered 1 and 2; the third URL is dropped.
                            if (i >= breakPointsArray.size()) {
                                break;
                            }
                            try {
                                final String url = normalizeFusioUrl(urls.getString(i), mediaZone);
                                final int breakPoint = breakPointsArray.get(i);
                                final VideoAdItem adItem = new VideoAdItem(url, breakPoint, i + 1, mediaZone, "mid");
                                midroll.add(adItem);
                            } catch (final Exception e) {
                            }
                        }
                    }
                }
                if (fusion.has("post")) {
                    final JSONObject postrollObject = fusion.getJSONObject("post");
                    if (postrollObject.has("url")) {
                        final JSONArray urls = postrollObject.getJSONArray("url");
                        for (int i = 0; i < urls.length(); i++) {
                            try {
                                final String url = normalizeFusioUrl(urls.getString(i), mediaZone);
                                // Post-roll break numbers follow the last mid-roll's: 3 after two
                                // mid-rolls, 2 with only pre-rolls, 1 with neither.
                                int breakNumber = 1;
                                if (midroll.size() > 0) {
                                    breakNumber = midroll.get(midroll.size() - 1).BreakNumber + 1;
                                } else if (preroll.size() > 0) {
                                    breakNumber = 2;
                                }
                                final VideoAdItem adItem = new VideoAdItem(url, -1, breakNumber, mediaZone, "post");
                                postroll.add(adItem);
                            } catch (final Exception e) {
                            }
                        }
                    }
                }
            }
        } catch (final Exception e) {
        }
        return new VideoPromotionsManager(preroll, midroll, postroll);
    }

    /**
     * Fills the RANDOM_NUMBER slot with an integer from 1 to 10000000, replaces every occurrence
     * of vast with json, fills MEDIA_ZONE and appends app_version. A null mediaZone makes replace
     * throw, and the caller's catch then skips that URL.
     */
    private String normalizeFusioUrl(final String url, final String mediaZone) {
        return url.replace("RANDOM_NUMBER", Integer.toString((int)(Math.random() * 10000000 + 1))).replace("vast", "json").replace("MEDIA_ZONE", mediaZone)
                + "&app_version=" + GeneralUtils.getAppVersion(mApp);
    }

    @Override
    public void onBufferingUpdate(final MediaPlayer mp, final int percent) {
        // Only logs progress; getBufferPercentage does not use it.
        Log.d("wallaplayer", "buffering : " + percent);
    }

    @Override
    public void start() {
        // This and the following MediaPlayerControl methods serve VideoControllerView by
        // delegating to mVideoView. start, pause, seekTo and isPlaying do not check it for null,
        // while getDuration and getCurrentPosition return 0 after onDestroy.
        mVideoView.start();
    }

    @Override
    public void pause() {
        mVideoView.pause();
    }

    @Override
    public int getDuration() {
        if (mVideoView == null) {
            return 0;
        }
        return mVideoView.getDuration();
    }

    @Override
    public int getCurrentPosition() {
        if (mVideoView == null) {
            return 0;
        }
        return mVideoView.getCurrentPosition();
    }

    @Override
    public WallaPlayerState getPlayerState() {
        return mPlayerState;
    }

    @Override
    public void seekTo(final int pos) {
        mVideoView.seekTo(pos);
    }

    @Override
    public boolean isPlaying() {
        return mVideoView.isPlaying();
    }

    @Override
    public int getBufferPercentage() {
        // The controller always receives 0 here.
        return 0;
    }

    @Override
    public boolean isFullScreen() {
        return mIsFullScreen;
    }

    @Override
    public void toggleFullScreen() {
        // Only asks the host to change orientation; mIsFullScreen changes only through
        // setIsFullScreen.
        if (mCallBack != null) {
            mCallBack.onOrientationBtnClicked();
        }
    }

    public void setIsFullScreen(final boolean isFullScreen) {
        // Lets the host report the full-screen state, then refreshes the controller through
        // updateFullScreen.
        mIsFullScreen = isFullScreen;
        if (mController != null) {
            mController.updateFullScreen();
        }
    }

    public void setCurrentVideo(final int currentVideo) {
        // Jumps to item currentVideo by setting the index one below it and running the finish
        // transition. From the Video state with no post-roll, the Postroll step adds one and loads
        // item currentVideo; for example, 3 sets index 2, which becomes 3. A value of 0 sets size
        // minus 2, which the increment turns into the last item. A pending post-roll plays before
        // the jump, and other states take their own path.
        int nexti = currentVideo - 1;
        if (nexti < 0) {
            mCurrentItemIndex = mItemDataList.size() - 2;
        } else if (nexti >= mItemDataList.size()) {
            mCurrentItemIndex = 0;
        } else {
            mCurrentItemIndex = nexti;
        }
        if (mSubtitlesController != null) {
            mSubtitlesController.stopSubtitle();
        }
        videoPlayBackDidFinish();
    }

    public void setPlayNextVideo(final boolean playNextVideo) {
        this.mPlayNextVideo = playNextVideo;
    }

    public void setLoopPlaylist(final boolean loopPlaylist) {
        this.mIsLoopPlaylist = loopPlaylist;
    }

    @Override
    public boolean canPause() {
        // The controller is told that pause and seeking are allowed in every state, ads included.
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    /**
     * Each tick only posts checkForAd to mHandler; no player call is made on the timer thread.
     */
    private class AdCheckTimerTask extends TimerTask {

        @Override
        public void run() {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    checkForAd();
                }
            });
        }

        /**
         * Acts only while the main video is actually playing. It hides the spinner, records the
         * position for onPause and for resuming after a mid-roll, and asks the promotions for an
         * ad due at the current millisecond position. A returned ad switches the state to Midroll
         * and loads it; the timer keeps running but returns early until the state is Video again.
         */
        private void checkForAd() {
            if (mVideoView == null) {
                // After onDestroy sets mVideoView to null, the view is looked up again from the
                // root view.
                mVideoView = (VideoView)mRootView.findViewById(R.id.video_view);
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
            setLoading(false);
            mLastPosition = mVideoView.getCurrentPosition();
            if (mCurrentItem.mPromotions == null) {
                return;
            }
            try {
                mVideoAdItem = mCurrentItem.mPromotions.checkVideoAdWithType(mVideoView.getCurrentPosition());
                if (mVideoAdItem != null) {
                    mPlayerState = WallaPlayerState.Midroll;
                    new LoadVideoAd().execute(new VideoAdItem[] {
                        mVideoAdItem
                    });
                }
            } catch (final Exception e) {
                Logger.l(e);
            }
        }

    }
}
