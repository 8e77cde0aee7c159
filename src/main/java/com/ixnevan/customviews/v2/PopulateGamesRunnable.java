/*
 * Runnable that rebuilds the list view's game tiles, printing and dropping any JSON error from the
 * data.
 */
package com.ixnevan.customviews.v2;

import org.json.JSONException;

final class PopulateGamesRunnable implements Runnable {
	final ListGameView view;

	PopulateGamesRunnable(ListGameView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		try {
			view.populateGameViews();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
