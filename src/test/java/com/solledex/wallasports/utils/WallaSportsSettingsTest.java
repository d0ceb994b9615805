/*
 * Verifies that settings load from the stub server and, once the server fails, still yield values
 * kept from the earlier load. load initializes WallaSportsSettings, asks WallaAppSettings for the
 * settings with a callback that counts finishes, and waits for that count to move; the second call
 * runs with the settings path failing.
 */
package com.solledex.wallasports.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorlemex.shared.WallaAppSettings;
import com.solledex.wallasports.AppTestBase;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicInteger;

public class WallaSportsSettingsTest extends AppTestBase {

    /**
     * Waits up to 250 × 20 ms = 5 s and requires exactly one more callback, so a failed fetch must
     * also call back, and only once.
     */
    private void load(String url, AtomicInteger finished) throws InterruptedException {
        WallaSportsSettings.initialize();
        int before = finished.get();
        WallaAppSettings.getInstance().fetchSettings(finished::incrementAndGet, url);
        for (int i = 0; i < 250 && finished.get() == before; i++) {
            runFor(20);
        }
        assertEquals(before + 1, finished.get());
    }

    @Test
    public void settingsLoadFromServerThenFromTheCachedCopyWhenTheServerFails() throws Exception {
        String url = server.baseUrl() + "/settings";
        AtomicInteger finished = new AtomicInteger();

        load(url, finished);
        assertTrue(WallaAppSettings.getInstance().isSettingsLoaded());
        // The served value points at the stub server, showing the settings came from this
        // response.
        assertEquals(server.baseUrl() + "/verticals",
                WallaAppSettings.getInstance().getSettingString(WallaAppSettings.DEF_KEY__API_VERTICAL_LIST));

        server.failPath("/settings"); // the next launch: the server answers 500
        load(url, finished);
        // After the failed fetch, this served value is still returned, so the earlier load's data
        // remains in use.
        assertEquals(server.baseUrl() + "/flashes",
                WallaAppSettings.getInstance().getSettingString(WallaSportsSettings.DEF_KEY_FLASHES_URL));
    }
}
