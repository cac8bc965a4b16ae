/*
 * Checks the first-run guide pager, the home screen's jump to login when no account is stored, its
 * account header and the screen each row opens, and the failed auto-login path. Home screen state
 * comes from preferences written before the start or between lifecycle steps. The helpers come
 * from LoginActivityTest and the server from ServerTestBase.
 */
package com.cydador.car;

import static com.cydador.car.LoginActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.cydador.car.hx.chatuidemo.activity.ChatMainActivity;
import com.cydador.car.hx.chatuidemo.db.UserDao;
import com.cydador.car.util.ApiHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MainActivityTest extends ServerTestBase {

	@Test
	public void guideDotFollowsThePageStartOpensHome() {
		WelcomeActivity w = start(WelcomeActivity.class);
		ViewPager pager = (ViewPager) w.findViewById(R.id.viewpager);
		assertEquals(4, pager.getAdapter().getCount());
		int[] dots = { R.id.page0, R.id.page1, R.id.page2, R.id.page3 };
		// The pages go forward, back to 0 and forward again, so every dot must switch both to and
		// from the focused drawable.
		for (int page : new int[] { 1, 2, 3, 2, 1, 0, 1, 2, 3 }) {
			pager.setCurrentItem(page);
			for (int d = 0; d < 4; d++) {
				assertEquals(d == page ? R.drawable.page_indicator_focused : R.drawable.page_indicator_unfocused, icon(w, dots[d]));
			}
		}
		click(w, R.id.startBtn);
		assertEquals(MainActivity.class.getName(), opened(w));
		assertTrue(w.isFinishing());
	}

	@Test
	public void homeLogsInShowsTheAccountOpensRowsAndScanResult() throws Exception {
		// With no stored account, the home screen starts the login screen at once.
		assertEquals(LoginActivity.class.getName(), opened(start(MainActivity.class)));

		logIn();
		// The controller is kept so that the same activity can be paused and resumed later.
		ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity m = home.get();
		// The nickname preference is written when the auto-login answer arrives, and by then the
		// contact store holds the account too.
		waitFor(() -> pref("nickname").equals("小明"));
		assertEquals("小明", new UserDao(m).getContactList().values().iterator().next().getNick());
		ApiHelper.preferences.edit().putInt("", 0).putInt("salesman", 1).commit();
		// Pausing and resuming makes the header re-read the preferences written just before.
		home.pause().resume();
		// The middle five digits are masked, so 13800138000 shows as 138*****000.
		assertEquals("138*****000", ((TextView) m.findViewById(R.id.tv_number)).getText().toString());
		assertEquals("小明", ((TextView) m.findViewById(R.id.tv_nickname)).getText().toString());
		assertEquals(R.drawable.head_nv, icon(m, R.id.iv_headsex));
		// Resuming with a stored account starts no other screen.
		assertNull(next(m));

		int[] rows = { R.id.gerenzhongxin_xichejilu, R.id.gerenzhongxin_yuyuejilu, R.id.gerenzhongxin_userzhongxin,
				R.id.gerenzhongxin_yewuyuan, R.id.gerenzhongxin_wodepinglun, R.id.gerenzhongxin_xiaoxi,
				R.id.gerenzhongxin_shezhi, R.id.saoyisao };
		Class<?>[] screens = { WashCarListActivity.class, OrderListActivity.class, UserCenterActivity.class,
				SalesmanActivity.class, CommentListActivity.class, ChatMainActivity.class, SetActivity.class,
				MipcaActivityCapture.class };
		// After the loop, scan holds the intent from the last row, the scan screen, and the result
		// below must be delivered against that intent.
		Intent scan = null;
		for (int i = 0; i < rows.length; i++) {
			click(m, rows[i]);
			scan = next(m);
			assertEquals(screens[i].getName(), scan.getComponent().getClassName());
		}
		shadowOf(m).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", "2"));
		assertEquals("2", next(m).getStringExtra("merchantid"));
	}

	@Test
	public void autoLoginRefusalClearsTheAccount() throws Exception {
		// The stored password does not match the server's, so auto-login is refused and both keys
		// must end up empty.
		ApiHelper.preferences.edit().putString("number", NUMBER).putString("password", "x").commit();
		start(MainActivity.class);
		waitFor(() -> pref("number").isEmpty());
		assertEquals("", pref("password"));
		assertEquals("账号或密码错误", toast());
	}
}
