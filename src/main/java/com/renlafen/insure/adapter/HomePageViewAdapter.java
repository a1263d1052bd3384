/*
 * Serves a fixed list of prebuilt views to a ViewPager. instantiateItem adds the view at the
 * position to the container and returns that same view as the page key, so isViewFromObject can
 * compare by identity and destroyItem can remove the key directly.
 */
package com.renlafen.insure.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Pager over ready-made page views, one view per page (the banner's images).
 */
public class HomePageViewAdapter extends PagerAdapter {
	private ArrayList<View> pageViews;

	public HomePageViewAdapter(ArrayList<View> pageViews) {
		this.pageViews = pageViews;
	}

	@Override
	public int getCount() {
		return pageViews.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(pageViews.get(position));
		return pageViews.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
