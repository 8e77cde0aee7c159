/*
 * Rebuilds the profile panel's game list from a JSON object keyed by game code. It clears the
 * panel's adapter, puts the selected game first, then adds each other key that passes a fixed name
 * list, brand checks and a registry lookup. Afterwards it refreshes the adapter, moves the pager
 * to the first page, sizes the page indicator when more than one game is listed, and hides the
 * loading view.
 */
package com.ixnevan.us.profile;

import android.view.View;

import com.ixnevan.games.GameRegistry;
import com.ixnevan.us.BaseActivity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

final class GameListUpdater implements Runnable {
	final String gameKey;
	final JSONObject gamesJson;
	final ProfilePanelNew panel;

	GameListUpdater(ProfilePanelNew panel, String gameKey, JSONObject gamesJson) {
		this.panel = panel;
		this.gameKey = gameKey;
		this.gamesJson = gamesJson;
	}

	@Override
	public final void run() {
		panel.gameAdapter.clear();
		// The selected game is listed first
		if (gameKey.length() > 0) {
			try {
				// The selected game skips the name list and registry check; if its key is absent
				// or not an object, the exception is logged and only the other games are listed.
				JSONObject jsonObject = gamesJson.getJSONObject(gameKey);
				panel.gameAdapter.add(new GameInfo(jsonObject, gameKey));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		Iterator<String> iterator = gamesJson.keys();
		while (iterator.hasNext()) {
			// Because && binds tighter than ||, each brand code gates only its own pair of names,
			// while the five other names qualify under any brand.
			String s = iterator.next();
			// REMI and REMI2 qualify only on r57, CANGKULAN and CANGKULAN_DL only on r58.
			if (!s.equals(gameKey)
					&& (s.equalsIgnoreCase("DOMINO99")
							|| s.equalsIgnoreCase("BIG2")
							|| s.equalsIgnoreCase("MAUBINH")
							|| s.equalsIgnoreCase("BACCARAT")
							|| s.equalsIgnoreCase("POKER")
							|| BaseActivity.brandCode.equalsIgnoreCase("r57")
							&& (s.equalsIgnoreCase("REMI") || s
									.equalsIgnoreCase("REMI2"))
							|| BaseActivity.brandCode.equalsIgnoreCase("r58")
							&& (s.equalsIgnoreCase("CANGKULAN") || s
									.equalsIgnoreCase("CANGKULAN_DL")))) {
				try {
					JSONObject jsonObject = gamesJson.getJSONObject(s);
					GameInfo info = new GameInfo(jsonObject, s);
					// Only games known to the registry are shown
					if (GameRegistry.find(info.gameId, panel.getContext()) != null)
						panel.gameAdapter.add(info);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		// Refresh runs once, after every add, so the pager sees the finished list.
		panel.gameAdapter.refresh();
		if (panel.gameAdapter.getCount() > 0)
			panel.gamePager.selectPage(0);
		if (panel.gameAdapter.getCount() > 1) {
			panel.pageIndicator.setVisibility(View.VISIBLE);
			panel.pageIndicator.setPageCount(panel.gameAdapter.getCount());
		}
		panel.loadingView.setVisibility(View.GONE);
	}
}
