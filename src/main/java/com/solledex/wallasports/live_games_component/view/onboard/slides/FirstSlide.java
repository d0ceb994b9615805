/*
 * Onboarding slide that fades two game images to 20% opacity, swaps the row image to its bordered
 * drawable, then pulses the row between scale 1 and 0.9 without end. The sequence starts through
 * startAnimation, or when an AnimationEvent arrives on RxEventBus, which also sends the screen1
 * page view. That bus subscription lasts from onViewCreated to onDestroyView. clearAnimation
 * cancels the pulse and restores scale and opacity.
 */
package com.solledex.wallasports.live_games_component.view.onboard.slides;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.github.florent37.expectanim.ExpectAnim;
import com.github.florent37.expectanim.core.Expectations;
import com.solledex.wallasports.R;
import com.solledex.wallasports.WallaSportsApplication;
import com.solledex.wallasports.live_games_component.commons.RxEventBus;
import com.solledex.wallasports.live_games_component.view.onboard.fragment.BaseSlideFragment;
import com.solledex.wallasports.live_games_component.view.onboard.interfaces.AnimationEvent;

import il.co.solledex.wcl.utils.RxUtils;
import io.reactivex.disposables.Disposable;

public class FirstSlide extends BaseSlideFragment {
    private ImageView rowImage;
    private ImageView gameContentImage;
    private ImageView gameMainImage;
    private AnimatorSet animatorSet;
    private Disposable animationEventDisposable;
    /**
     * Durations and the delay are in milliseconds. SCALE_LEVEL is the smallest scale of the pulse,
     * and ALPHA is the opacity the fade ends at.
     */
    public static final long SCALE_DURATION = 1500;
    public static final float SCALE_LEVEL = 0.9f;
    public static final long ALPHA_DURATION = 1200;
    public static final float ALPHA = 0.2f;
    public static final long ALPHA_DELAY = 1000;

    @Override
    public int getResource() {
        return R.layout.onboard_first_silde;
    }

    public static FirstSlide newInstance() {
        Bundle args = new Bundle();
        FirstSlide fragment = new FirstSlide();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every other bus event is filtered out, and each AnimationEvent both reports the view and
        // restarts the fade. The Disposable is kept so onDestroyView can end the subscription.
        animationEventDisposable = RxEventBus.get().getEvent()
                .filter(event -> event instanceof AnimationEvent)
                .compose(RxUtils.applyObservableIOSchedulers())
                .subscribe(scrollToTeamPositionEvent -> {
                    analyticsScreenView();
                    slideAnimation();
                });
    }

    @Override
    public void onDestroyView() {
        // Disposing and clearing the field stops events from reaching views of a destroyed layout
        // and lets a new view subscribe afresh.
        if (animationEventDisposable != null) {
            animationEventDisposable.dispose();
            animationEventDisposable = null;
        }
        super.onDestroyView();
    }

    @Override
    public void startAnimation() {
        slideAnimation();
    }

    private void slideAnimation() {
        // Does nothing until findViews has filled both images.
        if(gameMainImage!=null && gameContentImage!=null){
            // After a 1000 ms delay, both images fade from their current alpha to 0.2 over 1200
            // ms.
            ExpectAnim expectAnim = new ExpectAnim()
                    .expect(gameContentImage)
                    .toBe(Expectations.alpha(ALPHA))
                    .expect(gameMainImage)
                    .toBe(Expectations.alpha(ALPHA))
                    .toAnimation()
                    .setDuration(ALPHA_DURATION)
                    .setStartDelay(ALPHA_DELAY)
                    .addEndListener(expectAnim1 -> {
                        // The pulse starts only when the fade ends, and the row shows its bordered
                        // drawable while it pulses.
                        changeRowResource(true);
                        scale(SCALE_LEVEL);
                    });
            expectAnim.start();
        }
    }

    /**
     * Each axis runs 1 → 0.9 in 1500 ms and reverses forever, so a full in-and-out cycle takes
     * 3000 ms. playTogether keeps X and Y in step. The set ends only through cancel in
     * clearAnimation.
     */
    private void scale(float level) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(rowImage, "scaleX", 1, level);
        scaleX.setDuration(SCALE_DURATION);
        scaleX.setRepeatMode(ValueAnimator.REVERSE);
        scaleX.setRepeatCount(ValueAnimator.INFINITE);
        scaleX.setInterpolator(new DecelerateInterpolator());
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(rowImage, "scaleY", 1, level);
        scaleY.setDuration(SCALE_DURATION);
        scaleY.setRepeatMode(ValueAnimator.REVERSE);
        scaleY.setRepeatCount(ValueAnimator.INFINITE);
        scaleY.setInterpolator(new DecelerateInterpolator());
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleX, scaleY);
        animatorSet.start();
    }

    @Override
    public void clearAnimation() {
        // cancel leaves the row at whatever scale the pulse had reached, so both scales are set
        // back to 1 explicitly.
        if (rowImage != null && animatorSet != null) {
            animatorSet.cancel();
            rowImage.setScaleX(1);
            rowImage.setScaleY(1);
        }
        if (gameMainImage != null) {
            gameMainImage.setAlpha(1);
        }
        if (gameContentImage != null) {
            gameContentImage.setAlpha(1);
        }
    }

    @Override
    public void findViews(View view) {
        rowImage = view.findViewById(R.id.sliding_image);
        gameContentImage = view.findViewById(R.id.game_content_image);
        gameMainImage = view.findViewById(R.id.game_main_image);
    }

    @Override
    public void analyticsScreenView() {
        WallaSportsApplication.getInstance().sendGoogleAnalyticsPageView("livegames_onboarding_screen1");
    }

    private void changeRowResource(boolean borderOn) {
        if (rowImage != null) {
            rowImage.setImageResource(borderOn ? R.drawable.landing_play_sliding_row_border :
                    R.drawable.landing_play_sliding_row);
        }
    }
}
