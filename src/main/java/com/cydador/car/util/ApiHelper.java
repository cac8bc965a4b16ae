/*
 * Shared client-side plumbing for a JSON-over-HTTP API whose bodies travel DES-encrypted in a
 * "data" field. Requests take the form {"head":[...],"body":[...]}, with buildHead filling the
 * head from the static preferences, and are encrypted through desHelper and posted with the shared
 * asyncClient. Replies pass through decryptResponse and then getErrorCode and getErrorMessage. All
 * fields are process-wide static state, so preferences must be assigned before any head is built.
 */
package com.cydador.car.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiHelper {

	public static DesHelper desHelper;
	public static SharedPreferences preferences;

	public static String DES_KEY = "YOUR_DES_KEY_HEX";

	public static double latitude = 0.00;
	public static double longitude = 0.00;
	/**
	 * One client serves every request made through this class; the static block below gives it a
	 * 10-second timeout.
	 */
	public static AsyncHttpClient asyncClient = new AsyncHttpClient();

	static {

		asyncClient.setTimeout(10000);
		desHelper = new DesHelper();

	}

	/**
	 * Walks the whole head array and keeps the errorcode of its last entry, as getErrorMessage
	 * does for errormsg; an empty array yields 0.
	 */
	public static int getErrorCode(JSONObject response) throws JSONException {
		JSONArray heads = response.getJSONArray("head");
		int errorcode = 0;
		for (int i = 0; i < heads.length(); i++) {
			errorcode = heads.getJSONObject(i).getInt("errorcode");
		}
		return errorcode;
	}

	/**
	 * Salts the input, takes its MD5 digest as 32 lowercase hex digits and returns the middle 16,
	 * characters 8 through 23. Signed bytes are shifted up, so -1 prints as "ff", and 10 is padded
	 * to "0a".
	 */
	public static String md5Hash(String str) {

		byte[] hexDigest;
		try {
			str = str + "YOUR_SALT";
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(str.getBytes());
			hexDigest = md.digest();
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
			return "md5加密错误了";
		}

		StringBuffer hexString = new StringBuffer("");
		for (int i = 0; i < hexDigest.length; i++) {
			int byteNum = hexDigest[i];
			if (byteNum < 0)
				byteNum += 256;
			if (byteNum < 16) {
				hexString.append("0");
			}
			hexString.append(Integer.toHexString(byteNum));
		}
		String hashStr = hexString.toString();
		return hashStr.substring(8, 24);
	}

	/**
	 * Parses the UTF-8 reply as JSON, reads its "data" string and decrypts it, since crypt maps
	 * "ENCODE" to decrypt. A parse failure returns the raw reply text, and a failed decryption
	 * returns null.
	 */
	public static String decryptResponse(byte[] response) {
		String decryptedString = "";
		try {
			decryptedString = new String(response, "UTF8");
			JSONObject jsonObject = new JSONObject(decryptedString);
			decryptedString = jsonObject.getString("data");
			decryptedString = desHelper.crypt(decryptedString, "ENCODE",
					DES_KEY);
		} catch (Exception e) {
			e.printStackTrace();

		}
		return decryptedString;
	}

	public static void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * The body holds one {number, type} item under transaction type "40000" and is encrypted
	 * through crypt with "DECODE". EmptyResponseHandler drops the reply. A JSONException leaves a
	 * partly filled object that is still sent.
	 */
	public static void sendVerifyRequest(String number, int type) {
		JSONObject object = new JSONObject();
		JSONArray body = new JSONArray();
		JSONArray head;
		try {
			head = buildHead("40000");

			object.put("head", head);
			JSONObject content = new JSONObject();
			content.put("number", number);
			content.put("type", type);
			body.put(content);
			object.put("body", body);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		String sendString = object.toString();
		sendString = desHelper.crypt(sendString, "DECODE", DES_KEY);
		RequestParams params = new RequestParams();
		params.put("data", sendString);
		asyncClient.post(ApiUrls.GET_CODE_URL, params,
				new EmptyResponseHandler());
	}

	/**
	 * Replaces characters 3 to 7 with five asterisks, so "13812345678" becomes "138*****678". Null
	 * or empty input gives "", and a non-empty string shorter than 8 characters throws.
	 */
	public static String maskString(String str) {
		if ("".equals(str) || str == null) {
			return "";
		}
		String masked = str.substring(3, 8);
		String star = "";
		for (int i = 0; i < masked.length(); i++) {
			star = star + "*";
		}
		return str.substring(0, 3) + star + str.substring(8);
	}

	public static String getErrorMessage(JSONObject response)
			throws JSONException {
		JSONArray heads = response.getJSONArray("head");
		String error = "";
		for (int i = 0; i < heads.length(); i++) {
			error = heads.getJSONObject(i).getString("errormsg");
		}
		return error;
	}

	public static JSONArray buildHead(String transactiontype)
			throws JSONException {
		JSONArray head = new JSONArray();
		JSONObject headItem = new JSONObject();

		headItem.put("transactiontype", transactiontype);
		headItem.put("source", "android");
		headItem.put("compress", "des");
		headItem.put("timestamp", new SimpleDateFormat("yyyyMMddHHmmss")
				.format(new Date()));
		headItem.put("usernumber", preferences.getString("number", null));
		headItem.put("password", preferences.getString("password", null));
		head.put(headItem);

		return head;
	}
}
