/*
 * Binds an Item into a sub vertical row. ParentItem's binding sets the title, the date line and
 * the click action, then this class adds the subtitle, the big image, the big indicator, the
 * highlight line and the fonts.
 */
package com.solledex.wallasports.ui.holders;

import android.view.View;

import com.lorlemex.widgets.textview.MintTextView;
import com.solledex.wallasports.R;
import com.solledex.wallasports.objects.Item;

/**
 * Simple Item for showing in sub verticals, with sub title,
 * high light line and big indicator.
 */
public class SubVerticalItem extends ParentItem {
    /**
     * Views.
     */
    public MintTextView mHightLight;


    public SubVerticalItem(View v) {
        super(v);
        mHightLight = (MintTextView) v.findViewById(R.id.item_highlight);
    }

    @Override
    public void setViewsForItem(Item item) {
        super.setViewsForItem(item);
        // setSubTitle looks up item_sub_title by id and does nothing if this layout lacks it.
        setSubTitle(item.SubTitle);
        setImage(item.MediaUrl_54_Big);
        setBigIndicator(item, mIndicator);
        setHighLightText(item.RedLine);
        // Applied after the parent has set the title text, so every bind ends with the bold font.
        setAlmoniBoldFont(mTitle);
    }

    /**
     * A null or empty RedLine hides the highlight, so a recycled row never shows stale text.
     */
    public void setHighLightText(String hightLight) {
        if (hightLight != null && !hightLight.isEmpty()) {
            mHightLight.setText(hightLight);
            mHightLight.setVisibility(View.VISIBLE);
            setAlmoniFont(mHightLight);

        } else {
            mHightLight.setVisibility(View.GONE);
        }
    }
}
