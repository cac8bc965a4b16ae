/*
 * Base class for the list adapters in this package. It holds the data list, the context and a
 * layout inflater built from that context, and answers count, item and id from the list. Each
 * getView call is passed to the subclass's bindItemView, which inflates or reuses the row.
 */
package com.cydador.car.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter extends BaseAdapter {

	public Context context;
	public List items;
	public LayoutInflater inflater;

	public BaseListAdapter(List list, Context context) {
		this.items = list;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	// 将相关item信息进行绑定
	public abstract View bindItemView(int position, View convertView,
			ViewGroup parent);

	@Override
	public int getCount() {
		// A null list and an empty list both count as zero rows.
		return items != null && !items.isEmpty() ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return bindItemView(position, convertView, parent);
	}

}
