/*
 * Finishes AddVipActivity when any dialog this listener is attached to is dismissed, so closing
 * that dialog also closes the screen.
 */
package com.cydador.car;

import android.content.DialogInterface;

/**
 * 窗口关闭事件监听器</br>
 */
class AddVipDismissListener implements DialogInterface.OnDismissListener {
	final AddVipActivity activity;

	AddVipDismissListener(AddVipActivity activity) { this.activity = activity; }

	@Override
	public void onDismiss(DialogInterface dialog) { activity.finish(); }
}
