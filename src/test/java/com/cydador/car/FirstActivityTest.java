/*
 * Checks both paths of the launcher, which depend on the onestart preference. The first start
 * stores "yes", opens WelcomeActivity and finishes at once. A later start opens MainActivity only
 * after the main looper advances.
 */
package com.cydador.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cydador.car.util.ApiHelper;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

public class FirstActivityTest extends ServerTestBase {

	@Test
	public void firstRunOpensTheGuideLaterRunsTheHomeOnce() {
		FirstActivity first = start(FirstActivity.class);
		assertEquals("yes", ApiHelper.preferences.getString("onestart", ""));
		assertEquals(WelcomeActivity.class.getName(), next(first).getComponent().getClassName());
		assertTrue(first.isFinishing());
		assertNull(next(first));

		FirstActivity later = start(FirstActivity.class);
		// Two seconds of idle looper time let the posted start run; exactly one activity follows
		// it.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertEquals(MainActivity.class.getName(), next(later).getComponent().getClassName());
		assertNull(next(later));
	}
}
