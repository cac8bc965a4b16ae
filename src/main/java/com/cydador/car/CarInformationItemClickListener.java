/*
 * Handles a tap on a row of the car list. Outside delete mode it copies the tapped car's fields
 * into the shared preferences from ApiHelper, returns RESULT_OK and closes the screen. The caller
 * therefore reads the chosen car from preferences, not from a result intent.
 */
package com.cydador.car;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import com.cydador.car.model.CarInformationModel;
import com.cydador.car.util.ApiHelper;

class CarInformationItemClickListener implements AdapterView.OnItemClickListener{
	final CarInformationListActivity activity;
	CarInformationItemClickListener(CarInformationListActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) 
	{
		// Taps while delete mode is on do nothing, so a tap that starts a delete never also
		// selects the car.
		if (activity.deleteMode == false) {
			activity.selectedPosition = position;
			SharedPreferences.Editor editor = ApiHelper.preferences.edit();		
			editor.putString("carbrand",  ((CarInformationModel) activity.carList.get(position)).getBrand());
			editor.putString("carproduct",  ((CarInformationModel) activity.carList.get(position)).getProduct());
			editor.putString("cardistrict",  ((CarInformationModel) activity.carList.get(position)).getDistrict());
			editor.putString("carnumber",  ((CarInformationModel) activity.carList.get(position)).getNumber());
			editor.putString("caraddress", ((CarInformationModel) activity.carList.get(position)).getAddress());
			editor.putString("carcolor", ((CarInformationModel) activity.carList.get(position)).getColor());
			editor.putInt("carinformationid", ((CarInformationModel) activity.carList.get(position)).getId());
			// commit writes synchronously, so the values are stored before finish runs.
			editor.commit();  
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
			activity.overridePendingTransition(R.anim.push_left_in,R.anim.push_right_out);
		}	
    }
}
