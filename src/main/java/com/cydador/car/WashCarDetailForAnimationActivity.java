/*
 * Shows the outcome of one car-wash trade as an animated, chat-style screen. onCreate reads
 * detailId from the intent, hides the head image, text bubbles and buttons, starts the slide-in on
 * the centre layout and posts the detail request. The reply goes to WashCarDetailAnimInfoHandler,
 * and parseDetailResponse fills the first bubble from each item's flag. The detail and state
 * requests share one JSON envelope: a head built from a request code, and a body array with a
 * single object keyed by detailId.
 */
package com.cydador.car;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydador.car.control.CustomLoading;
import com.cydador.car.hx.chatuidemo.ChatUiManager;
import com.cydador.car.util.ApiHelper;
import com.cydador.car.util.ApiUrls;
import com.cydador.car.util.LogUtil;
import com.loopj.android.http.RequestParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WashCarDetailForAnimationActivity extends Activity {
	private Button backButton;
	/**
	 * Set once in initViews, and 0 when the extra is absent. Both request builders put it in the
	 * body.
	 */
	private int detailId;
	
	CustomLoading loading; 
	LinearLayout centerLayout,upLayout,okLayout,cancelLayout,talk1Layout,talk2Layout;
	ImageView headImage;
	TextView talk1Text,talk2Text;
	Button okButton,cancelButton;
	
	boolean canSubmit = true;
	
	final void requestDetail(){
		RequestParams params = new RequestParams();
		params.put("data", buildDetailRequest());
		ApiHelper.asyncClient.post(ApiUrls.GET_USER_TRADE_DETAIL_URL,params, new WashCarDetailAnimInfoHandler(this));
	}

	private void initViews(){
		backButton = (Button) findViewById(R.id.title_back);
		backButton.setOnClickListener(new WashCarDetailAnimCloseListener(this));
		detailId = getIntent().getIntExtra("",0);
		loading = (CustomLoading)findViewById(R.id.customloading);
		loading.setOnClickListener(new WashCarDetailAnimRefreshListener(this));
		
		centerLayout = (LinearLayout)findViewById(R.id.ll_center);
		upLayout = (LinearLayout)findViewById(R.id.ll_up);
		okLayout = (LinearLayout)findViewById(R.id.ll_ok);
		cancelLayout = (LinearLayout)findViewById(R.id.ll_cancel);
		talk1Layout = (LinearLayout)findViewById(R.id.ll_talk1);
		talk2Layout = (LinearLayout)findViewById(R.id.ll_talk2);
		headImage = (ImageView)findViewById(R.id.image_head);
		talk1Text = (TextView)findViewById(R.id.talk1);
		talk2Text = (TextView)findViewById(R.id.talk2);
		okButton = (Button)findViewById(R.id.ok);
		cancelButton = (Button)findViewById(R.id.cancel);
		
		headImage.setVisibility(View.GONE);
		talk1Text.setVisibility(View.GONE);
		talk2Text.setVisibility(View.GONE);
		okButton.setVisibility(View.GONE);
		cancelButton.setVisibility(View.GONE);
		
		Animation animation =AnimationUtils.loadAnimation(this, R.anim.order_push_right_in_center); 
		animation.setAnimationListener(new WashCarDetailAnimStartListener(this));
		centerLayout.startAnimation(animation);
		
		okButton.setOnClickListener(new WashCarDetailAnimOrderListener(this));
		cancelButton.setOnClickListener(new WashCarDetailAnimConfirmListener(this));
    }
	
	 /**
	  * Uses head code 10117. A JSONException is only printed, so the envelope may be partial. The
	  * plaintext JSON is logged before crypt turns it into the data parameter.
	  */
	 public String buildDetailRequest(){
	    	JSONObject object = new JSONObject();
	    	JSONArray array = new JSONArray();
	    	JSONObject bodyObject = new JSONObject();
	    	try {
	    		object.put("head", ApiHelper.buildHead("10117"));
	    		bodyObject.put("", detailId);
	    		array.put(bodyObject);
	    		object.put("body", array);
			} catch (JSONException e) {
				e.printStackTrace();
			}
	        String param = object.toString();
	        LogUtil.info(param);
	        return ApiHelper.desHelper.crypt(param, "DECODE", ApiHelper.DES_KEY);
	    }
	 
	 /**
	  * Same envelope as buildDetailRequest, but with head code 10118 and the given state added
	  * beside detailId.
	  */
	 public String buildStateRequest(int state){
	    	JSONObject object = new JSONObject();
	    	JSONArray array = new JSONArray();
	    	JSONObject bodyObject = new JSONObject();
	    	try {
	    		object.put("head", ApiHelper.buildHead("10118"));
	    		bodyObject.put("", detailId);
	    		bodyObject.put("state", state);
	    		array.put(bodyObject);
	    		object.put("body", array);
			} catch (JSONException e) {
				e.printStackTrace();
			}
	        String param = object.toString();
	        LogUtil.info(param);
	        return ApiHelper.desHelper.crypt(param, "DECODE", ApiHelper.DES_KEY);
	    }
	 
	    /**
	     * An error code of 0 means success. Any other code shows the server's message. A missing
	     * key or malformed JSON ends in the catch, which shows a toast on the application context.
	     */
	    public void parseDetailResponse(String data) {
	        try {
	            JSONObject obj = new JSONObject(data);
	            if (ApiHelper.getErrorCode(obj) == 0) {
	                JSONArray list = obj.getJSONArray("body");
	                int count = list.length();
	                for (int i = 0; i < count; i++) {
	                    JSONObject dataItem = list.getJSONObject(i);
	                    dataItem.getInt("state");
	                    String price = dataItem.getString("price");
	                    String merchant_name = dataItem.getString("merchant_name");
	                    // flag picks the text: 0, 2, 3 and 4 include the price, 1 names only the
	                    // merchant, and any other value leaves the bubble unchanged. When there
	                    // are several items, the last one's text stays.
	                    switch (dataItem.getInt("flag")) {
						case 0:
							talk1Text.setText(merchant_name+"已经帮您的车车洗浴完毕！本次洗车消费了"+ price +"");
							break;
						case 1:
							talk1Text.setText(merchant_name+"已经帮您的车车洗浴完毕！");
							break;
						case 2:
							talk1Text.setText(merchant_name+"已经帮您的车车洗浴完毕！本次洗车消费了"+ price +"元，您的洗车免费洗车次数已经用完");
							break;
						case 3:
							talk1Text.setText(merchant_name+"已经帮您的车车洗浴完毕。本次洗车消费了"+ price +"元，本次洗车非会员车型");
							break;
						case 4:
							talk1Text.setText(merchant_name+"已经帮您的车车洗浴完毕！本次洗车消费了"+ price +"元，您的会员冷冻期正在飞速解冻中");
						default:
							break;
					}
	                }
	            } else {
	            	ApiHelper.showToast(this, ApiHelper.getErrorMessage(obj));
	            }
	        } catch (Exception e) {
	        	ApiHelper.showToast(getApplication(), "");
	            e.printStackTrace();
	        } 
	    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_washcardetail_animation);
		
		// initViews must run first: it sets the layout's views and reads detailId, which
		// buildDetailRequest then puts in the body.
		initViews();
		requestDetail();
	}
	
	 
		@Override
		protected void onDestroy() {
			super.onDestroy();
			// Pairs with pushActivity in onResume.
			ChatUiManager.getInstance().popActivity(this);
		}

		@Override
		protected void onResume() {
			super.onResume();
			ChatUiManager.getInstance().pushActivity(this);
		}
}
