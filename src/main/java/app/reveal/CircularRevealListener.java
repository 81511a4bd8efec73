/*
 * Animator listener that keeps a circular-reveal widget's cache only while an animation runs. It
 * builds the cache when the animation starts and destroys it when the animation ends.
 */
package app.reveal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.circularreveal.CircularRevealWidget;

public final class CircularRevealListener extends AnimatorListenerAdapter {
    public final CircularRevealWidget circularReveal;

    public CircularRevealListener(CircularRevealWidget circularReveal) {
        super();
        this.circularReveal = circularReveal;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        circularReveal.destroyCircularRevealCache();
    }

    @Override
    public void onAnimationStart(Animator animator) {
        circularReveal.buildCircularRevealCache();
    }
}
