package com.cydador.car;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.loopj.android.http.RequestParams;
import com.cydador.car.adapter.CommentAdapter;
import com.cydador.car.control.CustomLoading;
import com.cydador.car.hx.chatuidemo.ChatUiManager;
import com.cydador.car.model.Comment;
import com.cydador.car.util.ApiHelper;
import com.cydador.car.util.ApiUrls;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentListActivity extends Activity {
	private Button backButton;
	int pageIndex = 1;
	private PullToRefreshListView commentList;

	private com.cydador.car.adapter.CommentAdapter commentAdapter;

	List comments = new ArrayList();
	CustomLoading loadingView;
	private int pageSize;
	private int commentCount;

	private void initViews() {
		backButton = (Button) findViewById(R.id.title_back);
		backButton.setOnClickListener(new CommentBackClickListener(this));
		commentList = (PullToRefreshListView) findViewById(R.id.comment_lv);
		View emptyView = LayoutInflater.from(getApplicationContext()).inflate(
				R.layout.listview_empty, null);
		commentList.setEmptyView(emptyView);
		commentList.setOnItemClickListener(new CommentItemClickListener(this));
		loadingView = (CustomLoading) findViewById(R.id.customloading);
		loadingView = (CustomLoading) findViewById(R.id.customloading);
		loadingView.setOnClickListener(new CommentLoadingClickListener(this));
	}

	final void loadPage(int index) {
		RequestParams params = new RequestParams();
		params.put("data", buildCommentRequest(index));
		ApiHelper.asyncClient.post(ApiUrls.GET_USER_PINGJIA_URL, params, new CommentResponseCallback(this));
	}

	public String buildCommentRequest(int index) {
		JSONObject jsRequest = new JSONObject();
		JSONArray jsExp = new JSONArray();
		try {
			jsRequest.put("head", ApiHelper.buildHead("10112"));
			JSONObject jsNull = new JSONObject();
			jsNull.put("index", index);
			jsExp.put(jsNull);
			jsRequest.put("body", jsExp);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String dataBlock = jsRequest.toString();
		dataBlock = ApiHelper.desHelper.crypt(dataBlock, "DECODE", ApiHelper.DES_KEY);
		return dataBlock;
	}

	public void onCommentsResponse(String response) {
		try {
			JSONObject jsResponse = new JSONObject(response);
			int resultId = ApiHelper.getErrorCode(jsResponse);
			if (resultId == 0) {
				JSONArray jsExp = jsResponse.getJSONArray("body");
				for (int i = 0; i < jsExp.length(); i++) {
					JSONObject jsAddress = jsExp.getJSONObject(i);
					pageSize = jsAddress.getInt("size");
					commentCount = jsAddress.optInt("count");
					JSONArray jsAddresses = jsAddress
							.optJSONArray("userPingjiaList");
					for (int j = 0; j < jsAddresses.length(); j++) {
						JSONObject address = jsAddresses.getJSONObject(j);
						Comment c = new Comment();
						c.setHeadImg(address.getString("headimg"));
						c.setName(address.getString("name"));
						c.setState(address.getInt("state"));
						c.setAddTime(address.getString("addtime"));
						c.setNumber(address.getInt(""));
						c.setContent(address.getString("content")); // 评论内容
						c.setScore(address.getInt("pingfen"));
						c.setMerchantId(address.getInt("merchantid"));
						comments.add(c);
					}
				}
				if (commentAdapter == null) {
					commentAdapter = new CommentAdapter(comments, this);
					commentList.setAdapter(commentAdapter);
				} else {
					commentAdapter.notifyDataSetChanged();
				}
				commentList.onRefreshComplete();
			} else {
				ApiHelper.showToast(this, ApiHelper.getErrorMessage(jsResponse));
			}
		} catch (Exception e) {
			ApiHelper.showToast(this, "");
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == 11) {
			ApiHelper.showToast(this, "");
			comments.clear();
			pageIndex = 1;
			loadPage(pageIndex);
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_commentlist);
		initViews();
		loadPage(pageIndex);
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
