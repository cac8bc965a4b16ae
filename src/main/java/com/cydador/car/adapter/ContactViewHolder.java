/*
 * Caches a contact row's name and phone fields plus its edit and tick icons for ContactAdapter.
 */
package com.cydador.car.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 添加联系人
 */
public class ContactViewHolder {

	final ContactAdapter adapter;

	TextView nameView, phoneView;

	ImageView editView, checkedView;

	public ContactViewHolder(ContactAdapter adapter) {
		this.adapter = adapter;
	}

	
}
