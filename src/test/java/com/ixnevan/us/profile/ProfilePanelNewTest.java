/*
 * Tests that the profile panel lists the current game first and keeps only registered games, and
 * that a brand game is listed under its brand. reset clears the connection flag and current game,
 * which are shared with other tests.
 */
package com.ixnevan.us.profile;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import com.ixnevan.customviews.v2.ListGameViewTest;
import com.ixnevan.games.GameRegistry;
import com.ixnevan.network.ConnectionManager;
import com.ixnevan.us.BaseActivity;
import com.ixnevan.us.LobbyActivity_v2;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProfilePanelNewTest {

	@After
	public void reset() {
		ConnectionManager.getInstance().setConnected(false);
		GameRegistry.getInstance().setCurrentGame(null, null);
	}

	static void register(String code) {
		// Registers a game that starts the lobby, named the same as its code.
		GameRegistry.getInstance().addGame(new com.ixnevan.object.GameInfo(LobbyActivity_v2.class, code, code, 0, null));
	}

	static String gameIds(ProfilePanelNew panel) {
		String ids = "";
		for (GameInfo game : panel.gameAdapter.games) {
			// Joins the adapter's game ids with spaces, in page order.
			ids += game.gameId + " ";
		}
		return ids.trim();
	}

	@Test
	public void profileListsSelectedGameFirstAndKnownGamesOnly() throws Exception {
		ListGameViewTest.startServer();
		register("POKER");
		register("BIG2");
		GameRegistry.getInstance().setCurrentGame("POKER", "POKER");
		ProfilePanelNew panel = (ProfilePanelNew) ((ViewGroup) ListGameViewTest.startLobby().getParent()).getChildAt(1);
		ListGameViewTest.settle();
		// With POKER selected and POKER and BIG2 registered, the panel lists those two in that
		// order once the profile reply lands.
		assertEquals("POKER BIG2", gameIds(panel));
		assertEquals(View.VISIBLE, panel.pageIndicator.getVisibility());
	}

	@Test
	public void brandGameIsListedOnItsBrand() throws Exception {
		BaseActivity.brandCode = "r57";
		register("REMI");
		ProfilePanelNew panel = new ProfilePanelNew(RuntimeEnvironment.getApplication());
		// The updater runs directly on the test thread here, with no request.
		new GameListUpdater(panel, "POKER", new JSONObject("{\"POKER\": {}, \"REMI\": {}}")).run();
		assertEquals("POKER REMI", gameIds(panel));
	}
}
