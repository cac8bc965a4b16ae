/*
 * Shows the user's saved vehicles, one item_carinformation row each, and ticks the vehicle whose
 * id is stored under "carinformationid" in ApiHelper.preferences. Each row's edit icon gets an
 * EditCarClickListener, which reads this adapter's context, items and activity. So setActivity
 * must be called before any edit icon is tapped.
 */
package com.cydador.car.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydador.car.R;
import com.cydador.car.model.CarInformationModel;
import com.cydador.car.util.ApiHelper;

import java.util.List;

/**
 * 添加车辆信息
 */
public class CarInformationAdapter extends BaseListAdapter {

	Activity activity;

	public CarInformationAdapter(List data, Context context) {
		super(data, context);

	}

	@Override
	public View bindItemView(int position, View convertView, ViewGroup parent) {
		CarInformationViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_carinformation, null);
			holder = new CarInformationViewHolder(this);
			holder.colorView = (TextView) convertView
					.findViewById(R.id.tv_color);
			holder.brandView = (TextView) convertView
					.findViewById(R.id.tv_brand);
			holder.addressView = (TextView) convertView
					.findViewById(R.id.tv_address);
			holder.productView = (TextView) convertView
					.findViewById(R.id.tv_product);
			holder.plateView = (TextView) convertView
					.findViewById(R.id.tv_chepai);
			holder.editView = (ImageView) convertView
					.findViewById(R.id.address_adapter_update);
			holder.checkedView = (ImageView) convertView
					.findViewById(R.id.tv_istrue);
			convertView.setTag(holder);
		} else {
			holder = (CarInformationViewHolder) convertView.getTag();
		}

		// model is a field rather than a local, so it keeps the last record bound between calls.
		model = (CarInformationModel)items.get(position);
		holder.colorView.setText( model.getColor());
		holder.brandView.setText(model.getBrand());
		holder.addressView.setText(model.getAddress());

		holder.productView.setText(model.getProduct());

		// The plate text joins district and number with nothing between them.
		holder.plateView.setText(model.getDistrict() + model.getNumber());
		// The tick is hidden first so a recycled row does not keep an earlier tick. When nothing
		// is stored, the default -1 ticks only a vehicle whose id is -1.
		holder.checkedView.setVisibility(View.GONE);
		if (ApiHelper.preferences.getInt("carinformationid", -1) == model.getId()) {
			holder.checkedView.setVisibility(View.VISIBLE);
		}
		// Each bind attaches a new listener for the current position, replacing the one from the
		// row's earlier position.
		holder.editView.setOnClickListener(new EditCarClickListener(this,position));

		return convertView;
	}

	private CarInformationModel model;

	public void setActivity(Activity activity) {
		this.activity = activity;
	}
}
