/*
 * Simple holder for a chat user's name, nick and avatar URL, as read and written by UserDao; each
 * field is null until it is set.
 */
package com.cydador.car.hx.chatuidemo.domain;

/**
 * 聊天用户
 */
public class User {
	private String username;
	private String nick;
	private String avatarUrl;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}
}
