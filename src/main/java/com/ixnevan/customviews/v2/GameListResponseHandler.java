/*
 * Hands every game list reply, failed or not, to the list view on the request thread; a JSON error
 * from it is printed and dropped.
 */
package com.ixnevan.customviews.v2;

import com.ixnevan.network.RequestCallback;
import com.ixnevan.network.model.Response;

import org.json.JSONException;

final class GameListResponseHandler implements RequestCallback {
	final ListGameView view;

	GameListResponseHandler(ListGameView view) {
		this.view = view;
	}

	@Override
	public final void onResponse(Response response) {
		try {
			view.onGameListResponse(response);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
