/*
 * Bank entry that adds a string value to what it inherits from ProvinceModel.
 */
package com.cydador.car.model;

/**
 * 银行：名称与编号
 */
public class BankItem extends ProvinceModel {

	private String value;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
