/*
 * Shows a list of Bear records for the stored user code and the year in tvYear. Records load once
 * on create and again after the year picker returns. GetDataTask checks connectivity, posts ISCODE
 * and ND to a fixed URL, and parses the reply into Bear objects. onPostExecute replaces the list
 * shared with the adapter and toggles between the list and an empty-data prompt. On every path it
 * then closes the loading dialog opened beside each task start.
 */
package com.renlafen.insure.ui.home;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renlafen.insure.BaseWidgetActivity;
import com.renlafen.insure.R;
import com.renlafen.insure.adapter.BearAdapter;
import com.renlafen.insure.biz.JsonParserFactory;
import com.renlafen.insure.customviews.ToastSingle;
import com.renlafen.insure.model.Bear;
import com.renlafen.insure.network.NetWork;
import com.renlafen.insure.ui.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeBearActivity extends BaseWidgetActivity{
	
	private Context context;
	private SharedPreferences sharedPreferences;
	private BearAdapter adapter;
	private ListView lv;
	private TextView tvYear;
	/**
	 * The same list instance is handed to BearAdapter, so it is only cleared and refilled in
	 * place; assigning a new list would leave the adapter showing the old one.
	 */
	private List<Bear> listMessage = new ArrayList<Bear>();
	/**
	 * Written by doInBackground and read by onPostExecute, so the UI can tell "no network" from
	 * "request or parse failed".
	 */
	private boolean judgeInternet;	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_homebear);
		
		context = this;
		sharedPreferences = getSharedPreferences("user", MODE_PRIVATE);
		
		initView();
		new GetDataTask().execute();
		// obtainLoadingDialog returns the same instance for this context, so the dismiss in
		// onPostExecute closes this dialog.
		LoadingDialog.obtainLoadingDialog(context).show();
	}

	private void initView() {
		backActivity(findViewById(R.id.ivBack));
		
		setText((TextView) findViewById(R.id.tvTitle), R.string.home3_1);
		
		// 设置头部填充数据
		setText((TextView) findViewById(R.id.tvUserCode), true);
		setText((TextView) findViewById(R.id.tvUserName), false);
		
		setHeightAndClickRelativeLayout(findViewById(R.id.rllyYearBackground), context, "HomeBearActivity");
		
		tvYear = (TextView) findViewById(R.id.tvYear);
		
		lv = (ListView) findViewById(R.id.lvMessage);
		adapter = new BearAdapter(context, listMessage);
		lv.setAdapter(adapter);
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode==RESULT_OK) {
			if(requestCode==1){
				// Request code 1 with RESULT_OK copies the chosen "year" into tvYear, which the
				// reload then reads as ND.
				tvYear.setText(data.getStringExtra("year"));
				
				new GetDataTask().execute();
				LoadingDialog.obtainLoadingDialog(context).show();
			}
		}
	}
	
	private class GetDataTask extends AsyncTask<Void, Void, List<Bear>> {

		@Override
		protected List<Bear> doInBackground(Void... params) {
			Map<String, String> map = new HashMap<String, String>();
			// ISCODE is sent as "" when no code is stored.
			map.put("ISCODE", sharedPreferences.getString("iscode", ""));
			map.put("ND", tvYear.getText().toString().trim());
			
			List<Bear> result = null;
			judgeInternet = NetWork.checkNetWorkStatus(context);
			try {
				if (judgeInternet) {
					String url = "http://203.0.113.10:9001/zhoushan/login_fertilityAccountQuery.action";
					StringBuilder jsonStr = NetWork.postStringFromUrl(url, map);
					result = JsonParserFactory.jsonParserBearList(jsonStr.toString());
				}
			} catch (Exception e) {
			}
			// Null both when there is no network and when the post or parsing throws;
			// judgeInternet tells the two apart.
			return result;
		}
		
		@Override
		protected void onPostExecute(List<Bear> result) {
			super.onPostExecute(result);
			if (judgeInternet) {
				if (result != null) {
					listMessage.clear();
					listMessage.addAll(result);
					adapter.notifyDataSetChanged();
					
					// An empty result shows tvPrompt and hides the lily container; otherwise the
					// reverse.
					if (listMessage.size() == 0) {
						((TextView) findViewById(R.id.tvPrompt)).setVisibility(View.VISIBLE);
						((LinearLayout) findViewById(R.id.lily)).setVisibility(View.GONE);
					} else {
						((TextView) findViewById(R.id.tvPrompt)).setVisibility(View.GONE);
						((LinearLayout) findViewById(R.id.lily)).setVisibility(View.VISIBLE);
					}
				} else {
					ToastSingle.showToast(context, "数据加载失败");
				}
			} else {
				ToastSingle.showToast(context, "请检查网络连接是否正常");
			}
			
			// Runs after every branch, so the dialog closes whether loading succeeded or not.
			LoadingDialog.obtainLoadingDialog(context).dismiss();
		}
		
	}
	
}
