/*
 * Vertical panel made of a progress bar, a row holding a Prev arrow, a pager and a Next arrow, and
 * a hidden page indicator. The folder listens to the pager: each selection shows or hides the
 * arrows and forwards the position to the indicator, whose count must be set elsewhere. Attaching
 * and detaching call two empty hooks for subclasses.
 */
package com.ixnevan.customviews.v2;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import java.util.ArrayList;

public class PopupFolder extends LinearLayout implements View.OnClickListener, ViewPager.OnPageChangeListener {

	ProgressBar loadingView;
	ViewPager pager;
	PageIndicator pageIndicator;
	Button prevButton;
	Button nextButton;
	boolean indicatorHidden;

	public PopupFolder(Context context) {
		super(context);
		init(context);
	}

	public PopupFolder(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public PopupFolder(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		setOrientation(VERTICAL);
		loadingView = new ProgressBar(context);
		addView(loadingView);

		LinearLayout row = new LinearLayout(context);
		prevButton = addArrow(row, "Prev");
		pager = new ViewPager(context);
		// The pager starts with an empty view list, so it shows nothing until another adapter is
		// set.
		pager.setAdapter(new GamePagerAdapter(context, new ArrayList<View>()));
		pager.setOnPageChangeListener(this);
		// Zero width with weight 1 gives the pager all row width the arrows leave.
		row.addView(pager, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		nextButton = addArrow(row, "Next");
		// Zero height with weight 1 gives the row all height left after the progress bar and
		// indicator.
		addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

		pageIndicator = new PageIndicator(context);
		pageIndicator.setVisibility(GONE);
		addView(pageIndicator);
	}

	private Button addArrow(LinearLayout row, String word) {
		Button arrow = new Button(getContext());
		arrow.setText(word);
		// Both arrows start hidden; only a page selection shows them.
		arrow.setVisibility(GONE);
		arrow.setOnClickListener(this);
		row.addView(arrow);
		return arrow;
	}

	@Override
	public void onClick(View v) {
		// Any view other than Next counts as Prev and steps back one page.
		pager.setCurrentItem(pager.getCurrentItem() + (v == nextButton ? 1 : -1));
	}

	@Override
	public void onPageSelected(int position) {
		// With 2 pages, position 0 hides Prev and shows Next, and position 1 shows Prev and hides
		// Next.
		prevButton.setVisibility(position == 0 ? GONE : VISIBLE);
		nextButton.setVisibility(position == pager.getAdapter().getCount() - 1 ? GONE : VISIBLE);
		pageIndicator.onPageSelected(position);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		onPopupShown();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		onPopupDetached();
	}

	protected void onPopupShown() {
	}

	protected void onPopupDetached() {
	}
}
