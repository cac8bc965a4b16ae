/*
 * Lists the user's car-wash trades page by page in a pull-to-refresh list. requestList posts an
 * encrypted page query handled by WashCarListInfoHandler. parseListResponse takes a decrypted
 * reply, appends WashCarItems to dataList, creates the adapter once and then only notifies it, and
 * sets the refresh mode from size and count. A result code of 10 or 11 from a child screen clears
 * the list and reloads page 1.
 */
package com.cydador.car;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.cydador.car.adapter.WashCarAdapter;
import com.cydador.car.control.CustomLoading;
import com.cydador.car.hx.chatuidemo.ChatUiManager;
import com.cydador.car.model.WashCarItem;
import com.cydador.car.util.ApiHelper;
import com.cydador.car.util.ApiUrls;
import com.loopj.android.http.RequestParams;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WashCarListActivity extends Activity {
    /**
     * Page to request. It starts at 1 and is reset to 1 on every reload.
     */
    int pageIndex = 1;
    /**
     * Both are set from each reply. size uses getInt; count uses optInt, which gives 0 when the
     * key is absent.
     */
    int size,count;
	/**
	 * Handed to the adapter once, then only appended to or cleared, never reassigned.
	 */
	List dataList = new ArrayList();
	private WashCarAdapter washCarAdapter;
	
	private Button backButton;
	private PullToRefreshListView listView;
	CustomLoading loading;
	
	private void initViews(){
		backButton = (Button) findViewById(R.id.title_back);
		backButton.setOnClickListener(new WashCarListCloseListener(this));
		listView = (PullToRefreshListView) findViewById(R.id.washcar_lv);
		View listViewEmpty = LayoutInflater.from(getApplicationContext()).inflate(R.layout.listview_empty, null);
		listView.setEmptyView(listViewEmpty);
		listView.setOnItemClickListener(new WashCarListItemClickListener(this));
		
		loading = (CustomLoading)findViewById(R.id.customloading);
		loading.setOnClickListener(new WashCarListRetryListener(this));
	}
	
	final void requestList(int index){
		RequestParams params = new RequestParams();
		params.put("data", buildListRequest(index));
		ApiHelper.asyncClient.post(ApiUrls.GET_USER_TRADE_URL,params, new WashCarListInfoHandler(this));
	}
	
	/**
	 * Uses head code 10109 and a one-object body carrying the page index. The JSON passes through
	 * crypt and is sent as the data parameter.
	 */
	public String buildListRequest(int index){
    	JSONObject object = new JSONObject();
    	JSONArray array = new JSONArray();
    	try {
    		object.put("head", ApiHelper.buildHead("10109"));
    		JSONObject bodyObject = new JSONObject();
    		bodyObject.put("index", index);
    		array.put(bodyObject);
    		object.put("body", array);
		} catch (JSONException e) {
			e.printStackTrace();
		}
        String param = object.toString();
        return ApiHelper.desHelper.crypt(param, "DECODE", ApiHelper.DES_KEY);
    }
	
	/**
	 * Pull-down only when count <= size, both directions with a different listener otherwise. For
	 * example, size 10 with count 25 gives BOTH, and size 10 with count 10 gives PULL_FROM_START.
	 */
	public void updateRefreshMode(){
		if (count <= size) {
			listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			listView.setOnRefreshListener(new WashCarListRefreshListener(this));
		}else {
			listView.setMode(PullToRefreshBase.Mode.BOTH);
			listView.setOnRefreshListener(new WashCarListPullRefreshListener(this));			
		}		
	}
	
	/**
	 * Expected reply: error code 0 and a body array whose objects carry size, count and
	 * userTradeList. Every trade field is read with getString or getInt, which throw on a missing
	 * key. So an incomplete trade ends the parse in the catch, keeps the items added before it and
	 * skips the adapter update.
	 */
	public void parseListResponse(String data) {
        try {
            JSONObject obj = new JSONObject(data);
            if (ApiHelper.getErrorCode(obj) == 0) {
                JSONArray list = obj.getJSONArray("body");
                // This local count is the body length; the field is written through this.count.
                int count = list.length();
                for (int i = 0; i < count; i++) {
                    JSONObject dataItem = list.getJSONObject(i);
                    size = dataItem.getInt("size");
                    this.count = dataItem.optInt("count");
                    // optJSONArray gives null when the key is absent, and length() then throws
                    // into the catch.
                    JSONArray tradeList = dataItem.optJSONArray("userTradeList");
                    for (int j=0;j < tradeList.length();j++) {
                    	JSONObject tradeItem = tradeList.getJSONObject(j);
                    	WashCarItem washCarItem = new WashCarItem();
                    	washCarItem.setMerchantHeadImg(tradeItem.getString("merchant_headimg"));
                    	washCarItem.setPrice(tradeItem.getString("price"));
                    	washCarItem.setStartTime(tradeItem.getString("starttime"));
                    	washCarItem.setState(tradeItem.getString("state"));
                    	washCarItem.setMerchantId(tradeItem.getString("merchant_id"));
                    	washCarItem.setMerchantName(tradeItem.getString("merchant_name"));
                    	washCarItem.setWaterCode(tradeItem.getString("watercode"));
                    	washCarItem.setTradeCode(tradeItem.getString(""));
                    	washCarItem.setIsVip(tradeItem.getString("isvip"));
                    	washCarItem.setType(tradeItem.getString("type"));
                    	washCarItem.setTradeId(tradeItem.getInt(""));
                    	washCarItem.setFlag(tradeItem.getInt("flag"));
					    dataList.add(washCarItem); 
					}
                }
                // Created on the first successful reply even if it brings no trades.
                if(washCarAdapter==null){
                	washCarAdapter = new WashCarAdapter(dataList,this);
                	listView.setAdapter(washCarAdapter);
                }else{
                	washCarAdapter.notifyDataSetChanged();
                }
                updateRefreshMode();
            } else {
                ApiHelper.showToast(this, ApiHelper.getErrorMessage(obj));
            }
        } catch (Exception e) {
            ApiHelper.showToast(this, "");
            e.printStackTrace();
        }
        // Runs after success, error code or exception alike, so the refresh spinner stops.
        listView.onRefreshComplete();
    }
	
	 @Override      
	    protected void onActivityResult(int requestCode, int resultCode, Intent data) {      
	   	 // Codes 10 and 11 reload the same way, and requestCode and data are ignored. Clearing
	   	 // first means the reply refills an empty list from page 1.
	   	 if (resultCode==11) { 
			dataList.clear();
			pageIndex = 1;
    		requestList(pageIndex);
		}	 
	   	 if (resultCode==10) { 
			dataList.clear();
			pageIndex = 1;
    		requestList(pageIndex);
		}	 
	 }
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_washcarlist);
		
		initViews();
		requestList(pageIndex);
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
