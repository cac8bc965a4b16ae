/*
 * Shows the signed-in user's profile and account figures. onCreate inflates the layout, and
 * initViews fills the views from values already in ApiHelper.preferences (head image, nickname,
 * salesman flag) and attaches click listeners. loadUserInfo then posts an encoded request, and
 * parseUserInfo takes the raw response to fill counts, prices and VIP state. The salesman field is
 * read once in initViews and later decides which labels parseUserInfo shows. parseUserInfo also
 * writes the returned VIP type back to preferences. The activity registers with ChatUiManager on
 * each resume and removes itself on destroy.
 */
package com.cydador.car;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cydador.car.control.CircleImageView;
import com.cydador.car.control.CustomLoading;
import com.cydador.car.hx.chatuidemo.ChatUiManager;
import com.cydador.car.util.ApiHelper;
import com.cydador.car.util.ApiUrls;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserCenterActivity extends Activity {

	int pendingState = 0;

	private TextView nameText;
	private TextView countText;
	private TextView priceText;
	private TextView depositText;
	private TextView salesmanText;

	private Button backButton;

	/**
	 * Cached from the "salesman" preference, default 0, in initViews. parseUserInfo reads it, so
	 * initViews must run before any response is parsed.
	 */
	int salesman = 0;
	private TextView vipText;
	private TextView salesmanLabel;
	private LinearLayout vipLayout;
	private TextView vipTypeText;
	private ImageView sexImage;
	private CircleImageView headImage;
	private LinearLayout payLayout;
	private LinearLayout phoneLayout;
	private TextView hourText;

	// 自定义加载控件
	CustomLoading loading;

	// 加载用户信息
	final void loadUserInfo() {
		// The whole request travels as one encrypted string in the form field "data".
		RequestParams params = new RequestParams();
		params.put("data", buildUserInfoRequest());

		// The post is asynchronous, so this returns at once. The handler gets this activity so the
		// response can reach its public parse method.
		ApiHelper.asyncClient.post(ApiUrls.GET_USER_INFO_URL, params, new UserCenterResponseHandler(this));

	}

	private void initViews() {
		headImage = (CircleImageView) findViewById(R.id.iv_head);

		sexImage = (ImageView) findViewById(R.id.iv_headsex);

		// Two-way choice: a stored 1 (also the default when nothing is stored) picks head_nan, and
		// any other value picks head_nv.
		if (ApiHelper.preferences.getInt("", 1) == 1) {
			sexImage.setImageResource(R.drawable.head_nan);
		} else {
			sexImage.setImageResource(R.drawable.head_nv);
		}

		String urlString = ApiHelper.preferences.getString("headimg", "");

		// An empty stored URL means no head image is known, so nothing is loaded and the view
		// keeps its layout image.
		if (!urlString.isEmpty()) {
			ImageLoader.getInstance().displayImage(urlString, headImage, MyApplication.imageOptions);
		}

		backButton = (Button) findViewById(R.id.title_back);
		backButton.setOnClickListener(new UserCenterCloseClickListener(this));

		nameText = (TextView) findViewById(R.id.tv_name);
		nameText.setText(ApiHelper.preferences.getString("nickname", ""));
		countText = (TextView) findViewById(R.id.tv_count);
		priceText = (TextView) findViewById(R.id.tv_price);
		depositText = (TextView) findViewById(R.id.tv_yajin);
		salesmanText = (TextView) findViewById(R.id.tv_yewuyuan);
		hourText = (TextView) findViewById(R.id.tv_hour);
		vipText = (TextView) findViewById(R.id.tv_isvip);
		vipText.setOnClickListener(new AddVipClickListener(this));
		salesmanLabel = (TextView) findViewById(R.id.tv_isyewuyuan);
		salesman = ApiHelper.preferences.getInt("salesman", 0);

		// Only a 0 flag makes the label visible here; otherwise its layout visibility stands until
		// parseUserInfo sets it.
		if (salesman == 0) {
			salesmanLabel.setVisibility(View.VISIBLE);
		}
		salesmanLabel.setOnClickListener(new SalesmanRegisterClickListener(this));

		vipLayout = (LinearLayout) findViewById(R.id.ll_vipandyewuyuan);
		vipTypeText = (TextView) findViewById(R.id.tv_viptext);

		payLayout = (LinearLayout) findViewById(R.id.ibtn_pay);
		payLayout.setOnClickListener(new PayClickListener(this));

		phoneLayout = (LinearLayout) findViewById(R.id.ll_phone);
		phoneLayout.setOnClickListener(new UserCenterPhoneListener(this));

		loading = (CustomLoading) findViewById(R.id.customloading);

		loading.setOnClickListener(new UserCenterRefreshListener(this));

	}

	// 构造请求用户信息的json
	private String buildUserInfoRequest() {
		// Builds the envelope {"head": ..., "body": [{}]}: a head from buildHead with code 10108
		// and a body array holding one empty object.
		JSONObject jo = new JSONObject();
		JSONArray bodyArray = new JSONArray();

		try {
			jo.put("head", ApiHelper.buildHead("10108"));

			JSONObject body = new JSONObject();
			bodyArray.put(body);
			jo.put("body", bodyArray);

		} catch (JSONException e) {
			// On a JSONException the partly built object is still serialized and encrypted below.
			e.printStackTrace();
		}
		String jsonString = jo.toString();
		return ApiHelper.desHelper.crypt(jsonString, "DECODE",
				ApiHelper.DES_KEY);
	}

	/**
	 * 解析用户信息的Json数据
	 * 
	 * @param response 服务器返回的内容
	 */
	public void parseUserInfo(String response) {
		try {
			// Any parse failure or missing key falls to the catch and shows a toast. Views set
			// before the failure keep their new values.
			JSONObject json = new JSONObject(response);

			int errcode = ApiHelper.getErrorCode(json);
			// An error code of 0 means success; any other code shows the server's own message
			// instead.
			if (errcode == 0) {
				JSONArray bodyArray = json.getJSONArray("body");

				// Every element writes to the same views, so with several elements the last one
				// wins.
				for (int i = 0; i < bodyArray.length(); i++) {
					JSONObject jo = bodyArray.getJSONObject(i);

					// The server name replaces the cached nickname only when it is non-empty.
					if (!jo.getString("name").isEmpty()) {
						nameText.setText(jo.getString("name"));
					}

					// For example, washsum 3 and washindex 10 display as "3/10".
					countText.setText(jo.getInt("washsum") + "/"
							+ jo.getInt("washindex"));

					priceText.setText(jo.getString("userprice") + "");

					// The deposit shown is the sum of two integer fields. For example, a userprice
					// of 100 plus 50 displays "150".
					int deposit = jo.getInt("userprice") + jo.getInt("");

					depositText.setText(deposit + "");

					salesmanText.setText(jo.getString(""));

					int hour = jo.getInt("hour");
					// An hour of 0 hides the text. This method never makes it visible again, so a
					// later refresh with a non-zero hour only changes its text.
					if (hour == 0) {
						hourText.setVisibility(View.GONE);
					} else {
						hourText.setText(hour + "");
					}

					int viptype = jo.getInt("viptype");

					// Value 2, and any value outside 0 to 3, leaves the VIP type text as it was.
					switch (viptype) {
					case 0:
						vipTypeText.setText("");
						break;
					case 1:
						vipTypeText.setText("");
						break;
					case 2:

						break;
					case 3:
						vipTypeText.setText("");
						break;
					}

					SharedPreferences.Editor editor = ApiHelper.preferences.edit();
					editor.putInt("vip", viptype);
					// commit writes synchronously, so the stored "vip" value is current once this
					// line returns.
					editor.commit();

					// Viptype 0 shows the VIP entry and 1 or 3 hide it. Value 2 or others leave
					// its visibility unchanged.
					if (viptype == 0) {
						vipText.setVisibility(View.VISIBLE);
					}
					if (viptype == 1 || viptype == 3) {
						vipText.setVisibility(View.GONE);
					}

					if (salesman == 1) {
						salesmanLabel.setVisibility(View.GONE);
					} else {
						salesmanLabel.setVisibility(View.VISIBLE);
					}

					// The container is hidden only when the user is already VIP type 1 or 3 and
					// also a salesman.
					if (viptype == 1 && salesman == 1) {
						vipLayout.setVisibility(View.GONE);
					}
					if (viptype == 3 && salesman == 1) {
						vipLayout.setVisibility(View.GONE);
					}
				}
			} else {
				ApiHelper.showToast(this, ApiHelper.getErrorMessage(json));
			}

		} catch (Exception ex) {
			ApiHelper.showToast(this, "");
			ex.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a RESULT_OK result reloads the user info; other results do nothing here.
		if (resultCode == Activity.RESULT_OK) {
			loadUserInfo();
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_usercenter);
		// Sets RESULT_OK up front, so the caller gets OK when this activity finishes unless it is
		// changed later.
		setResult(Activity.RESULT_OK);
		// initViews must come first because parseUserInfo writes into these views and reads
		// salesman.
		initViews();
		loadUserInfo();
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
