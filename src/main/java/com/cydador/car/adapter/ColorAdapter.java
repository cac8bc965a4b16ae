/*
 * Lists ProvinceModel entries by name in item_color rows, reusing recycled rows through a
 * ColorViewHolder stored in the row's tag.
 */
package com.cydador.car.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydador.car.R;
import com.cydador.car.model.ProvinceModel;

import java.util.List;

public class ColorAdapter extends   BaseListAdapter{

	 public ColorAdapter(List list, Context context) {
			super(list, context);
			
		}

	@Override
	public View bindItemView(int position, View convertView, ViewGroup parent) {
ColorViewHolder holder;
		
		// A null convertView means no row can be reused, so a new row is inflated and its holder
		// is created once.
		if(convertView == null ){
			convertView = inflater.inflate(R.layout.item_color,null);
			holder = new ColorViewHolder(this);
		
			holder.contentView = (TextView)convertView.findViewById(R.id.color_content);
			convertView.setTag(holder);
		}else{
			holder = (ColorViewHolder)convertView.getTag();
		}
		
		// Every item in the list must be a ProvinceModel; any other type throws ClassCastException
		// here.
		ProvinceModel model = (ProvinceModel) items.get(position);
		holder.contentView.setText(model.getName());
		return convertView;
	}

}
