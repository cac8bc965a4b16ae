/*
 * Finishes XuanZeCheXingActivity, the brand and model picker, when its close button is tapped.
 */
package com.cydador.car;

import android.view.View;

/**
 * 品牌车型选择关闭监听器</br>
 */
class CarSelectCloseListener implements View.OnClickListener {
	final XuanZeCheXingActivity activity;

	CarSelectCloseListener(XuanZeCheXingActivity activity) { this.activity = activity; }

	@Override
	public void onClick(View view) { activity.finish(); }
}
