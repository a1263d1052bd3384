/*
 * Shows a two-option menu: after setting the title and the back control, a tap on the first row
 * layout starts SearchBusyActivity1 and a tap on the second starts SearchBusyActivity2.
 */
package com.renlafen.insure.ui.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlafen.insure.BaseWidgetActivity;
import com.renlafen.insure.R;

/**
 * 忙闲时间查询
 */
public class SearchBusyActivity extends BaseWidgetActivity {
	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_searchbuy);
		context = this;
		initView();
	}

	private void initView() {
		backActivity(findViewById(R.id.ivBack));
		
		TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
		setText(tvTitle, R.string.search5);

		// 给布局添加监听器
		((LinearLayout) findViewById(R.id.lilySearchTitle1)).setOnClickListener(new OnMyClickListener());
		((LinearLayout) findViewById(R.id.lilySearchTitle2)).setOnClickListener(new OnMyClickListener());
	}

	/**
	 * One Intent per listener instance. setClass points it at the tapped row's activity just
	 * before each start, so tapping the other row later opens that row's screen, not the earlier
	 * one.
	 */
	private class OnMyClickListener implements View.OnClickListener {
		private Intent intent = new Intent();

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.lilySearchTitle1: // 初级保健门诊
				intent.setClass(context, SearchBusyActivity1.class);
				startActivity(intent);
				break;
			case R.id.lilySearchTitle2: // 其他门诊
				intent.setClass(context, SearchBusyActivity2.class);
				startActivity(intent);
				break;
			default:
				break;
			}
		}
	}

}
