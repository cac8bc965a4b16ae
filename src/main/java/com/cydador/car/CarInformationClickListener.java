/*
 * Routes clicks on CarInformationListActivity: the back title finishes it, and the loading view
 * triggers a reload only when its last load failed.
 */
package com.cydador.car;

import android.view.View;

/**
 * 点击事件监听器</br>
 */
class CarInformationClickListener implements View.OnClickListener {
	final CarInformationListActivity activity;

	CarInformationClickListener(CarInformationListActivity activity) { this.activity = activity; }

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.title_back: {
				activity.finish();
			}
			break;
			case R.id.customloading: {
				// Taps on the loading view while it is loading or after a successful load are
				// ignored.
				if (activity.loadingView.failed) {
					activity.reload();
				}
			}
			break;
		}
	}
}
