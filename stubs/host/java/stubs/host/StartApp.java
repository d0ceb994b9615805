// Stand-in for the Android host (Robolectric plays the device): the start command of the README.
package stubs.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.provider.FirebaseInitProvider;
import com.solledex.wallasports.ui.activities.splash.view.SplashActivity;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import stubs.server.ContentServer;

/**
 * Does the host's part and no more: creates the app, starts SplashActivity through the launcher's intent (or a
 * VIEW intent carrying -Dlink=...), starts each activity the app asks for, runs the main looper while the app
 * works against the stand-in content server, then prints the activity in front with the texts it shows and
 * saves a screenshot to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1400dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        // Frames follow the clock, one at a time: a view that blinks for ever never lets idle() return.
        ShadowChoreographer.setPaused(true);
        ContentServer server = ContentServer.start();
        System.setProperty("wallasports.settings.url", server.baseUrl() + "/settings");
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.solledex.wallasports.firebaseinitprovider");
        String link = System.getProperty("link", "");
        Intent intent = link.isEmpty()
                ? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                : new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        intent.setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        Activity front = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        long end = System.currentTimeMillis() + Long.getLong("seconds", 15) * 1000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            // Robolectric hands back the newest first: start them in the order the app asked for them.
            List<Intent> started = new ArrayList<>();
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                started.add(0, next);
            }
            for (Intent next : started) {
                if (next.getComponent() != null) {
                    Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                    System.out.println("started: " + cls.getName() + " " + next.toUri(0));
                    front = Robolectric.buildActivity(cls, next).setup().get();
                }
            }
            Thread.sleep(20);
        }
        System.out.println("== in front: " + front.getClass().getName());
        View root = front.getWindow().getDecorView();
        printTexts(root);
        String screen = System.getProperty("build.dir", "target") + "/screen.png";
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(screen)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: " + screen);
        server.stop();
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
