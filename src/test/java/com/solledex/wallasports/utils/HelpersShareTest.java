/*
 * Tests item sharing. The first test opens an article through a deep link into SplashActivity,
 * taps share in the item header and reads the chooser's wrapped SEND intent, whose text is built
 * from the served title and link plus the general tracking query. The second calls
 * Helpers.shareItem directly with a hand-built Item, first with no app able to receive, then after
 * app() registers two receivers in Robolectric's package manager, and checks that one share type
 * targets an exact component and the other only a package.
 */
package com.solledex.wallasports.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.lorlemex.helpers.ShareHelper;
import com.solledex.wallasports.AppTestBase;
import com.solledex.wallasports.R;
import com.solledex.wallasports.objects.Item;
import com.solledex.wallasports.ui.activities.ItemScreen;
import com.solledex.wallasports.ui.activities.splash.view.SplashActivity;


import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class HelpersShareTest extends AppTestBase {

    /**
     * Appended to the item link in a general share; the expected text is a title line, a blank
     * line, then the link with this query.
     */
    private static final String UTM_GENERAL = "?utm_source=Generalshare&utm_medium=sharebuttonappsport&utm_term=social&utm_content=general&utm_campaign=socialbutton";

    @Test
    public void shareButtonFetchesMiniItemAndSharesServedTitleAndLink() throws Exception {
        launch(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("walla://article?itemId=3051005&verticalId=3")));
        ItemScreen screen = startNext(ItemScreen.class, 20000);

        screen.findViewById(R.id.item_header_item_share).performClick();
        Intent chooser = null;
        // Polls for up to 5 s of wall time, running 50 ms per pass, because the chooser only
        // starts once the share data has arrived from the server.
        for (long end = System.currentTimeMillis() + 5000; chooser == null && System.currentTimeMillis() < end; runFor(50)) {
            chooser = shadowOf(screen).getNextStartedActivity();
        }
        assertNotNull("share started", chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("כתבה מספורט, מכבי תל אביב גברה 89:81 על הפועל ירושלים ועלתה לגמר"
                + "\n\nhttps://sports.solledex.co.il/item/3051005" + UTM_GENERAL, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void facebookAndWhatsappGoToTheirAppsOrToast() throws Exception {
        Activity main = bootToMain();
        Item item = new Item();
        item.ID = "3051001";
        item.VerticalID = "3";
        item.Title = "כותרת";
        item.SubTitle = "משנה";
        item.WebUrl = "https://sports.solledex.co.il/item/3051001";
        // Drains what the boot started so the next read returns only what shareItem starts.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the boot started
        }

        Helpers.shareItem(main, item, ShareHelper.ShareItemType.whatsappSports);
        // With no app registered for the share, nothing starts and the app_not_installed_error
        // toast is shown.
        assertNull("no WhatsApp installed: nothing started", shadowOf(main).getNextStartedActivity());
        assertEquals(app().getString(R.string.app_not_installed_error), ShadowToast.getTextOfLatestToast());

        // Both receivers are registered for a plain-text SEND intent; shareItem finds them only
        // when its own lookup matches this intent.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(send, app("com.whatsapp", "com.whatsapp.ContactPicker"));
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(send, app("com.facebook.katana", "com.facebook.composer.Share"));

        Helpers.shareItem(main, item, ShareHelper.ShareItemType.whatsappSports);
        Intent whatsapp = shadowOf(main).getNextStartedActivity();
        assertEquals(new ComponentName("com.whatsapp", "com.whatsapp.ContactPicker"), whatsapp.getComponent());
        // The text is title and subtitle joined after a prefix, then the link with the tracking
        // query of this share type.
        assertEquals("כתבה מכותרת, משנה\n\nhttps://sports.solledex.co.il/item/3051001?utm_source=whatsup&utm_medium=sharebuttonappsport&utm_term=social&utm_content=whatsup&utm_campaign=socialbutton",
                whatsapp.getStringExtra(Intent.EXTRA_TEXT));

        Helpers.shareItem(main, item, ShareHelper.ShareItemType.facebookSports);
        Intent facebook = shadowOf(main).getNextStartedActivity();
        assertEquals("com.facebook.katana", facebook.getPackage());
        // This share type sets only the package and leaves the component null, so the system picks
        // the activity within that package.
        assertNull(facebook.getComponent());
    }

    private static ResolveInfo app(String packageName, String activity) {
        // Fills in the package name on both activityInfo and its applicationInfo, along with the
        // activity name.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = activity;
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = packageName;
        return info;
    }
}
