/*
 * Changes the password on the settings screen and checks the local length rule, a server refusal
 * of the old password and the stored hash. It then logs out and logs back in with the new
 * password.
 */
package com.cydador.car;

import static com.cydador.car.LoginActivityTest.*;
import static org.junit.Assert.*;

import com.cydador.car.util.ApiHelper;

import org.junit.Test;

public class SetActivityTest extends ServerTestBase {

	@Test
	public void changePasswordThenLogOut() throws Exception {
		logIn();
		// Both ids are set to 1 so the logout reset can be seen: each becomes -1, which sums to
		// -2.
		ApiHelper.preferences.edit().putInt("carinformationid", 1).putInt("lianxirenid", 1).commit();
		SetActivity s = start(SetActivity.class);
		type(s, R.id.set_oldpwd, "12345");
		type(s, R.id.set_newpwd, "654321");
		click(s, R.id.set_modifypwd);
		assertEquals("请填写6-18位密码", toast());
		type(s, R.id.set_oldpwd, "000000");
		click(s, R.id.set_modifypwd);
		waitFor(() -> "原密码错误".equals(toast()));
		assertEquals(ApiHelper.md5Hash(PASSWORD), pref("password"));
		type(s, R.id.set_oldpwd, PASSWORD);
		click(s, R.id.set_modifypwd);
		waitFor(s::isFinishing);
		assertEquals(ApiHelper.md5Hash("654321"), pref("password"));

		s = start(SetActivity.class);
		click(s, R.id.set_logout);
		// Only runs the main looper so that the logout's posted work is done before the checks.
		toast();
		assertTrue(s.isFinishing());
		assertEquals(LoginActivity.class.getName(), opened(s));
		assertEquals("", pref("number") + pref("password"));
		assertEquals(-2, ApiHelper.preferences.getInt("carinformationid", 0) + ApiHelper.preferences.getInt("lianxirenid", 0));
		waitFor(login(NUMBER, "654321")::isFinishing);
	}
}
