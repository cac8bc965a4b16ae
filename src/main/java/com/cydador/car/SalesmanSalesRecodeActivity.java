/*
 * Lists the salesman's sales records in a pull-to-refresh list. onCreate asks for page 1, and
 * SalesRecodeResponseHandler passes the reply to parseRecords. parseRecords appends the records to
 * recordList, creates the adapter on first use and picks the refresh mode from the page size and
 * total count in the reply. The paging fields and listView are package-visible, and the response
 * handler uses listView directly.
 */
package com.cydador.car;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.loopj.android.http.RequestParams;
import com.cydador.car.adapter.BankCardAdapter;
import com.cydador.car.hx.chatuidemo.ChatUiManager;
import com.cydador.car.model.DepositRecord;
import com.cydador.car.util.ApiHelper;
import com.cydador.car.util.ApiUrls;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 业务员销售记录
 */
public class SalesmanSalesRecodeActivity extends Activity {
	/**
	 * Page number sent with the first request; it starts at 1.
	 */
	int pageIndex = 1;
	/**
	 * Both are overwritten by each successful reply and decide updateRefreshMode. They stay 0
	 * until the first reply arrives.
	 */
	int pageSize, totalCount;
	List recordList = new ArrayList();
	private BankCardAdapter adapter;

	private Button backButton;
	PullToRefreshListView listView;

	private void initViews() {
		backButton = (Button) findViewById(R.id.title_back);
		backButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		listView = (PullToRefreshListView) findViewById(R.id.lv_record);
	}

	/**
	 * index goes into the request body under "index", and each call creates a new handler.
	 */
	final void loadRecords(int index) {
		RequestParams params = new RequestParams();
		params.put("data", buildRequest(index));
		ApiHelper.asyncClient.post(ApiUrls.YEWUYUAN_PAY_DETAIL_LIST_URL, params, new SalesRecodeResponseHandler(this));
	}

	private String buildRequest(int index) {
		JSONObject request = new JSONObject();
		JSONArray body = new JSONArray();
		try {
			request.put("head", ApiHelper.buildHead("10175"));
			JSONObject obj = new JSONObject();
			obj.put("index", index);
			body.put(obj);
			request.put("body", body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ApiHelper.desHelper.crypt(request.toString(), "DECODE", ApiHelper.DES_KEY);
	}

	private void updateRefreshMode() {
		// With at most one page of records, only pulling down is offered; otherwise both
		// directions are. Example: size 10 and count 25 give BOTH with SalesRecodePullListener,
		// while size 10 and count 8 give PULL_FROM_START with SalesRecodeRefreshListener.
		if (totalCount <= pageSize) {
			listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			listView.setOnRefreshListener(new SalesRecodeRefreshListener(this));
		} else {
			listView.setMode(PullToRefreshBase.Mode.BOTH);
			listView.setOnRefreshListener(new SalesRecodePullListener(this));
		}
	}

	// 解析销售记录
	public void parseRecords(String response) {
		try {
			JSONObject obj = new JSONObject(response);
			if (ApiHelper.getErrorCode(obj) == 0) {
				JSONArray body = obj.getJSONArray("body");
				for (int i = 0; i < body.length(); i++) {
					JSONObject jo = body.getJSONObject(i);
					// If body has several elements, the last one's size and count are kept.
					pageSize = jo.getInt("size");
					totalCount = jo.getInt("count");
					JSONArray list = jo.getJSONArray("payDetailList");
					for (int j = 0; j < list.length(); j++) {
						JSONObject item = list.getJSONObject(j);
						DepositRecord record = new DepositRecord();
						record.setBankType(item.getString("banktype"));
						record.setCardNumber(item.getString("cardnumber"));
						record.setTradeCode(item.getString("tradecode"));
						record.setAmount(item.getString("price"));
						record.setTime(item.getString("time"));
						// Records are appended to recordList, and this method never clears it.
						recordList.add(record);
					}
				}
				// The adapter is built once around recordList, and later replies only notify it,
				// so the same list object must be kept.
				if (adapter == null) {
					adapter = new BankCardAdapter(recordList, this);
					listView.setAdapter(adapter);
				} else {
					adapter.notifyDataSetChanged();
				}
				updateRefreshMode();
			} else {
				ApiHelper.showToast(this, ApiHelper.getErrorMessage(obj));
			}
		} catch (Exception e) {
			ApiHelper.showToast(this, "");
			e.printStackTrace();
		}
		// Runs after success, a server error or a parse failure alike, so the refresh indicator
		// stops in each case.
		listView.onRefreshComplete();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_salesman_salesrecode);
		initViews();
		loadRecords(pageIndex);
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
