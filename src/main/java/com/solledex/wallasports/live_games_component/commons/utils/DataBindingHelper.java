/*
 * Static view helpers: two load an image URL through Glide, the second showing a fallback drawable
 * on error, and setAnimation starts or stops an endless fade on a view. Running fades are kept per
 * view in one shared map, so a later cancel call can find the set started earlier and stop it.
 */
package com.solledex.wallasports.live_games_component.commons.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import java.util.Map;
import java.util.WeakHashMap;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

public class DataBindingHelper {

    public static final int ANIMATION_TYPE_FADE_IN_OUT = 1;
    public static final int ANIMATION_CANCEL = 2;

    /**
     * Weak keys let a view that is no longer referenced elsewhere drop out of the map together
     * with its animator set.
     */
    private static final Map<View, AnimatorSet> RUNNING_ANIMATIONS = new WeakHashMap<>();

    public static void loadImage(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }

    public static void loadImage(CircleImageView imageView, String url, Drawable errorDrawable) {
        Glide.with(imageView.getContext()).load(url).error(errorDrawable).into(imageView);
    }

    /**
     * A null type returns at once; a type other than the two constants builds a set that is never
     * started and changes nothing.
     */
    public static void setAnimation(final View view, Integer animationType) {
        if (animationType == null) {
            return;
        }
        AnimatorSet animatorSet = new AnimatorSet();
        if (animationType == ANIMATION_TYPE_FADE_IN_OUT) {
            // Alpha goes from 0 to 1 in 1100 ms and then reverses, so one full fade out and back
            // takes 2200 ms and repeats without end.
            ObjectAnimator animation = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f).setDuration(1100);
            animation.setRepeatCount(ObjectAnimator.INFINITE);
            animation.setRepeatMode(ObjectAnimator.REVERSE);
            animatorSet.play(animation);
            animatorSet.start();
            // The new set replaces the stored one before the old set is cancelled, so a second
            // fade call on the same view leaves one loop running.
            AnimatorSet previous = RUNNING_ANIMATIONS.put(view, animatorSet);
            if (previous != null) {
                previous.cancel();
            }
        } else if (animationType == ANIMATION_CANCEL) {
            animatorSet = RUNNING_ANIMATIONS.remove(view);
            if (animatorSet != null && animatorSet.isRunning()) {
                animatorSet.cancel();
            }
            // Alpha is reset to 1 even when no set was stored, so the view is not left part-faded.
            view.setAlpha(1f);
        }
    }

}
