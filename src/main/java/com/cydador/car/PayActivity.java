/*
 * On creation, the stored account number is masked into numberText and a price value is loaded
 * from the server through loadPrice and handlePriceResponse. The pay button validates the typed
 * amount as an int, then loads the charge URL into the embedded WebView with the encrypted request
 * in its data query parameter, so the charge flow runs as web pages inside this activity. The back
 * key steps through WebView history before closing the screen. The result is RESULT_OK whenever
 * the activity finishes.
 */
package com.cydador.car;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.cydador.car.hx.chatuidemo.ChatUiManager;
import com.cydador.car.util.ApiHelper;
import com.cydador.car.util.ApiUrls;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值界面
 */
public class PayActivity extends Activity {
	//账户
	private TextView numberText;
	//金额
	private TextView priceText;
	//返回键
	private Button backButton;
	//充值按钮
	private Button payButton;
	//加载H5网页
	WebView webView;
    //进度条
	ProgressBar progressBar;
	//充值金额填写
	EditText priceInput;
	
	//金额选择
	LinearLayout priceSelectLayout;
	//硬件
	private InputMethodManager inputMethodManager;
	private ClipboardManager clipboardManager;
	
	//加载金额信息
	@SuppressWarnings("deprecation")
	private void loadPrice() {
		RequestParams params = new RequestParams();
		// Passing null as the price keeps the amount out of this request's body.
		params.put("data",buildRequest("10108", null));
		ApiHelper.asyncClient.post(ApiUrls.GET_USER_INFO_URL, params, new PriceResponseHandler(this));
	}
	
	
	//price为null时请求体不带金额
	private String buildRequest(String transactiontype, String price){
    	JSONObject request = new JSONObject();
    	JSONArray body = new JSONArray();
    	JSONObject obj;
		try {
			request.put("head",ApiHelper.buildHead(transactiontype));
			 obj = new JSONObject();
			 // org.json's put with a null value removes the key, which is how a null price leaves
			 // the body object empty.
			 obj.put("price", price);
			 body.put(obj);
			 request.put("body", body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
    	return ApiHelper.desHelper.crypt(request.toString(), "DECODE", ApiHelper.DES_KEY);
	}

	//初始化控件
	@SuppressWarnings("deprecation")
	@SuppressLint("SetJavaScriptEnabled")
	private void initViews() {
		clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// The soft keyboard stays hidden when the screen opens, until the user focuses the amount
		// field.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		webView = (WebView) findViewById(R.id.webView_123);
		backButton = (Button) findViewById(R.id.title_back);
		payButton = (Button) findViewById(R.id.btn_price);
		numberText = (TextView) findViewById(R.id.tv_number);
		numberText.setText(ApiHelper.maskString(ApiHelper.preferences.getString("number", "")));
		priceText = (TextView) findViewById(R.id.tv_price);
		priceInput = (EditText) findViewById(R.id.et_price);
		priceSelectLayout = (LinearLayout) findViewById(R.id.ll_selectprice);
		progressBar = (ProgressBar) findViewById(R.id.progressb);
		// JavaScript stays enabled for every page this WebView loads, including links followed
		// through shouldOverrideUrlLoading.
		webView.getSettings().setJavaScriptEnabled(true);
	}

	//绑定监听控件
	@SuppressWarnings("deprecation")
	@SuppressLint("SetJavaScriptEnabled")
	private void bindListeners() {
		backButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view,
					String url) {
				// Loading the link in the same view and returning true keeps navigation inside the
				// WebView, which also builds the history that onKeyDown walks back through.
				view.loadUrl(url);
				return true;
			}
		});
		
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int progress) {
				super.onProgressChanged(view, progress);
				progressBar.setProgress(progress);
				// The bar is hidden once any load reaches 100, and nothing here shows it again.
				if (progress == 100) {
					progressBar.setVisibility(View.GONE);
				}
			}
		});

		payButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				hideKeyboard();
				// An empty field and a non-int field each show a toast and stop; for example, "50"
				// passes while "50.5" fails.
				if (TextUtils.isEmpty(priceInput.getText().toString())) {
					ApiHelper.showToast(PayActivity.this,"");
					return;
				}
				if (!isNumeric(priceInput.getText().toString())) {
					ApiHelper.showToast(PayActivity.this,"");
					return;
				}
				// Uri.encode escapes the encrypted text so it arrives as a single query value.
				webView.loadUrl(ApiUrls.USER_CHARGE_URL + "?data=" + Uri.encode(buildRequest("10119", priceInput.getText().toString())));
			}
		});
	}
	
	//隐藏键盘
	final void hideKeyboard() {
		// The focus check is needed because getWindowToken is called on the focused view.
		if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN &&
				getCurrentFocus() != null) {
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
	
	//处理价格信息
	public void handlePriceResponse(String response) {
		JSONObject jsonobj;
		try {
			jsonobj = new JSONObject(response);
			if(ApiHelper.getErrorCode(jsonobj)==0){
			JSONArray jsonArray = jsonobj.getJSONArray("body");
			// Each body entry overwrites the price text, so the last one shown wins; a missing
			// price throws and shows the generic toast.
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject data = jsonArray.getJSONObject(i);
				priceText.setText(data.getString("price") + "");
			}
		 }else{
		    ApiHelper.showToast(this, ApiHelper.getErrorMessage(jsonobj));
	    } 
		} catch (Exception e) {
			ApiHelper.showToast(this, "");
		    e.printStackTrace();
		}
	}
	
	//判断输入金额是否是数字类型
	public boolean isNumeric(String str){
		boolean result=false;
		try {
		// parseInt accepts an optional sign and digits within int range: "-5" gives true, while
		// "3000000000" and "" give false.
		Integer.parseInt(str);
		result=true;
		} catch (Exception e) {
			
		}
		return result;
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay);
		// Set before anything else, so finishing by any path returns RESULT_OK to the caller.
		setResult(RESULT_OK);
		initViews();
		bindListeners();
		loadPrice();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ChatUiManager.getInstance().popActivity(this);
	}

	@SuppressLint("ShowToast") @SuppressWarnings("deprecation")
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back with WebView history goes back one page; without history it falls through to the
		// normal back handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Registered with ChatUiManager on every resume and removed in onDestroy.
		ChatUiManager.getInstance().pushActivity(this);
	}

}
