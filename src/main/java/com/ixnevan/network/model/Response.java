/*
 * Wraps a reply's JSON and reads its code field once; the code is null when the body or the field
 * is missing.
 */
package com.ixnevan.network.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Response {

	public final String code;
	final JSONObject body;

	public Response(JSONObject body) {
		this.body = body;
		code = body == null ? null : body.optString("code", null);
	}

	/**
	 * The shown callers reach this only after a success code, which needs a non-null body.
	 */
	public final JSONArray getJsonArray(String name) throws JSONException {
		return body.getJSONArray(name);
	}
}
