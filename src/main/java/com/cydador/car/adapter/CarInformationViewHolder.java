/*
 * Holds the text fields, edit icon and tick icon of one vehicle row, so CarInformationAdapter can
 * rebind a recycled row.
 */
package com.cydador.car.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 添加车辆
 */
public class CarInformationViewHolder {

	 final CarInformationAdapter adapter;
	 TextView colorView, brandView ;
	 TextView addressView ;
	 TextView productView,plateView;
	
	ImageView editView  ,checkedView;
	
	public CarInformationViewHolder(CarInformationAdapter adapter) {
		this.adapter = adapter;
	}
}
