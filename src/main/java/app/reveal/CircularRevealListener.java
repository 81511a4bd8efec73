package app.reveal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.circularreveal.c_2;

public final class CircularRevealListener extends AnimatorListenerAdapter {
    public final c_2 circularReveal;

    public CircularRevealListener(c_2 circularReveal) {
        super();
        this.circularReveal = circularReveal;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        circularReveal.a();
    }

    @Override
    public void onAnimationStart(Animator animator) {
        circularReveal.d();
    }
}
