/*
 * Shows wash-car trades as item_washcar rows with a name, time, a price or free label, a
 * trade-state label, an arrow icon and a head image. Recycled rows are reused through a
 * WashCarViewHolder in the tag. isGo and state are strings here and are compared with "0" to "3".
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
import com.cydador.car.model.WashCarItem;

import java.util.List;

public class WashCarAdapter extends BaseListAdapter {

	/**
	 * These fields hold only the values of the most recently bound row; each bind overwrites them.
	 */
	private String tradeNo, price;

	private int freeType;
	
	public WashCarAdapter(List data, Context context) {
		super(data, context);
		
	}

	@Override
	public View bindItemView(int position, View convertView, ViewGroup parent) {
		WashCarViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_washcar, null);
			holder = new WashCarViewHolder(this);
			holder.goIcon = (ImageView) convertView
					.findViewById(R.id.trading_isgo);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.trading_name);
			holder.stateView = (TextView) convertView
					.findViewById(R.id.trading_state);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.trading_time);
			holder.priceView = (TextView) convertView
					.findViewById(R.id.trading_price);
			holder.headImage = (ImageView) convertView
					.findViewById(R.id.trading_headimage);
			convertView.setTag(holder);
		} else {
			holder = (WashCarViewHolder) convertView.getTag();
		}

		//右边的箭头先隐藏，再根据数据决定是否显示
				holder.goIcon.setVisibility(View.GONE); 			
				WashCarItem item = (WashCarItem)items.get(position);
				holder.nameView.setText(item.getName());
				holder.timeView.setText(item.getTime());

				tradeNo = item.getTradeNo();
				price = item.getPrice();
				freeType = item.getFreeType();
				// A freeType of 1 shows "(会员免费)". Otherwise the price is wrapped in text; for
				// example, a price of "15" gives "(费用15元)".
				if (freeType == 1) {
					holder.priceView.setText("(会员免费)");
				}else{
					holder.priceView.setText("(费用" + price + "元)");
				}

				// "0".equals accepts a null isGo, which shows the arrow like any value other than
				// "0".
				if ("0".equals(item.getIsGo())) {
				holder.goIcon.setVisibility(View.GONE);
				} else {
					holder.goIcon.setVisibility(View.VISIBLE);
				}
				
				// Each state from "0" to "3" sets a colour and text; for example, "1" gives "交易完成"
				// in 浅色文本. Any other state, including null, sets nothing.
				if ("0".equals(item.getState())) {
					holder.stateView.setTextColor(context.getResources().getColor(R.color.绿色));
					holder.stateView.setText("交易中");
				}
				if ("1".equals(item.getState())) {
					holder.stateView.setTextColor(context.getResources().getColor(R.color.浅色文本));
					holder.stateView.setText("交易完成");
				}
				if ("2".equals(item.getState())) {
					holder.stateView.setTextColor(context.getResources().getColor(R.color.红色));
					holder.stateView.setText("交易失败");
				}
				if ("3".equals(item.getState())) {
					holder.stateView.setTextColor(context.getResources().getColor(R.color.红色));
					holder.stateView.setText("交易超时");
				}
				// The default image is set first so a reused row drops the previous picture. An
				// empty URL keeps the default.
				holder.headImage.setImageResource(R.drawable.center_head);
				if (!item.getHeadImage().isEmpty()) {
					ImageLoader.getInstance().displayImage(item.getHeadImage(),holder.headImage,MyApplication.imageOptions);
				}
				
		
		return convertView;
	}
	
	
}
