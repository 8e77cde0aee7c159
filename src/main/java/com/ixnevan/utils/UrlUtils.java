/*
 * Appends "&version=" and the app's version name, so that with version 1.0, "a?x=1" becomes
 * "a?x=1&version=1.0"; if the lookup fails, the URL is returned unchanged.
 */
package com.ixnevan.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public final class UrlUtils {

	public static String buildUrl(Context context, String url) {
		try {
			return url + "&version=" + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return url;
		}
	}
}
