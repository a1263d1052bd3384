/*
 * Entry screen for the retirement queries. It sets the title and back button, then routes taps on
 * its two rows to the benefit-record screen or the retiree-record screen, each of which runs its
 * own query.
 */
package com.renlafen.insure.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlafen.insure.BaseWidgetActivity;
import com.renlafen.insure.R;

/**
 * 退休相关账户查询入口
 */
public class UserRetireAccountAllActivity extends BaseWidgetActivity implements View.OnClickListener {
	private Context mContext;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_userretireaccountall);
		mContext = this;
		initView();
	}
	
	private void initView() {
		setText((TextView) findViewById(R.id.tvTitle), R.string.usertitle3);
		backActivity(findViewById(R.id.ivBack));// 初始化后退按钮
		((LinearLayout) findViewById(R.id.lilyUser01)).setOnClickListener(this);
		((LinearLayout) findViewById(R.id.lilyUser02)).setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		// Dispatches on the clicked view's id. Only the two rows registered in initView start a
		// screen; any other id is ignored.
		switch (v.getId()) {
		case R.id.lilyUser01:
			startActivity(new Intent(mContext, UserRetireAccount01Activity.class));
			break;
		case R.id.lilyUser02:
			startActivity(new Intent(mContext, UserRetireAccount02Activity.class));
			break;
		default:
			break;
		}
	}
	
}
