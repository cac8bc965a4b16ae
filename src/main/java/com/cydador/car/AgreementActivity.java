/*
 * Displays an agreement text fetched from the server. onCreate runs initViews, which reads the
 * type and title extras, and then loadAgreement, which posts an encrypted request with
 * AgreementResponseHandler as the callback. parseAgreementResponse turns a decrypted reply into
 * the text shown in contentText. initViews must run before loadAgreement because buildRequest
 * reads type.
 */
package com.cydador.car;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.cydador.car.control.CustomLoading;
import com.cydador.car.hx.chatuidemo.ChatUiManager;
import com.cydador.car.util.ApiHelper;
import com.cydador.car.util.ApiUrls;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 协议
 */
public class AgreementActivity extends Activity {

	private Button backButton;
	private TextView titleText;
	private TextView contentText;
	/**
	 * Comes from the type extra, or 0 when it is absent. It is the only field in the request body.
	 */
	int type;

	CustomLoading loading;

	/**
	 * Builds and posts a fresh request on each call, using the current value of type.
	 */
	final void loadAgreement() {
		RequestParams params = new RequestParams();
		// The encrypted JSON is sent as the single form field data.
		params.put("data", buildRequest());
		ApiHelper.asyncClient.post(ApiUrls.GET_COMMON_CLAUSE_URL, params, new AgreementResponseHandler(this));
	}

	private String buildRequest() {
		JSONObject request = new JSONObject();
		JSONArray body = new JSONArray();
		try {
			request.put("head", ApiHelper.buildHead("10172"));
			JSONObject obj = new JSONObject();
			obj.put("type", type);
			body.put(obj);
			request.put("body", body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ApiHelper.desHelper.crypt(request.toString(), "DECODE", ApiHelper.DES_KEY);
	}

	private void initViews() {
		// Read first so that type is already set when onCreate calls loadAgreement.
		type = getIntent().getIntExtra("type", 0);
		backButton = (Button) findViewById(R.id.title_back);
		backButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		titleText = (TextView) findViewById(R.id.tv_title);
		// With no title extra this passes null, and the title then shows no text.
		titleText.setText(getIntent().getStringExtra("title"));
		contentText = (TextView) findViewById(R.id.tv_content);
		loading = (CustomLoading) findViewById(R.id.customloading);
		loading.setOnClickListener(new AgreementClickListener(this));
	}

	// 解析协议内容
	public void parseAgreementResponse(String response) {
		try {
			JSONObject obj = new JSONObject(response);
			if (ApiHelper.getErrorCode(obj) == 0) {
				JSONArray body = obj.getJSONArray("body");
				// Each element overwrites the text. With two entries only the second one's content
				// stays visible, and an empty body leaves the view unchanged.
				for (int i = 0; i < body.length(); i++) {
					contentText.setText(body.getJSONObject(i).getString("content"));
				}
			} else {
				ApiHelper.showToast(this, ApiHelper.getErrorMessage(obj));
			}
		} catch (Exception e) {
			// Covers a non-JSON reply as well as a body entry missing content.
			ApiHelper.showToast(this, "");
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_agreement);
		initViews();
		loadAgreement();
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
