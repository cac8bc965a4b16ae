// Stand-in for the chat SDK's conversation (the chat SDK cannot be had here):
// the text messages one other user delivered to the logged-in user.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
	private final String userName;
	private final List<String> messages = new ArrayList<String>();

	EMConversation(String userName) {
		this.userName = userName;
	}

	void addMessage(String text) {
		messages.add(text);
	}

	public String getUserName() {
		return userName;
	}

	public int getMsgCount() {
		return messages.size();
	}

	public String getLastMessage() {
		return messages.isEmpty() ? null : messages.get(messages.size() - 1);
	}
}
