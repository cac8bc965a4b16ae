/*
 * Shows comments as item_comment rows with an avatar, text, time, user name, a state label, and
 * stars that RatingHelper draws from the score. Recycled rows are reused through a
 * CommentViewHolder kept in the row's tag, so every field is reset on each bind.
 */
package com.cydador.car.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cydador.car.MyApplication;
import com.cydador.car.R;
import com.cydador.car.model.Comment;
import com.cydador.car.util.RatingHelper;

import java.util.List;

/**
 * 简单列表评论显示
 */
public class CommentAdapter extends BaseListAdapter {

	public CommentAdapter(List list, Context context) {
		super(list, context);

	}

	@Override
	public View bindItemView(int position, View convertView, ViewGroup parent) {
		CommentViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_comment, null);
			holder = new CommentViewHolder(this);
			holder.avatar = (ImageView) convertView
					.findViewById(R.id.comment_headimage);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.comment_content);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.comment_time);
			holder.userNameView = (TextView) convertView
					.findViewById(R.id.comment_username);
			holder.starsLayout = (LinearLayout) convertView
					.findViewById(R.id.ll_sumLL);
			holder.stateView = (TextView) convertView.findViewById(R.id.tv_state);
			holder.dividerView = convertView.findViewById(R.id.view_xian);
			convertView.setTag(holder);
		} else {
			holder = (CommentViewHolder) convertView.getTag();
		}

		Comment item = (Comment) items.get(position);
		
		
		// The default head image is set before loading, so a recycled row does not keep the
		// previous user's avatar. An empty URL keeps the default. getHeadImage must not return
		// null here.
		holder.avatar.setImageResource(R.drawable.center_head);
		if (!item.getHeadImage().isEmpty()) {
			ImageLoader.getInstance().displayImage(item.getHeadImage(),  holder.avatar, MyApplication.imageOptions);
		}
		holder.contentView.setText(item.getContent());
		holder.timeView.setText(item.getTime());
		holder.userNameView.setText(item.getUserName());
		// 0-未评价，1-已评价，2-自动评价，其它隐藏状态
		holder.stateView.setVisibility(View.VISIBLE);
		// The label and divider are made visible first because the default branch hides them, and
		// a recycled row may arrive hidden.
		holder.dividerView.setVisibility(View.VISIBLE);
		// Example: state 2 shows "(自动评价)" in 浅色文本, while a state of 5 or -1 hides both the label
		// and the divider.
		switch (item.getState()) {
		
		case 0:
			holder.stateView.setTextColor(context.getResources().getColor(R.color.主题黄));
			holder.stateView.setText("(未评价)");
			break;
		case 1:
			holder.stateView.setTextColor(context.getResources().getColor(R.color.浅色文本));
			holder.stateView.setText("(已评价)");
			break;
			
		case 2:
			holder.stateView.setTextColor(context.getResources().getColor(R.color.浅色文本));
			holder.stateView.setText("(自动评价)");
			break;
		default:
			holder.stateView.setVisibility(View.GONE);
			holder.dividerView.setVisibility(View.GONE);
			break;
		}
		
		
		// The stars are redrawn on every bind, so a reused row shows this comment's score.
		RatingHelper.setStars(item.getScore(), holder.starsLayout);

		return convertView;
	}

	

}
