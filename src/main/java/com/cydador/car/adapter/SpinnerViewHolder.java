/*
 * Caches the name TextView of one spinner row for SpinnerAdapter.
 */
package com.cydador.car.adapter;

import android.widget.TextView;

public class SpinnerViewHolder {

	public TextView nameView;
	final SpinnerAdapter adapter;

	public SpinnerViewHolder(SpinnerAdapter adapter) {
		this.adapter = adapter;
	}

}
