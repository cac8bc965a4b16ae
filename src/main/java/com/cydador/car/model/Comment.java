/*
 * Holds one comment as a serializable bean whose getters do not all match their fields:
 * getHeadImage, getUserName and getTime read headImg, name and addTime.
 */
package com.cydador.car.model;

import java.io.Serializable;

/**
 * 评论
 */
public class Comment implements Serializable {

	private static final long serialVersionUID = 1L;

	private String headImg;
	private String name;
	private int state;
	private String addTime;
	private int number;
	private String content;
	private int score;
	private int merchantId;

	/**
	 * Renaming the headImg field does not rename this getter, and renaming the getter does not
	 * rename the field.
	 */
	public String getHeadImage() {
		return headImg;
	}

	public void setHeadImg(String headImg) {
		this.headImg = headImg;
	}

	public String getUserName() {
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

	/**
	 * Returns addTime as raw text; no date parsing happens here.
	 */
	public String getTime() {
		return addTime;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public void setMerchantId(int merchantId) {
		this.merchantId = merchantId;
	}
}
