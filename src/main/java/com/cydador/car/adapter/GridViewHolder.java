/*
 * Caches the name TextView of one grid cell for GridAdapter.
 */
package com.cydador.car.adapter;

import android.widget.TextView;

public class GridViewHolder  {

	final GridAdapter adapter;
	public TextView  textView;

	
	public GridViewHolder(GridAdapter adapter) {
		this.adapter = adapter;
	}
	
}
