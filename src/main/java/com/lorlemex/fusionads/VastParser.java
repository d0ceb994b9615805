/*
 * Resolves a VAST ad tag URL into a playable ad by fetching and parsing the XML and following
 * wrapper redirects. parse drives the loop. On each hop normalizeVastUrl fills in the URL, and
 * tryParse fetches it and reads it into a VastData. When that result names another tag URI, its
 * impression URLs are fired and its click-tracking URL is kept. At most three fetches are made,
 * and an ad is returned only when the chain ends in an mp4 media URL; it carries the
 * click-tracking URLs gathered from every hop.
 */
package com.lorlemex.fusionads;

import android.app.Application;
import android.util.Log;
import android.util.Xml;
import android.view.WindowManager;

import com.lorlemex.helpers.GeneralUtils;
import com.lorlemex.helpers.retrofit_services.ServiceManager;
import com.lorlemex.shared.BaseMintApplication;

import java.io.StringReader;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

public class VastParser {
    /**
     * Placeholder tokens that normalizeVastUrl looks for in a tag URL and replaces with a random
     * number, the device ID, the screen width, the screen height and the ad break number.
     */
    public static final String VAST_URL_RANDOM_SEQUENCE            = "{WCB}";
    public static final String VAST_URL_UDID                       = "{WUI}";
    public static final String VAST_URL_PLAYER_WIDTH               = "{WPW}";
    public static final String VAST_URL_PLAYER_HEIGHT              = "{WPH}";
    public static final String VAST_URL_BREAK_NUMBER               = "{WBN}";

    /**
     * Limits the fetches per parse call, wrapper hops included. A chain of three wrappers in a row
     * yields null, because no fetch is left for the ad behind them.
     */
    public static final int TRIES_COUNT = 3;  //(times to try to parse)

    /**
     * Not used by parse, which collects click tracking URLs from wrapper hops in a list of its
     * own for each call and moves them into the final ad with media.
     */
    public final static ArrayList<String> clicksReportsUrlList = new ArrayList<>();

    static int i = 0;

    /**
     * Returns the final ad or null. Null comes back when a fetch or parse fails, when the last
     * document has no mp4 media URL, or when all three tries return wrappers. Example: tag A wraps
     * inline tag B. Try 0 reads A, fires A's impressions and keeps A's click URL; try 1 reads B
     * and breaks. B's ClickReportUrlList then gets A's click URL followed by B's. The final ad's
     * own impression URLs are not fired here; they stay in its ImpressionUrlList.
     */
    public static VastData parse(String vastUrl, Application app, int breakNumber)
    {
        VastData vastData = null;
        ArrayList<String> clicksReportsUrlList = new ArrayList<>();

        int i;
        for (i = 0; i < TRIES_COUNT; i++)
        {
            // Placeholders are filled again on every hop, so a wrapper URL containing the same
            // tokens gets fresh values.
            String normalizedVastUrl = VastParser.normalizeVastUrl(vastUrl, app, breakNumber);

            vastData = VastParser.tryParse(normalizedVastUrl, app, breakNumber);

            // A failed hop or an inline ad ends the loop early. This leaves i below TRIES_COUNT,
            // so the checks after the loop look at this result.
            if (vastData == null || vastData.WrapperUrl == null)
            {
                break;
            }
            else
            {
                // The next try fetches the URL the wrapper pointed to.
                vastUrl = vastData.WrapperUrl;

                // Wrapper impressions and click URLs are handled only when the app is a
                // BaseMintApplication. Otherwise the wrapper is still followed, but its tracking
                // is dropped.
                if (app instanceof BaseMintApplication)
                {
                    for (int j = 0; j < vastData.ImpressionUrlList.size(); j++)
                    {
                        String impressionUrl = vastData.ImpressionUrlList.get(j);

                        if (impressionUrl != null && impressionUrl.length() > 0)
                        {
                            ServiceManager serviceManager = new ServiceManager();
                            // Fire-and-forget: both callbacks are empty, so a failed impression
                            // request does not affect parsing.
                            serviceManager.fetchDataAsync(impressionUrl, new ServiceManager.CallBack() {
                                @Override
                                public void onSuccess(String result) {

                                }

                                @Override
                                public void onFail() {

                                }
                            });
                        }
                    }

                    if (vastData.ClickReportUrl != null && vastData.ClickReportUrl.length() > 0)
                    {
                        clicksReportsUrlList.add(vastData.ClickReportUrl);
                    }
                }
            }
        }

        // every try returned another wrapper
        if (i >= TRIES_COUNT)
            return null;

        // A final document whose media files are none of type video/mp4 has no MediaUrl and is
        // rejected here.
        if (vastData != null && !vastData.IsEmpty && vastData.MediaUrl != null)
        {
            if (vastData.ClickReportUrl != null && vastData.ClickReportUrl.length() > 0)
            {
                clicksReportsUrlList.add(vastData.ClickReportUrl);
            }

            if (!clicksReportsUrlList.isEmpty())
            {
                // Wrapper click URLs come first in the list and the final ad's own URL comes last.
                vastData.ClickReportUrlList.addAll(clicksReportsUrlList);
                clicksReportsUrlList.clear();
            }

            return vastData;
        }
        else
            return null;
    }

    /**
     * Replaces every occurrence of each placeholder token and leaves URLs without tokens
     * unchanged. Example: "...?cb={WCB}&w={WPW}" on a display 1080 pixels wide becomes
     * "...?cb=<random>&w=1080".
     */
    private static String normalizeVastUrl (String vastUrl, Application app, int breakNumber)
    {
        if (vastUrl.contains(VAST_URL_RANDOM_SEQUENCE))
        {
            // Gives a double from 1 up to just under 10000001, inserted in Java's decimal string
            // form; for example 4823917.25 becomes "4823917.25".
            double rnd = Math.random() * 10000000 + 1;
            vastUrl = vastUrl.replace(VAST_URL_RANDOM_SEQUENCE, String.valueOf(rnd));
        }
        if (vastUrl.contains(VAST_URL_UDID))
        {
            String phoneId = GeneralUtils.getUniqueDeviceID(app);
            vastUrl = vastUrl.replace(VAST_URL_UDID, phoneId);
        }

        if (vastUrl.contains(VAST_URL_PLAYER_WIDTH))
        {
            // Fallback width, kept when the window service is unavailable or reading the display
            // throws.
            String width = "800";

            try
            {
                WindowManager wm = (WindowManager) app.getSystemService(android.content.Context.WINDOW_SERVICE);
                if (wm != null)
                    width = String.valueOf(wm.getDefaultDisplay().getWidth());
            }
            catch (Exception e) {}

            vastUrl = vastUrl.replace(VAST_URL_PLAYER_WIDTH, width);
        }

        if (vastUrl.contains(VAST_URL_PLAYER_HEIGHT))
        {
            // Fallback height, used the same way as the width fallback.
            String height = "480";

            try
            {
                WindowManager wm = (WindowManager) app.getSystemService(android.content.Context.WINDOW_SERVICE);
                if (wm != null)
                    height = String.valueOf(wm.getDefaultDisplay().getHeight());
            }
            catch (Exception e) {}

            vastUrl = vastUrl.replace(VAST_URL_PLAYER_HEIGHT, height);
        }

        if (vastUrl.contains(VAST_URL_BREAK_NUMBER))
        {
            vastUrl = vastUrl.replace(VAST_URL_BREAK_NUMBER, String.valueOf(breakNumber));
        }

        return vastUrl;
    }

    /**
     * Fetches one VAST document synchronously and reads it into a VastData. Returns null when the
     * body is null or empty, or when any exception is thrown while fetching or parsing. Later
     * elements overwrite earlier ones for single-valued fields, while each Impression element is
     * appended to the list.
     */
    private static VastData tryParse(String vastUrl, Application app, int breakNumber)
    {
        VastData vastData = null;

        XmlPullParser parser;

        try
        {
            String vastString = null;

            ServiceManager serviceManager = new ServiceManager();

            vastString = serviceManager.fetchDataSync(vastUrl);

            if (vastString == null || vastString.isEmpty())
                return null;

            parser = Xml.newPullParser();

            // With namespace processing off, getName returns the tag as written, prefix included.
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);

            parser.setInput(new StringReader(vastString));

            int eventType = parser.getEventType();

            vastData = new VastData();

            String eltName;

            while (eventType != XmlPullParser.END_DOCUMENT) {

                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        eltName = parser.getName();

                        // Any Ad element with attributes stores the value of its first attribute
                        // as AdId, whatever that attribute is called.
                        if (eltName.toLowerCase().equals("ad") && parser.getAttributeCount() > 0)
                        {
                            vastData.AdId =  parser.getAttributeValue(0);
                        }

                        // Tag names are compared case-insensitively. For these text elements,
                        // parser.next() moves to the event after the start tag. An empty element
                        // moves straight to its end tag, whose getText is null, so the field is
                        // left unchanged.
                        if (eltName.equalsIgnoreCase("vastadtaguri"))
                        {
                            parser.next();
                            if (parser.getText() != null)
                            {
                                vastData.WrapperUrl = parser.getText().trim();
                            }
                        }
                        else if (eltName.equalsIgnoreCase("impression"))
                        {
                            parser.next();
                            if (parser.getText() != null)
                            {
                                String url = parser.getText().trim();
                                vastData.ImpressionUrlList.add(url);
                            }
                        }
                        else if (eltName.toLowerCase().equals("clickthrough"))
                        {
                            parser.next();
                            if (parser.getText() != null)
                            {
                                vastData.LandingPageUrl = parser.getText().trim();
                            }
                        }
                        else if (eltName.toLowerCase().equals("clicktracking"))
                        {
                            parser.next();
                            if (parser.getText() != null)
                            {
                                String url = parser.getText().trim();
                                // Keeps only URLs starting with http in any letter case, which
                                // also admits https. The last accepted ClickTracking in the
                                // document wins.
                                if (url.toLowerCase().startsWith("http"))
                                {
                                    vastData.ClickReportUrl = url;
                                }
                            }
                        }
                        else if (eltName.toLowerCase().equals("mediafile"))
                        {
                            // Reads only a MediaFile whose type attribute is video/mp4. When there
                            // are several such files, the last one wins.
                            String type = parser.getAttributeValue(null, "type");

                            if (type.toLowerCase().equals("video/mp4"))
                            {
                                parser.next();
                                if (parser.getText() != null)
                                {
                                    vastData.MediaUrl = parser.getText().trim();
                                }
                            }
                        }
                        else if (eltName.toLowerCase().equals("adtitle"))
                        {
                            parser.next();
                            if (parser.getText() != null)
                            {
                                vastData.AdTitle = parser.getText().trim();
                            }
                        }

                        break;

                    case XmlPullParser.END_TAG:
                        eltName = parser.getName();
                        break;
                }

                // Advances past any event already consumed inside the switch, so the next
                // iteration starts after the element's text.
                eventType = parser.next();
            }
        }
        catch (Exception e)
        {
            Log.e("VastParser", e.getMessage());
            return null;
        }

        // Marks a document that is neither an inline ad with mp4 media nor a wrapper.
        if (vastData.MediaUrl == null && vastData.WrapperUrl == null)
        {
            vastData.IsEmpty = true;
        }

        return vastData;
    }
}
