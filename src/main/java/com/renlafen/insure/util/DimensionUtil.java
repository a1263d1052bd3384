/*
 * Rounds dp times density to the nearest pixel: 3dp at density 1.5 gives 4.5 + 0.5, so 5.
 */
package com.renlafen.insure.util;

import android.content.Context;

/**
 * Converts density-independent pixels to pixels.
 */
public class DimensionUtil {

	public static int dip2px(Context context, float dip) {
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
