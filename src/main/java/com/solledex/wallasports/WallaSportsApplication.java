/*
 * Registers itself and the shared API and preferences singletons in static fields, records the
 * screen width in density-independent pixels, and sets up the network core, the notification core
 * (when settings and a push token exist) and OutbrainHelper. Once settings are loaded,
 * setFeatureFlags copies server flags into public fields that other code reads. Video playback
 * starts in playVideoScheme, which resolves the vertical and sub-vertical from a parsed URL map
 * and hands off to playVideo. playVideo picks the in-app player activity or a cast session and
 * then logs an analytics event. Volley requests share one lazily created queue with a common tag
 * and retry policy.
 */
package com.solledex.wallasports;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.DisplayMetrics;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.lorlemex.chromecast.ChromecastManager;
import com.lorlemex.shared.BaseMintApplication;
import com.lorlemex.shared.WallaSharedPreferences;
import com.lorlemex.video.PlayerHistoryDB;
import com.lorlemex.video.VideoItemInitData;
import com.lorlemex.video.WallaPlayerViewController;
import com.permutive.android.Permutive;
import com.permutive.android.aaid.AaidAliasProvider;
import com.solledex.wallasports.api.WallaAPI;
import com.solledex.wallasports.api.parser.SportsApiService;
import com.solledex.wallasports.app_settings.ad_settings.AdUtils;
import com.solledex.wallasports.app_settings.settings.Settings;
import com.solledex.wallasports.app_settings.settings.SettingsManager;
import com.solledex.wallasports.objects.SubVerticalSummary;
import com.solledex.wallasports.objects.VerticalSummary;
import com.solledex.wallasports.utils.Consts;
import com.solledex.wallasports.utils.NotificationUtils;
import com.solledex.wallasports.utils.OutbrainHelper;
import com.solledex.wallasports.utils.WallaUrlScheme;

import il.co.solledex.wcl.network.NetworkCore;
import il.co.solledex.wcl.notifications.NotificationCore;
import il.co.solledex.wcl.utils.WallaUserUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

public class WallaSportsApplication extends BaseMintApplication
{
  public static final String DEVICE_MODEL = "Android";
  public static final String TAG = "Walla";
  public static final String SPORTS_APPLICATION_TOPIC = "25";
  public static final String SPORTS_DEBUG_APPLICATION_TOPIC = "51";
  public static final String WALLA_PUSH_NOTIFICATION_TOKEN = "Walla_Push_Notification_Token";
  public static final String WALLA_PUSH_NOTIFICATION = "Walla_Push_Notification";

  public int mBackgroundTimeout = 5;
  private static WallaAPI WALLA_API_INSTANCE;
  private static WallaSportsApplication WALLA_APPLICATION_INSTANCE;
  private static WallaSharedPreferences WALLA_SHARED_PREFS;
  public boolean mSponsorshipLoaded = false;
  public AdManagerInterstitialAd mSponsorshipAd, mExitSponsorshipAd;
  private RequestQueue mRequestQueue;
  /**
   * Holds 1080 only until setDeviceWidth overwrites it during onCreate.
   */
  private float mScreenWidth = 1080.0f;
  public boolean mIsFabIconOn = false;
  public boolean mIsFabIconHeaderOn = false;
  public boolean mChromecastOn = true;
  public NetworkCore<SportsApiService> mNetworkCore;
  public NotificationCore mNotificationCore;
  public boolean mFeatureFlagOnboarding;
  public boolean mIsIdxPermutiveOn = false;
  private Permutive permutive;


  @Override
  public void onCreate()
  {
    super.onCreate();
    init();
  }

  /**
   * initInstances runs first so that getInstance, getWallaApi and getSharedPrefs return non-null
   * values for every later step and caller.
   */
  private void init()
  {
    initInstances();
    initBaseMintApplicationParams();
    setDeviceWidth();
    initNetworkCore();
    initNotificationCore();
    initOurbrain();
  }

  private void initInstances()
  {
    WALLA_APPLICATION_INSTANCE = this;
    WALLA_API_INSTANCE = WallaAPI.getInstance();
    WALLA_SHARED_PREFS = WallaSharedPreferences.getInstance(this);
  }

  private void initBaseMintApplicationParams()
  {
    mPlayerHistoryDB = new PlayerHistoryDB(getApplicationContext());
  }

  private void setDeviceWidth()
  {
    DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
    // Divides raw pixels by density to get dp, e.g. 1080 px at density 2.625 gives about 411.4.
    mScreenWidth = displayMetrics.widthPixels / displayMetrics.density;
  }

  private void initNetworkCore()
  {
    mNetworkCore = new NetworkCore<SportsApiService>().builder().withBaseUrl("https://your.api.url/").withApiService(SportsApiService.class).build();
  }

  /**
   * Public so it can be called again once settings arrive; while settings or the push token are
   * null it returns and leaves mNotificationCore null.
   */
  public void initNotificationCore()
  {
    if (SettingsManager.getInstance().getSettings() != null)
    {
      NotificationCore.ApplicationType app = NotificationUtils.getApplicationType();
      String apiPushToken = SettingsManager.getInstance().getSettings().getApiPushToken();
      if (apiPushToken == null)
      {
        return;
      }
      // The settings' push token string serves as the notification core's base URL.
      mNotificationCore = NotificationCore.builder().ofApplication(app).withBaseUrl(apiPushToken).withDeviceId(WallaUserUtils.getUniqueDeviceID(this)).build();
    }
  }

  /**
   * Expects SettingsManager to already hold loaded settings, since every flag is read from that
   * object.
   */
  public void setFeatureFlags()
  {
    Settings settings = SettingsManager.getInstance().getSettings();
    mIsFusionOn = settings.getFeatureFlagFusion();
    // Fusion is turned off for crawler devices and Googlebot
    try
    {
      // Any exception here, including a null http.agent property, is caught and printed, leaving
      // mIsFusionOn at the server flag value.
      String device = URLEncoder.encode(Build.MODEL);
      if (device.toLowerCase().contains("appcrawler") || System.getProperty("http.agent").toLowerCase().contains("googlebot"))
        mIsFusionOn = false;
    } catch (Exception e)
    {
      e.printStackTrace();
    }

    mIsFabIconOn = settings.getFeatureFlagFabIcon();
    mIsFabIconHeaderOn = settings.getFeatureFlagFabIconHeaderShow();
    mChromecastOn = settings.getFeatureFlagChromecast();
    mFeatureFlagOnboarding = settings.getFeatureFlagOnboardingLivegames();
    mIsIdxPermutiveOn = settings.isFeatureFlagIdxPermutive();
  }

  /**
   * Reads the keys verticalId, pathId, live, the scheme item id, mediaId and appname from the
   * parsed URL; a missing mediaId becomes an empty string.
   */
  public void playVideoScheme(Context context, HashMap<String, String> thisURL, String actName, String mediaProvider, String startingElement)
  {
    VerticalSummary vs = getInstance().getWallaApi().mHashMapVerticalSummaries.get(thisURL.get("verticalId"));
    SubVerticalSummary sp = vs.getCategory(thisURL.get("pathId"));
    // Without a matching category the ad path is built from the vertical's NewMedia, e.g. NewMedia
    // "sport" gives AdUtils.getFullAdUnit("sport/other/").
    String rPath = sp == null ? AdUtils.getFullAdUnit(String.format("%s/other/", vs.NewMedia)) : sp.AdUnitPrefix;
    // Only the exact value "1" marks the item as live.
    boolean isLive = thisURL.get("live") != null && thisURL.get("live").equals("1");
    String itemID = thisURL.get(WallaUrlScheme.SCHEME_ITEM_ID);
    String mediaID = thisURL.get("mediaId") != null ? thisURL.get("mediaId") : "";
    String appName = thisURL.get("appname");
    String elementID = "Android." + actName;
    String subVerticalId = sp == null ? "" : sp.ID;

    // A live item with a null or empty appname does nothing at all. A non-live item passes an
    // empty app name so that playVideo takes its casting-or-player branch.
    if (isLive)
    {
      if (appName != null && appName.length() > 0)
      {
        playVideo(context, mediaID, itemID, vs.ID, subVerticalId, startingElement, rPath, elementID, appName, mediaProvider);
      }
    } else
    {
      playVideo(context, mediaID, itemID, vs.ID, subVerticalId, startingElement, rPath, elementID, "", mediaProvider);
    }
  }

  /**
   * supportedAppName must be non-null because equals is called on it; a non-empty name always
   * opens the in-app player and never casts.
   */
  public void playVideo(Context context, String mediaId, String itemID, String verticalID, String subVerticalID, String extraParam, String rPath, String elementID, String supportedAppName, String mediaProvider)
  {
    String actionName;
    if (!supportedAppName.equals(""))
    {
      actionName = Consts.ANALYTICS_UI_PLAY_VIDEO_LIVE;
      startWallaPlayer(context, mediaId, itemID, verticalID, subVerticalID, extraParam, rPath, elementID, supportedAppName);
    } else
    {
      if (ChromecastManager.getInstance().isCastingSessionConnected())
      {
        actionName = Consts.ANALYTICS_UI_CASTING_VIDEO;
        startChromecast(itemID);
      } else
      {
        actionName = Consts.ANALYTICS_UI_PLAY_VIDEO;
        startWallaPlayer(context, mediaId, itemID, verticalID, subVerticalID, extraParam, rPath, elementID, supportedAppName);
      }
    }
    // actionName is used as a format string filled with elementID, itemID and mediaId in that
    // order.
    sendGoogleAnalyticsEvent(Consts.ANALYTICS_UI_ACTION,
                             Consts.ANALYTICS_UI_ACTION_CLICK,
                             String.format(actionName, elementID, itemID, mediaId),
                             0L);
  }

  private void startChromecast(String itemID)
  {
    // mFlvplUrl is a format string whose placeholder receives the item id.
    String url = String.format(WallaSportsApplication.getInstance().mFusionSettings.mFlvplUrl, itemID);
    ChromecastManager.getInstance().fetchAndCastMedia(this.getApplicationContext(), url);
  }

  /**
   * Wraps one VideoItemInitData in a list under the "item_list" extra. REORDER_TO_FRONT brings an
   * existing player activity forward instead of stacking a new one.
   */
  private void startWallaPlayer(Context context, String mediaID, String itemID, String verticalID, String subVerticalID, String extraParam, String rPath, String elementID, String supportedAppName)
  {
    Intent playVideoActivityIntent = new Intent(context, WallaPlayerViewController.class);
    ArrayList<VideoItemInitData> itemsList = new ArrayList<>();
    VideoItemInitData item = new VideoItemInitData(itemID, mediaID, verticalID, subVerticalID, rPath, elementID, supportedAppName, extraParam);
    itemsList.add(item);
    playVideoActivityIntent.putParcelableArrayListExtra("item_list", itemsList);
    playVideoActivityIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    context.startActivity(playVideoActivityIntent);
  }


  /**
   * Created on first use from the application context, so the queue does not hold on to any
   * activity.
   */
  public RequestQueue getRequestQueue()
  {
    if (mRequestQueue == null)
    {

      mRequestQueue = Volley.newRequestQueue(getApplicationContext());
    }

    return mRequestQueue;
  }

  public <T> void addToRequestQueue(Request<T> req)
  {
    // The shared tag lets every request added here be cancelled together through the queue's
    // cancelAll(TAG).
    req.setTag(TAG);
    // 5000 ms initial timeout, 2 retries, and the default backoff multiplier of 1. Each retry
    // doubles the timeout, so attempts wait 5000, 10000 and 20000 ms.
    req.setRetryPolicy(new DefaultRetryPolicy(5000, 2, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    getRequestQueue().add(req);
  }

  /**
   * Returns null until onCreate has run initInstances.
   */
  public static WallaSportsApplication getInstance()
  {
    return WALLA_APPLICATION_INSTANCE;
  }

  public WallaAPI getWallaApi()
  {
    return WALLA_API_INSTANCE;
  }

  @Override
  public WallaSharedPreferences getSharedPrefs()
  {
    return WALLA_SHARED_PREFS;
  }

  public boolean isNetworkAvail()
  {
    ConnectivityManager conMgr = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
    // Returns false when there is no active network or it is not yet connected.
    return (activeNetwork != null && activeNetwork.isConnected());
  }

  public int getSportsAppID()
  {
    // Debug versus release is decided by the R.bool.DEBUG resource, which also selects the topic
    // below.
    return isDebug() ? NotificationCore.ApplicationType.SPORTS_DEBUG.getAppId() : NotificationCore.ApplicationType.SPORTS.getAppId();
  }

  public String getSportsTopic()
  {
    return isDebug() ? SPORTS_DEBUG_APPLICATION_TOPIC : SPORTS_APPLICATION_TOPIC;
  }

  public float getScreenWidth()
  {
    return mScreenWidth;
  }

  public boolean isDebug()
  {
    return getInstance().getResources().getBoolean(R.bool.DEBUG);
  }

  /**
   * Returns null while the flag is off, including before setFeatureFlags has run. Once the flag is
   * on, the instance is built on first call and reused on later calls.
   */
  public Permutive getPermutive()
  {
    if (!mIsIdxPermutiveOn)
    {
      return null;
    }
    if (permutive == null)
    {
      permutive = new Permutive.Builder()
          .context(this)
          .workspaceId(UUID.fromString("00000000-0000-0000-0000-000000000000"))
          .apiKey(UUID.fromString("00000000-0000-0000-0000-000000000001"))
          .aliasProvider(new AaidAliasProvider(this))
          .build();
    }
    return permutive;
  }

  private void initOurbrain()
  {
    OutbrainHelper.register(this);
  }
}
