/*
 * Routes a tap on a game tile by what the game carries: external links first, then a web URL,
 * otherwise the in-app lobby start. A game with both links and a URL opens externally.
 */
package com.ixnevan.customviews.v2;

import android.view.View;

import com.ixnevan.object.GameInfo;

final class GameClickListener implements View.OnClickListener {
	final ListGameView view;
	final GameInfo game;

	GameClickListener(ListGameView view, GameInfo game) {
		this.view = view;
		this.game = game;
	}

	@Override
	public final void onClick(View v) {
		if (game.links != null) {
			ListGameView.openExternalGame(view, game);
		} else if (game.url != null) {
			ListGameView.openWebGame(view, game);
		} else {
			ListGameView.startLobbyGame(view, game);
		}
	}
}
