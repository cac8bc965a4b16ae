/*
 * Opens AddLianXiRenActivity to edit the contact at a fixed position. The contact goes under
 * "LianXiRenModel" with "type" set to 1, and the adapter's activity starts it for result with
 * request code 0.
 */
package com.cydador.car.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cydador.car.AddLianXiRenActivity;
import com.cydador.car.R;

import java.io.Serializable;

class EditContactClickListener implements View.OnClickListener {
	private final int position;
	final ContactAdapter adapter;

	EditContactClickListener(ContactAdapter adapter, int position) {

		this.adapter = adapter;
		this.position = position;

	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context,AddLianXiRenActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("LianXiRenModel",(Serializable) adapter.items.get(position));
		intent.putExtras(bundle);
		intent.putExtra("type", 1);

		// adapter.activity is set only by ContactAdapter.setActivity, so a tap before that call
		// throws NullPointerException.
		adapter.activity.startActivityForResult(intent, 0);
		adapter.activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
		
	}
}
