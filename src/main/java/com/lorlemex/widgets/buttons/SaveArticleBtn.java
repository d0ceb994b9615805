/*
 * An ImageView that shows whether an article is stored in SavedArticleTable, swapping between a
 * selected and an unselected drawable. Each instance creates its own table on construction and
 * starts with the unsaved icon. setSaveBtn reads the stored state for an id, while saveArticle
 * flips it through addRemoveArticle, refreshes the icon and calls back only when the article ends
 * up saved.
 */
package com.lorlemex.widgets.buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lorlemex.objects.Item;
import com.lorlemex.sql.SavedArticleTable;

import mint.lib.R;

public class SaveArticleBtn extends ImageView {

    /**
     * In the code here the callback is only invoked with saved set to true, after an add.
     */
    public interface OnArticleSaved{
        void onArticleSaved(Item item, boolean saved);
    }

    private final int ARTICLE_SAVED = R.drawable.save_article_selected;
    private final int ARTICLE_NOT_SAVED = R.drawable.save_article_unselected;
    private SavedArticleTable mArticlesTable;

    public SaveArticleBtn(Context context) {
        super(context);
        init();
    }

    public SaveArticleBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SaveArticleBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public SaveArticleBtn(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        mArticlesTable = new SavedArticleTable(getContext());
        setImageResource(ARTICLE_NOT_SAVED);
    }

    /**
     * A null id leaves the icon unchanged rather than resetting it to unsaved.
     */
    public void setSaveBtn(String itemId) {
        if (mArticlesTable != null && itemId != null) {
            boolean isExists = mArticlesTable.isExists(itemId);
            toggleBtn(isExists);
        }
    }

    public void saveArticle(Item item, OnArticleSaved onArticleSaved) {
        if(mArticlesTable != null && item != null){
            // IsPlayer is cleared on the caller's Item before it is stored, so the caller sees
            // this change too.
            item.IsPlayer = false;
            // The return value is read as whether the article exists after the toggle, and it
            // drives both the icon and the callback.
            boolean isExists = mArticlesTable.addRemoveArticle(item);
            toggleBtn(isExists);
            // Removing an article updates the icon but sends no callback.
            if(isExists && onArticleSaved != null){
                onArticleSaved.onArticleSaved(item, isExists);
            }
        }
    }

    private  void toggleBtn(boolean isExist){
        if(isExist){
            setImageResource(ARTICLE_SAVED);
        }else{
            setImageResource(ARTICLE_NOT_SAVED);
        }
    }
}
