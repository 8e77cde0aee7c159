/*
 * Loads bitmaps from URLs and caches each successful result by URL for the life of the process.
 */
package com.ixnevan.object;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;

public final class ImageLoader {

	public interface Listener {
		void onBitmapLoaded(Bitmap bitmap);
	}

	private static final ImageLoader instance = new ImageLoader();

	final HashMap<String, Bitmap> bitmaps = new HashMap<String, Bitmap>();

	public static ImageLoader getInstance() {
		return instance;
	}

	/**
	 * A cached bitmap is returned at once and the listener is not called. Otherwise null is
	 * returned and the listener is called later, only if the download succeeds. Each call made
	 * before then starts another download.
	 */
	public final Bitmap loadBitmap(Listener listener, String url) {
		Bitmap bitmap = bitmaps.get(url);
		if (bitmap == null) {
			new LoadTask(listener, url).execute();
		}
		return bitmap;
	}

	static final class LoadTask extends AsyncTask<Void, Void, Bitmap> {
		final Listener listener;
		final String url;

		LoadTask(Listener listener, String url) {
			this.listener = listener;
			this.url = url;
		}

		@Override
		protected final Bitmap doInBackground(Void... params) {
			try {
				InputStream in = new URL(url).openStream();
				Bitmap bitmap = BitmapFactory.decodeStream(in);
				in.close();
				return bitmap;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}

		@Override
		protected final void onPostExecute(Bitmap bitmap) {
			if (bitmap != null) {
				// This runs on the UI thread, so cache writes happen there; failures are never
				// cached and are retried on the next call.
				instance.bitmaps.put(url, bitmap);
				listener.onBitmapLoaded(bitmap);
			}
		}
	}
}
