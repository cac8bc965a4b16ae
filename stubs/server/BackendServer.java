/*
 * Stand-in for the car-wash backend at ApiUrls.BASE_URL, which can't be had here. A JDK HttpServer on
 * 127.0.0.1 with one handler per *.action path the app posts to, written from the app's own requests
 * and parsers: the form field ("data", a few screens post it as "") carries DesHelper ciphertext of
 * {"head":[...],"body":[...]}; the answer is {"data": ciphertext of {"head":[{"errorcode","errormsg"}],
 * "body":[...]}} with the fields the app reads. State lives in memory, seeded from seed.json beside
 * this file. Set the system property "car.baseUrl" to url before ApiUrls is loaded (start does it).
 * userCharge.action stands for the payment page: it answers every recharge unpaid and never changes a balance.
 */
package server;

import com.cydador.car.util.ApiHelper;
import com.cydador.car.util.DesHelper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Requests go through serve: the download path and userCharge.action get fixed answers, each path
 * registered through on goes to answer, and any other path gets 404. answer is synchronized, so
 * one request at a time decrypts its form data, looks up the account from the head's number and
 * password, refuses a login-only path without one, and runs the action on the body's first object;
 * a Refusal becomes its code and message, and any other exception becomes code -1. Actions read
 * and change the shared db object: add takes ids from nextId, mine lists a user's items newest
 * first, and page cuts lists into pages of ten. reset reloads db from the seed but keeps the
 * verification codes, which sit in a static map shared by every server in the JVM.
 */
public class BackendServer {

	interface Action {
		/** Returns the body (a JSONObject or JSONArray), a success message (String), or null. */
		Object run(JSONObject user, JSONObject in) throws Exception;
	}

	static class Refusal extends Exception {
		final int code;

		Refusal(int code, String message) {
			super(message);
			this.code = code;
		}
	}

	static final int PAGE = 10;
	static final Map<String, String> codes = new ConcurrentHashMap<String, String>();

	/** The last verification code getCode.action sent to the number (the app cannot read it). */
	public static String lastCode(String number) {
		return codes.get(number);
	}

	/** All state: the seed's lists, changed by the requests. */
	public JSONObject db;
	public final String url;
	private final HttpServer http;
	private final DesHelper des = new DesHelper();
	private final Map<String, Action> actions = new HashMap<String, Action>();
	private final Set<String> open = new HashSet<String>();
	private final Random random = new Random();

	public static BackendServer start(int port) throws IOException {
		BackendServer server = new BackendServer(port);
		System.setProperty("car.baseUrl", server.url);
		return server;
	}

	public static void main(String[] args) throws IOException {
		System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).url);
	}

	/** Puts the state back to the seed. */
	public void reset() throws IOException {
		try {
			db = new JSONObject(new String(read(BackendServer.class.getResourceAsStream("/server/seed.json")), "UTF-8"));
		} catch (JSONException e) {
			throw new IOException(e);
		}
	}

	public void stop() {
		http.stop(0);
	}

	BackendServer(int port) throws IOException {
		reset();
		routes();
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this::serve);
		http.start();
		url = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
	}

	private void on(String path, boolean needsLogin, Action action) {
		actions.put(path, action);
		if (!needsLogin) {
			open.add(path);
		}
	}

	private void routes() {
		on("getCode.action", false, (u, in) -> {
			codes.put(in.getString("number"), String.format("%06d", random.nextInt(1000000)));
			return null;
		});
		on("userLogin.action", false, (u, in) -> {
			JSONObject user = find("users", "number", in.optString("usernumber"));
			if (user == null || !user.getString("password").equals(in.optString("password"))) {
				throw new Refusal(1, "账号或密码错误");
			}
			// the app stores "" of this answer as "salesman" (and reads it as name and id too): the flag serves all
			return new JSONObject().put("", user.getInt("salesman")).put("isvip", user.getInt("vip"))
					.put("headimg", user.getString("headimg")).put("nickname", user.getString("nickname"));
		});
		on("userRegistration.action", false, (u, in) -> {
			String number = in.getString("usernumber");
			if (find("users", "number", number) != null) {
				throw new Refusal(1, "该手机号已注册");
			}
			checkCode(number, in.getString("code"));
			add("users", new JSONObject().put("number", number).put("password", in.getString("password"))
					.put("nickname", number).put("name", "").put("headimg", "").put("balance", 0).put("vip", 0)
					.put("deposit", 0).put("washsum", 0).put("washindex", 0).put("hour", 0).put("salesman", 0)
					.put("ywyname", "").put("ywypassword", "").put("bank", "").put("cardnumber", ""));
			return null;
		});
		on("userRestpwd.action", false, (u, in) -> {
			JSONObject user = find("users", "number", in.getString("usernumber"));
			if (user == null) {
				throw new Refusal(1, "该手机号未注册");
			}
			checkCode(user.getString("number"), in.getString("code"));
			user.put("password", in.getString("password"));
			return null;
		});
		on("modifyuserpwd.action", true, (u, in) -> {
			if (!u.getString("password").equals(in.getString("oldpassword"))) {
				throw new Refusal(1, "原密码错误");
			}
			u.put("password", in.getString("newpassword"));
			return null;
		});
		on("getUserInfo.action", true, (u, in) -> new JSONObject().put("name", u.getString("name"))
				.put("washsum", u.getInt("washsum")).put("washindex", u.getInt("washindex"))
				.put("userprice", u.getInt("balance")).put("price", u.getInt("balance"))
				.put("", u.getInt("deposit")).put("hour", u.getInt("hour")).put("viptype", u.getInt("vip")));

		// wash records and their payment
		on("getUserTrade.action", true, (u, in) -> {
			JSONArray list = new JSONArray();
			for (JSONObject t : mine("trades", u)) {
				JSONObject m = merchant(t);
				list.put(new JSONObject().put("", t.getInt("id")).put("merchant_headimg", m.getString("storefont"))
						.put("price", t.getInt("price")).put("starttime", t.getString("starttime"))
						.put("state", t.getInt("state")).put("merchant_id", m.getInt("id"))
						.put("merchant_name", m.getString("name")).put("watercode", t.getString("watercode"))
						.put("isvip", u.getInt("vip")).put("type", t.getInt("type")).put("flag", t.getInt("flag")));
			}
			return page(list, in.optInt("index", 1), "userTradeList");
		});
		on("getUserTradeDetail.action", true, (u, in) -> {
			JSONObject t = own("trades", u, in.getInt(""));
			JSONObject m = merchant(t);
			return new JSONObject().put("state", t.getInt("state")).put("merchant_headimg", m.getString("storefont"))
					.put("price", t.getInt("price")).put("flag", t.getInt("flag")).put("starttime", t.getString("starttime"))
					.put("", t.getInt("type")).put("watercode", t.getString("watercode"))
					.put("merchant_name", m.getString("name"));
		});
		on("updatesaomaorder.action", true, (u, in) -> {
			JSONObject m = find("merchants", "id", in.optString("merchantid"));
			if (m == null) {
				throw new Refusal(1, "商家不存在");
			}
			int vip = u.getInt("vip");
			JSONObject t = add("trades", new JSONObject().put("user", u.getInt("id")).put("merchant", m.getInt("id"))
					.put("price", m.getInt("price")).put("state", 0).put("type", 0)
					.put("flag", vip == 1 || vip == 3 ? 1 : 0).put("starttime", now())
					.put("watercode", "W" + System.currentTimeMillis()));
			return new JSONObject().put("pingfen", m.getInt("pingfen")).put("storefont", m.getString("storefont"))
					.put("price", t.getInt("price")).put("orderid", t.getInt("id")).put("merchantname", m.getString("name"))
					.put("flag", t.getInt("flag")).put("", t.getInt("type")).put("time", t.getString("starttime"))
					.put("watercode", t.getString("watercode")).put("washcargradeid", 1);
		});
		on("userPayOrder.action", true, (u, in) -> {
			JSONObject t = own("trades", u, in.getInt(""));
			if (t.getInt("state") != 0) {
				throw new Refusal(1, "该交易已处理");
			}
			if (in.getInt("state") == 0) {
				t.put("state", 2);
				return null;
			}
			int cost = t.getInt("flag") == 1 ? 0 : t.getInt("price");
			if (u.getInt("balance") < cost) {
				throw new Refusal(-5, "余额不足，请先充值");
			}
			u.put("balance", u.getInt("balance") - cost).put("washsum", u.getInt("washsum") + 1);
			t.put("state", 1);
			JSONObject c = add("comments", new JSONObject().put("user", u.getInt("id")).put("merchant", t.getInt("merchant"))
					.put("state", 0).put("pingfen", 0).put("content", "").put("addtime", now()));
			return new JSONObject().put("", c.getInt("id"));
		});

		// comments
		on("getUserPingjia.action", true, (u, in) -> {
			JSONArray list = new JSONArray();
			for (JSONObject c : mine("comments", u)) {
				JSONObject m = merchant(c);
				list.put(new JSONObject().put("", c.getInt("id")).put("headimg", m.getString("storefont"))
						.put("name", m.getString("name")).put("state", c.getInt("state")).put("addtime", c.getString("addtime"))
						.put("content", c.getString("content")).put("pingfen", c.getInt("pingfen"))
						.put("merchantid", m.getInt("id")));
			}
			return page(list, in.optInt("index", 1), "userPingjiaList");
		});
		on("savePingJia.action", true, (u, in) -> {
			JSONObject c = own("comments", u, in.getInt(""));
			if (c.getInt("state") != 0) {
				throw new Refusal(1, "已经评价过了");
			}
			c.put("state", 1).put("pingfen", in.getInt("pingfen")).put("content", in.getString("content")).put("addtime", now());
			return null;
		});

		// appointments
		on("saveOrder.action", true, (u, in) -> {
			JSONObject m = find("merchants", "id", in.optString("merchantid"));
			if (m == null) {
				throw new Refusal(1, "商家不存在");
			}
			JSONObject car = find("cars", "id", in.optString("carinformationid"));
			JSONObject o = new JSONObject().put("user", u.getInt("id")).put("merchant", m.getInt("id")).put("state", 0)
					.put("type", car == null ? 0 : 1).put("time", in.optString("time", now()))
					.put("name", in.optString("name")).put("phone", in.optString("phone")).put("reason", "");
			for (String k : new String[] { "district", "brand", "product", "number", "color", "address" }) {
				o.put(k, car == null ? "" : car.getString(k));
			}
			add("orders", o);
			return null;
		});
		on("getWashOrderList.action", true, (u, in) -> {
			JSONArray list = new JSONArray();
			for (JSONObject o : mine("orders", u)) {
				JSONObject m = merchant(o);
				list.put(new JSONObject().put("", o.getInt("id")).put("headimg", m.getString("storefont"))
						.put("name", m.getString("name")).put("state", o.getInt("state")).put("time", o.getString("time")));
			}
			return page(list, in.optInt("index", 1), "washOrderList");
		});
		on("getWashOrderDetail.action", true, (u, in) -> {
			JSONObject o = own("orders", u, in.getInt(""));
			JSONObject m = merchant(o);
			return new JSONObject().put("", o.getInt("id")).put("merchant_id", m.getInt("id")).put("name", m.getString("name"))
					.put("storefont", m.getString("storefont")).put("pingjia", m.getInt("pingfen"))
					.put("phone", o.getString("phone")).put("username", o.getString("name")).put("state", o.getInt("state")).put("type", o.getInt("type"))
					.put("time", o.getString("time")).put("reason", o.getString("reason")).put("user_id", u.getInt("id"))
					.put("address", o.getString("address")).put("district", o.getString("district"))
					.put("carbrand", o.getString("brand")).put("carproduct", o.getString("product"))
					.put("carnumber", o.getString("number")).put("carcolor", o.getString("color"));
		});
		on("canclewashorder.action", true, (u, in) -> {
			JSONObject o = own("orders", u, in.getInt(""));
			if (o.getInt("state") > 1) {
				throw new Refusal(1, "该预约不能取消");
			}
			o.put("state", 4);
			return null;
		});

		// phone book
		on("getUserphoneList.action", true, (u, in) -> {
			JSONArray list = new JSONArray();
			for (JSONObject c : mine("contacts", u)) {
				list.put(new JSONObject().put("", c.getInt("id")).put("name", c.getString("name")).put("phone", c.getString("phone")));
			}
			return list;
		});
		on("saveUserPhone.action", true, (u, in) -> {
			add("contacts", new JSONObject().put("user", u.getInt("id")).put("name", in.getString("name"))
					.put("phone", in.getString("phone")));
			return null;
		});
		on("updateUserPhone.action", true, (u, in) -> {
			own("contacts", u, in.getInt("")).put("name", in.getString("name")).put("phone", in.getString("phone"));
			return null;
		});
		on("deleteUserPhone.action", true, (u, in) -> {
			remove("contacts", own("contacts", u, in.getInt("")));
			return null;
		});

		// cars
		on("getCarBrand.action", false, (u, in) -> {
			JSONArray list = new JSONArray();
			for (JSONObject b : all("brands")) {
				list.put(new JSONObject().put("brand", b.getString("brand")).put("carimg", b.getString("carimg")));
			}
			return list;
		});
		on("getCarProduct.action", false, (u, in) -> {
			JSONArray list = new JSONArray();
			JSONObject b = find("brands", "brand", in.optString("brand"));
			JSONArray products = b == null ? new JSONArray() : b.getJSONArray("products");
			for (int i = 0; i < products.length(); i++) {
				list.put(new JSONObject().put("product", products.getString(i)));
			}
			return list;
		});
		on("getCarInfoList.action", true, (u, in) -> {
			JSONArray list = new JSONArray();
			for (JSONObject c : mine("cars", u)) {
				list.put(car(new JSONObject().put("carinformationid", c.getInt("id")), c));
			}
			return list;
		});
		on("saveCarInfo.action", true, (u, in) -> {
			add("cars", car(new JSONObject().put("user", u.getInt("id")), in));
			return null;
		});
		on("updateCarInfo.action", true, (u, in) -> {
			car(own("cars", u, in.getInt("carinformationid")), in);
			return null;
		});
		on("deleteCarInfo.action", true, (u, in) -> {
			remove("cars", own("cars", u, in.getInt("carinformationid")));
			return null;
		});

		// VIP and its agreement
		on("userToVip.action", true, (u, in) -> {
			if (u.getInt("vip") != 0) {
				throw new Refusal(1, "您已经是会员了");
			}
			u.put("vip", 1);
			JSONObject referrer = find("users", "number", in.optString("referrer"));
			if (referrer != null && referrer.getInt("salesman") == 1) {
				add("records", new JSONObject().put("user", referrer.getInt("id")).put("banktype", referrer.getString("bank"))
						.put("cardnumber", referrer.getString("cardnumber")).put("tradecode", "T" + System.currentTimeMillis())
						.put("price", 20).put("time", now()));
			}
			return "开通会员成功";
		});
		on("getcommonclause.action", false, (u, in) -> new JSONObject().put("content",
				db.getJSONObject("clauses").optString(String.valueOf(in.optInt("type")))));

		// salesman
		on("OpenYewuyuan.action", true, (u, in) -> {
			if (u.getInt("salesman") == 1) {
				throw new Refusal(1, "您已经是业务员了");
			}
			u.put("salesman", 1).put("ywyname", in.getString("name")).put("ywypassword", in.getString("password"));
			return null;
		});
		on("getYewuyuanInfo.action", true, (u, in) -> {
			salesman(u);
			int sum = 0;
			for (JSONObject r : mine("records", u)) {
				sum += r.getInt("price");
			}
			return new JSONObject().put("name", u.getString("ywyname")).put("number", u.getString("number"))
					.put("cardnumber", u.getString("cardnumber")).put("price", sum);
		});
		on("yewuyuanPayDetailList.action", true, (u, in) -> {
			salesman(u);
			JSONArray list = new JSONArray();
			for (JSONObject r : mine("records", u)) {
				list.put(new JSONObject().put("banktype", r.getString("banktype")).put("cardnumber", r.getString("cardnumber"))
						.put("tradecode", r.getString("tradecode")).put("price", r.getInt("price")).put("time", r.getString("time")));
			}
			return page(list, in.optInt("index", 1), "payDetailList");
		});

		on("modifyYwyBankInfo.action", true, (u, in) -> {
			salesman(u);
			u.put("bank", in.getString("banktype")).put("cardnumber", in.getString("cardnumber"));
			return null;
		});
		on("updateYwyPwd.action", true, (u, in) -> {
			salesman(u);
			if (!u.getString("ywypassword").equals(in.getString("oldpassword"))) {
				throw new Refusal(1, "原密码错误");
			}
			u.put("ywypassword", in.getString("newpassword"));
			return null;
		});

		// the app's latest version and its download
		on("updateApp.action", false, (u, in) -> new JSONObject().put("version", db.getJSONObject("app").getString("version"))
				.put("description", db.getJSONObject("app").getString("description")).put("", url + "download/app.apk"));
	}

	// --- request plumbing

	private void serve(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath().substring(1);
		byte[] out = new byte[0];
		int status = 200;
		if (path.equals("download/app.apk")) {
			out = "stand-in package, not a signed apk".getBytes("UTF-8");
			ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
		} else if (path.equals("userCharge.action")) {
			out = chargePage(form(String.valueOf(ex.getRequestURI().getRawQuery()))).getBytes("UTF-8");
			ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
		} else if (actions.containsKey(path)) {
			out = answer(path, form(new String(read(ex.getRequestBody()), "UTF-8"))).getBytes("UTF-8");
			ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		} else {
			status = 404;
		}
		ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
		ex.getResponseBody().write(out);
		ex.close();
	}

	private synchronized String answer(String path, Map<String, String> form) {
		int code = 0;
		String message = "成功";
		Object body = new JSONArray();
		try {
			try {
				String data = form.containsKey("data") ? form.get("data") : form.get("");
				JSONObject request = new JSONObject(des.crypt(data, "ENCODE", ApiHelper.DES_KEY));
				JSONArray in = request.optJSONArray("body");
				JSONObject user = user(request);
				if (user == null && !open.contains(path)) {
					throw new Refusal(-1, "请先登录");
				}
				Object result = actions.get(path).run(user, in != null && in.length() > 0 ? in.getJSONObject(0) : new JSONObject());
				if (result instanceof String) {
					message = (String) result;
				} else if (result instanceof JSONObject) {
					body = new JSONArray().put(result);
				} else if (result != null) {
					body = result;
				}
			} catch (Refusal e) {
				code = e.code;
				message = e.getMessage();
			} catch (Exception e) {
				code = -1;
				message = "请求数据有误";
			}
			JSONObject head = new JSONObject().put("errorcode", code).put("errormsg", message);
			String answer = new JSONObject().put("head", new JSONArray().put(head)).put("body", body).toString();
			return new JSONObject().put("data", des.crypt(answer, "DECODE", ApiHelper.DES_KEY)).toString();
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The account of the request's head, or null when its number or password doesn't match one. */
	private JSONObject user(JSONObject request) throws JSONException {
		JSONObject head = request.getJSONArray("head").getJSONObject(0);
		JSONObject user = find("users", "number", head.optString("usernumber"));
		return user != null && user.getString("password").equals(head.optString("password")) ? user : null;
	}

	/** The payment page a recharge opens: no payment service stands behind it, so nothing is ever paid. */
	private synchronized String chargePage(Map<String, String> query) {
		String text;
		try {
			JSONObject request = new JSONObject(des.crypt(query.get("data"), "ENCODE", ApiHelper.DES_KEY));
			JSONObject user = user(request);
			text = user == null ? "请先登录" : "账户 " + user.getString("number") + " 充值 "
					+ request.getJSONArray("body").getJSONObject(0).getInt("price") + " 元：未支付，余额未变。";
		} catch (Exception e) {
			text = "请求数据有误";
		}
		return "<html><head><meta charset=\"utf-8\"></head><body><p>" + text + "</p></body></html>";
	}

	private static Map<String, String> form(String text) throws IOException {
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			if (eq >= 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return form;
	}

	private static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		in.close();
		return out.toByteArray();
	}

	// --- state helpers

	private List<JSONObject> all(String list) throws JSONException {
		JSONArray items = db.getJSONArray(list);
		List<JSONObject> result = new ArrayList<JSONObject>();
		for (int i = 0; i < items.length(); i++) {
			result.add(items.getJSONObject(i));
		}
		return result;
	}

	private JSONObject find(String list, String key, Object value) throws JSONException {
		for (JSONObject item : all(list)) {
			if (String.valueOf(item.opt(key)).equals(String.valueOf(value))) {
				return item;
			}
		}
		return null;
	}

	/** The user's items of the list, newest first. */
	private List<JSONObject> mine(String list, JSONObject user) throws JSONException {
		List<JSONObject> result = new ArrayList<JSONObject>();
		for (JSONObject item : all(list)) {
			if (item.getInt("user") == user.getInt("id")) {
				result.add(0, item);
			}
		}
		return result;
	}

	private JSONObject own(String list, JSONObject user, int id) throws Exception {
		JSONObject item = find(list, "id", id);
		if (item == null || item.getInt("user") != user.getInt("id")) {
			throw new Refusal(1, "记录不存在");
		}
		return item;
	}

	private JSONObject add(String list, JSONObject item) throws JSONException {
		int id = db.getInt("nextId");
		db.put("nextId", id + 1);
		db.getJSONArray(list).put(item.put("id", id));
		return item;
	}

	private void remove(String list, JSONObject item) throws JSONException {
		JSONArray items = db.getJSONArray(list);
		for (int i = 0; i < items.length(); i++) {
			if (items.get(i) == item) {
				items.remove(i);
				return;
			}
		}
	}

	private JSONObject merchant(JSONObject item) throws JSONException {
		return find("merchants", "id", item.getInt("merchant"));
	}

	private static JSONObject car(JSONObject to, JSONObject from) throws JSONException {
		for (String k : new String[] { "district", "brand", "product", "number", "address", "color" }) {
			to.put(k, from.optString(k));
		}
		return to;
	}

	private static void checkCode(String number, String code) throws Exception {
		if (!code.equals(codes.get(number))) {
			throw new Refusal(1, "验证码错误");
		}
		codes.remove(number);
	}

	private static void salesman(JSONObject user) throws Exception {
		if (user.getInt("salesman") != 1) {
			throw new Refusal(1, "您还不是业务员");
		}
	}

	private static JSONObject page(JSONArray list, int index, String key) throws JSONException {
		JSONArray part = new JSONArray();
		for (int i = Math.max(0, (index - 1) * PAGE); i < Math.min(list.length(), index * PAGE); i++) {
			part.put(list.get(i));
		}
		return new JSONObject().put("size", PAGE).put("count", list.length()).put(key, part);
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
	}
}
