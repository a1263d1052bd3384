/*
 * The home screen: it embeds PageHomeActivity in its layout and shows eight image tiles, each
 * sized from the screen width. A tap opens the tile's screen when a non-empty "iscode" is stored
 * in the "user" preferences. Otherwise it opens LoginActivity for a result, using the tile's
 * number 1 to 8 as the request code. onActivityResult maps the same codes back to the same screens
 * once login returns RESULT_OK, so the two lists must stay in step. Both paths to MapActivity set
 * the static flag first.
 */
package com.renlafen.insure.ui.home;

import android.annotation.SuppressLint;
import android.app.ActivityGroup;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renlafen.demo.EmploymentActivity;
import com.renlafen.demo.HealthInsurance2Activity;
import com.renlafen.demo.HealthInsurance3Activity;
import com.renlafen.demo.SocialSecurityActivity;
import com.renlafen.demo.TaxActivity;
import com.renlafen.demo.TreatmentevaluationActivity;
import com.renlafen.demo.UserInformationActivity;
import com.renlafen.insure.R;
import com.renlafen.insure.ui.login.LoginActivity;
import com.renlafen.insure.ui.map.MapActivity;
import com.renlafen.insure.util.ScreenUtil;

@SuppressLint("WorldReadableFiles")
public class HomeActivity extends ActivityGroup {
	
	/**
	 * Set to true before every MapActivity launch, on both the direct and the post-login path;
	 * nothing here resets it.
	 */
	public static boolean flag;
	
	private Context context;
	private ImageView ivPic1, ivPic2, ivPic3, ivPic4, ivPic5, ivPic6, ivPic7, ivPic8;
	private ViewGroup.LayoutParams params = null;
	/**
	 * Created in setPage to start the embedded page, then retargeted with setClass by
	 * onActivityResult.
	 */
	private Intent intent = null;
	private View vPageHome = null;
	private RelativeLayout rlPageHome = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_home);
		
		context = this;
		
		setPage();
		
		initView();
		
		setHeight();
		
	}

	/**
	 * 嵌入 PageHomeActivity 页面
	 */
	private void setPage() {
		// Must run after setContentView because it finds layoutPage. The embedded activity is
		// started under the id "Page" and its decor view fills that layout.
		params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		intent = new Intent(this, PageHomeActivity.class);
		vPageHome = getLocalActivityManager().startActivity("Page", intent).getDecorView();
		rlPageHome = (RelativeLayout) findViewById(R.id.layoutPage);
		rlPageHome.addView(vPageHome, params);
	}
	
	private void initView() {
		ivPic1 = (ImageView) findViewById(R.id.ivPic1);
		ivPic2 = (ImageView) findViewById(R.id.ivPic2);
		ivPic3 = (ImageView) findViewById(R.id.ivPic3);
		ivPic4 = (ImageView) findViewById(R.id.ivPic4);
		ivPic5 = (ImageView) findViewById(R.id.ivPic5);
		ivPic6 = (ImageView) findViewById(R.id.ivPic6);
		ivPic7 = (ImageView) findViewById(R.id.ivPic7);
		ivPic8 = (ImageView) findViewById(R.id.ivPic8);
		
		ivPic1.setOnClickListener(new OnMyClickListener());
		ivPic2.setOnClickListener(new OnMyClickListener());
		ivPic3.setOnClickListener(new OnMyClickListener());
		ivPic4.setOnClickListener(new OnMyClickListener());
		ivPic5.setOnClickListener(new OnMyClickListener());
		ivPic6.setOnClickListener(new OnMyClickListener());
		ivPic7.setOnClickListener(new OnMyClickListener());
		ivPic8.setOnClickListener(new OnMyClickListener());
	}
	
	/**
	 * Must run after initView, which fills the tile fields. For a width of 1080, tiles 1 to 4 and
	 * 6 get 270, tile 5 gets 540, and tiles 7 and 8 get 240 (1080 / 4.5).
	 */
	private void setHeight() {
		int width = ScreenUtil.getScreenWidth(context);
		ScreenUtil.setHeightNumber(ivPic1, width/4);
		ScreenUtil.setHeightNumber(ivPic2, width/4);
		ScreenUtil.setHeightNumber(ivPic3, width/4);
		ScreenUtil.setHeightNumber(ivPic4, width/4);
		ScreenUtil.setHeightNumber(ivPic5, width/2);
		ScreenUtil.setHeightNumber(ivPic6, width/4);
		ScreenUtil.setHeightNumber(ivPic7, (int) (width/4.5));
		ScreenUtil.setHeightNumber(ivPic8, (int) (width/4.5));
	}
	
	/**
	 * Only RESULT_OK acts: request code n opens the screen of tile n; any other result code or
	 * request code does nothing.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if (resultCode==RESULT_OK) {
			if(requestCode==1){
				intent.setClass(this, UserInformationActivity.class);
				startActivity(intent);
			}else if(requestCode==2){
				intent.setClass(this, SocialSecurityActivity.class);
				startActivity(intent);
			} else if (requestCode == 3) {
				intent.setClass(this, EmploymentActivity.class);
				startActivity(intent);
			} else if (requestCode == 4) {
				intent.setClass(this, MapActivity.class);
				flag = true;
				startActivity(intent);
			} else if (requestCode == 5) {
				intent.setClass(this, TreatmentevaluationActivity.class);
				startActivity(intent);
			} else if (requestCode == 6) {
				intent.setClass(this, TaxActivity.class);
				startActivity(intent);
			} else if (requestCode == 7) {
				intent.setClass(this, HealthInsurance2Activity.class);
				startActivity(intent);
			} else if (requestCode == 8) {
				intent.setClass(this, HealthInsurance3Activity.class);
				startActivity(intent);
			}
		}
	}
	
	/**
	 * Each tile branches on Data(): an empty value starts LoginActivity for a result with the tile
	 * number as the request code, and anything else opens the target screen directly.
	 */
	class OnMyClickListener implements View.OnClickListener {
		/**
		 * Separate from the activity's intent field and shared by all the taps on one tile's
		 * listener.
		 */
		Intent intent = new Intent();

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.ivPic1:
				if (Data().equals("")) {
					intent.setClass(HomeActivity.this, LoginActivity.class);
					startActivityForResult(intent, 1);
				} else {
					intent.setClass(HomeActivity.this, UserInformationActivity.class);
					startActivity(intent);
				}
				break;
			case R.id.ivPic2:
				if (Data().equals("")) {
					intent.setClass(HomeActivity.this, LoginActivity.class);
					startActivityForResult(intent, 2);
				} else {
					intent.setClass(HomeActivity.this, SocialSecurityActivity.class);
					startActivity(intent);
				}
				break;
			case R.id.ivPic3:
				if (Data().equals("")) {
					intent.setClass(HomeActivity.this, LoginActivity.class);
					startActivityForResult(intent, 3);
				} else {
					intent.setClass(HomeActivity.this, EmploymentActivity.class);
					startActivity(intent);
				}
				break;
			case R.id.ivPic4:
				if (Data().equals("")) {
					intent.setClass(HomeActivity.this, LoginActivity.class);
					startActivityForResult(intent, 4);
				} else {
					intent.setClass(HomeActivity.this, MapActivity.class);
					
					flag = true;
					
					startActivity(intent);
				}
				break;
			case R.id.ivPic5:
				if (Data().equals("")) {
					intent.setClass(HomeActivity.this, LoginActivity.class);
					startActivityForResult(intent, 5);
				} else {
					intent.setClass(HomeActivity.this, TreatmentevaluationActivity.class);
					startActivity(intent);
				}
				break;
			case R.id.ivPic6:
				if (Data().equals("")) {
					intent.setClass(HomeActivity.this, LoginActivity.class);
					startActivityForResult(intent, 6);
				} else {
					intent.setClass(HomeActivity.this, TaxActivity.class);
					startActivity(intent);
				}
				break;
			case R.id.ivPic7:
				if (Data().equals("")) {
					intent.setClass(HomeActivity.this, LoginActivity.class);
					startActivityForResult(intent, 7);
				} else {
					intent.setClass(HomeActivity.this, HealthInsurance2Activity.class);
					startActivity(intent);
				}
				break;
			case R.id.ivPic8:
				if (Data().equals("")) {
					intent.setClass(HomeActivity.this, LoginActivity.class);
					startActivityForResult(intent, 8);
				} else {
					intent.setClass(HomeActivity.this, HealthInsurance3Activity.class);
					startActivity(intent);
				}
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * Returns the stored "iscode" from private "user" preferences, or "" when absent, which the
	 * tile listener treats as not logged in.
	 */
	public String Data() {
		SharedPreferences sharedPreferences = getSharedPreferences("user", MODE_PRIVATE);
		return sharedPreferences.getString("iscode", "");
	}
	
	/**
	 * These lifecycle overrides only print a trace line to standard output and defer to the
	 * superclass.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		System.out.println("onResume----->");
	}
	
	@Override
	protected void onDestroy() {
		System.out.println("onDestroy----->");
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		System.out.println("onPause----->");
		super.onPause();
	}
	
	@Override
	protected void onStop() {
		System.out.println("onStop----->");
		super.onStop();
	}
	
	@Override
	protected void onRestart() {
		System.out.println("onRestart----->");
		super.onRestart();
	}
	
	@Override
	protected void onStart() {
		System.out.println("onStart----->");
		super.onStart();
	}
	
}
