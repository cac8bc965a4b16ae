/*
 * Drives the login screen and the two screens it opens, registration and password recovery, and
 * checks the stored preferences, the toasts and which activity starts next. The small static
 * helpers type into fields, click buttons, read preferences and take the next started intent, and
 * other test classes import them statically. Input is first refused by the screen's own checks,
 * whose toasts are read at once. Server answers arrive on the main looper, so any result that
 * depends on the server is awaited with waitFor.
 */
package com.cydador.car;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ImageView;

import com.cydador.car.util.ApiHelper;
import com.easemob.chat.EMChatManager;

import java.util.Objects;

import org.junit.Test;

import server.BackendServer;

public class LoginActivityTest extends ServerTestBase {

	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/**
	 * A key that was never stored reads as an empty string, and the tests use that to assert that
	 * nothing was saved.
	 */
	static String pref(String key) {
		return ApiHelper.preferences.getString(key, "");
	}

	static String opened(Activity a) {
		// This takes the next started intent from the queue, so it fails with a
		// NullPointerException if the activity started nothing.
		return next(a).getComponent().getClassName();
	}

	static int icon(Activity a, int id) {
		// Returns the resource id the ImageView's drawable was built from, so a test can compare
		// it with R.drawable constants.
		return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	/**
	 * Validation and the login request both start from the button click, so callers read a toast
	 * or wait for the activity to finish afterwards.
	 */
	static LoginActivity login(String number, String password) {
		LoginActivity a = start(LoginActivity.class);
		type(a, R.id.et_number, number);
		type(a, R.id.et_pwd, password);
		click(a, R.id.btn_longin);
		return a;
	}

	/** Asks for a code with the button and returns the one the server sent. */
	static String code(Activity a, int button, String number) throws InterruptedException {
		// The code sent before the click is kept so that the wait ends only on a new one. This
		// matters when the number already received a code earlier.
		String old = BackendServer.lastCode(number);
		click(a, button);
		waitFor(() -> !Objects.equals(old, BackendServer.lastCode(number)));
		return BackendServer.lastCode(number);
	}

	@Test
	public void logInStoresTheAccountAndCloses() throws Exception {
		// Logging out of the chat SDK first means the non-null current user checked at the end
		// must come from this login.
		EMChatManager.getInstance().logout(null);
		LoginActivity a = login(NUMBER, PASSWORD);
		waitFor(a::isFinishing);
		assertEquals(NUMBER, pref("number"));
		// The password is stored as its MD5 hash.
		assertEquals(ApiHelper.md5Hash(PASSWORD), pref("password"));
		assertEquals("小明", pref("nickname"));
		assertNotNull(EMChatManager.getInstance().getCurrentUser());
	}

	@Test
	public void badInputAndWrongPasswordAreRefusedBackCloses() throws Exception {
		login("", PASSWORD);
		assertEquals("请填写手机号", toast());
		// Ten digits, one fewer than NUMBER, gives the wrong-format toast rather than the
		// empty-number one.
		login("1380013800", PASSWORD);
		assertEquals("手机号不正确", toast());
		login(NUMBER, "12345");
		assertEquals("请填写6-18位密码", toast());
		// A well-formed wrong password passes the local checks, so the refusal comes from the
		// server and has to be awaited.
		LoginActivity a = login(NUMBER, "654321");
		waitFor(() -> "账号或密码错误".equals(toast()));
		assertEquals("", pref("number"));
		assertFalse(a.isFinishing());
		click(a, R.id.title_back);
		assertTrue(a.isFinishing());
	}

	@Test
	public void registerThenLogIn() throws Exception {
		LoginActivity l = start(LoginActivity.class);
		click(l, R.id.tv_register);
		// The register screen is started with the intent the login screen emitted, so it gets
		// whatever that intent carries.
		RegisterActivity r = start(RegisterActivity.class, next(l));
		String n = "13900139000";
		type(r, R.id.register_phone, "1390013900");
		click(r, R.id.register_getcode);
		assertEquals("手机号不正确", toast());
		type(r, R.id.register_phone, n);
		type(r, R.id.register_pwd, "abcdef");
		type(r, R.id.register_code, "12345");
		click(r, R.id.register_submit);
		assertEquals("验证码不正确", toast());
		// The real code is read from the server's record for this number and typed in, and then
		// the same submit succeeds.
		type(r, R.id.register_code, code(r, R.id.register_getcode, n));
		click(r, R.id.register_submit);
		waitFor(r::isFinishing);
		// A login with the new account proves the server stored it.
		waitFor(login(n, "abcdef")::isFinishing);
		assertEquals(n, pref("number"));
	}

	@Test
	public void forgotPasswordSetsANewOne() throws Exception {
		LoginActivity l = start(LoginActivity.class);
		click(l, R.id.tv_lookingfor_password);
		LookingForPasswordPhoneActivity f = start(LookingForPasswordPhoneActivity.class, next(l));
		click(f, R.id.lookingforpassword_next);
		assertEquals("请填写手机号", toast());
		type(f, R.id.lookingforpassword_phone, "12345");
		click(f, R.id.lookingforpassword_next);
		assertEquals("手机号不正确", toast());
		type(f, R.id.lookingforpassword_phone, NUMBER);
		click(f, R.id.lookingforpassword_next);
		// The reset screen is started from the intent the phone step emitted once the number was
		// valid.
		ResetPasswordActivity r = start(ResetPasswordActivity.class, next(f));
		type(r, R.id.resetpassword_code, code(r, R.id.resetpassword_getcode, NUMBER));
		type(r, R.id.resetpassword_pwd, "abcdef");
		click(r, R.id.resetpassword_submit);
		waitFor(r::isFinishing);
		waitFor(login(NUMBER, "abcdef")::isFinishing);
	}
}
