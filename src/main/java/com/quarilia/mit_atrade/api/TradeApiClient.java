/*
 * Calls the trade web service with HTTP GET and turns each JSON reply into plain maps. The four
 * public methods only pick a path and parameters. get builds the URL from the trade.url property,
 * which is read on every call, so it can be repointed between calls. It then reads the body and
 * hands the parsed object to toMap. Calls block on the network and pass IOException or
 * JSONException to the caller.
 */
package com.quarilia.mit_atrade.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 交易web服务客户端。服务地址取自系统属性 trade.url，默认是本机。
 * 返回结果为 Map："result" 与 "msg" 为字符串，"data" 为含 "ID" 与 "NAME" 的 Map 列表。
 */
public class TradeApiClient {

	// 获取地区列表
	public Map queryAddresses() throws IOException, JSONException {
		return get("areas", new HashMap());
	}

	// 获取地区（areaID）下的会员列表
	public Map queryInstitutions(Map params) throws IOException, JSONException {
		return get("institutions", params);
	}

	// 向手机号码发送短信验证码
	public Map sendSmsCode(String phone) throws IOException, JSONException {
		Map params = new HashMap();
		params.put("phone", phone);
		return get("sms/send", params);
	}

	// 校验手机号码收到的验证码
	public Map checkSmsCode(String phone, String code) throws IOException, JSONException {
		Map params = new HashMap();
		params.put("phone", phone);
		params.put("code", code);
		return get("sms/check", params);
	}

	private Map get(String path, Map params) throws IOException, JSONException {
		// path is appended right after the base, so the base must end in a slash. Every URL ends
		// in '?' or '&'; for example, {areaID=7} gives base + "institutions?areaID=7&".
		StringBuilder url = new StringBuilder(System.getProperty("trade.url", "http://localhost:8316/")).append(path).append('?');
		for (Object key : params.keySet()) {
			url.append(key).append('=').append(URLEncoder.encode(String.valueOf(params.get(key)), "UTF-8")).append('&');
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
		// An HTTP error status makes getInputStream throw IOException, so a failed status reaches
		// the caller as an exception; disconnect in finally runs either way.
		try (InputStream in = connection.getInputStream()) {
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0; ) {
				body.write(buffer, 0, n);
			}
			return toMap(new JSONObject(body.toString("UTF-8")));
		} finally {
			connection.disconnect();
		}
	}

	private static Map toMap(JSONObject json) throws JSONException {
		Map map = new HashMap();
		for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
			String key = keys.next();
			Object value = json.get(key);
			// Arrays become lists of maps recursively, so each element must be a JSON object or
			// getJSONObject throws. Any other value becomes its string form; for example,
			// "result": 1 gives "1".
			if (value instanceof JSONArray) {
				List list = new ArrayList();
				for (int i = 0; i < ((JSONArray) value).length(); i++) {
					list.add(toMap(((JSONArray) value).getJSONObject(i)));
				}
				map.put(key, list);
			} else {
				map.put(key, String.valueOf(value));
			}
		}
		return map;
	}
}
