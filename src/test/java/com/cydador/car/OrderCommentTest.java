/*
 * Covers booking a wash, the appointment list with its detail and cancel, and the comment list
 * with rating, all against the server's JSON db. The lists use the pull-to-refresh library, and
 * pull() reaches its private mode and listener through reflection to start a refresh the way a
 * finished gesture would. failing() toggles a response interceptor on the shared async HTTP client
 * so that a first load fails and the retry tap can be tested. heal() switches it off after each
 * test so later tests get working answers.
 */
package com.cydador.car;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cydador.car.control.SendOrderDialog;
import com.cydador.car.model.Comment;
import com.cydador.car.util.ApiHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.lang.reflect.Field;
import java.time.LocalDate;

import org.apache.http.HttpResponseInterceptor;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class OrderCommentTest extends ServerTestBase {
	/** Turns every answer of the server into an HTTP 500 while on (a failed load). */
	static final HttpResponseInterceptor FAIL = (r, c) -> r.setStatusCode(500);

	static void failing(boolean on) {
		DefaultHttpClient c = (DefaultHttpClient) ApiHelper.asyncClient.getHttpClient();
		// Removal goes by the interceptor's class, so turning failing on twice still leaves one
		// copy installed.
		c.removeResponseInterceptorByClass(FAIL.getClass());
		if (on) {
			c.addResponseInterceptor(FAIL);
		}
	}

	@After
	public void heal() {
		failing(false);
	}

	static String text(Object v, int id) {
		// Accepts either a row view or an activity, so one helper reads text from both.
		View t = v instanceof View ? ((View) v).findViewById(id) : ((Activity) v).findViewById(id);
		return ((TextView) t).getText().toString();
	}

	static View row(View list, int position) {
		ListView lv = ((PullToRefreshListView) list).getRefreshableView();
		// The row is built afresh from the adapter with nothing to recycle, so it shows the
		// current data without any layout pass. Positions count the inner ListView's header views.
		return lv.getAdapter().getView(position, null, lv);
	}

	static Intent opened(Activity a, Class<?> c) {
		Intent i = next(a);
		assertEquals(c.getName(), i.getComponent().getClassName());
		return i;
	}

	static void tap(View list, int position) {
		ListView lv = list instanceof ListView ? (ListView) list : ((PullToRefreshListView) list).getRefreshableView();
		// No view is passed and the id is 0; only the position reaches the click listener.
		lv.performItemClick(null, position, 0);
	}

	/** A pull from the start or the end of the list, as the library's touch handling ends one. */
	@SuppressWarnings("unchecked")
	static void pull(View list, Mode mode) throws Exception {
		Class<?> c = PullToRefreshBase.class;
		Field f = c.getDeclaredField("mCurrentMode");
		f.setAccessible(true);
		// The mode is set before the listener runs so that the refresh counts as coming from the
		// chosen end of the list.
		f.set(list, mode);
		f = c.getDeclaredField("mOnRefreshListener");
		f.setAccessible(true);
		((PullToRefreshBase.OnRefreshListener<ListView>) f.get(list)).onRefresh((PullToRefreshBase<ListView>) list);
	}

	@Test
	public void bookAWash() throws Exception {
		logIn();
		// Merchant "2" exists in the seed data, while the error test below uses "9".
		SendOrderActivity a = start(SendOrderActivity.class, new Intent().putExtra("merchantid", "2"));
		click(a, R.id.sendorder_car_empty);
		Intent i = opened(a, CarInformationListActivity.class);
		CarInformationListActivity cars = start(CarInformationListActivity.class, i);
		waitFor(() -> !cars.carList.isEmpty());
		tap(cars.findViewById(R.id.carinformation_lv), 0);
		// The result carries no data, yet the car number appears, so the chosen car reaches the
		// booking screen by some way other than the intent.
		shadowOf(a).receiveResult(i, Activity.RESULT_OK, null);
		assertEquals("沪A12345", text(a, R.id.sendorder_carnumber));
		click(a, R.id.sendorder_contact_empty);
		i = opened(a, LianXiRenListActivity.class);
		LianXiRenListActivity book = start(LianXiRenListActivity.class, i);
		waitFor(() -> !book.contacts.isEmpty());
		tap(book.findViewById(R.id.useraddress_lv), 0);
		shadowOf(a).receiveResult(i, Activity.RESULT_OK, null);
		assertEquals(NUMBER, text(a, R.id.sendorder_phone));
		// Once a car and a contact are chosen, the filled rows open the same lists again.
		click(a, R.id.sendorder_car);
		opened(a, CarInformationListActivity.class);
		click(a, R.id.sendorder_contact);
		opened(a, LianXiRenListActivity.class);

		// The time text is a 10-character date followed by the time. substring(10) keeps the time
		// so that each day button can be checked as its date plus that same suffix.
		String hm = text(a, R.id.sendorder_time).substring(10);
		int[] days = { R.id.sendorder_dayafter, R.id.sendorder_tomorrow, R.id.sendorder_today };
		for (int d = 0; d < 3; d++) {
			click(a, days[d]);
			// The buttons run day after tomorrow, tomorrow, today, so for d = 0 the expected date
			// is now + 2 and for d = 2 it is now + 0.
			assertEquals(LocalDate.now().plusDays(2 - d) + hm, text(a, R.id.sendorder_time));
		}
		click(a, R.id.sendorder_tomorrow);
		click(a, R.id.sendorder_submit);
		// Submit is tapped twice, but the db ends with 2 orders, the seed plus one, so the second
		// tap adds no order.
		click(a, R.id.sendorder_submit);
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof SendOrderDialog);
		JSONArray orders = server.db.getJSONArray("orders");
		assertEquals(2, orders.length());
		JSONObject o = orders.getJSONObject(1);
		assertEquals(LocalDate.now().plusDays(1) + hm, o.getString("time"));
		assertEquals("A12345 " + NUMBER + " 2", o.getString("number") + " " + o.getString("phone") + " " + o.get("merchant"));
		ShadowDialog.getLatestDialog().dismiss();
		waitFor(a::isFinishing);
	}

	@Test
	public void bookingServerErrorAndClose() throws Exception {
		logIn();
		SendOrderActivity a = start(SendOrderActivity.class, new Intent().putExtra("merchantid", "9"));
		click(a, R.id.sendorder_submit);
		// An unknown merchant is refused by the server with a toast and no confirmation dialog.
		waitFor(() -> "商家不存在".equals(toast()));
		assertNull(ShadowDialog.getLatestDialog());
		click(a, R.id.title_back);
		assertTrue(a.isFinishing());
	}

	@Test
	public void appointmentsPageDetailCancel() throws Exception {
		logIn();
		// Eleven copies of the seed order with ids 10 to 20 and state 2 are followed by the seed
		// itself at index 11. That makes twelve orders: a first page of ten and a second of two.
		JSONArray seed = server.db.getJSONArray("orders"), orders = new JSONArray();
		for (int n = 0; n < 11; n++) {
			orders.put(new JSONObject(seed.get(0).toString()).put("id", 10 + n).put("state", 2));
		}
		server.db.put("orders", orders.put(seed.get(0)));
		failing(true);
		OrderListActivity a = start(OrderListActivity.class);
		// With the interceptor on, the first load fails and the loading view records the failure.
		// After healing, tapping that view retries.
		waitFor(() -> a.loadingView.failed);
		failing(false);
		click(a, R.id.customloading);
		waitFor(() -> a.orderList.size() == 10);
		View list = a.findViewById(R.id.order_lv);
		TextView state = row(list, 1).findViewById(R.id.order_state);
		assertEquals("未确认", state.getText().toString());
		// The text colour is compared as an ARGB int together with the label.
		assertEquals(0xff33aa33, state.getCurrentTextColor());
		state = row(list, 2).findViewById(R.id.order_state);
		assertEquals("已拒绝 " + 0xffff0000, state.getText() + " " + state.getCurrentTextColor());
		// Pulling from the end appends the two remaining orders (10 to 12), and pulling from the
		// start reloads the first page (back to 10).
		pull(list, Mode.PULL_FROM_END);
		waitFor(() -> a.orderList.size() == 12);
		pull(list, Mode.PULL_FROM_START);
		waitFor(() -> a.orderList.size() == 10);

		tap(list, 1);
		Intent i = opened(a, OrderDetailActivity.class);
		OrderDetailActivity d = start(OrderDetailActivity.class, i);
		waitFor(() -> !shown(d.loadingView));
		assertTrue(shown(d.findViewById(R.id.ll_xing4)));
		assertEquals("2024-05-02 09:00", text(d, R.id.orderinfo_time));
		assertEquals("沪A12345", text(d, R.id.orderinfo_carnumber));
		// The db's JSON objects are edited in place and put returns the same object, so o stays
		// live for both cancel attempts. Changing index 11 decides the cancel, so row 1 shows the
		// seed order.
		JSONObject o = orders.getJSONObject(11).put("state", 2);
		click(d, R.id.title_right_text);
		waitFor(() -> "该预约不能取消".equals(toast()));
		assertFalse(d.isFinishing());
		o.put("state", 1);
		click(d, R.id.title_right_text);
		waitFor(d::isFinishing);
		// Cancelling finishes with result code 10, and handing that back to the list makes it
		// reload and relabel row 1.
		assertEquals(10, shadowOf(d).getResultCode());
		shadowOf(a).receiveResult(i, 10, null);
		waitFor(() -> a.orderList.size() == 10);
		assertEquals("取消预约", text(row(list, 1), R.id.order_state));
		// With the password removed, the refresh is refused, and the test only waits for the
		// refreshing state to end.
		ApiHelper.preferences.edit().remove("password").commit();
		((PullToRefreshListView) list).setRefreshing(false);
		pull(list, Mode.PULL_FROM_START);
		waitFor(() -> !((PullToRefreshListView) list).isRefreshing());
	}

	@Test
	public void commentsRateAndDetail() throws Exception {
		logIn();
		// Adds a second comment from the same user, with state 1 and rating 3.
		server.db.getJSONArray("comments").put(new JSONObject("{id:2,user:1,merchant:1,state:1,pingfen:3,content:'好',addtime:''}"));
		failing(true);
		CommentListActivity a = start(CommentListActivity.class);
		waitFor(() -> a.loadingView.failed);
		failing(false);
		click(a, R.id.customloading);
		waitFor(() -> a.comments.size() == 2);
		View list = a.findViewById(R.id.comment_lv);
		assertEquals("(已评价)", text(row(list, 1), R.id.tv_state));
		assertTrue(shown(row(list, 1).findViewById(R.id.ll_xing3)));
		ListView rows = ((PullToRefreshListView) list).getRefreshableView();
		((Comment) a.comments.get(0)).setState(3);
		View recycled = rows.getAdapter().getView(1, null, rows);
		assertFalse(shown(recycled.findViewById(R.id.tv_state)));
		((Comment) a.comments.get(0)).setState(1);
		assertTrue(shown(rows.getAdapter().getView(1, recycled, rows).findViewById(R.id.tv_state)));
		TextView state = row(list, 2).findViewById(R.id.tv_state);
		assertEquals("(未评价) " + 0xffffb400, state.getText() + " " + state.getCurrentTextColor());

		tap(list, 1);
		CommentDetailActivity detail = start(CommentDetailActivity.class, opened(a, CommentDetailActivity.class));
		assertEquals("好", text(detail, R.id.comment_content));
		assertTrue(shown(detail.findViewById(R.id.ll_xing3)));

		tap(list, 2);
		Intent i = opened(a, SendCommentrActivity.class);
		SendCommentrActivity s = start(SendCommentrActivity.class, i);
		// Submitting before any star is chosen is refused.
		click(s, R.id.comment_submit);
		int[] stars = { R.id.star1, R.id.star2, R.id.star3, R.id.star4, R.id.star5 };
		// Star n sets score to n + 1, so each star replaces the earlier choice instead of adding
		// to it.
		for (int n = 0; n < 5; n++) {
			click(s, stars[n]);
			assertEquals(n + 1, s.score);
		}
		click(s, R.id.star4);
		s.commentEdit.setText("长".repeat(101));
		click(s, R.id.comment_submit);
		s.commentEdit.setText("干净");
		click(s, R.id.comment_submit);
		// The last two submits come back to back, and the count of three toasts checks how many of
		// all the submits produced one.
		click(s, R.id.comment_submit);
		assertEquals(3, ShadowToast.shownToastCount());
		waitFor(s::isFinishing);
		// Result code 11, handed to the list, makes it reload, and row 2 then shows as rated.
		assertEquals(11, shadowOf(s).getResultCode());
		JSONObject c = server.db.getJSONArray("comments").getJSONObject(0);
		// The first comment in the db is the one updated, with state 1, rating 4 and the new text.
		assertEquals("1 4 干净", c.get("state") + " " + c.get("pingfen") + " " + c.get("content"));
		shadowOf(a).receiveResult(i, 11, null);
		waitFor(() -> a.comments.size() == 2);
		assertEquals("(已评价)", text(row(list, 2), R.id.tv_state));
	}
}
