/*
 * Returns the tapped row's name to the caller and closes the picker. The picker works at two
 * levels. With no brand set, the rows are brands and the name comes back as brand with result code
 * 2. With a brand set, the rows are models and the name comes back as product with code 3.
 */
package com.cydador.car;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cydador.car.model.CarListItem;

/**
 * 列表点击事件监听器</br>
 */
class CarSelectItemClickListener implements AdapterView.OnItemClickListener {
	final XuanZeCheXingActivity activity;

	CarSelectItemClickListener(XuanZeCheXingActivity activity) { this.activity = activity; }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		if (activity.brand == null) {
			// carBrands holds CarListItem entries, so the cast is needed to read the name.
			intent.putExtra("brand", ((CarListItem) activity.carBrands.get(position)).getName());
			activity.setResult(2, intent);
		} else {
			intent.putExtra("product", ((CarListItem) activity.carBrands.get(position)).getName());
			activity.setResult(3, intent);
		}
		activity.finish();
		// Called after finish() so the slide animation replaces the default close transition.
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
	}
}
