package com.sea.testRatingBar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * Large star rating bar of the evaluation screens.
 */
public class MyRatingBarLarge extends RatingBar {

	public MyRatingBarLarge(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
