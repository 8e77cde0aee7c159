/*
 * Puts a remotely loaded icon on its image view, scaled to 140 by 140 pixels with filtering; the
 * lobby test checks that 140-pixel width.
 */
package com.ixnevan.customviews.v2;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.ixnevan.object.ImageLoader;

final class GameIconListener implements ImageLoader.Listener {
	final ImageView icon;

	GameIconListener(ListGameView view, ImageView icon) {
		this.icon = icon;
	}

	@Override
	public final void onBitmapLoaded(Bitmap bitmap) {
		icon.setImageBitmap(Bitmap.createScaledBitmap(bitmap, 140, 140, true));
	}
}
