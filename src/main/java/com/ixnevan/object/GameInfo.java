/*
 * Describes one game: the activity to start, its code, name and icon resource, and optional
 * external links, plus a web URL and icon URL set after construction. Tap routing prefers links
 * over the URL over the lobby.
 */
package com.ixnevan.object;

import java.util.HashMap;

public final class GameInfo {
	public final Class<?> activity;
	final String code;
	final String name;
	final int iconId;
	public final HashMap<String, String> links;
	public String url;
	public String iconUrl;

	public GameInfo(Class<?> activity, String code, String name, int iconId, HashMap<String, String> links) {
		this.activity = activity;
		this.code = code;
		this.name = name;
		this.iconId = iconId;
		this.links = links;
	}

	public final String getCode() {
		return code;
	}

	public final String getName() {
		return name;
	}

	public final int getIconId() {
		return iconId;
	}
}
