/*
 * Stand-in for the trade web service, for tests and tries on this machine: a small HTTP server on
 * loopback that answers TradeApiClient's calls with JSON replies. It serves the areas and their
 * institutions from a data file (areas.txt beside it), and in place of an SMS gateway it prints
 * each code that it sends on its console.
 * Start: java stubs/trade/TradeServer.java stubs/trade/areas.txt [port, default 8316]
 */
package trade;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TradeServer {

	private final List<Map<String, String>> areas = new ArrayList<>();
	private final Map<String, List<Map<String, String>>> institutions = new HashMap<>();
	private final Map<String, String> codes = new ConcurrentHashMap<>();
	private final SecureRandom random = new SecureRandom();
	private final PrintStream console;

	private TradeServer(Path data, PrintStream console) throws IOException {
		this.console = console;
		List<Map<String, String>> current = null;
		for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
			String[] item = line.trim().split("\\s+", 2);
			if (line.isBlank() || line.startsWith("#")) {
				continue;
			} else if (Character.isWhitespace(line.charAt(0))) {
				current.add(Map.of("ID", item[0], "NAME", item[1]));
			} else {
				areas.add(Map.of("ID", item[0], "NAME", item[1]));
				institutions.put(item[0], current = new ArrayList<>());
			}
		}
	}

	/** Starts the server on the loopback port (0 for a free one); codes that it sends go to console. */
	public static HttpServer start(int port, Path data, PrintStream console) throws IOException {
		TradeServer trade = new TradeServer(data, console);
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", trade::answer);
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(args.length > 1 ? Integer.parseInt(args[1]) : 8316, Paths.get(args[0]), System.out);
		System.out.println("trade server on http://localhost:" + server.getAddress().getPort() + "/");
	}

	private void answer(HttpExchange exchange) throws IOException {
		Map<String, String> query = new HashMap<>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			String[] kv = pair.split("=", 2);
			query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
		}
		Map<String, Object> reply = new LinkedHashMap<>();
		String phone = query.get("phone");
		switch (exchange.getRequestURI().getPath()) {
		case "/areas":
			reply.put("result", "1");
			reply.put("data", areas);
			break;
		case "/institutions":
			if (institutions.containsKey(query.get("areaID"))) {
				reply.put("result", "1");
				reply.put("data", institutions.get(query.get("areaID")));
			}
			break;
		case "/sms/send":
			if (phone != null && phone.matches("\\d{11}")) {
				String code = String.format("%06d", random.nextInt(1000000));
				codes.put(phone, code);
				console.println("短信验证码 " + phone + ": " + code);
				reply.put("result", "1");
				reply.put("msg", "短信验证码已发送");
			} else {
				reply.put("msg", "手机号码格式不正确");
			}
			break;
		case "/sms/check":
			if (phone != null && codes.containsKey(phone) && codes.get(phone).equals(query.get("code"))) {
				reply.put("result", "1");
			} else {
				reply.put("msg", "验证码错误");
			}
			break;
		}
		if (!reply.containsKey("result")) {
			reply.put("result", "0");
			reply.putIfAbsent("msg", "请求有误");
		}
		byte[] body = json(reply).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static String json(Object value) {
		StringBuilder out = new StringBuilder();
		if (value instanceof Map) {
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
				out.append(out.length() == 0 ? "{" : ",").append(json(entry.getKey())).append(':').append(json(entry.getValue()));
			}
			return out.length() == 0 ? "{}" : out.append('}').toString();
		} else if (value instanceof List) {
			for (Object item : (List<?>) value) {
				out.append(out.length() == 0 ? "[" : ",").append(json(item));
			}
			return out.length() == 0 ? "[]" : out.append(']').toString();
		}
		return "\"" + value.toString().replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}
}
