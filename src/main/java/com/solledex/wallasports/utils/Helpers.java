/*
 * Static helpers used across the app's screens: sharing and fetching article items through the
 * app's Volley request queue, a font-size slider for item screens backed by a stored preference,
 * network, service and installed-app checks, and opening mail, store and in-app article links.
 * They also tint progress loaders, extend a WebView user agent and shorten counts such as 1500
 * into "1.5k". shareItem and getItem both build their request URL from the settings' mini-item
 * template and the item ID, and read the same JSON fields. showChangeFontSizeScroll stores the
 * slider position that getTextSize later reads back.
 */
package com.solledex.wallasports.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.lorlemex.helpers.GeneralUtils;
import com.lorlemex.helpers.ShareHelper;
import com.lorlemex.logger.LogLevel;
import com.lorlemex.logger.Logger;
import com.solledex.wallasports.R;
import com.solledex.wallasports.WallaSportsApplication;
import com.solledex.wallasports.app_settings.settings.SettingsManager;
import com.solledex.wallasports.objects.Item;
import com.solledex.wallasports.objects.VerticalSummary;
import com.solledex.wallasports.play_by_play.BaseItemScreen;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Small functions
 */
public class Helpers {

    /**
     * Shares item by given type, and send update to GA with correct vertical name and item ID
     *
     * @param context
     * @param item
     * @param shareItemType
     */
    public static void shareItem(final Context context, final Item item, final ShareHelper.ShareItemType shareItemType) {
        // Looks up the item's vertical summary by VerticalID; if there is none, the fixed default
        // name below goes into the analytics label.
        VerticalSummary verticalSummary = WallaSportsApplication.getInstance().getWallaApi().mHashMapVerticalSummaries.get(item.VerticalID);
        String verticalName = "ספורט";
        if(verticalSummary !=null){
            verticalName = verticalSummary.Name;
        }
        // The analytics event fires before any network work, so a share whose fetch later fails is
        // still counted.
        WallaSportsApplication.getInstance().sendGoogleAnalyticsEvent(
                Consts.ANALYTICS_UI_ACTION
                , Consts.ANALYTICS_UI_ACTION_CLICK
                , String.format(Consts.ANALYTICS_UI_SHARE_ITEM, shareItemType.toStringForAnalytics(), verticalName, item.ID)
                , 0);

        // A null WebUrl means the item has no share data yet, so it is fetched first; the share
        // then happens only inside the success callback, asynchronously.
        if (item.WebUrl == null) {

            String url = String.format(SettingsManager.getInstance().getSettings().getMiniItem(), item.ID);
            JsonObjectRequest req = new JsonObjectRequest(Request.Method.GET, url, null,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                item.Title = GeneralUtils.getStringFromJSON(response, "title", "");
                                item.SubTitle = GeneralUtils.getStringFromJSON(response, "subtitle", "");
                                // Missing fields become empty strings, so WebUrl is non-null after
                                // this and later shares of the same Item object take the direct
                                // branch.
                                item.WebUrl = GeneralUtils.getStringFromJSON(response, "webURL", "");

                                // In this fetched path the app name goes where the direct branch
                                // below passes the title, and the title goes where it passes the
                                // subtitle.
                                ShareHelper.shareItem(context, shareItemType, context.getString(R.string.app_name), item.Title, item.WebUrl);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // On a network error nothing is shared; the error message is only logged, to
                    // both loggers.
                    Map<String, String> hashMap = new HashMap<>();
                    hashMap.put("errorMessage", error.getMessage());
                    Logger.lCapture("getJsonObject for share", new Exception("getJsonObject for share : ItemScreen.java"), hashMap, 6);
                    Logger.updateVisualLog(LogLevel.Error, "getJsonObject for share", "ItemScreen.java: " + error);
                }
            });

            WallaSportsApplication.getInstance().addToRequestQueue(req);
        } else {
            ShareHelper.shareItem(context, shareItemType, item.Title, item.SubTitle, item.WebUrl);
        }
    }

    /**
     * Fetches an item by ID and builds a fresh Item from the mini-item JSON. It reports through
     * exactly one callback: onFetchingItem on success, or onError when parsing throws or the
     * request fails. The screen name only labels log entries.
     */
    public static void getItem(String itemId, String verticalId, String screen, @NonNull ItemResponse itemResponse) {
        String url = String.format(SettingsManager.getInstance().getSettings().getMiniItem(), itemId);
        JsonObjectRequest req = new JsonObjectRequest(Request.Method.GET, url, null,
                response -> {
                    try {
                        Item item = new Item();
                        item.ID = itemId;
                        if (verticalId != null) {
                            item.VerticalID = verticalId;
                        }
                        item.Title = GeneralUtils.getStringFromJSON(response, "title", "");
                        item.SubTitle = GeneralUtils.getStringFromJSON(response, "subtitle", "");
                        // Unlike shareItem, a missing webURL stays null here, and a missing
                        // talkbacksCount becomes 0.
                        item.WebUrl = GeneralUtils.getStringFromJSON(response, "webURL", null);
                        item.talkbacksCount = GeneralUtils.getIntFromJSON(response, "talkbacksCount", 0);
                        itemResponse.onFetchingItem(item);

                    } catch (Exception e) {
                        itemResponse.onError();
                    }
                }, error -> {
            Map<String, String> hashMap = new HashMap<>();
            hashMap.put("errorMessage", error.getMessage());
            Logger.lCapture("getJsonObject for share", new Exception("getJsonObject for share : " + screen), hashMap, 6);
            Logger.updateVisualLog(LogLevel.Error, "getJsonObject for share", screen + " " + error);
            itemResponse.onError();
        });
        WallaSportsApplication.getInstance().addToRequestQueue(req);
    }

    /**
     * Toggles the font-size panel: if it is shown it is hidden, otherwise it is styled, shown and
     * wired to the seek bar each time it opens. Tapping the panel itself also hides it.
     */
    public static void showChangeFontSizeScroll(final BaseItemScreen container) {

        final RelativeLayout change_font_container = container.findViewById(R.id.change_font_container);

        if (change_font_container.isShown()) {
            change_font_container.setVisibility(View.GONE);
        } else {
            TextView seekbar_small_alef = change_font_container.findViewById(R.id.seekbar_small_alef);
            TextView seekbar_big_alef = change_font_container.findViewById(R.id.seekbar_big_alef);
            seekbar_big_alef.setTypeface(Fonts.getInstance(container).mAlmoniRegular);
            seekbar_small_alef.setTypeface(Fonts.getInstance(container).mAlmoniRegular);

            change_font_container.setVisibility(View.VISIBLE);
            change_font_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    change_font_container.setVisibility(View.GONE);
                }
            });

            SeekBar change_font = container.findViewById(R.id.seekbar_change_font);
            // With max 6 the slider positions run from 0 to 6; the stored preference keeps that
            // position, not the font size.
            change_font.setMax(6);
            change_font.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                    // Position i maps to size i + 1, so 0 gives 1 and 6 gives 7; the font updates
                    // live while the user drags.
                    container.changeWebViewFont(i + 1);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    WallaSportsApplication.getInstance().getSharedPrefs().setPrefInt("itemFontSize", seekBar.getProgress());
                }
            });

            // This is set after the listener is attached, so a restored position that differs from
            // the current one goes through onProgressChanged and applies the saved font.
            change_font.setProgress(Helpers.getTextSize());
        }
    }

    /**
     * Returns the saved slider position (0 to 6), defaulting to 0, which the slider maps to font
     * size 1.
     */
    public static int getTextSize() {
        return WallaSportsApplication.getInstance().getSharedPrefs().getPrefInt("itemFontSize", 0);
    }

    /**
     * A null context reports true, so callers treat the network as available; otherwise the result
     * is true only if there is an active, connected network.
     */
    public static boolean isNetworkAvail(Context context) {

        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = cm.getActiveNetworkInfo();
            return ni != null && ni.isConnected();
        } else {
            return true;
        }
    }

    /**
     * Opens a mailto view intent to the given recipient, with a fixed subject and support details
     * in the body; if no app can take it, the failure is only logged.
     */
    public static void onWriteUsVerticalMail(Context context, String to) {

        Logger.l("Send write us by mail");
        WallaSportsApplication.getInstance().sendGoogleAnalyticsEvent(Consts.ANALYTICS_UI_ACTION, Consts.ANALYTICS_UI_ACTION_CLICK, Consts.ANALYTICS_UI_SUPPORT_SEND, 0);
        String subject = context.getString(R.string.write_us);
        try {
            Intent emailIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:" + to));
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            emailIntent.putExtra(Intent.EXTRA_TEXT, Dialogs.addExtraDataToSupportContent(context));
            context.startActivity(emailIntent);

        } catch (Exception e) {
            Logger.l("Could not send email");
        }


    }

    /**
     * Launches the installed app with the exact fixed package name, or opens its store page when
     * that app is absent or cannot be launched.
     */
    public static void getApplicationWallaInstalled(Context context) {

        WallaSportsApplication.getInstance().sendGoogleAnalyticsEvent(Consts.ANALYTICS_UI_ACTION, Consts.ANALYTICS_UI_ACTION_CLICK, Consts.ANALYTICS_UI_WALLA_NEWS, 0);

        PackageManager manager = context.getPackageManager();
        List<ApplicationInfo> installedApplications = manager.getInstalledApplications(0);

        for (int i = 0; i < installedApplications.size(); i++) {
            ApplicationInfo item = installedApplications.get(i);
            if (item.packageName.equals("com.solledex")) {
                try {
                    // A null launch intent makes startActivity throw; the exception is caught and
                    // control falls through to the store link below.
                    Intent i2 = manager.getLaunchIntentForPackage(item.packageName);
                    context.startActivity(i2);
                    return;
                } catch (Exception e) {
                    // open playStore
                }

            }
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=com.solledex"));
        // Unlike the launch above, this call is not wrapped, so on a device without a store
        // handler the exception propagates to the caller.
        context.startActivity(intent);

    }

    /**
     * Turns a web article URL into the app's own article scheme and hands it to WallaUrlScheme, so
     * the link opens inside the app.
     */
    public static void openItemSchemeFromUrl(Context context, String url) {

        URI uri;
        try {
            uri = new URI(url);

            String strHost = uri.getHost();

            // Only hosts that the API maps to a vertical go further; links on other domains do
            // nothing.
            String verticalIDForDomainName = WallaSportsApplication.getInstance().getWallaApi().getVerticalIDForDomainName(strHost);
            if (verticalIDForDomainName != null) {
                // Takes what follows the first "item/", up to any query. For example,
                // ".../item/12345?utm_source=x" gives "12345". Links without "item/" are ignored.
                int itemIndex = url.indexOf("item/");
                if (itemIndex >= 0) {
                    String slug = url.substring(itemIndex + 5, url.contains("?") ? url.indexOf("?") : url.length());
                    String urlScheme = String.format("wallasports://article?itemId=%s&verticalId=%s", slug, verticalIDForDomainName);
                    WallaUrlScheme.getInstance().schemeParse(urlScheme, context, false);
                }
            }

        } catch (URISyntaxException e) {
            // Only a malformed URL is caught here; it is printed and nothing opens.
            e.printStackTrace();
        }

    }

    /**
     * Tints the indeterminate drawable with a colour resource. The two-argument getColor exists
     * only from API 23, so older versions use the one-argument form.
     */
    public static void setLoaderColor(@NonNull ProgressBar progressBar, int colorId) {
        int cl = (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
                ? progressBar.getContext().getResources().getColor(colorId)
                : progressBar.getContext().getResources().getColor(colorId, progressBar.getContext().getTheme());
        progressBar.getIndeterminateDrawable().setColorFilter(cl, PorterDuff.Mode.SRC_IN);
    }

    /**
     * One suffix per step of 1000: index 0 is thousands, 1 millions, 2 billions and 3 trillions.
     */
    private static char[] suffixes = {'k', 'm', 'b', 't'};

    /**
     * Zero and anything below 1000, negatives included, come back as plain digits; larger values
     * go to kFormat, starting at thousands.
     */
    public static String getScaleNumber(int value) {
        if (value == 0) {
            return String.valueOf(0);
        } else if (value < 1000) {
            return String.valueOf(value);
        }
        return kFormat(value, 0);
    }

    private static String kFormat(double value, int suffix) {
        // The cast applies to value before the division, so this truncates to whole hundreds: 1500
        // gives 15, then 1.5 after dividing by 10. Only one decimal survives and it is never
        // rounded up, so 1299 gives 1.2.
        double savingValue = (double) ((long) value / 100);
        savingValue = savingValue / 10;

        boolean isRound = (savingValue * 10) % 10 == 0;

        if (savingValue < 1000) {
            // Whole numbers, and any value from 10 up, drop the decimal: 25000 gives "25k" and
            // 12345 gives "12k", while 1500 keeps it and gives "1.5k".
            return
                    ((savingValue > 99.9 || isRound || (!isRound && savingValue > 9.99)) ? (Object) ((int) savingValue * 10 / 10) : (Object) savingValue) + ""
                            + suffixes[suffix];
        }


        // At 1000 or more, the already scaled value is scaled again with the next suffix: 1234567
        // becomes 1234.5 and then "1.2m". The int maximum, 2147483647, ends at "2.1b", so
        // getScaleNumber never reaches "t".
        return kFormat(savingValue, suffix + 1);
    }

    /**
     * Appends the app marker and version to the WebView's existing user agent. A null WebView is
     * skipped, and each call appends the marker again.
     */
    public static void setWebViewUserAgent(@Nullable WebView webView) {
        if (webView != null) {
            String oldUserAgent = webView.getSettings().getUserAgentString();

            String extraWallaUserAgent = String.format(" WebViewApp WallaSports/%s Android", GeneralUtils.getAppVersion(webView.getContext()));

            if (webView.getSettings() != null) {
                webView.getSettings().setUserAgentString(oldUserAgent + extraWallaUserAgent);
            }
        }

    }

    /**
     * Scans all running services, with Integer.MAX_VALUE as the limit, and returns true on the
     * first whose class name equals the given class's name.
     */
    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

}
