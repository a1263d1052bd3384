/*
 * Shows the fields of a HealthQuery record passed in the starting Intent under "healthQuery", one
 * per TextView, and lets the user open TreatmentdetailActivity for the same record.
 */
package com.renlafen.demo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renlafen.insure.BaseWidgetActivity;
import com.renlafen.insure.R;
import com.renlafen.insure.model.HealthQuery;

public class TreatmentActivity extends BaseWidgetActivity implements View.OnClickListener {
	
	private HealthQuery healthQuery;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_treatment);
		// Must run before initView, which reads healthQuery for every label; without the extra,
		// healthQuery is null and initView throws on the first getter call.
		initData();
		initView();
	}
	
	private void initView() {
		backActivity(findViewById(R.id.ivBack));
		TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
		setText(tvTitle, R.string.dananxqtitle);
		
		// tvmxi is made visible and is the only view given this click listener, which is why
		// onClick does not check the view id.
		findViewById(R.id.tvmxi).setVisibility(View.VISIBLE);
		findViewById(R.id.tvmxi).setOnClickListener(this);
		((TextView)findViewById(R.id.code)).setText(healthQuery.getIscode());
		((TextView)findViewById(R.id.name)).setText(healthQuery.getPsname());
		((TextView)findViewById(R.id.hiname)).setText(healthQuery.getHiname());
		((TextView)findViewById(R.id.ybillcode)).setText(healthQuery.getYbillcode());
		((TextView)findViewById(R.id.mdseno)).setText(healthQuery.getMdseno());
		((TextView)findViewById(R.id.opdate)).setText(healthQuery.getOpdate());
		((TextView)findViewById(R.id.cuflag)).setText(healthQuery.getCuflag());
		((TextView)findViewById(R.id.mdfd)).setText(healthQuery.getMdfd());
		((TextView)findViewById(R.id.bxfd)).setText(healthQuery.getBxfd());
		((TextView)findViewById(R.id.simdfd)).setText(healthQuery.getSimdfd());
		((TextView)findViewById(R.id.sihpfd)).setText(healthQuery.getSihpfd());
		((TextView)findViewById(R.id.ofhpfd)).setText(healthQuery.getOfhpfd());
	}
	
	private void initData() {
		healthQuery=(HealthQuery)getIntent().getSerializableExtra("healthQuery");
		 System.out.println("initData----healthQuery="+healthQuery);
	}

	@Override
	public void onClick(View v) {
		Intent intent=new Intent();
		Bundle bundle=new Bundle();
		// Forwards the same record under the same key plus a type value of "1", so the detail
		// screen receives what this screen was given.
		bundle.putSerializable("healthQuery", healthQuery);
		intent.putExtra("type","1");
		intent.putExtras(bundle);
		intent.setClass(TreatmentActivity.this, TreatmentdetailActivity.class);
		startActivity(intent);
	}

}
