/*
 * Binds one item into a vertical card. It extends ParentItem's base binding with a subtitle, a
 * large image, the big indicator, a highlight line taken from RedLine, and a right-side badge
 * shown only when IsMundial is set.
 */
package com.solledex.wallasports.ui.holders;

import android.view.View;
import android.widget.ImageView;

import com.lorlemex.widgets.textview.MintTextView;
import com.solledex.wallasports.R;
import com.solledex.wallasports.objects.Item;

public class VerticalItem extends ParentItem {

    public MintTextView mHightLight;
    private final ImageView mRightBadge;

    public VerticalItem(View itemView) {
        super(itemView);
        this.mHightLight = itemView.findViewById(R.id.item_highlight);
        this.mRightBadge = itemView.findViewById(R.id.right_badge);
    }

    /**
     * Calls the base binding first, then fills the extra views and sets the title's font.
     */
    @Override
    public void setViewsForItem(Item item) {
        super.setViewsForItem(item);
        setSubTitle(item.SubTitle);
        setImage(item.MediaUrl_54_Big);
        setBigIndicator(item, mIndicator);
        setHighLightText(item.RedLine);
        setAlmoniDemiBoldFont(mTitle);

        // Both branches set the badge's visibility, so a recycled card never keeps a badge from a
        // previous item.
        if (item.IsMundial) {
            mRightBadge.setVisibility(View.VISIBLE);
            mRightBadge.setImageResource(R.drawable.logo_mundial_2);
        } else {
            mRightBadge.setVisibility(View.GONE);
        }
    }

    /**
     * A null or empty text hides the highlight view instead of leaving an empty gap.
     */
    public void setHighLightText(String hightLight) {
        if (hightLight != null && !hightLight.isEmpty()) {
            mHightLight.setText(hightLight);
            setAlmoniDemiBoldFont(mHightLight);
            mHightLight.setVisibility(View.VISIBLE);
        } else {
            mHightLight.setVisibility(View.GONE);
        }
    }
}
