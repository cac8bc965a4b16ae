/*
 * Shows orders as item_order rows with a name, time, head image, arrow icon and coloured state
 * label, reusing recycled rows through an OrderViewHolder in the tag.
 */
package com.cydador.car.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cydador.car.MyApplication;
import com.cydador.car.R;
import com.cydador.car.model.OrderInfo;

import java.util.List;

public class OrderAdapter extends BaseListAdapter {

	public OrderAdapter(List data, Context context) {
		super(data, context);

	}

	@Override
	public View bindItemView(int position, View convertView, ViewGroup parent) {
		OrderViewHolder holder;
		
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_order, null);
			holder = new OrderViewHolder(this);

			holder.nameView = (TextView) convertView
					.findViewById(R.id.order_name);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.order_time);
			holder.stateView = (TextView) convertView
					.findViewById(R.id.order_state);
			holder.goIcon = (ImageView) convertView
					.findViewById(R.id.order_isgo);
			holder.headImage = (ImageView) convertView
					.findViewById(R.id.order_headimage);

			convertView.setTag(holder);
		} else {
			holder = (OrderViewHolder) convertView.getTag();
		}

		OrderInfo item = (OrderInfo) items.get(position);
		holder.nameView.setText(item.getName());
		holder.timeView.setText(item.getTime());
		// The default head image is set first, so a reused row does not keep another order's
		// picture. An empty URL leaves the default.
		holder.headImage.setImageResource(R.drawable.center_head);
		if (!item.getHeadImage().isEmpty()) {
			ImageLoader.getInstance().displayImage(item.getHeadImage(),  holder.headImage, MyApplication.imageOptions);
		}
		
		// Only an isGo of 0 hides the arrow; any other value shows it.
		if (0 == item.getIsGo()) {
			holder.goIcon.setVisibility(View.GONE);
		} else {
			holder.goIcon.setVisibility(View.VISIBLE);
		}

		
		// Each state from 0 to 4 sets its own colour and text. The checks are separate ifs, so at
		// most one matches, and any other state sets nothing. Example: state 2 gives "已拒绝" in 红色,
		// and state 4 gives "取消预约" in 浅色文本.
		if (item.getState() == 0) {
			holder.stateView.setTextColor(context.getResources().getColor(R.color.绿色));
			holder.stateView.setText("未确认");
		}
		if (item.getState() == 1) {
			holder.stateView.setTextColor(context.getResources().getColor(R.color.浅色文本));
			holder.stateView.setText("已确认");	
		}
		if (item.getState() == 2) {
			holder.stateView.setTextColor(context.getResources().getColor(R.color.红色));
			holder.stateView.setText("已拒绝");
		}
		if (item.getState() == 3) {
			holder.stateView.setTextColor(context.getResources().getColor(R.color.红色));
			holder.stateView.setText("自动取消");
		}
		if (item.getState() == 4) {
			holder.stateView.setTextColor(context.getResources().getColor(R.color.浅色文本));
			holder.stateView.setText("取消预约");
		}
		
		

		return convertView;
	}
}
