/*
 * Retries the agreement load when the loading view is tapped, but only after a failed load; taps
 * while loading or after success do nothing.
 */
package com.cydador.car;

import android.view.View;

/**
 * 重新加载协议</br>
 */
class AgreementClickListener implements View.OnClickListener {
	final AgreementActivity activity;

	AgreementClickListener(AgreementActivity activity) { this.activity = activity; }

	@Override
	public void onClick(View view) {
		if (activity.loading.failed) {
			activity.loading.showLoading();
			activity.loadAgreement();
		}
	}
}
