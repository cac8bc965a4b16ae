/*
 * Caches one wash-car row's four text fields plus its head image and arrow for WashCarAdapter.
 */
package com.cydador.car.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 洗车列表
 */
class WashCarViewHolder {

	final WashCarAdapter adapter;
	TextView nameView, stateView, timeView, priceView;
	ImageView headImage, goIcon;

	WashCarViewHolder(WashCarAdapter adapter) {
		this.adapter = adapter;
	}

}
