/*
 * Returns the tapped colour to the calling activity as the color extra with RESULT_OK, then closes
 * CarColorActivity.
 */
package com.cydador.car;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 列表点击监听器</br>
 */
class CarColorItemClickListener implements AdapterView.OnItemClickListener {
	final CarColorActivity activity;

	CarColorItemClickListener(CarColorActivity activity) { this.activity = activity; }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		// The position indexes colors directly, so the list rows must follow the colors array
		// order one to one.
		intent.putExtra("color", activity.colors[position]);
		activity.setResult(Activity.RESULT_OK, intent);

		activity.finish();
	}
}
