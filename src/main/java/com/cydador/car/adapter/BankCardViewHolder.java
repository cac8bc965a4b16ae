/*
 * Caches the six views of one deposit row, so BankCardAdapter can refill a recycled row without
 * looking its views up again.
 */
package com.cydador.car.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 银行卡列表
 */
public class BankCardViewHolder {

	final BankCardAdapter adapter;
	TextView bankNameView;// 銀行名字
	TextView cardNumberView;// 卡号
	TextView codeView;// 交易码
	TextView timeView;// 交易时间
	TextView priceView;// 交易金额
	ImageView bankLogo;// 卡logo

	public BankCardViewHolder(BankCardAdapter adapter) {
		this.adapter = adapter;
	}
}
