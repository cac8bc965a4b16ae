/*
 * Opens AddCarInformationActivity to edit the vehicle at a fixed list position. The vehicle is
 * passed as a Serializable extra under "CarInformationModel", with "type" set to 1.
 */
package com.cydador.car.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cydador.car.AddCarInformationActivity;
import com.cydador.car.R;

import java.io.Serializable;

class EditCarClickListener implements View.OnClickListener {
	private final int position;
	final CarInformationAdapter adapter;

	EditCarClickListener(CarInformationAdapter adapter, int position) {

		this.adapter = adapter;
		this.position = position;

	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context,AddCarInformationActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("CarInformationModel",
				 (Serializable)adapter.items.get(position));
		intent.putExtras(bundle);
		intent.putExtra("type", 1);
		adapter.activity.startActivityForResult(intent, 0);
		adapter.activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
	}
}
