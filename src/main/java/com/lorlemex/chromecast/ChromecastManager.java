/*
 * Keeps one shared Cast controller for the app. initService gets the CastContext and registers a
 * state listener; that listener tracks the current CastSession, shows or hides the route button
 * and forwards state changes to the callbacks stored by initCastingActivity. initCastingActivity
 * needs the application id set by initService, so initService must run first. fetchAndCastMedia
 * GETs a JSON descriptor through Volley, builds a MediaInfo from it and loads it on the current
 * session's remote client; the first status update then opens ExpandedControlsActivity. Failures
 * go to logCrash and, where one is set, to the error callback.
 */
package com.lorlemex.chromecast;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.mediarouter.app.MediaRouteButton;
import androidx.mediarouter.media.MediaRouteSelector;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.gms.cast.CastMediaControlIntent;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.images.WebImage;
import com.lorlemex.helpers.GeneralUtils;
import com.lorlemex.helpers.volleyExtension.VolleySingleton;
import com.lorlemex.logger.LogLevel;
import com.lorlemex.logger.Logger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/*
*   How To Use :
    ************
* 1. You must call initService once to init the service.
* 2. initCastingActivity should be called by every activity that casts video.
* 3. fetchAndCastMedia will trigger the retrieve url and cast video logic, basically flvplUrl will be sent to get json and will contains all the information
*    of the cast item, and this info will be used to load the media on the cast device
* */
public class ChromecastManager {

    private static final String URL_TEST = "https://media-staging.example/vod/vodcm/staging-cu1/HLS/redirection_playback_url.m3u8?https_streaming=true";
    /**
     * Created eagerly, so every getInstance caller shares the same session, button and listener
     * state.
     */
    private static final ChromecastManager mInstance = new ChromecastManager();
    /**
     * Set by initCastingActivity and used by the fetch callbacks; initService reports its own
     * exceptions to the listener passed directly to it instead.
     */
    private OnErrorListener mOnErrorListener;

    private CastContext mCastContext;
    /**
     * Taken from the session manager on CONNECTED and cleared on NO_DEVICES_AVAILABLE or
     * NOT_CONNECTED; CONNECTING leaves the earlier value as it is.
     */
    private CastSession mCastSession;
    private String mApplicationId;
    /**
     * Only the button from the latest initCastingActivity call is kept, so state changes update
     * only that activity's button.
     */
    private MediaRouteButton mChromecastButton;
    private CastStateListener mCastStateListener;
    private OnSessionConnectingListener mConnectingListener;
    private OnSessionConnectedListener mConnectedListener;
    private OnSessionDisconnectedListener mDisconnectedListener;

    /**
     * Stored before validation, so retryLastCast repeats exactly the last request, including a
     * null or empty URL that will fail its check and be logged again.
     */
    private String mLastFlvplUrl;
    /**
     * Stays false until the state listener reports a state other than NO_DEVICES_AVAILABLE;
     * showCastButton applies this value to whichever button is current.
     */
    private boolean mShowButton = false;

    public static ChromecastManager getInstance(){ return mInstance; }

    public void initService(Context context, String applicationId, OnErrorListener onErrorListener){

        // Without Play Services the application id is never set, so a later initCastingActivity
        // fails its id check and only logs.
        if(!GeneralUtils.isGooglePlayServicesAvailable(context))
            return;

        mApplicationId = applicationId;

        try {

            mCastContext = CastContext.getSharedInstance(context);
            // Unregisters the listener from an earlier call before a new one is built, so repeated
            // initService calls replace the listener rather than stacking several.
            removeChromeCastListeners();

            mCastStateListener = new CastStateListener() {
                @Override
                public void onCastStateChanged(int newState) {
                    // Each state sets button visibility and fires at most one callback:
                    // NOT_CONNECTED fires onDisconnected, CONNECTING fires onConnecting, CONNECTED
                    // fires onConnected, and NO_DEVICES_AVAILABLE hides the button without a
                    // callback.
                    switch (newState) {
                        case CastState.NO_DEVICES_AVAILABLE:
                            mCastSession = null;
                            mShowButton = false;
                            showCastButton();
                            break;
                        case CastState.NOT_CONNECTED:
                            mCastSession = null;
                            mShowButton = true;
                            showCastButton();

                            if(mDisconnectedListener != null)
                                mDisconnectedListener.onDisconnected();

                            break;
                        case CastState.CONNECTING:
                            mShowButton = true;
                            showCastButton();

                            if(mConnectingListener != null)
                                mConnectingListener.onConnecting();

                            break;
                        case CastState.CONNECTED:
                            // The session is read fresh at connect time; castMedia and
                            // isCastingSessionConnected use this reference.
                            mCastSession = mCastContext.getSessionManager().getCurrentCastSession();
                            mShowButton = true;
                            showCastButton();

                            if(mConnectedListener != null)
                                mConnectedListener.onConnected();

                            break;
                        default:
                            break;
                    }
                }
            };

            addChromeCastListeners();

        }
        catch (Exception ex){
            // Exceptions thrown while getting the CastContext or registering the listener go to
            // the caller's listener, not to mOnErrorListener.
            onErrorListener.onError(ex);
        }
    }

    public void initCastingActivity(Context context,
                                    MediaRouteButton mChromeCastButton,
                                    OnSessionConnectingListener onSessionConnectingListener,
                                    OnSessionConnectedListener onSessionConnectedListener,
                                    OnSessionDisconnectedListener onSessionDisconnectedListener,
                                    OnErrorListener onErrorListener){

        // The button and callbacks are stored before the checks, so they are replaced even when a
        // check below fails and returns early.
        mChromecastButton = mChromeCastButton;
        mOnErrorListener = onErrorListener;

        mConnectingListener = onSessionConnectingListener;
        mConnectedListener = onSessionConnectedListener;
        mDisconnectedListener = onSessionDisconnectedListener;

        if(context == null) {
            logCrash(new Exception("context cant be null"));
            return;
        }

        if(mChromecastButton == null){
            logCrash(new Exception("media button cant be null"));
            return;
        }

        // Depends on initService having stored a non-empty id.
        if(mApplicationId == null || mApplicationId.isEmpty()){
            logCrash(new Exception("invalid application id"));
            return;
        }

        // Limits the route picker to receivers that can run the Cast app with this id.
        MediaRouteSelector selector = new MediaRouteSelector.Builder()
                .addControlCategory(CastMediaControlIntent.categoryForCast(mApplicationId))
                .build();

        mChromecastButton.setRouteSelector(selector);

        // Gives a button in a newly opened activity the visibility already known from earlier
        // state changes.
        showCastButton();
    }

    private void showCastButton() {

        if(mChromecastButton == null)
            return;

        // GONE, unlike INVISIBLE, also frees the button's space in the layout.
        int visibility = mShowButton ? View.VISIBLE : View.GONE;
        mChromecastButton.setVisibility(visibility);
    }

    public void fetchAndCastMedia(final Context context, String flvplUrl) {

        mLastFlvplUrl = flvplUrl;

        if(context == null) {
            logCrash(new Exception("context cant be null"));
            return;
        }

        if(flvplUrl == null || flvplUrl.isEmpty()){
            logCrash(new Exception("invalid flvplUrl"));
            return;
        }

        // The request runs on the shared Volley queue; exactly one of the two listeners below
        // handles the outcome.
        JsonObjectRequest jsonOblect = new JsonObjectRequest(Request.Method.GET, flvplUrl, null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {

                if (response == null)
                    return;

                try {

                    // Expects video_src_iphone at the top level and items.item holding duration,
                    // title, subtitle and preview_pic; a missing items or item object throws and
                    // is reported by the catch.
                    String url = response.has("video_src_iphone") ? response.getString("video_src_iphone") : null;
                    JSONObject items = response.getJSONObject("items");
                    JSONObject item = items.getJSONObject("item");
                    // Duration arrives as a string of seconds; a non-numeric value throws
                    // NumberFormatException, which is logged and reported.
                    Integer duration = item.has("duration") ? Integer.valueOf(item.getString("duration")) : null;
                    String title = item.has("title") ? item.getString("title") : null;
                    String subTitle = item.has("subtitle") ? item.getString("subtitle") : null;
                    String previewPic = item.has("preview_pic") ? item.getString("preview_pic") : null;

                    // Without a stream URL or duration the response is dropped with no error
                    // callback.
                    if(url == null || duration == null)
                        return;

                    MediaMetadata movieMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);
                    movieMetadata.putString(MediaMetadata.KEY_TITLE, title);
                    movieMetadata.putString(MediaMetadata.KEY_SUBTITLE, subTitle);
                    if(previewPic != null)
                        movieMetadata.addImage(new WebImage(Uri.parse(previewPic)));

                    // The stream is declared HLS and buffered; the duration in seconds becomes
                    // milliseconds, so "125" gives 125000.
                    MediaInfo mediaInfo = new MediaInfo.Builder(url)
                            .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                            .setContentType("application/x-mpegurl")
                            .setMetadata(movieMetadata)
                            .setStreamDuration(duration * 1000)
                            .build();

                    castMedia(context, mediaInfo);

                } catch (Exception ex) {
                    logCrash(ex);
                    if(mOnErrorListener != null)
                        mOnErrorListener.onError(ex);
                }
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                logCrash(error);
                if(mOnErrorListener != null)
                    mOnErrorListener.onError(error);
            }
        });

        VolleySingleton.getInstance().getRequestQueue().add(jsonOblect);
    }

    private void castMedia(final Context context, MediaInfo mediaInfo){

        // Uses the session captured at the last CONNECTED state.
        RemoteMediaClient remoteMediaClient = mCastSession.getRemoteMediaClient();

        if (remoteMediaClient == null)
            return;

        // Registered before load so the first status update caused by the load is seen.
        remoteMediaClient.addListener(new RemoteMediaClient.Listener() {
            @Override
            public void onStatusUpdated() {

                if(context == null) {
                    logCrash(new Exception("context cant be null"));
                    return;
                }

                // NEW_TASK is needed because the context may not be an Activity.
                Intent intent = new Intent(context, ExpandedControlsActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                // The listener removes itself, so the expanded controls open only once per cast.
                remoteMediaClient.removeListener(this);
            }

            @Override
            public void onMetadataUpdated() {

            }

            @Override
            public void onQueueStatusUpdated() {

            }

            @Override
            public void onPreloadStatusUpdated() {

            }

            @Override
            public void onSendingRemoteMediaRequest() {
            }

            @Override
            public void onAdBreakStatusUpdated() {

            }
        });

        remoteMediaClient.load(mediaInfo);
    }

    public void retryLastCast(Context context){
        // Re-fetches the descriptor for the stored URL instead of reusing the built MediaInfo.
        fetchAndCastMedia(context, mLastFlvplUrl);
    }

    public boolean isCastingSessionConnected() {
        // True only when a session was captured and still reports being connected.
        return mCastSession != null && mCastSession.isConnected();
    }

    private void addChromeCastListeners(){
        mCastContext.addCastStateListener(mCastStateListener);
    }

    private void removeChromeCastListeners(){
        mCastContext.removeCastStateListener(mCastStateListener);
    }

    public void destroyService(){

        // Passing true asks the receiver to stop playback too; the state listener stays
        // registered.
        if(isCastingSessionConnected())
            mCastContext.getSessionManager().endCurrentSession(true);
    }
    String getApplicationId(){ return mApplicationId; }

    /**
     * Writes a visual error line and a captured report carrying the exception message; any failure
     * inside logging is swallowed so error paths never throw from here.
     */
    private void logCrash(Throwable ex){
        try {
            Logger.updateVisualLog(LogLevel.Error, "chromecast", "ChromecastManager.java: " + ex.toString());
            Map<String, String> extraParams = new HashMap<String, String>();
            extraParams.put("errorMessage", ex.getMessage());
            Logger.lCapture("chromecast", new Exception("chromecast : ChromecastManager.java"), extraParams, 6);
        } catch(Exception e){

        }
    }

    /**
     * Callbacks fired from the cast state listener; each one may be null and is then skipped.
     */
    public interface OnSessionConnectingListener{ void onConnecting(); }
    public interface OnSessionConnectedListener{ void onConnected(); }
    public interface OnSessionDisconnectedListener{ void onDisconnected(); }
    public interface OnErrorListener{ void onError(Exception ex); }

}
