/*
 * A carousel that inflates a ViewPager layout into itself, fills it with the caller's views
 * through ShowCasePageAdapter, draws one dot per page and, when auto change is on, moves to the
 * next page every three seconds, wrapping back to the first. init only builds anything once both
 * the item list and the click listener are set. Because each of those two setters calls init,
 * options such as layout, RTL and auto change must be set before the second of them. One Handler
 * carries the timer: it is restarted on every page selection and on attach, and cleared on detach.
 */
package com.lorlemex.widgets.showcase;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.lorlemex.helpers.GeneralUtils;

import java.util.ArrayList;

import mint.lib.R;

public class ShowCase extends LinearLayout {
    /**
     * Converted to milliseconds with the factor 1000 wherever the advance is posted, so 3 means
     * 3000 ms.
     */
    private int mTimeToDelayinSeconds = 3;
    private View.OnClickListener mListener;
    private ArrayList<View> mShowCaseViewItemList;
    private int mGravitySide = Gravity.CENTER;
    private int mPanelWidth = -1;
    private int mPaddingIndicator = -1;
    private int mShowCaseWidth = -1;
    private int mShowCaseHeight = -2;
    private boolean mIsPaused = false;
    private int mIndecator_selected_color = Color.BLUE;
    private int mIndecator_unselected_color = Color.WHITE;
    private ViewPager mViewPager;
    private boolean mIsAutoChange = true;
    /**
     * The inflated layout must contain views with ids gallery_view_pager and indicator, because
     * init looks both up.
     */
    private int mLayout = R.layout.showcase_view_pager;
    private Context mContext;
    private boolean mIsRTL = false;
    private Handler mAutoChangeHandler;
    private Runnable mAutoChangeRunnable;

    public ShowCase(Context context) {
        super(context);
        mContext = context;
    }

    public ShowCase(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public void setShowCaseHeight(int height){
        mShowCaseHeight = height;
    }

    public void setShowCaseWidth(int width){mShowCaseWidth = width;}

    public void setIndicatorToSide(int panelWidth, int gravity){
        mPanelWidth = panelWidth;
        mGravitySide = gravity;
    }

    public void setLayoutViewPager(int layout){
        mLayout = layout;
    }

    public void setIsAutoChange(boolean isAutoChange){
        mIsAutoChange = isAutoChange;
    }

    public void setIsRTL(boolean isRTL){
        mIsRTL = isRTL;
    }

    public void setIndicatorToSide(int panelWidth, int gravity, int indicatorPanelHeight, int selectedColor, int unselectedColor){
        mPanelWidth = panelWidth;
        mGravitySide = gravity;
        mPaddingIndicator = indicatorPanelHeight;
        mIndecator_selected_color = selectedColor;
        mIndecator_unselected_color = unselectedColor;
    }

    public void setShowCaseViewItemList(ArrayList<View> showCaseViewItemList) {
        mShowCaseViewItemList = showCaseViewItemList;
        init();
    }

    public void setListener(View.OnClickListener listener){
        mListener = listener;
        init();
    }
    /**
     * Valid only after init has built the pager, since mViewPager is null until then.
     */
    public int getCurrentItem() {
        return mViewPager.getCurrentItem();
    }

    public void init() {
        if (mShowCaseViewItemList != null && mListener != null) {

            // With this view given as root, inflate attaches the layout here and returns this
            // ShowCase itself, so the lookups below search its whole hierarchy.
            LinearLayout layout = (LinearLayout) inflate(getContext(), mLayout, this);

            final ShowCasePageAdapter adapter = new ShowCasePageAdapter(mContext, mShowCaseViewItemList, mListener);
            // The handler is kept across init calls, so clearing it next also cancels any advance
            // that an earlier init scheduled.
            if (mAutoChangeHandler == null)
                mAutoChangeHandler = new Handler();
            final Handler handler = mAutoChangeHandler;
            handler.removeCallbacksAndMessages(null);
            final Runnable runnable = new Runnable() {
                @Override
                public void run() {

                    // While paused the runnable neither moves the page nor re-posts itself, so no
                    // page selection follows to restart the timer.
                    if (mIsPaused)
                        return;

                    // With 4 items, index 3 wraps to 0, and any other index moves forward by one.
                    if (mViewPager.getCurrentItem() == mShowCaseViewItemList.size() - 1) {
                        mViewPager.setCurrentItem(0, true);
                    } else {
                        mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
                    }

                }
            };
            mAutoChangeRunnable = runnable;
            mViewPager = (ViewPager) layout.findViewById(R.id.gallery_view_pager);
            mViewPager.setAdapter(adapter);
            mViewPager.setOffscreenPageLimit(9);

            final LinearLayout indicatorContainer = (LinearLayout) layout.findViewById(R.id.indicator);
            indicatorContainer.removeAllViewsInLayout();
            ImageView icon;
            // One 13 dp square dot per page with 3 dp margins on every side. Only the first dot
            // starts in the selected color, matching the initial page in the non-RTL case.
            for (int i = 0; i < adapter.getCount(); i++) {
                icon = (ImageView) inflate(getContext(), R.layout.indicator_showcase, null);
                int dpToPx = GeneralUtils.dpToPx(3);
                LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(GeneralUtils.dpToPx(13), GeneralUtils.dpToPx(13));
                linearLayoutParams.setMargins(dpToPx, dpToPx, dpToPx, dpToPx);
                icon.setLayoutParams(linearLayoutParams);
                if (i == 0)
                    icon.getDrawable().setColorFilter(mIndecator_selected_color, PorterDuff.Mode.SRC_ATOP);
                else {
                    icon.getDrawable().setColorFilter(mIndecator_unselected_color, PorterDuff.Mode.SRC_ATOP);
                }
                indicatorContainer.addView(icon);

            }


            // The runnable never re-posts itself. Each page selection, whether from a swipe or
            // from the runnable, schedules the next advance a full delay later and recolors every
            // dot so only the dot at the new position is selected.
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    if (mIsAutoChange) {
                        handler.removeCallbacksAndMessages(null);
                        handler.postDelayed(runnable, mTimeToDelayinSeconds * 1000);
                    }

                    for (int i = 0; i < adapter.getCount(); i++) {
                        if (indicatorContainer.getChildAt(i) != null) {
                            ImageView playerIcon = (ImageView) indicatorContainer.getChildAt(i);
                            Drawable playerDrawable = playerIcon.getDrawable();
                            if (playerDrawable != null) {
                                if (i == position) {
                                    playerDrawable.setColorFilter(mIndecator_selected_color, PorterDuff.Mode.SRC_ATOP);
                                } else
                                    playerDrawable.setColorFilter(mIndecator_unselected_color, PorterDuff.Mode.SRC_ATOP);
                            }
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            // Passing the count as the index goes past the end, and ViewPager clamps it to the
            // last page, so 5 pages gives index 4.
            if (mIsRTL) {
                // This will call if has rtl (language)
                mViewPager.setCurrentItem(adapter.getCount());
            }else
                mViewPager.setCurrentItem(0);

            // The first advance happens one delay after setup, and later ones are chained through
            // onPageSelected.
            if (mIsAutoChange)
                handler.postDelayed(runnable, mTimeToDelayinSeconds * 1000);
        }
    }

    /**
     * Only sets a flag. Any advance that comes due while paused is dropped.
     */
    public void pause() {
        mIsPaused = true;

    }

    /**
     * Clearing the flag alone does not reschedule anything; the advance starts again after the
     * next page selection or a reattach to the window.
     */
    public void resume() {
        mIsPaused = false;

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Both handler and runnable exist only after init has run, so a carousel that was never
        // set up schedules nothing here.
        if (mIsAutoChange && mAutoChangeHandler != null && mAutoChangeRunnable != null) {
            mAutoChangeHandler.removeCallbacksAndMessages(null);
            mAutoChangeHandler.postDelayed(mAutoChangeRunnable, mTimeToDelayinSeconds * 1000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pending advances are removed so the runnable does not change pages while the view is off
        // the window.
        if (mAutoChangeHandler != null)
            mAutoChangeHandler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }


}
