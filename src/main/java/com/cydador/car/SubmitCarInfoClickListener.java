/*
 * On a click, copies the number and address text into AddCarInformationActivity's fields, then
 * calls the edit submit when type is 1 and the create submit for any other value.
 */
package com.cydador.car;

import android.view.View;

/**
 * 提交车辆信息监听器</br>
 */
class SubmitCarInfoClickListener implements View.OnClickListener {
	final AddCarInformationActivity activity;

	SubmitCarInfoClickListener(AddCarInformationActivity activity) { this.activity = activity; }

	@Override
	public void onClick(View v) {
		activity.number = activity.numberEdit.getText().toString();
		activity.address = activity.addressEdit.getText().toString();
		if (activity.type == 1) {// 编辑
			activity.submitCarInfoEdit();
		} else {// 新建
			activity.submitCarInfo();
		}
	}
}
