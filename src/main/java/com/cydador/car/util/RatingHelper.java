/*
 * Shows exactly one of six child layouts inside the given container according to an integer
 * rating. It hides the other five with GONE, so they take no space.
 */
package com.cydador.car.util;

import android.view.View;
import android.widget.LinearLayout;

import com.cydador.car.R;

public class RatingHelper {
	/**
	 * All six ids, ll_xing0 to ll_xing5, must exist under xing, since every branch calls
	 * setVisibility on each of them.
	 */
	public static void setStars(int rating, LinearLayout xing){
    	LinearLayout ll_xing1 = (LinearLayout)xing.findViewById(R.id.ll_xing1);
    	LinearLayout ll_xing2 = (LinearLayout)xing.findViewById(R.id.ll_xing2);
    	LinearLayout ll_xing3 = (LinearLayout)xing.findViewById(R.id.ll_xing3);
    	LinearLayout ll_xing4 = (LinearLayout)xing.findViewById(R.id.ll_xing4);
    	LinearLayout ll_xing5 = (LinearLayout)xing.findViewById(R.id.ll_xing5);
    	LinearLayout ll_xing0 = (LinearLayout)xing.findViewById(R.id.ll_xing0);
    	
    	// Ratings 1 through 5 show the layout with the same number, so rating 3 leaves only
    	// ll_xing3 visible.
    	switch (rating) {
		case 1:
			ll_xing1.setVisibility(View.VISIBLE);
			ll_xing2.setVisibility(View.GONE);
			ll_xing3.setVisibility(View.GONE);
			ll_xing4.setVisibility(View.GONE);
			ll_xing5.setVisibility(View.GONE);
			ll_xing0.setVisibility(View.GONE);
			break;
		case 2:
			ll_xing1.setVisibility(View.GONE);
			ll_xing2.setVisibility(View.VISIBLE);
			ll_xing3.setVisibility(View.GONE);
			ll_xing4.setVisibility(View.GONE);
			ll_xing5.setVisibility(View.GONE);
			ll_xing0.setVisibility(View.GONE);
			break;
		case 3:
			ll_xing1.setVisibility(View.GONE);
			ll_xing2.setVisibility(View.GONE);
			ll_xing3.setVisibility(View.VISIBLE);
			ll_xing4.setVisibility(View.GONE);
			ll_xing5.setVisibility(View.GONE);
			ll_xing0.setVisibility(View.GONE);
			break;
		case 4:
			ll_xing1.setVisibility(View.GONE);
			ll_xing2.setVisibility(View.GONE);
			ll_xing3.setVisibility(View.GONE);
			ll_xing4.setVisibility(View.VISIBLE);
			ll_xing5.setVisibility(View.GONE);
			ll_xing0.setVisibility(View.GONE);
			break;
		case 5:
			ll_xing1.setVisibility(View.GONE);
			ll_xing2.setVisibility(View.GONE);
			ll_xing3.setVisibility(View.GONE);
			ll_xing4.setVisibility(View.GONE);
			ll_xing5.setVisibility(View.VISIBLE);
			ll_xing0.setVisibility(View.GONE);
			break;
		// Any other value, such as 0, a negative number or 6, falls back to ll_xing0.
		default:
			ll_xing1.setVisibility(View.GONE);
			ll_xing2.setVisibility(View.GONE);
			ll_xing3.setVisibility(View.GONE);
			ll_xing4.setVisibility(View.GONE);
			ll_xing5.setVisibility(View.GONE);
			ll_xing0.setVisibility(View.VISIBLE);
			break;
		}
	}
}
