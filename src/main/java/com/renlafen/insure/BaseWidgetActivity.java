/*
 * Base activity with shared helpers for its subclasses. It sets text from string resources or from
 * the "user" SharedPreferences, turns a view into a back button that finishes the screen, and
 * sizes a row so a tap opens WheelViewActivity for a result. goPrevActivity maps the "class" extra
 * of an intent to an activity class. That is the same extra key that
 * setHeightAndClickRelativeLayout writes into the wheel intent.
 */
package com.renlafen.insure;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renlafen.insure.ui.home.HomeBearActivity;
import com.renlafen.insure.ui.home.HomeHealthInsuranceActivity;
import com.renlafen.insure.ui.home.HomeJobInjuryActivity;
import com.renlafen.insure.ui.home.HomeOldAgePayActivity;
import com.renlafen.insure.ui.home.HomeSocietyList1Activity;
import com.renlafen.insure.ui.home.HomeSocietyList2Activity;
import com.renlafen.insure.ui.home.HomeSocietyList3Activity;
import com.renlafen.insure.ui.home.HomeSocietyList4Activity;
import com.renlafen.insure.ui.home.HomeSocietyList5Activity;
import com.renlafen.insure.ui.user.UserOldAgeMoney01Activity;
import com.renlafen.insure.ui.wheel.WheelViewActivity;
import com.renlafen.insure.util.ScreenUtil;

@SuppressWarnings("deprecation")
public abstract class BaseWidgetActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}
	
	// 设置TextView的文字
	protected void setText(TextView textView, int resourceID) {
		textView.setText(getResources().getString(resourceID));
	}
	
	// 根据type设置TextView为用户编号或姓名
		protected void setText(TextView textView,Boolean type) {
			// type true shows the stored user code and false shows the stored name; a null type
			// throws on unboxing.
			SharedPreferences sp = getSharedPreferences("user", MODE_PRIVATE);
			if(type)
				textView.setText(sp.getString("iscode",""));
			else
				textView.setText(sp.getString("psname",""));
		}

	// 返回上一界面
	protected void backActivity(View view) {
		view.setVisibility(View.VISIBLE);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	// 按屏幕宽度设置高度并添加点击事件,跳转到WheelViewActivity
	protected void setHeightAndClickRelativeLayout(View relativeLayout,
			final Context context, final String activity) {
		int screenWidth = ScreenUtil.getScreenWidth(context);
		// Height is width * 5 / 32 in integer arithmetic, e.g. a width of 1080 gives 5400 / 32 =
		// 168 after truncation.
		ScreenUtil.setHeightNumber(relativeLayout, screenWidth * 5 / 32);
		relativeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intentWheel = new Intent(context, WheelViewActivity.class);
				intentWheel.putExtra("class", activity);
				// Request code 1 is used, so a subclass picks up the wheel result in its
				// onActivityResult.
				startActivityForResult(intentWheel, 1);
			}
		});
	}

	/**
	 * Returns the saved user code, or "" when none is stored.
	 */
	protected String Data() {

		SharedPreferences sp = getSharedPreferences("user", MODE_PRIVATE);
		return sp.getString("iscode", "");
	}
	
/**
 * Returns the saved password from the same preferences, or "" when none is stored.
 */
protected String DataPwd() {
		
		SharedPreferences sp = getSharedPreferences("user", MODE_PRIVATE);
		return sp.getString("password", "");
	}

	/**
	 * 根据Intent中的class参数返回对应的界面类
	 * @param mIntent
	 * @return 对应的界面类,没有匹配时为null
	 */
	public static Class<?> goPrevActivity(Intent mIntent) {
		String className = mIntent.getStringExtra("class");
		Class<?> intentClass = null;
		// A missing extra returns null straight away instead of reaching equals.
		if(className==null)
			return intentClass;//intentClass默认为空
		if (className.equals("HomeBearActivity")) {
			intentClass = HomeBearActivity.class;
		}else if(className.equals("HomeJobInjuryActivity")){
			intentClass = HomeJobInjuryActivity.class;
		}else if(className.equals("HomeHealthInsuranceActivity")){
			intentClass = HomeHealthInsuranceActivity.class;
		}else if(className.equals("HomeSocietyList1Activity")){
			intentClass = HomeSocietyList1Activity.class;
		}else if(className.equals("HomeSocietyList2Activity")){
			intentClass = HomeSocietyList2Activity.class;
		}else if(className.equals("HomeSocietyList3Activity")){
			intentClass = HomeSocietyList3Activity.class;
		}else if(className.equals("HomeSocietyList4Activity")){
			intentClass = HomeSocietyList4Activity.class;
		}else if(className.equals("HomeSocietyList5Activity")){
			intentClass = HomeSocietyList5Activity.class;
		}else if(className.equals("HomeOldAgePayActivity")){
			intentClass = HomeOldAgePayActivity.class;
		}else if(className.equals("UserOldAgeMoneyActivity")){
			intentClass = UserOldAgeMoney01Activity.class;
		}
		// Any name not matched above yields null, so callers must check before starting an
		// activity.
		return intentClass;
	}

}
