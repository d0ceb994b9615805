/*
 * Onboarding slide that loops a score animation. The list image slides to an 80 px translation
 * over 1200 ms, and the home score then changes from "0" to "1". After 2 s, clearAnimation puts
 * the score back to "0" and the list at −30 dp, and startAnimation runs again. The loop stops only
 * when clearAnimation is called from outside it: that detaches the animation listener and disposes
 * the pending timer.
 */
package com.solledex.wallasports.live_games_component.view.onboard.slides;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlemex.helpers.GeneralUtils;
import com.solledex.wallasports.R;
import com.solledex.wallasports.WallaSportsApplication;
import com.solledex.wallasports.live_games_component.view.onboard.fragment.BaseSlideFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class SecondSlide extends BaseSlideFragment {
    /**
     * Score texts shown before and after the list slides.
     */
    public static final String SCORE_ZERO = "0";
    public static final String SCORE_ONE = "1";
    private ImageView listImage;
    private TextView scoreHome;
    /**
     * Holds the 2-second restart timer so clearAnimation can dispose it.
     */
    private Disposable subscriber;

    @Override
    public int getResource() {
        return R.layout.onboard_second_silde;
    }

    @Override
    public void findViews(View view) {
        listImage = view.findViewById(R.id.play_list);
        scoreHome = view.findViewById(R.id.score_home);
    }

    @Override
    public void analyticsScreenView() {
        WallaSportsApplication.getInstance()
                .sendGoogleAnalyticsPageView("livegames_onboarding_screen2");
    }

    public static SecondSlide newInstance() {
        Bundle args = new Bundle();
        SecondSlide fragment = new SecondSlide();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void startAnimation() {
        // Animates from the current translation, which clearAnimation resets to −30 dp, to 80 px.
        // Unlike clearAnimation, this method does not check listImage or scoreHome for null.
        listImage.animate()
                .translationY(80.0F)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setDuration(1200)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        scoreHome.setText(SCORE_ONE);
                        // The timer is delivered on the main thread because its callback updates
                        // views. Each end of the slide replaces the stored timer.
                        subscriber = Observable.timer(2, TimeUnit.SECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(tick -> {
                                    clearAnimation();
                                    startAnimation();
                                });
                    }
                })
                .start();
    }

    @Override
    public void clearAnimation() {
        performClearAnimation();
        if (subscriber != null && !subscriber.isDisposed()) {
            subscriber.dispose();
        }
    }

    private void performClearAnimation() {
        if (scoreHome != null) {
            scoreHome.setText(SCORE_ZERO);
        }
        if (listImage != null) {
            listImage.clearAnimation();
            // Removing the listener before cancel stops a cancelled animation from reaching
            // onAnimationEnd, which would set the score to 1 and schedule another restart.
            listImage.animate().setListener(null).cancel();
            // Starting point of the next slide: 30 dp above the resting position.
            listImage.setTranslationY(GeneralUtils.dpToPx(-30));
        }
    }
}
