/*
 * Binds one flash entry's time and title into a ticker row and stores the entry id as the root
 * view's tag.
 */
package com.solledex.wallasports.ui.holders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solledex.wallasports.R;
import com.solledex.wallasports.objects.FlashesObject;

public class SportsFlashesItemVH extends RecyclerView.ViewHolder {
    private TextView mTime;
    private TextView mTitle;
    private View mRootView;

    public SportsFlashesItemVH(View itemView) {
        super(itemView);
        mRootView = itemView;
        mTime = (TextView) itemView.findViewById(R.id.newsflash_time);
        mTitle = (TextView) itemView.findViewById(R.id.newsflash_title);
    }

    public void setItem(final FlashesObject.ItemsEntity item) {
        if (item != null) {
            mTime.setText(item.getTime());
            mTitle.setText(item.getTitle());
            // SportsFlashesVH's touch listener reads this tag from the touched child as a String
            // id to build the article link. A null item leaves the row's previous text and tag in
            // place.
            mRootView.setTag(item.getId());
        }
    }
}
