/*
 * Drives FCMService the way Firebase Messaging would: each test builds a fresh service through
 * Robolectric and calls onMessageReceived or onNewToken on it directly. The work then goes on in
 * the background, so the tests poll, running the main looper between checks, either the shadow
 * NotificationManager for the posted notification or the server's recorded registrations for the
 * new token. The posted notification's RemoteViews are inflated into real views to read their
 * texts. The tap test sends the notification's content intent and follows it through
 * SplashActivity to ItemScreen.
 */
package com.solledex.wallasports.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.solledex.wallasports.AppTestBase;
import com.solledex.wallasports.R;
import com.solledex.wallasports.ui.activities.ItemScreen;
import com.solledex.wallasports.ui.activities.splash.view.SplashActivity;
import com.solledex.wallasports.utils.Consts;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNotificationManager;

public class FCMServiceTest extends AppTestBase {

    /**
     * The deep link every message carries; the tap test expects its item id to reach ItemScreen's
     * ITEM_ID extra.
     */
    private static final String URL = "walla://article?itemId=3051001&verticalId=3&pathId=1561";

    /** The host's part: Firebase Messaging creates the declared service and hands it the message. */
    private FCMService service() {
        // Only onCreate runs; each call gives a new instance, so no state carries between the
        // service calls of a test.
        return Robolectric.buildService(FCMService.class).create().get();
    }

    /**
     * The tests look up notification 42, so they rely on the collapse key being used as the
     * notification id.
     */
    private RemoteMessage.Builder message() {
        return new RemoteMessage.Builder("sender@fcm.googleapis.com").setCollapseKey("42")
                .addData("title", "מכבי חיפה ניצחה").addData("url", URL);
    }

    private ShadowNotificationManager notifications() {
        return shadowOf(manager());
    }

    private NotificationManager manager() {
        return (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Up to 500 rounds of runFor(20), at least 10 s, since images are downloaded before posting;
     * returns null if nothing was ever posted.
     */
    private Notification awaitNotification(int id) throws InterruptedException {
        for (int i = 0; i < 500 && notifications().getNotification(id) == null; i++) {
            runFor(20);
        }
        return notifications().getNotification(id);
    }

    /**
     * apply inflates the RemoteViews into a real view tree; the FrameLayout only serves as the
     * parent for layout parameters.
     */
    private static View shown(RemoteViews views, Context context) {
        return views.apply(context, new FrameLayout(context));
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void messageWithAlertAndImagesPostsCustomNotificationInAppChannel() throws Exception {
        bootToMain(); // the app was opened before: the splash created the channel
        String img = server.baseUrl() + "/img/push/";
        // The big image URL is fetched from the test server, which the check on its request log
        // confirms.
        service().onMessageReceived(message().addData("alert", "2:1 בשבע")
                .addData("img_big", img + "big.png").addData("img_small", img + "small.png").build());

        Notification note = awaitNotification(42);
        assertNotNull("notification 42 posted", note);
        String channel = app().getString(R.string.notification_default_channel);
        assertEquals(channel, note.getChannelId());
        // The channel must exist, not only be named on the notification, or it would not be shown
        // on a real device.
        assertNotNull(manager().getNotificationChannel(channel));
        View big = shown(note.bigContentView, app());
        assertEquals("מכבי חיפה ניצחה", text(big, R.id.item_title));
        assertEquals("2:1 בשבע", text(big, R.id.item_text));
        assertEquals(View.VISIBLE, big.findViewById(R.id.item_image).getVisibility());
        // The collapsed view also shows the alert text.
        assertEquals("2:1 בשבע", text(shown(note.contentView, app()), R.id.item_text));
        assertTrue(server.requests().contains("/img/push/big.png"));
    }

    @Test
    public void messageWithoutAlertPostsNothing() throws Exception {
        // Images but no alert key; runFor(500) gives the background work time to post anything
        // before the check.
        service().onMessageReceived(message().addData("img_big", server.baseUrl() + "/img/push/big.png").build());
        runFor(500);
        assertTrue(notifications().getAllNotifications().isEmpty());
    }

    @Test
    public void newTokenRegistersDeviceWithPushServer() throws Exception {
        bootToMain(); // the boot got no token (no Play services), so it registered nothing
        service().onNewToken("token-renewed-1");
        JsonObject body = null;
        // Polls up to 250 rounds for a registration body carrying the renewed token, since other
        // registrations may also be recorded.
        for (int i = 0; i < 250 && body == null; i++) {
            runFor(20);
            body = server.registrations().values().stream()
                    .filter(b -> b.get("token").getAsString().equals("token-renewed-1")).findFirst().orElse(null);
        }
        assertNotNull("registered with the new token", body);
        assertTrue(body.get("subscribe").getAsBoolean());
        assertEquals("android", body.get("platform").getAsString());
    }

    @Test
    public void tapOpensSplashWhichBootsToTheLinkedArticle() throws Exception {
        service().onMessageReceived(message().addData("alert", "כתבה").build());
        Notification note = awaitNotification(42);
        // The app was last in front an hour ago: past the session timeout.
        app().getSharedPrefs().setPrefString("foregroundtime", String.valueOf(System.currentTimeMillis() - 3600000L));

        // Firing the PendingIntent records the started SplashActivity in the shadow application,
        // which startNext then builds.
        note.contentIntent.send();
        SplashActivity splash = startNext(SplashActivity.class, 5000);
        // The deep link reaches the splash unchanged, in the SCHEME_URL extra.
        assertEquals(URL, splash.getIntent().getStringExtra(Consts.SCHEME_URL));
        Intent item = awaitStarted(ItemScreen.class, 20000);
        assertNotNull("ItemScreen started", item);
        assertEquals("3051001", item.getStringExtra(Consts.ITEM_ID));

        // Opened from a notification: the session-expiry restart is skipped.
        ItemScreen screen = Robolectric.buildActivity(ItemScreen.class, item).setup().get();
        assertFalse(screen.isFinishing());
        // The boot that the splash ran loaded the vertical summaries before ItemScreen opened.
        assertNotNull(app().getWallaApi().mVerticalSummaries);
    }
}
