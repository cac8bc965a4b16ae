/*
 * Supplies spinner rows from item_spinner, one per ProvinceModel showing its name, reusing rows
 * through a SpinnerViewHolder stored in the tag.
 */
package com.cydador.car.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydador.car.R;
import com.cydador.car.model.ProvinceModel;

import java.util.List;

/**
 * spinner适配器
 */
public class SpinnerAdapter extends BaseListAdapter {

	public SpinnerAdapter(List list, Context context) {
		super(list, context);

	}

	@Override
	public View bindItemView(int position, View convertView, ViewGroup parent) {
		SpinnerViewHolder holder;
		if (convertView == null) {
			// This uses LayoutInflater.from(context) instead of the inherited inflater; both are
			// built from the same context.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_spinner, null);
			holder = new SpinnerViewHolder(this);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.spinner_name);
			convertView.setTag(holder);
		} else {
			holder = (SpinnerViewHolder) convertView.getTag();
		}

		// Every item must be a ProvinceModel for this cast to succeed.
		ProvinceModel item = (ProvinceModel) items.get(position);
		holder.nameView.setText(item.getName());

		return convertView;
	}

}
