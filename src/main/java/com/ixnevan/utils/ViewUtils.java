/*
 * Reads dimension resources as pixels, and scales a view by screen width over 800, so a
 * 480-pixel-wide screen gives 0.6.
 */
package com.ixnevan.utils;

import android.content.Context;
import android.view.View;

public final class ViewUtils {

	public static int getPixelSize(Context context, int dimenId) {
		return context.getResources().getDimensionPixelSize(dimenId);
	}

	public static void applyScale(View view) {
		float scale = view.getResources().getDisplayMetrics().widthPixels / 800f;
		view.setScaleX(scale);
		view.setScaleY(scale);
	}
}
