/*
 * Splits a flat list of game tile views into ViewPager pages, each a centred vertical stack of
 * rows holding gamesPerPage/2 tiles. getCount rounds the tile count up to whole pages.
 * instantiateItem takes the page's slice of tiles, detaches each from any earlier parent, and pads
 * a short page with invisible placeholder tiles so the grid keeps its shape. addViews only
 * appends, so callers follow it with notifyDataSetChanged. gamesPerPage is static, so the brand
 * check in any constructor changes it for every instance.
 */
package com.ixnevan.customviews.v2;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnevan.us.BaseActivity;
import com.ixnevan.utils.ViewUtils;
import com.ixnevan.utils.cache.BitmapCache;
import com.rajakartu.developing.R;

import java.util.ArrayList;

final class GamePagerAdapter extends PagerAdapter {

	final ArrayList<View> views = new ArrayList<View>();

	/**
	 * Shared by all instances; 10 gives rows of 5, and 6 (brands r57 and r58) gives rows of 3.
	 */
	static int gamesPerPage = 10;
	Context context;

	GamePagerAdapter(Context context, ArrayList<View> views) {
		this.context = context;
		this.views.addAll(views);
		
		if(BaseActivity.brandCode.equalsIgnoreCase("r57") ||
				BaseActivity.brandCode.equalsIgnoreCase("r58")){
			gamesPerPage = 6;
		}
	}

	@Override
	public final int getCount() {

		// Rounds up: 13 tiles at 10 per page give 1 + 1 = 2 pages, and an empty list gives 0
		// pages.
		int result = views.size() / gamesPerPage;
		if (views.size() % gamesPerPage != 0) result += 1;
		return result;
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		// Each page's key object is the RelativeLayout returned by instantiateItem, so identity
		// comparison is enough.
		return view == object;
	}

	@Override
	public final Object instantiateItem(ViewGroup container, int position) {

		RelativeLayout layout = new RelativeLayout(context);
		
		//content_view
		LinearLayout content = new LinearLayout(context);
		content.setGravity(Gravity.CENTER);
		content.setOrientation(LinearLayout.VERTICAL);
		
		LinearLayout row = new LinearLayout(context);

		// When all tiles fit in one row, that row gets an extra top margin.
		if(views.size() <= (gamesPerPage/2)){
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			lp.topMargin = ViewUtils.getPixelSize(context, R.dimen.dimen60);
			content.addView(row, lp);
		}else{
			content.addView(row);
		}

		int index = 0;
		int begin = position * gamesPerPage;
		// Clamps the slice to the list: with 13 tiles, page 1 has begin 10 and end 10 + min(10, 3)
		// = 13.
		int end = begin + Math.min(gamesPerPage, views.size() - begin);

		int count = 0;
		for (int i = begin; i < end; i++) {
			// A view can have only one parent, and adding an attached view throws, so a tile
			// reused when a page is rebuilt is detached first.
			if (views.get(i).getParent() != null) {
				ViewGroup parent = (ViewGroup) views.get(i).getParent();
				parent.removeView(views.get(i));
			}
			row.addView(views.get(i));
			count++;

			// count tracks tiles in the current row; after every gamesPerPage/2 tiles a new row
			// starts unless the page is full (with 10 per page, index 4 opens a row and index 9
			// does not).
			index = i - begin;
			if ((index + 1) % (gamesPerPage/2) == 0) {
				if (index + 1 < gamesPerPage) {
					
					count = 0;
					row = new LinearLayout(context);
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					lp.topMargin = (int) context.getResources().getDimension(R.dimen.dimen10);
					content.addView(row, lp);
				}
			}
		}

		//if games displayed on a page < games per page -> draw invisible view to make offset

		for (int i = 0; i < gamesPerPage - (end - begin); i++) {
			View v = View.inflate(context, R.layout.view_one_game, null);
			
			ImageView icon = (ImageView) v.findViewById(R.id.game_icon);
			Bitmap bitmap = BitmapCache.getInstance().getBitmap(Integer.toHexString(R.drawable.icon_maubinh),	R.drawable.icon_maubinh);
			icon.setImageBitmap(bitmap);

			TextView name = (TextView) v.findViewById(R.id.game_name);
			name.setText("abc");
			// INVISIBLE, unlike GONE, still takes up space, so rows keep their width.
			v.setVisibility(View.INVISIBLE);
			
			row.addView(v);

			if ((count + i + 1) % (gamesPerPage/2) == 0) {
				if ((end - begin) + i + 1 < gamesPerPage) {
					row = new LinearLayout(context);
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					lp.topMargin = (int) context.getResources().getDimension(R.dimen.dimen10);
					content.addView(row, lp);
				}
			}
		}
		
		RelativeLayout.LayoutParams config = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		layout.setLayoutParams(config);
		layout.setGravity(Gravity.CENTER);
		
		RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		contentParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		layout.addView(content, contentParams);

		// The pager needs the page added to the container and returned as its key; destroyItem
		// removes the same object.
		container.addView(layout);
		return layout;
	}

	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	public final void addViews(ArrayList<View> views) {
		this.views.addAll(views);
	}
}
