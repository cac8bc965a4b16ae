/*
 * Tests the contact list and the add/edit contact screens against the test server's contacts array
 * and the shared preferences. open logs in, sets lianxirenid as the default id and waits for the
 * adapter. save fills the form and reports refusal or success. reloads hands the editor's result
 * back to the list and waits until the expected first name shows.
 */
package com.cydador.car;

import static com.cydador.car.util.ApiHelper.preferences;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.*;

import org.json.JSONArray;
import org.junit.Test;

/** The phone book, and adding or editing a contact. */
public class LianXiRenListActivityTest extends ServerTestBase {

	static ListView list(LianXiRenListActivity a) {
		return a.findViewById(R.id.useraddress_lv);
	}

	static LianXiRenListActivity open(int defaultId) throws Exception {
		logIn();
		preferences.edit().putInt("lianxirenid", defaultId).commit();
		LianXiRenListActivity a = start(LianXiRenListActivity.class);
		waitFor(() -> list(a).getAdapter() != null);
		return a;
	}

	static android.view.View row(LianXiRenListActivity a, int id) {
		return list(a).getAdapter().getView(0, null, list(a)).findViewById(id);
	}

	/**
	 * Joins the stored default contact's name and phone so one assertion can check both.
	 */
	static String stored() {
		return preferences.getString("name", "") + preferences.getString("phone", "");
	}

	/**
	 * Checks the db size before reading entry 0, so an extra or missing record fails here.
	 */
	static String contacts(int length) throws Exception {
		JSONArray all = server.db.getJSONArray("contacts");
		assertEquals(length, all.length());
		return all.getJSONObject(0).getString("name") + all.getJSONObject(0).getString("phone");
	}

	/** Fills and saves; false when refused, true when closed. */
	static boolean save(AddLianXiRenActivity e, String name, String phone) throws Exception {
		((EditText) e.findViewById(R.id.name)).setText(name);
		((EditText) e.findViewById(R.id.phone)).setText(phone);
		click(e, R.id.address_submit);
		// canSubmit stays true when the form is refused locally. It drops to false while a request
		// runs, so the wait covers server refusals too; those return false because the screen
		// stays open.
		if (e.canSubmit) {
			assertEquals("", toast());
			return false;
		}
		waitFor(() -> e.canSubmit);
		return e.isFinishing();
	}

	static void reloads(LianXiRenListActivity a, Intent request, AddLianXiRenActivity e, String first) throws Exception {
		shadowOf(a).receiveResult(request, shadowOf(e).getResultCode(), null);
		waitFor(() -> list(a).getAdapter().getCount() > 0 && ((TextView) row(a, R.id.address_adapter_name)).getText().toString().equals(first));
	}

	@Test
	public void aTapSetsTheDefaultContactAndReturns() throws Exception {
		LianXiRenListActivity a = open(-1);
		list(a).performItemClick(null, 0, 0);
		assertEquals(1, preferences.getInt("lianxirenid", 0));
		assertEquals("王明13800138000", stored());
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		assertTrue(a.isFinishing());
	}

	@Test
	public void longPressDeletesTheDefaultAndAnAddedContactReloads() throws Exception {
		LianXiRenListActivity a = open(1);
		// A long press deletes the default contact at once, with no confirm dialog, and resets
		// lianxirenid to -1.
		list(a).getOnItemLongClickListener().onItemLongClick(list(a), null, 0, 0);
		waitFor(() -> list(a).getAdapter().getCount() == 0);
		assertEquals(0, server.db.getJSONArray("contacts").length());
		assertEquals(-1, preferences.getInt("lianxirenid", 0));
		assertTrue(shown(a.findViewById(R.id.ll_EmptyView)));

		click(a, R.id.title_right);
		Intent add = next(a);
		AddLianXiRenActivity e = start(AddLianXiRenActivity.class, add);
		// An empty name and a seven-digit phone are each refused before any request is sent.
		assertFalse(save(e, "", "13900001111"));
		assertFalse(save(e, "张三", "1390000"));
		assertTrue(save(e, "张三", "13900001111"));
		assertEquals("张三13900001111", contacts(1));
		reloads(a, add, e, "张三");
	}

	@Test
	public void anEditedContactIsUpdatedAndStaysTheDefault() throws Exception {
		LianXiRenListActivity a = open(1);
		assertTrue(row(a, R.id.address_adapter_update).performClick());
		Intent edit = next(a);
		AddLianXiRenActivity e = start(AddLianXiRenActivity.class, edit);
		assertEquals("13800138000", ((TextView) e.findViewById(R.id.phone)).getText().toString());
		// A ten-digit number starting with 2 is refused locally.
		assertFalse(save(e, "李四", "2390000111"));
		// Changing the stored id makes the server report the record missing, so the update fails
		// with that toast and the screen stays open.
		server.db.getJSONArray("contacts").getJSONObject(0).put("id", 9);
		assertFalse(save(e, "李四", "13900002222"));
		assertEquals("记录不存在", toast());
		server.db.getJSONArray("contacts").getJSONObject(0).put("id", 1);
		assertTrue(save(e, "李四", "13900002222"));
		assertEquals("李四13900002222", contacts(1));
		assertEquals("李四13900002222", stored());
		reloads(a, edit, e, "李四");
	}
}
