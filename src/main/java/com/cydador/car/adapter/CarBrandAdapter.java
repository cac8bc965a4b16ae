/*
 * Fills car brand rows: each row shows a name, an optional image loaded by URL, and a letter
 * header only on the first row of its letter group. Whether a row gets a header depends on
 * comparing its position with getPositionForSection, which scans the list from the top. Letters
 * group correctly only if the list is sorted by sort letter before it reaches the adapter.
 */
package com.cydador.car.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydador.car.MyApplication;
import com.cydador.car.R;
import com.cydador.car.model.CarListItem;
import com.cydador.car.util.ApiUrls;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 品牌车型列表，每组第一项显示字母
 */
public class CarBrandAdapter extends BaseListAdapter {

	public CarBrandAdapter(Context context, List list) {
		super(list, context);
	}

	@Override
	public View bindItemView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A recycled row may still show an earlier item's header or image state, which is why
			// every branch below sets visibility explicitly.
			convertView = inflater.inflate(R.layout.item_carbrand, null);
		}
		TextView letterView = (TextView) convertView.findViewById(R.id.catalog);
		TextView nameView = (TextView) convertView.findViewById(R.id.brand_name);
		ImageView imageView = (ImageView) convertView.findViewById(R.id.carimg);

		CarListItem item = (CarListItem) items.get(position);
		// Example: with letters A, A, B, position 1 finds A first at 0, so its header hides, while
		// position 2 finds B at 2 and shows it. The scan upper-cases but the item's own letter is
		// passed unchanged, so a lower-case letter never matches and gets no header.
		if (position == getPositionForSection(item.getSortLetter().charAt(0))) {
			letterView.setVisibility(View.VISIBLE);
			letterView.setText(item.getSortLetter());
		} else {
			letterView.setVisibility(View.GONE);
		}
		nameView.setText(item.getName());
		if (item.getImage() != null) {
			imageView.setVisibility(View.VISIBLE);
			// The URL is BASE_URL, IMAGE_DIR and the image name joined exactly as they are; no
			// separator is added here.
			ImageLoader.getInstance().displayImage(ApiUrls.BASE_URL + ApiUrls.IMAGE_DIR + item.getImage(), imageView, MyApplication.imageOptions);
		} else {
			imageView.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * 字母第一次出现的位置，没有时为-1
	 */
	public int getPositionForSection(char section) {
		// A linear scan, so each bind walks the list up to the first match.
		for (int i = 0; i < getCount(); i++) {
			if (((CarListItem) items.get(i)).getSortLetter().toUpperCase().charAt(0) == section) {
				return i;
			}
		}
		return -1;
	}
}
