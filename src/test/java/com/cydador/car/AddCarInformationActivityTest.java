package com.cydador.car;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.cydador.car.model.CarListItem;

import org.json.JSONObject;
import org.junit.Test;

public class AddCarInformationActivityTest extends ServerTestBase {

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Opens the screen the click starts, lets the user pick in it and hands its result back. */
	static XuanZeCheXingActivity models(AddCarInformationActivity a, int id) throws Exception {
		click(a, id);
		Intent i = next(a);
		XuanZeCheXingActivity x = start(XuanZeCheXingActivity.class, i);
		waitFor(() -> x.adapter != null);
		x.getIntent().putExtra("request", i);
		return x;
	}

	static void choose(AddCarInformationActivity a, XuanZeCheXingActivity x, String name) {
		for (int p = 0; p < x.carBrands.size(); p++) {
			if (((CarListItem) x.carBrands.get(p)).getName().equals(name)) {
				x.listView.performItemClick(null, p, 0);
			}
		}
		shadowOf(a).receiveResult((Intent) x.getIntent().getParcelableExtra("request"), shadowOf(x).getResultCode(),
				shadowOf(x).getResultIntent());
	}

	@Test
	public void provinceColourBrandThenModelAreSavedAsANewCar() throws Exception {
		logIn();
		AddCarInformationActivity a = start(AddCarInformationActivity.class);
		click(a, R.id.ll_product);
		assertNull(next(a));
		assertEquals("", toast());

		click(a, R.id.province_name);
		assertTrue(shown(a.provinceListLayout));
		GridView grid = a.findViewById(R.id.province);
		grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 0);
		waitFor(() -> !shown(a.provinceListLayout));
		assertEquals("沪", text(a, R.id.car_province_name));

		click(a, R.id.car_color);
		Intent i = next(a);
		CarColorActivity c = start(CarColorActivity.class, i);
		((ListView) c.findViewById(R.id.color_lv)).performItemClick(null, 1, 0);
		shadowOf(a).receiveResult(i, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
		assertEquals("黑色", text(a, R.id.carcolor));

		XuanZeCheXingActivity x = models(a, R.id.ll_brand);
		assertEquals(4, x.adapter.getCount());
		ListView lv = x.listView;
		assertTrue(shown(x.adapter.getView(0, null, lv).findViewById(R.id.catalog)));
		assertFalse(shown(x.adapter.getView(1, null, lv).findViewById(R.id.catalog)));
		lv.setSelection(3);
		android.view.View bar = x.findViewById(R.id.sidrbar);
		bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, bar.getHeight() - 1, 0));
		assertEquals("#", text(x, R.id.dialog));
		assertEquals(0, lv.getSelectedItemPosition());
		choose(a, x, "大众");
		assertEquals("大众", text(a, R.id.tv_brand));

		x = models(a, R.id.ll_product);
		assertEquals(3, x.adapter.getCount());
		choose(a, x, "帕萨特");
		assertEquals("帕萨特", text(a, R.id.tv_product));

		a.numberEdit.setText("D888");
		a.addressEdit.setText("南路");
		click(a, R.id.car_submit);
		waitFor(a::isFinishing);
		assertEquals(-1, shadowOf(a).getResultCode());
		JSONObject car = server.db.getJSONArray("cars").getJSONObject(1);
		assertEquals("沪D888大众帕萨特黑色南路", car.getString("district") + car.getString("number") + car.getString("brand")
				+ car.getString("product") + car.getString("color") + car.getString("address"));
	}
}
