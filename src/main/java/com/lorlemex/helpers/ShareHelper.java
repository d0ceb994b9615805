/*
 * Builds plain-text share intents and routes them to a chosen app. Each ShareItemType pairs an
 * app-name fragment with UTM parameters that shareItem and getShareIntent append to the shared
 * link. shareItem calls startShareApp, which opens the system chooser for the general types. For
 * the other types it launches the first activity whose package name contains the type's toString
 * value, or shows a toast when none matches. getShareIntent builds the same intent but always
 * wraps it in a chooser and returns it without launching.
 */
package com.lorlemex.helpers;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.widget.Toast;

import java.util.List;

import mint.lib.R;

public class ShareHelper
{
    /**
     * Query strings appended to the shared link. Each starts with "?", so the link is expected to
     * carry no query of its own. The news, sports and hamal sets differ only in utm_medium.
     */
    private static final String facebook_unique_url =
            "?utm_source=facebook" +
            "&utm_medium=sharebuttonapp" +
                    "&utm_term=social" +
                    "&utm_content=facebook" +
                    "&utm_campaign=socialbutton";

    private static final String whatsapp_unique_url =
            "?utm_source=whatsup" +
            "&utm_medium=sharebuttonapp" +
                    "&utm_term=social" +
                    "&utm_content=whatsup" +
                    "&utm_campaign=socialbutton";

    private static final String general_unique_url =
            "?utm_source=Generalshare" +
            "&utm_medium=sharebuttonapp" +
                    "&utm_term=social" +
                    "&utm_content=general" +
                    "&utm_campaign=socialbutton";

    private static final String facebook_sport_unique_url =
            "?utm_source=facebook" +
            "&utm_medium=sharebuttonappsport" +
                    "&utm_term=social" +
                    "&utm_content=facebook" +
                    "&utm_campaign=socialbutton";

    private static final String whatsapp_sport_unique_url =
            "?utm_source=whatsup" +
            "&utm_medium=sharebuttonappsport" +
                    "&utm_term=social" +
                    "&utm_content=whatsup" +
                    "&utm_campaign=socialbutton";

    private static final String general_sport_unique_url =
            "?utm_source=Generalshare" +
            "&utm_medium=sharebuttonappsport" +
                    "&utm_term=social" +
                    "&utm_content=general" +
                    "&utm_campaign=socialbutton";

    private static final String facebook_hamal_unique_url =
            "?utm_source=facebook" +
            "&utm_medium=sharebuttonapphamal" +
                    "&utm_term=social" +
                    "&utm_content=facebook" +
                    "&utm_campaign=socialbutton";

    private static final String whatsapp_hamal_unique_url =
            "?utm_source=whatsup" +
            "&utm_medium=sharebuttonapphamal" +
                    "&utm_term=social" +
                    "&utm_content=whatsup" +
                    "&utm_campaign=socialbutton";

    private static final String general_hamal_unique_url =
            "?utm_source=Generalshare" +
            "&utm_medium=sharebuttonapphamal" +
                    "&utm_term=social" +
                    "&utm_content=general" +
                    "&utm_campaign=socialbutton";

    /**
     * The image and video variants use media or video for utm_source and utm_term instead of a
     * social target.
     */
    private static final String media_hamal_unique_url =
            "?utm_source=media" +
            "&utm_medium=sharebuttonapphamal" +
                    "&utm_term=media" +
                    "&utm_content=general" +
                    "&utm_campaign=mediasharebutton";

    private static final String video_hamal_unique_url =
            "?utm_source=video" +
            "&utm_medium=sharebuttonapphamal" +
                    "&utm_term=video" +
                    "&utm_content=general" +
                    "&utm_campaign=videosharebutton";

    /**
     * The name field drives package matching, and the extension is added to the link. Several
     * constants share a name: facebookNews, facebookSports and facebookHamal all match the same
     * package.
     */
    public enum ShareItemType
    {
        facebookNews("facebook", facebook_unique_url),
        whatsappNews("whatsapp", whatsapp_unique_url),
        generalNews("general", general_unique_url),
        facebookSports("facebook", facebook_sport_unique_url),
        whatsappSports("whatsapp", whatsapp_sport_unique_url),
        generalSports("general", general_sport_unique_url),
        facebookHamal("facebook", facebook_hamal_unique_url),
        whatsappHamal("whatsapp", whatsapp_hamal_unique_url),
        generalHamal("general", general_hamal_unique_url),
        fromImageHamal("image", media_hamal_unique_url),
        fromVideoHamal("video", video_hamal_unique_url);
        
        private String name;
        private String uniqueLinkExtension;

        ShareItemType(String name, String uniqueLinkExtension)
        {
            this.name = name;
            this.uniqueLinkExtension = uniqueLinkExtension;
        }

        /**
         * for package name
         */
        @Override
        public String toString()
        {
            // Returns the substring that startShareApp looks for in package names. The facebook
            // types give "facebook.katana"; the rest give their plain name, such as "whatsapp",
            // "image" or "video".
            String returnVal;
            if (name.equals("facebook"))
            {
                returnVal = "facebook.katana";
            }
            else
            {
                returnVal = name;
            }
            return returnVal;
        }

        public String getName()
        {
            return name;
        }

        /**
         * Returns the enum constant's own name, such as "whatsappSports". getName instead returns
         * the shared name field, such as "whatsapp".
         */
        public String toStringForAnalytics()
        {
            return super.name();
        }

        public String getUniqueLinkExtension()
        {
            return uniqueLinkExtension;
        }

    }

    public static void startShareApp(Context context, Intent shareIntent, ShareItemType shareWith)
    {
        // The three general types skip the package lookup and show the system chooser over every
        // app that accepts the intent.
        if (shareWith == ShareItemType.generalNews || shareWith == ShareItemType.generalSports || shareWith == ShareItemType.generalHamal)
        {
            context.startActivity(Intent.createChooser(shareIntent, "שתף דרך"));
            return;
        }

        boolean in = false;
        // With flags 0, every matching activity is returned in the package manager's order. The
        // first one whose package contains the token is used, and the loop stops after launching
        // it.
        List<ResolveInfo> resInfo = context.getPackageManager().queryIntentActivities(shareIntent, 0);
        if (!resInfo.isEmpty())
        {
            for (ResolveInfo info : resInfo)
            {
                if (info.activityInfo.packageName.contains(shareWith.toString()))
                {
                    in = true;
                    ActivityInfo activity = info.activityInfo;

                    // The facebook types pin only the package and leave the choice of activity to
                    // the system. Other types target the exact activity that was found.
                    if (shareWith == ShareItemType.facebookNews || shareWith == ShareItemType.facebookSports || shareWith == ShareItemType.facebookHamal)
                    {
                        shareIntent.setPackage(activity.packageName);
                    }
                    else
                    {
                        shareIntent.setComponent(new ComponentName(activity.applicationInfo.packageName, activity.name));
                    }

                    context.startActivity(shareIntent);

                    break;
                }
            }
        }

        // Also reached when no activity handles the intent at all.
        if (!in)
        {
            Toast.makeText(context, R.string.app_not_installed_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds an ACTION_SEND intent and hands it to startShareApp. Example: fragmentName F and
     * title T with generalNews give the subject "<Hebrew prefix>F" and the text "<Hebrew prefix>F,
     * T", then a blank line, then the link plus general_unique_url. Any exception, such as a
     * failing startActivity, is swallowed, so the user gets no feedback.
     */
    public static void shareItem(final Context context,
                                 final ShareItemType shareWith, final String fragmentName,
                                 String title, String shareLinkFromShareField)
    {
        String subject = "כתבה מ" + fragmentName;

        String text = subject + ", " + title;

        String link = shareLinkFromShareField + shareWith.getUniqueLinkExtension();

        try
        {
            Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            shareIntent.putExtra(Intent.EXTRA_TEXT, text + "\n\n" + link);
            ShareHelper.startShareApp(context, shareIntent, shareWith);
        }
        catch (Exception ignored)
        {
        }
    }

    /**
     * Uses the same subject, text and link as shareItem, but always wraps the intent in a chooser,
     * even for app-specific types. So shareWith only selects the UTM extension here. Returns null
     * if building the intent fails.
     */
    public static Intent getShareIntent(final ShareItemType shareWith,
                                 final String fragmentName,
                                 String title, String shareLinkFromShareField)
    {
        String subject = "כתבה מ" + fragmentName;

        String text = subject + ", " + title;

        String link = shareLinkFromShareField + shareWith.getUniqueLinkExtension();

        try
        {
            Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            shareIntent.putExtra(Intent.EXTRA_TEXT, text + "\n\n" + link);

            return Intent.createChooser(shareIntent, "שתף דרך");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return null;
    }

}
