/*
 * Builds the lobby with the game list above the profile panel, each half the height, then starts
 * loading.
 */
package com.ixnevan.us;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.ixnevan.customviews.v2.ListGameView;
import com.ixnevan.games.GameRegistry;
import com.ixnevan.object.GameInfo;
import com.ixnevan.us.profile.ProfilePanelNew;

public class LobbyActivity_v2 extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GameInfo game = GameRegistry.find(GameRegistry.getInstance().currentCode, this);
		ListGameView listGameView = new ListGameView(this);
		listGameView.setActivity(this);
		// When the current code is unset or unregistered, a default game with no links that points
		// back to this activity is selected.
		listGameView.setSelectedGame(game != null ? game : new GameInfo(LobbyActivity_v2.class, "SONGBAI", "SONGBAI", 0, null));
		ProfilePanelNew profilePanel = new ProfilePanelNew(this);

		LinearLayout content = new LinearLayout(this);
		content.setOrientation(LinearLayout.VERTICAL);
		content.addView(listGameView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		content.addView(profilePanel, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		// The tests find the list as the first child and the panel as the second, so keep this
		// order.
		setContentView(content);

		// Loading starts only once the views are in place: the cached list first, then the server
		// list and profile requests.
		listGameView.loadGames();
		listGameView.requestGameList();
		profilePanel.requestProfile();
	}
}
