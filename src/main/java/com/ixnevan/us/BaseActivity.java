/*
 * Base activity holding the brand code set at app start. It starts a game's activity, and its long
 * toast posts itself to the UI thread, so request threads may call it.
 */
package com.ixnevan.us;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.ixnevan.object.GameInfo;

public class BaseActivity extends Activity {

	public static String brandCode = "";

	public final void startGame(GameInfo game) {
		startActivity(new Intent(this, game.activity));
	}

	public final void showMessage(final String msg) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(BaseActivity.this, msg, Toast.LENGTH_LONG).show();
			}
		});
	}
}
