/*
 * Posts a JSON body over HTTP on a new thread per request and passes the parsed reply to a
 * callback on that thread. An I/O failure clears the connection flag. After any failure the body
 * is null, so the reply's code is null and never matches success.
 */
package com.ixnevan.network.api;

import com.ixnevan.network.ConnectionManager;
import com.ixnevan.network.RequestCallback;
import com.ixnevan.network.model.Response;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONException;
import org.json.JSONObject;

public final class ApiClient implements Runnable {
	final String url;
	final String body;
	final RequestCallback callback;

	ApiClient(String url, String body, RequestCallback callback) {
		this.url = url;
		this.body = body;
		this.callback = callback;
	}

	public static void requestGames(RequestCallback callback, String game) {
		try {
			sendRequest("http://dl.games.example/services/game/services.php", new JSONObject().put("game", game), null, callback);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static void sendRequest(String url, JSONObject params, String session, RequestCallback callback)
			throws JSONException {
		// A params object that is passed in gets the session key added in place.
		JSONObject body = params == null ? new JSONObject() : params;
		if (session != null) {
			body.put("session", session);
		}
		// This returns at once; the callback runs later on the new thread, so UI work must be
		// posted back.
		new Thread(new ApiClient(url, body.toString(), callback)).start();
	}

	@Override
	public final void run() {
		JSONObject json = null;
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setDoOutput(true);
			OutputStream out = connection.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
			ConnectionManager.getInstance().setConnected(connection.getResponseCode() > 0);
			// Any positive HTTP status marks the app connected. The "\\A" delimiter makes the
			// scanner return the whole reply as one token.
			json = new JSONObject(new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next());
		} catch (IOException e) {
			ConnectionManager.getInstance().setConnected(false);
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		callback.onResponse(new Response(json));
	}
}
