/*
 * Shows the details of one wash order. initViews reads the order id from the starting Intent and
 * finds the views. bindListeners attaches click handlers, requestDetail posts an encoded request
 * for that order, and parseDetail fills state, merchant image and name, price, start time, service
 * type and water code from the response. orderId is shared by buildDetailRequest and
 * buildStateRequest, so both need initViews to have run. The price is kept as the server's string,
 * not parsed to a number. onCreate keeps this order, and the activity registers with ChatUiManager
 * on resume and removes itself on destroy.
 */
package com.cydador.car;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cydador.car.control.CustomLoading;
import com.cydador.car.hx.chatuidemo.ChatUiManager;
import com.cydador.car.util.ApiHelper;
import com.cydador.car.util.ApiUrls;
import com.cydador.car.util.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 洗车详情
 * 
 */
public class WashCarDetailActivity extends Activity {
	private Button backButton;
	private LinearLayout stateLayout;
	private LinearLayout washCarLayout;
	private ImageView headImage;
	private Button okButton;
	private Button cancelButton;
	private TextView priceText;
	private TextView timeText;
	private TextView serviceTypeText;
	private TextView numberText;
	/**
	 * Set once in initViews from an Intent extra, with 0 when the extra is absent. Both request
	 * builders send it.
	 */
	private int orderId;
	boolean canSubmit = true;
	private ImageView stateImage;
	private TextView successText;
	private TextView nameText;
	private String price;
	private TextView priceInfoText;

	CustomLoading loading;

	final void requestDetail() {
		RequestParams params = new RequestParams();
		params.put("data", buildDetailRequest());
		// The post is asynchronous. The handler is built with this activity, and parseDetail is
		// public so it can take the response.
		ApiHelper.asyncClient.post(ApiUrls.GET_USER_TRADE_DETAIL_URL,
				params, new WashCarDetailInfoHandler(this));
	}

	private void initViews() {
		Intent detail = getIntent();

		// The default 0 is used when the extra is missing, so the request would then ask for order
		// 0.
		orderId = detail.getIntExtra("", 0);

		headImage = (ImageView) findViewById(R.id.iv_head);
		stateImage = (ImageView) findViewById(R.id.iv_state);
		washCarLayout = (LinearLayout) findViewById(R.id.ll_washcar);
		stateLayout = (LinearLayout) findViewById(R.id.ll_zhuangtai);
		backButton = (Button) findViewById(R.id.title_back);
		okButton = (Button) findViewById(R.id.btn_ok);
		cancelButton = (Button) findViewById(R.id.btn_no);
		priceText = (TextView) findViewById(R.id.washcardetai_price);
		timeText = (TextView) findViewById(R.id.washcardetail_time);
		serviceTypeText = (TextView) findViewById(R.id.washcardetail_servicetype);
		numberText = (TextView) findViewById(R.id.washcardetail_number);
		successText = (TextView) findViewById(R.id.washcardetail_success_content);
		nameText = (TextView) findViewById(R.id.washcardetail_name);
		priceInfoText = (TextView) findViewById(R.id.tv_pricexinxi);

		loading = (CustomLoading) findViewById(R.id.customloading);

	}

	/**
	 * 给各种控件绑定事件
	 */
	private void bindListeners() {
		loading.setOnClickListener(new WashCarDetailRefreshListener(this));

		backButton.setOnClickListener(new WashCarDetailCloseListener(this));

		okButton.setOnClickListener(new WashCarDetailConfirmListener(this));

		cancelButton.setOnClickListener(new WashCarDetailOrderListener(this));
	}

	/**
	 * Request code 10117 with a one-object body carrying orderId. The plain JSON is logged before
	 * encryption.
	 */
	public String buildDetailRequest() {
		JSONObject jo = new JSONObject();
		JSONArray bodyArray = new JSONArray();
		try {
			jo.put("head", ApiHelper.buildHead("10117"));
			JSONObject body = new JSONObject();
			body.put("", orderId);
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
	 * Differs from buildDetailRequest only in the code, 10118, and the added state value.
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
	 * 解析洗车详情的Json数据
	 * 
	 * @param response 服务器返回的内容
	 */
	public void parseDetail(String response) {
		try {
			JSONObject json = new JSONObject(response);

			int errcode = ApiHelper.getErrorCode(json);
			if (errcode == 0) {
				JSONArray bodyArray = json.getJSONArray("body");
				// Decoded once before the loop and shared by states 2 and 3, rather than decoded
				// per element.
				Bitmap b = BitmapFactory.decodeResource(getResources(),
						R.drawable.washcardetail_no);
				for (int i = 0; i < bodyArray.length(); i++) {
					JSONObject jo = bodyArray.getJSONObject(i);

					int state = jo.getInt("state");
					// State 0 hides the state block and shows the wash block. State 1 shows the
					// state image with its layout picture. States 2 and 3 swap in the
					// washcardetail_no bitmap. Other values change nothing.
					switch (state) {
					case 0:
						successText.setText("");
						stateLayout.setVisibility(View.GONE);
						washCarLayout.setVisibility(View.VISIBLE);

						break;
					case 1:
						successText.setText("");
						stateImage.setVisibility(View.VISIBLE);
						break;
					case 2:
						successText.setText("");
						stateImage.setImageBitmap(b);
						stateImage.setVisibility(View.VISIBLE);
						break;
					case 3:
						successText.setText("");
						stateImage.setImageBitmap(b);
						stateImage.setVisibility(View.VISIBLE);
						break;
					}

					// The URL is read twice; an empty value skips loading so the layout image
					// stays.
					if (!jo.getString("merchant_headimg").isEmpty()) {
						ImageLoader.getInstance().displayImage(jo.getString("merchant_headimg"),
								headImage, MyApplication.imageOptions);
					}

					price = jo.getString("price");
					int flag = jo.getInt("flag");
					// Only flag 1 changes the info line's visibility, hiding it. Flags 0, 2, 3 and
					// 4 set its text and leave it at the layout visibility, and only flag 2 gives
					// it "洗车次数不够".
					switch (flag) {
					case 0:

						priceText.setText(price);
						priceInfoText.setText("");
						break;
					case 1:
						priceText.setText("");
						priceInfoText.setVisibility(View.GONE);

						break;
					case 2:
						priceText.setText(price);
						priceInfoText.setText("洗车次数不够");
						break;
					case 3:
						priceText.setText(price);
						priceInfoText.setText("");
						break;
					case 4:
						priceText.setText(price);
						priceInfoText.setText("");
						break;
					}

					timeText.setText(jo.getString("starttime"));

					// An integer field of 0 picks one service-type text and any other value picks
					// the other.
					if (jo.getInt("") == 0) {
						serviceTypeText.setText("");
					} else {
						serviceTypeText.setText("");
					}

					numberText.setText(jo.getString("watercode"));
					
					nameText.setText(jo.getString("merchant_name"));

				}

			} else {
				ApiHelper.showToast(this, ApiHelper.getErrorMessage(json));
			}

		} catch (Exception ex) {
			// Any failure while parsing, including a missing key, ends here with a toast. Views
			// already filled keep their values.
			ApiHelper.showToast(getApplication(), "");
			ex.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_washcardetail);
		// initViews must precede bindListeners, which uses the found views, and requestDetail,
		// which needs orderId.
		initViews();
		bindListeners();
		requestDetail();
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
