/*
 * Reads a search term from a text field. If the trimmed term is not empty, it opens
 * SearchResultList with an activity extra of "cure" and a content extra holding the trimmed term;
 * otherwise it only shows a toast.
 */
package com.renlafen.insure.ui.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.renlafen.insure.BaseWidgetActivity;
import com.renlafen.insure.R;
import com.renlafen.insure.customviews.ToastSingle;

/**
 * 保障治疗项目查询
 */
public class SearchCureProjectActivity extends BaseWidgetActivity {
	private Context context;
	private EditText etCure;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_searchcureproject);
		context = this;
		initView();
	}
	
	private void initView() {
		backActivity(findViewById(R.id.ivBack));
		
		TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
		setText(tvTitle, R.string.search3);
		
		etCure = (EditText) findViewById(R.id.etCure);
		((Button) findViewById(R.id.btnQuery)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Trimming first means input made only of spaces, e.g. "   ", counts as empty and
				// is rejected.
				if (etCure.getText().toString().trim().equals("")) {
					ToastSingle.showToast(context, "搜索内容不能为空");
				} else {
					Intent intent = new Intent();
					intent.setClass(context, SearchResultList.class);
					// The "cure" value is what separates this launch from the drug search screen,
					// which sends "drug" with the same extras.
					intent.putExtra("activity", "cure");
					intent.putExtra("content", etCure.getText().toString().trim());
					startActivity(intent);
				}
			}
		});
	}

}
