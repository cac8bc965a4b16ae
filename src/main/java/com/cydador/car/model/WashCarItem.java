/*
 * Holds one wash record as a bean whose public getters mostly carry names unlike their fields,
 * such as getTradeNo for tradeCode, getId for tradeId and getFreeType for flag. Price, state,
 * merchant id and type stay strings, while tradeId and flag are ints.
 */
package com.cydador.car.model;

/**
 * 洗车记录
 */
public class WashCarItem {

	private String merchantHeadImg;
	/**
	 * The price is kept as text, so comparing or summing prices needs parsing first.
	 */
	private String price;
	private String startTime;
	private String state;
	private String merchantId;
	private String merchantName;
	private String waterCode;
	private String tradeCode;
	private String isVip;
	private String type;
	private int tradeId;
	private int flag;

	public String getHeadImage() {
		return merchantHeadImg;
	}

	public void setMerchantHeadImg(String merchantHeadImg) {
		this.merchantHeadImg = merchantHeadImg;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public String getName() {
		return merchantName;
	}

	public void setMerchantName(String merchantName) {
		this.merchantName = merchantName;
	}

	public void setWaterCode(String waterCode) {
		this.waterCode = waterCode;
	}

	public String getTradeNo() {
		return tradeCode;
	}

	public void setTradeCode(String tradeCode) {
		this.tradeCode = tradeCode;
	}

	public void setIsVip(String isVip) {
		this.isVip = isVip;
	}

	/**
	 * Returns the string type field, whereas OrderInfo.getIsGo returns an int.
	 */
	public String getIsGo() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Returns tradeId, not a merchant id.
	 */
	public int getId() {
		return tradeId;
	}

	public void setTradeId(int tradeId) {
		this.tradeId = tradeId;
	}

	public int getFreeType() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}
}
