/*
 * Bundles an order's customer, car, merchant and status data as a mutable bean, mostly one getter
 * and setter per field with no validation. Some accessors differ from their fields: getHeadImage
 * reads headImg, and getServiceType and getIsGo both read the single type field. setType therefore
 * changes what both of those getters report.
 */
package com.cydador.car.model;

/**
 * 预约订单
 */
public class OrderInfo {

	private String headImg;
	private int orderId;
	private String name;
	/**
	 * The order state is a bare int; this class gives its values no meaning and checks no range.
	 */
	private int state;
	private String time;
	/**
	 * The only backing value for both getServiceType and getIsGo, so those two can never disagree.
	 */
	private int type;
	private String address;
	private int merchantId;
	private String phone;
	private String reason;
	private int userId;
	private String district;
	private String carColor;
	private String carBrand;
	private String carNumber;
	private String carProduct;
	private String userName;
	/**
	 * There is no range check, so any int set here is returned unchanged.
	 */
	private int rating;
	private String storefront;

	/**
	 * The getter's name differs from the headImg field it returns.
	 */
	public String getHeadImage() {
		return headImg;
	}

	public void setHeadImg(String headImg) {
		this.headImg = headImg;
	}

	public int getOrderId() {
		return orderId;
	}

	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	/**
	 * Returns the same value as getIsGo; for example, after setType(1) both return 1.
	 */
	public int getServiceType() {
		return type;
	}

	public int getIsGo() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setMerchantId(int merchantId) {
		this.merchantId = merchantId;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getCarColor() {
		return carColor;
	}

	public void setCarColor(String carColor) {
		this.carColor = carColor;
	}

	public String getCarBrand() {
		return carBrand;
	}

	public void setCarBrand(String carBrand) {
		this.carBrand = carBrand;
	}

	public String getCarNumber() {
		return carNumber;
	}

	public void setCarNumber(String carNumber) {
		this.carNumber = carNumber;
	}

	public String getCarProduct() {
		return carProduct;
	}

	public void setCarProduct(String carProduct) {
		this.carProduct = carProduct;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public int getRating() {
		return rating;
	}

	public void setRating(int rating) {
		this.rating = rating;
	}

	public String getStorefront() {
		return storefront;
	}

	public void setStorefront(String storefront) {
		this.storefront = storefront;
	}
}
