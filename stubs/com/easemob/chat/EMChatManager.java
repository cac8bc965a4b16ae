// Stand-in for the chat SDK's manager (the chat SDK cannot be had here).
// Keeps, in memory, the conversations of each user; login accepts any
// password and, like the SDK, answers later: callbacks are posted to the main looper.
package com.easemob.chat;

import android.os.Handler;
import android.os.Looper;

import com.easemob.EMCallBack;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public class EMChatManager {
	private static EMChatManager instance = new EMChatManager();
	private final Map<String, Hashtable<String, EMConversation>> conversations = new HashMap<String, Hashtable<String, EMConversation>>();
	private String currentUser;

	public static EMChatManager getInstance() {
		return instance;
	}

	public void login(final String username, String password,
			final EMCallBack callback) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				currentUser = username;
				callback.onSuccess();
			}
		});
	}

	public void logout(final EMCallBack callback) {
		currentUser = null;
		if (callback != null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					callback.onSuccess();
				}
			});
		}
	}

	public String getCurrentUser() {
		return currentUser;
	}

	/** Conversations held for the logged-in user (empty when nobody is logged in). */
	public Hashtable<String, EMConversation> getAllConversations() {
		return conversationsOf(currentUser);
	}

	/** Delivers a text message from one user to another. */
	public void deliverMessage(String toUser, String fromUser, String text) {
		Hashtable<String, EMConversation> map = conversationsOf(toUser);
		EMConversation conversation = map.get(fromUser);
		if (conversation == null) {
			conversation = new EMConversation(fromUser);
			map.put(fromUser, conversation);
		}
		conversation.addMessage(text);
	}

	private Hashtable<String, EMConversation> conversationsOf(String user) {
		if (user == null) {
			return new Hashtable<String, EMConversation>();
		}
		Hashtable<String, EMConversation> map = conversations.get(user);
		if (map == null) {
			map = new Hashtable<String, EMConversation>();
			conversations.put(user, map);
		}
		return map;
	}
}
