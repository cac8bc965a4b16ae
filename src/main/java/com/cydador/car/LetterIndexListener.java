/*
 * Scrolls the picker list to the first row of the index letter the user touches.
 */
package com.cydador.car;

import com.cydador.car.control.LetterChangeListener;

/**
 * 字母索引切换监听器</br>
 */
class LetterIndexListener implements LetterChangeListener {
	final XuanZeCheXingActivity activity;

	LetterIndexListener(XuanZeCheXingActivity activity) { this.activity = activity; }

	@Override
	public void onLetterSelected(String letter) {
		// Only the first character of the letter is used; if the adapter returns -1, the list
		// stays where it is.
		int position = activity.adapter.getPositionForSection(letter.charAt(0));
		if (position != -1) { activity.listView.setSelection(position); }
	}
}
