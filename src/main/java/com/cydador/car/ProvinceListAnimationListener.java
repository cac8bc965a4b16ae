/*
 * Hides the province list once its animation ends. Setting GONE in onAnimationEnd rather than
 * earlier keeps the list visible while it animates. The start and repeat callbacks do nothing.
 */
package com.cydador.car;

import android.view.View;
import android.view.animation.Animation;

/**
 * 省份列表收起动画监听器</br>
 */
class ProvinceListAnimationListener implements Animation.AnimationListener {
	final AddCarInformationActivity activity;

	ProvinceListAnimationListener(AddCarInformationActivity activity) { this.activity = activity; }

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.provinceListLayout.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
