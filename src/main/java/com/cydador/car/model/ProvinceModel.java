/*
 * Wraps a single province name string.
 */
package com.cydador.car.model;

public class ProvinceModel {

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
