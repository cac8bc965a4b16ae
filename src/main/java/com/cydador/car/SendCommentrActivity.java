/*
 * Lets the user give a star rating and write a comment, then turns the score, the text and the
 * "pinglunid" extra into an encrypted request string and reacts to the server's reply. initViews
 * finds each view, gives every star and button its own listener object, and reads the id from the
 * launching Intent. resetStars, buildCommentData and handleResult are package-visible steps for
 * the rating and submit flow. A reply with error code 0 closes the screen with result code 11; any
 * other code shows the server's message. Each resume and destroy also adds and removes the screen
 * in ChatUiManager.
 */
package com.cydador.car;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.cydador.car.hx.chatuidemo.ChatUiManager;
import com.cydador.car.util.ApiHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发表评价界面
 */
public class SendCommentrActivity extends Activity {
	private Button backButton;
	private Button submitButton;
	ImageView star1;
	ImageView star2;
	ImageView star3;
	ImageView star4;
	ImageView star5;
	EditText commentEdit;
	//评分
	int score = 0;
	//防止重复提交
	boolean canSubmit = true;
	private int pinglunId;

	private void initViews() {
		backButton = (Button) findViewById(R.id.title_back);
		backButton.setOnClickListener(new CommentCloseClickListener(this));
		star1 = (ImageView) findViewById(R.id.star1);
		star2 = (ImageView) findViewById(R.id.star2);
		star3 = (ImageView) findViewById(R.id.star3);
		star4 = (ImageView) findViewById(R.id.star4);
		star5 = (ImageView) findViewById(R.id.star5);
		star1.setOnClickListener(new StarRatingOneClickListener(this));
		star2.setOnClickListener(new StarRatingTwoClickListener(this));
		star3.setOnClickListener(new StarRatingThreeClickListener(this));
		star4.setOnClickListener(new StarRatingFourClickListener(this));
		star5.setOnClickListener(new StarRatingFiveClickListener(this));
		commentEdit = (EditText) findViewById(R.id.comment_edit);
		submitButton = (Button) findViewById(R.id.comment_submit);
		submitButton.setOnClickListener(new SubmitCommentClickListener(this));
		// The id is 0 when the launching Intent has no "pinglunid" extra.
		pinglunId = getIntent().getIntExtra("pinglunid", 0);
	}

	/**
	 * Sets all five stars back to the grey drawable, so a lower rating can be redrawn starting
	 * from an empty row.
	 */
	final void resetStars() {
		star1.setBackgroundResource(R.drawable.pingfen_xingxing_hui);
		star2.setBackgroundResource(R.drawable.pingfen_xingxing_hui);
		star3.setBackgroundResource(R.drawable.pingfen_xingxing_hui);
		star4.setBackgroundResource(R.drawable.pingfen_xingxing_hui);
		star5.setBackgroundResource(R.drawable.pingfen_xingxing_hui);
	}

	//构建评价请求数据
	final String buildCommentData() {
		// The request shape is {"head": ..., "body": [ {...} ]}: the body is a one-element array
		// holding the id, the score and the comment text.
		JSONObject request = new JSONObject();
		JSONArray body = new JSONArray();
		try {
			request.put("head", ApiHelper.buildHead("10113"));
			JSONObject obj = new JSONObject();
			obj.put("", pinglunId);
			obj.put("pingfen", score);
			obj.put("content", commentEdit.getText().toString());
			body.put(obj);
			request.put("body", body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The JSON text goes through ApiHelper.desHelper.crypt with ApiHelper.DES_KEY, and this
		// returns that output, not the plain JSON.
		return ApiHelper.desHelper.crypt(request.toString(), "DECODE", ApiHelper.DES_KEY);
	}

	//处理评价返回数据
	final void handleResult(String response) {
		// Reply text that is not JSON, or an exception from the ApiHelper getters, lands in the
		// catch and shows a toast instead of crashing.
		try {
			JSONObject jsonobj = new JSONObject(response);
			if (ApiHelper.getErrorCode(jsonobj) == 0) {
				// Result code 11 goes back to the activity that started this one for a result, and
				// finish then closes this screen.
				setResult(11);
				finish();
			} else {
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
		setContentView(R.layout.activity_sendcomment);
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with pushActivity in onResume; removing an activity that is not in the list is
		// harmless, because List.remove just returns false.
		ChatUiManager.getInstance().popActivity(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		ChatUiManager.getInstance().pushActivity(this);
	}
}
