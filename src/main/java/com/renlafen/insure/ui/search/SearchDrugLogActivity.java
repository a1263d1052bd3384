/*
 * Reads a search term from a text field. If the trimmed term is not empty, it opens
 * SearchResultList with an activity extra of "drug" and a content extra holding the trimmed term;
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
 * 特保药品查询
 */
public class SearchDrugLogActivity extends BaseWidgetActivity {
	private Context context;
	private EditText etDrug;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_searchdruglog);
		context = this;
		initView();
	}
	
	private void initView() {
		backActivity(findViewById(R.id.ivBack));
		
		TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
		setText(tvTitle, R.string.search2);
		
		etDrug = (EditText) findViewById(R.id.etDrug);
		((Button) findViewById(R.id.btnQuery)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Trimming before the check rejects whitespace-only input such as "  ", and the
				// same trimmed text is what gets sent.
				if (etDrug.getText().toString().trim().equals("")) {
					ToastSingle.showToast(context, "搜索内容不能为空");
				} else {
					Intent intent = new Intent();
					intent.setClass(context, SearchResultList.class);
					// The "drug" value is the only extra that differs from the treatment search
					// screen's launch, which sends "cure".
					intent.putExtra("activity", "drug");
					intent.putExtra("content", etDrug.getText().toString().trim());
					startActivity(intent);
				}
			}
		});
	}

}
