/*
 * Checks two library-backed screens. The message list must show only conversations of the user
 * logged in through LoginActivity. The navigation screen must react to TTS and page-jump
 * callbacks: it closes on page jump 2 but not on 3.
 */
package com.cydador.car;

import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.comapi.tts.BNTTSPlayer;
import com.baidu.navisdk.comapi.tts.BNavigatorTTSPlayer;
import com.baidu.navisdk.ui.routeguide.BNavigator;
import com.cydador.car.hx.chatuidemo.activity.ChatMainActivity;
import com.easemob.chat.EMChatManager;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ChatAndNavigationTest extends ServerTestBase {

	@Test
	public void messagesListTheLoggedInUsersConversations() throws Exception {
		LoginActivity login = start(LoginActivity.class);
		((EditText) login.findViewById(R.id.et_number)).setText(NUMBER);
		((EditText) login.findViewById(R.id.et_pwd)).setText(PASSWORD);
		click(login, R.id.btn_longin);
		waitFor(login::isFinishing);
		EMChatManager chat = EMChatManager.getInstance();
		// One message involves the logged-in user and one does not. Only the first must appear, as
		// a single row map holding name and message.
		chat.deliverMessage(chat.getCurrentUser(), "user2", "车洗好了");
		chat.deliverMessage("user9", "user3", "别人的消息");
		MainActivity main = start(MainActivity.class);
		click(main, R.id.gerenzhongxin_xiaoxi);
		ListView list = start(ChatMainActivity.class, next(main)).findViewById(R.id.chat_list);
		assertEquals(1, list.getCount());
		Map<?, ?> row = (Map<?, ?>) list.getItemAtPosition(0);
		assertEquals("user2", row.get("name"));
		assertEquals("车洗好了", row.get("message"));
	}

	@Test
	public void navigationStartsSpeaksAndClosesOnPageJump() {
		BNavigatorActivity nav = start(BNavigatorActivity.class, new Intent());
		// The latest dialog is already closed once the screen has started.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		BNavigatorTTSPlayer.playTTSText("前方路口右转", 0);
		assertEquals("前方路口右转", BNTTSPlayer.getLastText());
		// jumpToDownload and pageJump(3) leave the screen open; here only back finishes it.
		BNRoutePlaner.getInstance().getObserver().jumpToDownload();
		BNavigator.getInstance().pageJump(3, null);
		assertFalse(nav.isFinishing());
		nav.onBackPressed();
		assertTrue(nav.isFinishing());
		BNavigatorActivity again = start(BNavigatorActivity.class, new Intent());
		// pageJump(2) alone finishes a freshly started screen.
		BNavigator.getInstance().pageJump(2, null);
		assertTrue(again.isFinishing());
	}
}
