/*
 * Robolectric tests of the lobby's game list against GameServer serving the data folder. They
 * cover the server and cached lists, paging and padding, each tap route, the event message,
 * startup caching and brand filtering. Singletons and preferences carry over between tests, so
 * reset restores the connection flag, the current game and the games per page.
 */
package com.ixnevan.customviews.v2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixnevan.games.GameRegistry;
import com.ixnevan.network.ConnectionManager;
import com.ixnevan.object.GameInfo;
import com.ixnevan.us.BaseActivity;
import com.ixnevan.us.ForumActivity;
import com.ixnevan.us.LobbyActivity_v2;
import com.ixnevan.us.MyApplication;
import com.rajakartu.developing.R;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubs.GameServer;

@RunWith(RobolectricTestRunner.class)
public class ListGameViewTest {

	/**
	 * Starts the server once for the class; ProfilePanelNewTest calls this too.
	 */
	@BeforeClass
	public static void startServer() throws Exception {
		GameServer.start(new File("stubs/data"));
	}

	@After
	public void reset() throws InterruptedException {
		// Settling first lets callbacks still in flight land before shared state is reset.
		settle();
		ConnectionManager.getInstance().setConnected(false);
		GameRegistry.getInstance().setCurrentGame(null, null);
		GamePagerAdapter.gamesPerPage = 10;
	}

	public static void settle() throws InterruptedException {
		// Forty rounds of a 50 ms sleep plus a main looper drain give request threads about two
		// seconds and run whatever they post.
		for (int i = 0; i < 40; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(getApplication());
	}

	static void restore(String cachedList) {
		// commit writes synchronously, so the restore reads the new list.
		prefs().edit().putString(ListGameView.gameListKey, cachedList).commit();
		ListGameView.restoreCachedGames(getApplication());
	}

	static String songbaiList() throws Exception {
		// Extracts the list the same way GameListCacheCallback does: the first array inside "ok".
		String json = new String(Files.readAllBytes(new File("stubs/data/game-SONGBAI.json").toPath()), "UTF-8");
		return new JSONObject(json).getJSONArray("ok").getJSONArray(0).toString();
	}

	public static ListGameView startLobby() {
		LobbyActivity_v2 lobby = Robolectric.buildActivity(LobbyActivity_v2.class).setup().get();
		// The list view is the first child of the lobby's layout under the content frame.
		return (ListGameView) ((ViewGroup) ((ViewGroup) lobby.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
	}

	static ArrayList<View> views(ListGameView view) {
		// Tile views across all pages, in list order.
		return ((GamePagerAdapter) view.pager.getAdapter()).views;
	}

	// The cached list shows at once: a game is tapped before the server answers.
	static ShadowActivity tapCachedGame(int index) throws Exception {
		prefs().edit().putString(ListGameView.gameListKey, songbaiList()).commit();
		ListGameView view = startLobby();
		views(view).get(index).performClick();
		// The shadow of the lobby that owns the view records the intents it started.
		return shadowOf(view.activity);
	}

	@Test
	public void lobbyShowsServerListInPages() throws Exception {
		ListGameView view = startLobby();
		settle();
		// Eleven games at ten per page need two pages; on the first page Prev is hidden and Next
		// is shown.
		assertEquals(11, views(view).size());
		assertEquals(2, view.pager.getAdapter().getCount());
		assertEquals(View.GONE, view.prevButton.getVisibility());
		assertEquals(View.VISIBLE, view.nextButton.getVisibility());
		assertEquals(View.VISIBLE, view.pageIndicator.getVisibility());
		// The server's list was also written to the cache.
		assertEquals(songbaiList(), prefs().getString(ListGameView.gameListKey, null));
		ImageView remoteIcon = (ImageView) views(view).get(9).findViewById(R.id.game_icon);
		// The tenth tile's icon came from a URL and was scaled to 140 pixels.
		assertEquals(140, ((BitmapDrawable) remoteIcon.getDrawable()).getBitmap().getWidth());
	}

	@Test
	public void cachedListShownAndKept() throws Exception {
		// A cached one-game list must still be shown after the lobby's server request.
		restore("[[\"POKER\",\"Cached\"]]");
		ListGameView view = startLobby();
		settle();
		assertEquals(1, views(view).size());
	}

	@Test
	public void eventServiceMessageIsShown() throws Exception {
		startLobby();
		settle();
		// The event service reply appears as a toast.
		assertEquals("Weekend bonus: double chips", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void lobbyGameIsRecordedAndStarted() throws Exception {
		ShadowActivity lobby = tapCachedGame(0);
		// Tile 0 is a lobby game: tapping it records its code as current and starts the lobby
		// activity.
		assertEquals("POKER", GameRegistry.getInstance().currentCode);
		assertEquals(LobbyActivity_v2.class.getName(), lobby.getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void externalGameLaunchesItsAppElseItsStorePage() throws Exception {
		// Tile 8 has external links: with its app absent its store page opens, and once a launcher
		// activity for that package is registered, that activity starts instead.
		assertEquals("market://details?id=com.example.dominoqq", tapCachedGame(8).getNextStartedActivity().getDataString());

		ComponentName main = new ComponentName("com.example.dominoqq", "com.example.dominoqq.Main");
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(getApplication().getPackageManager()).addActivityIfNotPresent(main);
		shadowOf(getApplication().getPackageManager()).addIntentFilterForActivity(main, filter);
		assertEquals(main, tapCachedGame(8).getNextStartedActivity().getComponent());
	}

	@Test
	public void webGameOpensWithSessionAndVersion() throws Exception {
		((MyApplication) getApplication()).getSession().queryString = "user=7";
		ShadowActivity lobby = tapCachedGame(9);
		views((ListGameView) ((ViewGroup) lobby.getContentView()).getChildAt(0)).get(9).performClick();
		ShadowActivity.IntentForResult started = lobby.getNextStartedActivityForResult();
		// A web game opens ForumActivity for a result with request code 1001 and a URL carrying
		// the session query and the version.
		assertEquals(1001, started.requestCode);
		assertEquals(ForumActivity.class.getName(), started.intent.getComponent().getClassName());
		assertEquals("http://dl.games.example/web/baccarat?&user=7&version=1.0", started.intent.getStringExtra("com.ixnevan.us.web_url"));
	}

	@Test
	public void forumLinkOpensWithoutSession() throws Exception {
		((MyApplication) getApplication()).getSession().queryString = "user=7";
		// Tile 10 is a forum link, so its URL gets neither the session nor the version.
		Intent started = tapCachedGame(10).getNextStartedActivity();
		assertEquals(ForumActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("http://dl.games.example/forum/poker#forumrajakartu", started.getStringExtra("com.ixnevan.us.web_url"));
	}

	@Test
	public void appStartWithoutCacheFetchesCachesAndRegisters() throws Exception {
		// An older entry under the same code shows that registration replaces it.
		GameRegistry.getInstance().addGame(new GameInfo(LobbyActivity_v2.class, "POKER", "Old", 0, null));
		ConnectionManager.getInstance().setConnected(true);
		// Re-running app start with no cache and the connection flag set must fetch, cache and
		// register the server list.
		getApplication().onCreate();
		settle();
		assertEquals(songbaiList(), prefs().getString(ListGameView.gameListKey, null));
		assertEquals("Poker Forum", GameRegistry.find("POKER", null).getName());
	}

	@Test
	public void restoreKeepsBrandGamesForTheirBrandAndDropsMalformedList() {
		BaseActivity.brandCode = "r57";
		// Each restore runs under the brand its entries carry: REMI keeps its first name,
		// CANGKULAN_DL takes the second, and the malformed list changes nothing.
		restore("[[\"REMI\",\"r57\"],[\"CANGKULAN_DL\",\"r57\"]]");
		BaseActivity.brandCode = "r58";
		restore("[[\"REMI\",\"r58\"],[\"CANGKULAN_DL\",\"r58\"]]");
		restore("[[\"REMI\",\"malformed\"]");
		assertEquals("r57", GameRegistry.find("REMI", null).getName());
		assertEquals("r58", GameRegistry.find("CANGKULAN_DL", null).getName());
	}

	static GamePagerAdapter adapter(int games) {
		ArrayList<View> views = new ArrayList<View>();
		for (int i = 0; i < games; i++) {
			views.add(new View(getApplication()));
		}
		return new GamePagerAdapter(getApplication(), views);
	}

	@Test
	public void pageCountIsCeilingOfGamesPerPage() {
		// 13 games at ten per page give ceil(1.3) = 2 pages, and 0 games give 0; with the brand
		// code set, 13 games give 3.
		assertEquals(2, adapter(13).getCount());
		assertEquals(0, adapter(0).getCount());
		BaseActivity.brandCode = "r57";
		assertEquals(3, adapter(13).getCount());
	}

	@Test
	public void shortPageIsPaddedWithInvisiblePlaceholders() {
		ViewGroup content = (ViewGroup) ((ViewGroup) adapter(3).instantiateItem(new ViewPager(getApplication()), 0)).getChildAt(0);
		// Page 0 holds two rows of five slots.
		assertEquals(2, content.getChildCount());
		int invisible = 0;
		// Slot i sits in row i/5, column i%5; with 3 games, slots 3 to 9 are invisible, 7 in all.
		for (int i = 0; i < 10; i++) {
			invisible += ((ViewGroup) content.getChildAt(i / 5)).getChildAt(i % 5).getVisibility() == View.INVISIBLE ? 1 : 0;
		}
		assertEquals(7, invisible);
	}
}
