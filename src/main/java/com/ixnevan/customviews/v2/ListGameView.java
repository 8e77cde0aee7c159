/*
 * A popup panel that lists playable games as tappable tiles in a pager. loadGames first shows the
 * list cached in default SharedPreferences under a key picked by the selected game's code, then
 * requests a fresh list; onGameListResponse caches the SONGBAI list and, only if nothing is shown
 * yet, posts PopulateGamesRunnable to the handler. parseGame turns each JSON entry into a
 * GameInfo, keeping only recognised codes, and populateGameViews registers them with GameRegistry,
 * inflates tiles and appends them to the GamePagerAdapter. Static helpers open a game as an
 * installed app or store page, a web page or a lobby game. setSelectedGame and setActivity must be
 * called before loadGames.
 */
package com.ixnevan.customviews.v2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnevan.games.GameRegistry;
import com.ixnevan.network.ConnectionManager;
import com.ixnevan.network.RequestCallback;
import com.ixnevan.network.api.ApiClient;
import com.ixnevan.network.api.ResponseCodes;
import com.ixnevan.network.model.Response;
import com.ixnevan.object.GameInfo;
import com.ixnevan.object.ImageLoader;
import com.ixnevan.us.BaseActivity;
import com.ixnevan.us.ForumActivity;
import com.ixnevan.us.LobbyActivity_v2;
import com.ixnevan.us.MyApplication;
import com.ixnevan.us.profile.GameListCacheCallback;
import com.ixnevan.utils.AppUtils;
import com.ixnevan.utils.ForumLinkHandler;
import com.ixnevan.utils.UrlUtils;
import com.ixnevan.utils.ViewUtils;
import com.ixnevan.utils.cache.BitmapCache;
import com.rajakartu.developing.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListGameView extends PopupFolder {

	/**
	 * The key is the decimal String.hashCode of the literal, which Java defines so it is the same
	 * on every run.
	 */
	public static final String gameListKey = "" + "ib_game_list".hashCode();
	private static final String bettingListKey = "" + "ib_betting_list".hashCode();

	GameInfo selectedGame;

	JSONArray gameList;
	BaseActivity activity;
	RequestCallback callback = new GameListResponseHandler(this);
	Handler handler;
	SharedPreferences prefs;

	public ListGameView(Context context) {
		super(context);
		handler = new Handler();
		prefs =  PreferenceManager.getDefaultSharedPreferences(context);
	}

	/**
	 * Unlike the one-argument constructor, these two leave handler and prefs unset.
	 */
	public ListGameView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ListGameView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Registers games from the cached list if one exists; otherwise, when connected, fetches the
	 * SONGBAI list through GameListCacheCallback. A JSON error stops registration at the failing
	 * entry and is ignored.
	 */
	public static void restoreCachedGames(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		if (prefs.contains(gameListKey)) {
			try {
				JSONArray gameList = new JSONArray(prefs.getString(gameListKey, ""));
				registerGames(gameList);
			} catch (JSONException e) { }
		} else if (ConnectionManager.getInstance().isConnected()) { // did not cache, connect to server to get
			// gamelist
			ApiClient.requestGames(new GameListCacheCallback(context), "SONGBAI");
		}
	}

	// Launches the installed app of the game, otherwise opens its store page
	static void openExternalGame(ListGameView view, GameInfo game) {
		// The "local" link is the package name used both for the installed check and for the
		// launch intent.
		if (AppUtils.isAppInstalled(game.links.get("local"), view.getContext())) {
			Intent launchIntent = view.getContext().getPackageManager()
					.getLaunchIntentForPackage(game.links.get("local"));
			view.activity.startActivity(launchIntent);
		} else {
			Uri uri = Uri.parse(game.links.get("store"));
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			view.activity.startActivity(intent);
		}
	}

	private static void registerGames(JSONArray gameList) throws JSONException {
		int size = gameList.length();
		for (int i = 0; i < size; ++i) {
			GameInfo game = parseGame(gameList.getJSONArray(i));
			if (game != null) {
				GameRegistry.getInstance().addGame(game);
			}
		}
	}

	/**
	 * Entry layout: index 0 code, 1 display name, 3 an optional object with "local" and "store"
	 * links, 4 web URL and 5 icon URL. Unknown codes give null, REMI and REMI2 are kept only for
	 * brand r57, and CANGKULAN_DL only for r58.
	 */
	private static synchronized GameInfo parseGame(JSONArray game) throws JSONException {
		int iconId = R.drawable.icon_remi;

		String code = game.getString(0);
		if (code.equalsIgnoreCase("POKER")) iconId = R.drawable.icon_poker;
		else if (code.equalsIgnoreCase("BIG2")) iconId = R.drawable.icon_big2;
		else if (code.equalsIgnoreCase("MAUBINH")) iconId = R.drawable.icon_maubinh;
		else if (code.equalsIgnoreCase("BACCARAT")) iconId = R.drawable.icon_baccarat;
		else if (code.equalsIgnoreCase("DOMINO99")) iconId = R.drawable.icon_domino99;
		else if ((code.equalsIgnoreCase("REMI") && BaseActivity.brandCode.equalsIgnoreCase("r57")) || (code.equalsIgnoreCase("REMI2") && BaseActivity.brandCode.equalsIgnoreCase("r57"))) {
			iconId = R.drawable.icon_remi;
		} else if (code.equalsIgnoreCase("CANGKULAN_DL") && BaseActivity.brandCode.equalsIgnoreCase("r58")) {
			iconId = R.drawable.icon_cangkulan_1st;
		} else {
			return null;
		}

		HashMap<String, String> links = null;
		if (game.length() > 3) {
			try {
				// A missing key is swallowed here, leaving links null, or holding only "local"
				// when "store" is missing.
				JSONObject linkItem = game.getJSONObject(3);
				links = new HashMap<String, String>();
				links.put("local", linkItem.getString("local"));
				links.put("store", linkItem.getString("store"));
			} catch (Exception e) {
			}
		}
		GameInfo gameInfo = new GameInfo(LobbyActivity_v2.class, code, game.getString(1), iconId, links);
		if (game.length() > 4) {
			gameInfo.url = game.getString(4);
			gameInfo.iconUrl = game.getString(5);
		}
		return gameInfo;
	}

	// Opens the forum link, or the game page in a web view with the session parameters appended
	static void openWebGame(ListGameView view, GameInfo game) {
		if (game.url.endsWith("#forumrajakartu")) {
			new ForumLinkHandler(view.activity).open(game.url);
		} else {
			// Ensures a '?' so the appended "&..." lands in the query, e.g. "host/game" becomes
			// "host/game?&" plus the session string.
			String url = game.url;
			if (url.indexOf('?') == -1) {
				url = url.concat("?");
			}
			url = url.concat("&" + ((MyApplication) view.activity.getApplication()).getSession().queryString);
			Intent intent = new Intent(view.activity.getApplicationContext(), ForumActivity.class);
			intent.putExtra("com.ixnevan.us.forum_flag", false);
			intent.putExtra("com.ixnevan.us.forum_title", game.getName());
			intent.putExtra("com.ixnevan.us.web_url", UrlUtils.buildUrl(view.getContext(), url));
			// Opens the web page in ForumActivity with request code 1001, so the result comes back
			// to the activity's onActivityResult.
			view.activity.startActivityForResult(intent, 1001);
		}
	}

	/**
	 * Records the game as current in the registry before the activity starts it.
	 */
	static void startLobbyGame(ListGameView view, GameInfo game) {
		GameRegistry.getInstance().setCurrentGame(game.getCode(), game.getName());
		view.activity.startGame(game);
	}

	/**
	 * For each recognised entry, registers it, inflates a tile wired to GameClickListener and
	 * shows the bundled icon; when an icon URL exists, ImageLoader is asked for it, and a bitmap
	 * it returns at once replaces the icon scaled to 140 by 140 pixels. An empty list only hides
	 * the loading view.
	 */
	final void populateGameViews() throws JSONException {
		int length = gameList.length();
		if (length == 0) {
			loadingView.setVisibility(GONE);
		} else {

			ArrayList<View> views = new ArrayList<View>();

			for (int i = 0; i < length; i++) {
				GameInfo gameInfo = parseGame(gameList.getJSONArray(i));
				if (gameInfo != null) {
					GameRegistry.getInstance().addGame(gameInfo);
					View v = View.inflate(getContext(), R.layout.view_one_game, null);
					ViewUtils.applyScale(v);
					v.setOnClickListener(new GameClickListener(this, gameInfo));

					ImageView icon = (ImageView) v.findViewById(R.id.game_icon);
					Bitmap bitmap = BitmapCache.getInstance().getBitmap(Integer.toHexString(gameInfo.getIconId()), gameInfo.getIconId());
					icon.setImageBitmap(bitmap);

					TextView name = (TextView) v.findViewById(R.id.game_name);
					name.setText(gameInfo.getName());

					views.add(v);

					if (gameInfo.iconUrl != null && gameInfo.iconUrl.length() > 0) {
						bitmap = ImageLoader.getInstance().loadBitmap(new GameIconListener(this, icon), gameInfo.iconUrl);
						if (bitmap != null)
							icon.setImageBitmap(Bitmap.createScaledBitmap(bitmap, 140, 140, true));
					}
				}
			}
			loadingView.setVisibility(GONE);

			// Relies on the pager's adapter already being a GamePagerAdapter; the cast throws
			// otherwise.
			GamePagerAdapter pagerAdapter = (GamePagerAdapter) pager.getAdapter();

			// The adapter only appends, which is why onGameListResponse populates only while no
			// list is shown, so cached and fetched tiles are not both added.
			pagerAdapter.addViews(views);
			pagerAdapter.notifyDataSetChanged();

			pageIndicator.setPageCount(pagerAdapter.getCount());

			if (!indicatorHidden && pager.getAdapter().getCount() > 1) {

				pageIndicator.setVisibility(VISIBLE);

				// On the first page only "next" is shown, and on the last page only "previous".
				if (pager.getCurrentItem() == 0) {
					prevButton.setVisibility(GONE);
					nextButton.setVisibility(VISIBLE);
				} else if (pager.getCurrentItem() == pager.getAdapter().getCount() - 1) {
					prevButton.setVisibility(VISIBLE);
					nextButton.setVisibility(GONE);
				}
			}
		}
	}

	@Override
	protected final void onPopupShown() {
		super.onPopupShown();
		ViewUtils.applyScale(pager);
	}

	public final void onGameListResponse(Response response) throws JSONException {
		if (AppUtils.isEqual(response.code, ResponseCodes.SUCCESS)) {
			// The list is the first element of the response's "ok" array.
			JSONArray gameList = response.getJsonArray("ok").getJSONArray(0);
			if (selectedGame.getCode().equals("SONGBAI")) {
				// cache game-list
				prefs.edit().putString(gameListKey, gameList.toString()).commit();
			}

			// Fills in only when nothing was shown from the cache; the posted runnable builds the
			// tiles on the handler's thread.
			if (this.gameList == null || this.gameList.length() == 0) {
				this.gameList = gameList;
				handler.post(new PopulateGamesRunnable(this));
			}
		}
	}

	public final void setSelectedGame(GameInfo selectedGame) {
		this.selectedGame = selectedGame;
	}

	public final void setActivity(BaseActivity activity) {
		this.activity = activity;
	}

	public final void showMessage(String msg) {
		activity.showMessage(msg);
	}

	public final void loadGames() {

		try {
			// With no cached list, parsing the default throws JSONException, which is logged; the
			// fresh request below is sent either way.
			gameList = new JSONArray(prefs.getString(
					selectedGame.getCode().equals("SONGBAI") ? gameListKey : bettingListKey, ""));
			if (gameList.length() > 0) {
				loadingView.setVisibility(GONE);
				populateGameViews();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		ApiClient.requestGames(callback, selectedGame.getCode());
	}

	public final void requestGameList() {
		try {
			// Results are handled by EventServiceCallback; a JSON error while building the request
			// is ignored.
			ApiClient.sendRequest("http://dl.games.example/services/event/services.php", null, null,
					new EventServiceCallback(this));
		} catch (JSONException e) {
		}
	}

	@Override
	protected final void onPopupDetached() {
		super.onPopupDetached();
		selectedGame = null;
		gameList = null;
		activity = null;
		prefs = null;
		callback = null;
		handler = null;
	}
}
