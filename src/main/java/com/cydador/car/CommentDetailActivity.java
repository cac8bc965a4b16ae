/*
 * Shows one comment received as the serializable comment extra. It loads the avatar through
 * ImageLoader, fills in user name, time and content, and has RatingHelper draw the score as stars
 * in the ll_sumLL container. Nothing is fetched from the network, and the extra is read once in
 * onCreate.
 */
package com.cydador.car;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydador.car.hx.chatuidemo.ChatUiManager;
import com.cydador.car.model.Comment;
import com.cydador.car.util.RatingHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 评价详情界面
 */
public class CommentDetailActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_commentdetail);
		Button backButton = (Button) findViewById(R.id.title_back);
		backButton.setOnClickListener(new CommentDetailBackListener(this));
		// Without this extra, comment is null and the calls below throw NullPointerException.
		Comment comment = (Comment) getIntent().getSerializableExtra("comment");
		ImageView avatar = (ImageView) findViewById(R.id.comment_headimage);
		// An empty image URL skips loading, so the ImageView keeps whatever its layout gives it.
		if (!comment.getHeadImage().isEmpty()) {
			ImageLoader.getInstance().displayImage(comment.getHeadImage(), avatar, MyApplication.imageOptions);
		}
		((TextView) findViewById(R.id.comment_username)).setText(comment.getUserName());
		((TextView) findViewById(R.id.comment_time)).setText(comment.getTime());
		((TextView) findViewById(R.id.comment_content)).setText(comment.getContent());
		RatingHelper.setStars(comment.getScore(), (LinearLayout) findViewById(R.id.ll_sumLL));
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
