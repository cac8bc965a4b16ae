/*
 * Carries one brand or model list entry: its name, an image string and the sort letter that
 * CarListItemComparator orders by.
 */
package com.cydador.car.model;

/**
 * 车辆品牌或车型
 */
public class CarListItem {

	private String name;
	private String image;
	private String sortLetter;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getSortLetter() {
		return sortLetter;
	}

	public void setSortLetter(String sortLetter) {
		this.sortLetter = sortLetter;
	}
}
