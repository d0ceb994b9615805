/*
 * Parses the home and section feeds that the test server returns from /sections paths with
 * VerticalParser, and checks the rows, row templates, groups and item fields it yields. Before
 * each test the served /settings JSON is read into a Settings object with Gson and installed in
 * SettingsManager, so the parser runs with the served settings and not with the null left by
 * AppTestBase's reset. The get helper fetches each body over plain HTTP from the same server the
 * tests then compare URLs against.
 */
package com.solledex.wallasports.api.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.solledex.wallasports.AppTestBase;
import com.solledex.wallasports.app_settings.settings.Settings;
import com.solledex.wallasports.app_settings.settings.SettingsManager;
import com.solledex.wallasports.objects.Item;
import com.solledex.wallasports.objects.ItemsRow;
import com.solledex.wallasports.objects.Vertical;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

/** The served feeds as the home and section screens parse them (default 320 dp screen). */
public class VerticalParserTest extends AppTestBase {

    @Before
    public void servedSettings() throws Exception {
        // JUnit runs AppTestBase's @Before before this one, and that reset sets the settings to
        // null, so they must be installed here for every test.
        SettingsManager.getInstance().setSettings(new Gson().fromJson(get("/settings"), Settings.class));
    }

    @Test
    public void feedWithMoreSplitsFirstPageIntoRowsAndGroupsEachMoreSection() throws Exception {
        Vertical home = new VerticalParser(new JSONObject(get("/sections/3"))).getResult();
        List<Integer> types = new ArrayList<>();
        for (ItemsRow row : home.Categories) {
            types.add(row.TypeObjectTemplate);
        }
        // The first page is one template-0 row and three template-1 rows, and each more section
        // adds one template-2 group row after them.
        assertEquals(Arrays.asList(0, 1, 1, 1, 2, 2), types);
        // Index 4 is the first group row, right after the six-row split's three template-1 rows.
        ItemsRow group = home.Categories.get(4);
        assertEquals("156", group.groupID);
        assertEquals("כדורגל ישראלי", group.groupTitle);
        assertEquals("158", home.Categories.get(5).groupID);
        assertEquals(7, home.mFlatItems.size());

        Item first = home.Categories.get(0).items.get(0);
        assertEquals("3", first.ParentId);
        assertEquals(server.baseUrl() + "/img/400/2904561.png", first.MediaUrl_54_Big);
        assertEquals(server.baseUrl() + "/img/300/2904563.png", first.MediaUrl_29);
        assertNull(first.RedLine);
        Item gallery = group.items.get(0);
        // The tag says Section=0 although the group sits at row 4, so the section count is not the
        // row index.
        assertEquals("Section=0_Index=0", gallery.Analytics_Event);
        assertEquals("בלעדי", gallery.RedLine);
        assertTrue("the default writer for an empty one", gallery.WriterName.startsWith("מערכת "));
        assertTrue(home.Categories.get(1).items.get(0).isBlog());
    }

    @Test
    public void feedWithoutMoreIsOneRowAndFeedWithoutIdIsNoFeed() throws Exception {
        Vertical category = new VerticalParser(new JSONObject(get("/sections/1561"))).getResult();
        assertEquals(1, category.Categories.size());
        ItemsRow row = category.Categories.get(0);
        assertEquals(2, row.TypeObjectTemplate);
        assertEquals(3, row.items.size());
        assertEquals("", row.items.get(2).ID);
        assertEquals("https://tickets.example.org/ligat-haal", row.items.get(2).Link);
        assertEquals("kept without a talkbacks count", "2", row.items.get(2).ProviderId);

        // An object with only an empty items array and no id yields null rather than an empty
        // Vertical.
        assertNull(new VerticalParser(new JSONObject("{\"items\":[]}")).getResult());
    }

    /**
     * Reads the whole body as UTF-8; try-with-resources closes the stream, and an HTTP error
     * status makes openStream throw, failing the test.
     */
    private String get(String path) throws Exception {
        try (InputStream in = new URL(server.baseUrl() + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
