/*
 * Lists three drawable resource ids for the home-page slides.
 */
package com.renlafen.insure.model;

import com.renlafen.insure.R;

//首页展示的图片资源
public class Parser {

	private int slideImages[];

	public Parser() {

		slideImages = new int[] { R.drawable.ic_top, R.drawable.ic_top2,
				R.drawable.ic_top3};
	}

	/**
	 * Returns the stored array itself, so writes by a caller change it for later calls.
	 */
	public int[] getSlideImages() {
		return this.slideImages;
	}
}
