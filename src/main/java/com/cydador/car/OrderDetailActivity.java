/*
 * Shows one wash order fetched from the server and lets the user cancel it. onCreate first runs
 * initViews, which binds the views and reads the order id from the launching intent, then calls
 * requestDetail to post the encrypted body made by buildRequest. handleDetailResponse parses the
 * reply and fills the views. The title's right text calls cancelOrder, which is guarded by the
 * canRequest flag. When the cancel succeeds, handleCancelResponse sets result code 10 and closes
 * the screen, and OrderListActivity treats that code as a signal to reload from page 1.
 */
package com.cydador.car;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cydador.car.control.CustomLoading;
import com.cydador.car.hx.chatuidemo.ChatUiManager;
import com.cydador.car.model.OrderInfo;
import com.cydador.car.util.ApiHelper;
import com.cydador.car.util.ApiUrls;
import com.cydador.car.util.RatingHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单详情界面
 */
public class OrderDetailActivity extends Activity {
	//返回键
	private Button backButton;
	//取消按钮
	private TextView rightText;
	
	//加载自定义view
	CustomLoading loadingView;
	
	//订单详情控件
	private TextView nameText;
	private TextView addressText;
	private TextView phoneText;
	private TextView timeText;
	private TextView reasonText;
	private TextView serviceTypeText;
	private TextView stateText;
	private ImageView stateImage;
	private ImageView merchantImage;
	private TextView carBrandText;
	private TextView carColorText;
	private TextView carProductText;
	private TextView userNameText;
	private TextView carNumberText;
	/**
	 * Hidden for service type 0 and shown for any other type by handleDetailResponse.
	 */
	private LinearLayout carInfoLayout;
	/**
	 * Container that RatingHelper.setStars fills from the order's rating value.
	 */
	private LinearLayout sumLayout;
	//订单id
	private int orderId;

	//加载详情订单请求
	final void requestDetail() {
		// The same buildRequest body serves both this detail call and cancelOrder; only the URL
		// and the response handler differ.
		RequestParams params = new RequestParams();
				params.put("data",buildRequest());
		ApiHelper.asyncClient.post(ApiUrls.GET_WASH_ORDER_DETAIL_URL, params, new OrderDetailResponseHandler(this));
	}

	private void initViews() {
		backButton = (Button) findViewById(R.id.title_back);
		backButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});
		rightText = (TextView) findViewById(R.id.title_right_text);
		rightText.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				cancelOrder();
				
			}
		});
		// Order id taken from the launching intent, or 0 when the extra is absent; buildRequest
		// sends whatever is stored here, so it must be read before requestDetail runs in onCreate.
		orderId = getIntent().getIntExtra("", 0);
		nameText = (TextView) findViewById(R.id.orderinfo_name);
		addressText = (TextView) findViewById(R.id.orderinfo_address);
		phoneText = (TextView) findViewById(R.id.orderinfo_phone);
		timeText = (TextView) findViewById(R.id.orderinfo_time);
		reasonText = (TextView) findViewById(R.id.tv_reason);
		serviceTypeText = (TextView) findViewById(R.id.orderinfo_sevicetype);
		stateText = (TextView) findViewById(R.id.tv_state);
		stateImage = (ImageView) findViewById(R.id.iv_state);
		merchantImage = (ImageView) findViewById(R.id.iv_merchantimg);
		carColorText = (TextView)findViewById(R.id.orderinfo_carcolor);
		carBrandText = (TextView)findViewById(R.id.orderinfo_carbrand);
		carProductText = (TextView)findViewById(R.id.orderinfo_carproduct);
		userNameText = (TextView)findViewById(R.id.orderinfo_username);
		carNumberText = (TextView)findViewById(R.id.orderinfo_carnumber);
		carInfoLayout = (LinearLayout)findViewById(R.id.carinfo);
		sumLayout = (LinearLayout)findViewById(R.id.ll_sumLL);
		loadingView = (CustomLoading) findViewById(R.id.customloading);
		loadingView.setOnClickListener(new OnClickListener() {
	
		@Override
		public void onClick(View v) {
			// A tap only fires a new detail request when the loading view is not already loading,
			// so taps during a request add no duplicate.
			if (!loadingView.isLoading()) {
				canRequest = false;
				requestDetail();
			}
			
		 }
		 });
	}

	//防止重复请求
	boolean canRequest = true;
	final void cancelOrder() {
		// The first tap clears canRequest and posts the cancel; later taps do nothing while the
		// flag stays false.
		if (canRequest) {
			canRequest = false;
			RequestParams params = new RequestParams();
					params.put("data",buildRequest());
			ApiHelper.asyncClient.post(ApiUrls.CANCEL_WASH_ORDER_URL, params, new OrderActionResponseHandler(this));
		}

	}
	
	//构建详情订单请求数据
	public String buildRequest(){
    	// The request is a head from ApiHelper.buildHead plus a body array holding one object with
    	// orderId. The JSON text is then passed through ApiHelper.desHelper.crypt with
    	// ApiHelper.DES_KEY, and that string becomes the data parameter. On a JSONException the
    	// head or body may be missing, but the text is still encrypted and returned.
    	JSONObject request = new JSONObject();
    	JSONArray body = new JSONArray();
    	JSONObject obj;
		try {
			request.put("head",ApiHelper.buildHead("10116"));
			 obj = new JSONObject();
			 obj.put("", orderId);
			 body.put(obj);
			 request.put("body", body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
    	return ApiHelper.desHelper.crypt(request.toString(), "DECODE", ApiHelper.DES_KEY);
    }

	//处理详情返回的数据
	public void handleDetailResponse(String response) {
		JSONObject jsonobj;
		try {
			jsonobj = new JSONObject(response);
			if(ApiHelper.getErrorCode(jsonobj)==0){
			JSONArray jsonArray = jsonobj.getJSONArray("body");
			OrderInfo orderdetailInfo = new OrderInfo();
			// Each body entry writes into the same OrderInfo, so when there are several entries
			// the last one's values are shown. Fields read with getInt or getString must be
			// present: a missing one throws JSONException, skips every view update below and falls
			// through to the generic toast in the catch. Address, reason and type use the opt
			// methods, so they default to an empty string or 0.
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject data = jsonArray.getJSONObject(i);
				orderdetailInfo.setAddress(data.optString("address"));
				orderdetailInfo.setOrderId(data.getInt(""));
				orderdetailInfo.setMerchantId(data.getInt("merchant_id"));
				orderdetailInfo.setName(data.getString("name"));
				orderdetailInfo.setPhone(data.getString("phone"));
				orderdetailInfo.setState(data.getInt("state"));
				orderdetailInfo.setTime(data.getString("time"));
				orderdetailInfo.setReason(data.optString("reason"));
				orderdetailInfo.setUserId(data.getInt("user_id"));
				orderdetailInfo.setDistrict(data.getString("district"));
				orderdetailInfo.setCarColor(data.getString("carcolor"));
				orderdetailInfo.setCarBrand(data.getString("carbrand"));
				orderdetailInfo.setCarNumber(data.getString("carnumber"));
				orderdetailInfo.setCarProduct(data.getString("carproduct"));
				orderdetailInfo.setUserName(data.getString("username"));
				orderdetailInfo.setRating(data.getInt("pingjia"));
				orderdetailInfo.setStorefront(data.getString("storefont"));
				orderdetailInfo.setType(data.optInt("type"));
			}
			nameText.setText(orderdetailInfo.getName());
			phoneText.setText(orderdetailInfo.getPhone());
			timeText.setText(orderdetailInfo.getTime());
			userNameText.setText(orderdetailInfo.getUserName());
			RatingHelper.setStars(orderdetailInfo.getRating(), sumLayout);
			// The storefront image is only requested from Universal Image Loader when the text is
			// non-empty; otherwise merchantImage keeps whatever the layout gives it.
			if (!orderdetailInfo.getStorefront().isEmpty()) {
				ImageLoader.getInstance().displayImage((orderdetailInfo.getStorefront()), merchantImage,
                        MyApplication.imageOptions);
			}
			// For service type 0 the car block is hidden and the address text is left unset. Any
			// other value fills brand, color, product, address and the plate, where district and
			// number are joined with nothing between them.
			if (orderdetailInfo.getServiceType()==0) {
				carInfoLayout.setVisibility(View.GONE);
				serviceTypeText.setText("");
			}else{
				carInfoLayout.setVisibility(View.VISIBLE);
				serviceTypeText.setText("");
				carBrandText.setText(orderdetailInfo.getCarBrand());
				carColorText.setText(orderdetailInfo.getCarColor());
				carProductText.setText(orderdetailInfo.getCarProduct());
				carNumberText.setText(orderdetailInfo.getDistrict()+""+orderdetailInfo.getCarNumber());
				addressText.setText(orderdetailInfo.getAddress());
			}

			// TextUtils.isEmpty covers both null and an empty string, and in either case the
			// reason row is hidden.
			if (TextUtils.isEmpty(orderdetailInfo.getReason())) {
				reasonText.setText("");
				reasonText.setVisibility(View.GONE);
			} else {
				reasonText.setText(orderdetailInfo.getReason());
				reasonText.setVisibility(View.VISIBLE);
			}

			// Decoded on every response, but only used by states 2, 3 and 4.
			Bitmap cancel = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.washcardetail_no);

			// State 0 hides the state image and shows the cancel text. State 1 shows the state
			// image with its layout drawable and keeps cancel available. States 2 to 4 show the
			// decoded bitmap and leave rightText's visibility as it was. Any other state leaves
			// all of these views unchanged.
			switch (orderdetailInfo.getState()) {
			case 0:
				stateText.setText("");
				stateImage.setVisibility(View.GONE);
				rightText.setVisibility(View.VISIBLE);
				break;
			case 1:
				stateText.setText("");
				stateImage.setVisibility(View.VISIBLE);
				rightText.setVisibility(View.VISIBLE);
				break;
			case 2:
				stateText.setText("");
				stateImage.setImageBitmap(cancel);
				stateImage.setVisibility(View.VISIBLE);
				break;
			case 3:
				stateText.setText("");
				stateImage.setImageBitmap(cancel);
				stateImage.setVisibility(View.VISIBLE);
				break;
			case 4:
				stateText.setText("");
				stateImage.setImageBitmap(cancel);
				stateImage.setVisibility(View.VISIBLE);
				break;
			}
			
		  }else{
			  // A non-zero error code shows the server's own message instead of updating the
			  // views.
			  ApiHelper.showToast(this, ApiHelper.getErrorMessage(jsonobj));
		  } } catch (Exception e) {
			ApiHelper.showToast(this, "");
		    e.printStackTrace();
		}

	}
	
	//处理取消返回数据
	public void handleCancelResponse(String response) {
		JSONObject jsonobj;
		try {
			jsonobj = new JSONObject(response);
			if(ApiHelper.getErrorCode(jsonobj)==0){
				// Result code 10 is the value OrderListActivity.onActivityResult checks before
				// clearing its list and reloading page 1.
				setResult(10);
				finish();
			}else{
				ApiHelper.showToast(this, ApiHelper.getErrorMessage(jsonobj));
			}
			 } catch (Exception e) {
					ApiHelper.showToast(this, "");
					e.printStackTrace();
			 }
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_orderdetail);
		initViews();
		// Runs after initViews so that orderId and the views already exist when the reply arrives.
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
		// Registered with ChatUiManager on every resume and removed in onDestroy.
		ChatUiManager.getInstance().pushActivity(this);
	}
}
