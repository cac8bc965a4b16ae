/*
 * Runs the last stage of the detail screen's animation after the second talk layout's animation
 * ends. It detaches the finished animations, makes the ok and cancel buttons visible and starts
 * the push-up animation on their layouts. WashCarDetailAnimStartListener attaches it, and it
 * reaches the activity through that listener.
 */
package com.cydador.car;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class WashCarDetailAnimEndListener implements Animation.AnimationListener {

    final WashCarDetailAnimStartListener parent;
    WashCarDetailAnimEndListener(WashCarDetailAnimStartListener parent) {
        this.parent = parent;
    }
    public void onAnimationStart(Animation animation) {

    }

    public void onAnimationEnd(Animation animation) {
        parent.activity.upLayout.clearAnimation();
        parent.activity.talk1Layout.clearAnimation();
        parent.activity.talk2Layout.clearAnimation();
        parent.activity.okButton.setVisibility(View.VISIBLE);
        parent.activity.cancelButton.setVisibility(View.VISIBLE);

        // One Animation instance drives both layouts, so they move in step.
        Animation animOkUp = AnimationUtils.loadAnimation(parent.activity, R.anim.order_push_up);

        parent.activity.okLayout.startAnimation(animOkUp);
        parent.activity.cancelLayout.startAnimation(animOkUp);
    }

    public void onAnimationRepeat(Animation animation) {

    }
}
