/*
 * Lets a salesman change the bank and card number on record. initViews fills the spinner from two
 * parallel string arrays of bank names and ids. submit() checks the card number and posts a
 * request passed through desHelper.crypt. UpdateBankResponseHandler returns the reply to
 * handleResult, which finishes with RESULT_OK on error code 0. The activity registers with
 * ChatUiManager on each resume and unregisters on destroy.
 */
package com.cydador.car;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.loopj.android.http.RequestParams;
import com.cydador.car.adapter.SpinnerAdapter;
import com.cydador.car.hx.chatuidemo.ChatUiManager;
import com.cydador.car.model.BankItem;
import com.cydador.car.util.ApiHelper;
import com.cydador.car.util.ApiUrls;
import com.cydador.car.util.InputValidator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改业务员银行信息
 */
public class SalesmanUpdateBankActivity extends Activity {

	private Button backButton;
	private Button submitButton;
	private Spinner bankSpinner;
	private EditText cardNumberEdit;

	/**
	 * Holds one BankItem per entry of the names array, in array order, and backs the spinner.
	 */
	List bankList = new ArrayList();
	/**
	 * Package-visible and read by buildRequest as banktype. Within this class it is only read.
	 */
	String selectedBank;

	private void initViews() {
		backButton = (Button) findViewById(R.id.title_back);
		backButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		String[] names = getResources().getStringArray(R.array.banType);
		String[] values = getResources().getStringArray(R.array.banTypeId);
		// Walks names and indexes values in step, so values needs at least as many entries as
		// names or an ArrayIndexOutOfBoundsException is thrown. Entry i of each array forms one
		// item.
		for (int i = 0; i < names.length; i++) {
			BankItem bank = new BankItem();
			bank.setName(names[i]);
			bank.setValue(values[i]);
			bankList.add(bank);
		}
		bankSpinner = (Spinner) findViewById(R.id.sp_bank);
		bankSpinner.setAdapter(new SpinnerAdapter(bankList, this));
		bankSpinner.setOnItemSelectedListener(new BankSpinnerSelectListener(this, selectedBank));
		cardNumberEdit = (EditText) findViewById(R.id.et_cardnumber);
		submitButton = (Button) findViewById(R.id.btn_submit);
		submitButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				submit();
			}
		});
	}

	final void submit() {
		String cardNumber = cardNumberEdit.getText().toString();
		// Only the card number is checked here, and the bank choice is sent as it stands.
		if (!InputValidator.isValidCardNumber(cardNumber)) {
			ApiHelper.showToast(this, "银行卡号不正确");
			return;
		}
		RequestParams params = new RequestParams();
		params.put("data", buildRequest(cardNumber));
		ApiHelper.asyncClient.post(ApiUrls.MODIFY_YWY_BANK_INFO_URL, params, new UpdateBankResponseHandler(this));
	}

	private String buildRequest(String cardNumber) {
		JSONObject request = new JSONObject();
		JSONArray body = new JSONArray();
		try {
			// The head comes from ApiHelper.buildHead with this screen's request code, and the
			// body holds one object with banktype and cardnumber.
			request.put("head", ApiHelper.buildHead("10176"));
			JSONObject obj = new JSONObject();
			obj.put("banktype", selectedBank);
			obj.put("cardnumber", cardNumber);
			body.put(obj);
			request.put("body", body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ApiHelper.desHelper.crypt(request.toString(), "DECODE", ApiHelper.DES_KEY);
	}

	// 处理修改结果
	public void handleResult(String response) {
		try {
			JSONObject obj = new JSONObject(response);
			// On success the screen returns RESULT_OK without a message. Other codes show the
			// server's message and keep the screen open.
			if (ApiHelper.getErrorCode(obj) == 0) {
				setResult(RESULT_OK);
				finish();
			} else {
				ApiHelper.showToast(this, ApiHelper.getErrorMessage(obj));
			}
		} catch (Exception e) {
			ApiHelper.showToast(this, "");
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_salesman_updatebank);
		initViews();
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
