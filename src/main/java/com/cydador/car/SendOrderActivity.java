/*
 * Books a car-wash appointment: it shows the saved car and contact, lets the user set a time, and
 * posts an encrypted order to the server. The car and contact come from ApiHelper.preferences.
 * showDefaults reads them on create and again whenever an activity started for a result returns,
 * so values stored there meanwhile show up. submitOrder builds the request from those same
 * preferences, the merchant id and the displayed time text, then posts it through
 * ApiHelper.asyncClient. handleResult parses the reply text: success opens SendOrderDialog and
 * failure shows the server's message.
 */
package com.cydador.car;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydador.car.control.SendOrderDialog;
import com.cydador.car.hx.chatuidemo.ChatUiManager;
import com.cydador.car.util.ApiHelper;
import com.cydador.car.util.ApiUrls;
import com.loopj.android.http.RequestParams;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 预约洗车界面
 */
public class SendOrderActivity extends Activity {
	private LinearLayout carEmptyLayout;
	private LinearLayout carLayout;
	private LinearLayout contactEmptyLayout;
	private LinearLayout contactLayout;
	private TextView carBrandText;
	private TextView carNumberText;
	private TextView nameText;
	private TextView phoneText;
	/**
	 * Package-visible, like dayOffset and canSubmit, so classes in the same package can change the
	 * shown time and read the flags.
	 */
	TextView timeText;
	//0今天 1明天 2后天
	int dayOffset = 0;
	//防止重复提交
	boolean canSubmit = true;
	private String merchantId;

	private void initViews() {
		findViewById(R.id.title_back).setOnClickListener(new OrderCloseClickListener(this));
		carEmptyLayout = (LinearLayout) findViewById(R.id.sendorder_car_empty);
		carEmptyLayout.setOnClickListener(new OpenCarListClickListener(this));
		carLayout = (LinearLayout) findViewById(R.id.sendorder_car);
		carLayout.setOnClickListener(new OpenCarInfoClickListener(this));
		carBrandText = (TextView) findViewById(R.id.sendorder_carbrand);
		carNumberText = (TextView) findViewById(R.id.sendorder_carnumber);
		contactEmptyLayout = (LinearLayout) findViewById(R.id.sendorder_contact_empty);
		contactEmptyLayout.setOnClickListener(new OpenContactListClickListener(this));
		contactLayout = (LinearLayout) findViewById(R.id.sendorder_contact);
		contactLayout.setOnClickListener(new OpenContactListAltClickListener(this));
		nameText = (TextView) findViewById(R.id.sendorder_name);
		phoneText = (TextView) findViewById(R.id.sendorder_phone);
		((Button) findViewById(R.id.sendorder_today)).setOnClickListener(new TodayClickListener(this));
		((Button) findViewById(R.id.sendorder_tomorrow)).setOnClickListener(new TomorrowClickListener(this));
		((Button) findViewById(R.id.sendorder_dayafter)).setOnClickListener(new DayAfterTomorrowClickListener(this));
		timeText = (TextView) findViewById(R.id.sendorder_time);
		// Starts at the current moment in "yyyy-MM-dd HH:mm" form, with a 24-hour clock, so five
		// past two in the afternoon shows as 14:05. This same text is later sent as "time".
		timeText.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
		((Button) findViewById(R.id.sendorder_submit)).setOnClickListener(new OrderReloadClickListener(this));
		// This is null when the Intent has no "merchantid" extra.
		merchantId = getIntent().getStringExtra("merchantid");
	}

	//显示默认车辆和联系人
	private void showDefaults() {
		// -1 means no car is saved. In that case the empty-car prompt shows and the car summary
		// hides; otherwise it is the reverse.
		if (ApiHelper.preferences.getInt("carinformationid", -1) == -1) {
			carEmptyLayout.setVisibility(View.VISIBLE);
			carLayout.setVisibility(View.GONE);
		} else {
			carEmptyLayout.setVisibility(View.GONE);
			carLayout.setVisibility(View.VISIBLE);
			// Brand, model and colour are joined with single spaces. Missing keys read as empty
			// strings, which leaves stray spaces.
			carBrandText.setText(ApiHelper.preferences.getString("carbrand", "") + " "
					+ ApiHelper.preferences.getString("carproduct", "") + " "
					+ ApiHelper.preferences.getString("carcolor", ""));
			// The district is put directly in front of the number, with no separator.
			carNumberText.setText(ApiHelper.preferences.getString("cardistrict", "")
					+ ApiHelper.preferences.getString("carnumber", ""));
		}
		// A contact counts as set only when a non-empty phone is stored; a saved name with no
		// phone still shows the empty-contact prompt.
		if (ApiHelper.preferences.getString("phone", "").isEmpty()) {
			contactEmptyLayout.setVisibility(View.VISIBLE);
			contactLayout.setVisibility(View.GONE);
		} else {
			contactEmptyLayout.setVisibility(View.GONE);
			contactLayout.setVisibility(View.VISIBLE);
			nameText.setText(ApiHelper.preferences.getString("name", ""));
			phoneText.setText(ApiHelper.preferences.getString("phone", ""));
		}
	}

	//提交预约
	final void submitOrder() {
		JSONObject request = new JSONObject();
		JSONArray body = new JSONArray();
		try {
			request.put("head", ApiHelper.buildHead("10114"));
			JSONObject obj = new JSONObject();
			// org.json's put removes the key when the value is null, so a missing merchantid extra
			// leaves the field out of the request entirely.
			obj.put("merchantid", merchantId);
			// Sends -1 when no car is stored, the same marker that showDefaults checks.
			obj.put("carinformationid", ApiHelper.preferences.getInt("carinformationid", -1));
			obj.put("name", ApiHelper.preferences.getString("name", ""));
			obj.put("phone", ApiHelper.preferences.getString("phone", ""));
			// Only the displayed text reaches the server; dayOffset is not read here.
			obj.put("time", timeText.getText().toString());
			body.put(obj);
			request.put("body", body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		// The whole encrypted request travels in one form field named "data".
		params.put("data", ApiHelper.desHelper.crypt(request.toString(), "DECODE", ApiHelper.DES_KEY));
		// The post is asynchronous: the method returns at once, and the reply arrives later in a
		// SendOrderResponseHandler.
		ApiHelper.asyncClient.post(ApiUrls.SAVE_ORDER_URL, params, new SendOrderResponseHandler(this));
	}

	//处理预约返回数据
	final void handleResult(String response) {
		try {
			JSONObject jsonobj = new JSONObject(response);
			if (ApiHelper.getErrorCode(jsonobj) == 0) {
				SendOrderDialog dialog = new SendOrderDialog(this);
				// The dismiss listener fires however the dialog closes, whether by its button or
				// by the back key.
				dialog.setOnDismissListener(new DialogDismissListener(this));
				dialog.show();
			} else {
				ApiHelper.showToast(this, ApiHelper.getErrorMessage(jsonobj));
			}
		} catch (Exception e) {
			ApiHelper.showToast(this, "");
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Ignores the request and result codes, so the car and contact views refresh after any
		// returning activity, including a cancelled one.
		showDefaults();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sendorder);
		initViews();
		showDefaults();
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
