/*
 * Copies the bank picked in the spinner into the owning activity's selectedBank field, reading the
 * value from the activity's bank list at the picked position.
 */
package com.cydador.car;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.TextView;

import com.cydador.car.model.BankItem;

/**
 * 银行Spinner选择事件
 *
 */
class BankSpinnerSelectListener implements OnItemSelectedListener {
	final SalesmanUpdateBankActivity activity;
	private String defaultValue;
	private String values;
	private int position;

	public BankSpinnerSelectListener(SalesmanUpdateBankActivity activity, String values) {
		this.activity = activity;
		defaultValue = null;
		this.values = values;
		position = position;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// At position 0, the label inside the spinner's first child view is recolored; any other
		// position only updates the selected value.
		if (position == 0) {
			TextView tv = (TextView) parent.getChildAt(0).findViewById(
					R.id.spinner_name);
			tv.setTextColor(activity.getResources().getColor(R.color.常用文本));// 改变颜色
		}
		// Relies on bankList being ordered like the spinner's entries, so position N maps to
		// bankList entry N.
		activity.selectedBank = ((BankItem) activity.bankList.get(position)).getValue();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}
}
