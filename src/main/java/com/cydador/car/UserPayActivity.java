/*
 * Shows an order for payment confirmation. initViews reads the merchant id from the starting
 * Intent and a user id from preferences. requestPayInfo posts both in an encoded request, and
 * parsePayInfo fills merchant, price, rating and order fields from the response. parsePayInfo
 * stores orderId, price, payType and washCarGradeId in fields that buildStateRequest and the
 * listeners built with this activity can read, so buildStateRequest sends order id 0 until a
 * successful parse. Each request uses one envelope: a buildHead head with a numeric code and a
 * body array of one object, serialized and passed through ApiHelper.desHelper.crypt.
 */
package com.cydador.car;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cydador.car.control.ActionMenu;
import com.cydador.car.control.CustomLoading;
import com.cydador.car.hx.chatuidemo.ChatUiManager;
import com.cydador.car.util.ApiHelper;
import com.cydador.car.util.ApiUrls;
import com.cydador.car.util.LogUtil;
import com.cydador.car.util.RatingHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserPayActivity extends Activity {

	private TextView priceInfoText;
	private TextView priceText;
	private TextView merchantNameText;
	private ImageView merchantImage;
	private LinearLayout sumLayout;
	private Button backButton;
	private String merchantId;
	private String userId;
	private int rating;
	private Button cancelButton;
	private Button okButton;
	private String storeFront;
	private TextView goText;
	private TextView dateText;
	private TextView waterCodeText;
	boolean canSubmit = true;
	private int payType;
	private int price;
	private int washCarGradeId;
	private int orderId;
	CustomLoading loadingView;
	ActionMenu progressDialog;

	private void initViews() {
		Intent data = getIntent();
		// An int preference turned into text. For example, a stored 42 gives "42", and a missing
		// value gives "0".
		userId = String.valueOf(ApiHelper.preferences.getInt("", 0));
		// Null when the Intent has no "merchantid" extra. org.json's put with a null value drops
		// the key, so the request body would then lack it.
		merchantId = data.getStringExtra("merchantid");

		progressDialog = new ActionMenu(this);

		backButton = (Button) findViewById(R.id.title_back);
		backButton.setOnClickListener(new UserPayCloseListener(this));
		priceInfoText = (TextView) findViewById(R.id.tv_pricexinxi);
		priceText = (TextView) findViewById(R.id.tv_price);
		merchantNameText = (TextView) findViewById(R.id.tv_name);
		merchantImage = (ImageView) findViewById(R.id.iv_merchantimg);
		sumLayout = (LinearLayout) findViewById(R.id.ll_sumLL);

		goText = (TextView) findViewById(R.id.tv_isgo);
		loadingView = (CustomLoading) findViewById(R.id.customloading);
		loadingView.setOnClickListener(new UserPayRefreshListener(this));

		dateText = (TextView) findViewById(R.id.tv_date);
		waterCodeText = (TextView) findViewById(R.id.tv_liushuihao);

		okButton = (Button) findViewById(R.id.btn_ok);
		okButton.setOnClickListener(new UserPayConfirmListener(this));

		cancelButton = (Button) findViewById(R.id.btn_no);
		cancelButton.setOnClickListener(new UserPayRequestListener(this));
	}

	private String buildPayRequest() {
		JSONObject jo = new JSONObject();
		JSONArray bodyArray = new JSONArray();

		try {
			// Request code 10137. The body carries the merchant and user ids read in initViews.
			jo.put("head", ApiHelper.buildHead("10137"));

			JSONObject body = new JSONObject();
			body.put("merchantid", merchantId);
			body.put("userid", userId);

			bodyArray.put(body);

			jo.put("body", bodyArray);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		String jsonString = jo.toString();
		return ApiHelper.desHelper.crypt(jsonString, "DECODE",
				ApiHelper.DES_KEY);
	}

	final void requestPayInfo() {
		RequestParams params = new RequestParams();
		params.put("data", buildPayRequest());
		// The post is asynchronous. The handler receives this activity, and parsePayInfo is public
		// so it can take the response.
		ApiHelper.asyncClient.post(ApiUrls.UPDATE_SAOMA_ORDER_URL, params,
				new UserPayInfoHandler(this));
	}

	/**
	 * Builds a state-change request with code 10118 for the current orderId. The plain JSON is
	 * logged before it is encrypted.
	 */
	public String buildStateRequest(int state) {
		JSONObject jo = new JSONObject();
		JSONArray bodyArray = new JSONArray();
		try {
			jo.put("head", ApiHelper.buildHead("10118"));
			JSONObject body = new JSONObject();
			body.put("", orderId);
			body.put("state", state);
			bodyArray.put(body);

			jo.put("body", bodyArray);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		String jsonString = jo.toString();

		LogUtil.info(jsonString);
		return ApiHelper.desHelper.crypt(jsonString, "DECODE",
				ApiHelper.DES_KEY);
	}

	/**
	 * 解析支付信息的Json数据
	 * 
	 * @param response 服务器返回的内容
	 */
	public void parsePayInfo(String response) {
		try {
			JSONObject json = new JSONObject(response);

			int errcode = ApiHelper.getErrorCode(json);
			if (errcode == 0) {
				JSONArray bodyArray = json.getJSONArray("body");

				// Every element overwrites the same fields and views, so the last element wins.
				for (int i = 0; i < bodyArray.length(); i++) {
					JSONObject jo = bodyArray.getJSONObject(i);

					rating = jo.getInt("pingfen");
					// The integer rating goes straight to RatingHelper.setStars together with
					// sumLayout.
					RatingHelper.setStars(rating, sumLayout);

					storeFront = jo.getString("storefont");
					price = jo.getInt("price");

					orderId = jo.getInt("orderid");

					merchantNameText.setText(jo.getString("merchantname"));

					// Flag 1 clears the price and hides the info line. Flags 0, 2, 3 and 4 show
					// the price and the info line, and only flag 2 gives it the text "洗车次数不够". Any
					// other flag leaves both views as they were.
					int flag = jo.getInt("flag");
					switch (flag) {
					case 0:

						priceText.setText(price + "");
						priceInfoText.setVisibility(View.VISIBLE);
						priceInfoText.setText("");
						break;
					case 1:
						priceText.setText("");
						priceInfoText.setVisibility(View.GONE);

						break;
					case 2:
						priceText.setText(price + "");
						priceInfoText.setVisibility(View.VISIBLE);
						priceInfoText.setText("洗车次数不够");
						break;
					case 3:
						priceText.setText(price + "");
						priceInfoText.setVisibility(View.VISIBLE);
						priceInfoText.setText("");
						break;
					case 4:
						priceText.setText(price + "");
						priceInfoText.setVisibility(View.VISIBLE);
						priceInfoText.setText("");
						break;
					}

					// An empty storefront URL skips image loading, so the merchant image keeps its
					// layout image.
					if (!storeFront.isEmpty()) {
						ImageLoader.getInstance().displayImage(storeFront,
								merchantImage,
								MyApplication.imageOptions);
					}

					payType = jo.getInt("");

					// A payType of 1 selects one text and any other value selects the other.
					if (payType == 1) {
						goText.setText("");
					} else {
						goText.setText("");
					}

					dateText.setText(jo.getString("time"));

					waterCodeText.setText(jo.getString("watercode"));

					washCarGradeId = jo.getInt("washcargradeid");
				}

			} else {
				ApiHelper.showToast(this, ApiHelper.getErrorMessage(json));
			}

		} catch (Exception ex) {
			// The catch toasts through the application context, so it works even if the activity
			// is finishing.
			ApiHelper.showToast(getApplication(), "");
			ex.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_userpay);
		// initViews must run first because buildPayRequest reads merchantId and userId.
		initViews();
		requestPayInfo();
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
