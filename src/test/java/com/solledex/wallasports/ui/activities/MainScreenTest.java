package com.solledex.wallasports.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.solledex.wallasports.R;
import com.solledex.wallasports.ui.FeedTestBase;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.Test;

public class MainScreenTest extends FeedTestBase {

    @Test
    public void opensOnHomeAndTabsSetToolbarAndBackLeavesFromHomeRoot() throws Exception {
        MainScreen main = bootToHome();
        ViewPager pager = main.findViewById(R.id.viewpager);
        TabLayout tabs = main.findViewById(R.id.tabs);
        TextView title = main.findViewById(R.id.actionbar_title);
        View logo = main.findViewById(R.id.actionbar_title_image);
        View reload = main.findViewById(R.id.actionbar_reload);
        assertEquals(MainScreen.VERTICAL_FRAGMENT, pager.getCurrentItem());
        assertEquals(View.VISIBLE, logo.getVisibility());
        assertEquals(View.GONE, title.getVisibility());

        // the live-scores web tab shows its title and the reload button; the others only their title
        tabs.getTabAt(MainScreen.LIVE_GAMES_FRAGMENT).select();
        runFor(300);
        assertEquals(main.getString(R.string.title_score_table), title.getText().toString());
        assertEquals(View.VISIBLE, reload.getVisibility());
        assertEquals(View.GONE, logo.getVisibility());
        tabs.getTabAt(MainScreen.MORE_FRAGMENT).select();
        runFor(300);
        assertEquals(MainScreen.MORE_FRAGMENT, main.getCurrentPosition());
        assertEquals(main.getString(R.string.title_more_in_walla_sports), title.getText().toString());
        assertEquals(View.GONE, reload.getVisibility());

        // back on another tab returns home; the served pager_swipe flag lets a swipe change tabs
        main.onBackPressed();
        runFor(300);
        assertEquals(MainScreen.VERTICAL_FRAGMENT, pager.getCurrentItem());
        assertEquals(View.VISIBLE, logo.getVisibility());
        drag(pager, 40, 600, 340, 600);
        runFor(500);
        assertEquals(MainScreen.LIVE_GAMES_FRAGMENT, pager.getCurrentItem());
        main.onBackPressed();
        runFor(300);
        assertFalse(main.isFinishing());

        // back at the home root: no exit ad is loaded (fusion off), so the screen leaves
        main.onBackPressed();
        runFor(300);
        assertTrue(main.isFinishing());
    }

    @Test
    public void swipingStaysOffWhenPagerSwipeFlagIsOff() throws Exception {
        server.set("settings.json", "feature_flag_pager_swipe", false);
        MainScreen main = bootToHome();
        ViewPager pager = main.findViewById(R.id.viewpager);
        drag(pager, 40, 600, 340, 600);
        runFor(500);
        assertEquals(MainScreen.VERTICAL_FRAGMENT, pager.getCurrentItem());
    }

    @Test
    public void adsOnWithoutFillStillShowHomeAndBackLeaves() throws Exception {
        // every ad enabled and fusion on: the sponsorship, banners and exit ad go to the ads stand-in, which has no fill
        String ads = new String(Files.readAllBytes(Paths.get("stubs/server/data/ads_settings.json")), StandardCharsets.UTF_8)
                .replace("\"enabled\": false", "\"enabled\": true");
        server.set("ads_settings.json", "ads", JsonParser.parseString(ads).getAsJsonObject().get("ads"));
        server.set("settings.json", "feature_flag_fusion", true);
        MainScreen main = bootToHome();
        awaitText(main.getWindow().getDecorView(), "מכבי חיפה ניצחה 2:1 את הפועל באר שבע וחזרה לפסגה");
        RecyclerView list = main.findViewById(R.id.rvItems);
        // king banner after the ticker, Kidum strip at row 3; both rows stay empty without an ad
        assertEquals(Arrays.asList(5555, 9999, 0, 9998, 4444), rowTypes(list).subList(0, 5));
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.vertical_ad_container).getVisibility());
        assertNull(app().mSponsorshipAd);
        assertNull(app().mExitSponsorshipAd);

        main.onBackPressed();
        runFor(300);
        assertTrue(main.isFinishing());
    }
    @Test
    public void adSettingsWithoutKingAdStillShowHome() throws Exception {
        // no king ad in the ad settings: the banner row is built without an ad model and stays empty
        JsonArray ads = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/data/ads_settings.json")),
                StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("ads");
        ads.asList().removeIf(ad -> ad.getAsJsonObject().get("type").getAsString().equals("king"));
        server.set("ads_settings.json", "ads", ads);
        MainScreen main = bootToHome();
        awaitText(main.getWindow().getDecorView(), "מכבי חיפה ניצחה 2:1 את הפועל באר שבע וחזרה לפסגה");
        RecyclerView list = main.findViewById(R.id.rvItems);
        assertEquals(9999, (int) rowTypes(list).get(1));
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.vertical_ad_container).getVisibility());
    }
}
