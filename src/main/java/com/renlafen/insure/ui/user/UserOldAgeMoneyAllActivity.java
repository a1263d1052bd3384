/*
 * Menu screen with two rows: lilyUser01 opens UserOldAgeMoney01Activity and lilyUser02 opens
 * UserOldAgeMoney02Activity, both through this activity's own onClick. It sets the title and the
 * back button, but unlike the list screens it reads no preferences and fetches no data.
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

public class UserOldAgeMoneyAllActivity extends BaseWidgetActivity implements
		View.OnClickListener {

	private Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_useroldagemoneyall);

		mContext = this;
		
		initView();
	}

	private void initView() {
		// 设置标题名称
		setText((TextView) findViewById(R.id.tvTitle), R.string.usertitle4);

		// 返回Activity
		backActivity(findViewById(R.id.ivBack));

		((LinearLayout) findViewById(R.id.lilyUser01)).setOnClickListener(this);
		((LinearLayout) findViewById(R.id.lilyUser02)).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lilyUser01:
			startActivity(new Intent(mContext, UserOldAgeMoney01Activity.class));
			break;
		case R.id.lilyUser02:
			startActivity(new Intent(mContext, UserOldAgeMoney02Activity.class));
			break;
		// Any other view id does nothing here; only the two rows get this activity as their
		// listener.
		default:
			break;
		}
	}
}
