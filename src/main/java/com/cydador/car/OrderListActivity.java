/*
 * Shows the user's wash orders as a paged pull-to-refresh list. loadOrders posts a page index
 * built by buildRequest. handleOrdersResponse appends the returned orders to the shared orderList,
 * creates the OrderAdapter or notifies it of changes, then calls setupRefreshMode to decide from
 * the reported size and count whether pull-up paging is offered. Tapping a row opens
 * OrderDetailActivity for a result, and result code 10 from there clears the list and reloads page
 * 1.
 */
package com.cydador.car;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;

import com.loopj.android.http.RequestParams;
import com.cydador.car.adapter.OrderAdapter;
import com.cydador.car.control.CustomLoading;
import com.cydador.car.hx.chatuidemo.ChatUiManager;
import com.cydador.car.model.OrderInfo;
import com.cydador.car.util.ApiHelper;
import com.cydador.car.util.ApiUrls;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单列表界面
 */
public class OrderListActivity extends Activity {
	//返回键
	private Button backButton;
	//加载数据失败显示自定义加载
	CustomLoading loadingView;
	//listViewAdapter
	private OrderAdapter orderAdapter;
	//下拉控件
	private PullToRefreshListView listView;
	/**
	 * Both are overwritten by each successful response and read only by setupRefreshMode.
	 */
	int pageSize;
	int totalCount;
	//页数
	int pageIndex = 1;
	/**
	 * Shared by reference with the adapter. It is cleared before page 1 reloads and appended to
	 * for later pages.
	 */
	List orderList = new ArrayList();
	
	//初始化控件
	private void initViews() {
		backButton = (Button) findViewById(R.id.title_back);
		backButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		listView = (PullToRefreshListView) findViewById(R.id.order_lv);
		View emptyLayout = LayoutInflater.from(getApplicationContext())
				.inflate(R.layout.listview_empty, null);
		listView.setEmptyView(emptyLayout);
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// List positions are one ahead of orderList indexes, so position 0 is ignored and,
				// for example, position 1 opens the order at index 0.
				if (position>0) {
					Intent intent = new Intent(OrderListActivity.this, OrderDetailActivity.class);
					intent.putExtra("", ((OrderInfo)orderList.get(position-1)).getOrderId());
					startActivityForResult(intent, 0);
				}

			}
		});
		loadingView = (CustomLoading) findViewById(R.id.customloading);
		loadingView.setOnClickListener(new OnClickListener() {
	
			@Override
			public void onClick(View v) {
				if (!loadingView.isLoading()) {
					// Retries page 1, and only when the loading view is not already loading.
					loadOrders(1);
				}
					
			}
		});
	}
	
	
	//加载订单数据
	final void loadOrders(int pageIndex) {
		RequestParams params = new RequestParams();
				params.put("data",buildRequest(pageIndex));
				ApiHelper.asyncClient.post(ApiUrls.GET_WASH_ORDER_LIST_URL, params, new OrderListResponseHandler(this));
		
	}
	
	public String buildRequest(int index){
    	JSONObject request = new JSONObject();
    	JSONArray body = new JSONArray();
    	JSONObject obj;
		try {
			// Same head and encryption steps as the detail screen, but the single body object
			// carries the page index.
			request.put("head",ApiHelper.buildHead("10115"));
			 obj = new JSONObject();
			 obj.put("index", index);
			 body.put(obj);
			 request.put("body", body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
    	return ApiHelper.desHelper.crypt(request.toString(), "DECODE", ApiHelper.DES_KEY);
	}
	
	//设置更新界面
	public void setupRefreshMode() {
		// With size 10 and count 8 only pull-down refresh is offered. With size 10 and count 25
		// both directions work: pulling up loads pageIndex 2, then 3, while pulling down clears
		// the list and restarts at page 1. The listener is replaced on every call.
		if (totalCount <= pageSize) {
			listView.setMode(Mode.PULL_FROM_START);
			listView.setOnRefreshListener(new OnRefreshListener<ListView>() {
				@Override
				public void onRefresh(
						PullToRefreshBase<ListView> refreshView) {
                    orderList.clear();
					pageIndex = 1;
					loadOrders(pageIndex);
				}
			});
		} else {
			listView.setMode(Mode.BOTH);
			listView.setOnRefreshListener(new OnRefreshListener<ListView>() {
				@Override
				public void onRefresh(
						PullToRefreshBase<ListView> refreshView) {
					if (refreshView.getCurrentMode() == Mode.PULL_FROM_END) {
						loadOrders(++pageIndex);
						return;
					}
                    orderList.clear();
					pageIndex = 1;
					loadOrders(pageIndex);
				}
			});

		}
	}
	
	
	//处理订单返回的数据
	@SuppressWarnings("unchecked")
	public void handleOrdersResponse(String response) {
		JSONObject jsonobj;
		try {
			jsonobj = new JSONObject(response);
			if (ApiHelper.getErrorCode(jsonobj)==0) {
				JSONArray jsonArray = jsonobj.getJSONArray("body");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject data = jsonArray.getJSONObject(i);
					pageSize = data.getInt("size");
					// optInt yields 0 when count is missing, which always falls into
					// pull-down-only mode.
					totalCount = data.optInt("count");
					JSONArray array = data.optJSONArray("washOrderList");
						// Every field here is read with getInt or getString, so a missing one
						// throws, stops parsing and shows the generic toast. Orders added before
						// the failure stay in the list.
						for (int n = 0; n < array.length(); n++) {
							JSONObject obj = array.getJSONObject(n);
							OrderInfo model = new OrderInfo();
							model.setHeadImg(obj.getString("headimg"));
							model.setOrderId(obj.getInt(""));
							model.setName(obj.getString("name"));
							model.setState(obj.getInt("state"));
							model.setTime(obj.getString("time"));
							model.setType(obj.getInt(""));
							orderList.add(model);
						}
				}

				// The adapter is built once on the first success; after that the same list object
				// changes, so a notify is enough.
				if (orderAdapter == null) {
					orderAdapter = new OrderAdapter(orderList, this);
					listView.setAdapter(orderAdapter);
				} else {
					orderAdapter.notifyDataSetChanged();
				}
				setupRefreshMode();
			}else{
				ApiHelper.showToast(this, ApiHelper.getErrorMessage(jsonobj));
			}
			 } catch (Exception e) {
				ApiHelper.showToast(this, "");
		        e.printStackTrace();
			 }
		// Sits outside the try so the refresh indicator stops after a success, a server error or a
		// parse failure alike.
		listView.onRefreshComplete();
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Code 10 comes from OrderDetailActivity.handleCancelResponse after a successful cancel.
		if (resultCode == 10) {
			ApiHelper.showToast(this, "");
			orderList.clear();
			pageIndex = 1;
			loadOrders(pageIndex);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_orderlist);
		initViews();
		loadOrders(pageIndex);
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
