/*
 * Drives the video player activity on Robolectric against the server fixture. A playvideo link
 * goes through the splash screen, which starts the player. The player fetches the item data and
 * the VAST ads, plays the preroll and then the item's stream. Because Robolectric's VideoView
 * plays nothing, the test acts as the media system by calling the view's prepared and completion
 * listeners. The helpers poll the shadow view's source and the server's request log against
 * wall-clock deadlines. Each test follows one path: ad tracking, resume during the preroll,
 * wrapper failure, saved position, live links, or a failed data fetch.
 */
package com.lorlemex.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.lorlemex.helpers.GeneralUtils;
import com.solledex.wallasports.AppTestBase;
import com.solledex.wallasports.ui.activities.MainScreen;
import com.solledex.wallasports.ui.activities.splash.view.SplashActivity;
import com.solledex.wallasports.utils.WallaUrlScheme;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import mint.lib.R;

public class WallaPlayerViewControllerTest extends AppTestBase {

    /**
     * Item 3051001 with media 884512; the live tests append live and appname parameters to this
     * same link.
     */
    private static final String LINK = "walla://playvideo?itemId=3051001&mediaId=884512&verticalId=3&pathId=1561";

    @Test
    public void linkPlaysServedPrerollThroughWrapperThenItemSource() throws Exception {
        ActivityController<WallaPlayerViewController> c = openPlayer(LINK);
        WallaPlayerViewController player = c.get();
        ShadowVideoView video = video(player);

        // Reaching the ad source needs the item data at /video/3051001 and the inline VAST reached
        // through the wrapper, both checked in the request log next.
        awaitSource(video, "/media/ad.mp4");
        List<String> requests = server.requests();
        assertTrue(requests.contains("/video/3051001"));
        assertTrue(requests.contains("/vast/inline?hop=1"));
        // Both ad ids in the chain, 7001 and 7002, must report an impression once the preroll
        // starts.
        awaitRequest("/track/impression?ad=7001");
        awaitRequest("/track/impression?ad=7002");
        // While the ad plays, the footer is visible and shows the ad footer string.
        View footer = player.findViewById(R.id.footer);
        assertEquals(View.VISIBLE, footer.getVisibility());
        assertEquals(player.getString(R.string.videoAdFooter), ((TextView) player.findViewById(R.id.footer_text)).getText().toString());

        // A footer click must open the ad's landing page and send click tracking for both ad ids.
        footer.performClick();
        assertEquals(Uri.parse(server.baseUrl() + "/page/ad_landing"), shadowOf(player).getNextStartedActivity().getData());
        awaitRequest("/track/click?ad=7001");
        awaitRequest("/track/click?ad=7002");

        // When the preroll ends, the source switches to the item's stream and the ad footer is
        // hidden again.
        complete(video);
        assertEquals(server.baseUrl() + "/media/clip.mp4", video.getVideoURIString());
        assertEquals(View.GONE, footer.getVisibility());
    }

    @Test
    public void resumeDuringPrerollKeepsLoadingThenContentHasAttachedController() throws Exception {
        ActivityController<WallaPlayerViewController> c = openPlayer(LINK);
        // Kept before the preroll starts so it can be checked after the activity is paused and
        // resumed.
        Dialog loading = ShadowDialog.getLatestDialog();
        ShadowVideoView video = video(c.get());
        awaitSource(video, "/media/ad.mp4");

        // Pausing and resuming in the middle of the preroll must leave the loading dialog up, not
        // dismiss it early.
        c.pause().resume();
        runFor(100);
        assertTrue("loading dialog still showing", loading.isShowing());

        // Robolectric's VideoView has no media player, so its touch never toggles the controller:
        // read the attached controller from the view.
        awaitSource(video, "/media/clip.mp4");
        VideoView view = c.get().findViewById(R.id.video_view);
        assertNotNull("controller attached", ReflectionHelpers.getField(view, "mMediaController"));
    }

    @Test
    public void failedWrapperTargetPlaysContentAfterEmptyWrapperRetry() throws Exception {
        // With the inline ad failing, the player calls the wrapper a second time with
        // empty_wrapper=yes and then falls back to the content, so exactly two wrapper calls are
        // expected.
        server.failPath("/vast/inline");
        ShadowVideoView video = video(openPlayer(LINK).get());

        awaitSource(video, "/media/clip.mp4");
        long wrapperCalls = server.requests().stream().filter(r -> r.startsWith("/vast/wrapper?")).count();
        assertEquals(2, wrapperCalls);
        assertTrue(server.requests().stream().anyMatch(r -> r.startsWith("/vast/wrapper?") && r.contains("empty_wrapper=yes")));
    }

    @Test
    public void leftItemSendsCountAndOffersSavedPositionNextTime() throws Exception {
        ActivityController<WallaPlayerViewController> first = openPlayer(LINK);
        ShadowVideoView video = video(first.get());
        awaitSource(video, "/media/ad.mp4");
        // Ends the preroll and prepares the content, so that the seek below acts on the item and
        // not on the ad.
        complete(video);
        prepared(video);
        ((VideoView) first.get().findViewById(R.id.video_view)).seekTo(1500);
        // Leaving the player sends the view count; the prefix ends at tuid=, so only the
        // parameters before it are matched here, and timeKey and tuid are checked separately
        // below.
        first.pause().stop().destroy();
        awaitRequest("/count?itemId=3051001&mediaId=884512&movieLength=3&tuid=");
        assertTrue(server.requests().stream().anyMatch(r -> r.startsWith("/count?") && r.contains("&timeKey=1&")));
        // The tracking user id is "mint_" followed by the device id from GeneralUtils, bounded by
        // & on both sides so it matches the whole value.
        String tuid = "&tuid=mint_" + GeneralUtils.getUniqueDeviceID(app()) + "&";
        assertTrue(tuid, server.requests().stream().anyMatch(r -> r.startsWith("/count?") && r.contains(tuid)));

        // Opening the same intent again acts as a return to the item; after the ad and prepare,
        // the resume alert must appear, and accepting it seeks to the saved 1500.
        ActivityController<WallaPlayerViewController> again = Robolectric.buildActivity(WallaPlayerViewController.class, first.getIntent()).setup();
        VideoView view2 = again.get().findViewById(R.id.video_view);
        ShadowVideoView video2 = shadowOf(view2);
        awaitSource(video2, "/media/ad.mp4");
        complete(video2);
        prepared(video2);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(again.get().getString(R.string.video_resume_alert), shadowOf(alert).getMessage().toString());
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        runFor(100);
        assertEquals(1500, view2.getCurrentPosition());
    }

    @Test
    public void liveLinkPlaysOnlyWithAppName() throws Exception {
        // A live link without appname, opened through the splash screen, must start only
        // MainScreen and not the player.
        SplashActivity splash = launch(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(LINK + "&live=1"))).get();
        List<String> started = new ArrayList<>();
        long end = System.currentTimeMillis() + 20000;
        // Waits up to 20 seconds for the splash screen to finish before draining the started
        // activities.
        while (!splash.isFinishing() && System.currentTimeMillis() < end) {
            runFor(50);
        }
        Intent next;
        // Drains every activity the application started, in order, so the list shows exactly what
        // the splash screen launched.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            started.add(next.getComponent().getClassName());
        }
        assertEquals(List.of(MainScreen.class.getName()), started);

        // With appname=sport1 the link starts the player, which fetches the live data under
        // /video/3051001/live/sport1.
        WallaUrlScheme.getInstance().schemeParse(LINK + "&live=1&appname=sport1", splash, false);
        ShadowVideoView video = video(startNext(WallaPlayerViewController.class, 1000));
        awaitSource(video, "/media/ad.mp4");
        assertTrue(server.requests().contains("/video/3051001/live/sport1"));
    }

    @Test
    public void videoDataFailureShowsErrorAlertThatClosesPlayer() throws Exception {
        // Failing every /video request makes the item data fetch fail; the player must show the
        // error alert, and its positive button finishes the activity.
        server.failPath("/video");
        WallaPlayerViewController player = openPlayer(LINK).get();
        long end = System.currentTimeMillis() + 10000;
        while (ShadowAlertDialog.getLatestAlertDialog() == null && System.currentTimeMillis() < end) {
            runFor(50);
        }
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(player.getString(R.string.video_error_alert), shadowOf(alert).getMessage().toString());
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        runFor(100);
        assertTrue(player.isFinishing());
    }

    /** Boots the app with the link, then starts the player the app asks for. */
    private ActivityController<WallaPlayerViewController> openPlayer(String link) throws InterruptedException {
        // Launches the splash screen with the link, waits up to 20000 ms for it to ask for the
        // player, then builds the player from that exact intent.
        launch(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        Intent intent = awaitStarted(WallaPlayerViewController.class, 20000);
        assertNotNull("player started", intent);
        return Robolectric.buildActivity(WallaPlayerViewController.class, intent).setup();
    }

    private static ShadowVideoView video(WallaPlayerViewController player) {
        return shadowOf((VideoView) player.findViewById(R.id.video_view));
    }

    /**
     * Polls up to 10 seconds for the view's source to equal the full URL, then also asserts the
     * START state, meaning the player asked the view to play.
     */
    private void awaitSource(ShadowVideoView video, String path) throws InterruptedException {
        String url = server.baseUrl() + path;
        long end = System.currentTimeMillis() + 10000;
        while (!url.equals(video.getVideoURIString()) && System.currentTimeMillis() < end) {
            runFor(50);
        }
        assertEquals(url, video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }

    /**
     * Matches by prefix, so query parameters after the prefix are ignored; gives up after 5
     * seconds and fails with the prefix as its message.
     */
    private void awaitRequest(String prefix) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (server.requests().stream().noneMatch(r -> r.startsWith(prefix)) && System.currentTimeMillis() < end) {
            runFor(50);
        }
        assertTrue(prefix, server.requests().stream().anyMatch(r -> r.startsWith(prefix)));
    }

    /** The media system's part: the current source has been prepared. */
    private void prepared(ShadowVideoView video) throws Exception {
        String url = video.getVideoURIString();
        // Robolectric's MediaPlayer accepts setDataSource only for sources with registered media
        // info, here 3000 ms long with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(3000, 0));
        MediaPlayer mp = new MediaPlayer();
        mp.setDataSource(url);
        // Calls the view's own prepared listener with that player, as the media system would once
        // the source is ready.
        video.getOnPreparedListener().onPrepared(mp);
        runFor(100);
    }

    /** The media system's part: the current source played to its end. */
    private void complete(ShadowVideoView video) throws InterruptedException {
        // A bare MediaPlayer is enough because the listener only receives it; runFor(100) lets the
        // player's posted follow-up work run.
        video.getOnCompletionListener().onCompletion(new MediaPlayer());
        runFor(100);
    }
}
