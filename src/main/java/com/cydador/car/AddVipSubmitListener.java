/*
 * Validates the add-VIP form and posts it to the user-to-VIP endpoint. The activity's canSubmit
 * flag keeps more than one request from being in flight, and AddVipSubmitResponseHandler sets it
 * back to true when the reply arrives.
 */
package com.cydador.car;

import android.view.View;

import com.loopj.android.http.RequestParams;
import com.cydador.car.util.ApiHelper;
import com.cydador.car.util.ApiUrls;
import com.cydador.car.util.InputValidator;

/**
 * 提交按钮监听器</br>
 */
class AddVipSubmitListener implements View.OnClickListener {
	final AddVipActivity activity;

	AddVipSubmitListener(AddVipActivity activity) { this.activity = activity; }

	@Override
	public void onClick(View view) {
		// The value is stored on the activity before validation, so activity.phone holds the
		// entered text even when validation fails.
		activity.phone = activity.phoneEdit.getText().toString();
		String referrerPhone = activity.referrerEdit.getText().toString();

		// The checks run in order: own phone, then referrer phone (only in referrer mode 1), then
		// the agreement checkbox. The first one that fails shows a toast and stops the submit.
		if (!InputValidator.isValidPhoneNumber(activity.phone)) {
			ApiHelper.showToast(activity, "");
		} else if (activity.referrerMode == 1 && !InputValidator.isValidPhoneNumber(referrerPhone)) {
			ApiHelper.showToast(activity, "");
		} else if (!activity.agreementCheck.isChecked()) {
			ApiHelper.showToast(activity, "");
		} else {
			// A tap while a request is pending is ignored without feedback.
			if (activity.canSubmit) {
				activity.canSubmit = false;
				RequestParams params = new RequestParams();
				// The whole payload from buildRequestParams is sent as a single form field.
				params.put("", activity.buildRequestParams());

				ApiHelper.asyncClient.post(ApiUrls.USER_TO_VIP_URL, params, new AddVipSubmitResponseHandler(this));
			}
		}
	}
}
