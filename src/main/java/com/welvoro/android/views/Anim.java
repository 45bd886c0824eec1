package com.welvoro.android.views;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * Plays a view animation from a resource and runs a runnable when it ends.
 */
public final class Anim implements Animation.AnimationListener {
    private Runnable endAction;
    private boolean ended;

    private Anim() {
    }

    /** Starts the animation resource on the view. */
    public static Anim start(View view, int animationId) {
        Anim anim = new Anim();
        Animation animation = AnimationUtils.loadAnimation(view.getContext(), animationId);
        animation.setAnimationListener(anim);
        view.startAnimation(animation);
        return anim;
    }

    /** Runs the action once the animation has ended (at once if it has already). */
    public Anim onEnd(Runnable action) {
        endAction = action;
        if (ended) runEndAction();
        return this;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        ended = true;
        runEndAction();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    private void runEndAction() {
        Runnable action = endAction;
        endAction = null;
        if (action != null) action.run();
    }
}
