/*
 * Lists the user's saved contacts and lets one be removed after a long press. onCreate creates the
 * contacts list before calling loadContacts, because onContactsResponse appends to that list and
 * binds it to one ContactAdapter. A long press records selectedPosition and starts a one-second
 * repeating RefreshTimerTask. Lifting a finger anywhere stops the timer unless isItemPressed is
 * set. buildDeleteRequest and onDeleteResponse both read contacts.get(selectedPosition), so that
 * index must not change between building the delete request and handling its reply. Shared
 * preferences hold a default contact ("lianxirenid", "name", "phone"), which is cleared when the
 * list turns out empty or that contact is deleted.
 */
package com.cydador.car;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.loopj.android.http.RequestParams;
import com.cydador.car.adapter.ContactAdapter;
import com.cydador.car.control.ActionMenu;
import com.cydador.car.control.CustomLoading;
import com.cydador.car.hx.chatuidemo.ChatUiManager;
import com.cydador.car.model.Contact;
import com.cydador.car.util.ApiHelper;
import com.cydador.car.util.ApiUrls;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LianXiRenListActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemLongClickListener {
	private Button addButton;
	private Button backButton;
	private ListView listView;

	/**
	 * Created in onCreate and shared with ContactAdapter. Responses append to it, so it is cleared
	 * before each reload.
	 */
	List contacts;

	private ContactAdapter contactAdapter;

	ActionMenu actionMenu;
	boolean isItemPressed = false;
	/**
	 * Set to 2 by stopRefreshTimer whenever a running timer is stopped.
	 */
	int refreshState = 1;
	CustomLoading loadingView;

	Handler handler = new ContactsHandler(this);

	private Timer refreshTimer;
	private TimerTask refreshTask;

	/**
	 * Index into contacts taken from the last long press. Both the delete request and its response
	 * use it.
	 */
	int selectedPosition;

	/**
	 * Shows the loading view, then posts the request. The reply is handled later through
	 * ContactsResponseCallback.
	 */
	final void loadContacts() {
		loadingView.showLoading();
		RequestParams params = new RequestParams();
		params.put("data", buildContactsRequest());
		ApiHelper.asyncClient.post(ApiUrls.GET_USER_PHONE_LIST_URL, params,
				new ContactsResponseCallback(this));
	}

	private void startRefreshTimer() {
		// Requires both fields to be null, so repeated long presses never start a second timer.
		// The task first runs at once and then every 1000 ms.
		if (refreshTimer == null && refreshTask == null) {
			refreshTimer = new Timer();
			refreshTask = new RefreshTimerTask(this);
			refreshTimer.schedule(refreshTask, 0, 1000);
		}
	}

	final void stopRefreshTimer() {
		// Does nothing when no timer is running. Both references are nulled so startRefreshTimer
		// can create a new pair later.
		if (refreshTimer != null && refreshTask != null) {
			refreshState = 2;
			refreshTimer.cancel();
			refreshTask.cancel();
			refreshTimer = null;
			refreshTask = null;
		}
	}

	/**
	 * The body holds a single empty object. The result is the JSON text passed through
	 * ApiHelper.desHelper.crypt with ApiHelper.DES_KEY.
	 */
	private String buildContactsRequest() {
		JSONObject jsRequest = new JSONObject();
		JSONArray jsBody = new JSONArray();
		try {
			jsRequest.put("head", ApiHelper.buildHead("10126"));
			JSONObject jsItem = new JSONObject();
			jsBody.put(jsItem);
			jsRequest.put("body", jsBody);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ApiHelper.desHelper.crypt(jsRequest.toString(), "DECODE", ApiHelper.DES_KEY);
	}

	/**
	 * Reads the id of the contact at selectedPosition. An out-of-range index throws
	 * IndexOutOfBoundsException, which the JSONException handler does not catch.
	 */
	final String buildDeleteRequest() {
		JSONObject jsRequest = new JSONObject();
		JSONArray jsBody = new JSONArray();
		try {
			jsRequest.put("head", ApiHelper.buildHead("10128"));
			JSONObject jsItem = new JSONObject();
			jsItem.put("", ((Contact) contacts
					.get(selectedPosition)).getId());
			jsBody.put(jsItem);
			jsRequest.put("body", jsBody);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ApiHelper.desHelper.crypt(jsRequest.toString(), "DECODE", ApiHelper.DES_KEY);
	}

	public void onContactsResponse(String response) {
		try {
			JSONObject jsResponse = new JSONObject(response);
			int resultId = ApiHelper.getErrorCode(jsResponse);
			if (resultId == 0) {
				JSONArray jsBody = jsResponse.getJSONArray("body");
				for (int i = 0; i < jsBody.length(); i++) {
					JSONObject jsItem = jsBody.getJSONObject(i);
					Contact contact = new Contact();
					// Any missing field throws, which aborts the loop. Contacts added before it
					// stay in the list.
					contact.setId(jsItem.getInt(""));
					contact.setName(jsItem.getString("name"));
					contact.setPhone(jsItem.getString("phone"));
					contacts.add(contact);
				}
				if (contactAdapter == null) {
					contactAdapter = new ContactAdapter(contacts, this);
					contactAdapter.setActivity(this);
					listView.setAdapter(contactAdapter);
				} else {
					contactAdapter.notifyDataSetChanged();
				}
				// 如果联系人列表为空
				if (contacts.size() == 0) {
					SharedPreferences.Editor edit = ApiHelper.preferences.edit();
					edit.putString("name", "");
					edit.putString("phone", "");
					edit.commit();
				}
			} else {
				ApiHelper.showToast(this, ApiHelper.getErrorMessage(jsResponse));
			}
		} catch (Exception e) {
			ApiHelper.showToast(this, "");
			e.printStackTrace();
		}
	}

	public void onDeleteResponse(String response) {
		try {
			JSONObject jsResponse = new JSONObject(response);
			if (ApiHelper.getErrorCode(jsResponse) == 0) {
				// Must run before remove below, because it reads the same index. For example, with
				// stored id 7 and the deleted contact's id 7, the stored name and phone are
				// blanked and the id is set to -1.
				int contactId = ((Contact) contacts.get(selectedPosition)).getId();
				// 默认联系人ID
				int defaultContactId = ApiHelper.preferences
						.getInt("lianxirenid", 0);
				if (defaultContactId == contactId) {
					SharedPreferences.Editor edit = ApiHelper.preferences.edit();
					edit.putString("phone", "");
					edit.putString("name", "");
					edit.putInt("lianxirenid", -1);
					edit.commit();
				}
				// List and adapter are changed only after the server reports success. On failure
				// the entry remains.
				contacts.remove(selectedPosition);
				contactAdapter.notifyDataSetChanged();
			} else {
				ApiHelper.showToast(this, ApiHelper.getErrorMessage(jsResponse));
			}
		} catch (Exception e) {
			ApiHelper.showToast(this, "");
			e.printStackTrace();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		// Each finger lift stops the refresh timer unless an item is marked as pressed. This pairs
		// with the start in onItemLongClick.
		case MotionEvent.ACTION_UP:
			if (!isItemPressed)
				stopRefreshTimer();
			break;
		default:
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK triggers a reload. The list is cleared first, because loadContacts
		// appends.
		if (resultCode == RESULT_OK) {
			contacts.clear();
			loadContacts();
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.title_back: {
			finish();
			break;
		}
		case R.id.title_right: {
			intent = new Intent(this, AddLianXiRenActivity.class);
			// Request code 0. Any RESULT_OK reply is handled by onActivityResult above.
			startActivityForResult(intent, 0);
			overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
			break;
		}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before anything else, so the caller receives RESULT_OK however this screen is
		// closed.
		setResult(RESULT_OK);
		setContentView(R.layout.activity_lianxirenlist);
		listView = (ListView) findViewById(R.id.useraddress_lv);
		LinearLayout emptyView = (LinearLayout) findViewById(R.id.ll_EmptyView);
		listView.setEmptyView(emptyView);
		addButton = (Button) findViewById(R.id.title_right);
		backButton = (Button) findViewById(R.id.title_back);
		loadingView = (CustomLoading) findViewById(R.id.customloading);
		actionMenu = new ActionMenu(this);

		loadingView.setOnClickListener(new ContactLoadingClickListener(this));

		// Must exist before loadContacts, whose response adds to it.
		contacts = new ArrayList();
		loadContacts();
		listView.setOnItemLongClickListener(this);
		listView.setOnItemClickListener(new ContactItemClickListener(this));
		addButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ChatUiManager.getInstance().popActivity(this);
	}

	@Override
	public boolean onItemLongClick(AdapterView parent, View view, int position,
			long id) {
		// The position is recorded even when the timer is not started. Returning true consumes the
		// long press, so the plain item click does not also fire.
		selectedPosition = position;
		if (!isItemPressed)
			startRefreshTimer();
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		ChatUiManager.getInstance().pushActivity(this);
	}
}
