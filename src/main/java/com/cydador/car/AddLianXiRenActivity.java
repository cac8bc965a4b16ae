/*
 * Shows a form for adding or editing a contact's name and phone number. Input passes
 * InputValidator checks before a request is built. submit posts to the save URL and submitEdit
 * posts to the update URL, each with its own response handler class. handleSubmitResult reads the
 * reply, closes the form on success, and refreshes the stored name and phone if this contact's id
 * matches the stored "lianxirenid".
 */
package com.cydador.car;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.loopj.android.http.RequestParams;
import com.cydador.car.control.CustomTitlebar;
import com.cydador.car.hx.chatuidemo.ChatUiManager;
import com.cydador.car.model.Contact;
import com.cydador.car.util.ApiHelper;
import com.cydador.car.util.ApiUrls;
import com.cydador.car.util.InputValidator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddLianXiRenActivity extends Activity {

	private CustomTitlebar titlebar;

	private Button backButton;
	private Button submitButton;
	
	private EditText nameEdit;
	private EditText phoneEdit;

	private String name;
	private String phone;
	/**
	 * Blocks a second request while one is in flight. Only a failed validation sets it back to
	 * true.
	 */
	boolean canSubmit = true;
	int type = 0;
	/**
	 * Stays 0 when adding. It is put into the request body in both add and edit mode.
	 */
	private int lianXiRenId = 0;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addlianxiren);

		initViews();
	}

	private void initViews() {

		titlebar = (CustomTitlebar) findViewById(R.id.title);
		nameEdit = (EditText) findViewById(R.id.name);
		phoneEdit = (EditText) findViewById(R.id.phone);
		backButton = (Button) findViewById(R.id.title_back);
		submitButton = (Button) findViewById(R.id.address_submit);

		// Type 1 means an existing contact is being edited
		Intent intent = getIntent();
		// The contact bundle is read only when type is 1. Extras sent with any other type are
		// ignored.
		type = intent.getIntExtra("type", 0);
		if(type == 1) {
			titlebar.setTitleText("");
            Bundle bundle = intent.getExtras();
            if(bundle != null) {
                Contact lianXiRenModel = (Contact) bundle.getSerializable("LianXiRenModel");
                nameEdit.setText(lianXiRenModel.getName());
                phoneEdit.setText(lianXiRenModel.getPhone());
                lianXiRenId = lianXiRenModel.getId();
            }
		}

		backButton.setOnClickListener(new AddContactCloseClickListener(this));

		submitButton.setOnClickListener(new SaveContactClickListener(this));
	}

	/**
	 * Builds a head plus a one-object body, the same as the car form. A JSONException is only
	 * printed, and the result passes through crypt with "DECODE" and DES_KEY.
	 */
	private String buildRequestJson() {
		JSONObject request = new JSONObject();
		JSONArray requestBody = new JSONArray();
		try {
			request.put("head",
					ApiHelper.buildHead("10125"));
			JSONObject jb = new JSONObject();
			jb.put("", lianXiRenId);
			jb.put("phone", phone);
			jb.put("name", name);
			requestBody.put(jb);

			request.put("body", requestBody);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String requestString = request.toString();
		requestString = ApiHelper.desHelper.crypt(requestString,
				"DECODE", ApiHelper.DES_KEY);
		return requestString;
	}

	public void submit() {
		if (!canSubmit)
			return;
		canSubmit = false;
		// The name and phone fields are captured here because buildRequestJson reads the fields,
		// not the EditTexts.
		name = nameEdit.getText().toString();
		phone = phoneEdit.getText().toString();
		// The name is checked first, so a bad name and a bad phone produce only the name toast.
		// Each failure sets canSubmit back so the user can correct the input and tap again.
		if (!InputValidator.isValidNickname(name)) {
			ApiHelper.showToast(this, "");
			canSubmit = true;
			return;
		} else if (!InputValidator.isValidPhoneNumber(phone)) {
			ApiHelper.showToast(this,
					"");
			canSubmit = true;
			return;
		}
			RequestParams params = new RequestParams();
			String requestString = buildRequestJson();
			params.put("data", requestString);
			ApiHelper.asyncClient.post(ApiUrls.SAVE_USER_PHONE_URL, params,
					new AddLianXiRenHandler(this));		

	}

	/**
	 * Error code 0 means success. Any other code shows the server's message, and a parse failure
	 * shows a toast instead of closing.
	 */
	public void handleSubmitResult(String responseString) {
		try {
			JSONObject response = new JSONObject(responseString);
			int status = ApiHelper.getErrorCode(response);
			if (status == 0) {
                // Keep the stored default contact in sync when it is the one being edited
                if (lianXiRenId == ApiHelper.preferences.getInt("lianxirenid", -1)) {
                    SharedPreferences.Editor editor = ApiHelper.preferences.edit();
                    editor.putString("phone", phoneEdit.getText().toString());
                    editor.putString("name", nameEdit.getText().toString());
                    editor.commit();
                }
                setResult(RESULT_OK);
                finish();
                overridePendingTransition(R.anim.push_left_in,
                        R.anim.push_right_out);
			} else {
				ApiHelper.showToast(this, ApiHelper.getErrorMessage(response));
			}
		} catch (Exception e) {
			ApiHelper.showToast(this, "");
			e.printStackTrace();
		}

	}

    /**
     * Same flow as submit, but it posts to the update URL and passes the reply to
     * AddContactResponseHandler instead of AddLianXiRenHandler.
     */
    public void submitEdit() {
        if (!canSubmit)
            return;
        canSubmit = false;
        name = nameEdit.getText().toString();
        phone = phoneEdit.getText().toString();
        if (!InputValidator.isValidNickname(name)) {
            ApiHelper.showToast(this, "");
            canSubmit = true;
            return;
        } else if (!InputValidator.isValidPhoneNumber(phone)) {
            ApiHelper.showToast(this,
                    "");
            canSubmit = true;
            return;
        }
        RequestParams params = new RequestParams();
        String requestString = buildRequestJson();
        params.put("data", requestString);
        ApiHelper.asyncClient.post(ApiUrls.UPDATE_USER_PHONE_URL, params,
                new AddContactResponseHandler(this));
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Balances the pushActivity in onResume, so ChatUiManager stops tracking this activity
		// once it is destroyed.
		ChatUiManager.getInstance().popActivity(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		ChatUiManager.getInstance().pushActivity(this);
	}

}
