/*
 * Shows the user's saved cars and lets one be deleted by a long press. loadCars posts an encrypted
 * list request, and parseCarList appends the decrypted reply to carList, creating
 * CarInformationAdapter on the first successful load and only notifying it afterwards. A long
 * press records selectedPosition, turns on deleteMode and starts a one-second Timer running
 * CarInformationRefreshTask; any touch-up stops that timer. buildDeleteRequest and
 * parseDeleteResult both read selectedPosition, so it must still point at the same car when the
 * delete reply arrives. A RESULT_OK from a launched screen triggers reload, which empties the list
 * before fetching again.
 */
package com.cydador.car;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.loopj.android.http.RequestParams;
import com.cydador.car.adapter.CarInformationAdapter;
import com.cydador.car.control.ActionMenu;
import com.cydador.car.control.CustomLoading;
import com.cydador.car.hx.chatuidemo.ChatUiManager;
import com.cydador.car.model.CarInformationModel;
import com.cydador.car.util.ApiHelper;
import com.cydador.car.util.ApiUrls;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarInformationListActivity extends Activity implements AdapterView.OnItemLongClickListener {
	private Button backButton;
	private ListView listView;
	private CarInformationAdapter adapter;

	/**
	 * Changed in place by reload, parseCarList and parseDeleteResult, and never reassigned; the
	 * adapter is built from this same reference.
	 */
	List carList = new ArrayList();
	CustomLoading loadingView;
	ActionMenu progressDialog;

	boolean deleteMode = false;
	boolean dialogShowing = false;
	int dialogState = 0;
	int countdown;
	/**
	 * Index in carList of the long-pressed row. It is read again when the delete request is built
	 * and when its reply is applied.
	 */
	int selectedPosition;

	Handler handler = new CarInformationHandler(this);

	/**
	 * timer and task are both non-null only while the refresh task is scheduled. startTimer and
	 * stopTimer test them as a pair.
	 */
	private Timer timer;
	private TimerTask task;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_carinformationlist);

		progressDialog = new ActionMenu(this);
		backButton = (Button) findViewById(R.id.title_back);
		backButton.setOnClickListener(new CarInformationClickListener(this));
		loadingView = (CustomLoading) findViewById(R.id.customloading);
		// A second CarInformationClickListener instance serves the loading view as well as the
		// back button.
		loadingView.setOnClickListener(new CarInformationClickListener(this));
		listView = (ListView) findViewById(R.id.carinformation_lv);
		listView.setOnItemClickListener(new CarInformationItemClickListener(this));
		listView.setOnItemLongClickListener(this);

		// Called only after loadingView is looked up, because loadCars calls showLoading on it.
		loadCars();
	}

	final void loadCars() {
		loadingView.showLoading();
		RequestParams params = new RequestParams();
		params.put("data", buildListRequest());
		ApiHelper.asyncClient.post(ApiUrls.GET_CAR_INFO_LIST_URL, params, new CarInformationListResponseHandler(this));
	}

	final void reload() {
		// Clearing first matters because parseCarList only appends. Without it, a list of 3 cars
		// would become 6 after a reload.
		carList.clear();
		loadCars();
	}

	private String buildListRequest() {
		JSONObject object = new JSONObject();
		JSONArray array = new JSONArray();
		try {
			object.put("head", ApiHelper.buildHead("10130"));
			// The body is an array holding one empty object, so the list request carries only the
			// head.
			array.put(new JSONObject());
			object.put("body", array);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ApiHelper.desHelper.crypt(object.toString(), "DECODE", ApiHelper.DES_KEY);
	}

	final String buildDeleteRequest() {
		JSONObject object = new JSONObject();
		JSONArray array = new JSONArray();
		try {
			object.put("head", ApiHelper.buildHead("10132"));
			JSONObject bodyObject = new JSONObject();
			// If selectedPosition is outside carList, get throws IndexOutOfBoundsException, which
			// the JSONException catch does not stop.
			bodyObject.put("carinformationid", ((CarInformationModel) carList.get(selectedPosition)).getId());
			array.put(bodyObject);
			object.put("body", array);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ApiHelper.desHelper.crypt(object.toString(), "DECODE", ApiHelper.DES_KEY);
	}

	public void parseCarList(String data) {
		try {
			JSONObject obj = new JSONObject(data);
			// Each body item becomes one CarInformationModel. A missing field jumps to the catch
			// below, so the rest of the items are skipped while those already added stay in
			// carList.
			if (ApiHelper.getErrorCode(obj) == 0) {
				JSONArray dataArray = obj.getJSONArray("body");
				for (int i = 0; i < dataArray.length(); i++) {
					JSONObject dataItem = dataArray.getJSONObject(i);
					CarInformationModel model = new CarInformationModel();
					model.setId(dataItem.getInt("carinformationid"));
					model.setDistrict(dataItem.getString("district"));
					model.setNumber(dataItem.getString("number"));
					model.setBrand(dataItem.getString("brand"));
					model.setProduct(dataItem.getString("product"));
					model.setAddress(dataItem.getString("address"));
					model.setColor(dataItem.getString("color"));
					carList.add(model);
				}
				// Built once, on the first successful reply. Later loads only notify it, because
				// it was given carList itself.
				if (adapter == null) {
					adapter = new CarInformationAdapter(carList, this);
					adapter.setActivity(this);
					listView.setAdapter(adapter);
				} else {
					adapter.notifyDataSetChanged();
				}
			} else {
				ApiHelper.showToast(this, ApiHelper.getErrorMessage(obj));
			}
		} catch (Exception e) {
			ApiHelper.showToast(this, "");
			e.printStackTrace();
		}
	}

	public void parseDeleteResult(String data) {
		try {
			JSONObject obj = new JSONObject(data);
			if (ApiHelper.getErrorCode(obj) == 0) {
				// 删除的是默认车辆时清空默认车辆
				if (((CarInformationModel) carList.get(selectedPosition)).getId() == ApiHelper.preferences.getInt("carinformationid", -1)) {
					// Every saved car field is blanked and the id is set back to -1, the same
					// value getInt returns above when no default is stored.
					SharedPreferences.Editor editor = ApiHelper.preferences.edit();
					editor.putString("carbrand", "");
					editor.putString("carproduct", "");
					editor.putString("cardistrict", "");
					editor.putString("carnumber", "");
					editor.putString("caraddress", "");
					editor.putString("carcolor", "");
					editor.putInt("carinformationid", -1);
					editor.commit();
				}
				// Removed only after the server confirms, and after the default-car check, which
				// still needs the row at selectedPosition.
				carList.remove(selectedPosition);
				adapter.notifyDataSetChanged();
			} else {
				ApiHelper.showToast(this, ApiHelper.getErrorMessage(obj));
			}
		} catch (Exception e) {
			ApiHelper.showToast(this, "");
			e.printStackTrace();
		}
	}

	/**
	 * Needs a prior successful load, because adapter stays null until parseCarList creates it.
	 */
	final void updateList() {
		adapter.notifyDataSetChanged();
	}

	private void startTimer() {
		// Repeated long presses start at most one timer.
		if (timer == null && task == null) {
			timer = new Timer();
			task = new CarInformationRefreshTask(this);
			// The first run is immediate and then one runs every 1000 ms, on the Timer's own
			// background thread.
			timer.schedule(task, 0, 1000);
		}
	}

	private void stopTimer() {
		if (timer != null && task != null) {
			// Cancelling the Timer stops further runs. Both references are nulled so that
			// startTimer can schedule a new one.
			timer.cancel();
			task.cancel();
			timer = null;
			task = null;
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The lift that ends a long press arrives here too, so the timer only runs while the
		// finger stays down after the press.
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			stopTimer();
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		selectedPosition = position;
		deleteMode = true;
		dialogState = 0;
		startTimer();
		// Returning true consumes the long press, so no item click follows it.
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			reload();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stopped here so the task does not keep running after the activity is gone.
		stopTimer();
		ChatUiManager.getInstance().popActivity(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		ChatUiManager.getInstance().pushActivity(this);
	}
}
