/*
 * Fills grideview_item_layout cells with the names of ProvinceModel items, reusing recycled cells
 * through a GridViewHolder in the view's tag.
 */
package com.cydador.car.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydador.car.R;
import com.cydador.car.model.ProvinceModel;

import java.util.List;

public class GridAdapter extends BaseListAdapter {

	
	  public GridAdapter(List list, Context context) { 
	        super(list, context);
	        
	    }

	@Override
	public View bindItemView(int position, View convertView, ViewGroup parent) {

		GridViewHolder holder;
		
		// With no recycled cell, a new one is inflated and its TextView is looked up once. Later
		// binds reuse the cached holder.
		if(convertView == null ){
			convertView = inflater.inflate(R.layout.grideview_item_layout,null);
			holder = new GridViewHolder(this);
		
			holder.textView = (TextView)convertView.findViewById(R.id.pn);
			convertView.setTag(holder);
		}else{
			holder = (GridViewHolder)convertView.getTag();
		}
		
		ProvinceModel model = (ProvinceModel) items.get(position) ;
		holder.textView.setText(model.getName());
		return convertView;
	}
	

	
}
