/*
 * Decodes drawable resources once per key and keeps them for the process; MyApplication.instance
 * must be set first.
 */
package com.ixnevan.utils.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ixnevan.us.MyApplication;

import java.util.HashMap;

public final class BitmapCache {

	private static final BitmapCache instance = new BitmapCache();

	final HashMap<String, Bitmap> bitmaps = new HashMap<String, Bitmap>();

	public static BitmapCache getInstance() {
		return instance;
	}

	public final Bitmap getBitmap(String key, int resId) {
		Bitmap bitmap = bitmaps.get(key);
		if (bitmap == null) {
			// A null decode result is stored but still counts as a miss, so it is decoded again on
			// the next call.
			bitmap = BitmapFactory.decodeResource(MyApplication.instance.getResources(), resId);
			bitmaps.put(key, bitmap);
		}
		return bitmap;
	}
}
