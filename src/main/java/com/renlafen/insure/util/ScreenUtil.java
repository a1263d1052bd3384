/*
 * Reads the display width in pixels and sets a view's height or left margin by editing its current
 * layout params and setting them back.
 */
package com.renlafen.insure.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Screen size and view size helpers, in pixels.
 */
public class ScreenUtil {

	// 屏幕宽度
	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	// 设置控件高度
	public static void setHeightNumber(View view, int height) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		params.height = height;
		view.setLayoutParams(params);
	}

	// 设置控件左边距
	public static void setMagrnNumber(View view, int margin) {
		// Throws ClassCastException unless the parent gave the view margin-capable layout params.
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
		params.leftMargin = margin;
		view.setLayoutParams(params);
	}
}
