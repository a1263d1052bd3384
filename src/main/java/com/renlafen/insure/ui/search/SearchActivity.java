/*
 * Shows the search menu screen. It sets the title, gives each of five row layouts its own click
 * listener, and on a tap starts the query activity matched to the tapped view's id.
 */
package com.renlafen.insure.ui.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlafen.insure.BaseWidgetActivity;
import com.renlafen.insure.R;

public class SearchActivity extends BaseWidgetActivity {
	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		// Kept so the inner listener can pass this activity as the Intent's context.
		context = this;
		initView();
	}

	private void initView() {
		TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
		setText(tvTitle, R.string.main2);
		// 给控件绑定事件
		((RelativeLayout) findViewById(R.id.rllySearch1)).setOnClickListener(new OnMyClickListener());
		((RelativeLayout) findViewById(R.id.rllySearch2)).setOnClickListener(new OnMyClickListener());
		((RelativeLayout) findViewById(R.id.rllySearch3)).setOnClickListener(new OnMyClickListener());
		((RelativeLayout) findViewById(R.id.rllySearch4)).setOnClickListener(new OnMyClickListener());
		((RelativeLayout) findViewById(R.id.rllySearch5)).setOnClickListener(new OnMyClickListener());
	}

	/**
	 * Each row gets its own listener instance, so each holds one Intent. setClass retargets that
	 * Intent before every start, so repeated taps reuse it without carrying over the previous
	 * target.
	 */
	class OnMyClickListener implements View.OnClickListener {
		Intent intent = new Intent();

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.rllySearch1:// 付费方式查询
				intent.setClass(context, SearchPayWayActivity.class);
				startActivity(intent);
				break;
			case R.id.rllySearch2:// 特保药品查询
				intent.setClass(context, SearchDrugLogActivity.class);
				startActivity(intent);
				break;
			case R.id.rllySearch3:// 保障治疗项目查询
				intent.setClass(context, SearchCureProjectActivity.class);
				startActivity(intent);
				break;
			case R.id.rllySearch5:// 忙闲时间查询
				intent.setClass(context, SearchBusyActivity.class);
				startActivity(intent);
				break;
			// Ids with no case above fall through here and start nothing.
			default:
				break;
			}

		}
	}
}
