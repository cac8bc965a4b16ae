/*
 * Sets a two-star comment score. resetStars runs first, then score becomes 2 and the first two
 * stars get the filled background.
 */
package com.cydador.car;

import android.view.View;
import android.view.View.OnClickListener;

class StarRatingTwoClickListener implements OnClickListener {
	final SendCommentrActivity activity;

	StarRatingTwoClickListener(SendCommentrActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.resetStars();
		activity.score = 2;
		activity.star1.setBackgroundResource(R.drawable.pingfen_xingxing);
		activity.star2.setBackgroundResource(R.drawable.pingfen_xingxing);
	}
}
