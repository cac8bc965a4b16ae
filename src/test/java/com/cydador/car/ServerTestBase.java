package com.cydador.car;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cydador.car.util.ApiHelper;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/** Runs the app under Robolectric against the backend stand-in, one server per JVM, reset before each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {
	static final String NUMBER = "13800138000";
	static final String PASSWORD = "123456";
	static BackendServer server;

	@Before
	public void startServer() throws Exception {
		if (server == null) {
			server = BackendServer.start(0);
		}
		server.reset();
	}

	/** Stores the seed account as a logged-in user would have it. */
	static void logIn() {
		ApiHelper.preferences.edit().putString("number", NUMBER)
				.putString("password", ApiHelper.md5Hash(PASSWORD)).commit();
	}

	static <T extends Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static <T extends Activity> T start(Class<T> type) {
		return Robolectric.buildActivity(type).setup().get();
	}

	/** Runs the main looper until the condition holds (answers of the server arrive there). */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			ShadowLooper.idleMainLooper();
			Thread.sleep(20);
		}
	}

	static void click(Activity activity, int id) {
		assertTrue(activity.findViewById(id).performClick());
	}

	static String toast() {
		ShadowLooper.idleMainLooper();
		return ShadowToast.getTextOfLatestToast();
	}

	static Intent next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	static boolean shown(View view) {
		return view.getVisibility() == View.VISIBLE;
	}
}
