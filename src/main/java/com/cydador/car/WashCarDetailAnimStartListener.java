/*
 * Starts the second stage of the detail screen's animation when the animation it is attached to
 * ends. The centre layout's animation is cleared, the head image becomes visible and the upper
 * layout starts its push-down animation. The two talk layouts then start their own animations. The
 * second talk animation carries a WashCarDetailAnimEndListener, so the ok and cancel buttons
 * appear only after it ends.
 */
package com.cydador.car;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class WashCarDetailAnimStartListener implements Animation.AnimationListener {
    final WashCarDetailForAnimationActivity activity;
    WashCarDetailAnimStartListener(WashCarDetailForAnimationActivity ctx) {
        activity = ctx;
    }
    public void onAnimationStart(Animation animation) {

    }

    public void onAnimationEnd(Animation animation) {


        activity.centerLayout.clearAnimation();
        activity.headImage.setVisibility(View.VISIBLE);

        Animation animUp0 = AnimationUtils.loadAnimation(activity, R.anim.order_push_down);
        activity.upLayout.startAnimation(animUp0);
        // The talk texts become visible before their layouts animate, so they move in with the
        // layouts.
        activity.talk1Text.setVisibility(View.VISIBLE);
        activity.talk2Text.setVisibility(View.VISIBLE);
        Animation animLeftIn1 = AnimationUtils.loadAnimation(activity, R.anim.order_push_left_in_talk1);
        activity.talk1Layout.startAnimation(animLeftIn1);

        Animation animLeftIn2 = AnimationUtils.loadAnimation(activity, R.anim.order_push_left_in_talk2);
        animLeftIn2.setAnimationListener(new WashCarDetailAnimEndListener(this));
        activity.talk2Layout.startAnimation(animLeftIn2);
    }

    public void onAnimationRepeat(Animation animation) {

    }
}
