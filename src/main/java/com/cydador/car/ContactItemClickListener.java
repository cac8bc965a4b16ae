/*
 * Tapping a contact in LianXiRenListActivity saves its name, phone and id to the shared
 * preferences as the default contact. It then returns RESULT_OK and closes the list with a slide
 * animation.
 */
package com.cydador.car;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import com.cydador.car.model.Contact;
import com.cydador.car.util.ApiHelper;

/**
 * 联系人点击监听器，设为默认联系人</br>
 */
class ContactItemClickListener implements AdapterView.OnItemClickListener {
	final LianXiRenListActivity activity;

	ContactItemClickListener(LianXiRenListActivity activity) { this.activity = activity; }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Ignored while a long-press delete is running, so a contact being deleted cannot also
		// become the default.
		if (!activity.isItemPressed) {
			Contact contact = (Contact) activity.contacts.get(position);
			SharedPreferences.Editor edit = ApiHelper.preferences.edit();
			edit.putString("name", contact.getName());
			edit.putString("phone", contact.getPhone());
			edit.putInt("lianxirenid", contact.getId());
			edit.commit();
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
			// Called right after finish so that this transition applies to the closing screen.
			activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
		}
	}
}
