/*
 * Screen for opening a membership. initViews hands the back button, referrer toggle, agreement
 * link and submit button to separate listener classes, which work through this activity's
 * package-visible fields. buildRequestParams packs phone and the referrer box into an encrypted
 * request. handleSubmitResult takes the decrypted reply: on success it sets RESULT_OK and shows a
 * dialog whose dismissal is left to AddVipDismissListener, and otherwise it only shows a toast.
 * onResume and onDestroy register and unregister the activity with ChatUiManager.
 */
package com.cydador.car;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydador.car.hx.chatuidemo.ChatUiManager;
import com.cydador.car.util.ApiHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开通会员
 */
public class AddVipActivity extends Activity {

	private Button backButton;
	private Button submitButton;
	private TextView agreementText;

	EditText phoneEdit;
	EditText referrerEdit;
	TextView referrerText;
	LinearLayout referrerLayout;
	CheckBox agreementCheck;

	/**
	 * Read by buildRequestParams as the number field. This class never assigns it, so it must be
	 * set before a request is built.
	 */
	String phone;
	int referrerMode = 0;
	boolean canSubmit = true;

	private void initViews() {
		backButton = (Button) findViewById(R.id.title_back);
		backButton.setOnClickListener(new AddVipCloseListener(this));
		phoneEdit = (EditText) findViewById(R.id.et_phone);
		referrerEdit = (EditText) findViewById(R.id.et_referrer);
		referrerText = (TextView) findViewById(R.id.tv_referrer);
		referrerText.setOnClickListener(new AddVipReferrerToggleListener(this));
		referrerLayout = (LinearLayout) findViewById(R.id.ll_referrer);
		agreementCheck = (CheckBox) findViewById(R.id.cb_agreement);
		agreementText = (TextView) findViewById(R.id.tv_agreement);
		agreementText.setOnClickListener(new AddVipAgreementClickListener(this));
		submitButton = (Button) findViewById(R.id.btn_submit);
		submitButton.setOnClickListener(new AddVipSubmitListener(this));
	}

	// 构造开通会员的请求
	final String buildRequestParams() {
		// The envelope is a head from ApiHelper.buildHead plus a body array holding one object
		// with number and referrer. The JSON text is then passed through ApiHelper.desHelper.crypt
		// with DES_KEY.
		JSONObject request = new JSONObject();
		JSONArray body = new JSONArray();
		try {
			request.put("head", ApiHelper.buildHead("10171"));
			JSONObject obj = new JSONObject();
			obj.put("number", phone);
			obj.put("referrer", referrerEdit.getText().toString());
			body.put(obj);
			request.put("body", body);
		} catch (JSONException e) {
			// A JSONException is only logged, so whatever was built so far is still encrypted and
			// returned.
			e.printStackTrace();
		}
		return ApiHelper.desHelper.crypt(request.toString(), "DECODE", ApiHelper.DES_KEY);
	}

	// 处理开通结果
	public void handleSubmitResult(String response) {
		try {
			JSONObject obj = new JSONObject(response);
			// Error code 0 means success. Any other code shows the server's own message as a
			// toast.
			if (ApiHelper.getErrorCode(obj) == 0) {
				// Set before the dialog appears, so the caller receives RESULT_OK whenever this
				// activity finishes afterwards.
				setResult(RESULT_OK);
				AlertDialog dialog = new AlertDialog.Builder(this)
						.setMessage(ApiHelper.getErrorMessage(obj))
						.setPositiveButton(android.R.string.ok, null).create();
				dialog.setOnDismissListener(new AddVipDismissListener(this));
				dialog.show();
			} else {
				ApiHelper.showToast(this, ApiHelper.getErrorMessage(obj));
			}
		} catch (Exception e) {
			// Reached for any failure while parsing, such as a reply that is not JSON or lacks the
			// expected fields.
			ApiHelper.showToast(this, "");
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addvip);
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ChatUiManager.getInstance().popActivity(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		ChatUiManager.getInstance().pushActivity(this);
	}

}
