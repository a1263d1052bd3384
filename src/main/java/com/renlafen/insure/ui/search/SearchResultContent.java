/*
 * Shows the details of one search result handed over by the list screen. onCreate first reads the
 * serialized Drug from the "message" extra, then uses the "activity" extra to pick a layout and a
 * filler method: "drug" shows every field, and "cure" shows a treatment layout without the
 * English-name and dosage-form rows. Both layouts must contain a lilyEnsure view, because its
 * click is what closes the screen.
 */
package com.renlafen.insure.ui.search;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlafen.insure.R;
import com.renlafen.insure.model.Drug;

public class SearchResultContent extends Activity{
	private Drug drug=new Drug();
	private LinearLayout lilyEnsure;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initData has to run before either initView method, because both read fields of drug; the
		// field's initial empty Drug is replaced here by the extra.
		initData();
		if(getIntent().getStringExtra("activity").equals("drug")){
			setContentView(R.layout.activity_searchresultcontent_drug);
			initViewDrug();
		}else if(getIntent().getStringExtra("activity").equals("cure")){
			setContentView(R.layout.activity_searchresultcontent_cure);
			initViewCure();
		}
		lilyEnsure=(LinearLayout) findViewById(R.id.lilyEnsure);
		lilyEnsure.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				finish();
			}
		});
	}
	/**
	 * A missing "message" extra leaves drug null, and the view fillers then have nothing to read.
	 */
	private void initData(){
		drug=(Drug)getIntent().getSerializableExtra("message");
	}
	
	private void initViewDrug(){
		((TextView) findViewById(R.id.tvMeName)).setText(drug.getMename());
		
		((TextView) findViewById(R.id.tvMeCode)).setText("药品代码:"+drug.getMecode());
		((TextView) findViewById(R.id.tvLtnName)).setText("英文名称:"+drug.getLtnname());
		((TextView) findViewById(R.id.tvMeShape)).setText("药名剂型:"+drug.getMeshape());
		((TextView) findViewById(R.id.tvMeType)).setText("药名类别:"+drug.getMetype());
		((TextView) findViewById(R.id.tvPsrate)).setText("在职自负比例:"+drug.getPsrate());
		((TextView) findViewById(R.id.tvTxPsrate)).setText("退休自负比例:"+drug.getTxpsrate());
		((TextView) findViewById(R.id.tvLxPsrate)).setText("在离休自负比例:"+drug.getLxpsrate());
		((TextView) findViewById(R.id.tvLimFlag)).setText("限制类别:"+drug.getLimflag());
	}
	/**
	 * Uses the same TextView ids as the drug view but labels the code as a treatment code, and
	 * fills no English-name or dosage-form rows.
	 */
	private void initViewCure(){
		((TextView) findViewById(R.id.tvMeName)).setText(drug.getMename());
		((TextView) findViewById(R.id.tvMeCode)).setText("诊疗代码:"+drug.getMecode());
		((TextView) findViewById(R.id.tvMeType)).setText("药名类别:"+drug.getMetype());
		((TextView) findViewById(R.id.tvPsrate)).setText("在职自负比例:"+drug.getPsrate());
		((TextView) findViewById(R.id.tvTxPsrate)).setText("退休自负比例:"+drug.getTxpsrate());
		((TextView) findViewById(R.id.tvLxPsrate)).setText("在离休自负比例:"+drug.getLxpsrate());
		((TextView) findViewById(R.id.tvLimFlag)).setText("限制类别:"+drug.getLimflag());
	}
}
