package com.cydador.car;

import android.widget.Toast;

import com.b.a.a.g;
import com.cydador.car.util.ApiHelper;

import org.apache.http.Header;

class AddVipSubmitResponseHandler extends g {
	final AddVipSubmitListener listener;

	AddVipSubmitResponseHandler(AddVipSubmitListener listener) { this.listener = listener; }

	@Override
	public void a(int arg0, Header[] arg1, byte[] body) {
		listener.activity.submitting = true;
		listener.activity.handleSubmitResult(ApiHelper.parseResponse(body));
	}

	@Override
	public void a(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
		Toast.makeText(listener.activity.getApplicationContext(), "", Toast.LENGTH_SHORT).show();
		listener.activity.submitting = true;
	}
}
