/*
 * Profile area made of a progress bar, a pager of the player's games and a page indicator wired
 * straight to the pager. requestProfile sends the session to the profile service. On success, the
 * reply's first "ok" object and the current game code go to an updater that runs on the UI thread.
 */
package com.ixnevan.us.profile;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.ixnevan.customviews.v2.PageIndicator;
import com.ixnevan.games.GameRegistry;
import com.ixnevan.network.RequestCallback;
import com.ixnevan.network.api.ApiClient;
import com.ixnevan.network.api.ResponseCodes;
import com.ixnevan.network.model.Response;
import com.ixnevan.us.MyApplication;
import com.ixnevan.utils.AppUtils;

import org.json.JSONException;

public final class ProfilePanelNew extends LinearLayout implements RequestCallback {
	final ProgressBar loadingView;
	final GameAdapter gameAdapter;
	final GamePager gamePager;
	final PageIndicator pageIndicator;

	public ProfilePanelNew(Context context) {
		super(context);
		setOrientation(VERTICAL);
		loadingView = new ProgressBar(context);
		addView(loadingView);
		gameAdapter = new GameAdapter(context);
		gamePager = new GamePager(context);
		gamePager.setAdapter(gameAdapter);
		addView(gamePager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		pageIndicator = new PageIndicator(context);
		pageIndicator.setVisibility(GONE);
		gamePager.setOnPageChangeListener(pageIndicator);
		addView(pageIndicator);
	}

	public final void requestProfile() {
		try {
			ApiClient.sendRequest("http://dl.games.example/services/profile/services.php", null,
					((MyApplication) getContext().getApplicationContext()).getSession().queryString, this);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void onResponse(Response response) {
		if (AppUtils.isEqual(response.code, ResponseCodes.SUCCESS)) {
			// A null current code is passed on as an empty string.
			String gameKey = GameRegistry.getInstance().currentCode;
			try {
				// This runs on the request thread; post moves the update onto this view's UI
				// thread.
				post(new GameListUpdater(this, gameKey == null ? "" : gameKey, response.getJsonArray("ok").getJSONObject(0)));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
