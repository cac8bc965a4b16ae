/*
 * Tests the salesman features: registering from the home screen, the info screen, the paged sales
 * records, and changing the bank card and the salesman password. Helpers come from
 * UserCenterActivityTest, and account fields are set directly on the server's first user record.
 * requests() counts tasks submitted to the HTTP thread pool, so an unchanged count shows that
 * local checks refused the input without a request.
 */
package com.cydador.car;

import static com.cydador.car.UserCenterActivityTest.*;
import static org.junit.Assert.*;

import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.cydador.car.util.ApiHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.lang.reflect.Field;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SalesmanTest extends ServerTestBase {

	@Test
	public void registerAsSalesmanThenSeeTheInfo() throws Exception {
		MainActivity main = home();
		SalesmanRegisterActivity r = start(SalesmanRegisterActivity.class,
				opens(main, R.id.gerenzhongxin_yewuyuan, SalesmanRegisterActivity.class));
		long n = requests();
		// A six-character name is refused first, then a three-character password, which gives two
		// toasts and no request.
		type(r, R.id.et_name, "张三丰张三丰");
		type(r, R.id.et_password, "654321");
		click(r, R.id.btn_submit);
		type(r, R.id.et_name, "张三");
		type(r, R.id.et_password, "654");
		click(r, R.id.btn_submit);
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals(n, requests());
		type(r, R.id.et_password, "654321");
		click(r, R.id.btn_submit);
		waitFor(r::isFinishing);
		// The salesman flag is saved in preferences once the server accepts the registration.
		assertEquals(1, ApiHelper.preferences.getInt("salesman", 0));

		// After registration, the same row opens the salesman info screen instead of the
		// registration form.
		SalesmanActivity s = start(SalesmanActivity.class, opens(main, R.id.gerenzhongxin_yewuyuan, SalesmanActivity.class));
		// texts ends each field with "|", so "20|" is the single price field.
		waitFor(() -> texts(s, R.id.tv_price).equals("20|"));
		assertEquals("张三|13800138000|6222020200001234|", texts(s, R.id.tv_name, R.id.tv_number, R.id.tv_cardnumber));
	}

	@Test
	public void salesRecordsShowBankNamesPageAndReload() throws Exception {
		logIn();
		user().put("salesman", 1);
		JSONArray records = server.db.getJSONArray("records");
		// Fourteen copies plus the first record make fifteen records: ten on the first page and
		// five after pulling up.
		for (int i = 0; i < 14; i++) {
			records.put(new JSONObject(records.getJSONObject(0).toString()).put("banktype", "103"));
		}
		SalesmanSalesRecodeActivity a = start(SalesmanSalesRecodeActivity.class);
		waitFor(() -> a.recordList.size() == 10);
		ListView lv = a.listView.getRefreshableView();
		// Adapter positions count header views, so h is the first record's row and h + 14 the
		// fifteenth.
		int h = lv.getHeaderViewsCount();
		assertEquals("中国银行|+20|", texts(lv.getAdapter().getView(h, null, lv), R.id.moneydeposit_bankName, R.id.moneydeposit_price));
		// The two-way refresh listener is private in the library, so it is read through reflection
		// and its callbacks are called directly.
		Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
		f.setAccessible(true);
		PullToRefreshBase.OnRefreshListener2<ListView> pull = (PullToRefreshBase.OnRefreshListener2<ListView>) f.get(a.listView);
		pull.onPullUpToRefresh(a.listView);
		waitFor(() -> a.recordList.size() == 15);
		assertEquals("中国农业银行|", texts(lv.getAdapter().getView(h + 14, null, lv), R.id.moneydeposit_bankName));
		pull.onPullDownToRefresh(a.listView);
		waitFor(() -> a.recordList.size() == 10);
	}

	@Test
	public void salesmanChangesBankCardAndPassword() throws Exception {
		logIn();
		user().put("salesman", 1).put("ywypassword", ApiHelper.md5Hash("654321"));
		SalesmanUpdateBankActivity b = start(SalesmanUpdateBankActivity.class);
		Spinner banks = b.findViewById(R.id.sp_bank);
		assertEquals(14, banks.getCount());
		// The final assertion ties spinner position 2 to bank code 103.
		banks.setSelection(2);
		// Called only to run the main looper so that the selection is handled before typing.
		toast();
		type(b, R.id.et_cardnumber, "6222020200001234");
		click(b, R.id.btn_submit);
		// Submitting the card number already on record is refused locally with one toast.
		assertEquals(1, ShadowToast.shownToastCount());
		type(b, R.id.et_cardnumber, "6222020200001235");
		click(b, R.id.btn_submit);
		waitFor(b::isFinishing);
		assertEquals("103|6222020200001235", user().getString("bank") + "|" + user().getString("cardnumber"));

		SalesmanUpdatePWDActivity p = start(SalesmanUpdatePWDActivity.class);
		// A wrong old password with a too-short new one is refused locally. With a valid new one,
		// the request goes out and the server refuses the old password.
		type(p, R.id.et_oldpwd, "111111");
		type(p, R.id.et_newpwd, "abc");
		click(p, R.id.btn_submit);
		assertEquals(2, ShadowToast.shownToastCount());
		type(p, R.id.et_newpwd, "abcdef");
		click(p, R.id.btn_submit);
		waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
		type(p, R.id.et_oldpwd, "654321");
		click(p, R.id.btn_submit);
		waitFor(p::isFinishing);
		// The new salesman password reaches the server as an MD5 hash.
		assertEquals(ApiHelper.md5Hash("abcdef"), user().getString("ywypassword"));
	}
}
