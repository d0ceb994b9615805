package com.solledex.wallasports.utils;

import android.content.Context;
import android.content.Intent;

import com.lorlemex.helpers.GeneralUtils;
import com.lorlemex.logger.Logger;
import com.solledex.wallasports.WallaSportsApplication;
import com.solledex.wallasports.live_games_component.view.main.LiveGamesActivity;
import com.solledex.wallasports.objects.VerticalSummary;
import com.solledex.wallasports.ui.activities.ItemScreen;
import com.solledex.wallasports.ui.activities.MainScreen;
import com.solledex.wallasports.ui.activities.MundialActivity;
import com.solledex.wallasports.ui.activities.WebViewScreen;

import java.net.URI;
import java.util.HashMap;
import java.util.Iterator;

public class WallaUrlScheme {

	/**
	 * Lazily filled by getInstance(); every other field is static, so the single instance holds no
	 * per-call state and only serves as a shared entry point.
	 */
	public static WallaUrlScheme INSTANCE = null;

	private static String SCHEME_HTTP = "http";

	/**
	 * Removed with replace(), which drops every occurrence in the link, not only a leading one.
	 */
	private static String SCHEME_WALLA = "walla://";

	/**
	 * Route names are compared with startsWith against the stripped link, so anything after the
	 * name, such as a query, does not stop a match.
	 */
	private static String SCHEME_MAIN = "main";
	private static String SCHEME_LIVE_GAMES = "livegames";
	private static String SCHEME_STATISTICS = "statistics";
	private static String SCHEME_TV_GUIDE = "tvguide";

	private static String SCHEME_SUBVERTICAL = "subvertical";
	private static String SCHEME_ARTICLE = "article";
	private static String SCHEME_BLOG = "blog";
	private static String SCHEME_QUOTE = "quote";
	private static String SCHEME_WRITER = "writer";

	private static String SCHEME_LIVE_GAMES_POPUP = "gamepopup";
	private static String SCHEME_LIVE_GAMES_ID = "gameId";
	private static String SCHEME_WEBVIEW = "webview";
	private static String SCHEME_SPECIAL = "special";
	private static String SCHEME_PLAY_VIDEO = "playvideo";

	public static String SCHEME_ITEM_ID = "itemId";
	private static String SCHEME_VERTICAL_ID = "verticalId";
	private static String SCHEME_PATH_ID = "pathId";
	private static String SCHEME_SUBVERTICAL_ID = "subverticalId";
	private static String SCHEME_ITEM_PAGE = "page";

	private static String SCHEME_WRITER_ID = "writerId";
	
	private static String SCHEME_UTM = "utm_";
	
	/**
	 * Matched with contains() anywhere in an http URL, before the host-based vertical lookup runs.
	 */
	private static String URL_NEWS_BREAKING = "news.portal.example/breaking";
	private static String URL_SPORTS_LIVE_GAME = "sports.portal.example/livegames";
	private static String SCHEME_WALLA_SPORTS = "wallasports://";

	public static WallaUrlScheme getInstance()
	{
		if ( null == INSTANCE )
			INSTANCE = new WallaUrlScheme();

		return INSTANCE;
	}

    /**
     * webViewType is used only as an extra for WebViewScreen; the other branches ignore it.
     */
    public void schemeParse(String url, Context context, boolean fromNotification, Enums.WebViewType webViewType) {
        // Never reassigned here; it is passed as the last argument of playVideoScheme.
        String variableAsJSONObject = "";
		if ( url.startsWith(SCHEME_HTTP) )
		{
			url = getSchemeForHttpUrl(url);
		}
		if (url.startsWith(SCHEME_WALLA))
			url = url.replace(SCHEME_WALLA, "");

		if (url.contains(SCHEME_WALLA_SPORTS))
				url = url.replace(SCHEME_WALLA_SPORTS, "");

		if (url.contains(SCHEME_UTM)) {
			GeneralUtils.paramsUrlSpliter(url);
		}


		// Prefix chain where the first match wins; these four tab routes test only the route name,
		// so any query after it is ignored.
		if ( url.startsWith(SCHEME_MAIN) )
		{
			startMainScreen(context, fromNotification, 4);
		}
		else if ( url.startsWith(SCHEME_LIVE_GAMES) )
		{
			startMainScreen(context, fromNotification, 3);
		}
		else if ( url.startsWith(SCHEME_STATISTICS) )
		{
			startMainScreen(context, fromNotification, 2);
		}
		else if ( url.startsWith(SCHEME_TV_GUIDE) )
		{
			startMainScreen(context, fromNotification, 1);
		}
		else if ( url.startsWith(SCHEME_SUBVERTICAL) )
		{
			HashMap<String, String> hashMap = GeneralUtils.paramsUrlSpliter(url);
			// A missing subverticalId key gives null from the map, which is passed on as a null
			// extra.
			String subverticalID = hashMap.get(SCHEME_SUBVERTICAL_ID);

			Intent intent = new Intent(context, MainScreen.class);
			intent.putExtra("currentfragment", 4);
			intent.putExtra("subverticalid", subverticalID);
			intent.putExtra(Consts.OPENED_FROM_NOTIFICATION, fromNotification);
			context.startActivity(intent);
		}
		else if ( url.startsWith(SCHEME_BLOG) )
		{
			handleBlog(url, context, fromNotification);
		}
		else if ( url.startsWith(SCHEME_QUOTE) )
		{
			handleQuote(url, context, fromNotification);
		}
		else if ( url.startsWith(SCHEME_ARTICLE) )
		{
			HashMap<String, String> hashMap = GeneralUtils.paramsUrlSpliter(url);
			String verticalID = hashMap.get(SCHEME_VERTICAL_ID);
			String itemID = hashMap.get(SCHEME_ITEM_ID);

			Intent itemScreenIntent = new Intent(context, ItemScreen.class);
			itemScreenIntent.putExtra(Consts.VERTICAL_ID, verticalID);
			itemScreenIntent.putExtra(Consts.ITEM_ID, itemID);
			// pathId and page are optional in the link; absent keys become null extras.
			itemScreenIntent.putExtra(Consts.ITEM_PATH, hashMap.get(SCHEME_PATH_ID));
			itemScreenIntent.putExtra(Consts.OPENED_FROM_NOTIFICATION, fromNotification);
			itemScreenIntent.putExtra(Consts.ITEM_PAGE, hashMap.get(SCHEME_ITEM_PAGE));
			context.startActivity(itemScreenIntent);
		}
		else if ( url.startsWith(SCHEME_WRITER) )
		{
			HashMap<String, String> hashMap = GeneralUtils.paramsUrlSpliter(url);
			String verticalID = hashMap.get(SCHEME_VERTICAL_ID);
			String writerID = hashMap.get(SCHEME_WRITER_ID);

			Intent itemScreenIntent = new Intent(context, ItemScreen.class);
			itemScreenIntent.putExtra(Consts.VERTICAL_ID, verticalID);
			itemScreenIntent.putExtra(Consts.WRITER_ID, writerID);
			// Unlike the article branch, writer links clear activities above an existing
			// ItemScreen and do not pass the notification flag.
			itemScreenIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(itemScreenIntent);
		}

		else if ( url.startsWith(SCHEME_LIVE_GAMES_POPUP) )
		{
			HashMap<String, String> hashMap = GeneralUtils.paramsUrlSpliter(url);
			// The game ID is passed as a raw string under the live_scheme_game_id extra, with no
			// check that it is present.
			String gameId = hashMap.get(SCHEME_LIVE_GAMES_ID);

			Intent playByPlayIntentLive = new Intent(context, LiveGamesActivity.class);
			playByPlayIntentLive.putExtra("live_scheme_game_id", gameId);
			playByPlayIntentLive.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(playByPlayIntentLive);
		}
		else if ( url.startsWith(SCHEME_SPECIAL) )
		{
			// Opens MundialActivity with no extras, ignoring any query in the link.
			Intent mundialIntent = new Intent(context, MundialActivity.class);
			context.startActivity(mundialIntent);
		}

		else
		{
			if ( url.startsWith(SCHEME_WEBVIEW) )
			{
				try
				{
					int startParams = url.indexOf("?");
					String paramsUrl =  (startParams != -1) ? url.substring(startParams + 1) : "";
					// Extract query params from URL
					HashMap<String, String> querys = GeneralUtils.paramsUrlSpliter(paramsUrl);

					// Check if URL should open in external Browser
					if (querys.containsKey("isExternalBrowser") && querys.get("isExternalBrowser").equalsIgnoreCase("true"))
					{
						boolean isExternalBrowser = querys.get("isExternalBrowser").equalsIgnoreCase("true");
						if (isExternalBrowser)
						{
							// Remove the isExternalBrowser param from the URL
							StringBuilder builder = new StringBuilder();
							String[] sb = paramsUrl.split("\\?");
							if (sb.length > 1)
							{
								querys.remove("isExternalBrowser");
								for (Iterator<String> iterator = querys.keySet().iterator(); iterator.hasNext();) {
									String key = (String) iterator.next();
									builder.append(String.format("%s=%s", key, querys.get(key)));

									if (iterator.hasNext())
									{
										builder.append("&");
									}
								}
								paramsUrl = (builder.toString().isEmpty()) ? sb[0] : String.format("%s?%s", sb[0], builder.toString());
							}
							// A target with no '?' of its own skips the rebuild and is opened
							// unchanged.
							Navigator.openExternalUrl(context, paramsUrl);
						}
					}
					else
					{
						// name and ename are sent empty; webViewType travels as its ordinal, so
						// reordering that enum changes what WebViewScreen receives.
						Intent webviewIntent = new Intent(context, WebViewScreen.class);
						webviewIntent.putExtra("name", "");
						webviewIntent.putExtra("url", paramsUrl);
						webviewIntent.putExtra("ename", "");
						webviewIntent.putExtra("webview_type", webViewType.ordinal());
						webviewIntent.putExtra(Consts.OPENED_FROM_NOTIFICATION, fromNotification);
						context.startActivity(webviewIntent);
					}
					// Returning here keeps a successful webview link from also reaching the
					// MainScreen fallback below.
					return;

				}catch (Exception e) {
					// After logging, control falls through to the fallback, so a webview link that
					// throws still opens the main screen.
					Logger.l(e);
				}
			}

			// Fallback: open the main screen (also when the webview link failed)
			Intent mainActIntent = new Intent(context, MainScreen.class);
			// Also reached by routes that getSchemeForHttpUrl produces but no branch above names,
			// such as newsflash, sportslive and vertical?verticalId=..., so those open the main
			// screen.
			mainActIntent.putExtra(Consts.OPENED_FROM_NOTIFICATION, fromNotification);
			mainActIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(mainActIntent);
			
			// If start with video link:
			if ( url.startsWith(SCHEME_PLAY_VIDEO) )
			{
				HashMap<String, String> hashMap = GeneralUtils.paramsUrlSpliter(url);
				String verticalID = hashMap.get(SCHEME_VERTICAL_ID);
				VerticalSummary verticalSummary = WallaSportsApplication.getInstance().getWallaApi().mHashMapVerticalSummaries.get(verticalID);

				// A vertical ID not found in the summaries map yields null and skips playback
				// without any message.
				if (null != verticalSummary)
				{
					WallaSportsApplication.getInstance().playVideoScheme(context, hashMap, verticalSummary.NewMedia, "", variableAsJSONObject);
				}
			}

		}
	}

	/**
	 * Overload that uses the Regular web view type.
	 */
	public void schemeParse(String url, Context context, boolean fromNotification) {

        schemeParse(url, context, fromNotification, Enums.WebViewType.Regular);

	}

	/**
	 * Shared by the four tab routes; unlike several other branches it sets no activity flags.
	 */
	private void startMainScreen(Context context, boolean isOpenFromNotification, int currentFragment)
	{
		Intent intent = new Intent(context, MainScreen.class);
		intent.putExtra("currentfragment", currentFragment);
		intent.putExtra(Consts.OPENED_FROM_NOTIFICATION, isOpenFromNotification);
		context.startActivity(intent);
	}
	
	private String getSchemeForHttpUrl(String url)
	{
		String ret = null;

		try {

			// Checked before URI parsing, so these two match whatever the host is.
			if ( url.contains(URL_NEWS_BREAKING) )
				
				return "walla://newsflash";

			if ( url.contains(URL_SPORTS_LIVE_GAME) )

				return "walla://sportslive";

			URI webURI = new URI(url);
			// The host decides whether the URL belongs to a known vertical; a null result means an
			// unknown host and leads to the webview wrapping below.
			String verticalID = WallaSportsApplication.getInstance().getWallaApi().getVerticalIDForDomainName(webURI.getHost());

			if ( "main".equals(verticalID) )
			{
				ret = SCHEME_MAIN;
			}
			else if ( verticalID != null )
			{
				// End of the ID segment: the index of the first '?', or the full length when there
				// is none.
				int paramStartIndex = url.length();
				
				if ( url.contains("?") )
					paramStartIndex = url.indexOf("?");
			
				if ( url.contains("item") )
				{
					String str1 = "item/";
					String str2 = url.substring(url.indexOf(str1) + str1.length(), paramStartIndex);
					ret = String.format("walla://article?itemId=%s&verticalId=%s", str2, verticalID);
				}
				else if ( url.contains("blog") )
				{
					String str1 = "blog/";
					String str2 = url.substring(url.indexOf(str1) + str1.length(), url.contains("?") ? url.indexOf("?") : url.length());
					ret = String.format("walla://blog?itemId=%s&verticalId=%s", str2, verticalID);
				}
				else if ( url.contains("quote") )
				{
					String str1 = "quote/";
					String str2 = url.substring(url.indexOf(str1) + str1.length(), url.contains("?") ? url.indexOf("?") : url.length());
					ret = String.format("walla://quote?itemId=%s&verticalId=%s", str2, verticalID);
				}
				else if ( url.contains("category") )
				{
					String str1 = "category/";
					String str2 = url.substring(url.indexOf(str1) + str1.length(), paramStartIndex);
					ret = String.format("walla://subvertical?subverticalId=%s&verticalId=%s", str2, verticalID);
				}
                else
				{
					// A known vertical URL with none of the recognised path words maps to the
					// vertical route.
					ret = String.format("walla://vertical?verticalId=%s", verticalID);
				}
			}
		}
		catch (Exception e) {	// Nothing
		}

		if ( null == ret )
		{
			// A URL already carrying 'webview?' is returned as is, so it is never wrapped twice.
			if (!url.contains("webview?"))
			{
				ret = "walla://webview?" + url;
			}
			else
			{
				ret = url;
			}
		}

		return ret;
	}

	/**
	 * Builds the same extras as the article branch, differing only by the ITEM_IS_BLOG flag.
	 */
	private void handleBlog(String url, Context context, boolean fromNotification)
	{
		HashMap<String, String> hashMap = GeneralUtils.paramsUrlSpliter(url);
		String itemID = hashMap.get(SCHEME_ITEM_ID);
		
		Intent itemScreenIntent = new Intent(context, ItemScreen.class);

		itemScreenIntent.putExtra(Consts.VERTICAL_ID, hashMap.get(SCHEME_VERTICAL_ID));
		itemScreenIntent.putExtra(Consts.ITEM_ID, itemID);
		itemScreenIntent.putExtra(Consts.ITEM_PATH, hashMap.get(SCHEME_PATH_ID));
		itemScreenIntent.putExtra(Consts.OPENED_FROM_NOTIFICATION, fromNotification);
		itemScreenIntent.putExtra(Consts.ITEM_PAGE, hashMap.get(SCHEME_ITEM_PAGE));
		itemScreenIntent.putExtra(Consts.ITEM_IS_BLOG, true);
		context.startActivity(itemScreenIntent);
	}

	/**
	 * Mirrors handleBlog but sets ITEM_IS_QUOTE instead of ITEM_IS_BLOG.
	 */
	private void handleQuote(String url, Context context, boolean fromNotification)
	{
		HashMap<String, String> hashMap = GeneralUtils.paramsUrlSpliter(url);
		String itemID = hashMap.get(SCHEME_ITEM_ID);

		Intent blogIntent = new Intent(context, ItemScreen.class);

		blogIntent.putExtra(Consts.VERTICAL_ID, hashMap.get(SCHEME_VERTICAL_ID));
		blogIntent.putExtra(Consts.ITEM_ID, itemID);
		blogIntent.putExtra(Consts.ITEM_PATH, hashMap.get(SCHEME_PATH_ID));
		blogIntent.putExtra(Consts.OPENED_FROM_NOTIFICATION, fromNotification);
		blogIntent.putExtra(Consts.ITEM_PAGE, hashMap.get(SCHEME_ITEM_PAGE));
		blogIntent.putExtra(Consts.ITEM_IS_QUOTE, true);
		context.startActivity(blogIntent);
	}
}
