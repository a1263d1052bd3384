/*
 * Base class for carousel layouts: it holds the selected and unselected dot drawables and the dot
 * ImageViews. setCircleImageLayout allocates the dot array, and getCircleImageLayout fills one
 * slot per call. viewChangeListener, attached to a ViewPager, repaints the dots whenever the page
 * changes.
 */
package com.renlafen.insure.ui.home;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renlafen.insure.util.DimensionUtil;

/**
 * 滚动的基类
 */
public class SlideLayout {
	public int pageIndex; // 当前页面
	public ImageView[] imageViews = null; // 图片数组
	public ImageView imageView = null; // 图片控件

	public int imageSelected = 0; // 选中状态时资源
	public int imageNull = 0; // 默认状态下资源
	public Context context;

	public SlideLayout(Context context, int imageSelected, int imageNull) {
		this.context = context;
		this.imageSelected = imageSelected;
		this.imageNull = imageNull;
	}

	/**
	 * Must be called with the page count before any getCircleImageLayout call, which writes into
	 * this array.
	 */
	public void setCircleImageLayout(int size) {
		imageViews = new ImageView[size];
	}

	public ImageView getCircleImageLayout(int i) {
		imageView = new ImageView(context);
		// A 10 by 10 pixel size; getLinearLayout later adds the dot with its own params.
		imageView.setLayoutParams(new ViewGroup.LayoutParams(10, 10));
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageViews[i] = imageView;
		// Index 0 starts selected, matching the pager's initial page 0.
		if (i == 0) {
			imageViews[i].setBackgroundResource(imageSelected); // 默认选中第一张图片
		} else {
			imageViews[i].setBackgroundResource(imageNull);
		}
		return imageViews[i];
	}

	public View getLinearLayout(View view, int imageWidth, int imageHeight) {
		// Sizes are converted from dp to pixels, for example the 10 by 5 used for carousel dots.
		int imageWidthLength = DimensionUtil.dip2px(context, imageWidth);
		int imageHeightLength = DimensionUtil.dip2px(context, imageHeight);
		LinearLayout linerLayout = new LinearLayout(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				imageWidthLength, imageHeightLength, 1.0f);
		// Padding is in raw pixels, not dp.
		linerLayout.setPadding(10, 0, 10, 0);
		linerLayout.addView(view, params);
		return linerLayout;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	/**
	 * 自定义监听器的类，实现对页面改变的监听
	 * 
	 */
	public class viewChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageSelected(int index) {
			pageIndex = index; // 当前页
			setPageIndex(index);
			// Marks the selected dot and clears all the others. For example, with 3 dots and index
			// 1, dot 1 gets imageSelected and dots 0 and 2 get imageNull.
			for (int i = 0; i < imageViews.length; i++) {
				imageViews[index].setBackgroundResource(imageSelected); // 选中图片
				if (index != i) {
					imageViews[i].setBackgroundResource(imageNull); // 非选中图片
				}
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}
	}

}
