// Stand-in for ExpectAnim (expectanim is not served): animates views to their expectations with an AnimatorSet.
package com.github.florent37.expectanim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;
import android.view.View;

import com.github.florent37.expectanim.core.Expectations;

import java.util.ArrayList;
import java.util.List;

/**
 * Pairs each view with its expectations and, on start, plays every animator those expectations
 * produce together in one AnimatorSet that takes this instance's duration, delay and interpolator.
 * A concat instance instead starts its parts one by one: each part runs the next from its afterEnd
 * hook, and after the last part the concat instance calls its own end listeners.
 */
public class ExpectAnim {

    public interface AnimationEndListener {
        void onAnimationEnd(ExpectAnim expectAnim);
    }

    private final List<View> views = new ArrayList<>();
    private final List<Expectations> expectations = new ArrayList<>();
    private final List<AnimationEndListener> endListeners = new ArrayList<>();
    private ExpectAnim[] sequence;
    private Runnable afterEnd;
    private long duration = 300;
    private long startDelay;
    private TimeInterpolator interpolator;

    /** Runs the given animations one after the other. */
    public static ExpectAnim concat(ExpectAnim... animations) {
        ExpectAnim concatenated = new ExpectAnim();
        concatenated.sequence = animations;
        return concatenated;
    }

    public ExpectAnim expect(View view) {
        views.add(view);
        expectations.add(null);
        return this;
    }

    /** Expectations for the view named by the last expect(view). */
    public ExpectAnim toBe(Expectations... viewExpectations) {
        View view = views.get(views.size() - 1);
        for (Expectations expectation : viewExpectations) {
            views.add(view);
            expectations.add(expectation);
        }
        return this;
    }

    public ExpectAnim toAnimation() {
        return this;
    }

    public ExpectAnim setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public ExpectAnim setStartDelay(long startDelay) {
        this.startDelay = startDelay;
        return this;
    }

    public ExpectAnim setInterpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    public ExpectAnim addEndListener(AnimationEndListener listener) {
        endListeners.add(listener);
        return this;
    }

    public void start() {
        if (sequence != null) {
            startInSequence(0);
            return;
        }
        List<Animator> animators = new ArrayList<>();
        for (int i = 0; i < views.size(); i++) {
            if (expectations.get(i) != null && views.get(i) != null) {
                animators.addAll(expectations.get(i).animatorsFor(views.get(i)));
            }
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        set.setDuration(duration);
        set.setStartDelay(startDelay);
        if (interpolator != null) {
            set.setInterpolator(interpolator);
        }
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ended();
            }
        });
        set.start();
    }

    private void startInSequence(final int index) {
        if (index >= sequence.length) {
            ended();
            return;
        }
        sequence[index].afterEnd = () -> startInSequence(index + 1);
        sequence[index].start();
    }

    private void ended() {
        for (AnimationEndListener listener : new ArrayList<>(endListeners)) {
            listener.onAnimationEnd(this);
        }
        Runnable next = afterEnd;
        afterEnd = null;
        if (next != null) {
            next.run();
        }
    }
}
