/*
 * Shows a four-page tabbed screen whose pages are built from screen data fetched over the network,
 * and keeps the toolbar, tab indicator and back navigation in step with the page in view. The
 * fetch reverses the received list, builds the pager and tabs from it, then picks a starting page
 * from the intent extra. mCurrentPosition is shared state: tab selection, back handling, toolbar
 * changes and analytics all read it. Pages in the vertical section report title changes through
 * onFragmentAttach and onFragmentDetach, which drive a toolbar animation that slides the center
 * image aside to reveal a title.
 */
package com.solledex.wallasports.ui.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.solledex.wallasports.R;
import com.solledex.wallasports.WallaSportsApplication;
import com.solledex.wallasports.app_settings.settings.SettingsManager;
import com.solledex.wallasports.objects.mundial.MundialScreenData;
import com.solledex.wallasports.ui.adapters.MundialTabsAdapter;
import com.solledex.wallasports.ui.base.activity.BaseWallaActivity;
import com.solledex.wallasports.ui.base.fragment.BaseWallaFragment;
import com.solledex.wallasports.ui.fragments.MoreFragment;
import com.solledex.wallasports.ui.fragments.VerticalFragment;
import com.solledex.wallasports.ui.fragments.WebViewFragment;
import com.solledex.wallasports.ui.listeners.IActionBarStatus;
import com.solledex.wallasports.ui.listeners.IOnMoreItemClick;
import com.solledex.wallasports.utils.Consts;
import com.solledex.wallasports.utils.Fonts;

import il.co.solledex.wcl.utils.RxUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class MundialActivity extends BaseWallaActivity implements IActionBarStatus, IOnMoreItemClick {

    public final static String EXTRA_VIEW_TYPE = "extra_view_type";

    /**
     * Page indexes after the list is reversed; they match the order fragments are added in
     * initViewPager and the order of names in tabsPageViewNamesArray.
     */
    public final static int MORE_FRAGMENT = 0;
    public final static int TABLES_FRAGMENT = 1;
    public final static int GAME_BOARD_FRAGMENT = 2;
    public final static int VERTICAL_FRAGMENT = 3;

    @BindView(R.id.tabs) TabLayout mTabLayout;
    @BindView(R.id.viewpager) ViewPager mViewPager;
    @BindView(R.id.actionbar_title) TextView mToolbarTitle;
    @BindView(R.id.actionbar_title_image) ImageView mToolbarCenterImage;
    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.toolbar_right_button) ImageView mToolbarRightButton;

    private MundialTabsAdapter mTabsAdapter;
    private LinkedList<String> mVerticalTitles;
    private CompositeDisposable mCompositeDisposable;
    /**
     * Index of the page in view, set by fetchData and by the tab listener rather than read from
     * the pager, so back and toolbar logic rely on it being kept current.
     */
    private int mCurrentPosition;
    private String mExtraEname;
    /**
     * True while the center image sits at the right with the title shown; it is flipped when each
     * slide animation starts, so a second call during a running slide does nothing.
     */
    private boolean mIsToolbarAnimated = false;
    private ObjectAnimator currentToolbarAnimation;
    private ArrayList<String> tabsPageViewNamesArray;
    /**
     * Set when a More item opened content in the vertical page while the tab indicator was left on
     * the More tab, so back can move the indicator back.
     */
    private boolean moreClicked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mundial);
        ButterKnife.bind(this);

        initLocalVars();
        setExtraParams();
        initActionBar();
        fetchData();

    }

    /**
     * Expects at least four screen entries, since initViewPager reads indexes 0 to 3 after the
     * reversal.
     */
    private void fetchData() {
        mCompositeDisposable.add(WallaSportsApplication.getInstance().mNetworkCore.getApiService()
            .getMundialScreensData(SettingsManager.getInstance().getSettings().getSpecialNavigation())
            .compose(RxUtils.applySingleIOSchedulers())
            .subscribe(screensDataList -> {
                if (screensDataList.getScreenDataList() != null) {
                    // Reversal is in place, so the adapter and tabs both see the same reversed
                    // order.
                    Collections.reverse(screensDataList.getScreenDataList());
                    initViewPager(screensDataList.getScreenDataList());
                    initTabLayout(screensDataList.getScreenDataList());
                    // An extra naming a known page selects it, e.g. "mundial_schedule" gives index
                    // 2, GAME_BOARD_FRAGMENT; otherwise the last tab opens, which is the vertical
                    // page when four were added.
                    if(mExtraEname != null && tabsPageViewNamesArray.contains(mExtraEname)){
                        mCurrentPosition = tabsPageViewNamesArray.indexOf(mExtraEname);
                    } else {
                        mCurrentPosition = mTabsAdapter.getCount() - 1;
                    }
                    moveToFragment(mCurrentPosition);
                }
            }, throwable -> {
                // Retry calls fetchData again, adding a new subscription to the same composite;
                // Close ends the activity.
                mDialogs.getGeneralErrorDialog(this, action -> {
                    switch (action) {
                        case Close:finish();break;
                        case Retry:fetchData();break;
                    }
                }).show();
            }));
    }

    private void initLocalVars() {
        mCompositeDisposable = new CompositeDisposable();
        mVerticalTitles = new LinkedList<>();
        // Order must match the page index constants, since indexOf on this list becomes the
        // starting page.
        String[] tabsPageViewNames = new String[] {"mundial_more", "mundial_statistics", "mundial_schedule", "mundial_main"};
        tabsPageViewNamesArray = new ArrayList<>(Arrays.asList(tabsPageViewNames));
    }

    private void setExtraParams() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) mExtraEname = extras.getString(EXTRA_VIEW_TYPE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing cancels a pending fetch so its callback cannot touch views of a destroyed
        // activity.
        if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) mCompositeDisposable.dispose();
    }

    @Override
    public void onShowInterstitialLoader(boolean isLoaderDisplayed) {

    }

    @Override
    public void onBackPressed() {
        onBackButtonPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home runs the same back logic, and the superclass is still called with the item.
        if (id == android.R.id.home) onBackButtonPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onShowBackButton(boolean visible) {

    }

    private void onBackButtonPressed() {
        // In the vertical page with sub-pages open, back pops one sub-page instead of leaving;
        // with no titles stacked it falls through to finish.
        if(mCurrentPosition == VERTICAL_FRAGMENT && !mVerticalTitles.isEmpty()){
            if(moreClicked){
                mTabLayout.setScrollPosition(VERTICAL_FRAGMENT, 0, true);
                moreClicked = false;
            }
            getSupportFragmentManager().popBackStack();
        } else if(mCurrentPosition == TABLES_FRAGMENT  || mCurrentPosition == GAME_BOARD_FRAGMENT){
            // Web pages step back through their own history first and close the activity only when
            // no history is left.
            WebViewFragment currentFragment = (WebViewFragment) mTabsAdapter.getItem(mCurrentPosition);
            if(currentFragment != null){
                if(currentFragment.webCanGoBack()){
                    currentFragment.webGoBack();
                } else {
                    finish();
                }
            }
        } else if(mCurrentPosition == MORE_FRAGMENT){
            // Back from More goes to the vertical page; the TabLayout linked in initTabLayout then
            // updates mCurrentPosition through the tab listener.
            mViewPager.setCurrentItem(VERTICAL_FRAGMENT);
        } else {
            finish();
        }
    }

    private void initActionBar() {
        mToolbar.setBackgroundColor(getResources().getColor(R.color.WallaHeaderBlack));
        mToolbarRightButton.setOnClickListener(v -> {
            // Only web pages are refreshed; on other pages a click does nothing, and the button is
            // hidden there by handleToolbarChanges anyway.
            BaseWallaFragment currentFragment = getFragmentByIndex(mCurrentPosition);
            if(getFragmentByIndex(mCurrentPosition) instanceof WebViewFragment){
                Animation rotation = AnimationUtils.loadAnimation(this, R.anim.rotate);
                mToolbarRightButton.startAnimation(rotation); // animate rotation
                currentFragment.refresh();
            }
        });
    }

    private void initViewPager(List<MundialScreenData> mundialItemList) {
        mTabsAdapter = new MundialTabsAdapter(getSupportFragmentManager());

        // More
        MundialScreenData moreScreenItem = mundialItemList.get(0);
        mTabsAdapter.addFragment(MoreFragment.createInstance(1, moreScreenItem.getLink()), moreScreenItem);

        // Tables
        MundialScreenData tablesScreenItem = mundialItemList.get(1);
        mTabsAdapter.addFragment(WebViewFragment.createInstance(3, tablesScreenItem.getLink(), tablesScreenItem.getAdUnit()), tablesScreenItem);

        // Board Game
        MundialScreenData boardScreenItem = mundialItemList.get(2);
        mTabsAdapter.addFragment(WebViewFragment.createInstance(2, boardScreenItem.getLink(), boardScreenItem.getAdUnit()), boardScreenItem);

        // Vertical
        MundialScreenData verticalScreenItem = mundialItemList.get(3);
        mTabsAdapter.addFragment(VerticalFragment.createInstance(1, 0, verticalScreenItem.getEname(), verticalScreenItem.getAdUnit(), verticalScreenItem.getLink()), verticalScreenItem);

        // Keeps one page on each side of the current one alive.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setAdapter(mTabsAdapter);
    }

    private void initTabLayout(List<MundialScreenData> mundialItemList) {

        // Linking creates one tab per adapter page, so the loop below reads the list by the same
        // index as the fragments.
        mTabLayout.setupWithViewPager(mViewPager);

        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            MundialScreenData itemData = mundialItemList.get(i);
            if(tab != null && itemData != null){
                // Separators go between tabs: with four tabs, tab 0 gets a square on the right,
                // tabs 1 and 2 on both sides, tab 3 on the left. With a single tab the last-tab
                // case wins.
                boolean isFirstItem = false, isLastItem = false;
                TextView tabTextView =  (TextView) LayoutInflater.from(this).inflate(R.layout.tab_mundial, null);
                tabTextView.setText(itemData.getText());
                tabTextView.setContentDescription(itemData.getText());
                tabTextView.setTypeface(Fonts.getInstance(this).mAlmonBold);
                if(i == 0) isFirstItem = true;
                if(i == mTabLayout.getTabCount()-1) isLastItem = true;
                if(isLastItem){
                    tabTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.white_square, 0, 0, 0);
                } else {
                    if(isFirstItem){
                        tabTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.white_square, 0);
                    } else {
                        tabTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.white_square, 0, R.drawable.white_square, 0);
                    }
                }
                tab.setCustomView(tabTextView);
            }
        }

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Pager changes also select tabs, so a tab equal to the current position is
                // handled as a reselection.
                if (mCurrentPosition != tab.getPosition()) {
                    mCurrentPosition = tab.getPosition();
                    WallaSportsApplication.getInstance().sendGoogleAnalyticsEvent(Consts.ANALYTICS_MUNDIAL_MENU, Consts.ANALYTICS_UI_ACTION_CLICK, mTabsAdapter.getEname(mCurrentPosition), 0);
                    moveToFragment(mCurrentPosition);
                } else {
                    onTabReselected(tab);
                }
            }
            @Override public void onTabUnselected(TabLayout.Tab tab) {}
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting the vertical tab clears its sub-pages and returns the indicator to
                // it, undoing any shift left by a More click.
                if(mCurrentPosition == VERTICAL_FRAGMENT){
                    popSubFragments();
                    mTabLayout.setScrollPosition(VERTICAL_FRAGMENT, 0, true);
                }
            }
        });
    }

    @Override
    public void onFragmentAttach(String title, VerticalFragment fragment) {
        // mVerticalTitles is a stack of attached sub-page titles. peek() in handleToolbarChanges
        // reads its head, the latest title added.
        if(title != null && mVerticalTitles != null){
            // Null titles are not stacked, so handleToolbarChanges treats such a page like an
            // empty stack.
            mVerticalTitles.push(title);
        }
        handleToolbarChanges();
    }

    @Override
    public void onFragmentDetach(String title) {
        if(mVerticalTitles != null && !mVerticalTitles.isEmpty()){
            // remove drops only the first match, so with duplicate titles the most recent one
            // goes.
            mVerticalTitles.remove(title);
        }
        handleToolbarChanges();
    }

    private void handleToolbarChanges() {
        // The toolbar state follows the page index only; positions outside the four constants
        // leave it unchanged.
        switch (mCurrentPosition){
            case MORE_FRAGMENT:
                mToolbarRightButton.setVisibility(View.GONE);
                reverseToolbarAnimation();
                break;
            case TABLES_FRAGMENT:
            case GAME_BOARD_FRAGMENT:
                reverseToolbarAnimation();
                mToolbarRightButton.setImageResource(R.drawable.sync_icon);
                mToolbarRightButton.setVisibility(View.VISIBLE);
                break;
            case VERTICAL_FRAGMENT:
                String title = null;
                // The head of the stack is the title of the newest sub-page; an empty stack
                // restores the centered image.
                if(!mVerticalTitles.isEmpty()){
                    title = mVerticalTitles.peek();
                }

                if(title != null){
                    mToolbarTitle.setText(title);
                    animateToolbarImage();
                }else{
                    reverseToolbarAnimation();
                }
                mToolbarRightButton.setVisibility(View.GONE);
                break;
        }
    }

    private void reverseToolbarAnimation() {
        if(mIsToolbarAnimated){
            // Target x centers the image, e.g. a 1080 px toolbar and a 200 px image give 540 - 100
            // = 440.
            currentToolbarAnimation = ObjectAnimator.ofFloat(mToolbarCenterImage, "x", (mToolbar.getWidth() /2) - (mToolbarCenterImage.getWidth() / 2));
            currentToolbarAnimation.setDuration(400);
            currentToolbarAnimation.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    mToolbarTitle.setVisibility(View.GONE);
                    mIsToolbarAnimated = false;
                }
            });

            currentToolbarAnimation.start();

            // The image drawable is swapped for the reversed vector animation and started
            // alongside the slide.
            AnimatedVectorDrawableCompat avd = AnimatedVectorDrawableCompat.create(this, R.drawable.avd_anim_reversed);
            mToolbarCenterImage.setImageDrawable(avd);
            ((AnimatedVectorDrawableCompat) mToolbarCenterImage.getDrawable()).start();
        }
    }

    private void animateToolbarImage() {
        if (!mIsToolbarAnimated) {
            int margin = 30;
            // Target x puts the image 30 px from the right edge, e.g. 1080 - 200 - 30 = 850.
            currentToolbarAnimation = ObjectAnimator.ofFloat(mToolbarCenterImage, "x", mToolbar.getWidth() - mToolbarCenterImage.getWidth() - margin);
            currentToolbarAnimation.setDuration(400);
            currentToolbarAnimation.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    mToolbarTitle.setTypeface(Fonts.getInstance(MundialActivity.this).mAlmoniRegular);
                    mToolbarTitle.setVisibility(View.VISIBLE);
                    mIsToolbarAnimated = true;
                }
            });

            currentToolbarAnimation.start();

            AnimatedVectorDrawableCompat avd = AnimatedVectorDrawableCompat.create(this, R.drawable.avd_anim);
            mToolbarCenterImage.setImageDrawable(avd);
            ((AnimatedVectorDrawableCompat) mToolbarCenterImage.getDrawable()).start();
        }
    }

    private void moveToFragment(int position) {
        // handleToolbarChanges reads mCurrentPosition, not the pager, so callers set it before
        // calling here.
        mViewPager.setCurrentItem(position);
        handleToolbarChanges();
        sendAnalytics();
    }

    @Override
    public void onMoreItemClick(String id, String title, String new_media, String adUnit) {
        // The analytics tag joins the current page name and new_media with an underscore, e.g. "a"
        // and "b" give "a_b".
        String tag = String.format("%s_%s", mTabsAdapter.getEname(mCurrentPosition), new_media);
        WallaSportsApplication.getInstance().sendGoogleAnalyticsEvent(Consts.ANALYTICS_MUNDIAL_MENU, Consts.ANALYTICS_UI_ACTION_CLICK, tag, 0);
        // Switching to the vertical page and clearing its sub-pages comes before the replacement,
        // so the new content becomes the only sub-page.
        mViewPager.setCurrentItem(VERTICAL_FRAGMENT);
        popSubFragments();
        VerticalFragment verticalFragment = (VerticalFragment)getFragmentByIndex(VERTICAL_FRAGMENT);
        if(verticalFragment != null){
            Bundle bundleSectionId = new Bundle();
            bundleSectionId.putString("category_id", id);
            bundleSectionId.putString("title", title);
            bundleSectionId.putString("new_media", new_media);
            bundleSectionId.putString("ad_unit", adUnit);
            verticalFragment.replaceFragment(bundleSectionId);
        }
        // Moving only the indicator leaves the vertical page and mCurrentPosition in place;
        // moreClicked records this so back can restore the indicator.
        mTabLayout.setScrollPosition(MORE_FRAGMENT, 0, true);
        moreClicked = true;
    }

    @OnClick(R.id.mundial_web_view_back_image)
    public void onBackClicked(){
        // Routes the layout's back image through the same page-aware back handling.
        onBackPressed();
    }

    private void sendAnalytics() {
        BaseWallaFragment currentFragment = getFragmentByIndex(mCurrentPosition);
        if(currentFragment != null){
            // Each page view is reported under the adapter name for the current position, both to
            // Google Analytics and through the fragment's AppsFlyer call.
            currentFragment.sendAnalyticsPageView(mTabsAdapter.getEname(mCurrentPosition));
            currentFragment.sendAppsFlayerPageView(mTabsAdapter.getEname(mCurrentPosition));
        }
    }

    private BaseWallaFragment getFragmentByIndex(int index){
        // The index must be one of the added pages; the cast assumes every page fragment extends
        // BaseWallaFragment.
        return (BaseWallaFragment) mTabsAdapter.getItem(index);
    }
}
