/*
 * Holds one withdrawal record as five strings: bank type, card number, trade code, amount and
 * time, stored as given.
 */
package com.cydador.car.model;

/**
 * 业务员提现记录
 */
public class DepositRecord {

	private String bankType;
	private String cardNumber;
	private String tradeCode;
	/**
	 * The amount is text, so any arithmetic on it needs parsing first.
	 */
	private String amount;
	private String time;

	public String getBankType() {
		return bankType;
	}

	public void setBankType(String bankType) {
		this.bankType = bankType;
	}

	public String getCardNumber() {
		return cardNumber;
	}

	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}

	public String getTradeCode() {
		return tradeCode;
	}

	public void setTradeCode(String tradeCode) {
		this.tradeCode = tradeCode;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
