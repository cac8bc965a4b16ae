/*
 * Tests the wash-record screens against the in-memory backend through `ServerTestBase`. The first
 * test seeds ten extra trades and checks each step in turn: the paged list and its row labels, the
 * detail screen's refuse and pay buttons, a stale screen, a payment and a recharge prompt. The
 * second test drives the animated detail screen by finishing its animations by hand. Each check
 * reads or changes `server.db`, the backend's live state.
 */
package com.cydador.car;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.ListView;
import android.widget.TextView;

import com.cydador.car.model.WashCarItem;
import com.cydador.car.util.ApiHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

public class WashCarTest extends ServerTestBase {
	static String text(View v) {
		return ((TextView) v).getText().toString();
	}

	/**
	 * Puts the trade id under the empty-string extra key, the key the detail screens read it from.
	 */
	static Intent record(int id) {
		return new Intent().putExtra("", id);
	}

	/**
	 * The pay step adds a comment to the backend, so the newest comment's id is the one the rating
	 * screen must receive.
	 */
	static void rated(Intent rate) throws Exception {
		JSONArray comments = server.db.getJSONArray("comments");
		assertEquals(SendCommentrActivity.class.getName(), rate.getComponent().getClassName());
		assertEquals(comments.getJSONObject(comments.length() - 1).getInt("id"), rate.getIntExtra("pinglunid", 0));
	}

	static WashCarDetailActivity detail(Intent open) throws Exception {
		WashCarDetailActivity detail = start(WashCarDetailActivity.class, open);
		// The wash layout is shown only after the detail has loaded from the backend.
		waitFor(() -> shown(detail.findViewById(R.id.ll_washcar)));
		return detail;
	}

	@Test
	public void recordsPageAndTheirDetailConfirmsPaysOrAsksToRecharge() throws Exception {
		logIn();
		JSONArray trades = server.db.getJSONArray("trades");
		// Copies trade 0 ten times, with ids 59 down to 50, so the row shown in position r has
		// state r % 4. Flags: r=0 gives 2, r=1 gives 1, r=2 gives 0, and the rest get 0. The
		// backend lists a user's items newest first, so id 50 (r=0) is first.
		for (int r = 9; r >= 0; r--) {
			trades.put(new JSONObject(trades.getJSONObject(0).toString()).put("id", 50 + r).put("state", r % 4).put("flag", r < 3 ? 2 - r : 0));
		}
		MainActivity main = start(MainActivity.class);
		click(main, R.id.gerenzhongxin_xichejilu);
		WashCarListActivity list = start(WashCarListActivity.class, next(main));
		waitFor(() -> list.dataList.size() == 10);
		PullToRefreshListView pull = list.findViewById(R.id.washcar_lv);
		assertEquals(Mode.BOTH, pull.getMode());
		ListView rows = pull.getRefreshableView();
		String[] states = { "交易中", "交易完成", "交易失败", "交易超时" };
		int[] colours = { 0xFF33AA33, 0xFF999999, 0xFFFF0000, 0xFFFF0000 };
		for (int r = 0; r < 4; r++) {
			// Position 0 is the pull-to-refresh list's header row, so the record for row r sits at
			// r + 1.
			View row = rows.getAdapter().getView(r + 1, null, rows);
			TextView state = row.findViewById(R.id.trading_state);
			assertEquals(states[r], text(state));
			assertEquals(colours[r], state.getCurrentTextColor());
			// Only flag 1 (row 1) is free. The backend also charges nothing for flag 1.
			assertEquals(r == 1 ? "(会员免费)" : "(费用15元)", text(row.findViewById(R.id.trading_price)));
		}
		WashCarListPullRefreshListener refresh = new WashCarListPullRefreshListener(list);
		// Page two adds the two older seeded trades, 12 in all. Pulling down then reloads page one
		// only.
		refresh.onPullUpToRefresh(pull);
		waitFor(() -> list.dataList.size() == 12);
		assertEquals("快洁汽车美容", ((WashCarItem) list.dataList.get(10)).getName());
		refresh.onPullDownToRefresh(pull);
		waitFor(() -> list.dataList.size() == 10);

		// Opens the first record: id 50, state 0, flag 2.
		rows.performItemClick(null, 1, 0);
		Intent open = next(list);
		// `stale` shows the same trade and is used after `detail` has already settled it.
		WashCarDetailActivity detail = detail(open), stale = detail(open);
		assertEquals("城东洗车行", text(detail.findViewById(R.id.washcardetail_name)));
		assertEquals("洗车次数不够", text(detail.findViewById(R.id.tv_pricexinxi)));
		assertEquals("15", text(detail.findViewById(R.id.washcardetai_price)));
		// `btn_ok` ends the trade as failed (state 2). The list reloads on result code 10.
		click(detail, R.id.btn_ok);
		waitFor(detail::isFinishing);
		assertEquals(10, shadowOf(detail).getResultCode());
		shadowOf(list).receiveResult(open, 10, shadowOf(detail).getResultIntent());
		waitFor(() -> list.dataList.size() == 10 && ((WashCarItem) list.dataList.get(0)).getState().equals("2"));
		// The trade is no longer state 0, so the backend refuses. `canSubmit` turns true again and
		// the screen stays open.
		click(stale, R.id.btn_no);
		waitFor(() -> stale.canSubmit);
		assertEquals("该交易已处理", toast());
		assertFalse(stale.isFinishing());

		// Id 54 is r=4: state 0, flag 0, so paying costs the full 15.
		WashCarDetailActivity pay = detail(record(54));
		click(pay, R.id.btn_no);
		waitFor(pay::isFinishing);
		rated(next(pay));
		JSONObject user = server.db.getJSONArray("users").getJSONObject(0);
		assertEquals(15, user.getInt("balance"));

		user.put("balance", 0);
		// Id 58 (r=8) costs 15 against a balance of 0, so the backend refuses and the app opens
		// `PayActivity`.
		WashCarDetailActivity poor = detail(record(58));
		click(poor, R.id.btn_no);
		waitFor(() -> poor.canSubmit);
		assertEquals("余额不足，请先充值", toast());
		assertEquals(PayActivity.class.getName(), next(poor).getComponent().getClassName());
		assertFalse(poor.isFinishing());
		// Without the stored password the reload is refused as not logged in. The wait checks that
		// the refresh still ends.
		ApiHelper.preferences.edit().remove("password").commit();
		pull.setRefreshing(false);
		refresh.onPullDownToRefresh(pull);
		waitFor(() -> !pull.isRefreshing());
	}

	static void end(View view) {
		Transformation t = new Transformation();
		// Time 0 starts the animation and 9999 lies past its end, so its end callbacks run without
		// real time passing.
		view.getAnimation().getTransformation(0, t);
		view.getAnimation().getTransformation(9999, t);
	}

	@Test
	public void finishedWashTalksInTurnThenPaysOrRefuses() throws Exception {
		logIn();
		JSONArray trades = server.db.getJSONArray("trades");
		// Flag 3 gives the non-member wording checked below. Trade 1 is set to state 0 so that it
		// can still be refused.
		trades.getJSONObject(0).put("flag", 3);
		trades.getJSONObject(1).put("state", 0);
		// Only `create()` runs, so no animation has ended yet.
		WashCarDetailForAnimationActivity talk = Robolectric.buildActivity(WashCarDetailForAnimationActivity.class, record(1)).create().get();
		assertFalse(shown(talk.headImage) || shown(talk.talk1Text) || shown(talk.okButton));
		end(talk.centerLayout);
		assertTrue(shown(talk.headImage) && shown(talk.talk1Text) && shown(talk.talk2Text));
		assertFalse(shown(talk.okButton) || shown(talk.cancelButton));
		end(talk.talk2Layout);
		assertTrue(shown(talk.okButton) && shown(talk.cancelButton));
		// The first line's text arrives from the backend after the animations.
		waitFor(() -> talk.talk1Text.length() > 0);
		assertEquals("城东洗车行已经帮您的车车洗浴完毕。本次洗车消费了15元，本次洗车非会员车型", text(talk.talk1Text));
		talk.okButton.performClick();
		waitFor(talk::isFinishing);
		rated(next(talk));

		WashCarDetailForAnimationActivity refuse = start(WashCarDetailForAnimationActivity.class, record(2));
		refuse.cancelButton.performClick();
		waitFor(refuse::isFinishing);
		// Refusing sets the second seeded trade to state 2.
		assertEquals(2, trades.getJSONObject(1).getInt("state"));
	}
}
