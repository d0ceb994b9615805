/*
 * Exercises the save-article toggle against the saved-articles table. The button's icon shows
 * whether the item id is in the table. The first press saves the item and calls back with true. A
 * new button for the same id starts selected, and its press removes the row without calling back.
 */
package com.lorlemex.widgets.buttons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.lorlemex.objects.Item;
import com.lorlemex.sql.SavedArticleTable;
import com.solledex.wallasports.AppTestBase;

import mint.lib.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class SaveArticleBtnTest extends AppTestBase {

    private int icon(SaveArticleBtn button) {
        // The shadow records the resource id the drawable was created from, so the icon can be
        // compared with the expected drawable.
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void buttonSavesThenUnsavesTheArticleInItsTable() {
        Item item = new Item();
        item.ID = "3051001";
        item.Title = "מכבי חיפה ניצחה";
        item.RedLine = "ליגת העל";
        // Title, red line and picture are filled in so the saved row has real content to read back
        // from the table.
        item.MediaUrl_29 = server.baseUrl() + "/img/29/884512.png";
        List<Boolean> saved = new ArrayList<>();

        SaveArticleBtn button = new SaveArticleBtn(app());
        // The id is not in the table yet, so the button starts with the unselected icon.
        button.setSaveBtn(item.ID);
        assertEquals(R.drawable.save_article_unselected, icon(button));
        button.saveArticle(item, (savedItem, isSaved) -> saved.add(isSaved));
        assertEquals(R.drawable.save_article_selected, icon(button));
        assertEquals(List.of(true), saved);

        // A fresh table object reads from storage, so this checks the row was written and not just
        // kept in the button.
        ArrayList<Item> table = new SavedArticleTable(app()).getArticlesList();
        assertEquals(1, table.size());
        assertEquals("מכבי חיפה ניצחה", table.get(0).Title);

        SaveArticleBtn again = new SaveArticleBtn(app()); // the article page opened again
        again.setSaveBtn(item.ID);
        assertEquals(R.drawable.save_article_selected, icon(again));
        again.saveArticle(item, (savedItem, isSaved) -> saved.add(isSaved));
        assertEquals(R.drawable.save_article_unselected, icon(again));
        assertEquals("no callback on removal", List.of(true), saved);
        // After removal, the table no longer holds the id.
        assertFalse(new SavedArticleTable(app()).isExists(item.ID));
    }
}
