/*
 * Lists a fixed set of car colours to pick from. Each name is wrapped in a ProvinceModel so that
 * ColorAdapter can display it. Row clicks go to CarColorItemClickListener and the back button to
 * CarColorBackListener.
 */
package com.cydador.car;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;

import com.cydador.car.adapter.ColorAdapter;
import com.cydador.car.hx.chatuidemo.ChatUiManager;
import com.cydador.car.model.ProvinceModel;

import java.util.ArrayList;
import java.util.List;

public class CarColorActivity extends Activity {
	/**
	 * Defines the display order of the list. The last entry is the catch-all "other".
	 */
	String[] colors = { "白色", "黑色", "银色", "灰色", "红色", "蓝色", "黄色", "绿色", "棕色", "其他" };

	private Button backButton;
	private ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_carcolor);

		backButton = (Button) findViewById(R.id.title_back);
		backButton.setOnClickListener(new CarColorBackListener(this));
		listView = (ListView) findViewById(R.id.color_lv);
		// Raw list of ProvinceModel objects, each used only to hold one colour name. Row i shows
		// colors[i].
		List dataList = new ArrayList();
		for (int i = 0; i < colors.length; i++) {
			ProvinceModel model = new ProvinceModel();
			model.setName(colors[i]);
			dataList.add(model);
		}
		listView.setAdapter(new ColorAdapter(dataList, this));
		listView.setOnItemClickListener(new CarColorItemClickListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ChatUiManager.getInstance().popActivity(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		ChatUiManager.getInstance().pushActivity(this);
	}
}
