/*
 * Hosts the live-games onboarding in a window a little smaller than the screen. A welcome panel
 * shows first, on top of a ViewPager of slides; pressing continue hides the panel and posts an
 * AnimationEvent on RxEventBus. The pager opens at its highest index, and Next steps the index
 * down until page 0, where Finish takes the place of Next and Skip. Each page selection sends a
 * page view and a swipe event, updates the title and swaps the buttons, using the shared fields
 * lastVisitedPageIndex and position. Skip, Finish and Next on page 0 close the activity.
 */
package com.solledex.wallasports.live_games_component.view.onboard.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.lorlemex.helpers.GeneralUtils;
import com.lorlemex.shared.WallaSharedPreferences;
import com.solledex.wallasports.R;
import com.solledex.wallasports.WallaSportsApplication;
import com.solledex.wallasports.live_games_component.commons.RxEventBus;
import com.solledex.wallasports.live_games_component.commons.utils.Utils;
import com.solledex.wallasports.live_games_component.commons.widgets.PageIndicator;
import com.solledex.wallasports.live_games_component.view.onboard.adapter.OnBoardPagerAdapter;
import com.solledex.wallasports.live_games_component.view.onboard.interfaces.AnimationEvent;
import com.solledex.wallasports.live_games_component.view.onboard.slides.SecondSlide;
import com.solledex.wallasports.live_games_component.view.onboard.slides.ThirdSlide;
import com.solledex.wallasports.utils.Consts;

public class OnBoardPageActivity extends AppCompatActivity {
    private PageIndicator indicator;
    private ViewPager pager;
    private OnBoardPagerAdapter adapter;

    private TextView welcomeTitle;
    private TextView welcomeContent;

    private LinearLayout welcomeContainer;
    private TextView welcomeContinueButton;
    private TextView welcomeBoardSkip;
    private TextView onBoardFinish;
    private TextView onBoardNextButton;
    private TextView onBoardSkipButton;
    private TextView title;

    /**
     * Index of the most recently selected page. It is compared with each new index to find the
     * swipe direction, and it picks the analytics category for swipes and button clicks.
     */
    private int lastVisitedPageIndex = 0;
    /**
     * Currently selected page, read by the Next button to decide between moving back one page and
     * finishing.
     */
    private int position = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.onboard_activity);

        // The counter update and window sizing do not touch views. findViews must run before every
        // later step, since each of those uses the view fields it fills.
        updateOnBoardSeenCounter();
        reCalculateActivitySize();
        findViews();
        showOnboarding();
        handleAccessibility();
        initComponents();
        initClickListeners();
        Utils.markBoardPageSeen(true);
    }

    private void showOnboarding(){
        welcomeContainer.setVisibility(View.VISIBLE);
        sendOnboardingAnalytics();
    }

    private void handleAccessibility() {
        // A fontScale above 1 means the system font is enlarged. The three texts then get explicit
        // sp sizes, and sp values still scale with fontScale.
        if(getResources().getConfiguration().fontScale>1){
            welcomeTitle.setTextSize(16.0F);
            welcomeContent.setTextSize(14.0F);
            title.setTextSize(14.0F);
        }
    }

    private void sendOnboardingAnalytics(){
        WallaSportsApplication.getInstance().sendGoogleAnalyticsPageView("livegames_onboarding_intro");
    }

    private void initComponents() {
        adapter = new OnBoardPagerAdapter(this, getSupportFragmentManager());
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(changeListener);
        indicator.setViewPager(pager);
        // ViewPager clamps an out-of-range item to its last page, so passing the count opens the
        // pager on the highest index; with three pages that is index 2.
        pager.setCurrentItem(adapter.getCount());
        // Returning true consumes every touch on the welcome panel, so while it is visible touches
        // do not fall through to the views behind it.
        welcomeContainer.setOnTouchListener((v, event) -> true);
    }

    private void initClickListeners() {
        welcomeContinueButton.setOnClickListener(v -> handleWelcomeContinueButton());
        welcomeBoardSkip.setOnClickListener(v -> handleSkipButton(true));
        onBoardNextButton.setOnClickListener(v -> handleOnBoardNextButton());
        onBoardSkipButton.setOnClickListener(v -> handleSkipButton(false));
        onBoardFinish.setOnClickListener(v -> handleFinishButton());
    }

    /**
     * Only indices 0 and 1 send a page view here, through ThirdSlide and SecondSlide. The screen1
     * view is sent by FirstSlide itself when it receives the AnimationEvent.
     */
    private void sendPageViewEvent(int position){
        switch (position){
            case 0:
                ((ThirdSlide)adapter.getFragment(position)).analyticsScreenView();
                break;
            case 1:
                ((SecondSlide)adapter.getFragment(position)).analyticsScreenView();
                break;
        }
    }

    /**
     * Returns true when the new index is higher than the last one. It also stores the new index,
     * so it must run before handleSwipeEvent, which reads it. Moving from 2 to 1 returns false.
     */
    private boolean detectSwipeDirection(int position){
        boolean swipeLeftToRight = lastVisitedPageIndex <position;
        lastVisitedPageIndex = position;
        return swipeLeftToRight;
    }

    /**
     * The category comes from the page just reached: a move from 2 to 1 is reported under screen2
     * with label "Right".
     */
    private void handleSwipeEvent(boolean swipeLeftToRight){
        WallaSportsApplication.getInstance()
                .sendGoogleAnalyticsEvent(getSwipeCategoryByPosition(lastVisitedPageIndex),
                        Consts.ANALYTICS_UI_ACTION_SWIPE, swipeLeftToRight ? "Left" : "Right",0);
    }

    /**
     * Page 0 is the final screen. Skip is made INVISIBLE so it keeps its layout space, Next is
     * removed and Finish appears; any other page restores Next and Skip.
     */
    private void listenNextButtonChanges(int position) {
        if (position == 0) {
            onBoardSkipButton.setVisibility(View.INVISIBLE);
            onBoardNextButton.setVisibility(View.GONE);
            onBoardFinish.setVisibility(View.VISIBLE);
        }else {
            onBoardSkipButton.setVisibility(View.VISIBLE);
            onBoardNextButton.setVisibility(View.VISIBLE);
            onBoardFinish.setVisibility(View.GONE);
        }
    }

    ViewPager.SimpleOnPageChangeListener changeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            // The page view is sent before detectSwipeDirection updates lastVisitedPageIndex; the
            // swipe event and later button clicks then use the new index.
            sendPageViewEvent(position);
            handleSwipeEvent(detectSwipeDirection(position));
            OnBoardPageActivity.this.position = position;
            title.setText(adapter.getTitle(position));
            listenNextButtonChanges(position);
        }
    };

    private void findViews() {
        welcomeContainer = (LinearLayout) this.findViewById(R.id.welcome_container);
        welcomeContinueButton = (TextView) findViewById(R.id.next);
        welcomeBoardSkip = (TextView) findViewById(R.id.welcome_skip);
        welcomeTitle = (TextView) findViewById(R.id.welcome_title);
        welcomeContent = (TextView) findViewById(R.id.welcome_content);

        onBoardFinish = (TextView) findViewById(R.id.onBoardFinish);
        onBoardNextButton = (TextView) findViewById(R.id.onBoardNext);
        onBoardSkipButton = (TextView) findViewById(R.id.onBoardSkip);
        title = (TextView) findViewById(R.id.title);
        pager = (ViewPager) findViewById(R.id.mi_pager);
        indicator = (PageIndicator) findViewById(R.id.mi_pager_indicator);
    }

    /**
     * Converts the screen size from pixels to dp, subtracts the onboard_margin from the height and
     * 5 dp from the width, and passes the results through GeneralUtils.dpToPx. Example: 1080×1920
     * px at density 3 gives 360×640 dp; with a 20 dp margin that becomes 355×620 dp. The window is
     * then centered vertically over a transparent background.
     */
    private void reCalculateActivitySize() {
        WindowManager.LayoutParams p = getWindow().getAttributes();

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = getResources().getDisplayMetrics().density;
        float dpHeight = outMetrics.heightPixels / density;
        float dpWidth = outMetrics.widthPixels / density;
        // getDimension returns pixels, so dividing by density gives dp; the int cast drops any
        // fraction.
        int margin = (int) (getResources().getDimension(R.dimen.onboard_margin) / density);
        int padding = 5;

        p.height = GeneralUtils.dpToPx((int)dpHeight - margin);
        p.width = GeneralUtils.dpToPx((int)dpWidth - padding);
        p.gravity = Gravity.CENTER_VERTICAL;
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setAttributes(p);
    }

    /**
     * Counts onboarding views in shared preferences up to a ceiling of 2: a stored 0 becomes 1, 1
     * becomes 2, and 2 stays 2 on later launches.
     */
    private void updateOnBoardSeenCounter() {
        WallaSharedPreferences prefs = WallaSportsApplication.getInstance().getSharedPrefs();
        int number = prefs.getPrefInt("onboard_seen_counter", 0);
        if (number < 2) {
            number++;
            prefs.setPrefInt("onboard_seen_counter", number);
        }
    }

    /**
     * Skip on the welcome panel reports under the intro category. Skip on a slide reports under
     * the category of the current page.
     */
    private void handleSkipButton(boolean welcomeScreen) {
        String category = welcomeScreen ? "livegames_onboarding_intro" : getSwipeCategoryByPosition(lastVisitedPageIndex);
        WallaSportsApplication.getInstance().sendGoogleAnalyticsEvent(category,
                Consts.ANALYTICS_UI_ACTION_CLICK, "skip", 0);
        finish();
    }

    private void handleFinishButton() {
        WallaSportsApplication.getInstance()
                .sendGoogleAnalyticsEvent( getSwipeCategoryByPosition(lastVisitedPageIndex),
                        Consts.ANALYTICS_UI_ACTION_CLICK, "end",0);
        finish();
    }

    /**
     * Pages run downward, so Next smooth-scrolls from position to position − 1. At 0 there is no
     * lower page, and the activity closes.
     */
    private void handleOnBoardNextButton() {
        if (position == 0) {
            finish();
        } else {
            WallaSportsApplication.getInstance()
                    .sendGoogleAnalyticsEvent(getSwipeCategoryByPosition(lastVisitedPageIndex),
                            Consts.ANALYTICS_UI_ACTION_CLICK, "next", 0);
            pager.setCurrentItem(position - 1, true);
        }
    }

    /**
     * The AnimationEvent reaches bus subscribers such as FirstSlide, which starts its animation.
     * Hiding the panel then reveals the pager.
     */
    private void handleWelcomeContinueButton(){
        WallaSportsApplication.getInstance()
                .sendGoogleAnalyticsEvent("livegames_onboarding_intro",
                        Consts.ANALYTICS_UI_ACTION_CLICK, "next", 0);
        RxEventBus.get().sendEvent(new AnimationEvent());
        welcomeContainer.setVisibility(View.GONE);
    }

    // Pages are ordered in reverse: the last page is the first screen.
    private String getSwipeCategoryByPosition(int position){
        // Any index outside 0–2 maps to "Unknown".
        switch (position){
            case 0:
                return "livegames_onboarding_screen3";
            case 1:
                return "livegames_onboarding_screen2";
            case 2:
                return "livegames_onboarding_screen1";
            default:
                return "Unknown";
        }
    }
}
