/*
 * Drives the car list and the add/edit car screens against the test server's JSON db and the
 * shared preferences. open logs in, makes car id 1 the default, appends car id 2 for user 1 and
 * starts the list. row builds adapter views directly, and picker results are handed back with
 * receiveResult because separately built activities don't deliver results to each other.
 */
package com.cydador.car;

import static com.cydador.car.util.ApiHelper.preferences;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.view.*;
import android.widget.*;

import com.cydador.car.model.CarListItem;
import com.cydador.car.util.ApiUrls;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The car list, and adding or editing a car. */
public class CarInformationListActivityTest extends ServerTestBase {

	static CarInformationListActivity open() throws Exception {
		logIn();
		preferences.edit().putInt("carinformationid", 1).commit();
		server.db.getJSONArray("cars").put(new JSONObject(
				"{id:2,user:1,district:京,number:B2,brand:奥迪,product:Q5,address:西路,color:黑色}"));
		return start(CarInformationListActivity.class);
	}

	static ListView list(CarInformationListActivity a) {
		return a.findViewById(R.id.carinformation_lv);
	}

	static View row(CarInformationListActivity a, int i, int id) {
		// A freshly built adapter view needs no layout pass, so rows can be read before the list
		// is drawn.
		return list(a).getAdapter().getView(i, null, list(a)).findViewById(id);
	}

	static String text(View v) {
		return ((TextView) v).getText().toString();
	}

	@Test
	public void defaultIsTickedATapStoresTheCarAndReturns() throws Exception {
		CarInformationListActivity a = open();
		waitFor(() -> list(a).getCount() == 2);
		// The appended car comes first and is not ticked; row 1, the default id 1, shows the tick.
		assertEquals("京B2", text(row(a, 0, R.id.tv_chepai)));
		assertFalse(shown(row(a, 0, R.id.tv_istrue)));
		assertTrue(shown(row(a, 1, R.id.tv_istrue)));
		DeleteCarDialog dialog = longPress(a);
		// Back down then back up must close the dialog without deleting anything.
		dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(dialog.isShowing());
		// Tapping row 0 stores its six fields and its id 2 as the default, then finishes with
		// RESULT_OK. Any missing key would show up as "?" in the joined string.
		list(a).performItemClick(null, 0, 0);
		String stored = "";
		for (String k : new String[] { "carbrand", "carproduct", "cardistrict", "carnumber", "caraddress", "carcolor" }) {
			stored += preferences.getString(k, "?");
		}
		assertEquals("奥迪Q5京B2西路黑色", stored);
		assertEquals(2, preferences.getInt("carinformationid", -1));
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		assertTrue(a.isFinishing());
	}

	static DeleteCarDialog longPress(CarInformationListActivity a) throws Exception {
		// Kept so the wait below ends only when a new dialog appears.
		Dialog before = ShadowDialog.getLatestDialog();
		list(a).getOnItemLongClickListener().onItemLongClick(list(a), null, 1, 0);
		waitFor(() -> ShadowDialog.getLatestDialog() != before);
		a.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		return (DeleteCarDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void longPressDeletesOnlyOnConfirmAndClearsTheDefault() throws Exception {
		CarInformationListActivity a = open();
		waitFor(() -> list(a).getCount() == 2);
		DeleteCarDialog dialog = longPress(a);
		assertTrue(dialog.findViewById(R.id.quxiao).performClick());
		assertFalse(dialog.isShowing());
		assertEquals(2, list(a).getCount());
		// Cancel leaves both cars. Confirm deletes row 1's car from server.db and resets
		// carinformationid to -1, because the deleted car was the default.
		assertTrue(longPress(a).findViewById(R.id.queding).performClick());
		waitFor(() -> list(a).getCount() == 1);
		assertEquals("京B2", text(row(a, 0, R.id.tv_chepai)));
		assertEquals(1, server.db.getJSONArray("cars").length());
		assertEquals(-1, preferences.getInt("carinformationid", 0));
	}

	@Test
	public void failedLoadRetriesAndAnEditedCarReloads() throws Exception {
		String url = ApiUrls.GET_CAR_INFO_LIST_URL;
		// An unserved path makes the first load fail. The static URL is restored before the retry
		// tap so that the reload succeeds.
		ApiUrls.GET_CAR_INFO_LIST_URL = server.url + "none";
		CarInformationListActivity a = open();
		waitFor(() -> a.loadingView.failed);
		ApiUrls.GET_CAR_INFO_LIST_URL = url;
		assertTrue(shown(a.loadingView));
		click(a, R.id.customloading);
		waitFor(() -> list(a).getCount() == 2);

		assertTrue(row(a, 1, R.id.address_adapter_update).performClick());
		Intent edit = next(a);
		AddCarInformationActivity e = start(AddCarInformationActivity.class, edit);
		assertEquals("A12345", text(e.numberEdit));
		e.numberEdit.setText("C777");
		// A brand without a model still saves. The product preference is then empty, so the three
		// stored values join to just the number plus the brand.
		pick(e, R.id.ll_brand, XuanZeCheXingActivity.class, "丰田");
		click(e, R.id.car_submit);
		waitFor(e::isFinishing);
		// The edit replaces car 0 in place, so the count stays at 2.
		assertEquals(2, server.db.getJSONArray("cars").length());
		assertEquals("C777", server.db.getJSONArray("cars").getJSONObject(0).getString("number"));
		assertEquals("C777丰田", preferences.getString("carnumber", "") + preferences.getString("carbrand", "")
				+ preferences.getString("carproduct", ""));
		// The list reloads only after the edit screen's result is handed back to it.
		shadowOf(a).receiveResult(edit, shadowOf(e).getResultCode(), null);
		waitFor(() -> list(a).getAdapter().getCount() == 2 && text(row(a, 1, R.id.tv_chepai)).equals("沪C777"));
	}

	/** Picks in the screen the click opens (the named item or the 2nd colour). */
	static Activity pick(AddCarInformationActivity a, int id, Class<? extends Activity> type, String name) throws Exception {
		click(a, id);
		Intent i = next(a);
		Activity s = start(type, i);
		// Waits for the adapter, then taps every row whose name matches. The colour screen always
		// gets row 1.
		if (s instanceof XuanZeCheXingActivity) {
			XuanZeCheXingActivity x = (XuanZeCheXingActivity) s;
			waitFor(() -> x.adapter != null);
			for (int p = 0; p < x.carBrands.size(); p++) {
				if (((CarListItem) x.carBrands.get(p)).getName().equals(name)) {
					x.listView.performItemClick(null, p, 0);
				}
			}
		} else {
			((ListView) s.findViewById(R.id.color_lv)).performItemClick(null, 1, 0);
		}
		shadowOf(a).receiveResult(i, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
		return s;
	}

	@Test
	public void provinceColourBrandThenModelAreSavedAsANewCar() throws Exception {
		logIn();
		AddCarInformationActivity a = start(AddCarInformationActivity.class);
		click(a, R.id.ll_product);
		// A model cannot be chosen before a brand: nothing opens, and toast() gives an empty
		// string.
		assertNull(next(a));
		assertEquals("", toast());

		click(a, R.id.province_name);
		assertTrue(shown(a.provinceListLayout));
		GridView grid = a.findViewById(R.id.province);
		grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 0);
		waitFor(() -> !shown(a.provinceListLayout));

		pick(a, R.id.car_color, CarColorActivity.class, null);
		XuanZeCheXingActivity x = (XuanZeCheXingActivity) pick(a, R.id.ll_brand, XuanZeCheXingActivity.class, "大众");
		ListView lv = x.listView;
		// With four brands, the letter header shows on row 0 only, because row 1 shares its
		// letter. setSelection(3) moves the selection away first; touching the bottom of the side
		// bar then shows "#" and leaves position 0 selected.
		assertEquals(4, lv.getCount());
		assertTrue(shown(x.adapter.getView(0, null, lv).findViewById(R.id.catalog)));
		assertFalse(shown(x.adapter.getView(1, null, lv).findViewById(R.id.catalog)));
		lv.setSelection(3);
		View bar = x.findViewById(R.id.sidrbar);
		bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, bar.getHeight() - 1, 0));
		assertEquals("#", text(x.findViewById(R.id.dialog)));
		assertEquals(0, lv.getSelectedItemPosition());
		pick(a, R.id.ll_product, XuanZeCheXingActivity.class, "帕萨特");
		assertEquals("沪黑色大众帕萨特", text(a.findViewById(R.id.car_province_name)) + text(a.findViewById(R.id.carcolor))
				+ text(a.findViewById(R.id.tv_brand)) + text(a.findViewById(R.id.tv_product)));

		a.numberEdit.setText("D888");
		a.addressEdit.setText("南路");
		click(a, R.id.car_submit);
		waitFor(a::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		// Without open only the seeded car exists, so the new car lands at index 1.
		JSONObject car = server.db.getJSONArray("cars").getJSONObject(1);
		String saved = "";
		for (String k : new String[] { "district", "number", "brand", "product", "color", "address" }) {
			saved += car.getString(k);
		}
		assertEquals("沪D888大众帕萨特黑色南路", saved);
	}
}
