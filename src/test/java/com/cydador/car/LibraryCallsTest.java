/*
 * Checks the utility layer against known values: DES, request heads, response decryption, the
 * input rules, brand sorting, stars, storage, image picking and the update flow. Each helper
 * result is compared with an independent computation or with literal expectations. yes turns each
 * boolean into T or F, so all cases of one rule read as a single string.
 */
package com.cydador.car;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydador.car.adapter.BaseListAdapter;
import com.cydador.car.control.CircleImageView;
import com.cydador.car.control.ProgressDialog2;
import com.cydador.car.model.CarListItem;
import com.cydador.car.util.*;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.*;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.*;

public class LibraryCallsTest extends ServerTestBase {

	/**
	 * Reference encryption: DES in ECB mode with PKCS5 padding over UTF-8 bytes, then Base64.
	 */
	static String seal(byte[] key, String text) throws Exception {
		Cipher c = Cipher.getInstance("DES/ECB/PKCS5Padding");
		c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "DES"));
		return Base64.getEncoder().encodeToString(c.doFinal(text.getBytes("UTF-8")));
	}

	@Test
	public void desRoundTripWithHexKey() throws Exception {
		String text = "{\"a\":\"洗车 1\"}", sealed = seal(new byte[] {1, 0x23, 0x45, 0x67, (byte) 0x89, (byte) 0xAB, (byte) 0xCD, (byte) 0xEF}, text);
		// These assertions pin which mode string yields ciphertext and which yields plaintext as
		// the helper uses them; an empty mode returns null.
		assertEquals(sealed, ApiHelper.desHelper.crypt(text, "DECODE", "0123456789ABCDEF"));
		assertEquals(text, ApiHelper.desHelper.crypt(sealed, "ENCODE", "0123456789ABCDEF"));
		assertNull(ApiHelper.desHelper.crypt(text, "", "0123456789ABCDEF"));
	}

	@Test
	public void buildHead() throws Exception {
		JSONObject h = ApiHelper.buildHead("10104").getJSONObject(0);
		// The timestamp must parse as yyyyMMddHHmmss and fall within 5 seconds of now.
		assertEquals("10104/android/des", h.get("transactiontype") + "/" + h.get("source") + "/" + h.get("compress"));
		long t = new SimpleDateFormat("yyyyMMddHHmmss").parse(h.getString("timestamp")).getTime();
		assertTrue(Math.abs(t - System.currentTimeMillis()) < 5000);
	}

	@Test
	public void errorCodeAndMessageWithoutHead() {
		// Without a head, both readers throw JSONException instead of returning a default.
		assertThrows(JSONException.class, () -> ApiHelper.getErrorCode(new JSONObject()));
		assertThrows(JSONException.class, () -> ApiHelper.getErrorMessage(new JSONObject()));
	}

	@Test
	public void decryptResponse() throws Exception {
		String body = "{\"head\":[{\"errorcode\":0}]}";
		// The body is encrypted with the hex key ApiHelper.DES_KEY, wrapped under "data", and must
		// come back as plain text. The "<html>" text comes back unchanged.
		String data = new JSONObject().put("data", seal(DesHelper.hexToBytes(ApiHelper.DES_KEY), body)).toString();
		assertEquals(body, ApiHelper.decryptResponse(data.getBytes("UTF-8")));
		assertEquals("<html>", ApiHelper.decryptResponse("<html>".getBytes()));
	}

	@Test
	public void maskStringOfNothing() {
		assertEquals("", ApiHelper.maskString(""));
		assertEquals("", ApiHelper.maskString(null));
	}

	@Test
	public void inputRules() {
		// Letters follow the call order; for example, "-ab_1Z-" gives T while "ab-12" and "" give
		// F.
		assertEquals("TFF", "" + yes(InputValidator.containsFiveWordChars("-ab_1Z-")) + yes(InputValidator.containsFiveWordChars("ab-12")) + yes(InputValidator.containsFiveWordChars("")));
		assertEquals("TF", "" + yes(InputValidator.containsTwentyWordChars("abcdefghij0123456789")) + yes(InputValidator.containsTwentyWordChars("abcdefghij012345678")));
		// All four numbers have eleven digits: prefixes 155 and 189 pass, while 154 and 170 fail.
		assertEquals("TTFF", "" + yes(InputValidator.isValidPhoneNumber("15512345678")) + yes(InputValidator.isValidPhoneNumber("18912345678"))
				+ yes(InputValidator.isValidPhoneNumber("15412345678")) + yes(InputValidator.isValidPhoneNumber("17012345678")));
		// The code accepts a leading zero and rejects five digits or a letter; the PIN rejects
		// seven digits.
		assertEquals("TFFTF", "" + yes(InputValidator.isSixDigitCode("012345")) + yes(InputValidator.isSixDigitCode("12345")) + yes(InputValidator.isSixDigitCode("12345a"))
				+ yes(InputValidator.isSixDigitPin("999999")) + yes(InputValidator.isSixDigitPin("1234567")));
		// Spaces and ? are allowed in a password, but a 19-character one is refused.
		assertEquals("TF", "" + yes(InputValidator.isValidPassword("a b?12")) + yes(InputValidator.isValidPassword("abcdefghij123456789")));
		// The mixed Chinese, letter and digit sample passes; "abcdef" and "a b" fail.
		assertEquals("TFF", "" + yes(InputValidator.isValidNickname("张三ab1")) + yes(InputValidator.isValidNickname("abcdef")) + yes(InputValidator.isValidNickname("a b")));
		char[] hundred = new char[100];
		// An empty remark and 100 NUL chars pass; 101 chars fail.
		assertEquals("TTF", "" + yes(InputValidator.isValidRemark("")) + yes(InputValidator.isValidRemark(new String(hundred))) + yes(InputValidator.isValidRemark(new String(hundred) + "x")));
		assertEquals("TFF", "" + yes(InputValidator.isAtLeastTen("10")) + yes(InputValidator.isAtLeastTen("9")) + yes(InputValidator.isAtLeastTen("1a")));
	}

	static char yes(boolean b) {
		return b ? 'T' : 'F';
	}

	@Test
	public void cardCheckDigit() {
		// "7992739871" gives the Luhn check digit '3', and a non-digit input yields 'N'.
		assertEquals('3', InputValidator.calculateCheckDigit("7992739871"));
		assertEquals('0', InputValidator.calculateCheckDigit("0"));
		assertEquals('N', InputValidator.calculateCheckDigit("12a"));
		assertFalse(InputValidator.isValidCardNumber("7") || InputValidator.isValidCardNumber(""));
	}

	@Test
	public void brandsSortAtFirstHashLast() {
		List<CarListItem> list = new ArrayList<CarListItem>();
		// Sorting '#', 'B', '@' and 'A' puts '@' first and '#' last.
		for (String s : "# B @ A".split(" ")) {
			list.add(new CarListItem());
			list.get(list.size() - 1).setSortLetter(s);
		}
		Collections.sort(list, new CarListItemComparator());
		String order = "";
		for (CarListItem i : list) {
			order += i.getSortLetter();
		}
		assertEquals("@AB#", order);
		assertEquals(0, new CarListItemComparator().compare(list.get(3), list.get(3)));
	}

	@Test
	public void setStars() {
		LinearLayout stars = (LinearLayout) LayoutInflater.from(start(Activity.class)).inflate(R.layout.comment_stars, null);
		int[] rows = {R.id.ll_xing0, R.id.ll_xing1, R.id.ll_xing2, R.id.ll_xing3, R.id.ll_xing4, R.id.ll_xing5};
		// Scores 0 to 5 show only the row of the same number, while -1 and 6 both fall back to row
		// 0.
		String[] want = {"100000", "100000", "010000", "001000", "000100", "000010", "000001", "100000"};
		for (int score = -1; score <= 6; score++) {
			RatingHelper.setStars(score, stars);
			String got = "";
			for (int id : rows) {
				got += shown(stars.findViewById(id)) ? 1 : 0;
			}
			assertEquals("score " + score, want[score + 1], got);
		}
	}

	@Test
	public void saveBytesOnlyWithStorage() throws Exception {
		String dir = start(Activity.class).getFilesDir().getPath();
		// With storage removed, nothing is written; once storage is mounted, the nested directory
		// "a/c" is created and filled.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		assertFalse(StorageUtil.saveBytes(new byte[] {1, 2}, dir, "a", "b.bin"));
		assertFalse(new File(dir, "a/b.bin").exists());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		assertTrue(StorageUtil.saveBytes(new byte[] {1, 2}, dir, "a/c", "b.bin"));
		assertArrayEquals(new byte[] {1, 2}, Files.readAllBytes(new File(dir, "a/c/b.bin").toPath()));
	}

	@Test
	public void adapterWithNullList() {
		BaseListAdapter adapter = new BaseListAdapter(null, start(Activity.class)) {
			public View bindItemView(int position, View convertView, ViewGroup parent) {
				return null;
			}
		};
		// A null list gives a count of 0, not an exception.
		assertEquals(0, adapter.getCount());
	}

	@Test
	public void pickedImageIsCroppedCompressedAndSaved() throws Exception {
		Activity activity = start(Activity.class);
		CircleImageView view = new CircleImageView(activity, null);
		ImagePickHelper helper = new ImagePickHelper("head", activity);
		// With no data, request 0 toasts a file error and request 4 asks for an image.
		assertFalse(helper.onActivityResult(0, Activity.RESULT_OK, null, view));
		assertEquals("选择图片文件出错", toast());
		assertFalse(helper.onActivityResult(4, Activity.RESULT_OK, null, view));
		assertEquals("请选择图片", toast());
		Uri picked = Uri.parse("content://media/external/images/media/7");
		// A picked URI starts the crop action with request 4, the code whose result carries the
		// cropped bitmap.
		assertFalse(helper.onActivityResult(0, Activity.RESULT_OK, new Intent().setData(picked), view));
		ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP/" + picked + "/4", crop.intent.getAction() + "/" + crop.intent.getData() + "/" + crop.requestCode);

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Seeded random pixels compress poorly, so this checks that the saved JPEG still fits in
		// 100 KB.
		int[] noise = new Random(1).ints(160000).toArray();
		Bitmap photo = Bitmap.createBitmap(noise, 400, 400, Bitmap.Config.ARGB_8888);
		assertTrue(helper.onActivityResult(4, Activity.RESULT_OK, new Intent().putExtra("data", photo), view));
		byte[] saved = Files.readAllBytes(new File(activity.getFilesDir(), "image/head.JPG").toPath());
		// FF D8 is the JPEG start marker.
		assertTrue(saved[0] == (byte) 0xFF && saved[1] == (byte) 0xD8 && saved.length <= 100 * 1024);
		assertNotNull(view.getDrawable());
	}

	@Test
	public void checkUpdate() throws Exception {
		Activity activity = start(Activity.class);
		// Server version 1.0 yields only the up-to-date toast; version 1.2 opens UpdateDialog with
		// the server's description.
		server.db.getJSONObject("app").put("version", "1.0");
		new UpdateManager(activity).checkUpdate();
		waitFor(() -> "已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(ShadowDialog.getLatestDialog());

		server.db.getJSONObject("app").put("version", "1.2");
		UpdateManager manager = new UpdateManager(activity);
		manager.checkUpdate();
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("修正已知问题", ((TextView) dialog.findViewById(R.id.update_app_content)).getText().toString());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Confirming with mounted storage replaces the dialog with a progress dialog and starts
		// downloadThread.
		assertTrue(dialog.findViewById(R.id.uppdate_app_up).performClick());
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress instanceof ProgressDialog2 && progress.isShowing() && !dialog.isShowing());
		Thread download = manager.downloadThread;
		// Waits up to 10 seconds for the download. The directory then exists but the apk does not.
		// Idling the looper shows progress 100, closes the progress dialog and starts no activity.
		download.join(10000);
		assertFalse(download.isAlive());
		File apk = new File(Environment.getExternalStorageDirectory(), "demoapp/1.2.apk");
		assertTrue(apk.getParentFile().isDirectory());
		assertFalse(apk.exists());
		ShadowLooper.idleMainLooper();
		assertEquals(100, manager.progressBar.getProgress());
		assertFalse(progress.isShowing());
		assertNull(next(activity));
	}
}
