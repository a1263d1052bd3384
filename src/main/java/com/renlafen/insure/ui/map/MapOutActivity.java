/*
 * Shows three out-of-town region rows. Tapping a row starts MapOutQueryActivity with that row's
 * fixed region code in the "type" extra, which that screen sends to the server as SHICODE. Adding
 * a region needs three things: a layout row, a listener registration in initView and a case in
 * onClick.
 */
package com.renlafen.insure.ui.map;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlafen.insure.BaseWidgetActivity;
import com.renlafen.insure.R;

/**
 * 外地定位界面
 */
public class MapOutActivity extends BaseWidgetActivity {
	private Context context;
	private ImageView ivBack;
	/**
	 * Overwritten on each tap just before being copied into the intent, so it only ever holds the
	 * most recently chosen code.
	 */
	private String type;		// 待传递的参数，表示地区编码
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mapout);
		context = this;
		initView();
	}

	private void initView() {
		backActivity(findViewById(R.id.ivBack));
		setText((TextView)findViewById(R.id.tvTitle), R.string.map4);

		// 获取控件
		LinearLayout lilyMap1 = (LinearLayout) findViewById(R.id.lilyMap1);
		LinearLayout lilyMap2 = (LinearLayout) findViewById(R.id.lilyMap2);
		LinearLayout lilyMap3 = (LinearLayout) findViewById(R.id.lilyMap3);

		// 设置点击监听器
		lilyMap1.setOnClickListener(new OnMyClickListener());
		lilyMap2.setOnClickListener(new OnMyClickListener());
		lilyMap3.setOnClickListener(new OnMyClickListener());
	}

	// 点击监听器，按所选地区打开查询界面
	private class OnMyClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Matches the clicked row by view id. A view with any other id falls through the
			// switch and starts nothing.
			switch (v.getId()) {
			case R.id.lilyMap1:
				
				type="3302";
				Intent intent3 = new Intent(context, MapOutQueryActivity.class);
				intent3.putExtra("type",type);
				startActivity(intent3);
				break;
				
			case R.id.lilyMap2:

				type="3301";
				Intent intent1 = new Intent(context, MapOutQueryActivity.class);
				intent1.putExtra("type",type);
				startActivity(intent1);
				break;

			case R.id.lilyMap3:
				type="3101";
				
				Intent intent2 = new Intent(context, MapOutQueryActivity.class);
				intent2.putExtra("type",type);
				startActivity(intent2);
				break;

			}
		}
	}
}
