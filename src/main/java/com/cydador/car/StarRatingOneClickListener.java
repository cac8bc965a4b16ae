/*
 * Sets a one-star comment score. After resetStars runs, score becomes 1 and only the first star
 * gets the filled background.
 */
package com.cydador.car;

import android.view.View;
import android.view.View.OnClickListener;

class StarRatingOneClickListener implements OnClickListener {
	final SendCommentrActivity activity;

	StarRatingOneClickListener(SendCommentrActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.resetStars();
		activity.score = 1;
		activity.star1.setBackgroundResource(R.drawable.pingfen_xingxing);
	}
}
