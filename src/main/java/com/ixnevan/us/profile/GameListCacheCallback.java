/*
 * On a successful reply, stores the first list inside the "ok" array under the game list
 * preference key, then reloads games from it. For a reply whose "ok" is [[A,B]], the stored text
 * is [A,B]. commit writes synchronously, so the reload sees the new value.
 */
package com.ixnevan.us.profile;

import android.content.Context;
import android.preference.PreferenceManager;

import com.ixnevan.customviews.v2.ListGameView;
import com.ixnevan.network.RequestCallback;
import com.ixnevan.network.api.ResponseCodes;
import com.ixnevan.network.model.Response;
import com.ixnevan.utils.AppUtils;

import org.json.JSONException;

public final class GameListCacheCallback implements RequestCallback {
	final Context context;

	public GameListCacheCallback(Context context) {
		this.context = context;
	}

	@Override
	public final void onResponse(Response response) {
		if (AppUtils.isEqual(response.code, ResponseCodes.SUCCESS)) {
			try {
				PreferenceManager.getDefaultSharedPreferences(context).edit()
						.putString(ListGameView.gameListKey, response.getJsonArray("ok").getJSONArray(0).toString()).commit();
				ListGameView.restoreCachedGames(context);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
