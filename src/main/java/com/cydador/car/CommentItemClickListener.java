/*
 * Opens a comment chosen in CommentListActivity. State 0 starts SendCommentrActivity with the
 * comment's number as pinglunid, and any other state starts CommentDetailActivity with the whole
 * comment. Both are started for a result with request code 0.
 */
package com.cydador.car;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.cydador.car.model.Comment;

class CommentItemClickListener implements OnItemClickListener {
	final CommentListActivity activity;

	CommentItemClickListener(CommentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position 0 is ignored and the other rows are shifted by one, so position 3 maps to
		// comments index 2.
		if (position > 0) {
			Comment comment = (Comment) activity.comments.get(position - 1);
			Intent intent;
			if (comment.getState() == 0) {
				intent = new Intent(activity, SendCommentrActivity.class);
				intent.putExtra("pinglunid", comment.getNumber());
			} else {
				intent = new Intent(activity, CommentDetailActivity.class);
				intent.putExtra("comment", comment);
			}
			activity.startActivityForResult(intent, 0);
		}
	}
}
