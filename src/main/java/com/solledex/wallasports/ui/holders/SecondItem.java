/*
 * Binds an article Item into a vertical row. ParentItem's setViewsForItem fills the title, the
 * date line and the click action first, then this class adds the big image, the big indicator, the
 * fonts, a highlight line and a right badge. Every optional view is set to visible or gone on each
 * bind, so a recycled row never keeps the previous item's badge or highlight.
 */
package com.solledex.wallasports.ui.holders;

import android.view.View;
import android.widget.ImageView;

import com.lorlemex.widgets.textview.MintTextView;
import com.solledex.wallasports.R;
import com.solledex.wallasports.objects.Item;

/**
 * Vertical item with a high light line, big indicator, bold title
 * and an optional right badge.
 */
public class SecondItem extends ParentItem {
    /**
     * Views
     */
    public MintTextView mHightLight;

    private final ImageView mRightBadge;

    public SecondItem(View v) {
        super(v);
        mHightLight = (MintTextView) v.findViewById(R.id.item_highlight);
        mRightBadge = (ImageView) v.findViewById(R.id.right_badge);
    }

    @Override
    public void setViewsForItem(Item item) {
        super.setViewsForItem(item);
        // A null or empty MediaUrl_54_Big clears the image through ParentItem.setImage instead of
        // loading it.
        setImage(item.MediaUrl_54_Big);
        setBigIndicator(item, mIndicator);
        setAlmoniBoldFont(mTitle);
        setHighLightText(item.RedLine);
        // The GONE branch matters because holders are reused: without it, a badge shown for an
        // IsMundial item would stay on later rows.
        if (item.IsMundial) {
            mRightBadge.setVisibility(View.VISIBLE);
            mRightBadge.setImageResource(R.drawable.logo_mundial_2);
        } else {
            mRightBadge.setVisibility(View.GONE);
        }
    }

    /**
     * A null or empty RedLine hides the highlight view rather than leaving a blank line.
     */
    public void setHighLightText(String hightLight) {
        if (hightLight != null && !hightLight.isEmpty()) {
            mHightLight.setText(hightLight);
            setAlmoniFont(mHightLight);
            mHightLight.setVisibility(View.VISIBLE);
        } else {
            mHightLight.setVisibility(View.GONE);
        }
    }
}
