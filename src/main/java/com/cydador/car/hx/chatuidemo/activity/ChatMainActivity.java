/*
 * Lists the chat conversations, each as a name line and a last-message line. On every resume it
 * reloads contacts from UserDao and walks all conversations from EMChatManager. It shows the
 * stored nick when the conversation's user name is a known contact and the raw user name
 * otherwise, then sets a fresh SimpleAdapter. The empty view set in onCreate appears when there
 * are no conversations.
 */
package com.cydador.car.hx.chatuidemo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.cydador.car.R;
import com.cydador.car.hx.chatuidemo.ChatUiManager;
import com.cydador.car.hx.chatuidemo.db.UserDao;
import com.cydador.car.hx.chatuidemo.domain.User;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息界面：当前用户的会话列表
 */
public class ChatMainActivity extends Activity {
	private ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat_main);
		listView = (ListView) findViewById(R.id.chat_list);
		// The ListView shows this view instead of the list whenever the adapter has no rows.
		listView.setEmptyView(findViewById(R.id.chat_empty));
	}

	private void loadConversations() {
		Map<String, User> users = new UserDao(this).getContactList();
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (EMConversation conversation : EMChatManager.getInstance()
				.getAllConversations().values()) {
			// Contacts are keyed by user name, so the lookup matches the conversation's user name
			// exactly.
			User user = users.get(conversation.getUserName());
			Map<String, String> row = new HashMap<String, String>();
			row.put("name", user != null ? user.getNick() : conversation
					.getUserName());
			row.put("message", conversation.getLastMessage());
			rows.add(row);
		}
		listView.setAdapter(new SimpleAdapter(this, rows,
				android.R.layout.simple_list_item_2, new String[] { "name",
						"message" }, new int[] { android.R.id.text1,
						android.R.id.text2 }));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ChatUiManager.getInstance().popActivity(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		ChatUiManager.getInstance().pushActivity(this);
		// Loading here rather than in onCreate refreshes the list every time the screen comes back
		// to the front, at the cost of a database read and a new adapter each time.
		loadConversations();
	}
}
