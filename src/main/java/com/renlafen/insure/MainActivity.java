/*
 * Hosts five navigation tabs on one screen by running each tab's activity through the group's
 * LocalActivityManager and placing that activity's decor view inside the main_center container. A
 * tap on a tab starts that activity under a fixed id, moves the highlighted icon and text with
 * setImageViewAndTextView, and replaces the container's child. The user tab requires a stored user
 * code. Without one, LoginActivity is started with request code 7, and onActivityResult shows the
 * user tab whether login returns OK or cancelled. The back key is intercepted, and only two
 * presses within two seconds end the process.
 */
package com.renlafen.insure;

import android.app.ActivityGroup;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlafen.insure.customviews.ToastSingle;
import com.renlafen.insure.ui.home.HomeActivity;
import com.renlafen.insure.ui.login.LoginActivity;
import com.renlafen.insure.ui.map.MapActivity;
import com.renlafen.insure.ui.search.SearchActivity;
import com.renlafen.insure.ui.sit.SitActivity;
import com.renlafen.insure.ui.user.UserActivity;

/**
 * 该类用来接收主界面五个按钮跳转过来的界面
 *
 */
@SuppressWarnings("deprecation")
public class MainActivity extends ActivityGroup {
	/**
	 * Shared by initView, the tab listener and onActivityResult. vMain holds the view that the
	 * listener adds to rlMain after its switch.
	 */
	private Intent intent = null;
	private View vMain = null;
	private RelativeLayout rlMain = null;
	/**
	 * Built once in initView with fill-parent size and reused for every addView into rlMain.
	 */
	private ViewGroup.LayoutParams params = null;
	//首页、搜索、地图、我的、窝
	private LinearLayout lilyHome, lilySearch, lilyMap, lilyUser, lilySit;
	//图标五个ImageView
	private ImageView ivHome, ivSearch, ivMap, ivUser, ivSit;
	//文字五个TextView
	private TextView tvHome, tvSearch, tvMap, tvUser, tvSit;
	//退出APP的时间
	private long exitTime;
	//Context
	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		context = this;
		// Runs after setContentView, since every findViewById inside needs the inflated layout.
		initView();
	}

	/**
	 * 导航视图初始化
	 */
	private void initView() {
		lilyHome = (LinearLayout) findViewById(R.id.lilyHome);
		lilySearch = (LinearLayout) findViewById(R.id.lilySearch);
		lilyMap = (LinearLayout) findViewById(R.id.lilyMap);
		lilyUser = (LinearLayout) findViewById(R.id.lilyUser);
		lilySit = (LinearLayout) findViewById(R.id.lilySit);

		ivHome = (ImageView) findViewById(R.id.ivHome);
		ivSearch = (ImageView) findViewById(R.id.ivSearch);
		ivMap = (ImageView) findViewById(R.id.ivMap);
		ivUser = (ImageView) findViewById(R.id.ivUser);
		ivSit = (ImageView) findViewById(R.id.ivSit);

		tvHome = (TextView) findViewById(R.id.tvHome);
		tvSearch = (TextView) findViewById(R.id.tvSearch);
		tvMap = (TextView) findViewById(R.id.tvMap);
		tvUser = (TextView) findViewById(R.id.tvUser);
		tvSit = (TextView) findViewById(R.id.tvSit);

		params = new ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT, android.view.ViewGroup.LayoutParams.FILL_PARENT);
		//Activity的容器
		rlMain = (RelativeLayout) findViewById(R.id.main_center);
		//进来后设置默认导航条的图片和字的颜色
		intent = new Intent(context, HomeActivity.class);
		// Home is started and shown before any tap, so the container is never empty on launch.
		vMain = getLocalActivityManager().startActivity("首页", intent).getDecorView();
		rlMain.addView(vMain, params);
		// Sets the starting highlight to match the home view added just above.
		ivHome.setBackgroundResource(R.drawable.ic_home_on);
		tvHome.setTextColor(context.getResources().getColor(R.color.blue));
		//给导航条添加点击事件
		lilyHome.setOnClickListener(new OnMyClickListenre());
		// All five layouts use the same listener class, which picks the tab by the clicked view's
		// id.
		lilySearch.setOnClickListener(new OnMyClickListenre());
		lilyMap.setOnClickListener(new OnMyClickListenre());
		lilyUser.setOnClickListener(new OnMyClickListenre());
		lilySit.setOnClickListener(new OnMyClickListenre());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 7 belongs to the login started from the user tab.
		super.onActivityResult(requestCode, resultCode, data);
		//在登录后的回调方法中，判断是否需要隐藏登录界面，并且还要改变导航条的图片和字的颜色
		if (resultCode == RESULT_OK && requestCode == 7) {
			// OK branch: starts the user activity under id "4", the same id the user tab click
			// uses.
			intent = new Intent(MainActivity.this, UserActivity.class);
			vMain = getLocalActivityManager().startActivity("4", intent).getDecorView();
			setImageViewAndTextView(4);
			// The old view is cleared first so the container holds exactly one tab view.
			rlMain.removeAllViews();
			rlMain.addView(vMain, params);
		}
		//在登录后没有回调，直接跳回，这时也要改变导航条的图片和字的颜色，否则导航条就出现了两个选中
		if (resultCode == RESULT_CANCELED && requestCode == 7) {
			// Cancelled login also moves the highlight and view to the user tab, since the tap
			// highlighted nothing else.
			intent = new Intent(MainActivity.this, UserActivity.class);
			vMain = getLocalActivityManager().startActivity("4", intent).getDecorView();
			setImageViewAndTextView(4);
			rlMain.removeAllViews();
			rlMain.addView(vMain, params);
		}

	}

	/**
	 * 设置图标和字的颜色
	 * @param IvAndTV
	 */
	private void setImageViewAndTextView(int IvAndTV) {
		// Values 1 to 5 stand for home, search, map, user and sit. The chosen one gets the "_on"
		// icon and blue text, and the other four get the plain icon and black text. Any other
		// value changes nothing.
		if (IvAndTV == 1) {
			ivHome.setBackgroundResource(R.drawable.ic_home_on);
			ivSearch.setBackgroundResource(R.drawable.ic_search);
			ivMap.setBackgroundResource(R.drawable.ic_map);
			ivUser.setBackgroundResource(R.drawable.ic_user);
			ivSit.setBackgroundResource(R.drawable.ic_sit);

			tvHome.setTextColor(context.getResources().getColor(R.color.blue));
			tvSearch.setTextColor(context.getResources().getColor(R.color.black));
			tvMap.setTextColor(context.getResources().getColor(R.color.black));
			tvUser.setTextColor(context.getResources().getColor(R.color.black));
			tvSit.setTextColor(context.getResources().getColor(R.color.black));
		} else if (IvAndTV == 2) {
			ivHome.setBackgroundResource(R.drawable.ic_home);
			ivSearch.setBackgroundResource(R.drawable.ic_search_on);
			ivMap.setBackgroundResource(R.drawable.ic_map);
			ivUser.setBackgroundResource(R.drawable.ic_user);
			ivSit.setBackgroundResource(R.drawable.ic_sit);

			tvHome.setTextColor(context.getResources().getColor(R.color.black));
			tvSearch.setTextColor(context.getResources().getColor(R.color.blue));
			tvMap.setTextColor(context.getResources().getColor(R.color.black));
			tvUser.setTextColor(context.getResources().getColor(R.color.black));
			tvSit.setTextColor(context.getResources().getColor(R.color.black));
		} else if (IvAndTV == 3) {
			ivHome.setBackgroundResource(R.drawable.ic_home);
			ivSearch.setBackgroundResource(R.drawable.ic_search);
			ivMap.setBackgroundResource(R.drawable.ic_map_on);
			ivUser.setBackgroundResource(R.drawable.ic_user);
			ivSit.setBackgroundResource(R.drawable.ic_sit);

			tvHome.setTextColor(context.getResources().getColor(R.color.black));
			tvSearch.setTextColor(context.getResources().getColor(R.color.black));
			tvMap.setTextColor(context.getResources().getColor(R.color.blue));
			tvUser.setTextColor(context.getResources().getColor(R.color.black));
			tvSit.setTextColor(context.getResources().getColor(R.color.black));
		} else if (IvAndTV == 4) {
			ivHome.setBackgroundResource(R.drawable.ic_home);
			ivSearch.setBackgroundResource(R.drawable.ic_search);
			ivMap.setBackgroundResource(R.drawable.ic_map);
			ivUser.setBackgroundResource(R.drawable.ic_user_on);
			ivSit.setBackgroundResource(R.drawable.ic_sit);

			tvHome.setTextColor(context.getResources().getColor(R.color.black));
			tvSearch.setTextColor(context.getResources().getColor(R.color.black));
			tvMap.setTextColor(context.getResources().getColor(R.color.black));
			tvUser.setTextColor(context.getResources().getColor(R.color.blue));
			tvSit.setTextColor(context.getResources().getColor(R.color.black));
		} else if (IvAndTV == 5) {
			ivHome.setBackgroundResource(R.drawable.ic_home);
			ivSearch.setBackgroundResource(R.drawable.ic_search);
			ivMap.setBackgroundResource(R.drawable.ic_map);
			ivUser.setBackgroundResource(R.drawable.ic_user);
			ivSit.setBackgroundResource(R.drawable.ic_sit_on);

			tvHome.setTextColor(context.getResources().getColor(R.color.black));
			tvSearch.setTextColor(context.getResources().getColor(R.color.black));
			tvMap.setTextColor(context.getResources().getColor(R.color.black));
			tvUser.setTextColor(context.getResources().getColor(R.color.black));
			tvSit.setTextColor(context.getResources().getColor(R.color.blue));
		}
	}
	/**
	 * 获取用户编号,为空表示未登录
	 */
	public String Data() {

		// An empty result is treated by the user tab as not logged in.
		SharedPreferences sp = getSharedPreferences("user", MODE_PRIVATE);
		return sp.getString("iscode", "");
	}

	/**
	 * 点击退出键的时候提示再按一次退出app
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			// Only the first ACTION_DOWN counts, so the key's UP event and auto-repeat while held
			// do not count as second presses.
			if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
				exitApp();
			}
			// Returning true for every back event stops the default handling, so back never closes
			// this screen directly.
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	/**
	 * exit app
	 */
	private void exitApp() {
		// exitTime starts at 0, so the first press always shows the toast. For example, a press at
		// 10000 ms stores 10000; a press at 11500 differs by 1500 and ends the process; a press at
		// 12500 differs by 2500 and shows the toast again.
		if ((System.currentTimeMillis() - exitTime) > 2000) {
			ToastSingle.showToast(context, "再按一次退出程序");
			exitTime = System.currentTimeMillis();
		} else {
			// 完全退出应用程序:结束当前进程
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}
/**
 * 五个tab的点击事件
 */
	class OnMyClickListenre implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Each case embeds its tab's activity under ids "1" to "5" and sets the matching
			// highlight.
			switch (v.getId()) {
			case R.id.lilyHome:
				intent = new Intent(MainActivity.this, HomeActivity.class);
				vMain = getLocalActivityManager().startActivity("1", intent).getDecorView();
				setImageViewAndTextView(1);
				break;
			case R.id.lilySearch:
				intent = new Intent(MainActivity.this, SearchActivity.class);
				vMain = getLocalActivityManager().startActivity("2", intent).getDecorView();
				setImageViewAndTextView(2);
				break;
			case R.id.lilyMap:
				intent = new Intent(MainActivity.this, MapActivity.class);
				vMain = getLocalActivityManager().startActivity("3", intent).getDecorView();
				setImageViewAndTextView(3);
				break;
			case R.id.lilyUser:
				// With no stored code, login is started and vMain stays unchanged, so the lines
				// after the switch re-add the view already shown.
				if (Data().equals("")) {
					Intent i = new Intent();
					i.setClass(MainActivity.this, LoginActivity.class);
					startActivityForResult(i, 7);
				} else {
					intent = new Intent(MainActivity.this, UserActivity.class);
					vMain = getLocalActivityManager().startActivity("4", intent).getDecorView();
					setImageViewAndTextView(4);
				}
				break;
			case R.id.lilySit:
				intent = new Intent(MainActivity.this, SitActivity.class);
				vMain = getLocalActivityManager().startActivity("5", intent).getDecorView();
				setImageViewAndTextView(5);
				break;
			default:
				break;
			}
			// Runs for every tap, including the login and default cases, and swaps the container
			// to vMain.
			rlMain.removeAllViews();
			rlMain.addView(vMain, params);
		}

	}

}
