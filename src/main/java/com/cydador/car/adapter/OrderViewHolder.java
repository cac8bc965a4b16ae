/*
 * Caches one order row's name, state and time fields plus its head image and arrow icon for
 * OrderAdapter.
 */
package com.cydador.car.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class OrderViewHolder {

	final OrderAdapter adapter;
	TextView nameView;
	TextView stateView;
	TextView timeView;
	ImageView headImage;
	ImageView goIcon;

	OrderViewHolder(OrderAdapter adapter) {
		this.adapter = adapter;
	}
}
