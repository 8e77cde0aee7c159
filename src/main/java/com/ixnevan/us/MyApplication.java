/*
 * Keeps a static handle to the running application, which BitmapCache uses for resources, along
 * with a session object.
 */
package com.ixnevan.us;

import android.app.Application;

import com.ixnevan.customviews.v2.ListGameView;
import com.rajakartu.developing.R;

public class MyApplication extends Application {

	public static MyApplication instance;

	final Session session = new Session();

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		// The brand code is set before cached games are restored, since what a restore keeps
		// depends on it.
		BaseActivity.brandCode = getString(R.string.brand_code);
		ListGameView.restoreCachedGames(this);
	}

	public final Session getSession() {
		return session;
	}
}
