/*
 * Caches the single name TextView of an item_color row for ColorAdapter.
 */
package com.cydador.car.adapter;

import android.widget.TextView;

public class ColorViewHolder  {

	final ColorAdapter adapter;
	public TextView  contentView;

	
	public ColorViewHolder(ColorAdapter adapter) {
		this.adapter = adapter;
	}
	
}
