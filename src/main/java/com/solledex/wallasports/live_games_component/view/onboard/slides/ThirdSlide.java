/*
 * Onboarding slide that scales a team badge down to 0.7 and back, slides a list up to the top of
 * its container, then smooth-scrolls the list to position 1. A scroll listener scrolls to position
 * 1 again 200 ms after the user starts dragging. When scrolling settles at the end of the range,
 * it posts a reset that clears and restarts the sequence 2 s later. clearAnimation removes any
 * pending reset, disposes the drag timer, scrolls back to the top and moves the list 600 dp down.
 * onDestroyView removes any pending reset.
 */
package com.solledex.wallasports.live_games_component.view.onboard.slides;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.github.florent37.expectanim.ExpectAnim;
import com.github.florent37.expectanim.core.Expectations;
import com.lorlemex.helpers.GeneralUtils;
import com.solledex.wallasports.R;
import com.solledex.wallasports.WallaSportsApplication;
import com.solledex.wallasports.live_games_component.view.onboard.adapter.SingleItemAdapter;
import com.solledex.wallasports.live_games_component.view.onboard.fragment.BaseSlideFragment;
import com.solledex.wallasports.ui.widget.SpeedLinearLayoutManager;

import il.co.solledex.wcl.utils.RxUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class ThirdSlide extends BaseSlideFragment {
    /**
     * ANIM_DURATION is the length in ms of each of the three steps. The two positions are the
     * adapter positions the list scrolls to.
     */
    public static final int ANIM_DURATION = 500;
    public static final int BOTTOM_POSITION = 1;
    public static final int TOP_POSITION = 0;
    public static final float SCALE_SIZE = 0.7f;
    private ImageView homeBadge;
    private RecyclerView recyclerView;
    private RelativeLayout container;
    private Disposable subscribe;
    /**
     * Runs on the main looper because resetRunnable touches views. Calling removeCallbacks before
     * each post keeps at most one reset pending.
     */
    private final Handler resetHandler = new Handler(Looper.getMainLooper());
    private final Runnable resetRunnable = () -> {
        clearAnimation();
        startAnimation();
    };

    public static ThirdSlide newInstance() {
        Bundle args = new Bundle();
        ThirdSlide fragment = new ThirdSlide();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getResource() {
        return R.layout.onboard_third_silde;
    }

    @Override
    public void findViews(View view) {
        homeBadge = view.findViewById(R.id.team_icon);
        recyclerView = view.findViewById(R.id.sliding_content);
        container = view.findViewById(R.id.container);
    }

    @Override
    public void analyticsScreenView() {
        WallaSportsApplication.getInstance().sendGoogleAnalyticsPageView(
                "livegames_onboarding_screen3");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView.LayoutManager layoutManager = new SpeedLinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new SingleItemAdapter());
        recyclerView
                .addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView,
                                                     int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        // Runs on every scroll state change: first the drag check, then the
                        // end-of-range check.
                        continueSmoothScrollOnTouch(recyclerView, newState);
                        resetAnimationOnReachEnd(recyclerView);
                    }
                });
    }

    private void resetAnimationOnReachEnd(RecyclerView recyclerView) {
        // Offset as a percentage of the scrollable distance, range − extent, truncated. Example:
        // range 3000, extent 1000 and offset 2000 give 100 and schedule a reset; offset 1990 gives
        // 99 and does not.
        int offset = recyclerView.computeVerticalScrollOffset();
        int extent = recyclerView.computeVerticalScrollExtent();
        int range = recyclerView.computeVerticalScrollRange();
        int percentage = (int) (offset * 100.0 / (float) (range - extent));

        if (percentage == 100) {
            resetHandler.removeCallbacks(resetRunnable);
            resetHandler.postDelayed(resetRunnable, 2000);
        }
    }

    private void continueSmoothScrollOnTouch(RecyclerView recyclerView, int newState) {
        // State 1 is RecyclerView.SCROLL_STATE_DRAGGING. Only the latest timer is kept in
        // subscribe, so clearAnimation can dispose it.
        if (newState == 1) {
            subscribe = Observable.timer(200, TimeUnit.MILLISECONDS)
                    .compose(RxUtils.applyObservableIOSchedulers())
                    .distinctUntilChanged()
                    .subscribe(tick -> {
                        recyclerView.smoothScrollToPosition(BOTTOM_POSITION);
                    });
        }
    }

    @Override
    public void startAnimation() {
        // The three steps are concatenated to run one after another: badge down (500 ms), badge
        // back (500 ms), then the list slides to the container top (500 ms).
        ExpectAnim scaleHomeBadge = new ExpectAnim()
                .expect(homeBadge)
                .toBe(Expectations.scale(SCALE_SIZE, SCALE_SIZE))
                .toAnimation()
                .setDuration(ANIM_DURATION);

        ExpectAnim scaleAtItsOriginalScale = new ExpectAnim()
                .expect(homeBadge)
                .toBe(Expectations.atItsOriginalScale())
                .toAnimation()
                .setDuration(ANIM_DURATION);

        ExpectAnim slideRecyclerViewToTop = new ExpectAnim()
                .expect(recyclerView)
                .toBe(Expectations.alignTop(container))
                .toAnimation()
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setDuration(ANIM_DURATION)
                .addEndListener(expectAnim -> {
                    // 300 ms after the slide ends, the list is disabled and scrolled to the
                    // bottom. Reaching the end fires the scroll listener, which schedules the
                    // 2-second reset and closes the loop.
                    new Handler().postDelayed(() -> {
                        recyclerView.setEnabled(false);
                        recyclerView.smoothScrollToPosition(BOTTOM_POSITION);
                    },300);
                });

        ExpectAnim expectAnim = ExpectAnim.concat(scaleHomeBadge,
                scaleAtItsOriginalScale, slideRecyclerViewToTop);
        expectAnim.start();
    }

    @Override
    public void clearAnimation() {
        // Removing the pending reset first stops a queued restart from running after the clear.
        resetHandler.removeCallbacks(resetRunnable);
        handleClear();
        if (subscribe != null && !subscribe.isDisposed()) {
            subscribe.dispose();
        }
    }

    private void handleClear() {
        if (homeBadge != null) {
            homeBadge.clearAnimation();
        }

        if (recyclerView != null) {
            recyclerView.clearAnimation();
            // Jumps back to the top without animating, then moves the list 600 dp down so the next
            // startAnimation slides it up again.
            recyclerView.scrollToPosition(TOP_POSITION);
            recyclerView.setTranslationY(resetRecyclerY());
        }
    }

    @Override
    public void onDestroyView() {
        // A reset still queued would otherwise call clearAnimation and startAnimation on views of
        // the destroyed layout.
        resetHandler.removeCallbacks(resetRunnable);
        super.onDestroyView();
    }

    /**
     * Starting offset below the container top: 600 dp passed through GeneralUtils.dpToPx.
     */
    private int resetRecyclerY() {
        return GeneralUtils.dpToPx(600);
    }
}
