/*
 * Sets activity_about, passes the back image to backActivity and sets aboutTitle on tvTitle
 * through setText; both helpers come from BaseWidgetActivity.
 */
package com.renlafen.insure.ui.sit;

import android.os.Bundle;
import android.widget.TextView;

import com.renlafen.insure.BaseWidgetActivity;
import com.renlafen.insure.R;

/**
 * 关于:应用名称与版本
 */
public class AboutActivity extends BaseWidgetActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);

		backActivity(findViewById(R.id.ivBack));
		setText((TextView) findViewById(R.id.tvTitle), R.string.aboutTitle);
	}
}
