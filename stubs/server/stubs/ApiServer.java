// Stand-in for the SoundCloud and Dailymotion web APIs, which can't be reached here: an HTTP
// server on 127.0.0.1 answering from the data files in stubs/data. start() also points the JVM's
// https URLs at it, so that the app keeps its own URLs.
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApiServer {
	private static int port;
	/** Put before the path of each routed request; a path the server doesn't know answers 404. */
	public static String prefix = "";

	public static synchronized void start() throws IOException {
		if (port != 0) {
			return;
		}
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ApiServer::handle);
		server.start();
		port = server.getAddress().getPort();
		URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
			@Override
			protected URLConnection openConnection(URL url) throws IOException {
				return new URL("http", "127.0.0.1", port, prefix + url.getFile()).openConnection();
			}
		});
	}

	private static void handle(HttpExchange exchange) throws IOException {
		String[] path = exchange.getRequestURI().getPath().split("/");
		Map<String, String> query = new HashMap<>();
		String rawQuery = exchange.getRequestURI().getRawQuery();
		for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
			String[] nameValue = pair.split("=", 2);
			query.put(nameValue[0], nameValue.length > 1 ? URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8) : "");
		}
		int status = 404;
		JsonElement body = error("404 - Not Found");
		if (path.length == 3 && path[1].equals("playlists")) {
			// Any client_id value is accepted here, even an empty one, unlike SoundCloud, which
			// rejects an id it does not know.
			if (!query.containsKey("client_id")) {
				status = 401;
				body = error("401 - Unauthorized");
			} else {
				for (JsonElement playlist : read("playlists.json")) {
					if (playlist.getAsJsonObject().get("id").getAsString().equals(path[2])) {
						status = 200;
						body = playlist;
					}
				}
			}
		} else if (path.length == 4 && path[1].equals("user") && path[3].equals("videos")) {
			status = 200;
			body = videos(path[2], query);
		}
		byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	/** The user's videos, newest first with sort=recent, at most limit, with just the fields named. */
	private static JsonObject videos(String user, Map<String, String> query) throws IOException {
		List<JsonObject> videos = new ArrayList<>();
		for (JsonElement video : read("videos.json")) {
			if (video.getAsJsonObject().get("owner").getAsString().equals(user)) {
				videos.add(video.getAsJsonObject());
			}
		}
		if ("recent".equals(query.get("sort"))) {
			videos.sort(Comparator.comparingLong((JsonObject video) -> video.get("created_time").getAsLong()).reversed());
		}
		JsonArray list = new JsonArray();
		int limit = Integer.parseInt(query.getOrDefault("limit", "10"));
		for (JsonObject video : videos.subList(0, Math.min(limit, videos.size()))) {
			JsonObject fields = new JsonObject();
			for (String field : query.getOrDefault("fields", "id,title").split(",")) {
				if (video.has(field)) {
					fields.add(field, video.get(field));
				}
			}
			list.add(fields);
		}
		// The answer has only the list field, unlike Dailymotion's list answers, which also carry
		// paging fields such as page, limit and has_more.
		JsonObject answer = new JsonObject();
		answer.add("list", list);
		return answer;
	}

	private static JsonArray read(String name) throws IOException {
		try (FileReader reader = new FileReader("stubs/data/" + name, StandardCharsets.UTF_8)) {
			return JsonParser.parseReader(reader).getAsJsonArray();
		}
	}

	private static JsonObject error(String message) {
		JsonObject error = new JsonObject();
		error.addProperty("error_message", message);
		return error;
	}
}
