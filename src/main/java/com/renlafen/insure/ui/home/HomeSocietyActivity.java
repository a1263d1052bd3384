/*
 * Lists five social-insurance entries and opens a separate detail screen for whichever row is
 * tapped. initView attaches its own OnMyClickListener to each of the five rows, and onClick maps
 * the clicked view's id to the activity class to start.
 */
package com.renlafen.insure.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renlafen.insure.BaseWidgetActivity;
import com.renlafen.insure.R;

/**
 * 首页  社保  选择页面
 *
 */
public class HomeSocietyActivity extends BaseWidgetActivity {
	private Context context;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_homesociety);
		
		context=this;
		
		initView();
	}
	/**
	 * 初始化页面
	 */
	private void initView(){
		//返回键
		backActivity(findViewById(R.id.ivBack));
		
		//标题
		TextView tvTitle=(TextView)findViewById(R.id.tvTitle);
		setText(tvTitle, R.string.home6);
		
		//社保1  养老保险
		findViewById(R.id.rllySociety1).setOnClickListener(new OnMyClickListener());
		//社保2  医疗保险
		findViewById(R.id.rllySociety2).setOnClickListener(new OnMyClickListener());
		//社保3
		findViewById(R.id.rllySociety3).setOnClickListener(new OnMyClickListener());
		//社保4
		findViewById(R.id.rllySociety4).setOnClickListener(new OnMyClickListener());
		//社保5
		findViewById(R.id.rllySociety5).setOnClickListener(new OnMyClickListener());
	}
	/*
	 * viewId监听
	 */
	private class OnMyClickListener implements View.OnClickListener{
		/**
		 * Each listener instance owns one Intent that is reused on every click; setClass replaces
		 * the target each time and no extras are added, so the detail screens start with no input.
		 */
		Intent intent=new Intent();
		@Override
		public void onClick(View v) {
			// An id outside the five cases falls through the switch and starts nothing.
			switch(v.getId()){
				//社保1  养老保险
				case R.id.rllySociety1:
					intent.setClass(context, HomeSocietyList1Activity.class);
					startActivity(intent);
					break;
				//社保2  医疗保险
				case R.id.rllySociety2:
					intent.setClass(context, HomeSocietyList2Activity.class);
					startActivity(intent);
					break;
				//社保3
				case R.id.rllySociety3:
					intent.setClass(context, HomeSocietyList3Activity.class);
					startActivity(intent);
					break;
				//社保4
				case R.id.rllySociety4:
					intent.setClass(context, HomeSocietyList4Activity.class);
					startActivity(intent);
					break;
				//社保5
				case R.id.rllySociety5:
					intent.setClass(context, HomeSocietyList5Activity.class);
					startActivity(intent);
					break;
			}
		}
	}
	
}
