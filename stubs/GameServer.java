/*
 * A plain stand-in for the game server: services/<name>/... gets <name>.json, or <name>-<GAME>.json
 * for a body naming a "game"; other paths their file; a missing file 404.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class GameServer implements HttpHandler {
	static final Pattern GAME = Pattern.compile("\"game\":\"(\\w+)\"");
	static File data;

	public static void start(File data) throws IOException {
		GameServer.data = data;
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new GameServer());
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		if (path.startsWith("/services/")) {
			Matcher game = GAME.matcher(new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next());
			path = path.split("/")[2] + (game.find() ? "-" + game.group(1) : "") + ".json";
		}
		File file = new File(data, path);
		byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
		exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length == 0 ? -1 : body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}
}
