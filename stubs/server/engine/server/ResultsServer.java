/*
 * Stand-in for the game's results server (the real one is not available here). A small HTTP
 * server on localhost that keeps what it is sent in memory and answers from it, in the JSON the
 * app reads: {"status":"OK",...}, or {"status":"ERROR","code":"<n>"} where the app shows the
 * Message_Request_<n> text. It also lists the levels of a small catalogue and serves the files
 * of those that the app does not ship; it refuses every SMS code.
 */
package engine.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResultsServer {

	/** The system property that points the app at the server (NetRequest.BASE_URL). */
	public static final String URL_PROPERTY = "engine.baseUrl";

	static final String NICK_TAKEN = "600", NICK_EMPTY = "601", WRONG_SMS_CODE = "700", NOT_REGISTERED = "900";

	/** The level catalogue (levels.json, in id order) and each level's files (<id>/...), as the app downloads them. */
	static final File LEVELS = new File("stubs/server/levels");

	private final HttpServer http;
	private final Map<String, String> installations = new HashMap<String, String>();
	private final Map<String, String> nicks = new HashMap<String, String>();
	private final Map<String, Integer> points = new HashMap<String, Integer>();

	private static ResultsServer running;

	/**
	 * The server that the app is pointed at: on the port of the engine.baseUrl property, started
	 * when needed. Without the property it takes a free port and sets the property.
	 */
	public static synchronized ResultsServer forApp() throws IOException {
		if (running == null) {
			String url = System.getProperty(URL_PROPERTY);
			running = start(url == null ? 0 : java.net.URI.create(url).getPort());
			if (url == null)
				System.setProperty(URL_PROPERTY, running.url());
		}
		return running;
	}

	/** Stops the server that forApp started; a later forApp starts it again, empty. */
	public static synchronized void stopForApp() {
		if (running != null) {
			running.stop();
			running = null;
		}
	}

	private ResultsServer(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this::handle);
		http.start();
	}

	/** Starts a server on the given port (0: a free one). */
	public static ResultsServer start(int port) throws IOException {
		return new ResultsServer(port);
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public String url() {
		return "http://127.0.0.1:" + port();
	}

	public void stop() {
		http.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		if (path.startsWith("/levels/files/")) {
			file(exchange, path.substring("/levels/files/".length()));
			return;
		}
		JSONObject answer;
		try {
			Map<String, String> form = form(exchange);
			answer = answer(path, form);
		} catch (Exception e) {
			answer = error("500");
		}
		byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** Sends a level's file, or 404. */
	private static void file(HttpExchange exchange, String name) throws IOException {
		File file = new File(LEVELS, name).getCanonicalFile();
		if (!file.getPath().startsWith(LEVELS.getCanonicalPath() + File.separator) || !file.isFile()) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		byte[] body = Files.readAllBytes(file.toPath());
		exchange.getResponseHeaders().set("Content-Type", name.endsWith(".png") ? "image/png" : "application/octet-stream");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private synchronized JSONObject answer(String path, Map<String, String> form) throws Exception {
		String token = form.get("data[User][token]");
		switch (path) {
		case "/installations/register_installation":
			if (token == null || token.isEmpty())
				return error("100");
			installations.put(token, form.get("data[Installation][model]"));
			return ok();
		case "/users/set_nickname":
			if (!installations.containsKey(token))
				return error(NOT_REGISTERED);
			String nick = form.get("data[User][nick]");
			if (nick == null || nick.trim().isEmpty())
				return error(NICK_EMPTY);
			for (Map.Entry<String, String> held : nicks.entrySet())
				if (held.getValue().equalsIgnoreCase(nick.trim()) && !held.getKey().equals(token))
					return error(NICK_TAKEN);
			nicks.put(token, nick.trim());
			return ok();
		case "/results/save_result":
			if (!installations.containsKey(token))
				return error(NOT_REGISTERED);
			int result = Integer.parseInt(form.get("data[Result][result]"));
			points.merge(token, result, Math::max);
			return ok();
		case "/results/get_results":
			return ok().put("Results", results(token, Integer.parseInt(form.get("data[Result][count]"))));
		case "/levels/all":
			JSONArray levels = new JSONArray(new String(Files.readAllBytes(new File(LEVELS, "levels.json").toPath()), StandardCharsets.UTF_8));
			for (int i = 0; i < levels.length(); i++)
				levels.getJSONObject(i).put("link", url() + "/levels/files/" + levels.getJSONObject(i).getInt("id"));
			return ok().put("Levels", levels);
		case "/smscodes/check_code":
			// The purchase check stays in force: no code is ever accepted.
			return error(WRONG_SMS_CODE);
		default:
			return error("404");
		}
	}

	/** The best results first, at most count of them, the caller's own marked with player "1". */
	private JSONArray results(String token, int count) throws Exception {
		List<Map.Entry<String, Integer>> best = new ArrayList<Map.Entry<String, Integer>>(points.entrySet());
		best.sort((a, b) -> b.getValue() - a.getValue());
		JSONArray list = new JSONArray();
		for (Map.Entry<String, Integer> entry : best.subList(0, Math.min(count, best.size()))) {
			String nick = nicks.get(entry.getKey());
			list.put(new JSONObject().put("nick", nick == null ? "?" : nick).put("result", entry.getValue())
					.put("player", entry.getKey().equals(token) ? "1" : "0"));
		}
		return list;
	}

	private static JSONObject ok() throws Exception {
		return new JSONObject().put("status", "OK");
	}

	private static JSONObject error(String code) {
		try {
			return new JSONObject().put("status", "ERROR").put("code", code);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** The fields of a multipart/form-data body, or of a form-urlencoded one. */
	static Map<String, String> form(HttpExchange exchange) throws IOException {
		Map<String, String> form = new LinkedHashMap<String, String>();
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		if (type != null && type.startsWith("multipart/form-data")) {
			String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim();
			for (String part : body.split(boundary)) {
				int nameAt = part.indexOf("name=\"");
				int valueAt = part.indexOf("\r\n\r\n");
				if (nameAt < 0 || valueAt < 0)
					continue;
				String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
				String value = part.substring(valueAt + 4);
				form.put(name, value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value);
			}
		} else if (!body.isEmpty()) {
			for (String pair : body.split("&")) {
				String[] kv = pair.split("=", 2);
				form.put(java.net.URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? java.net.URLDecoder.decode(kv[1], "UTF-8") : "");
			}
		}
		return form;
	}
}
