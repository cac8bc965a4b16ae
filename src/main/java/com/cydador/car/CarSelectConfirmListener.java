/*
 * Retries the brand load when the loading view is tapped after a failure, switching the view back
 * to loading first; otherwise the tap does nothing.
 */
package com.cydador.car;

import android.view.View;

/**
 * 品牌车型加载失败后重新加载监听器</br>
 */
class CarSelectConfirmListener implements View.OnClickListener {
	final XuanZeCheXingActivity activity;

	CarSelectConfirmListener(XuanZeCheXingActivity activity) { this.activity = activity; }

	@Override
	public void onClick(View view) {
		if (activity.loading.failed) {
			activity.loading.showLoading();
			activity.loadBrands();
		}
	}
}
