/*
 * Validates and posts a comment. It refuses while a submission is pending, when no score is
 * chosen, or when the remark fails isValidRemark, showing a toast in each case; otherwise it posts
 * the built comment data asynchronously.
 */
package com.cydador.car;

import android.view.View;
import android.view.View.OnClickListener;

import com.cydador.car.util.ApiHelper;
import com.cydador.car.util.ApiUrls;
import com.cydador.car.util.InputValidator;
import com.loopj.android.http.RequestParams;

class SubmitCommentClickListener implements OnClickListener {
	final SendCommentrActivity activity;

	SubmitCommentClickListener(SendCommentrActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!activity.canSubmit) {
			ApiHelper.showToast(activity, "");
		} else {
			if (activity.score == 0) {
				ApiHelper.showToast(activity, "");
			} else if (!InputValidator.isValidRemark(activity.commentEdit.getText().toString())) {
				ApiHelper.showToast(activity, "");
			} else {
				// 可以提交
				activity.canSubmit = false;
				RequestParams params = new RequestParams();
				params.put("", activity.buildCommentData());
				ApiHelper.asyncClient.post(ApiUrls.SAVE_PINGJIA_URL, params, new SubmitCommentResponseHandler(this));
			}
		}
	}
}
