/*
 * Shows a pull-to-refresh list of comments fetched from the server page by page. onCreate wires
 * the views and then requests page pageIndex. loadPage builds the request with buildCommentRequest
 * and posts it, and CommentResponseCallback receives the reply for this activity.
 * onCommentsResponse appends the parsed Comment objects to the shared comments list and shows them
 * through one CommentAdapter. A child activity returning result code 11 clears the list and starts
 * again from page 1.
 */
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
	/**
	 * Page requested next. It starts at 1 and is set back to 1 before a full reload.
	 */
	int pageIndex = 1;
	private PullToRefreshListView commentList;

	private CommentAdapter commentAdapter;

	/**
	 * Backing list shared with CommentAdapter. Each successful response appends to it, so it has
	 * to be cleared before page 1 is loaded again, or entries repeat.
	 */
	List comments = new ArrayList();
	CustomLoading loadingView;
	/**
	 * Overwritten from every page object in a response body, so when the body holds several pages
	 * the last one's values remain.
	 */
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
		loadingView.setOnClickListener(new CommentLoadingClickListener(this));
	}

	/**
	 * Returns at once. The reply arrives later through CommentResponseCallback, which is given
	 * this activity.
	 */
	final void loadPage(int index) {
		RequestParams params = new RequestParams();
		params.put("data", buildCommentRequest(index));
		ApiHelper.asyncClient.post(ApiUrls.GET_USER_PINGJIA_URL, params, new CommentResponseCallback(this));
	}

	/**
	 * Builds {"head": ..., "body": [{"index": index}]} and returns the text after
	 * ApiHelper.desHelper.crypt with ApiHelper.DES_KEY. A JSONException is only printed, so
	 * whatever was built up to that point is still returned.
	 */
	public String buildCommentRequest(int index) {
		JSONObject jsRequest = new JSONObject();
		JSONArray jsBody = new JSONArray();
		try {
			jsRequest.put("head", ApiHelper.buildHead("10112"));
			JSONObject jsItem = new JSONObject();
			jsItem.put("index", index);
			jsBody.put(jsItem);
			jsRequest.put("body", jsBody);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ApiHelper.desHelper.crypt(jsRequest.toString(), "DECODE", ApiHelper.DES_KEY);
	}

	public void onCommentsResponse(String response) {
		try {
			JSONObject jsResponse = new JSONObject(response);
			int resultId = ApiHelper.getErrorCode(jsResponse);
			// A non-zero code from ApiHelper.getErrorCode shows the server's message and leaves
			// the list untouched.
			if (resultId == 0) {
				JSONArray jsBody = jsResponse.getJSONArray("body");
				for (int i = 0; i < jsBody.length(); i++) {
					JSONObject jsPage = jsBody.getJSONObject(i);
					pageSize = jsPage.getInt("size");
					commentCount = jsPage.optInt("count");
					JSONArray jsComments = jsPage
							.optJSONArray("userPingjiaList");
					// optJSONArray yields null when "userPingjiaList" is absent, so length()
					// throws and control goes to the catch below.
					for (int j = 0; j < jsComments.length(); j++) {
						JSONObject jsComment = jsComments.getJSONObject(j);
						Comment comment = new Comment();
						comment.setHeadImg(jsComment.getString("headimg"));
						comment.setName(jsComment.getString("name"));
						comment.setState(jsComment.getInt("state"));
						comment.setAddTime(jsComment.getString("addtime"));
						comment.setNumber(jsComment.getInt(""));
						comment.setContent(jsComment.getString("content")); // 评论内容
						comment.setScore(jsComment.getInt("pingfen"));
						comment.setMerchantId(jsComment.getInt("merchantid"));
						comments.add(comment);
					}
				}
				// The adapter is created on the first successful response and kept. Later
				// responses only notify it, because it holds the same comments list.
				if (commentAdapter == null) {
					commentAdapter = new CommentAdapter(comments, this);
					commentList.setAdapter(commentAdapter);
				} else {
					commentAdapter.notifyDataSetChanged();
				}
				// Reached only on the success path. An error code or an exception skips it.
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
		// Only result code 11 clears the list and reloads from page 1. Other results leave the
		// current list as it is.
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
		// Removes the activity from ChatUiManager, undoing the push done in onResume.
		ChatUiManager.getInstance().popActivity(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		ChatUiManager.getInstance().pushActivity(this);
	}
}
