// Stand-in for ExpectAnim's Expectations (expectanim is not served): the target states a view is animated to.
package com.github.florent37.expectanim.core;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import java.util.Arrays;
import java.util.List;

public abstract class Expectations {

    /** The animators that take the view from its current state to this one (read when the animation starts). */
    public abstract List<Animator> animatorsFor(View view);

    public static Expectations alpha(final float alpha) {
        return new Expectations() {
            @Override
            public List<Animator> animatorsFor(View view) {
                return Arrays.<Animator>asList(ObjectAnimator.ofFloat(view, View.ALPHA, alpha));
            }
        };
    }

    public static Expectations scale(final float scaleX, final float scaleY) {
        return new Expectations() {
            @Override
            public List<Animator> animatorsFor(View view) {
                return Arrays.<Animator>asList(ObjectAnimator.ofFloat(view, View.SCALE_X, scaleX),
                        ObjectAnimator.ofFloat(view, View.SCALE_Y, scaleY));
            }
        };
    }

    public static Expectations atItsOriginalScale() {
        return scale(1f, 1f);
    }

    /** Moves the view vertically (translationY) until its top lines up with the other view's top. */
    public static Expectations alignTop(final View other) {
        return new Expectations() {
            @Override
            public List<Animator> animatorsFor(View view) {
                int[] viewLocation = new int[2];
                int[] otherLocation = new int[2];
                view.getLocationInWindow(viewLocation);
                other.getLocationInWindow(otherLocation);
                float target = view.getTranslationY() + otherLocation[1] - viewLocation[1];
                return Arrays.<Animator>asList(ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, target));
            }
        };
    }
}
