/*
 * Shows deposit records as list rows, one item_moneydeposit row per record, and reuses recycled
 * rows through a BankCardViewHolder kept in the view's tag. It finds each row's bank name by
 * matching the record's bank type against two parallel string arrays. It takes the logo from
 * getBankIcon, which falls back to a default drawable.
 */
package com.cydador.car.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydador.car.R;
import com.cydador.car.model.DepositRecord;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 银行卡数据
 */
public class BankCardAdapter extends BaseListAdapter {

	public BankCardAdapter(List data, Context context) {
		super(data, context);

	}

	/**
	 * 根据银行类型id获取银行图标，没有对应图标时返回默认图标
	 */
	public int getBankIcon(String str) {
		// The map is keyed by the bank type id string. An id with no entry, or a null id, yields
		// R.drawable.bank_logo.
		Map<String, Integer> bankMap = new HashMap<String, Integer>();
		bankMap.put("101", R.drawable.bank_101);
		bankMap.put("102", R.drawable.bank_102);
		bankMap.put("103", R.drawable.bank_103);
		bankMap.put("104", R.drawable.bank_104);
		bankMap.put("105", R.drawable.bank_105);
		bankMap.put("111", R.drawable.bank_111);
		bankMap.put("106", R.drawable.bank_106);
		bankMap.put("107", R.drawable.bank_107);
		bankMap.put("108", R.drawable.bank_108);
		bankMap.put("110", R.drawable.bank_110);
		bankMap.put("112", R.drawable.bank_112);
		bankMap.put("113", R.drawable.bank_113);
		bankMap.put("121", R.drawable.bank_121);
		bankMap.put("129", R.drawable.bank_129);

		// Example: "103" maps to R.drawable.bank_103, while "109" has no entry and gets
		// R.drawable.bank_logo.
		return bankMap.get(str) == null ? R.drawable.bank_logo : bankMap
				.get(str);
	}

	@Override
	public View bindItemView(int position, View convertView, ViewGroup parent) {
		BankCardViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_moneydeposit, null);
			holder = new BankCardViewHolder(this);
			holder.bankNameView = (TextView) convertView
					.findViewById(R.id.moneydeposit_bankName);
			holder.cardNumberView = (TextView) convertView
					.findViewById(R.id.moneydeposit_banknumber);
			holder.codeView = (TextView) convertView
					.findViewById(R.id.moneydeposit_code);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.moneydeposit_time);
			holder.priceView = (TextView) convertView
					.findViewById(R.id.moneydeposit_price);
			holder.bankLogo = (ImageView) convertView
					.findViewById(R.id.bank_logo);

			convertView.setTag(holder);
		} else {
			holder = (BankCardViewHolder) convertView.getTag();
		}

		DepositRecord card = (DepositRecord) items.get(position);

		String[] banTypeArray = context.getResources().getStringArray(
				R.array.banType);
		String[] banTypeIdArray = context.getResources().getStringArray(
				R.array.banTypeId);

		// The name is cleared first because a recycled row still shows the previous record's bank
		// name. If no id matches, the name stays empty.
		holder.bankNameView.setText("");
		// banType and banTypeId are read as parallel arrays: the name at index i belongs to the id
		// at index i. The loop needs banTypeId to be at least as long as banType. If several ids
		// match, the last match wins.
		for (int i = 0; i < banTypeArray.length; i++) {
			if (banTypeIdArray[i].equals(card.getBankType())) {
				holder.bankNameView.setText(banTypeArray[i]);
			}
		}

		holder.bankLogo.setBackgroundResource(getBankIcon(card.getBankType()));

		holder.cardNumberView.setText(card.getCardNumber());
		holder.codeView.setText(card.getTradeCode());
		// Example: an amount of 100 is shown as "+100".
		holder.priceView.setText("+"+card.getAmount());
		holder.timeView.setText(card.getTime());

		return convertView;
	}

}
