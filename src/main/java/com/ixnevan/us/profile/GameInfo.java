/*
 * Pairs one game's JSON entry from a profile reply with its game id.
 */
package com.ixnevan.us.profile;

import org.json.JSONObject;

final class GameInfo {
	final JSONObject entry;
	final String gameId;

	GameInfo(JSONObject entry, String gameId) {
		this.entry = entry;
		this.gameId = gameId;
	}
}
