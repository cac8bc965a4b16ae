/*
 * Sets the top comment score. resetStars runs first, then score becomes 5 and all five star views
 * get the filled background, the same drawable the lower ratings use for their lit stars.
 */
package com.cydador.car;

import android.view.View;
import android.view.View.OnClickListener;

class StarRatingFiveClickListener implements OnClickListener {
	final SendCommentrActivity activity;

	StarRatingFiveClickListener(SendCommentrActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.resetStars();
		activity.score = 5;
		// 处理星星背景状态
		activity.star1.setBackgroundResource(R.drawable.pingfen_xingxing);
		activity.star2.setBackgroundResource(R.drawable.pingfen_xingxing);
		activity.star3.setBackgroundResource(R.drawable.pingfen_xingxing);
		activity.star4.setBackgroundResource(R.drawable.pingfen_xingxing);
		activity.star5.setBackgroundResource(R.drawable.pingfen_xingxing);
	}
}
