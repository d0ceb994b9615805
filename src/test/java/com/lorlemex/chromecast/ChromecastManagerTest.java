/*
 * Tests the cast manager in the booted app against the server fixture. With no cast session, a
 * video link falls back to the local player. The MediaInfo built for casting carries the served
 * stream URL, duration, title and picture, and it drops the image when there is no picture. The
 * manifest names an options provider that supplies the receiver id and the expanded-controls
 * activity. With no receiver to send to, the BuiltMediaInfo shadow catches each MediaInfo as it is
 * built; castVideo3051001 clears it, starts a cast and polls until a new one appears.
 */
package com.lorlemex.chromecast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.lorlemex.video.VideoItemInitData;
import com.lorlemex.video.WallaPlayerViewController;
import com.solledex.wallasports.AppTestBase;
import com.solledex.wallasports.R;
import com.solledex.wallasports.ui.activities.MainScreen;
import com.solledex.wallasports.utils.WallaUrlScheme;

import java.util.Map;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

public class ChromecastManagerTest extends AppTestBase {

    @Test
    public void withNoCastSessionVideoLinkStartsLocalPlayer() throws Exception {
        // The served settings switch the chromecast feature on before boot, so the flag read below
        // reflects the app's own initialisation.
        server.set("settings.json", "feature_flag_chromecast", true);
        MainScreen main = bootToMain();
        assertTrue("chromecast kept on after initService", app().mChromecastOn);
        // No cast session exists in this environment, which is why the link below must go to the
        // local player.
        assertFalse(ChromecastManager.getInstance().isCastingSessionConnected());

        // Parsing the playvideo link should start the player with an item list whose first entry
        // carries the link's itemId and mediaId.
        WallaUrlScheme.getInstance().schemeParse("walla://playvideo?itemId=3051005&mediaId=884530&verticalId=3&pathId=158", main, false);
        Intent player = awaitStarted(WallaPlayerViewController.class, 1000);
        assertNotNull("local player started", player);
        VideoItemInitData item = player.<VideoItemInitData>getParcelableArrayListExtra(WallaPlayerViewController.EXTRA__ITEM_LIST).get(0);
        assertEquals("3051005", item.ItemID);
        assertEquals("884530", item.MediaID);
    }

    @Test
    @Config(shadows = ChromecastManagerTest.BuiltMediaInfo.class)
    public void castMediaInfoCarriesServedTitleImageAndStream() throws Exception {
        MediaInfo info = castVideo3051001();
        assertNotNull("media info built", info);
        assertEquals(server.baseUrl() + "/media/clip.mp4", info.getContentId());
        // Stream duration is in milliseconds, so a served duration of three seconds comes out as
        // 3000.
        assertEquals(3000, info.getStreamDuration());
        MediaMetadata metadata = info.getMetadata();
        assertEquals("תקציר: מכבי חיפה - הפועל באר שבע", metadata.getString(MediaMetadata.KEY_TITLE));
        // The first metadata image is the served preview picture, resolved against the server's
        // base URL.
        assertEquals(server.baseUrl() + "/img/600/2904561.png", metadata.getImages().get(0).getUrl().toString());
    }

    @Test
    @Config(shadows = ChromecastManagerTest.BuiltMediaInfo.class)
    public void castMediaInfoWithoutPreviewPicCarriesStreamAndNoImage() throws Exception {
        // Replaces the served item with one that has only a duration and a title; without a
        // preview picture the image list must be empty, while the stream URL and duration stay as
        // in the full case.
        server.set("video/3051001.json", "items", Map.of("item", Map.of("duration", "3", "title", "תקציר")));
        MediaInfo info = castVideo3051001();
        assertNotNull("media info built", info);
        assertEquals(server.baseUrl() + "/media/clip.mp4", info.getContentId());
        assertEquals(3000, info.getStreamDuration());
        assertEquals("תקציר", info.getMetadata().getString(MediaMetadata.KEY_TITLE));
        assertTrue(info.getMetadata().getImages().isEmpty());
    }

    /** Boots to the main screen, casts video 3051001 and waits for the media info it builds. */
    private MediaInfo castVideo3051001() throws Exception {
        bootToMain();
        // The field is static and outlives each test, so it is cleared first; otherwise the loop
        // below could return a MediaInfo left by an earlier cast.
        BuiltMediaInfo.last = null;
        // The fetch URL is the settings' flvpl template with the item id filled in by
        // String.format.
        ChromecastManager.getInstance().fetchAndCastMedia(app(), String.format(app().mFusionSettings.mFlvplUrl, "3051001"));
        // Polls for up to 5000 ms in runFor(50) steps; on timeout it returns null, and the
        // callers' assertNotNull reports the timeout.
        long end = System.currentTimeMillis() + 5000;
        while (BuiltMediaInfo.last == null && System.currentTimeMillis() < end) {
            runFor(50);
        }
        return BuiltMediaInfo.last;
    }

    @Test
    public void manifestNamesOptionsProviderForReceiverAndExpandedControls() throws Exception {
        // The Cast framework finds its options provider through this application meta-data key;
        // the test resolves it the same way and builds the class through its no-argument
        // constructor.
        Bundle meta = app().getPackageManager().getApplicationInfo(app().getPackageName(), PackageManager.GET_META_DATA).metaData;
        String providerClass = meta.getString("com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME");
        OptionsProvider provider = (OptionsProvider) Class.forName(providerClass).getDeclaredConstructor().newInstance();
        CastOptions options = provider.getCastOptions(app());
        // The receiver id must come from the chromecast_application_id string, and the expanded
        // controller must be ExpandedControlsActivity.
        assertEquals(app().getString(R.string.chromecast_application_id), options.getReceiverApplicationId());
        assertEquals(ExpandedControlsActivity.class.getName(), options.getCastMediaOptions().getExpandedControllerActivityClassName());
    }

    /** Keeps the MediaInfo the code builds, since no cast device is there to receive it. */
    @Implements(MediaInfo.Builder.class)
    public static class BuiltMediaInfo {
        /**
         * Written by the shadowed build() and read by castVideo3051001; it holds only the most
         * recent MediaInfo.
         */
        static MediaInfo last;

        @RealObject
        private MediaInfo.Builder real;

        @Implementation
        protected MediaInfo build() {
            // The @Direct reflector calls the real build() and skips this shadow, so the call does
            // not loop back into itself; the result is kept before it is returned.
            last = reflector(BuilderReflector.class, real).build();
            return last;
        }

        @ForType(MediaInfo.Builder.class)
        interface BuilderReflector {
            @Direct
            MediaInfo build();
        }
    }
}
