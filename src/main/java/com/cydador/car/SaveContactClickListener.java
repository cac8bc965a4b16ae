/*
 * Saves the contact form according to activity.type: 1 calls submitEdit, 0 calls submit, and any
 * other value does nothing.
 */
package com.cydador.car;

import android.view.View;
import android.view.View.OnClickListener;

class SaveContactClickListener implements OnClickListener {
	final AddLianXiRenActivity activity;

	SaveContactClickListener(AddLianXiRenActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.type == 1)// 编辑
		{
			activity.submitEdit();
		} else if (activity.type == 0)// 新建
		{
			activity.submit();
		}
	}
}
