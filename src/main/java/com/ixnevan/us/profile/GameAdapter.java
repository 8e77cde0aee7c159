/*
 * Pager adapter with one page per profile game entry. Each page is labelled with the registered
 * name, or the raw id when the code is not registered, then a newline and the entry's JSON text.
 * Only registered games get an icon. clear and add do not notify, so refresh must follow them.
 */
package com.ixnevan.us.profile;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnevan.games.GameRegistry;
import com.ixnevan.utils.cache.BitmapCache;
import com.rajakartu.developing.R;

import java.util.ArrayList;

final class GameAdapter extends PagerAdapter {
	final ArrayList<GameInfo> games = new ArrayList<GameInfo>();
	final Context context;

	GameAdapter(Context context) {
		this.context = context;
	}

	final void clear() {
		games.clear();
	}

	final void add(GameInfo game) {
		games.add(game);
	}

	final void refresh() {
		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		return games.size();
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself, so identity links a page to its key.
		return view == object;
	}

	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		GameInfo game = games.get(position);
		com.ixnevan.object.GameInfo known = GameRegistry.find(game.gameId, context);
		View v = View.inflate(context, R.layout.view_one_game, null);
		((TextView) v.findViewById(R.id.game_name)).setText((known == null ? game.gameId : known.getName()) + "\n" + game.entry);
		if (known != null) {
			((ImageView) v.findViewById(R.id.game_icon)).setImageBitmap(
					BitmapCache.getInstance().getBitmap(Integer.toHexString(known.getIconId()), known.getIconId()));
		}
		container.addView(v);
		return v;
	}

	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
