/*
 * Keeps the four page dots on the welcome screen in step with the ViewPager. When a page is
 * selected, its dot gets the focused drawable and its direct neighbours get the unfocused one, and
 * the index is then stored in currentPage. The scroll callbacks are empty, so the dots change only
 * when a page is selected, not while it is being dragged.
 */
package com.cydador.car;

import android.support.v4.view.ViewPager;

public class WelcomePageChangeListener implements ViewPager.OnPageChangeListener {
	final WelcomeActivity activity;

	public WelcomePageChangeListener(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Each case focuses the dot of the new page and unfocuses its direct neighbours; for
		// example, selecting page 2 focuses dot 2 and unfocuses dots 1 and 3. Dots further away
		// are left as they are.
		switch (position) {
			case 0: {
				activity.pageDot1.setImageDrawable(activity.getResources()
						.getDrawable(R.drawable.page_indicator_unfocused));
				activity.pageDot0.setImageDrawable(activity.getResources()
						.getDrawable(R.drawable.page_indicator_focused));
			}
			break;
			case 1: {
				activity.pageDot1.setImageDrawable(activity.getResources()
						.getDrawable(R.drawable.page_indicator_focused));
				activity.pageDot0.setImageDrawable(activity.getResources()
						.getDrawable(R.drawable.page_indicator_unfocused));
				activity.pageDot2.setImageDrawable(activity.getResources()
						.getDrawable(R.drawable.page_indicator_unfocused));
			}
			break;
			case 2: {
				activity.pageDot2.setImageDrawable(activity.getResources()
						.getDrawable(R.drawable.page_indicator_focused));
				activity.pageDot1.setImageDrawable(activity.getResources()
						.getDrawable(R.drawable.page_indicator_unfocused));
				activity.pageDot3.setImageDrawable(activity.getResources()
						.getDrawable(R.drawable.page_indicator_unfocused));
			}
			break;
			case 3: {
				activity.pageDot3.setImageDrawable(activity.getResources()
						.getDrawable(R.drawable.page_indicator_focused));
				activity.pageDot2.setImageDrawable(activity.getResources()
						.getDrawable(R.drawable.page_indicator_unfocused));
			}
		}
		// The index is stored after the dots are updated; a position outside 0 to 3 changes no dot
		// but is still stored.
		activity.currentPage = position;
	}
}
