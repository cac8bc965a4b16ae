package com.cydador.car;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cydador.car.util.ApiHelper;
import com.cydador.car.util.ApiUrls;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class CarInformationListActivityTest extends ServerTestBase {

	static CarInformationListActivity open() throws Exception {
		logIn();
		ApiHelper.preferences.edit().putInt("carinformationid", 1).commit();
		server.db.getJSONArray("cars").put(new JSONObject(
				"{id:2,user:1,district:京,number:B2,brand:奥迪,product:Q5,address:西路,color:黑色}"));
		return start(CarInformationListActivity.class);
	}

	static ListView list(CarInformationListActivity a) {
		return a.findViewById(R.id.carinformation_lv);
	}

	static View row(CarInformationListActivity a, int i, int id) {
		return list(a).getAdapter().getView(i, null, list(a)).findViewById(id);
	}

	static String plate(CarInformationListActivity a, int i) {
		return ((TextView) row(a, i, R.id.tv_chepai)).getText().toString();
	}

	@Test
	public void defaultIsTickedATapStoresTheCarAndReturns() throws Exception {
		CarInformationListActivity a = open();
		waitFor(() -> list(a).getCount() == 2);
		assertEquals("京B2", plate(a, 0));
		assertFalse(shown(row(a, 0, R.id.tv_istrue)));
		assertTrue(shown(row(a, 1, R.id.tv_istrue)));
		list(a).performItemClick(null, 0, 0);
		String stored = "";
		for (String k : new String[] { "carbrand", "carproduct", "cardistrict", "carnumber", "caraddress", "carcolor" }) {
			stored += ApiHelper.preferences.getString(k, "?");
		}
		assertEquals("奥迪Q5京B2西路黑色", stored);
		assertEquals(2, ApiHelper.preferences.getInt("carinformationid", -1));
		assertEquals(-1, shadowOf(a).getResultCode());
		assertTrue(a.isFinishing());
	}

	static DeleteCarDialog longPress(CarInformationListActivity a, int i) throws Exception {
		Dialog before = ShadowDialog.getLatestDialog();
		list(a).getOnItemLongClickListener().onItemLongClick(list(a), null, i, 0);
		waitFor(() -> ShadowDialog.getLatestDialog() != before);
		a.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		return (DeleteCarDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void longPressDeletesOnlyOnConfirmAndClearsTheDefault() throws Exception {
		CarInformationListActivity a = open();
		waitFor(() -> list(a).getCount() == 2);
		DeleteCarDialog dialog = longPress(a, 1);
		assertTrue(dialog.findViewById(R.id.quxiao).performClick());
		assertFalse(dialog.isShowing());
		assertEquals(2, list(a).getCount());
		dialog = longPress(a, 1);
		assertTrue(dialog.findViewById(R.id.queding).performClick());
		waitFor(() -> list(a).getCount() == 1);
		assertEquals("京B2", plate(a, 0));
		assertEquals(1, server.db.getJSONArray("cars").length());
		assertEquals(2, server.db.getJSONArray("cars").getJSONObject(0).getInt("id"));
		assertEquals(-1, ApiHelper.preferences.getInt("carinformationid", 0));
	}

	@Test
	public void failedLoadRetriesAndAnEditedCarReloads() throws Exception {
		String url = ApiUrls.GET_CAR_INFO_LIST_URL;
		ApiUrls.GET_CAR_INFO_LIST_URL = server.url + "none";
		CarInformationListActivity a = open();
		waitFor(() -> a.loadingView.failed);
		ApiUrls.GET_CAR_INFO_LIST_URL = url;
		assertTrue(shown(a.loadingView));
		click(a, R.id.customloading);
		waitFor(() -> list(a).getCount() == 2);
		assertFalse(shown(a.loadingView));

		assertTrue(row(a, 1, R.id.address_adapter_update).performClick());
		Intent edit = next(a);
		assertEquals(1, edit.getIntExtra("type", 0));
		AddCarInformationActivity e = start(AddCarInformationActivity.class, edit);
		assertEquals("A12345", e.numberEdit.getText().toString());
		e.numberEdit.setText("C777");
		click(e, R.id.car_submit);
		waitFor(e::isFinishing);
		assertEquals(2, server.db.getJSONArray("cars").length());
		assertEquals("C777", server.db.getJSONArray("cars").getJSONObject(0).getString("number"));
		assertEquals("C777", ApiHelper.preferences.getString("carnumber", ""));
		assertEquals("朗逸", ApiHelper.preferences.getString("carproduct", ""));
		shadowOf(a).receiveResult(edit, shadowOf(e).getResultCode(), null);
		waitFor(() -> list(a).getAdapter().getCount() == 2 && plate(a, 1).equals("沪C777"));
	}
}
