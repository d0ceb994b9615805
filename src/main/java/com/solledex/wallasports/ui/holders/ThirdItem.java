/*
 * Binds a row of items into a block with one large leading item, a stack of smaller items under
 * it, and, outside category pages, a group header and a "more" link. setViewForItemRows picks the
 * mode. The first element of the row's item list fills the large views inherited from ParentItem.
 * Each later element is inflated as its own small_item view and appended to a container that is
 * emptied first, so a recycled holder does not keep earlier rows' children. The header and the
 * more link open a sub-fragment for the row's group through FragmentUtils, but only when the
 * holder's parent id differs from the row's group id.
 */
package com.solledex.wallasports.ui.holders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorlemex.widgets.textview.MintTextView;
import com.solledex.wallasports.R;
import com.solledex.wallasports.objects.Item;
import com.solledex.wallasports.objects.ItemsRow;
import com.solledex.wallasports.ui.listeners.FragmentUtils;

public class ThirdItem extends ParentItem {

    /**
     * Format with a single %s slot, filled with the row's group title to build the more link's
     * text.
     */
    private String MORE_FORMAT = "כתבות נוספות ב%s";

    private MintTextView mGroupTitle;
    private LinearLayout mMoreView;
    private Context mContext;
    private LinearLayout mSmallItemsContainer;
    private FragmentUtils mFragmentUtils;
    /**
     * Compared against each row's groupID. When it is null or equal to it, the header gets no
     * click listener and the more link is hidden, so a row pointing at the group already on screen
     * offers no navigation.
     */
    private String mParentId;

    public ThirdItem(View itemView, FragmentUtils fragmentUtils, String parentId) {
        super(itemView);
        this.mContext = itemView.getContext();
        this.mGroupTitle = itemView.findViewById(R.id.item_highlight);
        this.mMoreView = itemView.findViewById(R.id.item_more_container);
        this.mSmallItemsContainer = itemView.findViewById(R.id.item_smallitems_container);
        this.mFragmentUtils = fragmentUtils;
        this.mParentId = parentId;
    }

    /**
     * Category mode skips both the group header and the more link, and leaves their views as the
     * last binding set them.
     */
    public void setViewForItemRows(ItemsRow itemRow, boolean isCategoryFragment) {
        if (isCategoryFragment) {
            setCategoryView(itemRow);
        } else {
            setNonCategoryView(itemRow);
        }
    }

    /**
     * Binds in order: header, the large lead item from index 0, the small items from index 1 on,
     * then the more link.
     */
    private void setNonCategoryView(ItemsRow itemRow) {
        if (itemRow != null) {
            setGroupTitleView(itemRow);
            Item item = itemRow.items.get(0);
            if (item != null) {
                setViewsForItem(item);
                setImage(item.MediaUrl_54_Big);
                setAlmoniDemiBoldFont(mTitle);
                setBigIndicator(item, mIndicator);
            }

            setSmallItems(itemRow);
            setMoreView(itemRow);
        }
    }

    private void setCategoryView(ItemsRow itemRow) {
        if (itemRow != null) {
            Item item = itemRow.items.get(0);
            if (item != null) {
                setViewsForItem(item);
                setImage(item.MediaUrl_54_Big);
                setAlmoniDemiBoldFont(mTitle);
                setBigIndicator(item, mIndicator);
            }

            setSmallItems(itemRow);
        }
    }

    /**
     * Both branches of the parent-id check set the click listener, so a recycled header never
     * keeps the previous row's navigation. A null or empty title hides the whole header.
     */
    private void setGroupTitleView(ItemsRow itemRow) {
        final String groupTitle = itemRow.groupTitle;
        if (groupTitle != null && !groupTitle.isEmpty()) {
            mGroupTitle.setText(groupTitle);
            setAlmoniFont(mGroupTitle);

            if (mParentId != null && !mParentId.equals(itemRow.groupID)) {
                mGroupTitle.setOnClickListener(v -> {
                    if (mFragmentUtils != null) {
                        mFragmentUtils.openSubFragment(itemRow.groupID, groupTitle, groupTitle, null);
                    }
                });
            } else {
                mGroupTitle.setOnClickListener(null);
            }

            mGroupTitle.setVisibility(View.VISIBLE);
        } else {
            mGroupTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Starts at index 1 because index 0 is the large lead item. A row of 4 items yields 3 small
     * views, and a row of 1 item leaves the container empty.
     */
    public void setSmallItems(ItemsRow itemsRow) {
        mSmallItemsContainer.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(mContext);
        for (int i = 1; i < itemsRow.items.size(); i++) {
            RelativeLayout smallView = (RelativeLayout) inflater
                    .inflate(R.layout.small_item, null, false);
            setSmallView(smallView, itemsRow.items.get(i));
        }
    }

    /**
     * A null view or item is skipped and never added, so the container can end up with fewer
     * children than there are items after the first.
     */
    private void setSmallView(RelativeLayout smallView, final Item item) {
        if (smallView != null && item != null) {
            ImageView image = smallView.findViewById(R.id.item_image);
            TextView title = smallView.findViewById(R.id.item_title);
            TextView date = smallView.findViewById(R.id.item_date);
            ImageView indicator = smallView.findViewById(R.id.item_indicator);

            Glide.with(mContext).load(item.MediaUrl_29).into(image);
            title.setText(item.Title);
            setAlmoniMediumFont(title);

            setDateText(item, date);
            setSmallIndicator(item, indicator);

            // Each listener captures its own item, so a tap on any small view acts on that view's
            // item.
            smallView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    createOnClickAction(item);
                }
            });
            mSmallItemsContainer.addView(smallView);
        }
    }

    /**
     * The link is shown only when the parent id differs from the row's group id and the group
     * title is non-empty. With group title "Goals", the text is MORE_FORMAT with "Goals" in its
     * slot. Every other case sets it to GONE.
     */
    private void setMoreView(final ItemsRow itemRow) {
        TextView title = mMoreView.findViewById(R.id.item_more_title);
        if (mParentId != null && !mParentId.equals(itemRow.groupID)) {
            final String groupTitle = itemRow.groupTitle;
            if (title != null && groupTitle != null && !groupTitle.isEmpty()) {
                title.setText(String.format(MORE_FORMAT, groupTitle));
                setAlmoniFont(title);

                mMoreView.setOnClickListener(v -> {
                    if (mFragmentUtils != null) {
                        mFragmentUtils.openSubFragment(itemRow.groupID, groupTitle, groupTitle, null);
                    }
                });
                mMoreView.setVisibility(View.VISIBLE);
            } else {
                mMoreView.setVisibility(View.GONE);
            }
        } else {
            if (mMoreView != null) {
                mMoreView.setVisibility(View.GONE);
            }
        }
    }
}
