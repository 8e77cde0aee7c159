/*
 * Process-wide registry of games keyed by code, plus the code of the chosen game. Adding a game
 * whose code is already present replaces the earlier entry, and a lookup of an unknown code
 * returns null.
 */
package com.ixnevan.games;

import android.content.Context;

import com.ixnevan.object.GameInfo;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class GameRegistry {

	private static final GameRegistry instance = new GameRegistry();

	final Map<String, GameInfo> games = Collections.synchronizedMap(new HashMap<String, GameInfo>());
	public String currentCode;

	public static GameRegistry getInstance() {
		return instance;
	}

	public static GameInfo find(String code, Context context) {
		return instance.games.get(code);
	}

	public final void addGame(GameInfo game) {
		games.put(game.getCode(), game);
	}

	public final void setCurrentGame(String code, String name) {
		currentCode = code;
	}
}
