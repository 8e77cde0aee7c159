/*
 * Text view that shows the current page out of the total, counted from one: page 0 of 2 reads
 * "1/2".
 */
package com.ixnevan.customviews.v2;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

public final class PageIndicator extends TextView implements ViewPager.OnPageChangeListener {
	int pageCount;
	int currentPage;

	public PageIndicator(Context context) {
		super(context);
	}

	/**
	 * This also redraws the label, so it must be called once before anything shows; until then the
	 * count is zero.
	 */
	public final void setPageCount(int pageCount) {
		this.pageCount = pageCount;
		setText((currentPage + 1) + "/" + pageCount);
	}

	@Override
	public final void onPageSelected(int position) {
		// Only the selection changes here; the total stays as last set.
		currentPage = position;
		setPageCount(pageCount);
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}
}
