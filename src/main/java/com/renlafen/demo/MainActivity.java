/*
 * Hosts two tabs, each running its own activity, and passes both of them the HealthQuery received
 * in the "healthQuery" extra. initData must run before the tabs are built, since both tab intents
 * carry that object, and the detail tab also gets a "type" of "2". The back icon finishes this
 * host, and the title comes from a string resource.
 */
package com.renlafen.demo;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.TabHost;
import android.widget.TextView;

import com.renlafen.insure.R;
import com.renlafen.insure.model.HealthQuery;

public class MainActivity extends TabActivity{
	private TabHost tabHost;
	private HealthQuery healthQuery;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android only accepts window features requested
		// before content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.activity_mianhost);
		initData();
		tabHost = (TabHost) this.findViewById(android.R.id.tabhost);
		tabHost.setup();
		View treatmentcommentTab = getLayoutInflater().inflate(R.layout.custom_tabhead, null);
		TextView treatmentcommentTv = (TextView) treatmentcommentTab.findViewById(R.id.tv);
		treatmentcommentTv.setText("就诊评价");
		View treatmentdetailTab = getLayoutInflater().inflate(R.layout.custom_tabhead1, null);
		TextView treatmentdetailTv = (TextView) treatmentdetailTab.findViewById(R.id.tv);
		treatmentdetailTv.setText("就诊明细");
		Intent treatmentcomment = new Intent(this,TreatmentcommentActivity.class);	
		Bundle bundle = new Bundle();
		// Each tab intent gets its own Bundle holding the same HealthQuery reference.
		bundle.putSerializable("healthQuery", healthQuery);
		treatmentcomment.putExtras(bundle);
		// The tab tag is the same text as the label set on its header view.
		TabHost.TabSpec treatmentcommentSpec = tabHost.newTabSpec("就诊评价").setIndicator(treatmentcommentTab).setContent(treatmentcomment);
		Intent treatmentdetail = new Intent(this,TreatmentdetailActivity.class);
		Bundle bundle1 = new Bundle();
		bundle1.putSerializable("healthQuery", healthQuery);
		treatmentdetail.putExtras(bundle1);
		treatmentdetail.putExtra("type","2");
		TabHost.TabSpec treatmentdetailSpec = tabHost.newTabSpec("就诊明细").setIndicator(treatmentdetailTab).setContent(treatmentdetail);
		// Tabs appear in the order they are added, so the comment tab is first and is the one
		// selected at start.
		tabHost.addTab(treatmentcommentSpec);
		tabHost.addTab(treatmentdetailSpec);
		// The back icon is made visible here and finishes only this host activity.
		findViewById(R.id.ivBack).setVisibility(View.VISIBLE);
		findViewById(R.id.ivBack).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView tvTtile = (TextView) findViewById(R.id.tvTitle);
		tvTtile.setText(getResources().getString(R.string.miantitle));
	}
	
	private void initData() {
		healthQuery = (HealthQuery)this.getIntent().getSerializableExtra("healthQuery");
	}

	@Override
	protected void onResume() 
	{
		super.onResume();
	}

	@Override
	protected void onPause() 
	{
		super.onPause();
	}
	@Override
	protected void onDestroy()
	{
		super.onDestroy();	
	}

}
