/*
 * Holds one car's details as plain mutable properties: an int id plus brand, product, district,
 * number, address and color strings. Each setter stores its value with no checks, so nulls and
 * empty strings pass through unchanged.
 */
package com.cydador.car.model;

import java.io.Serializable;

/**
 * 车辆信息
 */
public class CarInformationModel implements Serializable {

	/**
	 * Fixed at 1, so serialized instances still load after fields are added; changing a field's
	 * type can still break that.
	 */
	private static final long serialVersionUID = 1L;

	private int id;
	private String brand;
	private String product;
	private String district;
	private String number;
	private String address;
	private String color;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getProduct() {
		return product;
	}

	public void setProduct(String product) {
		this.product = product;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}
}
