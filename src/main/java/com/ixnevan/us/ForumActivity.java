/*
 * Shows a full-screen web view whose title and URL come from intent extras; the URL extra is the
 * one ForumLinkHandler sets.
 */
package com.ixnevan.us;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class ForumActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getIntent().getStringExtra("com.ixnevan.us.forum_title"));
		WebView webView = new WebView(this);
		setContentView(webView);
		webView.loadUrl(getIntent().getStringExtra("com.ixnevan.us.web_url"));
	}
}
