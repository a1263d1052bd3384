/*
 * Shows the signed-in user's profile and insurance enrollment, read from the "user"
 * SharedPreferences. initView binds the title, card number and name, opens the preferences, and
 * copies the contact and personal fields straight into their TextViews. initData then turns each
 * enrollment flag into a label, so it must run after initView. A flag of "1" shows 参保; any other
 * value, including a missing key, shows 未参保.
 */
package com.renlafen.insure.ui.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import com.renlafen.insure.BaseWidgetActivity;
import com.renlafen.insure.R;

public class UserAccountActivity extends BaseWidgetActivity {
	private Context context;
	/**
	 * Each of these holds one insurance-type status label that initData fills.
	 */
	private TextView tvUserYlbx,tvUserNgYlbx,tvUserZdyl,tvUserJmyl,tvUserGsbx,tvUserSybx,tvUserNgSybx,tvUserJmyb;
	private SharedPreferences sharedPreferences;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_useraccount);
		context=this;
		initView();
		initData();
	}

	private void initView(){
		backActivity(findViewById(R.id.ivBack));
		setText(((TextView) findViewById(R.id.tvTitle)),R.string.home1);
		// 卡号
		setText(((TextView) findViewById(R.id.tvUserCode)),true);
		// 姓名
		setText(((TextView) findViewById(R.id.tvUserName)),false);
		tvUserYlbx=(TextView) findViewById(R.id.tvUserYlbx);
		tvUserNgYlbx=(TextView) findViewById(R.id.tvUserNgYlbx);
		tvUserGsbx=(TextView) findViewById(R.id.tvUserGsbx);
		tvUserNgSybx=(TextView) findViewById(R.id.tvUserNgSybx);
		tvUserSybx=(TextView) findViewById(R.id.tvUserSybx);
		// The preferences are opened here because initView reads personal fields from them, and
		// initData depends on this field already being set.
		sharedPreferences = getSharedPreferences("user",
				MODE_PRIVATE);
		// 出生日期
		((TextView) findViewById(R.id.tvUserBirth)).setText(sharedPreferences
				.getString("bdate",""));
		// 联系方式
		((TextView) findViewById(R.id.tvUserTel)).setText(sharedPreferences
				.getString("tel",""));
		((TextView) findViewById(R.id.tvUserMTel))
		.setText(sharedPreferences.getString("mtel",""));
		// 邮实编码
		((TextView) findViewById(R.id.tvUserPostcode)).setText(sharedPreferences
				.getString("zip",""));
		// 家庭住址
		((TextView) findViewById(R.id.tvUserAddress)).setText(sharedPreferences
				.getString("address",""));
		// 单位
		((TextView) findViewById(R.id.tvUserCompany)).setText(sharedPreferences
				.getString("cpname",""));
		// 人员类型
		((TextView) findViewById(R.id.tvUserType)).setText(sharedPreferences
				.getString("rylb",""));
		// 人员状态
		((TextView) findViewById(R.id.tvUserState)).setText(sharedPreferences
				.getString("psstatus",""));
		// 参保地
		((TextView) findViewById(R.id.tvUserInsureAddress))
				.setText(sharedPreferences.getString("sacode",""));
	}
	
	private void initData(){
		if(sharedPreferences.getString("ylbs","").equals("1")){
			tvUserYlbx.setText("参保");
		}else{
			tvUserYlbx.setText("未参保");
		}
		// tvUserJmyl, tvUserZdyl and tvUserJmyb are never bound to a view
		if(tvUserJmyl!=null){
			if(sharedPreferences.getString("jmyl","").equals("1")){
				tvUserJmyl.setText("参保");
			}else{
				tvUserJmyl.setText("未参保");
			}
		}
		if(tvUserZdyl!=null){
			if(sharedPreferences.getString("zdyl","").equals("1")){
				tvUserZdyl.setText("参保");
			}else{
				tvUserZdyl.setText("未参保");
			}
		}
		// This row reads the key "ybbs", not the "ylbs" used above. Each key must match exactly
		// the name under which the value was stored.
		if(sharedPreferences.getString("ybbs","").equals("1")){
			tvUserNgYlbx.setText("参保");
		}else{
			tvUserNgYlbx.setText("未参保");
		}
		if(tvUserJmyb!=null){
			if(sharedPreferences.getString("jmyb","").equals("1")){
				tvUserJmyb.setText("参保");
			}else{
				tvUserJmyb.setText("未参保");
			}
		}
		if(sharedPreferences.getString("gsbs","").equals("1")){
			tvUserGsbx.setText("参保");
		}else{
			tvUserGsbx.setText("未参保");
		}
		// "ngsybs" feeds tvUserNgSybx, and "sybs" below feeds tvUserSybx.
		if(sharedPreferences.getString("ngsybs","").equals("1")){
			tvUserNgSybx.setText("参保");
		}else{
			tvUserNgSybx.setText("未参保");
		}
		if(sharedPreferences.getString("sybs","").equals("1")){
			tvUserSybx.setText("参保");
		}else{
			tvUserSybx.setText("未参保");
		}
	}
}
