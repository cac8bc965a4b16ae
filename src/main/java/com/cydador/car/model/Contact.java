/*
 * Holds one contact as a serializable bean of an int id, a name and a phone string, each stored as
 * given.
 */
package com.cydador.car.model;

import java.io.Serializable;

/**
 * 联系人
 */
public class Contact implements Serializable {

	private static final long serialVersionUID = 1L;

	private int id;
	private String name;
	private String phone;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
}
