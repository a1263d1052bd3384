/*
 * Shows the user's profile and insurance enrolment on one screen, reading every value from the
 * private "user" SharedPreferences. onCreate sets the layout, then initView binds the views and
 * fills the profile fields, and initData turns stored flag strings into enrolment text. initData
 * must run after initView because it uses the preferences field and the text views that initView
 * assigns.
 */
package com.renlafen.insure.ui.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import com.renlafen.insure.BaseWidgetActivity;
import com.renlafen.insure.R;

public class UserAccountActivity extends BaseWidgetActivity {

	private Context context;
	private TextView tvUserYlbx;
	private TextView tvUserNgYlbx;
	private TextView tvUserGsbx;
	private TextView tvUserNgSybx;
	private TextView tvUserSybx;
	private TextView tvUserZdyl,tvUserJmyl,tvUserJmyb;
	private SharedPreferences sharedPreferences;
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_useraccount);

		context = this;
		initView();
		initData();
	}

	private void initView() {
		backActivity(findViewById(R.id.ivBack));
		setText((TextView) findViewById(R.id.tvTitle), R.string.UserInfottitle);
		setText((TextView) findViewById(R.id.tvUserCode), true);
		setText((TextView) findViewById(R.id.tvUserName), false);
		 tvUserYlbx = (TextView) findViewById(R.id.tvUserYlbx);
		 tvUserNgYlbx = (TextView) findViewById(R.id.tvUserNgYlbx);
		 tvUserGsbx = (TextView) findViewById(R.id.tvUserGsbx);
		 tvUserNgSybx = (TextView) findViewById(R.id.tvUserNgSybx);
		 tvUserSybx = (TextView) findViewById(R.id.tvUserSybx);
		// A missing key falls back to "", so its field shows empty rather than failing.
		sharedPreferences = this.getSharedPreferences("user", Context.MODE_PRIVATE);
		((TextView) findViewById(R.id.tvUserBirth)).setText( sharedPreferences.getString("bdate", ""));
		((TextView) findViewById(R.id.tvUserTel)).setText( sharedPreferences.getString("tel", ""));
		((TextView) findViewById(R.id.tvUserMTel)).setText( sharedPreferences.getString("mtel", ""));
		((TextView) findViewById(R.id.tvUserPostcode)).setText( sharedPreferences.getString("zip", ""));
		((TextView) findViewById(R.id.tvUserAddress)).setText( sharedPreferences.getString("address", ""));
		((TextView) findViewById(R.id.tvUserCompany)).setText( sharedPreferences.getString("cpname", ""));
		((TextView) findViewById(R.id.tvUserType)).setText( sharedPreferences.getString("rylb", ""));
		((TextView) findViewById(R.id.tvUserState)).setText( sharedPreferences.getString("psstatus", ""));
		((TextView) findViewById(R.id.tvUserInsureAddress)).setText( sharedPreferences.getString("sacode", ""));
		
		
	}

	/**
	 * A flag counts as enrolled only when its stored string equals "1"; any other value or a
	 * missing key counts as not enrolled.
	 */
	private void initData() {
		String Ylbx = "";
		if(sharedPreferences.getString("ylbs", "").equals("1")){
			Ylbx +="职工养老";
		}
		// 仅在已有内容时加逗号分隔
		if(sharedPreferences.getString("jmyl", "").equals("1")){
			// For example, ylbs "0", jmyl "1" and zdyl "1" build "居民养老,征地养老".
			Ylbx +=(Ylbx.equals("") ? "" : ",")+"居民养老";
		}
		if(sharedPreferences.getString("zdyl", "").equals("1")){
			Ylbx +=(Ylbx.equals("") ? "" : ",")+"征地养老";
		}
		// An empty list means none of the three pension flags was "1".
		if(Ylbx.equals("")){
			tvUserYlbx.setText("未参保");
		}else{
		tvUserYlbx.setText(Ylbx);
		}
		String NgYlbx = "";
		if(sharedPreferences.getString("ybbs", "").equals("1")){
			NgYlbx +="职工医保";
		}
		// Medical insurance follows the same join, so ybbs "1" and jmyb "1" give "职工医保,城乡医保".
		if(sharedPreferences.getString("jmyb", "").equals("1")){
			NgYlbx +=(NgYlbx.equals("") ? "" : ",")+"城乡医保";
		}
		if(NgYlbx.equals("")){
			tvUserNgYlbx.setText("未参保");
		}else{
		tvUserNgYlbx.setText(NgYlbx);
		}
		// The last three insurance types each hang on one flag, shown as "参保" or "未参保".
		if(sharedPreferences.getString("gsbs", "").equals("1")){
			tvUserGsbx.setText("参保");
		}else{
		tvUserGsbx.setText("未参保");
		}
		if(sharedPreferences.getString("ngsybs", "").equals("1")){
			tvUserNgSybx.setText("参保");
		}else{
		tvUserNgSybx.setText("未参保");
		}
		if(sharedPreferences.getString("sybs", "").equals("1")){
			tvUserSybx.setText("参保");
		}else{
		tvUserSybx.setText("未参保");
		}
	}
}
