package com.solledex.wallasports.ui.activities.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.solledex.wallasports.AppTestBase;
import com.solledex.wallasports.app_settings.ad_settings.AdSettingsManager;
import com.solledex.wallasports.app_settings.settings.SettingsManager;
import com.solledex.wallasports.ui.activities.MainScreen;
import com.solledex.wallasports.ui.activities.splash.view.SplashActivity;

import org.junit.Test;

public class BootTest extends AppTestBase {

    @Test
    public void firstBootReachesMainScreenWithServedData() throws Exception {
        launch(SplashActivity.class, null);
        assertNotNull("MainScreen started", awaitStarted(MainScreen.class, 20000));
        assertTrue(SettingsManager.getInstance().isSavedSettingsFound());
        assertEquals(server.baseUrl() + "/ads_settings", SettingsManager.getInstance().getSettings().getAdSettingsUrl());
        assertTrue(AdSettingsManager.getInstance().isSavedSettingsFound());
        assertNotNull(app().getWallaApi().mHashMapVerticalSummaries.get("3"));
    }
}
