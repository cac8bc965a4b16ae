/*
 * When FirstActivity's animation ends, it starts MainActivity and finishes FirstActivity, so back
 * does not return to it. The start and repeat events are ignored.
 */
package com.cydador.car;

import android.content.Intent;
import android.view.animation.Animation;

class FirstAnimationListener implements Animation.AnimationListener {
	final FirstActivity activity;

	FirstAnimationListener(FirstActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.startActivity(new Intent(activity, MainActivity.class));
		activity.finish();
	}
}
