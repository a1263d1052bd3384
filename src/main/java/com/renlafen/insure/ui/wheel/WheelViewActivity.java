/*
 * Lets the user pick one entry of year_array on a NumberPicker and sends it back as the year extra
 * with RESULT_OK.
 */
package com.renlafen.insure.ui.wheel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;

import com.renlafen.insure.BaseWidgetActivity;
import com.renlafen.insure.R;

/**
 * 年份选择:从year_array中选一年,确定后把"year"返回给打开它的界面
 */
public class WheelViewActivity extends Activity {

	private NumberPicker wvYear;
	private String[] years;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wheel);

		years = getResources().getStringArray(R.array.year_array);
		wvYear = (NumberPicker) findViewById(R.id.wvYear);
		// The picker runs over indexes 0 to length-1 and shows the strings through
		// setDisplayedValues, so getValue is an index into years: with three years, a value of 2
		// picks the last.
		wvYear.setMinValue(0);
		wvYear.setMaxValue(years.length - 1);
		wvYear.setDisplayedValues(years);
		// Without wrapping, scrolling stops at the first and last year instead of cycling round.
		wvYear.setWrapSelectorWheel(false);

		((Button) findViewById(R.id.btnSure)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(WheelViewActivity.this, BaseWidgetActivity.goPrevActivity(getIntent()));
				intent.putExtra("year", years[wvYear.getValue()]);
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}
}
