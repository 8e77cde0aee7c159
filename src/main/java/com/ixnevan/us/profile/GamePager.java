/*
 * View pager whose selectPage jumps to a page by index, using setCurrentItem's default animation.
 */
package com.ixnevan.us.profile;

import android.content.Context;
import android.support.v4.view.ViewPager;

final class GamePager extends ViewPager {

	GamePager(Context context) {
		super(context);
	}

	final void selectPage(int page) {
		setCurrentItem(page);
	}
}
