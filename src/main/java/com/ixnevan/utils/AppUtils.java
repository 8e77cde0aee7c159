/*
 * Checks whether a package is installed by asking the package manager for it, and compares two
 * values with null handled, so that null equals only null.
 */
package com.ixnevan.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public final class AppUtils {

	public static boolean isAppInstalled(String packageName, Context context) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static boolean isEqual(Object a, Object b) {
		return a == null ? b == null : a.equals(b);
	}
}
