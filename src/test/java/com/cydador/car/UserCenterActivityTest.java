/*
 * Tests the user centre, recharge, VIP sign-up and agreement screens, and holds the shared helpers
 * that SalesmanTest imports. Failed loads are caused by pointing a static ApiUrls field at a bad
 * path and restoring it before the retry tap on the loading view. The server's user record is
 * edited directly to set what the screens load. requests() and the toast count show whether a tap
 * reached the server.
 */
package com.cydador.car;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cydador.car.util.ApiHelper;
import com.cydador.car.util.ApiUrls;

import java.net.URL;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class UserCenterActivityTest extends ServerTestBase {

	static String texts(Activity a, int... ids) {
		// Searching from the decor view covers every view in the window.
		return texts(a.getWindow().getDecorView(), ids);
	}

	static String texts(View v, int... ids) {
		String s = "";
		for (int id : ids) {
			// Every text is followed by "|", so an empty field reads "|" and two fields read
			// "a|b|".
			s += ((TextView) v.findViewById(id)).getText() + "|";
		}
		return s;
	}

	static void type(Activity a, int id, String s) {
		((TextView) a.findViewById(id)).setText(s);
	}

	/**
	 * Returns the checked intent so the test can start that screen or hand a result back for it.
	 */
	static Intent opens(Activity a, int id, Class<?> c) {
		click(a, id);
		Intent i = next(a);
		assertEquals(c.getName(), i.getComponent().getClassName());
		return i;
	}

	/** Home with the account stored after its start: autoLogin would store the login answer's "" (the user id) as "salesman". */
	static MainActivity home() {
		MainActivity main = start(MainActivity.class);
		next(main);
		logIn();
		return main;
	}

	static JSONObject user() throws Exception {
		return server.db.getJSONArray("users").getJSONObject(0);
	}

	static long requests() {
		// The pool's task count rises with each request sent, so comparing counts shows whether
		// clicks reached the server.
		return ((ThreadPoolExecutor) ApiHelper.asyncClient.getThreadPool()).getTaskCount();
	}

	@Test
	public void userCenterShowsTheAccountOpensItsScreensAndReloads() throws Exception {
		user().put("deposit", 5).put("hour", 2);
		MainActivity main = home();
		Intent i = opens(main, R.id.gerenzhongxin_userzhongxin, UserCenterActivity.class);
		UserCenterActivity a;
		synchronized (server) {
			a = start(UserCenterActivity.class, i);
			assertTrue(shown(a.loading));
		}
		waitFor(() -> !shown(a.loading));
		// The six fields in order are name, count, price, deposit, salesman and hour.
		assertEquals("王明|2/0|30|35|5|2|", texts(a, R.id.tv_name, R.id.tv_count, R.id.tv_price, R.id.tv_yajin, R.id.tv_yewuyuan, R.id.tv_hour));
		assertTrue(shown(a.findViewById(R.id.tv_isvip)) && shown(a.findViewById(R.id.tv_isyewuyuan)));
		Intent vip = opens(a, R.id.tv_isvip, AddVipActivity.class);
		opens(a, R.id.tv_isyewuyuan, SalesmanRegisterActivity.class);
		opens(a, R.id.ibtn_pay, PayActivity.class);
		opens(a, R.id.ll_phone, LianXiRenListActivity.class);

		user().put("vip", 3).put("hour", 0);
		// A VIP result makes the screen reload, so the values just set on the server hide the VIP
		// link and the hour line and store vip in preferences.
		shadowOf(a).receiveResult(vip, Activity.RESULT_OK, null);
		waitFor(() -> !shown(a.findViewById(R.id.tv_isvip)));
		assertFalse(shown(a.findViewById(R.id.tv_hour)));
		assertEquals(3, ApiHelper.preferences.getInt("vip", 0));
		click(a, R.id.title_back);
		assertTrue(a.isFinishing());
	}

	@Test
	public void userCenterShowsRefusalsAndRetriesAfterAFailure() throws Exception {
		logIn();
		// A wrong stored password gets the server's refusal toast and leaves the count field
		// empty.
		ApiHelper.preferences.edit().putString("password", "x").commit();
		UserCenterActivity r = start(UserCenterActivity.class);
		waitFor(() -> !shown(r.loading));
		assertEquals("请先登录", toast());
		assertEquals("|", texts(r, R.id.tv_count));

		logIn();
		String u = ApiUrls.GET_USER_INFO_URL;
		// The added "x" makes the request fail, so the loading view records the failure. After the
		// URL is restored, a tap on that view retries.
		ApiUrls.GET_USER_INFO_URL = u + "x";
		UserCenterActivity a = start(UserCenterActivity.class);
		waitFor(() -> a.loading.failed);
		ApiUrls.GET_USER_INFO_URL = u;
		assertTrue(shown(a.loading));
		click(a, R.id.customloading);
		waitFor(() -> !shown(a.loading));
		assertEquals("2/0|", texts(a, R.id.tv_count));
	}

	@Test
	public void rechargeShowsAccountAndBalanceAndRefusesBadAmounts() throws Exception {
		logIn();
		PayActivity a = start(PayActivity.class);
		waitFor(() -> texts(a, R.id.tv_price).equals("30|"));
		assertEquals("138*****000|", texts(a, R.id.tv_number));
		for (String s : new String[] { "", "5元" }) {
			type(a, R.id.et_price, s);
			click(a, R.id.btn_price);
		}
		assertEquals(2, ShadowToast.shownToastCount());
		// Neither refused amount loads a page.
		assertNull(shadowOf(a.webView).getLastLoadedUrl());
		type(a, R.id.et_price, "50");
		click(a, R.id.btn_price);
		String url = shadowOf(a.webView).getLastLoadedUrl();
		assertTrue(url.startsWith(ApiUrls.USER_CHARGE_URL + "?data="));
		// The data parameter is URL-decoded and run through desHelper.crypt with the app key to
		// get back the JSON request with its head and body.
		JSONObject request = new JSONObject(ApiHelper.desHelper.crypt(Uri.decode(url.substring(url.indexOf('=') + 1)), "ENCODE", ApiHelper.DES_KEY));
		assertEquals(NUMBER, request.getJSONArray("head").getJSONObject(0).getString("usernumber"));
		assertEquals("50", request.getJSONArray("body").getJSONObject(0).getString("price"));
		// The charge page is fetched from the server, and the balance stays at 30 because nothing
		// was paid.
		assertTrue(new String(new URL(url).openStream().readAllBytes(), "UTF-8").contains("未支付"));
		assertEquals(30, user().getInt("balance"));
		click(a, R.id.title_back);
		assertTrue(a.isFinishing());
	}

	@Test
	public void becomeVipWithChecksOneRequestAtATimeAndTheAgreement() throws Exception {
		logIn();
		AddVipActivity a = start(AddVipActivity.class);
		Intent i = opens(a, R.id.tv_agreement, AgreementActivity.class);
		// The agreement opens with type 4, which selects the clause stored under "4".
		assertEquals(4, i.getIntExtra("type", 0));
		String u = ApiUrls.GET_COMMON_CLAUSE_URL;
		ApiUrls.GET_COMMON_CLAUSE_URL = u + "x";
		AgreementActivity g = start(AgreementActivity.class, i);
		waitFor(() -> g.loading.failed);
		ApiUrls.GET_COMMON_CLAUSE_URL = u;
		click(g, R.id.customloading);
		waitFor(() -> !shown(g.loading));
		assertEquals(server.db.getJSONObject("clauses").getString("4") + "|", texts(g, R.id.tv_content));

		long n = requests();
		type(a, R.id.et_phone, "123");
		click(a, R.id.btn_submit);
		type(a, R.id.et_phone, NUMBER);
		type(a, R.id.et_referrer, "12");
		// Tapping the referrer label toggles the referrer row.
		click(a, R.id.tv_referrer);
		assertFalse(shown(a.findViewById(R.id.ll_referrer)));
		click(a, R.id.btn_submit);
		click(a, R.id.tv_referrer);
		assertTrue(shown(a.findViewById(R.id.ll_referrer)));
		click(a, R.id.btn_submit);
		assertEquals(3, ShadowToast.shownToastCount());
		// None of the three submits made before the agreement box is checked sends a request; each
		// shows one toast.
		assertEquals(n, requests());

		((CheckBox) a.findViewById(R.id.cb_agreement)).setChecked(true);
		user().put("vip", 1);
		click(a, R.id.btn_submit);
		// The server refuses an account that is already VIP.
		waitFor(() -> "您已经是会员了".equals(ShadowToast.getTextOfLatestToast()));
		user().put("vip", 0);
		synchronized (server) {
			click(a, R.id.btn_submit);
			click(a, R.id.btn_submit);
		}
		waitFor(() -> ShadowDialog.getLatestDialog() != null);
		// The count rose by exactly 2: one request for the refused attempt and one for the two
		// rapid taps. So the second tap sends nothing while the first request runs.
		assertEquals(n + 2, requests());
		assertEquals(1, user().getInt("vip"));
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		ShadowDialog.getLatestDialog().dismiss();
		waitFor(a::isFinishing);
	}
}
