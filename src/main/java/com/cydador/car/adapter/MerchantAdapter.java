/*
 * Shows merchants as item_merchant rows with a logo, star rating, name, address and distance. It
 * extends BaseAdapter directly, with the inflater taken from the given activity. One holder field
 * is reassigned on every getView call, either from the reused row's tag or by creating it along
 * with a new row.
 */
package com.cydador.car.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cydador.car.MyApplication;
import com.cydador.car.R;
import com.cydador.car.model.Merchant;
import com.cydador.car.util.RatingHelper;

import java.util.List;

public class MerchantAdapter extends BaseAdapter {

	private List merchants;
	private LayoutInflater inflater;
	MerchantViewHolder holder;

	public MerchantAdapter(Activity activity, List list) {
		this.merchants = list;
		this.inflater = activity.getLayoutInflater();
	}

	@Override
	public int getCount() {
		return merchants.size();
	}

	/**
	 * Every position returns null; item data is reached only through the list held here.
	 */
	@Override
	public Object getItem(int i) {
		return null;
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		if (convertView != null) {
			holder = (MerchantViewHolder) convertView.getTag();
		} else {

			convertView = inflater.inflate(R.layout.item_merchant, null);
			holder = new MerchantViewHolder();
			holder.logoView = (ImageView) convertView
					.findViewById(R.id.iv_head);
			holder.starsLayout = (LinearLayout) convertView
					.findViewById(R.id.ll_sumLL);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.tv_name);
			holder.addressView = (TextView) convertView
					.findViewById(R.id.tv_address);
			holder.distanceView = (TextView) convertView
					.findViewById(R.id.tv_distance);

			convertView.setTag(holder);
		}

		// Each field reads and casts merchants.get(position) again, so every item must be a
		// Merchant.
		holder.distanceView.setText(((Merchant) merchants.get(position))
				.getDistance());

		holder.addressView.setText(((Merchant) merchants.get(position))
				.getAddress());

		holder.nameView.setText(((Merchant) merchants.get(position))
				.getName());

		RatingHelper.setStars(((Merchant) merchants
				.get(position)).getScore(), holder.starsLayout);
		// The logo is cleared first, so a reused row shows no old logo while the new one loads. A
		// merchant with an empty logo URL shows no logo.
		holder.logoView.setImageDrawable(null);
		if (!((Merchant) merchants.get(position)).getLogo().isEmpty()) {
			
			ImageLoader.getInstance().displayImage(((Merchant) merchants.get(position)).getLogo(),  holder.logoView, MyApplication.imageOptions);
		}

		

		return convertView;
	}
}
