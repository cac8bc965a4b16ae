/*
 * Holds one comment row's views for CommentAdapter: the state label and divider, which it hides
 * together, and the star layout.
 */
package com.cydador.car.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CommentViewHolder {

	final CommentAdapter adapter;
	public TextView contentView, timeView, userNameView ,stateView;
	public View dividerView;
	public ImageView avatar;
	public LinearLayout starsLayout;

	public CommentViewHolder(CommentAdapter adapter) {
		this.adapter = adapter;
	}

}
