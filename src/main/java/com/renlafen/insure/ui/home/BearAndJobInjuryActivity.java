/*
 * A menu screen with two rows, each opening its own detail activity: HomeBearActivity or
 * HomeJobInjuryActivity.
 */
package com.renlafen.insure.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlafen.insure.BaseWidgetActivity;
import com.renlafen.insure.R;

public class BearAndJobInjuryActivity extends BaseWidgetActivity{
	
	private Context context;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_bearandinjury);
		context = this;
		initView();
		
	}

	private void initView() {
		// backActivity and setText come from BaseWidgetActivity and wire the header's back button
		// and title.
		backActivity(findViewById(R.id.ivBack));
		
		setText((TextView)findViewById(R.id.tvTitle), R.string.home3);
		
		((LinearLayout) findViewById(R.id.lilyBear)).setOnClickListener(new OnMyClickListener());
		((LinearLayout) findViewById(R.id.lilyInjury)).setOnClickListener(new OnMyClickListener());
	}
	
	/**
	 * Each row gets its own listener instance, and so its own Intent; setClass swaps only the
	 * target activity before each launch.
	 */
	private class OnMyClickListener implements View.OnClickListener {
		Intent intent = new Intent();
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				// 点击生育
				case R.id.lilyBear:
					intent.setClass(context, HomeBearActivity.class);
					startActivity(intent);
					break;
				// 点击工伤
				case R.id.lilyInjury:
					intent.setClass(context, HomeJobInjuryActivity.class);
					startActivity(intent);				
					break;
			}
		}
	}	
	
}
