/*
 * Shows the salesman's name, number, card number and price. onCreate binds the views and at once
 * sends one request whose body holds a single empty object. SalesmanInfoResponseHandler passes the
 * reply to parseInfo, which fills the four text views. The activity joins ChatUiManager on each
 * resume and leaves it on destroy.
 */
package com.cydador.car;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.cydador.car.hx.chatuidemo.ChatUiManager;
import com.cydador.car.util.ApiHelper;
import com.cydador.car.util.ApiUrls;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 业务员信息
 */
public class SalesmanActivity extends Activity {

	private Button backButton;
	private TextView nameText;
	private TextView numberText;
	private TextView cardNumberText;
	private TextView priceText;

	private void initViews() {
		backButton = (Button) findViewById(R.id.title_back);
		backButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		nameText = (TextView) findViewById(R.id.tv_name);
		numberText = (TextView) findViewById(R.id.tv_number);
		cardNumberText = (TextView) findViewById(R.id.tv_cardnumber);
		priceText = (TextView) findViewById(R.id.tv_price);
	}

	/**
	 * Each call posts a new request with its own handler, and each reply that arrives rewrites the
	 * views.
	 */
	final void loadInfo() {
		RequestParams params = new RequestParams();
		params.put("data", buildRequest());
		ApiHelper.asyncClient.post(ApiUrls.GET_YEWUYUAN_INFO_URL, params, new SalesmanInfoResponseHandler(this));
	}

	private String buildRequest() {
		JSONObject request = new JSONObject();
		JSONArray body = new JSONArray();
		try {
			request.put("head", ApiHelper.buildHead("10174"));
			// The body still carries one empty object, giving the shape body: [{}].
			body.put(new JSONObject());
			request.put("body", body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ApiHelper.desHelper.crypt(request.toString(), "DECODE", ApiHelper.DES_KEY);
	}

	// 解析业务员信息
	public void parseInfo(String response) {
		try {
			JSONObject obj = new JSONObject(response);
			// Anything but error code 0 shows the server's message, and the views keep their old
			// text.
			if (ApiHelper.getErrorCode(obj) == 0) {
				JSONArray body = obj.getJSONArray("body");
				// Every body element writes the same four views, so the last element is what stays
				// on screen. An empty array leaves the views unchanged.
				for (int i = 0; i < body.length(); i++) {
					JSONObject jo = body.getJSONObject(i);
					nameText.setText(jo.getString("name"));
					numberText.setText(jo.getString("number"));
					cardNumberText.setText(jo.getString("cardnumber"));
					priceText.setText(jo.getString("price"));
				}
			} else {
				ApiHelper.showToast(this, ApiHelper.getErrorMessage(obj));
			}
		} catch (Exception e) {
			ApiHelper.showToast(this, "");
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_salesman);
		initViews();
		loadInfo();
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
