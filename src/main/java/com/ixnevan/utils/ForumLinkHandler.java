/*
 * Opens a URL in ForumActivity with the forum flag set; unlike web games, no session or version is
 * added, as forumLinkOpensWithoutSession checks.
 */
package com.ixnevan.utils;

import android.content.Intent;

import com.ixnevan.us.BaseActivity;
import com.ixnevan.us.ForumActivity;

public final class ForumLinkHandler {
	final BaseActivity activity;

	public ForumLinkHandler(BaseActivity activity) {
		this.activity = activity;
	}

	public final void open(String url) {
		Intent intent = new Intent(activity, ForumActivity.class);
		intent.putExtra("com.ixnevan.us.forum_flag", true);
		intent.putExtra("com.ixnevan.us.web_url", url);
		activity.startActivity(intent);
	}
}
