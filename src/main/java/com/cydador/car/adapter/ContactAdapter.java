/*
 * Shows saved contacts by name and phone in item_lianxiren rows, and ticks the contact whose id is
 * stored under "lianxirenid" in ApiHelper.preferences. Each edit icon gets an
 * EditContactClickListener that uses this adapter's activity. So setActivity must run before any
 * edit icon is tapped.
 */
package com.cydador.car.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydador.car.R;
import com.cydador.car.model.Contact;
import com.cydador.car.util.ApiHelper;

import java.util.List;

/**
 * 添加联系人
 */
public class ContactAdapter extends BaseListAdapter {

	Activity activity;

	public ContactAdapter(List data, Context context) {
		super(data, context);

	}

	@Override
	public View bindItemView(int position, View convertView, ViewGroup parent) {
		ContactViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_lianxiren, null);
			holder = new ContactViewHolder(this);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.address_adapter_name);
			holder.phoneView = (TextView) convertView
					.findViewById(R.id.address_adapter_phone);
			holder.editView = (ImageView) convertView
					.findViewById(R.id.address_adapter_update);
			holder.checkedView = (ImageView) convertView
					.findViewById(R.id.tv_istrue);
			convertView.setTag(holder);
		} else {
			holder = (ContactViewHolder) convertView.getTag();
		}

		contact = (Contact)items.get(position);
			holder.nameView.setText(contact.getName());
		holder.phoneView.setText(contact.getPhone());
		
		// The tick is hidden first so a reused row drops an earlier tick. With no stored id, the
		// default -1 ticks only a contact whose id is -1.
		holder.checkedView.setVisibility(View.GONE);
		if (ApiHelper.preferences.getInt("lianxirenid", -1) == contact.getId()) {
			holder.checkedView.setVisibility(View.VISIBLE);
		}
		// Each bind attaches a new listener tied to the current position.
		holder.editView.setOnClickListener(new EditContactClickListener(this,position));

		return convertView;
	}

	private Contact contact;

	public void setActivity(Activity activity) {
		this.activity = activity;
	}
}
